/*
 * Holds one guarantor or referrer record as string fields plus two AddressItem values, and is
 * Serializable, so the whole object graph can be written with Java serialization. Nested
 * interfaces hold the accepted upper-case codes for type, gender, marital status, nationality,
 * relation, resident type and mailing address. Several getters return a default when their field
 * is null or empty: a code constant for the enumerated fields, and "0" for the personal and
 * company province and city IDs. Setters store whatever they are given, so a field can still hold
 * null even though its getter never returns null or an empty string.
 */
package com.lorvivan.mall.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class GuarantorReferrerInfo implements Serializable {

    /**
     * Holds the same text as the guarantorReferrerId field's name.
     */
    public static final String GUARANTOR_REFERRER_ID = "guarantorReferrerId";

    /**
     * Constants declared in an interface are implicitly public static final, so each nested
     * interface here only groups the string codes for one field.
     */
    public interface GuarantorReferrerType {
        String GUARANTOR = "GUARANTOR";
        String REFERENCE = "REFERENCE";
    }

    public interface GenderType {
        String MALE = "MALE";
        String FEMALE = "FEMALE";
    }

    public interface MaritalStatus {
        String MARRIED = "MARRIED";//已婚

        String SINGLE = "SINGLE";//单身
    }

    public interface NationalityType {
        String CAMBODIAN = "CAMBODIAN";//柬埔寨

        String OTHER = "OTHER";//其他
    }

    public interface RelationType {
        String SPOUSE = "SPOUSE";//配偶

        String PARENT = "PARENT";//父母

        String RELATIVE = "RELATIVE";//亲戚

        String FRIEND = "FRIEND";//朋友

        String OTHER = "OTHER";//其他
    }

    public interface ResidentType {
        String OWNER = "OWNER";//个人的房子

        String RENTING = "RENTING";//租房子

        String FAMILY_HOUSE = "FAMILY_HOUSE";//家庭房

        String RELATIVE = "RELATIVE";//亲戚

        String OTHER = "OTHER";//其他
    }

    public interface MailingAddress {
        String HOME = "HOME";//家庭

        String OFFICE = "OFFICE";//办公室
    }

    /**
     * Separate from the id field below; each has its own getter and setter, and neither is derived
     * from the other.
     */
    private String guarantorReferrerId;
    /**
     * 商户营业执照号码
     */
    private String businessRegisterNo;

    /**
     * 性别；Male male【MALE】，Female female【FEMALE】
     */
    private String gender;

    /**
     * Sangkat(街道，乡,镇)
     */
    private String sangkat;

    /**
     * House/Room(房号，房间)
     */
    private String houseRoom;

    /**
     * 用户Id
     */
    private String coreClientuserId;

    /**
     * Number ID(身份证号码)
     */
    private String numberId;

    /**
     * 公司省份ID
     */
    private String companyProvinceId;

    /**
     * 公司城市ID
     */
    private String companyCityId;

    /**
     * 公司城区ID
     */
    private String companyCityAreaId;

    /**
     * 类型（REFERENCE，Guarantor）
     */
    private String type;

    /**
     * 关系（与客户的关系）：SPOUSE：配偶；PARENT：父母；RELATIVE：亲戚；FRIEND:朋友；OTHER：其他；
     */
    private String relation;

    /**
     * 办公电话
     */
    private String officePhone;

    /**
     * 住户类型:OWNER：个人的房子；RENTING：租房子;FAMILY_HOUSE：家庭房；RELATIVE：亲戚；OTHER：其他；
     */
    private String typeOfResident;

    private String id;

    /**
     * Village(村)
     */
    private String village;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 省份ID
     */
    private String provinceId;

    /**
     * 城市ID
     */
    private String cityId;

    /**
     * 城区ID
     */
    private String cityAreaId;

    /**
     * 公司Sangkat
     */
    private String companySangkat;

    private String st;

    /**
     * Living since
     */
    private String livingSince;

    /**
     * 公司组
     */
    private String companyGroups;

    /**
     * 家庭电话
     */
    private String homePhone;

    /**
     * 公司名称（en）
     */
    private String companyNameEn;

    /**
     * Group(组，群)
     */
    private String groups;

    /**
     * 出生日期
     */
    private String dateOfBirth;

    /**
     * 名字EN
     */
    private String nameEn;

    /**
     * 公司ST
     */
    private String companySt;

    /**
     * 手机号
     */
    private String mobilePhone;

    /**
     * 国籍:CAMBODIAN:柬埔寨;OTHER:其他;
     * Nationality(国籍)
     */
    private String nationality;

    /**
     * 邮寄地址：HOME:家庭；OFFICE:办公室
     * Mailing address(邮寄地址)
     */
    private String mailingAddress;

    /**
     * 公司村
     */
    private String companyVillage;

    /**
     * 名字KH
     */
    private String nameKh;

    /**
     * 公司房子房号ROOM NO.
     */
    private String companyHouseRoom;

    /**
     * 公司名字KH
     */
    private String companyNameKh;

    /**
     * 婚姻状况:MARRIED:已婚;SINGLE:单身；
     */
    private String maritalStatus;

    /**
     * Serialized together with this object, so AddressItem must implement Serializable. Otherwise
     * writing this object throws NotSerializableException whenever either address is non-null; a
     * null address is written as null without that check.
     */
    private AddressItem address;
    private AddressItem companyAddress;

    public String getGuarantorReferrerId() {
        return guarantorReferrerId;
    }

    public void setGuarantorReferrerId(String guarantorReferrerId) {
        this.guarantorReferrerId = guarantorReferrerId;
    }

    public String getBusinessRegisterNo() {
        return businessRegisterNo;
    }

    public void setBusinessRegisterNo(String businessRegisterNo) {
        this.businessRegisterNo = businessRegisterNo;
    }

    public String getGender() {
        // TextUtils.isEmpty is true for both null and "", so a blank gender reads as MALE. A
        // single space has length 1 and is returned unchanged. The default is never written back
        // to the field.
        if (TextUtils.isEmpty(gender)) {
            return GenderType.MALE;
        }
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSangkat() {
        return sangkat;
    }

    public void setSangkat(String sangkat) {
        this.sangkat = sangkat;
    }

    public String getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(String houseRoom) {
        this.houseRoom = houseRoom;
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

    public String getCompanyProvinceId() {
        // Empty falls back to "0". Example: after setCompanyProvinceId(null), the getter returns
        // "0" while the field stays null.
        if(TextUtils.isEmpty(companyProvinceId)){
            return "0";
        }
        return companyProvinceId;
    }

    public void setCompanyProvinceId(String companyProvinceId) {
        this.companyProvinceId = companyProvinceId;
    }

    public String getCompanyCityId() {
        if(TextUtils.isEmpty(companyCityId)){
            return "0";
        }
        return companyCityId;
    }

    public void setCompanyCityId(String companyCityId) {
        this.companyCityId = companyCityId;
    }

    public String getCompanyCityAreaId() {
        // Unlike the company province and city IDs, this has no fallback and can return null or
        // "".
        return companyCityAreaId;
    }

    public void setCompanyCityAreaId(String companyCityAreaId) {
        this.companyCityAreaId = companyCityAreaId;
    }

    public String getType() {
        // A record whose type was never set counts as GUARANTOR, not REFERENCE.
        if (TextUtils.isEmpty(type)) {
            return GuarantorReferrerType.GUARANTOR;
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelation() {
        // An unset relation reads as OTHER; any non-empty string, even one outside RelationType,
        // is returned as stored.
        if (TextUtils.isEmpty(relation)) {
            return RelationType.OTHER;
        }
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getTypeOfResident() {
        // An unset resident type reads as OTHER, the same default code that relation uses.
        if (TextUtils.isEmpty(typeOfResident)) {
            return ResidentType.OTHER;
        }
        return typeOfResident;
    }

    public void setTypeOfResident(String typeOfResident) {
        this.typeOfResident = typeOfResident;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getProvinceId() {
        // Falls back to "0" like the company IDs; for example, a null or "" provinceId reads as
        // "0".
        if(TextUtils.isEmpty(provinceId)){
            return "0";
        }
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        // An empty city ID also reads as "0", matching provinceId.
        if(TextUtils.isEmpty(cityId)){
            return "0";
        }
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityAreaId() {
        // No fallback here, so this can return null even when getProvinceId and getCityId return
        // "0".
        return cityAreaId;
    }

    public void setCityAreaId(String cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    public String getCompanySangkat() {
        return companySangkat;
    }

    public void setCompanySangkat(String companySangkat) {
        this.companySangkat = companySangkat;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getLivingSince() {
        return livingSince;
    }

    public void setLivingSince(String livingSince) {
        this.livingSince = livingSince;
    }

    public String getCompanyGroups() {
        return companyGroups;
    }

    public void setCompanyGroups(String companyGroups) {
        this.companyGroups = companyGroups;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getCompanyNameEn() {
        return companyNameEn;
    }

    public void setCompanyNameEn(String companyNameEn) {
        this.companyNameEn = companyNameEn;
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

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getCompanySt() {
        return companySt;
    }

    public void setCompanySt(String companySt) {
        this.companySt = companySt;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNationality() {
        // An unset nationality reads as CAMBODIAN, not OTHER.
        if (TextUtils.isEmpty(nationality)) {
            return NationalityType.CAMBODIAN;
        }
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getMailingAddress() {
        // An unset mailing address reads as HOME.
        if (TextUtils.isEmpty(mailingAddress)) {
            return MailingAddress.HOME;
        }
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getCompanyVillage() {
        return companyVillage;
    }

    public void setCompanyVillage(String companyVillage) {
        this.companyVillage = companyVillage;
    }

    public String getNameKh() {
        return nameKh;
    }

    public void setNameKh(String nameKh) {
        this.nameKh = nameKh;
    }

    public String getCompanyHouseRoom() {
        return companyHouseRoom;
    }

    public void setCompanyHouseRoom(String companyHouseRoom) {
        this.companyHouseRoom = companyHouseRoom;
    }

    public String getCompanyNameKh() {
        return companyNameKh;
    }

    public void setCompanyNameKh(String companyNameKh) {
        this.companyNameKh = companyNameKh;
    }

    public String getMaritalStatus() {
        // The fallback is MARRIED rather than SINGLE, so a record with no marital status set reads
        // as married.
        if (TextUtils.isEmpty(maritalStatus)) {
            return MaritalStatus.MARRIED;
        }
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    public AddressItem getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(AddressItem companyAddress) {
        this.companyAddress = companyAddress;
    }
}
