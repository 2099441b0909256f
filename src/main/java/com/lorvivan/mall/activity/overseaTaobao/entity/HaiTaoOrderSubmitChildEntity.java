/*
 * Holds one item line of an order submission: product, SKU, supplier, count and price. getTitle,
 * getSkuName and getCnSkuName choose the Chinese text when LanguageUtil.isZhLan() is true and that
 * text is not empty. Otherwise they return the default text.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;

public class HaiTaoOrderSubmitChildEntity implements Serializable {

    private static final long serialVersionUID = 8380203798689458756L;

    private String specId;
    /**
     * The Chinese title, read only through getTitle. No getter returns it unchanged.
     */
    private String cnTitle;
    private String images;
    private String supplierId;
    private String productId;
    private String channel;
    /**
     * A boxed Integer that is null until set. Arithmetic that unboxes it then throws
     * NullPointerException.
     */
    private Integer count;
    private String id;
    private String title;
    private String skuId;
    private String skuName;
    private String cnSkuName;
    /**
     * A boxed Double that is null until set. Multiplying it by count unboxes both values and fails
     * if either is null.
     */
    private Double price;
    private String supplierNick;
    private String corePreorderId;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getCnTitle() {
        return cnTitle;
    }

    public void setCnTitle(String cnTitle) {
        this.cnTitle = cnTitle;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Tries cnTitle first. With Chinese active and cnTitle "ABC", it returns "ABC". With cnTitle
     * empty, or with another language, it returns title, which may itself be null.
     */
    public String getTitle() {
        if (LanguageUtil.isZhLan()){
            if (!TextUtil.isEmpty(cnTitle)){
                return cnTitle;
            }
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same rule as getTitle, applied to cnSkuName and skuName.
     */
    public String getSkuName() {
        if (LanguageUtil.isZhLan()){
            if (!TextUtil.isEmpty(cnSkuName)){
                return cnSkuName;
            }
        }
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Uses exactly the same rule as getSkuName. Under a non-Chinese language it returns skuName,
     * not the stored cnSkuName.
     */
    public String getCnSkuName() {
        if (LanguageUtil.isZhLan()){
            if (!TextUtil.isEmpty(cnSkuName)){
                return cnSkuName;
            }
        }
        return skuName;
    }

    public void setCnSkuName(String cnSkuName) {
        this.cnSkuName = cnSkuName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getSupplierNick() {
        return supplierNick;
    }

    public void setSupplierNick(String supplierNick) {
        this.supplierNick = supplierNick;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorePreorderId() {
        return corePreorderId;
    }

    public void setCorePreorderId(String corePreorderId) {
        this.corePreorderId = corePreorderId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
