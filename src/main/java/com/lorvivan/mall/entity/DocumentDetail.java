/*
 * Carries the details of one document entry as plain String fields with getters and setters, plus
 * the Y/N values of StatusType for status. Only getPictureId adds behaviour: it replaces a null or
 * empty value with an empty string.
 */
package com.lorvivan.mall.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class DocumentDetail implements Serializable {

    private String key;
    private String type;
    private String status;
    private String uploadTitle;
    private String uploadHint;
    private String htmlEngUrl;
    private String htmlKhUrl;
    private String htmlUrl;
    private String pictureId;
    private String imageUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUploadTitle() {
        return uploadTitle;
    }

    public void setUploadTitle(String uploadTitle) {
        this.uploadTitle = uploadTitle;
    }

    public String getUploadHint() {
        return uploadHint;
    }

    public void setUploadHint(String uploadHint) {
        this.uploadHint = uploadHint;
    }

    public String getHtmlEngUrl() {
        return htmlEngUrl;
    }

    public void setHtmlEngUrl(String htmlEngUrl) {
        this.htmlEngUrl = htmlEngUrl;
    }

    public String getHtmlKhUrl() {
        return htmlKhUrl;
    }

    public void setHtmlKhUrl(String htmlKhUrl) {
        this.htmlKhUrl = htmlKhUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getPictureId() {
        // TextUtils.isEmpty is true for null and for an empty string. The normalized value is
        // written back into the field, so after the first call pictureId stays non-null until
        // setPictureId is called again.
        if (TextUtils.isEmpty(pictureId)) {
            pictureId = "";
        }
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * status is a free String; compare it with these constants using equals.
     */
    public interface StatusType {

        String YES = "Y";

        String NO = "N";
    }
}
