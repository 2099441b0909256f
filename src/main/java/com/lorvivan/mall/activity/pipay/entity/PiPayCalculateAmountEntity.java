/*
 * Holds the server's breakdown of a remittance into amount, fee and total. All three are strings
 * as received, and nothing here adds fee to amount or checks the total.
 */
package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;

/**
 * Amount, fee and total of a remittance as the server works them out.
 */
public class PiPayCalculateAmountEntity implements Serializable {

    /**
     * A fixed id keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String amount;
    private String fee;
    private String totalAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
