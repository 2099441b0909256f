/*
 * Serializable configuration bundle for this feature: fetch settings, service fee and
 * exchange-rate figures, and service texts, images and HTML pages in several language variants.
 * Each localized getter checks the active language through LanguageUtil and returns a variant only
 * when it is non-empty. Otherwise it falls back to the default field, so a missing translation
 * shows the default text instead of a blank. All values, numeric ones included, stay strings.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;

public class HaiTaoConfigEntity implements Serializable {
    private static final long serialVersionUID = -7679352849563295278L;

    private String id;
    /**
     * The page number, sleep time and retry count are strings; any caller that uses them as
     * numbers must parse them and handle bad input.
     */
    private String taobaoPageNo;
    private String taobaoSleepTime;
    private String taobaoRetryCount;
    private String taobaoLastModifiedTime;
    private String serviceCnTips;
    private String serviceCnTitle;
    private String serviceTips;
    private String serviceTitle;
    private String serviceKhTips;
    private String serviceKhTitle;
    /**
     * The fee, the exchange rate and the free-fee threshold are stored unparsed; no arithmetic
     * happens in this class.
     */
    private String serviceFee;
    private String exchangeRate;
    private String freeServiceFeeStart;
    private String productAgreementHtml;
    private String productAgreementCnHtml;
    private String freightStandardHtml;
    private String freightStandardCnHtml;
    private String serviceImageUrl;
    private String serviceImageCnUrl;
    /**
     * This field has no accessor in this class, and getFreightStandardHtml is its only reader.
     */
    private String freightStandardKhHtml;


    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getTaobaoSleepTime() {
        return taobaoSleepTime;
    }

    public void setTaobaoSleepTime(String taobaoSleepTime) {
        this.taobaoSleepTime = taobaoSleepTime;
    }

    /**
     * Chinese with a non-empty serviceCnTips returns it; any other case, including Chinese with
     * empty Cn text, returns serviceTips. The Kh tips are not consulted here.
     */
    public String getServiceTips() {
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(serviceCnTips)) {
            return serviceCnTips;
        } else {
            return serviceTips;
        }
    }

    public void setServiceTips(String serviceTips) {
        this.serviceTips = serviceTips;
    }


    public String getFreeServiceFeeStart() {
        return freeServiceFeeStart;
    }

    public void setFreeServiceFeeStart(String freeServiceFeeStart) {
        this.freeServiceFeeStart = freeServiceFeeStart;
    }

    /**
     * Returned raw; getServiceTitle does not consult the Kh title.
     */
    public String getServiceKhTitle() {
        return serviceKhTitle;
    }

    public void setServiceKhTitle(String serviceKhTitle) {
        this.serviceKhTitle = serviceKhTitle;
    }

    public String getServiceImageCnUrl() {
        return serviceImageCnUrl;
    }

    public void setServiceImageCnUrl(String serviceImageCnUrl) {
        this.serviceImageCnUrl = serviceImageCnUrl;
    }

    /**
     * Checks Chinese first and then isKmLan, each only when its variant is non-empty, and
     * otherwise returns the default. Example: with isKmLan true and freightStandardKhHtml empty,
     * the result is freightStandardHtml; with Chinese active, the result is freightStandardCnHtml
     * even when the Kh HTML is also filled.
     */
    public String getFreightStandardHtml() {
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(freightStandardCnHtml)) {
            return freightStandardCnHtml;
        } else if (LanguageUtil.isKmLan() && !TextUtil.isEmpty(freightStandardKhHtml)) {
            return freightStandardKhHtml;
        } else {
            return freightStandardHtml;
        }
    }

    public void setFreightStandardHtml(String freightStandardHtml) {
        this.freightStandardHtml = freightStandardHtml;
    }

    /**
     * Follows the same Chinese-or-default rule as getServiceTips; this class has no Kh agreement
     * field.
     */
    public String getProductAgreementHtml() {
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(productAgreementCnHtml)) {
            return productAgreementCnHtml;
        } else {
            return productAgreementHtml;
        }
    }

    public void setProductAgreementHtml(String productAgreementHtml) {
        this.productAgreementHtml = productAgreementHtml;
    }


    public String getTaobaoRetryCount() {
        return taobaoRetryCount;
    }

    public void setTaobaoRetryCount(String taobaoRetryCount) {
        this.taobaoRetryCount = taobaoRetryCount;
    }

    public String getTaobaoLastModifiedTime() {
        return taobaoLastModifiedTime;
    }

    public void setTaobaoLastModifiedTime(String taobaoLastModifiedTime) {
        this.taobaoLastModifiedTime = taobaoLastModifiedTime;
    }

    public String getServiceCnTips() {
        return serviceCnTips;
    }

    public void setServiceCnTips(String serviceCnTips) {
        this.serviceCnTips = serviceCnTips;
    }

    public String getServiceKhTips() {
        return serviceKhTips;
    }

    public void setServiceKhTips(String serviceKhTips) {
        this.serviceKhTips = serviceKhTips;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getServiceCnTitle() {
        return serviceCnTitle;
    }

    public void setServiceCnTitle(String serviceCnTitle) {
        this.serviceCnTitle = serviceCnTitle;
    }

    /**
     * Chinese with a non-empty serviceCnTitle gives the Cn title; every other case gives
     * serviceTitle.
     */
    public String getServiceTitle() {
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(serviceCnTitle)) {
            return serviceCnTitle;
        } else {
            return serviceTitle;
        }
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    /**
     * Picks serviceImageCnUrl in Chinese when it is non-empty and serviceImageUrl otherwise;
     * getServiceImageCnUrl still returns the raw Cn field.
     */
    public String getServiceImageUrl() {
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(serviceImageCnUrl)) {
            return serviceImageCnUrl;
        } else {
            return serviceImageUrl;
        }
    }

    public void setServiceImageUrl(String serviceImageUrl) {
        this.serviceImageUrl = serviceImageUrl;
    }

    /**
     * Raw accessors like this one skip the language rule, so use the localized getter for display.
     */
    public String getProductAgreementCnHtml() {
        return productAgreementCnHtml;
    }

    public void setProductAgreementCnHtml(String productAgreementCnHtml) {
        this.productAgreementCnHtml = productAgreementCnHtml;
    }

    public String getFreightStandardCnHtml() {
        return freightStandardCnHtml;
    }

    public void setFreightStandardCnHtml(String freightStandardCnHtml) {
        this.freightStandardCnHtml = freightStandardCnHtml;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaobaoPageNo() {
        return taobaoPageNo;
    }

    public void setTaobaoPageNo(String taobaoPageNo) {
        this.taobaoPageNo = taobaoPageNo;
    }
}
