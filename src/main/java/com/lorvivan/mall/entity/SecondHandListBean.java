/*
 * The outer class holds no state of its own and only nests ListBean, the record for one list
 * entry. That record holds ids, text, images, a quality value and two prices, all as strings.
 */
package com.lorvivan.mall.entity;

public class SecondHandListBean {
    /**
     * Being static, it can be created without an outer instance, as new
     * SecondHandListBean.ListBean().
     */
    public static class ListBean {
        private String productitemid;
        private String relationId;
        private String itemname;
        private String itemhint;
        private String image;
        private String title;
        private String listLogoUrl;
        private String quality;
        /**
         * Both prices are text, not numbers, so comparing or summing them needs parsing first;
         * compared as strings, "9.00" sorts after "12.00".
         */
        private String price;
        private String price_origin;

        /**
         * Every accessor here is a straight field read or write with no null handling, so an unset
         * field comes back null.
         */
        public String getProductitemid() {
            return productitemid;
        }

        public void setProductitemid(String productitemid) {
            this.productitemid = productitemid;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemhint() {
            return itemhint;
        }

        public void setItemhint(String itemhint) {
            this.itemhint = itemhint;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getListLogoUrl() {
            return listLogoUrl;
        }

        public void setListLogoUrl(String listLogoUrl) {
            this.listLogoUrl = listLogoUrl;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_origin() {
            return price_origin;
        }

        public void setPrice_origin(String price_origin) {
            this.price_origin = price_origin;
        }
    }
}
