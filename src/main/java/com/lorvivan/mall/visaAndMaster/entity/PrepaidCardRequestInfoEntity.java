package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * Balance, CVV and how long the CVV stays shown (expireIn) of one prepaid card as the card query answers them.
 */
public class PrepaidCardRequestInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string as sent. Parse it before any arithmetic.
     */
    private String balance;
    private String cvv;
    /**
     * A primitive int, so a missing key reads as 0.
     */
    private int expireIn;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public int getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

}
