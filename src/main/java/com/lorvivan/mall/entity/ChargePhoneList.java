/*
 * Bundles min and max limits, an html text, a list of carousel entries and a list of items. Each
 * carousel entry carries an image and several target strings. Each item has an id, value, price,
 * title and selection flag. All nested classes are plain holders, and nothing here parses the
 * strings or checks an item against min and max.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class ChargePhoneList {
    /**
     * min and max are strings, so any comparison with an item's value needs parsing by the caller.
     * Nothing here checks that min is not above max.
     */
    private String min;
    private String max;
    /**
     * Raw text kept as it is. Nothing here renders or escapes it.
     */
    private String html;
    private List<CarouselBean> carousel;
    private List<ItemsBean> items;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class CarouselBean {
        private String image;
        /**
         * The target-related strings sit side by side here with no rule tying one to another, and
         * which one applies is decided outside this class.
         */
        private String jumpType;
        private String jumpValue;
        private String url;
        private String h5url;
        private String productItemID;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpValue() {
            return jumpValue;
        }

        public void setJumpValue(String jumpValue) {
            this.jumpValue = jumpValue;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public String getProductItemID() {
            return productItemID;
        }

        public void setProductItemID(String productItemID) {
            this.productItemID = productItemID;
        }
    }

    public static class ItemsBean {
        private String id;
        private String value;
        private String price;
        private String cnTitle;
        /**
         * The selection flag is named shoose. It defaults to false and each item keeps its own, so
         * selecting one does not clear the others.
         */
        private boolean shoose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCnTitle() {
            return cnTitle;
        }

        public void setCnTitle(String cnTitle) {
            this.cnTitle = cnTitle;
        }

        public boolean isShoose() {
            return shoose;
        }

        public void setShoose(boolean shoose) {
            this.shoose = shoose;
        }
    }
}
