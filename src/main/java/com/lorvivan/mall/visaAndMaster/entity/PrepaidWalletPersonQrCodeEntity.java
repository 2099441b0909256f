/*
 * Holds the fields of a payment QR code for a wallet user, each bound by JsonProperty from a JSON
 * key of the same name, plus an unannotated qrCode string. Nine fields are typed Object, so
 * Jackson stores whatever JSON value arrives for them: a string, number, map, list or null. Only
 * getTransactionCurrency changes a value on the way out, replacing an empty currency with USD;
 * every other accessor returns the field as stored. Nothing here builds the code or checks the crc
 * against the other fields.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;

public class PrepaidWalletPersonQrCodeEntity implements Serializable  {

    private static final long serialVersionUID = -784706138082227714L;

    @JsonProperty("acquiringBank")
    private String acquiringBank;
    /**
     * As an Object, billNumber holds what Jackson makes of the JSON value: a String for text, a
     * number type for digits, a Map for an object and null when absent, so callers must check the
     * type before casting.
     */
    @JsonProperty("billNumber")
    private Object billNumber;
    @JsonProperty("mobileNumber")
    private String mobileNumber;
    @JsonProperty("storeLabel")
    private Object storeLabel;
    @JsonProperty("terminalLabel")
    private Object terminalLabel;
    @JsonProperty("purposeOfTransaction")
    private Object purposeOfTransaction;
    @JsonProperty("languagePreference")
    private Object languagePreference;
    @JsonProperty("merchantNameAlternateLanguage")
    private Object merchantNameAlternateLanguage;
    @JsonProperty("merchantCityAlternateLanguage")
    private Object merchantCityAlternateLanguage;
    @JsonProperty("payloadFormatIndicator")
    private String payloadFormatIndicator;
    @JsonProperty("pointofInitiationMethod")
    private String pointofInitiationMethod;
    /**
     * bakongAccountID and accountInformation are separate keys stored independently; neither is
     * derived from the other.
     */
    @JsonProperty("bakongAccountID")
    private String bakongAccountID;
    @JsonProperty("accountInformation")
    private String accountInformation;
    @JsonProperty("merchantID")
    private Object merchantID;
    @JsonProperty("unionPayMerchant")
    private Object unionPayMerchant;
    @JsonProperty("merchantCategoryCode")
    private String merchantCategoryCode;
    @JsonProperty("transactionCurrency")
    private String transactionCurrency;
    /**
     * The amount stays as text, so no rounding or parsing happens here; an empty or missing amount
     * reaches callers as is.
     */
    @JsonProperty("transactionAmount")
    private String transactionAmount;
    @JsonProperty("countryCode")
    private String countryCode;
    @JsonProperty("merchantName")
    private String merchantName;
    @JsonProperty("merchantCity")
    private String merchantCity;
    /**
     * Kept as received; this class neither generates nor compares timestamps.
     */
    @JsonProperty("timestamp")
    private String timestamp;
    /**
     * Stored as received; no checksum is computed or verified here.
     */
    @JsonProperty("crc")
    private String crc;
    /**
     * Read and written like the other strings; its allowed values are not defined here.
     */
    @JsonProperty("merchantType")
    private String merchantType;

    /**
     * Not annotated; Jackson binds it by the accessor name qrCode, and nothing here keeps it in
     * step with the parsed fields above.
     */
    private String qrCode;

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getBakongAccountID() {
        return bakongAccountID;
    }

    public void setBakongAccountID(String bakongAccountID) {
        this.bakongAccountID = bakongAccountID;
    }

    public String getAccountInformation() {
        return accountInformation;
    }

    public void setAccountInformation(String accountInformation) {
        this.accountInformation = accountInformation;
    }

    public Object getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(Object merchantID) {
        this.merchantID = merchantID;
    }

    public String getAcquiringBank() {
        return acquiringBank;
    }

    public void setAcquiringBank(String acquiringBank) {
        this.acquiringBank = acquiringBank;
    }

    public Object getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(Object billNumber) {
        this.billNumber = billNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Object getStoreLabel() {
        return storeLabel;
    }

    public void setStoreLabel(Object storeLabel) {
        this.storeLabel = storeLabel;
    }

    public Object getTerminalLabel() {
        return terminalLabel;
    }

    public void setTerminalLabel(Object terminalLabel) {
        this.terminalLabel = terminalLabel;
    }

    public Object getPurposeOfTransaction() {
        return purposeOfTransaction;
    }

    public void setPurposeOfTransaction(Object purposeOfTransaction) {
        this.purposeOfTransaction = purposeOfTransaction;
    }

    public Object getLanguagePreference() {
        return languagePreference;
    }

    public void setLanguagePreference(Object languagePreference) {
        this.languagePreference = languagePreference;
    }

    public Object getMerchantNameAlternateLanguage() {
        return merchantNameAlternateLanguage;
    }

    public void setMerchantNameAlternateLanguage(Object merchantNameAlternateLanguage) {
        this.merchantNameAlternateLanguage = merchantNameAlternateLanguage;
    }

    public Object getMerchantCityAlternateLanguage() {
        return merchantCityAlternateLanguage;
    }

    public void setMerchantCityAlternateLanguage(Object merchantCityAlternateLanguage) {
        this.merchantCityAlternateLanguage = merchantCityAlternateLanguage;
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



    public Object getUnionPayMerchant() {
        return unionPayMerchant;
    }

    public void setUnionPayMerchant(Object unionPayMerchant) {
        this.unionPayMerchant = unionPayMerchant;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public String getTransactionCurrency() {
        // Falls back to "USD" whenever TextUtil.isEmpty reports the stored value empty, so a null
        // or empty currency reads as USD; because Jackson serializes through getters, writing this
        // object back out also emits USD while the field keeps its original value.
        return TextUtil.isEmpty(transactionCurrency) ?"USD":transactionCurrency;
    }

    /**
     * Stores the value unchanged; setting null and then reading returns USD, not null.
     */
    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
