/*
 * Groups coupons into two lists, usable and unusable, each holding Coupon objects; either list
 * stays null until its setter is called.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class CouponAll {
    private List<Coupon> usable;
    private List<Coupon> unusable;

    public List<Coupon> getUsable() {
        return usable;
    }

    public void setUsable(List<Coupon> usable) {
        this.usable = usable;
    }

    public List<Coupon> getUnusable() {
        return unusable;
    }

    public void setUnusable(List<Coupon> unusable) {
        this.unusable = unusable;
    }
}
