/*
 * Holds data about an app version: code, name, download and page urls, size, remark and a
 * mandatory flag, all as strings. It adds an interval and a last reminder time as longs and a tips
 * flag as a boolean.
 */
package com.lorvivan.mall.entity;

public class Update {
    /**
     * versionCode is a string, so comparing versions needs parsing; as text, "10" sorts before
     * "9".
     */
    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String url;
    private String size;
    private String remark;
    /**
     * This is a string, not a boolean, so what counts as mandatory depends on the text the caller
     * checks for.
     */
    private String mandatoryUpdate;
    /**
     * Both long fields default to 0 and updateTips to false until set; this class does not fix the
     * units of the times.
     */
    private long updateintervaltime;
    private long lastRemindTime;
    private boolean updateTips;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(String mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }

    public long getUpdateintervaltime() {
        return updateintervaltime;
    }

    public void setUpdateintervaltime(long updateintervaltime) {
        this.updateintervaltime = updateintervaltime;
    }

    public long getLastRemindTime() {
        return lastRemindTime;
    }

    public void setLastRemindTime(long lastRemindTime) {
        this.lastRemindTime = lastRemindTime;
    }

    public boolean isUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(boolean updateTips) {
        this.updateTips = updateTips;
    }
}
