/*
 * Records the outcome of a payment: the amount as a BigDecimal, plus a transaction reference,
 * source and target account numbers and the pay time, each as a string with plain accessors.
 */
package com.lorvivan.mall.entity;

import java.math.BigDecimal;

public class WalletPaySuccessEntity {
    /**
     * Compare amounts with compareTo rather than equals, because BigDecimal.equals also checks
     * scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal amount;
    private String transactionRef;
    private String fromAccountNumber;
    private String toAccountNumber;
    private String payDateTime;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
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

    public String getPayDateTime() {
        return payDateTime;
    }

    public void setPayDateTime(String payDateTime) {
        this.payDateTime = payDateTime;
    }
}
