/*
 * Holds one product from a Taobao search result list as plain bean fields with getters and
 * setters. It implements Serializable, as does its nested MultiLanguageInfoDTO, so a whole result
 * can be put into a Bundle with putSerializable. The nested object carries a second title next to
 * the top-level one.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import java.io.Serializable;

/**
 * Taobao product of an image/keyword search result list.
 */
public class HaiTaoTaoBaoImageSearchEntityV2 implements Serializable {
    private String itemId;
    private String title;
    private String mainImageUrl;
    /**
     * The price is kept as the text received and nothing here parses it, so any number formatting
     * or conversion is left to the caller.
     */
    private String price;
    private String productType;
    /**
     * Null until set, and getMultiLanguageInfo returns it as is, so readers of its title must
     * check for null first.
     */
    private MultiLanguageInfoDTO multiLanguageInfo;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public MultiLanguageInfoDTO getMultiLanguageInfo() {
        return multiLanguageInfo;
    }

    public void setMultiLanguageInfo(MultiLanguageInfoDTO multiLanguageInfo) {
        this.multiLanguageInfo = multiLanguageInfo;
    }

    public static class MultiLanguageInfoDTO implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
