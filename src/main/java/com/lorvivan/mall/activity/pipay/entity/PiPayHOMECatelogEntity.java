/*
 * Describes one home catalog entry by extending DialogShowBean. It adds an image, a url, login and
 * authority flags, and a text colour. The title, type, enable, enableType and enableTips values it
 * reads and writes are fields inherited from DialogShowBean.
 */
package com.lorvivan.mall.activity.pipay.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvivan.mall.entity.DialogShowBean;

import java.io.Serializable;

public class PiPayHOMECatelogEntity extends DialogShowBean implements Serializable {

    private static final long serialVersionUID = -4463181232619562357L;

    @JsonProperty("image")
    private String image;


    /**
     * The flag is an Integer, so it is null when the JSON lacks it; unboxing it straight to int
     * would then throw a NullPointerException.
     */
    @JsonProperty("isNeedLogin")
    private Integer isNeedLogin;

    @JsonProperty("url")
    private String url;

    @JsonProperty("isNeedCheckAuthority")
    private Integer isNeedCheckAuthority;

    private String textColor;

    /**
     * Reads the title field inherited from DialogShowBean; the other accessors for type,
     * enableType and enableTips work on inherited fields in the same way.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only a setter for the inherited enable value is declared in this class.
     */
    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getIsNeedLogin() { return isNeedLogin; }

    public void setIsNeedLogin(Integer isNeedLogin) { this.isNeedLogin = isNeedLogin;  }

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
