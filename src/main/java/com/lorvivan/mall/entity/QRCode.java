/*
 * Holds two Strings, userid and useriduri, with plain accessors and no link kept between them.
 */
package com.lorvivan.mall.entity;

public class QRCode {
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUseriduri() {
        return useriduri;
    }

    public void setUseriduri(String useriduri) {
        this.useriduri = useriduri;
    }

    private String useriduri;
}
