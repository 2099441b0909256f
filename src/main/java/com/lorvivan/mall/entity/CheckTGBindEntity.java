/*
 * Holds two strings, isBind and link. isBind is text rather than a boolean, so callers must
 * compare its string value.
 */
package com.lorvivan.mall.entity;

public class CheckTGBindEntity {
    private String isBind;
    private String link;

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
