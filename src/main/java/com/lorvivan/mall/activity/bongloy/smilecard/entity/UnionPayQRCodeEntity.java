/*
 * Carries the details that come with a QR code as Jackson binds them from JSON: state, category,
 * merchant, amount, currency, the QR string and a transaction id. The accessors only get and set,
 * so no value is converted. Implementing Serializable lets instances be passed by Java
 * serialization.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UnionPayQRCodeEntity implements Serializable{

    private static final long serialVersionUID = -2505419633237393063L;
    @JsonProperty("qrcodeState")
    private String qrcodeState;
    /**
     * Typed Object so any JSON value binds. Jackson fills it with a String, Number, Boolean, Map,
     * List or null, depending on the payload. Callers must check the type before casting.
     * countryCode and merchantCity behave the same way.
     */
    @JsonProperty("merchantId")
    private Object merchantId;
    /**
     * Kept exactly as received. Unlike the amount getters in TransferSuccessBean, it is not
     * divided by 100.
     */
    @JsonProperty("txnAmt")
    private String txnAmt;
    @JsonProperty("merchantNm")
    private String merchantNm;
    @JsonProperty("txnCurrency")
    private String txnCurrency;
    @JsonProperty("countryCode")
    private Object countryCode;
    @JsonProperty("merchantCity")
    private Object merchantCity;
    /**
     * The JSON key is spelled mechantCode and the annotation must match it exactly. Keep that
     * string if the field or accessors are renamed.
     */
    @JsonProperty("mechantCode")
    private String mechantCode;
    @JsonProperty("qrCode")
    private String qrCode;
    @JsonProperty("qrcodeCategory")
    private String qrcodeCategory;
    @JsonProperty("txnID")
    private String txnID;

    public String getQrcodeState() {
        return qrcodeState;
    }

    public void setQrcodeState(String qrcodeState) {
        this.qrcodeState = qrcodeState;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    public String getMerchantNm() {
        return merchantNm;
    }

    public void setMerchantNm(String merchantNm) {
        this.merchantNm = merchantNm;
    }

    public String getTxnCurrency() {
        return txnCurrency;
    }

    public void setTxnCurrency(String txnCurrency) {
        this.txnCurrency = txnCurrency;
    }

    public Object getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Object countryCode) {
        this.countryCode = countryCode;
    }

    public Object getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(Object merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getMechantCode() {
        return mechantCode;
    }

    public void setMechantCode(String mechantCode) {
        this.mechantCode = mechantCode;
    }

    public String getQrcodeCategory() {
        return qrcodeCategory;
    }

    public void setQrcodeCategory(String qrcodeCategory) {
        this.qrcodeCategory = qrcodeCategory;
    }

    public String getTxnID() {
        return txnID;
    }

    public void setTxnID(String txnID) {
        this.txnID = txnID;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
