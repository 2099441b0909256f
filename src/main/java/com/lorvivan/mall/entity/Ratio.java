/*
 * Holds one ratio value as an unparsed String with plain accessors.
 */
package com.lorvivan.mall.entity;

public class Ratio {
    private String ratio;

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
