/*
 * Groups the data of one KYC submission: a PrepaidKycEntity of details plus two lists of
 * PrepaidPhotoExampleEntity, kept under IdCardPhoto and MySelfPhoto.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.util.List;

public class BaseKycItem implements Serializable {
    private static final long serialVersionUID = 844937302074213258L;
    private PrepaidKycEntity InfoList;

    private List<PrepaidPhotoExampleEntity> IdCardPhoto;

    private List<PrepaidPhotoExampleEntity> MySelfPhoto;


    public PrepaidKycEntity getInfoList() {
        return InfoList;
    }

    /**
     * This setter is named setList yet writes InfoList, the field getInfoList returns; no other
     * method sets that field.
     */
    public void setList(PrepaidKycEntity infoList) {
        InfoList = infoList;
    }


    public List<PrepaidPhotoExampleEntity> getIdCardPhoto() {
        return IdCardPhoto;
    }

    public void setIdCardPhoto(List<PrepaidPhotoExampleEntity> idCardPhoto) {
        IdCardPhoto = idCardPhoto;
    }

    public List<PrepaidPhotoExampleEntity> getMySelfPhoto() {
        return MySelfPhoto;
    }

    public void setMySelfPhoto(List<PrepaidPhotoExampleEntity> mySelfPhoto) {
        MySelfPhoto = mySelfPhoto;
    }
}
