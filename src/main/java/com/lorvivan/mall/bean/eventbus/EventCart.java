/*
 * Carries a single int count, set in the constructor and changeable by setCount.
 */
package com.lorvivan.mall.bean.eventbus;

public class EventCart {
    private int count;

    public EventCart(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
