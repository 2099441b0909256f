/*
 * Pairs a position with a count, both ints. Both are set together in the constructor and can be
 * changed one at a time with the setters.
 */
package com.lorvivan.mall.bean.eventbus;

public class CouponCount {
    private int position;
    private int count;

    public CouponCount(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
