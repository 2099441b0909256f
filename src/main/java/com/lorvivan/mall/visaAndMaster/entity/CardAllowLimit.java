/*
 * Holds allowed ranges for card limits as BigDecimal min and max pairs: dailyTransactionLimit,
 * dailyTransactionAmountLimit and singleTransactionAmountLimit. The accessors only store and
 * return values, so nothing here checks that a min is at most its max or that values are positive.
 * Bounds that were never set stay null, unlike CardLimitEntity, which reads null as zero.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class CardAllowLimit implements Serializable {


    /**
     * A fixed UID keeps serialized instances readable while compatible field changes are made.
     */
    private static final long serialVersionUID = 3181076480857600514L;

    // dailyTransactionLimitMin
    private BigDecimal dailyTransactionLimitMin;

    //dailyTransactionLimitMax
    private BigDecimal dailyTransactionLimitMax;

    //dailyTransactionAmountLimitMin
    private BigDecimal dailyTransactionAmountLimitMin;
    //singleTransactionAmountLimitMax
    private BigDecimal singleTransactionAmountLimitMax;
    //dailyTransactionAmountLimitMax
    private BigDecimal dailyTransactionAmountLimitMax;
    //singleTransactionAmountLimitMin
    private BigDecimal singleTransactionAmountLimitMin;

    /**
     * Returns null when the value was never set; test before comparing to avoid a
     * NullPointerException.
     */
    public BigDecimal getDailyTransactionLimitMin() {
        return dailyTransactionLimitMin;
    }

    public void setDailyTransactionLimitMin(BigDecimal dailyTransactionLimitMin) {
        this.dailyTransactionLimitMin = dailyTransactionLimitMin;
    }

    public BigDecimal getDailyTransactionLimitMax() {
        return dailyTransactionLimitMax;
    }

    public void setDailyTransactionLimitMax(BigDecimal dailyTransactionLimitMax) {
        this.dailyTransactionLimitMax = dailyTransactionLimitMax;
    }

    public BigDecimal getDailyTransactionAmountLimitMin() {
        return dailyTransactionAmountLimitMin;
    }

    public void setDailyTransactionAmountLimitMin(BigDecimal dailyTransactionAmountLimitMin) {
        this.dailyTransactionAmountLimitMin = dailyTransactionAmountLimitMin;
    }

    /**
     * Compare bounds with compareTo rather than equals, because BigDecimal equals also weighs
     * scale: new BigDecimal("100") and new BigDecimal("100.00") are unequal under equals, but
     * compareTo returns 0.
     */
    public BigDecimal getSingleTransactionAmountLimitMax() {
        return singleTransactionAmountLimitMax;
    }

    public void setSingleTransactionAmountLimitMax(BigDecimal singleTransactionAmountLimitMax) {
        this.singleTransactionAmountLimitMax = singleTransactionAmountLimitMax;
    }

    public BigDecimal getDailyTransactionAmountLimitMax() {
        return dailyTransactionAmountLimitMax;
    }

    public void setDailyTransactionAmountLimitMax(BigDecimal dailyTransactionAmountLimitMax) {
        this.dailyTransactionAmountLimitMax = dailyTransactionAmountLimitMax;
    }

    public BigDecimal getSingleTransactionAmountLimitMin() {
        return singleTransactionAmountLimitMin;
    }

    public void setSingleTransactionAmountLimitMin(BigDecimal singleTransactionAmountLimitMin) {
        this.singleTransactionAmountLimitMin = singleTransactionAmountLimitMin;
    }
}
