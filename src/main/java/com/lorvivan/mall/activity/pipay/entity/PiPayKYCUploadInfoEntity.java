/*
 * Holds the picture id and the picture url for each of the two KYC uploads, one for the passport
 * and one for the person, as plain serializable strings.
 */
package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;

public class PiPayKYCUploadInfoEntity implements Serializable {

    private static final long serialVersionUID = -6132138579838690468L;

    /**
     * Each id and url is set on its own; nothing here keeps a picture's id and url in step.
     */
    private String passportPictureId;
    private String personPictureId;
    private String passportPictureUrl;
    private String personPictureUrl;

    public String getPassportPictureId() {
        return passportPictureId;
    }

    public void setPassportPictureId(String passportPictureId) {
        this.passportPictureId = passportPictureId;
    }

    public String getPersonPictureId() {
        return personPictureId;
    }

    public void setPersonPictureId(String personPictureId) {
        this.personPictureId = personPictureId;
    }

    public String getPassportPictureUrl() {
        return passportPictureUrl;
    }

    public void setPassportPictureUrl(String passportPictureUrl) {
        this.passportPictureUrl = passportPictureUrl;
    }

    public String getPersonPictureUrl() {
        return personPictureUrl;
    }

    public void setPersonPictureUrl(String personPictureUrl) {
        this.personPictureUrl = personPictureUrl;
    }
}
