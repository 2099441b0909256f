/*
 * Describes one banner entry read from JSON: an image plus flags that decide whether tapping it
 * works, whether login or an authority check is needed first, and which tip to show when it is
 * disabled.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HOMEBannerEntity implements Serializable {
    private static final long serialVersionUID = 5316282088082229991L;

    @JsonProperty("image")
    private String image;

    /**
     * Boxed Integer flags stay null when the JSON omits the key, so callers must tell null apart
     * from 0 before unboxing, or a NullPointerException follows.
     */
    @JsonProperty("enable")
    private Integer enable;// 是否可点击

    @JsonProperty("isNeedLogin")
    private Integer isNeedLogin;// 是否需要登录

    /**
     * enableType and enableTips are only stored strings; nothing in this class ties them to
     * enable, so the caller decides when they apply.
     */
    @JsonProperty("enableType")
    private String enableType;// 不可点击类型

    @JsonProperty("enableTips")
    private String enableTips;// 不可点击时的提示文案

    @JsonProperty("isNeedCheckAuthority")
    private Integer isNeedCheckAuthority;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(Integer isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public String getEnableType() {
        return enableType;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    public String getEnableTips() {
        return enableTips;
    }

    public void setEnableTips(String enableTips) {
        this.enableTips = enableTips;
    }

    public Integer getIsNeedCheckAuthority() {
        return isNeedCheckAuthority;
    }

    public void setIsNeedCheckAuthority(Integer isNeedCheckAuthority) {
        this.isNeedCheckAuthority = isNeedCheckAuthority;
    }
}
