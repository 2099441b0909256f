/*
 * Pairs a type string with a PayTotal holding the payment data; data stays null until it is set.
 */
package com.lorvivan.mall.entity;

public class MixPay {
    private String type;
    private PayTotal data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PayTotal getData() {
        return data;
    }

    public void setData(PayTotal data) {
        this.data = data;
    }
}
