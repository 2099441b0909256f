/*
 * Gathers the details entered to verify a card: name, mobile, country, identity number and type,
 * cvn2, end date and new pin. It also holds flags for activation, forgotten password, card
 * rebinding, showing the card-id input and new user. Plain getters and setters move the values in
 * and out with no checks, and the class is Serializable with a fixed id.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;

public class CardVerifyBean implements Serializable {

    private static final long serialVersionUID = 2371548272778367305L;

    /**
     * 判断是否为卡激活
     */
    private boolean activated = false;

    /**
     * 从忘记密码过来的数据
     */
    private boolean fromForgetPassword = false;

    /**
     * Text fields default to an empty string, but cardId and newPin have no initialiser and start
     * as null, so code reading them must allow for null.
     */
    private String country ="";
    private String mobile ="";
    private String name = "";
    private String cvn2 = "";
    private String cardId;
    private String endDt = "";
    private String newPin ;
    private String pidNo = "";
    private String pidType = "";
    private String verifyId = "";

    /**
     * 不做校验，显示输入cardId
     */
    private boolean showInputCardid = false;

    /**
     * 重新绑卡
     */
    private boolean isReBindCard = false;

    /**
     * 是否是新用户
     */
    private boolean isNewUser = true;

    /**
     * The field is named isReBindCard while the accessors drop the "is", so the property is
     * reached through isReBindCard and setReBindCard.
     */
    public boolean isReBindCard() {
        return isReBindCard;
    }

    public void setReBindCard(boolean reBindCard) {
        isReBindCard = reBindCard;
    }

    public boolean isShowInputCardid() {
        return showInputCardid;
    }

    public void setShowInputCardid(boolean showInputCardid) {
        this.showInputCardid = showInputCardid;
    }

    public boolean isFromForgetPassword() {
        return fromForgetPassword;
    }

    public void setFromForgetPassword(boolean fromForgetPassword) {
        this.fromForgetPassword = fromForgetPassword;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCvn2() {
        return cvn2;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getNewPin() {
        return newPin;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    public String getPidNo() {
        return pidNo;
    }

    public void setPidNo(String pidNo) {
        this.pidNo = pidNo;
    }

    public String getPidType() {
        return pidType;
    }

    public void setPidType(String pidType) {
        this.pidType = pidType;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * Starts true, unlike the other flags, which start false, so an object built without calling
     * setNewUser counts as a new user.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }
}
