/*
 * Holds a person's employment record: address parts, company, position, income and contact
 * details, all as Strings apart from the nested AddressItem. Several getters fill in a fallback
 * when the stored value is null or empty. The four location ids return "0", and contactTime,
 * companyStatus, workingCondition and position return a default constant from the nested
 * interfaces. These fallbacks are computed on each call and never written back, so the field
 * itself stays null or empty and only reads through the getters see the default. The nested
 * interfaces list the string codes the coded fields take.
 */
package com.lorvivan.mall.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class EmploymentInformation implements Serializable {

    private String sangkat;
    private String houseRoom;
    private String village;
    /**
     * Income and salary values are Strings; nothing here parses them, so a caller doing arithmetic
     * must handle non-numeric or empty text itself.
     */
    private String totalIncome;
    private String st;
    private String salaryDate;
    private String department;
    private String basicSalary;
    private String groups;
    private String officePhone;
    private String otherIncome;
    private String id;
    private String email;
    private String provinceId;
    private String communeId;
    private String villageId;
    private String contactTime;
    private String companyStatus;
    private String workingCondition;
    private String workSince;
    private String position;
    /**
     * companyNameEn and companyNameKh are separate fields; neither falls back to the other when
     * empty.
     */
    private String companyNameEn;
    private String companyNameKh;
    private String businessRegisterNo;
    private String cityId;
    /**
     * Unlike provinceId, cityId, communeId and villageId, cityAreaId has no "0" fallback, so its
     * getter can return null.
     */
    private String cityAreaId;

    /**
     * Java serialization of this object also serializes address, so a non-null AddressItem must
     * itself be serializable or writing fails with NotSerializableException.
     */
    private AddressItem address;
    private String coreClientuserId;
    private String companyStatusText;
    private String employmentInformationId;

    public String getEmploymentInformationId() {
        return employmentInformationId;
    }

    public void setEmploymentInformationId(String employmentInformationId) {
        this.employmentInformationId = employmentInformationId;
    }

    public String getBusinessRegisterNo() {
        return businessRegisterNo;
    }

    public void setBusinessRegisterNo(String businessRegisterNo) {
        this.businessRegisterNo = businessRegisterNo;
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

    public String getCompanyStatusText() {
        return companyStatusText;
    }

    public void setCompanyStatusText(String companyStatusText) {
        this.companyStatusText = companyStatusText;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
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
        // A null or empty id yields the string "0" rather than null. For example, after
        // setProvinceId("") this returns "0", and the field itself is left unchanged.
        if(TextUtils.isEmpty(provinceId)){
            return "0";
        }
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        if(TextUtils.isEmpty(cityId)){
            return "0";
        }
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCommuneId() {
        if(TextUtils.isEmpty(communeId)){
            return "0";
        }
        return communeId;
    }

    public void setCommuneId(String communeId) {
        this.communeId = communeId;
    }

    public String getVillageId() {
        if(TextUtils.isEmpty(villageId)){
            return "0";
        }
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getCityAreaId() {
        return cityAreaId;
    }

    public void setCityAreaId(String cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    public String getSalaryDate() {
        return salaryDate;
    }

    public void setSalaryDate(String salaryDate) {
        this.salaryDate = salaryDate;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getContactTime() {
        // Defaults to ContactTimeType.AM when unset, so a record with no contact time reads the
        // same as one that chose AM.
        if(TextUtils.isEmpty(contactTime)){
            return ContactTimeType.AM;
        }
        return contactTime;
    }

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
    }

    public String getCompanyNameEn() {
        return companyNameEn;
    }

    public void setCompanyNameEn(String companyNameEn) {
        this.companyNameEn = companyNameEn;
    }

    public String getCompanyStatus() {
        // An unset company status reads as CompanyStatusType.OTHER; through this getter, callers
        // cannot tell it apart from an explicit OTHER.
        if(TextUtils.isEmpty(companyStatus)){
            return CompanyStatusType.OTHER;
        }

        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getWorkingCondition() {
        // Falls back to WorkingConditionType.PERMANENT when the field is null or empty.
        if(TextUtils.isEmpty(workingCondition)){
            return WorkingConditionType.PERMANENT;
        }

        return workingCondition;
    }

    public void setWorkingCondition(String workingCondition) {
        this.workingCondition = workingCondition;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getOtherIncome() {
        return otherIncome;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getBasicSalary() {
        return basicSalary;
    }

    public void setBasicSalary(String basicSalary) {
        this.basicSalary = basicSalary;
    }

    public String getWorkSince() {
        return workSince;
    }

    public void setWorkSince(String workSince) {
        this.workSince = workSince;
    }

    public String getPosition() {
        // Falls back to PositionType.PART_TIME. That string equals WorkingConditionType.PART_TIME,
        // so a bare "PART_TIME" does not by itself say which field it came from.
        if(TextUtils.isEmpty(position)){
            return PositionType.PART_TIME;
        }
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanyNameKh() {
        return companyNameKh;
    }

    public void setCompanyNameKh(String companyNameKh) {
        this.companyNameKh = companyNameKh;
    }

    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    /**
     * String codes for position; getPosition returns PART_TIME when the field is empty.
     */
    public interface PositionType {
        String PART_TIME = "PART_TIME";
        String STAFF_UP = "STAFF_UP";
        String MANAGER_UP = "MANAGER_UP";
        String DIRECTOR_UP = "DIRECTOR_UP";
    }

    public interface WorkingConditionType {
        String PERMANENT = "PERMANENT";
        String PART_TIME = "PART_TIME";

    }

    /**
     * Codes for companyStatus; getCompanyStatus falls back to OTHER when the field is empty.
     */
    public interface CompanyStatusType {
        String PRIVATE_COMPANY_50_STAFFS_UP = "PRIVATE_COMPANY_50_STAFFS_UP";
        String PRIVATE_COMPANY_LESS_50_STAFFS = "PRIVATE_COMPANY_LESS_50_STAFFS";
        String LISTED_COMPANY = "LISTED_COMPANY";
        String STATE_ENTERPRISE = "STATE_ENTERPRISE";
        String FACTORY = "FACTORY";
        String GOVERNMENT_OFFICER = "GOVERNMENT_OFFICER";
        String NGO = "NGO";
        String AGRICULTURE = "AGRICULTURE";
        String SELF_EMPLOYMENT = "SELF_EMPLOYMENT";
        String BUSINESS_OWNER = "BUSINESS_OWNER";
        String SPECIALIST = "SPECIALIST";
        String OTHER = "OTHER";
    }

    public interface ContactTimeType {
        String AM = "AM";
        String PM = "PM";
    }
}
