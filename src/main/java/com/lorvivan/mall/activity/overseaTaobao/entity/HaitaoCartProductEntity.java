/*
 * Holds one cart line as received: identifiers, display text and image, and the numeric fields
 * price, count, startQuantity and quantity, all as strings. productPriceList lists price tiers,
 * each keyed by an int minimum quantity. Nothing here parses or cross-checks the numbers, for
 * example that count lies between startQuantity and quantity, so callers must parse them and
 * handle null or non-numeric text.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One product line of the overseas cart; choose is "Y" when ticked, quantity is the stock.
 */
public class HaitaoCartProductEntity implements Serializable {
    /**
     * The line's own id, held apart from productId.
     */
    private String id;
    private String channel;
    private String productId;
    private String productType;
    private String cnTitle;
    private String cnSkuName;
    private String images;
    private String price;
    /**
     * This line's count as text; parse it before comparing it with startQuantity or quantity.
     */
    private String count;
    /**
     * Any value other than "Y", null included, means the line isn't ticked.
     */
    private String choose;
    /**
     * Text here, although each tier in productPriceList holds its startQuantity as an int.
     */
    private String startQuantity;
    private String quantity;
    /**
     * The tiers as received, in their given order with nothing sorting them, or null.
     */
    private List<HaiTaoProductPriceListEntity> productPriceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCnTitle() {
        return cnTitle;
    }

    public void setCnTitle(String cnTitle) {
        this.cnTitle = cnTitle;
    }

    public String getCnSkuName() {
        return cnSkuName;
    }

    public void setCnSkuName(String cnSkuName) {
        this.cnSkuName = cnSkuName;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getChoose() {
        return choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public String getStartQuantity() {
        return startQuantity;
    }

    public void setStartQuantity(String startQuantity) {
        this.startQuantity = startQuantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public List<HaiTaoProductPriceListEntity> getProductPriceList() {
        return productPriceList;
    }

    public void setProductPriceList(List<HaiTaoProductPriceListEntity> productPriceList) {
        this.productPriceList = productPriceList;
    }
}
