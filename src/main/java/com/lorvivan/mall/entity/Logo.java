/*
 * Holds one image string with a getter and setter.
 */
package com.lorvivan.mall.entity;

public class Logo {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
