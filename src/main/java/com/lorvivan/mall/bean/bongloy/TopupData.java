/*
 * Holds the limits and preset options for a top-up: min, max and allowed amounts as strings, an
 * html text, and a list of preset recharge entries. Each preset carries a name, a face value and a
 * selection flag.
 */
package com.lorvivan.mall.bean.bongloy;

import java.util.List;

public class TopupData {
    /**
     * Limits are strings, so any range check against an entered amount needs parsing first.
     */
    private String minAmount;
    private String maxAmount;
    private String allowTopupAmount;
    private String html;
    /**
     * Null until setRechargeList is called; the list is stored and returned as the same reference.
     */
    private List<RechargeListBean> rechargeList;

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getAllowTopupAmount() {
        return allowTopupAmount;
    }

    public void setAllowTopupAmount(String allowTopupAmount) {
        this.allowTopupAmount = allowTopupAmount;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeListBean> rechargeList) {
        this.rechargeList = rechargeList;
    }

    /**
     * A single preset amount. Its face value is text, and it carries a mutable selection flag.
     */
    public static class RechargeListBean {
        private String name;
        private String faceValue;
        /**
         * Defaults to false, and only setChoose changes it.
         */
        private boolean choose;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
