/*
 * Holds a borrower's personal, contact, identity-document and address details as a Serializable
 * bean of strings plus one AddressItem. Many getters swap a null or empty field for a fixed
 * default, so callers of those getters never see a blank value. The field itself stays unset, and
 * Java serialization writes that raw field. The nested interfaces collect the string codes these
 * fields hold, and most getter defaults are one of those constants. Fields can be set in any
 * order, and no method depends on another running first.
 */
package com.lorvivan.mall.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null; until a setter
 * runs, each plain getter returns null and each defaulting getter returns its fallback.
 */
public class BorrowerInformation implements Serializable {
    private String id;
    private String nameEn;
    private String nameKh;
    private String nationality;
    private String education;
    private String gender;
    private String dateOfBirth;
    private String numberId;
    private String typeOfResident;
    private String email;
    private String livingWith;
    private String livingSince;
    private String coreClientuserId;
    private String borrowerInformationId;
    private String educationText;
    private String groups;
    private String maritalStatus;
    private String homePhone;
    private String mobilePhone;
    private String roleType;
    private String roleTypeText;
    private String usaNation;
    private String politicalPerson;
    private String uploadFrontId;
    private String uploadFrontUrl;
    private String uploadBackId;
    private String uploadBackUrl;
    private String otherId;
    private String otherUrl;
    private String houseRoom;
    private String issuedBy;
    /**
     * Serializing this object also serializes the referenced AddressItem, so that type must be
     * Serializable, or the field null, or writeObject throws NotSerializableException.
     */
    private AddressItem address;

    public String getBorrowerInformationId() {
        return borrowerInformationId;
    }

