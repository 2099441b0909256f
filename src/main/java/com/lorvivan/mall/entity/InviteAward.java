/*
 * Holds three strings for one entry: a client value, a description and an amount. The amount is
 * kept as text and is never parsed as a number here.
 */
package com.lorvivan.mall.entity;

public class InviteAward {
    private String client;
    private String desc;
    private String amount;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
