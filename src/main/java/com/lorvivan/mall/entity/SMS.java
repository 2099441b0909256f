/*
 * Holds one string field, smssended, behind a plain getter and setter.
 */
package com.lorvivan.mall.entity;

public class SMS {

    private String smssended;

    public String getSmssended() {
        return smssended;
    }

    public void setSmssended(String smssended) {
        this.smssended = smssended;
    }
}
