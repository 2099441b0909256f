/*
 * Holds the rate between a source and a target currency. All three values are strings as received,
 * and nothing here computes with them.
 */
package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;

/**
 * Remittance exchange rate from one currency to another.
 */
public class ExchangeRate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String currencySource;
    /**
     * Kept as text, so a caller that converts an amount must parse it first.
     */
    private String exchangeRate;
    private String currencyTarget;

    public String getCurrencySource() {
        return currencySource;
    }

    public void setCurrencySource(String currencySource) {
        this.currencySource = currencySource;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getCurrencyTarget() {
        return currencyTarget;
    }

    public void setCurrencyTarget(String currencyTarget) {
        this.currencyTarget = currencyTarget;
    }

}
