/*
 * Serializable coupon record that holds its code, amount, limits, dates, scope and text-id fields
 * as strings, with the discount terms in a nested TypeValueDTO. Only getCouponCodeAmount does any
 * work: it tries to reformat the stored amount as a number and otherwise hands back the stored
 * text unchanged.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.utils.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;

public class HaiTaoCouponCodeModel implements Serializable {
    private static final long serialVersionUID = 7620183724055074902L;

    /**
     * code and couponCode are separate fields with separate accessors; setting one leaves the
     * other untouched.
     */
    private String code;
    private String couponCodeAmount;
    private String createTime;
    /**
     * limitValue, limitAmount and couponLimit are three independent strings, and nothing here
     * relates them.
     */
    private String limitValue;
    private String couponType;
    /**
     * Dates and times stay strings in whatever format the data uses; no parsing or comparison is
     * done here.
     */
    private String beginDate;
    private String endDate;
    private String scope;
    private String hint;
    private String finishTime;
    private String keyValue;
    /**
     * The *TextId fields sit beside title and hint as plain strings, and this class resolves
     * nothing from them.
     */
    private String descTextId;
    private String typeTextId;
    private String couponCode;
    private String limitAmount;
    private String title;
    private TypeValueDTO typeValue;
    private String couponLimit;
    private String titleTextId;

    public String getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getDescTextId() {
        return descTextId;
    }

    public void setDescTextId(String descTextId) {
        this.descTextId = descTextId;
    }

    public String getCouponLimit() {
        return couponLimit;
    }

    public void setCouponLimit(String couponLimit) {
        this.couponLimit = couponLimit;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitleTextId() {
        return titleTextId;
    }

    public void setTitleTextId(String titleTextId) {
        this.titleTextId = titleTextId;
    }

    public String getTypeTextId() {
        return typeTextId;
    }

    public void setTypeTextId(String typeTextId) {
        this.typeTextId = typeTextId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public TypeValueDTO getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(TypeValueDTO typeValue) {
        this.typeValue = typeValue;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Parses the string with Double.valueOf and passes the double to
     * StringUtil.getNumberMarkSimple. Any exception falls back to the raw string: null throws
     * NullPointerException and "abc" throws NumberFormatException, so those come back as null and
     * "abc". Double.valueOf also trims surrounding spaces, so " 12.5 " parses and reaches the
     * formatter.
     */
    public String getCouponCodeAmount() {
        try{
            return StringUtil.getNumberMarkSimple(Double.valueOf(couponCodeAmount));
        }catch (Exception e){
            return couponCodeAmount;
        }
    }

    public void setCouponCodeAmount(String couponCodeAmount) {
        this.couponCodeAmount = couponCodeAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The discount is a BigDecimal while full, off and cash are strings, so decimal precision is
     * kept only for the discount.
     */
    public static class TypeValueDTO implements Serializable {

        /**
         * Null when absent; callers doing arithmetic with it must check first.
         */
        private BigDecimal discount;


        private String full;


        private String off;
        private String cash;

        public BigDecimal getDiscount() {
            return discount;
        }

        public void setDiscount(BigDecimal discount) {
            this.discount = discount;
        }

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }

        public String getOff() {
            return off;
        }

        public void setOff(String off) {
            this.off = off;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }
    }
}
