/*
 * Serializable shopping-cart snapshot in which items are grouped per supplier in GroupDTO entries,
 * each holding that supplier's cart products. The top level also carries a list of disabled
 * entries and the chosen-price and count totals as strings. Nothing here computes the totals; they
 * are only stored and returned.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;
import java.util.List;

public class HaiTaoCartEntity implements Serializable {

    private static final long serialVersionUID = 8091535544985004797L;

    private List<GroupDTO> group;
    /**
     * The element type is left open as a wildcard, so callers reading entries must cast them
     * themselves.
     */
    private List<?> disableList;
    /**
     * The three totals are strings rather than numbers and are never recomputed from the groups;
     * callers must parse them.
     */
    private String choosePrice;
    private String chooseCount;
    private String totalCount;

    public List<GroupDTO> getGroup() {
        return group;
    }

    public void setGroup(List<GroupDTO> group) {
        this.group = group;
    }

    /**
     * Several accessor names here use a lower-case tail (getDisablelist, getChooseprice) unlike
     * their fields and setDisableList, so any mapping that derives names from accessors sees those
     * spellings.
     */
    public List<?> getDisablelist() {
        return disableList;
    }

    public void setDisableList(List<?> disableList) {
        this.disableList = disableList;
    }

    public String getChooseprice() {
        return choosePrice;
    }

    public void setChooseprice(String chooseprice) {
        this.choosePrice = chooseprice;
    }

    public String getChoosecount() {
        return chooseCount;
    }

    public void setChoosecount(String choosecount) {
        this.chooseCount = choosecount;
    }

    public String getTotalcount() {
        return totalCount;
    }

    public void setTotalcount(String totalcount) {
        this.totalCount = totalcount;
    }

    /**
     * One supplier's block of the cart; its id, channel, nick, name and key are plain strings with
     * no checks.
     */
    public static class GroupDTO implements Serializable {

        private String supplierId;

        private String channel;

        private String supplierNick;

        private String supplierName;

        private String supplierKey;
        /**
         * The products of this supplier; null until set, so iterate with a null check.
         */
        private List<HaitaoCartProductEntity> child;

        public String getSupplierKey() {
            return supplierKey;
        }

        public void setSupplierKey(String supplierKey) {
            this.supplierKey = supplierKey;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getSupplierNick() {
            return supplierNick;
        }

        public void setSupplierNick(String supplierNick) {
            this.supplierNick = supplierNick;
        }

        public List<HaitaoCartProductEntity> getChild() {
            return child;
        }

        public void setChild(List<HaitaoCartProductEntity> child) {
            this.child = child;
        }

        public static class ChildDTO {
            private String supplierId;
            private String channel;
            private String supplierNick;
            private String id;
            private String productId;
            private String skuId;
            private String skuName;
            private String title;
            private String cnTitle;
            private String cnSkuName;
            private String images;
            private Integer price;
            private Integer count;
            private String coreClientuserId;
            private String status;
            private String choose;
            private String createTime;
            private String updateTime;
        }
    }
}
