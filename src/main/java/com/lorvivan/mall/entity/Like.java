/*
 * Carries a single boolean, exist, which is false until it is set.
 */
package com.lorvivan.mall.entity;

public class Like {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
