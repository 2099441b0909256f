/*
 * Describes one photo example: a title, a base and a sample image URL, a list of hint texts, and
 * an item value, key and size. Only the first four fields carry JsonProperty; the rest bind
 * through their accessors.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PrepaidPhotoExampleEntity implements Serializable {

    @JsonProperty("title")
    private TitleEntity title;
    public TitleEntity getTitle() {
        return title;
    }

    public void setTitle(TitleEntity title) {
        this.title = title;
    }


    @JsonProperty("baseImageUrl")
    private String baseImageUrl;
    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    @JsonProperty("sampleImageUrl")
    private String sampleImageUrl;
    public String getSampleImageUrl() {
        return sampleImageUrl;
    }

    public void setSampleImageUrl(String sampleImageUrl) {
        this.sampleImageUrl = sampleImageUrl;
    }

    /**
     * Each hint is a TitleEntity; the list is null until set, not empty.
     */
    @JsonProperty("hint")
    private List<TitleEntity> hint;
    public List<TitleEntity> getHint() {
        return hint;
    }

    public void setHint(List<TitleEntity> hint) {
        this.hint = hint;
    }

    /**
     * 其他
     */
    private String itemValue;

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    /**
     * key and itemValue carry no JsonProperty and bind by their accessor names.
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private static final long serialVersionUID = 5211085607010129468L;

    /**
     * Width and height are BigDecimal so fractional sizes are kept exactly; both stay null when
     * not supplied.
     */
    private BigDecimal width;
    private BigDecimal height;

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }
}
