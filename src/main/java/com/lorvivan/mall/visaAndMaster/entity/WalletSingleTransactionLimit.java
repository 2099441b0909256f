/*
 * Pairs a single-transaction limit for USD with one for KHR, both as BigDecimal and either
 * possibly null.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class WalletSingleTransactionLimit implements Serializable {
    private static final long serialVersionUID = -1145182042357984515L;


    private BigDecimal USD;


    private BigDecimal KHR;


    /**
     * The only constructor needs both values in USD then KHR order; swapping the arguments
     * silently mixes the currencies.
     */
    public WalletSingleTransactionLimit(BigDecimal USD, BigDecimal KHR) {
        this.USD = USD;
        this.KHR = KHR;
    }

    public BigDecimal getUSD() {
        return USD;
    }

    public void setUSD(BigDecimal USD) {
        this.USD = USD;
    }

    public BigDecimal getKHR() {
        return KHR;
    }

    public void setKHR(BigDecimal KHR) {
        this.KHR = KHR;
    }
}
