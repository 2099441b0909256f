/*
 * Bundles an isBind value, a token and a LoginResultBean.User, all set through plain setters with
 * no checks.
 */
package com.lorvivan.mall.entity;

public class ThirdLogin {
    /**
     * isBind is a string rather than a boolean, so callers must compare its text.
     */
    private String isBind;
    private String token;
    private LoginResultBean.User user;

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginResultBean.User getUser() {
        return user;
    }

    public void setUser(LoginResultBean.User user) {
        this.user = user;
    }
}
