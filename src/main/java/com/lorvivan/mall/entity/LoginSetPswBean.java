/*
 * Holds the inputs for a password-setting step in one of two modes: phone mode uses country, phone
 * and SMS verification code, and email mode uses email and email verification code. phoneMode must
 * be given at construction, since there is no no-argument constructor, but the setter can switch
 * it later. Fields of the other mode are not cleared when the mode changes.
 */
package com.lorvivan.mall.entity;

public class LoginSetPswBean {
    private boolean phoneMode;
    private String country;
    private String phone;
    private String smsVerifyCode;
    private String email;
    private String emailVerifyCode;

    public LoginSetPswBean(boolean phoneMode) {
        this.phoneMode = phoneMode;
    }

    public boolean isPhoneMode() {
        return phoneMode;
    }

    public void setPhoneMode(boolean phoneMode) {
        this.phoneMode = phoneMode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsVerifyCode() {
        return smsVerifyCode;
    }

    public void setSmsVerifyCode(String smsVerifyCode) {
        this.smsVerifyCode = smsVerifyCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailVerifyCode() {
        return emailVerifyCode;
    }

    public void setEmailVerifyCode(String emailVerifyCode) {
        this.emailVerifyCode = emailVerifyCode;
    }
}
