/*
 * Holds one entry of the prepaid home screen: a route, an image, display texts and a set of login
 * and permission flags, on top of the dialog fields it inherits from DialogShowBean. Four fields
 * take their JSON keys from explicit JsonProperty annotations, and the rest bind by the names of
 * their accessors. Title, type, enableType, enableTips and enable belong to the parent class and
 * are read and written here directly, so this class and DialogShowBean share that state. Nothing
 * here checks or combines the flags; whatever reads the entry decides what they mean.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvivan.mall.entity.DialogShowBean;

import java.io.Serializable;

public class PrepaidHOMEEntity extends DialogShowBean implements Serializable {

    /**
     * Kept exactly as received; no validation or normalisation happens here.
     */
    @JsonProperty("url")
    private String url;                                  // 路由

    /**
     * These Integer flags stay null when the key is absent, so code that unboxes them to int
     * without a null check throws NullPointerException.
     */
    @JsonProperty("isNeedLogin")
    private Integer isNeedLogin;                          // 是否需要登录

    @JsonProperty("isNeedCheckAuthority")
    private Integer isNeedCheckAuthority;                  // 需要查权限

    @JsonProperty("image")
    private String image;                                  // 图片

    /**
     * Starts true, so an entry is visible unless something calls setShow(false); under Jackson's
     * default bean naming the isShow/setShow pair is exposed as a property named show, not isShow.
     */
    private boolean isShow = true;

    /**
     * Has no JsonProperty annotation; Jackson still binds it through getMustNeedCheckAuthority and
     * setMustNeedCheckAuthority, which yield the same key name.
     */
    private Integer mustNeedCheckAuthority;                   // 必须需要查权限

    private String textColor;

    private TitleEntity titleLng;

    /**
     * The underscore name carries through to the accessors, so the bound key is title_click.
     */
    private TitleEntity title_click;

    private String noCheckStatus;
    private String needStatusIsApproved;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Reads the inherited String title; titleLng is a separate TitleEntity and is not consulted
     * here.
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

    public Integer getMustNeedCheckAuthority() {
        return mustNeedCheckAuthority;
    }

    public void setMustNeedCheckAuthority(Integer mustNeedCheckAuthority) {
        this.mustNeedCheckAuthority = mustNeedCheckAuthority;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public TitleEntity getTitleLng() {
        return titleLng;
    }

    public void setTitleLng(TitleEntity titleLng) {
        this.titleLng = titleLng;
    }

    public TitleEntity getTitle_click() {
        return title_click;
    }

    public void setTitle_click(TitleEntity title_click) {
        this.title_click = title_click;
    }

    public String getNoCheckStatus() {
        return noCheckStatus;
    }

    public void setNoCheckStatus(String noCheckStatus) {
        this.noCheckStatus = noCheckStatus;
    }

    public String getNeedStatusIsApproved() {
        return needStatusIsApproved;
    }

    public void setNeedStatusIsApproved(String needStatusIsApproved) {
        this.needStatusIsApproved = needStatusIsApproved;
    }
}
