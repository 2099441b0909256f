/*
 * Gathers nine string values, from phone and both passwords to province and city ids, and exposes
 * each through an unchecked getter and setter.
 */
package com.lorvivan.mall.entity;

public class Register {
    private String phone;
    private String password;
    private String payPassword;
    /**
     * The accessors keep this exact spelling, getVertify and setVertify.
     */
    private String vertify;
    private String name;
    private String certid;
    /**
     * referrermobile and the two id fields are plain strings, so an empty string and null remain
     * distinct states that this class does not reconcile.
     */
    private String referrermobile;
    private String provinceid;
    private String cityid;

    /**
     * Every accessor reads or writes its field directly; none trims, validates or copies the
     * value.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getVertify() {
        return vertify;
    }

    public void setVertify(String vertify) {
        this.vertify = vertify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertid() {
        return certid;
    }

    public void setCertid(String certid) {
        this.certid = certid;
    }

    public String getReferrermobile() {
        return referrermobile;
    }

    public void setReferrermobile(String referrermobile) {
        this.referrermobile = referrermobile;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }
}
