/*
 * A plain holder of a channel's id, display name and image. There are no checks or defaults, so
 * absent fields are null.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * Overseas shopping channel (id TAOBAO / ALIBABA, display name and icon).
 */
public class HaiTaoChannelEntity implements Serializable {
    /**
     * The channel key; compare it by exact text.
     */
    private String id;
    private String cnName;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
