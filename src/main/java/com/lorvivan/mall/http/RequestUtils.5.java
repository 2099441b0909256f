package com.lorvivan.mall.http;
import android.text.TextUtils;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.entity.DocumentDetail;
import com.lorvivan.mall.entity.GuarantorReferrerInfo;
import java.util.List;
import java.util.Map;

public class RequestUtils {

    /**
     * Updates employment details. contactTime, position, workingCondition and companyStatus are
     * sent only when non-empty. Every other string is sent as given, including null or empty
     * values. The four location ids are ints, so they are always present and use addParameter.
     */
    public static void aeonkycModifyEmployment(String employmentInformationId,
                                               String companyNameEn,
                                               String companyNameKh,
                                               String businessRegisterNo,
                                               int provinceId,
                                               int cityId,
                                               int communeId,
                                               int villageId,
                                               String sangkat,
                                               String village,
                                               String groups,
                                               String st,
                                               String houseRoom,
                                               String officePhone,
                                               String contactTime,
                                               String position,
                                               String workingCondition,
                                               String department,
                                               String email,
                                               String workSince,
                                               String companyStatus,
                                               String companyStatusText,
                                               String basicSalary,
                                               String otherIncome,
                                               String totalIncome,
                                               String salaryDate,
                                               HttpCallBack httpCallBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyEmployment));
        commonParams.addBodyParameter("employmentinformationId", employmentInformationId);
        commonParams.addBodyParameter("companyNameEn", companyNameEn);
        commonParams.addBodyParameter("companyNameKh", companyNameKh);
        commonParams.addBodyParameter("businessRegisterNo", businessRegisterNo);
        // The location ids are ints and cannot be empty, so they are added without a check.
        commonParams.addParameter("provinceId", provinceId);
        commonParams.addParameter("cityId", cityId);
        commonParams.addParameter("communeId", communeId);
        commonParams.addParameter("villageId", villageId);
        commonParams.addBodyParameter("sangkat", sangkat);
        commonParams.addBodyParameter("village", village);
        commonParams.addBodyParameter("groups", groups);
        commonParams.addBodyParameter("st", st);
        commonParams.addBodyParameter("houseRoom", houseRoom);
        commonParams.addBodyParameter("officePhone", officePhone);
        // When this is blank, the field is left out of the body entirely rather than sent empty.
        if (!TextUtils.isEmpty(contactTime)) {
            commonParams.addBodyParameter("contactTime", contactTime);
        }
        if (!TextUtils.isEmpty(position)) {
            commonParams.addBodyParameter("position", position);
        }
        if (!TextUtils.isEmpty(workingCondition)) {
            commonParams.addBodyParameter("workingCondition", workingCondition);
        }
        commonParams.addBodyParameter("department", department);
        commonParams.addBodyParameter("email", email);
        commonParams.addBodyParameter("workSince", workSince);
        if (!TextUtils.isEmpty(companyStatus)) {
            commonParams.addBodyParameter("companyStatus", companyStatus);
        }
        commonParams.addBodyParameter("companyStatusText", companyStatusText);
        commonParams.addBodyParameter("basicSalary", basicSalary);
        commonParams.addBodyParameter("otherIncome", otherIncome);
        commonParams.addBodyParameter("totalIncome", totalIncome);
        commonParams.addBodyParameter("salaryDate", salaryDate);

        // The body has to be serialised after the last parameter is added, or the later fields are
        // missing from the JSON.
        commonParams.setBodyContent(commonParams.toJSONString());
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycQueryEmploymentById(String employmentInformationId, HttpCallBack httpCallBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryEmploymentById));
        commonParams.addBodyParameter("employmentInformationId", employmentInformationId);
        commonParams.setBodyContent(commonParams.toJSONString());
        // Tells the callback to read its result from the "data" field of the response.
        httpCallBack.setObjKey("data");
        // For GET calls the request goes out as commonParams.toString() rather than the JSON body,
        // so the parameters have to be in place before this line.
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryEmploymentByUser(HttpCallBack httpCallBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryEmploymentByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Adds a bank transaction record. All fields are sent as given, with no emptiness checks.
     */
    public static void aeonkycAddBankTransaction(String bankTransactionStatus,
                                                 String loanFrom,
                                                 String balance,
                                                 String purpose,
                                                 String monthlyPayment,
                                                 String endOfPayment,
                                                 HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddBankTransaction));
        commonParams.addBodyParameter("bankTransactionStatus", bankTransactionStatus);
        commonParams.addBodyParameter("loanFrom", loanFrom);
        commonParams.addBodyParameter("balance", balance);
        commonParams.addBodyParameter("purpose", purpose);
        commonParams.addBodyParameter("monthlyPayment", monthlyPayment);
        commonParams.addBodyParameter("endOfPayment", endOfPayment);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    /**
     * Updates the record named by bankTransactionId. Every field is sent as given, so empty values
     * are sent rather than left out. No result key is set on the callback here, unlike the add
     * call.
     */
    public static void aeonkycModifyBankTransaction(String bankTransactionId,
                                                    String bankTransactionStatus,
                                                    String loanFrom,
                                                    String balance,
                                                    String purpose,
                                                    String monthlyPayment,
                                                    String endOfPayment,
                                                    HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyBankTransaction));
        commonParams.addBodyParameter("bankTransactionId", bankTransactionId);
        commonParams.addBodyParameter("bankTransactionStatus", bankTransactionStatus);
        commonParams.addBodyParameter("loanFrom", loanFrom);
        commonParams.addBodyParameter("balance", balance);
        commonParams.addBodyParameter("purpose", purpose);
        commonParams.addBodyParameter("monthlyPayment", monthlyPayment);
        commonParams.addBodyParameter("endOfPayment", endOfPayment);
        commonParams.setBodyContent(commonParams.toJSONString());
        // No setObjKey call before this line, so the callback gets the response without the "data"
        // key being set.
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycQueryBankTransactionById(String bankTransactionId,
                                                       HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryBankTransactionById));
        commonParams.addBodyParameter("bankTransactionId", bankTransactionId);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryBankTransactionByUser(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryBankTransactionByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Sends one body field for each entry in children. The list must not be null, because the
     * for-each loop would throw.
     */
    public static void aeonkycAddKycDocuments(List<DocumentDetail> children, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddKycDocuments));
        commonParams.setBodyContent(commonParams.toJSONString());
        // Each document adds a body field named by its own key, holding its picture id. Two
        // documents with the same key collide on one name. An empty list adds no document fields.
        for(DocumentDetail documentDetail : children) {
            commonParams.addBodyParameter(documentDetail.getKey(), documentDetail.getPictureId());
        }
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    /**
     * Sends the document id followed by one field per document. children must not be null.
     */
    public static void aeonkycModifyKycDocuments(String kycDocumentsId, List<DocumentDetail> children, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyKycDocuments));
        commonParams.addBodyParameter("kycDocumentsId", kycDocumentsId);
        // Document keys come from the data, not from fixed names here. A key equal to
        // "kycDocumentsId" would collide with the id added just above.
        for(DocumentDetail documentDetail : children) {
            commonParams.addBodyParameter(documentDetail.getKey(), documentDetail.getPictureId());
        }
        // The body is serialised only after the id and all document fields are added, so the JSON
        // holds all of them.
        commonParams.setBodyContent(commonParams.toJSONString());
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycQueryKycDocumentsById(String kycDocumentsId, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryKycDocumentsById));
        commonParams.addBodyParameter("kycDocumentsId", kycDocumentsId);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryKycDocumentsByUser(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryKycDocumentsByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Adds a guarantor with all nine fields sent as given. None of them is checked for emptiness.
     */
    public static void aeonkycAddGuarantor(String numberId,
                                           String type,
                                           String relation,
                                           String gender,
                                           String nameEn,
                                           String nameKh,
                                           String nationality,
                                           String dateOfBirth,
                                           String maritalStatus,
                                           HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddGuarantor));
        commonParams.addBodyParameter("numberId", numberId);
        commonParams.addBodyParameter("type", type);
        commonParams.addBodyParameter("relation", relation);
        commonParams.addBodyParameter("gender", gender);
        commonParams.addBodyParameter("nameEn", nameEn);
        commonParams.addBodyParameter("nameKh", nameKh);
        commonParams.addBodyParameter("nationality", nationality);
        commonParams.addBodyParameter("dateOfBirth", dateOfBirth);
        commonParams.addBodyParameter("maritalStatus", maritalStatus);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycModifyGuarantor(GuarantorReferrerInfo guarantorReferrerInfo, HttpCallBack httpCallBack){
        // Integer.parseInt throws NumberFormatException if any of the four province or city
        // getters returns null, an empty string or non-numeric text, so the request is never
        // built. Callers must make sure those ids hold digits before calling this overload.
        aeonkycModifyGuarantor(guarantorReferrerInfo.getId(),
                guarantorReferrerInfo.getType(),
                guarantorReferrerInfo.getNumberId(),
                guarantorReferrerInfo.getRelation(),
                guarantorReferrerInfo.getGender(),
                guarantorReferrerInfo.getNameEn(),
                guarantorReferrerInfo.getNameKh(),
                guarantorReferrerInfo.getNationality(),
                guarantorReferrerInfo.getDateOfBirth(),
                guarantorReferrerInfo.getMaritalStatus(),
                Integer.parseInt(guarantorReferrerInfo.getProvinceId()),
                Integer.parseInt(guarantorReferrerInfo.getCityId()),
                guarantorReferrerInfo.getSangkat(),
                guarantorReferrerInfo.getVillage(),
                guarantorReferrerInfo.getGroups(),
                guarantorReferrerInfo.getSt(),
                guarantorReferrerInfo.getHouseRoom(),
                guarantorReferrerInfo.getMobilePhone(),
                guarantorReferrerInfo.getHomePhone(),
                guarantorReferrerInfo.getEmail(),
                guarantorReferrerInfo.getTypeOfResident(),
                guarantorReferrerInfo.getLivingSince(),
                Integer.parseInt(guarantorReferrerInfo.getCompanyProvinceId()),
                Integer.parseInt(guarantorReferrerInfo.getCompanyCityId()),
                guarantorReferrerInfo.getCompanyNameEn(),
                guarantorReferrerInfo.getCompanyNameKh(),
                guarantorReferrerInfo.getBusinessRegisterNo(),
                guarantorReferrerInfo.getOfficePhone(),
                guarantorReferrerInfo.getCompanySangkat(),
                guarantorReferrerInfo.getCompanyVillage(),
                guarantorReferrerInfo.getCompanyGroups(),
                guarantorReferrerInfo.getCompanySt(),
                guarantorReferrerInfo.getCompanyHouseRoom(),
                guarantorReferrerInfo.getMailingAddress(),
                httpCallBack);
    }

    /**
     * Optional text fields (type, relation, gender, nationality, maritalStatus, typeOfResident,
     * mailingAddress) are left out when empty. All other fields are always sent, even when null.
     * The int ids go through addParameter, not addBodyParameter, so they are stored apart from the
     * string body fields.
     */
    public static void aeonkycModifyGuarantor(String guarantorReferrerId,
                                              String type,
                                              String numberId,
                                              String relation,
                                              String gender,
                                              String nameEn,
                                              String nameKh,
                                              String nationality,
                                              String dateOfBirth,
                                              String maritalStatus,
                                              int provinceId,
                                              int cityId,
                                              String sangkat,
                                              String village,
                                              String groups,
                                              String st,
                                              String houseRoom,
                                              String mobilePhone,
                                              String homePhone,
                                              String email,
                                              String typeOfResident,
                                              String livingSince,
                                              int companyProvinceId,
                                              int companyCityId,
                                              String companyNameEn,
                                              String companyNameKh,
                                              String businessRegisterNo,
                                              String officePhone,
                                              String companySangkat,
                                              String companyVillage,
                                              String companyGroups,
                                              String companySt,
                                              String companyHouseRoom,
                                              String mailingAddress,
                                              HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyGuarantor));
        commonParams.addBodyParameter("guarantorReferrerId", guarantorReferrerId);
        commonParams.addBodyParameter("numberId", numberId);
        if (!TextUtils.isEmpty(type)) {
            commonParams.addBodyParameter("type", type);
        }
        if (!TextUtils.isEmpty(relation)) {
            commonParams.addBodyParameter("relation", relation);
        }
        if (!TextUtils.isEmpty(gender)) {
            commonParams.addBodyParameter("gender", gender);
        }
        commonParams.addBodyParameter("nameEn", nameEn);
        commonParams.addBodyParameter("nameKh", nameKh);
        if (!TextUtils.isEmpty(nationality)) {
            commonParams.addBodyParameter("nationality", nationality);
        }
        commonParams.addBodyParameter("dateOfBirth", dateOfBirth);
        if (!TextUtils.isEmpty(maritalStatus)) {
            commonParams.addBodyParameter("maritalStatus", maritalStatus);
        }
        // Numeric ids use addParameter, while strings use addBodyParameter. Which one is used
        // decides how CommonParams stores the value, so keep each field on its current method.
        commonParams.addParameter("provinceId", provinceId);
        commonParams.addParameter("cityId", cityId);
        commonParams.addBodyParameter("sangkat", sangkat);
        commonParams.addBodyParameter("village", village);
        commonParams.addBodyParameter("groups", groups);
        commonParams.addBodyParameter("st", st);
        commonParams.addBodyParameter("houseRoom", houseRoom);
        commonParams.addBodyParameter("mobilePhone", mobilePhone);
        commonParams.addBodyParameter("homePhone", homePhone);
        commonParams.addBodyParameter("email", email);
        if (!TextUtils.isEmpty(typeOfResident)) {
            commonParams.addBodyParameter("typeOfResident", typeOfResident);
        }
        commonParams.addBodyParameter("livingSince", livingSince);
        commonParams.addParameter("companyProvinceId", companyProvinceId);
        commonParams.addParameter("companyCityId", companyCityId);
        commonParams.addBodyParameter("companyNameEn", companyNameEn);
        commonParams.addBodyParameter("companyNameKh", companyNameKh);
        commonParams.addBodyParameter("businessRegisterNo", businessRegisterNo);
        commonParams.addBodyParameter("officePhone", officePhone);
        commonParams.addBodyParameter("companySangkat", companySangkat);
        commonParams.addBodyParameter("companyVillage", companyVillage);
        commonParams.addBodyParameter("companyGroups", companyGroups);
        commonParams.addBodyParameter("companySt", companySt);
        commonParams.addBodyParameter("companyHouseRoom", companyHouseRoom);
        if (!TextUtils.isEmpty(mailingAddress)) {
            commonParams.addBodyParameter("mailingAddress", mailingAddress);
        }
        commonParams.setBodyContent(commonParams.toJSONString());
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    /**
     * The id is sent under the name "guarantorReferrerId", the same key the modify call uses.
     */
    public static void aeonkycQueryGuarantorById(String id, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryGuarantorById));
        commonParams.addBodyParameter("guarantorReferrerId", id);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryGuarantorByUser(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryGuarantorByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * showLoading is passed through to RequestHelper, which lets the caller decide whether the
     * loading indicator is shown, unlike the other queries here that always pass true.
     */
    public static void aeonkycQueryInstallmentRepayment(boolean showLoading, String downPaymentAmount, String prepareId, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryInstallmentRepayment));
        commonParams.addBodyParameter("downPaymentAmount", downPaymentAmount);
        commonParams.addBodyParameter("prepareId", prepareId);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(showLoading, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryInstallmentStatus(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryInstallmentStatus));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryInstallmentRepaymentText(HttpCallBack httpCallBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryInstallmentRepaymentText));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Does nothing when the token is null or empty, and the callback is never invoked in that
     * case. Callers must not wait on it for a result.
     */
    public static void firebaseUserSet(String deviceToken, HttpCallBack httpCallBack){
        if (!TextUtils.isEmpty(deviceToken)) {
            CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.firebaseUserSet));
            commonParams.addBodyParameter("deviceToken", deviceToken);
            commonParams.setBodyContent(commonParams.toJSONString());
            httpCallBack.setObjKey("data");
            // The first argument is false here, unlike most user-facing calls in this class, so
            // this request does not ask RequestHelper for the loading flag.
            RequestHelper.sendPost(false, commonParams, httpCallBack);
        }
    }

    /**
     * Sends the device token as given, with no emptiness check, unlike firebaseUserSet.
     */
    public static void firebaseUserLogout(String deviceToken, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.firebaseUserLogout));
        commonParams.addBodyParameter("deviceToken", deviceToken);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(false, commonParams, httpCallBack);
    }

    /**
     * Builds exactly the same request as firebaseUserLogout, including the false flag passed to
     * sendPost.
     */
    public static void firebaseUserLogoutWithLoading(String deviceToken, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.firebaseUserLogout));
        commonParams.addBodyParameter("deviceToken", deviceToken);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(false, commonParams, httpCallBack);
    }

    public static void bongloyCollaborativerelationUrl(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyCollaborativerelationUrl));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * type selects which page the server returns. It is sent as given, even when null.
     */
    public static void bongloyHtmlUrl(String type, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyHtmlUrl));
        commonParams.addBodyParameter("type", type);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyQueryPrepaidCardText(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryPrepaidCardText));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * type is sent as given. Its accepted values are set by the server.
     */
    public static void bongloyQuerySamplePictures(String type, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQuerySamplePictures));
        commonParams.addBodyParameter("type", type);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyQueryCardInformationText(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryCardInformationText));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyOpenCardHtml(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOpenCardHtml));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyQueryCardInformation(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryCardInformation));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyAddInfo(UserInfoBean userInfo, HttpCallBack httpCallBack){
        // Passes null for the income map, so this overload never sends any income fields.
        bongloyAddInfo(userInfo.getId(),
                userInfo.getName(),
                userInfo.getFirstName(),
                userInfo.getGender(),
                userInfo.getLastName(),
                userInfo.getNationalityCode(),
                userInfo.getPassportId(),
                userInfo.getBirthday(),
                userInfo.getBirthplace(),
                userInfo.getCertificateValidity(),
                userInfo.getPhone(),
                userInfo.getCountry(),
                userInfo.getVerifycode(),
                userInfo.getPassportPictureId(),
                userInfo.getVisaPictureId(),
                userInfo.getPapPictureId(),
                userInfo.getPersonPictureId(),
                userInfo.getSignPictureId(),
                userInfo.getOccupation(),
                null,
                userInfo.getEmail(),
                userInfo.getCurrentAddress(),
                httpCallBack);
    }

    /**
     * Same as the overload above, but the caller's map is passed through as extra income fields.
     * Every entry is added to the body under its own key.
     */
    public static void bongloyAddInfo(UserInfoBean userInfo, Map<String, String> map, HttpCallBack httpCallBack){
        bongloyAddInfo(userInfo.getId(),
                userInfo.getName(),
                userInfo.getFirstName(),
                userInfo.getGender(),
                userInfo.getLastName(),
                userInfo.getNationalityCode(),
                userInfo.getPassportId(),
                userInfo.getBirthday(),
                userInfo.getBirthplace(),
                userInfo.getCertificateValidity(),
                userInfo.getPhone(),
                userInfo.getCountry(),
                userInfo.getVerifycode(),
                userInfo.getPassportPictureId(),
                userInfo.getVisaPictureId(),
                userInfo.getPapPictureId(),
                userInfo.getPersonPictureId(),
                userInfo.getSignPictureId(),
                userInfo.getOccupation(),
                map,
                userInfo.getEmail(),
                userInfo.getCurrentAddress(),
                httpCallBack);
    }

    /**
     * Builds the user info request. Almost every field is sent only when it is non-empty, so a
     * blank value leaves the field out instead of clearing it on the server. passportId is the
     * exception: it is always added, even when null or empty.
     */
    public static void bongloyAddInfo(String id,
                                      String name,
                                      String firstName,
                                      String gender,
                                      String lastName,
                                      String nationalityCode,
                                      String passportId,
                                      String birthday,
                                      String birthplace,
                                      String certificateValidity,
                                      String phone,
                                      String country,
                                      String verifycode,
                                      String passportPictureId,
                                      String visaPictureId,
                                      String papPictureId,
                                      String personPictureId,
                                      String signPictureId,
                                      String profession,
                                      Map<String, String> annualIncome,
                                      String email,
                                      String currentAddress,
                                      HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyAddInfo));
        if (!TextUtils.isEmpty(id)) {
            commonParams.addBodyParameter("id", id);
        }
        if (!TextUtils.isEmpty(name)) {
            commonParams.addBodyParameter("name", name);
        }
        if (!TextUtils.isEmpty(firstName)) {
            commonParams.addBodyParameter("firstName", firstName);
        }
        if (!TextUtils.isEmpty(nationalityCode)) {
            commonParams.addBodyParameter("nationalityCode", nationalityCode);
        }
        if (!TextUtils.isEmpty(gender)) {
            commonParams.addBodyParameter("gender", gender);
        }
        if (!TextUtils.isEmpty(lastName)) {
            commonParams.addBodyParameter("lastName", lastName);
        }
        // The only field here that is added without an emptiness check.
        commonParams.addBodyParameter("passportId", passportId);
        if (!TextUtils.isEmpty(birthday)) {
            commonParams.addBodyParameter("birthday", birthday);
        }
        if (!TextUtils.isEmpty(birthplace)) {
            commonParams.addBodyParameter("birthplace", birthplace);
        }
        if (!TextUtils.isEmpty(currentAddress)) {
            commonParams.addBodyParameter("currentAddress", currentAddress);
        }
        if (!TextUtils.isEmpty(certificateValidity)) {
            commonParams.addBodyParameter("certificateValidity", certificateValidity);
        }
        if (!TextUtils.isEmpty(phone)) {
            commonParams.addBodyParameter("phone", phone);
        }
        if (!TextUtils.isEmpty(country)) {
            commonParams.addBodyParameter("country", country);
        }
        if (!TextUtils.isEmpty(verifycode)) {
            commonParams.addBodyParameter("verifycode", verifycode);
        }
        if (!TextUtils.isEmpty(passportPictureId)) {
            commonParams.addBodyParameter("passportPictureId", passportPictureId);
        }
        if (!TextUtils.isEmpty(visaPictureId)) {
            commonParams.addBodyParameter("visaPictureId", visaPictureId);
        }
        if (!TextUtils.isEmpty(papPictureId)) {
            commonParams.addBodyParameter("papPictureId", papPictureId);
        }
        if (!TextUtils.isEmpty(personPictureId)) {
            commonParams.addBodyParameter("personPictureId", personPictureId);
        }
        if (!TextUtils.isEmpty(signPictureId)) {
            commonParams.addBodyParameter("signPictureId", signPictureId);
        }
        if (!TextUtils.isEmpty(profession)) {
            commonParams.addBodyParameter("profession", profession);
        }
        // Each entry of the map becomes its own top-level body field under its own key, not a
        // nested object. A key that matches a field set above, such as "email" or "phone",
        // overwrites or duplicates it, depending on how CommonParams stores repeated names. A null
        // or empty map adds nothing.
        if (annualIncome != null && annualIncome.size() > 0) {
            for (Map.Entry<String, String> entry : annualIncome.entrySet()) {
                commonParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(email)) {
            commonParams.addBodyParameter("email", email);
        }
        // The JSON body is taken from the parameters as they stand now, so every addBodyParameter
        // call has to come before this line.
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

}
