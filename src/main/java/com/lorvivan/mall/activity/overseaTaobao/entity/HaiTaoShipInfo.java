/*
 * Holds one shipping option in two languages and picks the text at read time. getName, getRemark
 * and getFreight return the cn field when LanguageUtil.getCurrentLan() is "zh" and the plain field
 * otherwise. getCnName, getCnRemark and getCnFreight return the Chinese text as stored, whatever
 * the language.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;

public class HaiTaoShipInfo implements Serializable {

    private String name;
    private String cnName;
    private String remark;
    private String cnRemark;
    private String freight;
    private String cnFreight;
    private String freightUrl;
    private String logisticsImage;
    private Boolean choose;

    public String getName() {
        // The literal is compared first, so a null language selects the plain field. The Chinese
        // field is returned even when it is null, with no fallback to name.
        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return cnName;
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getRemark() {
        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return cnRemark;
        } else {
            return remark;
        }
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCnRemark() {
        return cnRemark;
    }

    public void setCnRemark(String cnRemark) {
        this.cnRemark = cnRemark;
    }

    public String getFreight() {
        if ("zh".equals(LanguageUtil.getCurrentLan())) {
            return cnFreight;
        } else {
            return freight;
        }
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getCnFreight() {
        return cnFreight;
    }

    public void setCnFreight(String cnFreight) {
        this.cnFreight = cnFreight;
    }

    public String getFreightUrl() {
        return freightUrl;
    }

    public void setFreightUrl(String freightUrl) {
        this.freightUrl = freightUrl;
    }

    /**
     * Boxed Boolean, so it is null until set, and unboxing it into a boolean while null throws
     * NullPointerException.
     */
    public Boolean getChoose() {
        return choose;
    }

    public void setChoose(Boolean choose) {
        this.choose = choose;
    }

    public String getLogisticsImage() {
        return logisticsImage;
    }

    public void setLogisticsImage(String logisticsImage) {
        this.logisticsImage = logisticsImage;
    }
}
