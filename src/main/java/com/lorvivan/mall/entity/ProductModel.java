/*
 * Serializable bean for one entry in ProductItem's related, hot and recommended lists, storing an
 * id, a picture URL, a discount rate, the current and original price, a name, a name text id and
 * one parameter description. All values are Strings with plain accessors, so rates and prices are
 * not parsed or checked here.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;

public class ProductModel implements Serializable {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPublishPictureUrl() {
        return publishPictureUrl;
    }

    public void setPublishPictureUrl(String publishPictureUrl) {
        this.publishPictureUrl = publishPictureUrl;
    }

    private String publishPictureUrl;

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * discountRate, price and originalPrice are kept as independent Strings; nothing derives one
     * from the others.
     */
    private String discountRate;
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    private String originalPrice;

    public String getNameTextID() {
        return nameTextID;
    }

    public void setNameTextID(String nameTextID) {
        this.nameTextID = nameTextID;
    }

    private String nameTextID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public String getParam1desc() {
        return param1desc;
    }

    public void setParam1desc(String param1desc) {
        this.param1desc = param1desc;
    }

    private String param1desc;
}
