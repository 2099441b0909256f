/*
 * Holds the mutable state of one app package download: version, file name, source URL, save
 * location and byte counts, all changed through setters.
 */
package com.lorvivan.mall.entity;

public class UpdateInfoBean {
    /**
     * Fields have package access, so same-package code can change them without the setters;
     * strings start empty and counters at zero, so getters return no null until a setter stores
     * one.
     */
    String versionCode = "";
    String apkName = "";
    String downLoadUrl = "";
    String savePath = "";
    int readLength = 0;
    int totalLength = 0;


    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public int getReadLength() {
        return readLength;
    }

    public void setReadLength(int readLength) {
        this.readLength = readLength;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
