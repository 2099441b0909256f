/*
 * Holds the personal and document details of a Bongloy order applicant as plain strings. These are
 * the order link, full and split name, gender, nationality, passport, birth data, contact,
 * address, occupation and verification code, plus ids and in some cases urls of uploaded pictures.
 * Every field has a plain getter and setter. Nothing is validated, formatted or derived: name is
 * not built from firstName and lastName, and an id is not resolved into its url. All fields start
 * as null.
 */
package com.lorvivan.mall.bean.bongloy;

public class UserInfoBean {
    /**
     * The record's own id. It is separate from the order id below, and neither is derived from the
     * other.
     */
    private String id;
    private String coreBongloyOrderId;
    /**
     * Stored independently of firstName and lastName, so updating one does not change the others.
     */
    private String name;
    private String firstName;
    private String lastName;
    private String gender;
    private String nationalityCode;
    private String passportId;
    /**
     * Kept as text with no date format enforced here. The same holds for certificateValidity.
     */
    private String birthday;
    private String birthplace;
    private String phone;
    private String country;
    /**
     * A verification code carried as a string; nothing in this class checks it.
     */
    private String verifycode;
    private String certificateValidity;
    private String email;
    private String currentAddress;
    private String occupation;
    /**
     * Each picture is referenced by an id. Passport, visa and person pictures also have a url
     * field, and the two values of each pair are set separately.
     */
    private String passportPictureId;
    private String passportPictureUrl;
    private String visaPictureId;
    private String visaPictureUrl;
    /**
     * Has an id but no matching url field. The same is true of signPictureId.
     */
    private String papPictureId;
    private String personPictureId;
    private String personPictureUrl;
    private String signPictureId;

    /**
     * Each getter returns the stored field as it is, null if its setter was never called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoreBongloyOrderId() {
        return coreBongloyOrderId;
    }

    public void setCoreBongloyOrderId(String coreBongloyOrderId) {
        this.coreBongloyOrderId = coreBongloyOrderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getCertificateValidity() {
        return certificateValidity;
    }

    public void setCertificateValidity(String certificateValidity) {
        this.certificateValidity = certificateValidity;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPassportPictureId() {
        return passportPictureId;
    }

    public void setPassportPictureId(String passportPictureId) {
        this.passportPictureId = passportPictureId;
    }

    public String getPassportPictureUrl() {
        return passportPictureUrl;
    }

    public void setPassportPictureUrl(String passportPictureUrl) {
        this.passportPictureUrl = passportPictureUrl;
    }

    public String getVisaPictureId() {
        return visaPictureId;
    }

    public void setVisaPictureId(String visaPictureId) {
        this.visaPictureId = visaPictureId;
    }

    public String getVisaPictureUrl() {
        return visaPictureUrl;
    }

    public void setVisaPictureUrl(String visaPictureUrl) {
        this.visaPictureUrl = visaPictureUrl;
    }

    public String getPapPictureId() {
        return papPictureId;
    }

    public void setPapPictureId(String papPictureId) {
        this.papPictureId = papPictureId;
    }

    public String getPersonPictureId() {
        return personPictureId;
    }

    public void setPersonPictureId(String personPictureId) {
        this.personPictureId = personPictureId;
    }

    public String getPersonPictureUrl() {
        return personPictureUrl;
    }

    public void setPersonPictureUrl(String personPictureUrl) {
        this.personPictureUrl = personPictureUrl;
    }

    public String getSignPictureId() {
        return signPictureId;
    }

    public void setSignPictureId(String signPictureId) {
        this.signPictureId = signPictureId;
    }
}
