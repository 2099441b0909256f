package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * Price tier of an overseas product: the price from startQuantity pieces on.
 */
public class HaiTaoProductPriceListEntity implements Serializable {
    /**
     * An int here, while the cart line carries its own startQuantity as a string.
     */
    private int startQuantity;

    public int getStartQuantity() {
        return startQuantity;
    }

    public void setStartQuantity(int startQuantity) {
        this.startQuantity = startQuantity;
    }
}
