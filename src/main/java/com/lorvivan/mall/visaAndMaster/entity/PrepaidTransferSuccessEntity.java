/*
 * Plain holder of a finished wallet transfer's amount, both account numbers, time and reference,
 * all as strings with getters and setters and no parsing or checks.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * Result of a wallet transfer.
 */
public class PrepaidTransferSuccessEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Text, as received; any sum or comparison needs it parsed first.
     */
    private String amount;
    private String fromAccountNumber;
    private String toAccountNumber;
    /**
     * Kept as the string received; no format is parsed or enforced here, so display code sees it
     * exactly as sent.
     */
    private String transactionDateTime;
    private String transactionRef;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFromAccountNumber() {
        return fromAccountNumber;
    }

    public void setFromAccountNumber(String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }

    public String getToAccountNumber() {
        return toAccountNumber;
    }

    public void setToAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

}
