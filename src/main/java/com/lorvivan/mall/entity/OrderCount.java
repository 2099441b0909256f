/*
 * Holds two int counters, waitPayCount and waitProductCount, which stay 0 until their setters are
 * called. No bounds are checked, so a negative value is stored as given.
 */
package com.lorvivan.mall.entity;

public class OrderCount {

    private int                         waitPayCount;
    private int                         waitProductCount;

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getWaitProductCount() {
        return waitProductCount;
    }

    public void setWaitProductCount(int waitProductCount) {
        this.waitProductCount = waitProductCount;
    }
}
