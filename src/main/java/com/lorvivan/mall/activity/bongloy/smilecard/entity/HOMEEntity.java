/*
 * Describes one home-screen button: it extends DialogShowBean, whose title, type, enable,
 * enableType and enableTips fields are reached through the overriding accessors here, and adds an
 * image, login and authority flags, a target route and a text color. Only image, isNeedLogin,
 * isNeedCheckAuthority and url carry @JsonProperty keys; isShow and textColor have none.
 * HomeShowEntity holds lists of these buttons.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvivan.mall.entity.DialogShowBean;

import java.io.Serializable;

public class HOMEEntity extends DialogShowBean implements Serializable {
    private static final long serialVersionUID = -4463181232619562357L;

    @JsonProperty("image")
    private String image;


    @JsonProperty("isNeedLogin")
    private Integer isNeedLogin;// 是否需要登录

    @JsonProperty("isNeedCheckAuthority")
    private Integer isNeedCheckAuthority;

    @JsonProperty("url")
    private String url;//点击需要跳转的 路由

    /**
     * Starts true, so an entry stays visible unless setShow(false) is called after it is built or
     * deserialized.
     */
    private boolean isShow = true;// 是否展示

    private String textColor;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * These overrides only return or assign the parent's fields, so reading through them gives the
     * same value as the inherited field itself.
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes the inherited enable field directly, with no conversion of the Integer.
     */
    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(Integer isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    @Override
    public String getEnableType() {
        return enableType;
    }

    @Override
    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    @Override
    public String getEnableTips() {
        return enableTips;
    }

    @Override
    public void setEnableTips(String enableTips) {
        this.enableTips = enableTips;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getIsNeedCheckAuthority() {
        return isNeedCheckAuthority;
    }

    public void setIsNeedCheckAuthority(Integer isNeedCheckAuthority) {
        this.isNeedCheckAuthority = isNeedCheckAuthority;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
