/*
 * Serializable row model that pairs a localized title with a localized value, plus a needCopy flag
 * kept as a string.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.entity.TitleLangEntity;

import java.io.Serializable;

public class AddressShowInfo implements Serializable {

    private static final long serialVersionUID = -1037229397607788358L;
    private TitleLangEntity title;
    private TitleLangEntity value;
    /**
     * Starts as the string "0", so an instance whose setter is never called reports "0" instead of
     * null.
     */
    private String needCopy = "0";

    public TitleLangEntity getTitle() {
        return title;
    }

    public void setTitle(TitleLangEntity title) {
        this.title = title;
    }

    public TitleLangEntity getValue() {
        return value;
    }

    public void setValue(TitleLangEntity value) {
        this.value = value;
    }

    public String getNeedCopy() {
        return needCopy;
    }

    public void setNeedCopy(String needCopy) {
        this.needCopy = needCopy;
    }


}
