/*
 * Pairs a username with an avatar string through plain accessors; nothing is validated, and both
 * stay null until a setter runs.
 */
package com.lorvivan.mall.entity;

public class QueryQR {
    private String username;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
