/*
 * Holds the fields of one prepaid card order read from JSON, with each key mapped by JsonProperty
 * to a field of the same name. All amounts, fees, rates and times are kept as String, so no number
 * or date is parsed or checked here and callers must convert them. The only nested value is topup,
 * which holds its own PrepaidTopupEntity.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 *  预付卡订单详情
 */
public class PrepaidOrderDetailEntity implements Serializable {

    /**
     * Amount, fee, totalAmount and payFee arrive as text, which keeps the exact digits from JSON;
     * no sum is computed here, so totalAmount is never derived from amount plus fee.
     */
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("extendId")
    private String extendId;
    /**
     * Both time fields stay in whatever text form the JSON carried and are null when the key is
     * absent.
     */
    @JsonProperty("finishTime")
    private String finishTime;
    @JsonProperty("fee")
    private String fee;
    @JsonProperty("payRate")
    private String payRate;
    @JsonProperty("coreClientuserId")
    private String coreClientuserId;
    @JsonProperty("remark")
    private String remark;
    /**
     * showFlag and status are free strings; the values they may take are not defined in this
     * class.
     */
    @JsonProperty("showFlag")
    private String showFlag;
    @JsonProperty("totalAmount")
    private String totalAmount;
    @JsonProperty("payFee")
    private String payFee;
    @JsonProperty("createTime")
    private String createTime;
    @JsonProperty("id")
    private String id;
    @JsonProperty("status")
    private String status;
    @JsonProperty("busType")
    private String busType;
    @JsonProperty("productType")
    private String productType;
    /**
     * Set only from the corePrepaidCardUserId key and stored apart from coreClientuserId.
     */
    @JsonProperty("corePrepaidCardUserId")
    private String corePrepaidCardUserId;

    /**
     * Null when the JSON has no topup key, so callers must check before reading its fields.
     */
    @JsonProperty("topup")
    private PrepaidTopupEntity topup;

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable across compatible
     * changes such as added fields.
     */
    private static final long serialVersionUID = 4298134504603552263L;


    public String getCorePrepaidCardUserId() {
        return corePrepaidCardUserId;
    }

    public void setCorePrepaidCardUserId(String corePrepaidCardUserId) {
        this.corePrepaidCardUserId = corePrepaidCardUserId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPayRate() {
        return payRate;
    }

    public void setPayRate(String payRate) {
        this.payRate = payRate;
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

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PrepaidTopupEntity getTopup() {
        return topup;
    }

    public void setTopup(PrepaidTopupEntity topup) {
        this.topup = topup;
    }
}
