/*
 * Carries the parts of a decoded payment QR code as plain strings, filled from JSON through
 * Jackson's @JsonProperty keys, plus a qrCode field that has no key annotation. No value is parsed
 * or checked here: amount, currency, timestamp and crc stay exactly as received, and any key
 * absent from the JSON leaves its field null. Callers read the values through the getters and do
 * their own number or date parsing.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DecodeQRCodeEntity implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances written under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1119573712992983605L;

    @JsonProperty("accountInformation")
    private String accountInformation;

    @JsonProperty("acquiringBank")
    private String acquiringBank;

    @JsonProperty("bakongAccountID")
    private String bakongAccountID;

    @JsonProperty("countryCode")
    private String countryCode;

    @JsonProperty("crc")
    private String crc;

    @JsonProperty("merchantCategoryCode")
    private String merchantCategoryCode;

    @JsonProperty("merchantCity")
    private String merchantCity;

    @JsonProperty("merchantName")
    private String merchantName;

    @JsonProperty("merchantType")
    private String merchantType;

    @JsonProperty("payloadFormatIndicator")
    private String payloadFormatIndicator;

    /**
     * The key keeps the lower-case o in pointof; changing the annotation's spelling changes which
     * JSON key fills this field.
     */
    @JsonProperty("pointofInitiationMethod")
    private String pointofInitiationMethod;

    @JsonProperty("timestamp")
    private String timestamp;

    /**
     * Held as text, so a value such as 12.50 keeps its original digits and scale; nothing in this
     * class converts it to a number.
     */
    @JsonProperty("transactionAmount")
    private String transactionAmount;

    @JsonProperty("transactionCurrency")
    private String transactionCurrency;

    private String qrCode;

    public String getAccountInformation() {
        return accountInformation;
    }

    public void setAccountInformation(String accountInformation) {
        this.accountInformation = accountInformation;
    }

    public String getAcquiringBank() {
        return acquiringBank;
    }

    public void setAcquiringBank(String acquiringBank) {
        this.acquiringBank = acquiringBank;
    }

    public String getBakongAccountID() {
        return bakongAccountID;
    }

    public void setBakongAccountID(String bakongAccountID) {
        this.bakongAccountID = bakongAccountID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getPayloadFormatIndicator() {
        return payloadFormatIndicator;
    }

    public void setPayloadFormatIndicator(String payloadFormatIndicator) {
        this.payloadFormatIndicator = payloadFormatIndicator;
    }

    public String getPointofInitiationMethod() {
        return pointofInitiationMethod;
    }

    public void setPointofInitiationMethod(String pointofInitiationMethod) {
        this.pointofInitiationMethod = pointofInitiationMethod;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
