/*
 * Holds the wallet payload: the holder's full name, a main wallet with its account number, and a
 * list of per-currency wallets. PrepaidRemittanceAccountActivity uses only the list, reading each
 * entry's currency and account_number for the transfer.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's wallet: holder name, main account and one account per currency.
 */
public class PrepaidWalletInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With no SerializedName annotation, Gson maps the key by field name, so renaming this or the
     * other underscore fields changes the JSON key read.
     */
    private String full_name;
    private WalletDTO wallet;
    /**
     * The transfer screen treats null or empty as no wallets; the list order sets which wallet is
     * paid from first and the order of the tap cycle.
     */
    private List<MultiWalletsDTO> multi_wallets;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public WalletDTO getWallet() {
        return wallet;
    }

    public void setWallet(WalletDTO wallet) {
        this.wallet = wallet;
    }

    public List<MultiWalletsDTO> getMulti_wallets() {
        return multi_wallets;
    }

    public void setMulti_wallets(List<MultiWalletsDTO> multi_wallets) {
        this.multi_wallets = multi_wallets;
    }

    public static class WalletDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Named accountNumber here but account_number in MultiWalletsDTO, so the two read
         * different keys.
         */
        private String accountNumber;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

    }

    public static class MultiWalletsDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String currency;
        private String account_number;
        private String balance;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

    }

}
