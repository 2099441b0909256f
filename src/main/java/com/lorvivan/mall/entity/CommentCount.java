/*
 * Holds three int counts, all, good and picture, each defaulting to 0 until it is set through its
 * setter.
 */
package com.lorvivan.mall.entity;

public class CommentCount {
    private int ALL;
    private int GOOD;

    private int PIC;

    public int getALL() {
        return ALL;
    }

    public void setALL(int ALL) {
        this.ALL = ALL;
    }

    public int getPIC() {
        return PIC;
    }

    public void setPIC(int PIC) {
        this.PIC = PIC;
    }

    public int getGOOD() {
        return GOOD;
    }

    public void setGOOD(int GOOD) {
        this.GOOD = GOOD;
    }
}
