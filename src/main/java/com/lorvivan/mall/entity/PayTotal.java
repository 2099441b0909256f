/*
 * Collects the fields for starting a payment in one Serializable object: web targets (url, html,
 * webview), app hand-off and store links, return and error URLs, signing values, identifiers, and
 * an amount with a currency. Most values are strings kept as received. payAmount is a BigDecimal
 * so the amount keeps its exact decimal value. inAppParam2 is an Object whose Gson type adapter
 * decides its shape at parse time. No field has a SerializedName annotation, so under Gson's
 * default naming each JSON key must equal the field name, underscores and case included.
 */
package com.lorvivan.mall.entity;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayTotal implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits;
     * changing it breaks deserialization of older copies.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String html;
    /**
     * url, html and webview are alternatives stored side by side, and nothing here enforces that
     * only one of them is set.
     */
    private String webview;
    /**
     * deeplink and abapay_deeplink are distinct fields. The underscore in abapay_deeplink is part
     * of the name the JSON key must match.
     */
    private String deeplink;
    private String abapay_deeplink;
    /**
     * play_store and app_store hold store targets as plain strings; no link validation happens
     * here.
     */
    private String play_store;
    private String app_store;
    private String app_name;
    /**
     * androidOpen/androidDownload and appDeepLink/appDownloadLink form two parallel
     * open-or-download pairs, and this class does not choose between them.
     */
    private String androidOpen;
    private String androidDownload;
    private String appDeepLink;
    private String appDownloadLink;
    /**
     * redirect_url, successUrlToReturn and errorUrl mix snake case and camel case, so each one
     * must match its JSON key exactly.
     */
    private String redirect_url;
    private String qrcodeLink;
    private String successUrlToReturn;
    private String errorUrl;
    private String app_id;
    /**
     * data and data_sign are stored together, and the signature is not checked here, so the two
     * must be read as a pair.
     */
    private String data;
    private String data_sign;
    private String m;
    /**
     * orderAmt is a string, unlike payAmount, and the two amounts are never compared or converted
     * in this class.
     */
    private String orderAmt;
    private String userName;
    private String billerCode;
    private String outOrderNo;
    /**
     * restAPIKey is a plain string field with a public getter. It is not transient, so it is
     * included whenever the object is serialized.
     */
    private String restAPIKey;
    private String preTransactionId;
    private String openID;
    private String partnerId;
    private String prepayId;
    /**
     * packageStr avoids the reserved word package, so under default Gson naming the JSON key must
     * also be packageStr.
     */
    private String packageStr;
    private String nonceStr;
    /**
     * timeStamp stays a string, so values beyond int range or with leading zeros pass through
     * unchanged.
     */
    private String timeStamp;
    private String sign;
    /**
     * inAppParam is the plain-string form, and inAppParam2 beside it is typed Object.
     */
    private String inAppParam;
    /**
     * JsonAdapter makes Gson route this field through DynamicTypeAdapter instead of its reflective
     * handling, so the runtime type of inAppParam2 depends on that adapter. Callers must check it
     * with instanceof before casting.
     */
    @JsonAdapter(DynamicTypeAdapter.class)
    private Object inAppParam2;
    private String payOrderId;
    /**
     * BigDecimal keeps the amount exact: 10.10 stays 10.10 with scale 2, where a double would hold
     * a binary approximation. Compare amounts with compareTo, because equals also compares scale,
     * so 10.1 and 10.10 are not equal under it.
     */
    private BigDecimal payAmount;
    private String accountNumber;
    /**
     * The currency is a free string, and nothing ties it to payAmount's scale.
     */
    private String currency;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getAbapay_deeplink() {
        return abapay_deeplink;
    }

    public void setAbapay_deeplink(String abapay_deeplink) {
        this.abapay_deeplink = abapay_deeplink;
    }

    public String getPlay_store() {
        return play_store;
    }

    public void setPlay_store(String play_store) {
        this.play_store = play_store;
    }

    public String getApp_store() {
        return app_store;
    }

    public void setApp_store(String app_store) {
        this.app_store = app_store;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getAndroidOpen() {
        return androidOpen;
    }

    public void setAndroidOpen(String androidOpen) {
        this.androidOpen = androidOpen;
    }

    public String getAndroidDownload() {
        return androidDownload;
    }

    public void setAndroidDownload(String androidDownload) {
        this.androidDownload = androidDownload;
    }

    public String getAppDeepLink() {
        return appDeepLink;
    }

    public void setAppDeepLink(String appDeepLink) {
        this.appDeepLink = appDeepLink;
    }

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getQrcodeLink() {
        return qrcodeLink;
    }

    public void setQrcodeLink(String qrcodeLink) {
        this.qrcodeLink = qrcodeLink;
    }

    public String getSuccessUrlToReturn() {
        return successUrlToReturn;
    }

    public void setSuccessUrlToReturn(String successUrlToReturn) {
        this.successUrlToReturn = successUrlToReturn;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData_sign() {
        return data_sign;
    }

    public void setData_sign(String data_sign) {
        this.data_sign = data_sign;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getRestAPIKey() {
        return restAPIKey;
    }

    public void setRestAPIKey(String restAPIKey) {
        this.restAPIKey = restAPIKey;
    }

    public String getPreTransactionId() {
        return preTransactionId;
    }

    public void setPreTransactionId(String preTransactionId) {
        this.preTransactionId = preTransactionId;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getInAppParam() {
        return inAppParam;
    }

    public void setInAppParam(String inAppParam) {
        this.inAppParam = inAppParam;
    }

    /**
     * Returns whatever object the adapter produced, possibly null; the caller decides how to read
     * it.
     */
    public Object getInAppParam2() {
        return inAppParam2;
    }

    public void setInAppParam2(Object inAppParam2) {
        this.inAppParam2 = inAppParam2;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    /**
     * The setter stores the given reference. BigDecimal is immutable, so arithmetic elsewhere
     * cannot change the stored amount.
     */
    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
