/*
 * Holds one int, exist, which reads 0 until setExist is called.
 */
package com.lorvivan.mall.entity;

public class PassExist {
    private int exist;

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }
}
