/*
 * Holds one string, thirdType, behind a plain getter and setter.
 */
package com.lorvivan.mall.entity;

public class Bind {
    private String thirdType;

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
