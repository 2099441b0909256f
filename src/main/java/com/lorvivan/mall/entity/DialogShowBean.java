/*
 * Holds the settings of one dialog or entry as Jackson reads and writes them. Each annotated field
 * is bound to the JSON key named in its @JsonProperty. The fields without an annotation are
 * reached through their public getter and setter pair, which Jackson by default names after the
 * method. The class has no logic of its own; the int and String constants give the values that
 * callers compare with enable, type and the Y/N flags.
 */
package com.lorvivan.mall.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DialogShowBean implements Serializable {

    /**
     * Int codes with the same type as enable; when the JSON has no enable key the field stays 0,
     * which equals ENABLE_TYPE_NOT_ENTER.
     */
    public static final int ENABLE_TYPE_NOT_ENTER = 0;
    public static final int ENABLE_TYPE_ALLOW_ENTER = 1;
    /**
     * String flags Y and N; no method here ties them to a field, so callers must compare them with
     * equals, not ==.
     */
    public static final String ENABLE_TYPE_TIP_Y = "Y";
    public static final String ENABLE_TYPE_TIP_N = "N";
    /**
     * Candidate values for type; type is a free String, so a value outside this set is stored as
     * it is.
     */
    public static final String TYPE_TOPUP = "topup";//充值
    public static final String TYPE_URL = "url";
    public static final String TYPE_ACCOUNT = "SmileCard";
    public static final String TYPE_FAQ = "faq";
    public static final String TYPE_OPEN = "open";
    /**
     * Keeps serialized instances readable after the class changes; altering it makes earlier
     * serialized data fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 4184217148023153587L;

    @JsonProperty("icon")
    protected String icon;

    @JsonProperty("title")
    protected String title;

    @JsonProperty("html")
    protected String html;

    @JsonProperty("button")
    protected String button;

    @JsonProperty("type")
    protected String type;

    @JsonProperty("enableTips")
    protected String enableTips;

    /**
     * A primitive int, so it can never be null; an absent key leaves it 0.
     */
    @JsonProperty("enable")
    protected int enable;

    @JsonProperty("enableType")
    protected String enableType;

    protected String enableTipsEn;

    protected String enableTipsKh;

    protected String  enableTipsCn;

    @JsonProperty("enableHTML")
    protected String enableHTML;

    /**
     * Version fields are kept as raw Strings; nothing here parses or compares them, so any
     * ordering must be done by the caller.
     */
    protected String iosVersion;

    protected String androidVersion;

    protected String iosLastVersionCode;

    protected String androidLastVersionCode;

    /**
     * Set to false explicitly, the same as the Java default, so a JSON body without this key
     * leaves it false.
     */
    protected boolean needShowTipsAfterOpenView = false;

    protected String enableNeedTips;

    protected int  itemIndex;

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnableTips() {
        return enableTips;
    }

    public void setEnableTips(String enableTips) {
        this.enableTips = enableTips;
    }

    public String getEnableType() {
        return enableType;
    }

    public void setEnableType(String enableType) {
        this.enableType = enableType;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getEnableHTML() {
        return enableHTML;
    }

    public void setEnableHTML(String enableHTML) {
        this.enableHTML = enableHTML;
    }

    public String getEnableTipsEn() {
        return enableTipsEn;
    }

    public void setEnableTipsEn(String enableTipsEn) {
        this.enableTipsEn = enableTipsEn;
    }

    public String getEnableTipsKh() {
        return enableTipsKh;
    }

    public void setEnableTipsKh(String enableTipsKh) {
        this.enableTipsKh = enableTipsKh;
    }

    public String getEnableTipsCn() {
        return enableTipsCn;
    }

    public void setEnableTipsCn(String enableTipsCn) {
        this.enableTipsCn = enableTipsCn;
    }

    public String getIosLastVersionCode() {
        return iosLastVersionCode;
    }

    public void setIosLastVersionCode(String iosLastVersionCode) {
        this.iosLastVersionCode = iosLastVersionCode;
    }

    public String getAndroidLastVersionCode() {
        return androidLastVersionCode;
    }

    public void setAndroidLastVersionCode(String androidLastVersionCode) {
        this.androidLastVersionCode = androidLastVersionCode;
    }

    public String getEnableNeedTips() {
        return enableNeedTips;
    }

    public void setEnableNeedTips(String enableNeedTips) {
        this.enableNeedTips = enableNeedTips;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public boolean isNeedShowTipsAfterOpenView() {
        return needShowTipsAfterOpenView;
    }

    public void setNeedShowTipsAfterOpenView(boolean needShowTipsAfterOpenView) {
        this.needShowTipsAfterOpenView = needShowTipsAfterOpenView;
    }

}
