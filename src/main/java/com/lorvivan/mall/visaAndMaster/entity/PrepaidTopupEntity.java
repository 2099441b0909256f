/*
 * Holds only the number of the card a top-up credits, as a string with a getter and setter.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * The card a prepaid top-up order credits.
 */
public class PrepaidTopupEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

}
