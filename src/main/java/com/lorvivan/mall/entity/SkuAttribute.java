/*
 * Serializable bean with the same nine SKU fields as SKU but no picture URL, no Parcel support and
 * no custom equality. Because it keeps Object's equals and hashCode, two instances with identical
 * values are still distinct in sets and maps. No serialVersionUID is declared, so Java computes
 * one from the class shape.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;

public class SkuAttribute implements Serializable{
    /**
     * Leaves every field null; the setters fill them.
     */
    public SkuAttribute(){

    }
    /**
     * Sets only the name and value: new SkuAttribute("Color", "Red") gives SKUName "Color" and
     * SKUValue "Red", and the other seven fields stay null.
     */
    public SkuAttribute(String skuName,String skuValue){
        SKUName=skuName;
        SKUValue=skuValue;
    }
    private String SKUType;
    private String SKUValueExtend;
    private String SKUValueTextID;
    private String productItemID;
    private String SKUNameTextID;
    private String productItemSKUID;
    private String SKUName;
    private String SKUID;
    private String SKUValue;

    public String getSKUType() {
        return SKUType;
    }

    public void setSKUType(String SKUType) {
        this.SKUType = SKUType;
    }

    public String getSKUValueExtend() {
        return SKUValueExtend;
    }

    public void setSKUValueExtend(String SKUValueExtend) {
        this.SKUValueExtend = SKUValueExtend;
    }

    public String getSKUValueTextID() {
        return SKUValueTextID;
    }

    public void setSKUValueTextID(String SKUValueTextID) {
        this.SKUValueTextID = SKUValueTextID;
    }

    public String getProductItemID() {
        return productItemID;
    }

    public void setProductItemID(String productItemID) {
        this.productItemID = productItemID;
    }

    public String getSKUNameTextID() {
        return SKUNameTextID;
    }

    public void setSKUNameTextID(String SKUNameTextID) {
        this.SKUNameTextID = SKUNameTextID;
    }

    public String getProductItemSKUID() {
        return productItemSKUID;
    }

    public void setProductItemSKUID(String productItemSKUID) {
        this.productItemSKUID = productItemSKUID;
    }

    public String getSKUName() {
        return SKUName;
    }

    public void setSKUName(String SKUName) {
        this.SKUName = SKUName;
    }

    public String getSKUID() {
        return SKUID;
    }

    public void setSKUID(String SKUID) {
        this.SKUID = SKUID;
    }

    public String getSKUValue() {
        return SKUValue;
    }

    public void setSKUValue(String SKUValue) {
        this.SKUValue = SKUValue;
    }
}
