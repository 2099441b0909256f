/*
 * Describes one picture slot. The base image url, hint, title, url, type, upload id and sample
 * image url are mapped from JSON by name. The serviceIdKey, serviceImageKey, imageIdValue and
 * itemType fields have no JSON names and are filled through their setters.
 */
package com.lorvivan.mall.activity.pipay.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PiPaySamplePicturesBean implements Serializable {

    private static final long serialVersionUID = -3519139174458840856L;

    /**
     * Names the two picture kinds, the same pair whose ids and urls PiPayKYCUploadInfoEntity
     * holds.
     */
    public static final String PASSPORT = "PASSPORT";
    public static final String PERSON = "PERSON";


    @JsonProperty("baseImageUrl")
    private String baseImageUrl;
    @JsonProperty("hint")
    private String hint;

    private String serviceIdKey;
    private String serviceImageKey;
    private String imageIdValue;

    @JsonProperty("title")
    private String title;
    @JsonProperty("url")
    private String url;
    @JsonProperty("type")
    private String type;

    /**
     * Kept apart from imageIdValue; the two are set independently.
     */
    @JsonProperty("uploadId")
    private String uploadId;
    @JsonProperty("sampleImageUrl")
    private String sampleImageUrl;

    /**
     * A primitive int, so it reads 0 until setItemType is called.
     */
    private int itemType;


    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSampleImageUrl() {
        return sampleImageUrl;
    }

    public void setSampleImageUrl(String sampleImageUrl) {
        this.sampleImageUrl = sampleImageUrl;
    }

    public String getServiceIdKey() {
        return serviceIdKey;
    }

    public void setServiceIdKey(String serviceIdKey) {
        this.serviceIdKey = serviceIdKey;
    }

    public String getServiceImageKey() {
        return serviceImageKey;
    }

    public void setServiceImageKey(String serviceImageKey) {
        this.serviceImageKey = serviceImageKey;
    }

    public String getImageIdValue() {
        return imageIdValue;
    }

    public void setImageIdValue(String imageIdValue) {
        this.imageIdValue = imageIdValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
