/*
 * Serializable bean for an image verification step: a big image and a small image, each with a
 * width and a height, stored as plain strings and separately as Base64 strings, plus a vertical
 * position and an image code ID. No method checks or derives anything, and every value passes
 * through unchanged. Sizes are boxed Integers, so each can stay null when absent.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;

public class SMSImageVerify implements Serializable {
    /**
     * A fixed ID stops Java serialization from computing one from the class shape; changing fields
     * can still make older serialized data unreadable.
     */
    private static final long serialVersionUID = 3994725720552655482L;

    /**
     * Boxed, so unboxing a null posY into an int throws NullPointerException.
     */
    private Integer posY;
    private Integer smallHeight;
    private String smallImage;
    private Integer smallWidth;
    private String bigImage;
    private Integer bigWidth;
    private Integer bigHeight;

    /**
     * Kept apart from smallImage and bigImage; setting one form never fills the other.
     */
    private String smallImageBase64;
    private String bigImageBase64;
    private String imageCodeId;


    public Integer getPosY() {
        return posY;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    public Integer getSmallHeight() {
        return smallHeight;
    }

    public void setSmallHeight(Integer smallHeight) {
        this.smallHeight = smallHeight;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public Integer getSmallWidth() {
        return smallWidth;
    }

    public void setSmallWidth(Integer smallWidth) {
        this.smallWidth = smallWidth;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getBigImageBase64() {
        return bigImageBase64;
    }

    public void setBigImageBase64(String bigImageBase64) {
        this.bigImageBase64 = bigImageBase64;
    }

    public Integer getBigWidth() {
        return bigWidth;
    }

    public void setBigWidth(Integer bigWidth) {
        this.bigWidth = bigWidth;
    }

    public Integer getBigHeight() {
        return bigHeight;
    }

    public void setBigHeight(Integer bigHeight) {
        this.bigHeight = bigHeight;
    }

    public String getSmallImageBase64() {
        return smallImageBase64;
    }

    public void setSmallImageBase64(String smallImageBase64) {
        this.smallImageBase64 = smallImageBase64;
    }

    public String getImageCodeId() {
        return imageCodeId;
    }

    public void setImageCodeId(String imageCodeId) {
        this.imageCodeId = imageCodeId;
    }
}
