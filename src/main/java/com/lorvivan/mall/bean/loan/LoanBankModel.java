/*
 * Holds a bank's name, account number and logo url as strings, each with a getter and setter.
 */
package com.lorvivan.mall.bean.loan;

public class LoanBankModel {
    private String bankName;
    /**
     * The account number is a string, so leading zeros and separators survive unchanged.
     */
    private String accountNo;
    private String logoUrl;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
