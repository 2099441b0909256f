/*
 * Serializable bean for one sample picture entry, filled from JSON by Jackson through
 * @JsonProperty keys that match the field names. Besides type, title and hint, it carries a base
 * image URL, a sample image URL, an upload URL and an upload ID. The static PERSON and PASSPORT
 * strings name two values for type, and itemType has no JSON annotation, keeping it apart from the
 * mapped keys.
 */
package com.lorvivan.mall.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 指导图片
 */
public class SamplePicturesBean implements Serializable {
    private static final long serialVersionUID = 4128079409194401884L;
    /**
     * The explicit key binds JSON "type" to this private field, so renaming the field or its
     * getter does not change the JSON mapping.
     */
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("hint")
    private String hint;
    @JsonProperty("baseImageUrl")
    private String baseImageUrl;
    @JsonProperty("sampleImageUrl")
    private String sampleImageUrl;
    /**
     * Static constants are not instance state, so neither Java serialization nor Jackson field
     * mapping reads or writes them.
     */
    public final static String PERSON = "PERSON";//人脸基准照片
    public final static String PASSPORT = "PASSPORT";//护照
    @JsonProperty("url")
    private String url;
    @JsonProperty("uploadId")
    private String uploadId;

    /**
     * adapter类型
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
