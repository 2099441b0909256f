/*
 * Describes one photo slot with plain fields: a title, a list of hint lines and two image URLs.
 * getHint returns the stored list itself, so changes made through it change this object.
 */
package com.lorvivan.mall.activity.masterCard.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One photo to upload: its title, hint lines, sample picture and the picture shown before upload.
 */
public class PhotoExampleEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * One string per hint line; null when absent.
     */
    private List<String> hint;
    private String sampleImageUrl;
    /**
     * The picture shown before anything is uploaded, kept apart from the sample.
     */
    private String baseImageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getHint() {
        return hint;
    }

    public void setHint(List<String> hint) {
        this.hint = hint;
    }

    public String getSampleImageUrl() {
        return sampleImageUrl;
    }

    public void setSampleImageUrl(String sampleImageUrl) {
        this.sampleImageUrl = sampleImageUrl;
    }

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

}
