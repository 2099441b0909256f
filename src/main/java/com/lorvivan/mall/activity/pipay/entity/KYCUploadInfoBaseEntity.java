package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The remittance KYC picture page: its header image and the pictures to upload.
 */
public class KYCUploadInfoBaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String image;
    /**
     * Null until set; nothing here defaults it to an empty list.
     */
    private List<PiPaySamplePicturesBean> list;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<PiPaySamplePicturesBean> getList() {
        return list;
    }

    public void setList(List<PiPaySamplePicturesBean> list) {
        this.list = list;
    }

}
