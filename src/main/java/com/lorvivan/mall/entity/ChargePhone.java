/*
 * Holds one string id behind a plain getter and setter.
 */
package com.lorvivan.mall.entity;

public class ChargePhone {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
