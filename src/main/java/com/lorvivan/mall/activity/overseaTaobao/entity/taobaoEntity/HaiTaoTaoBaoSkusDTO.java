/*
 * Holds one SKU of a Taobao product: its id, price, currency, stock, images and attribute list, as
 * received. Each AttributesDTO pairs an attribute title (HaiTaoTaoBaoPTextMulti) with its value
 * (HaiTaoTaoBaoVTextMulti). The display text of either comes from getLangAndValueMap().getName().
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One SKU of a Taobao product; field names mirror the JSON keys.
 */
public class HaiTaoTaoBaoSkusDTO implements Serializable {
    private String sku_id;
    private String price;
    private String currency;
    /**
     * Stock arrives as text rather than a number, so callers have to parse it before comparing it.
     */
    private String inventory;
    /**
     * Both lists stay null until set, and the getters return the stored list objects themselves.
     */
    private List<String> images;
    private List<AttributesDTO> attributes;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<AttributesDTO> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesDTO> attributes) {
        this.attributes = attributes;
    }

    public static class AttributesDTO implements Serializable {
        /**
         * The attribute's title text; its value text sits in vTextMulti beside it.
         */
        private HaiTaoTaoBaoPTextMulti pTextMulti;
        private HaiTaoTaoBaoVTextMulti vTextMulti;

        public HaiTaoTaoBaoPTextMulti getpTextMulti() {
            return pTextMulti;
        }

        public void setpTextMulti(HaiTaoTaoBaoPTextMulti pTextMulti) {
            this.pTextMulti = pTextMulti;
        }

        public HaiTaoTaoBaoVTextMulti getvTextMulti() {
            return vTextMulti;
        }

        public void setvTextMulti(HaiTaoTaoBaoVTextMulti vTextMulti) {
            this.vTextMulti = vTextMulti;
        }
    }
}
