/*
 * Wraps a list of image strings; the list reference is stored and returned as is and is null until
 * set.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class WebImgBean {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
