/*
 * Serializable title and hint texts with English and Chinese variants; the Cn getters return the
 * variant for the active language.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;

public class HaiTaoInitCustomerTitleEntity implements Serializable {
    private static final long serialVersionUID = -2092662079574767973L;

    @JsonProperty("ztoTitleEn")
    private String ztoTitleEn;

    @JsonProperty("ztoTitleCn")
    private String ztoTitleCn;

    @JsonProperty("ztoHintEn")
    private String ztoHintEn;

    @JsonProperty("ztoHintCn")
    private String ztoHintCn;
    private String isShowExChange;

    private String ztoLogo;

    public String getZtoTitleEn() {
        return ztoTitleEn;
    }

    public void setZtoTitleEn(String ztoTitleEn) {
        this.ztoTitleEn = ztoTitleEn;
    }

    /**
     * Returns the Chinese title in Chinese and the English one otherwise, with no fallback for
     * empty text, so an empty Cn title shows as empty in Chinese.
     */
    public String getZtoTitleCn() {
        if (LanguageUtil.isZhLan()) {
            return ztoTitleCn;
        } else {
            return ztoTitleEn;
        }
    }

    public void setZtoTitleCn(String ztoTitleCn) {
        this.ztoTitleCn = ztoTitleCn;
    }

    public String getZtoHintEn() {
        return ztoHintEn;
    }

    public void setZtoHintEn(String ztoHintEn) {
        this.ztoHintEn = ztoHintEn;
    }

    /**
     * Follows the same rule as getZtoTitleCn but for hints, while getZtoHintEn always returns the
     * English text.
     */
    public String getZtoHintCn() {
        if (LanguageUtil.isZhLan()) {
            return ztoHintCn;
        } else {
            return ztoHintEn;
        }
    }

    public void setZtoHintCn(String ztoHintCn) {
        this.ztoHintCn = ztoHintCn;
    }

    public String getIsShowExChange() {
        return isShowExChange;
    }

    public void setIsShowExChange(String isShowExChange) {
        this.isShowExChange = isShowExChange;
    }

    public String getZtoLogo() {
        return ztoLogo;
    }

    public void setZtoLogo(String ztoLogo) {
        this.ztoLogo = ztoLogo;
    }
}
