/*
 * Holds three BigDecimal limits: dailyTransactionLimit, dailyTransactionAmountLimit and
 * singleTransactionAmountLimit. Setters store whatever they get, null included, while each getter
 * turns null into zero, so readers never see null.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class CardLimitEntity implements Serializable {


    private static final long serialVersionUID = -6388952190480100119L;

    //dailyTransactionLimit
    private BigDecimal dailyTransactionLimit;
    //dailyTransactionAmountLimit
    private BigDecimal dailyTransactionAmountLimit;
    //singleTransactionAmountLimit
    private BigDecimal singleTransactionAmountLimit;

    /**
     * Builds a new zero on each null read, so comparisons work without null checks: after
     * setDailyTransactionLimit(null), getDailyTransactionLimit().compareTo(BigDecimal.ONE) returns
     * -1. A stored value is returned as is.
     */
    public BigDecimal getDailyTransactionLimit() {
        return dailyTransactionLimit == null ? new BigDecimal(0) : dailyTransactionLimit;
    }

    public void setDailyTransactionLimit(BigDecimal dailyTransactionLimit) {
        this.dailyTransactionLimit = dailyTransactionLimit;
    }

    public BigDecimal getDailyTransactionAmountLimit() {
        return dailyTransactionAmountLimit == null ? new BigDecimal(0) : dailyTransactionAmountLimit;
    }

    public void setDailyTransactionAmountLimit(BigDecimal dailyTransactionAmountLimit) {
        this.dailyTransactionAmountLimit = dailyTransactionAmountLimit;
    }

    public BigDecimal getSingleTransactionAmountLimit() {

        return singleTransactionAmountLimit == null ? new BigDecimal(0) : singleTransactionAmountLimit;
    }

    public void setSingleTransactionAmountLimit(BigDecimal singleTransactionAmountLimit) {
        this.singleTransactionAmountLimit = singleTransactionAmountLimit;
    }

}
