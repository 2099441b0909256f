/*
 * Carries one prepaid card record: identifiers linking it to an order, a user and a client user,
 * its open and freeze state, card number, expiry, CVV, type, timestamps, status and balance, all
 * held as strings. Eighteen of these fields carry Jackson's JsonProperty annotation under their
 * own names. The remaining fields (front and back image URLs, text colour, copy URL, remaining
 * time, balance visibility and background id) have no annotation. Accessors only store and return
 * values, with no parsing or checks.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PrepaidCardEntity implements Serializable {
    /**
     * Fixed value for Java serialization; changing it stops earlier serialized cards from reading
     * back.
     */
    private static final long serialVersionUID = -6100523006245681854L;
    /**
     * Each JsonProperty name equals its field name. This pins the JSON key, so renaming the field
     * or its accessors in Java does not change what Jackson reads or writes.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("corePrepaidCardOrderId")
    private String corePrepaidCardOrderId;
    @JsonProperty("busType")
    private String busType;
    @JsonProperty("purchaseRequestId")
    private String purchaseRequestId;
    @JsonProperty("corePrepaidCardUserId")
    private String corePrepaidCardUserId;
    @JsonProperty("coreClientuserId")
    private String coreClientuserId;
    @JsonProperty("openConfig")
    private String openConfig;
    @JsonProperty("openStatus")
    private String openStatus;
    /**
     * The freeze state is a string, not a boolean. The annotation keeps its key as isFreeze
     * whatever the accessor names are.
     */
    @JsonProperty("isFreeze")
    private String isFreeze;
    @JsonProperty("cvv")
    private String cvv;
    @JsonProperty("cardNumber")
    private String cardNumber;
    @JsonProperty("cardExpiry")
    private String cardExpiry;
    @JsonProperty("cardType")
    private String cardType;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("createTime")
    private String createTime;
    @JsonProperty("updateTime")
    private String updateTime;
    @JsonProperty("status")
    private String status;
    /**
     * The balance is text, and nothing in this class parses it into a number.
     */
    @JsonProperty("balance")
    private String balance;

    /**
     * These unannotated fields are still picked up by Jackson through their public getters and
     * setters, under the bean names frontUrl, backUrl, textColor and copyUrl.
     */
    private String frontUrl;
    private String backUrl;
    private String textColor;
    private String copyUrl;

    /**
     * A primitive int, so it reads 0 until set and can never be null.
     */
    private int remainingTime;
    /**
     * Defaults to false. Because the accessors are isShowBalance() and setShowBalance(), bean
     * naming gives the property name showBalance rather than the field name isShowBalance.
     */
    private boolean isShowBalance;
    private String backgroundId;

    public String getCorePrepaidCardOrderId() {
        return corePrepaidCardOrderId;
    }

    public void setCorePrepaidCardOrderId(String corePrepaidCardOrderId) {
        this.corePrepaidCardOrderId = corePrepaidCardOrderId;
    }

    public String getCorePrepaidCardUserId() {
        return corePrepaidCardUserId;
    }

    public void setCorePrepaidCardUserId(String corePrepaidCardUserId) {
        this.corePrepaidCardUserId = corePrepaidCardUserId;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCoreClientuserId() {
        return coreClientuserId;
    }

    public void setCoreClientuserId(String coreClientuserId) {
        this.coreClientuserId = coreClientuserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPurchaseRequestId() {
        return purchaseRequestId;
    }

    public void setPurchaseRequestId(String purchaseRequestId) {
        this.purchaseRequestId = purchaseRequestId;
    }

    public String getIsFreeze() {
        return isFreeze;
    }

    public void setIsFreeze(String isFreeze) {
        this.isFreeze = isFreeze;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getOpenConfig() {
        return openConfig;
    }

    public void setOpenConfig(String openConfig) {
        this.openConfig = openConfig;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public boolean isShowBalance() {
        return isShowBalance;
    }

    /**
     * The parameter name differs from the field, so the assignment goes straight to the field
     * without this.
     */
    public void setShowBalance(boolean showBalance) {
        isShowBalance = showBalance;
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getCopyUrl() {
        return copyUrl;
    }

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }
}
