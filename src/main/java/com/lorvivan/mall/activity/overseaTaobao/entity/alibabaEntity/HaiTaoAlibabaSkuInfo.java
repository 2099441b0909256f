/*
 * Describes one SKU as plain strings plus a list of attribute entries. Each SkuAttributesDTO pairs
 * an attribute name with a value and an image URL, so a SKU with colour red and size M is two
 * entries in skuAttributes. Stock and price are text, currency travels alongside the price, and
 * nothing here parses or converts them.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One SKU of an Alibaba product: stock (amountOnSale), price and its attribute values.
 */
public class HaiTaoAlibabaSkuInfo implements Serializable {
    private String skuId;
    /**
     * The stock on sale as text; parse it before comparing it with a quantity.
     */
    private String amountOnSale;
    /**
     * An amount in the unit named by currency, not converted here.
     */
    private String consignPrice;
    private String currency;
    /**
     * The attributes in received order; null when absent.
     */
    private List<SkuAttributesDTO> skuAttributes;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getAmountOnSale() {
        return amountOnSale;
    }

    public void setAmountOnSale(String amountOnSale) {
        this.amountOnSale = amountOnSale;
    }

    public String getConsignPrice() {
        return consignPrice;
    }

    public void setConsignPrice(String consignPrice) {
        this.consignPrice = consignPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<SkuAttributesDTO> getSkuAttributes() {
        return skuAttributes;
    }

    public void setSkuAttributes(List<SkuAttributesDTO> skuAttributes) {
        this.skuAttributes = skuAttributes;
    }

    /**
     * One name/value pair of the SKU, with an image for that value.
     */
    public static class SkuAttributesDTO implements Serializable {
        private String attributeName;
        private String value;
        /**
         * An image tied to this attribute value; it may be null when the value has none.
         */
        private String skuImageUrl;

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSkuImageUrl() {
            return skuImageUrl;
        }

        public void setSkuImageUrl(String skuImageUrl) {
            this.skuImageUrl = skuImageUrl;
        }
    }
}
