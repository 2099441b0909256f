/*
 * Holds an email, a level and three exists values for phone, email and password, all as strings
 * behind plain accessors.
 */
package com.lorvivan.mall.entity;

public class UserCheckEntity {
    private String email;
    private String level;
    /**
     * The three exists fields are strings, not booleans, so a check has to compare text, and an
     * unset field is null rather than false.
     */
    private String existsPhone;
    private String existsEmail;
    private String existsPasswd;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExistsPhone() {
        return existsPhone;
    }

    public void setExistsPhone(String existsPhone) {
        this.existsPhone = existsPhone;
    }

    public String getExistsEmail() {
        return existsEmail;
    }

    public void setExistsEmail(String existsEmail) {
        this.existsEmail = existsEmail;
    }

    public String getExistsPasswd() {
        return existsPasswd;
    }

    public void setExistsPasswd(String existsPasswd) {
        this.existsPasswd = existsPasswd;
    }
}