    public void setBorrowerInformationId(String borrowerInformationId) {
        this.borrowerInformationId = borrowerInformationId;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case yields "OTHER", equal to
     * EducationType.OTHER. Any other text, even whitespace or an unknown code, passes through
     * unchanged.
     */
    public String getEducation() {
        if(TextUtils.isEmpty(education)) {
            return "OTHER";
        }
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Falls back to "MALE", matching GenderType.MALE, without touching the field, so a later
     * setGender(null) makes this return "MALE" again.
     */
    public String getGender() {
        if (TextUtils.isEmpty(gender)) {
            return "MALE";
        }
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * sangkat, st and village are plain strings kept beside address and the numeric-id fields,
     * with nothing here keeping them consistent with each other.
     */
    private String sangkat;

    public String getSangkat() {
        return sangkat;
    }

    public void setSangkat(String sangkat) {
        this.sangkat = sangkat;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    private String st;

    public String getHouseRoom() {
        return this.houseRoom;
    }

    public void setHouseRoom(String house_room) {
        this.houseRoom = house_room;
    }

    public String getIssuedBy() {
        return this.issuedBy;
    }

    public void setIssuedBy(String issued_by) {
        this.issuedBy = issued_by;
    }

    public String getCoreClientuserId() {
        return coreClientuserId;
    }

    public void setCoreClientuserId(String coreClientuserId) {
        this.coreClientuserId = coreClientuserId;
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    /**
     * An unset role reads as AEON_MEMBER rather than NEW_CUSTOMER. roleTypeText has no default, so
     * it can be null while this returns a value.
     */
    public String getRoleType() {
        if (TextUtils.isEmpty(roleType)) {
            return "AEON_MEMBER";
        }
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getUploadBackId() {
        return this.uploadBackId;
    }

    public void setUploadBackId(String upload_back_id) {
        this.uploadBackId = upload_back_id;
    }

    /**
     * Unlike the other defaulting getters, this one writes the fallback back into the field. A
     * null otherId becomes "" in the object on the first call, which also changes what is later
     * serialized.
     */
    public String getOtherId() {
        if (TextUtils.isEmpty(this.otherId)) {
            this.otherId = "";
        }
        return this.otherId;
    }

    public void setOtherId(String other) {
        this.otherId = other;
    }

    public String getRoleTypeText() {
        return roleTypeText;
    }

    public void setRoleTypeText(String roleTypeText) {
        this.roleTypeText = roleTypeText;
    }

    /**
     * Null or empty maps to ResidentType.OTHER.
     */
    public String getTypeOfResident() {
        if (TextUtils.isEmpty(typeOfResident)) {
            return "OTHER";
        }
        return typeOfResident;
    }

    public void setTypeOfResident(String type_of_resident) {
        this.typeOfResident = type_of_resident;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null or empty maps to LivingWithType.OTHER; livingWithText has no such fallback.
     */
    public String getLivingWith() {
        if (TextUtils.isEmpty(this.livingWith)) {
            return "OTHER";
        }
        return this.livingWith;
    }

    public void setLivingWith(String living_with) {
        this.livingWith = living_with;
    }

    private String village;

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String provinceId;
    private String cityId;

    /**
     * Unset location ids read as "0" instead of null, so Integer.parseInt(getProvinceId()) on a
     * fresh object gives 0 rather than throwing. getCityId, getCommuneId and getVillageId behave
     * the same, while getCityAreaId returns null as is.
     */
    public String getProvinceId() {
        if (TextUtils.isEmpty(this.provinceId)) {
            return "0";
        }
        return this.provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        if (TextUtils.isEmpty(this.cityId)) {
            return "0";
        }
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    private String communeId;

    public String getCommuneId() {
        if (TextUtils.isEmpty(this.communeId)) {
            return "0";
        }
        return communeId;
    }

    public void setCommuneId(String communeId) {
        this.communeId = communeId;
    }

    private String villageId;

    public String getVillageId() {
        if (TextUtils.isEmpty(this.villageId)) {
            return "0";
        }
        return this.villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }


    private String cityAreaId;

    public String getCityAreaId() {
        return cityAreaId;
    }

    public void setCityAreaId(String cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    private String livingWithText;

    public String getLivingWithText() {
        return livingWithText;
    }

    public void setLivingWithText(String livingWithText) {
        this.livingWithText = livingWithText;
    }

    public String getLivingSince() {
        return this.livingSince;
    }

    public void setLivingSince(String living_since) {
        this.livingSince = living_since;
    }

    public String getHomePhone() {
        return this.homePhone;
    }

    public void setHomePhone(String home_phone) {
        this.homePhone = home_phone;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String date_of_birth) {
        this.dateOfBirth = date_of_birth;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String name_en) {
        this.nameEn = name_en;
    }

    public String getEducationText() {
        return educationText;
    }

    public void setEducationText(String educationText) {
        this.educationText = educationText;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobile_phone) {
        this.mobilePhone = mobile_phone;
    }

    /**
     * Null or empty maps to NationalityType.CAMBODIAN, not OTHER.
     */
    public String getNationality() {
        if (TextUtils.isEmpty(nationality)) {
            return "CAMBODIAN";
        }
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNameKh() {
        return nameKh;
    }

    public void setNameKh(String name_kh) {
        this.nameKh = name_kh;
    }

    /**
     * Null or empty maps to MaritalStatus.MARRIED, not SINGLE.
     */
    public String getMaritalStatus() {
        if (TextUtils.isEmpty(maritalStatus)) {
            return "MARRIED";
        }
        return maritalStatus;
    }

    public void setMaritalStatus(String marital_status) {
        this.maritalStatus = marital_status;
    }

    /**
     * Null or empty reads as "N", the same value as StatusType.NO; a stored "Y" or any other text
     * is returned unchanged.
     */
    public String getUsaNation() {
        if (TextUtils.isEmpty(usaNation)) {
            return "N";
        }
        return usaNation;
    }

    public void setUsaNation(String usa_nation) {
        this.usaNation = usa_nation;
    }

    /**
     * Same fallback as getUsaNation: an empty value reads as "N".
     */
    public String getPoliticalPerson() {
        if (TextUtils.isEmpty(politicalPerson)) {
            return "N";
        }
        return politicalPerson;
    }

    public void setPoliticalPerson(String political_person) {
        this.politicalPerson = political_person;
    }

    public String getUploadFrontId() {
        return this.uploadFrontId;
    }

    public void setUploadFrontId(String upload_front_id) {
        this.uploadFrontId = upload_front_id;
    }

    public String getUploadFrontUrl() {
        return this.uploadFrontUrl;
    }

    public void setUploadFrontUrl(String upload_front_url) {
        this.uploadFrontUrl = upload_front_url;
    }

    public String getUploadBackUrl() {
        return this.uploadBackUrl;
    }

    public void setUploadBackUrl(String upload_back_url) {
        this.uploadBackUrl = upload_back_url;
    }


    public String getOtherUrl() {
        return this.otherUrl;
    }

    public void setOtherUrl(String other_url) {
        this.otherUrl = other_url;
    }


    public AddressItem getAddress() {
        return address;
    }


    public void setAddress(AddressItem address) {
        this.address = address;
    }

    /**
     * Fields declared in an interface are implicitly public static final, so each nested interface
     * here is just a holder of compile-time String constants.
     */
    public interface RoleType {
        String  NEW_CUSTOMER       = "NEW_CUSTOMER",
                AEON_MEMBER        = "AEON_MEMBER",
                AEON_CARD_HOLDER   = "AEON_CARD_HOLDER";

    }

    /**
     * getUsaNation and getPoliticalPerson default to the same "N" as NO.
     */
    public interface StatusType {
        String YES = "Y";
        String NO = "N";
    }

    /**
     * getMaritalStatus falls back to MARRIED.
     */
    public interface MaritalStatus {
        String  SINGLE = "SINGLE",MARRIED = "MARRIED";
    }

    /**
     * Only CAMBODIAN serves as a getter fallback; OTHER must be set explicitly.
     */
    public interface NationalityType {
        String OTHER = "OTHER",CAMBODIAN = "CAMBODIAN";
    }

    /**
     * OTHER is what getLivingWith returns when livingWith is empty.
     */
    public interface LivingWithType {
        String
                ALONE = "ALONE",
                RELATIVE = "RELATIVE",
                FRIEND = "FRIEND",
                PARENTS = "PARENTS",
                SPOUSE = "SPOUSE",
                OTHER = "OTHER";
    }

    /**
     * OTHER is what getTypeOfResident returns when typeOfResident is empty.
     */
    public interface ResidentType {
        String
                OTHER = "OTHER",
                OWNER = "OWNER",
                RENTING = "RENTING",
                FAMILY_HOUSE = "FAMILY_HOUSE",
                RELATIVE = "RELATIVE";
    }

    /**
     * OTHER is what getEducation returns when education is empty.
     */
    public interface EducationType {
        String
                OTHER = "OTHER",
                SECONDARY_SCHOOL = "SECONDARY_SCHOOL",
                HIGH_SCHOOL = "HIGH_SCHOOL",
                UNIVERSITY = "UNIVERSITY";
    }
    /**
     * MALE is getGender's fallback; FEMALE is only ever set explicitly.
     */
    public interface GenderType {
        String
                FEMALE = "FEMALE",
                MALE = "MALE";
    }

}
