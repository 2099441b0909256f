/*
 * Holds one favourite product as plain fields: id, title, a single image string, price text, tag
 * channel and product type, plus a search boolean. No field is checked or derived here.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * One product of the overseas favourites list (haitao/favorite/mine/get); images is the cover URL.
 */
public class FavoriteProductEntity implements Serializable {
    private String productId;
    private String title;
    private String images;
    /**
     * The price stays a String; parse it before arithmetic and expect null or non-numeric text.
     */
    private String price;
    private String tagChannel;
    private String productType;
    /**
     * A primitive, so it is false whenever it isn't set.
     */
    private boolean search;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTagChannel() {
        return tagChannel;
    }

    public void setTagChannel(String tagChannel) {
        this.tagChannel = tagChannel;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public boolean isSearch() {
        return search;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }
}
