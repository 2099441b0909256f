/*
 * Holds one registered value as a string, not a boolean, with a getter and setter.
 */
package com.lorvivan.mall.entity;

public class LoginCheckRegister {
    private String registered;

    public String getRegistered() {
        return registered;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }
}
