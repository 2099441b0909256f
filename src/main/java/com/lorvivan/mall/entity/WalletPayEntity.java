/*
 * Describes a payment request: an order id, an amount, an account number and a currency. All four
 * are given to the only constructor and can be replaced through setters.
 */
package com.lorvivan.mall.entity;

import java.math.BigDecimal;

public class WalletPayEntity {
    private String payOrderId;
    /**
     * BigDecimal keeps the exact decimal value, so 0.10 stays 0.10 rather than the nearest double;
     * the constructor stores null here without a check.
     */
    private BigDecimal payAmount;
    private String accountNumber;
    private String currency;

    public WalletPayEntity(String payOrderId, BigDecimal payAmount, String accountNumber, String currency) {
        this.payOrderId = payOrderId;
        this.payAmount = payAmount;
        this.accountNumber = accountNumber;
        this.currency = currency;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
