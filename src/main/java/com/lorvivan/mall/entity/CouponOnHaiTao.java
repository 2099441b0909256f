/*
 * Carries a single title string with a plain getter and setter.
 */
package com.lorvivan.mall.entity;

public class CouponOnHaiTao {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
