/*
 * Keeps three profile strings, unionid, nickname and headimgurl, behind plain getters and setters,
 * with no checks or copying.
 */
package com.lorvivan.mall.entity;

public class WXUserInfo {
    private String unionid;
    private String nickname;
    /**
     * headimgurl is kept as plain text; nothing here checks its form.
     */
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
