/*
 * Wraps one string, reloadImage, behind a plain getter and setter.
 */
package com.lorvivan.mall.entity;

public class Slider {
    private String reloadImage;

    public String getReloadImage() {
        return reloadImage;
    }

    public void setReloadImage(String reloadImage) {
        this.reloadImage = reloadImage;
    }
}
