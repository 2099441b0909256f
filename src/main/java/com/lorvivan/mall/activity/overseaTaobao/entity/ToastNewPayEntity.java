package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * Server text (a MessageFormat template) shown when the co-branded card app is missing.
 */
public class ToastNewPayEntity implements Serializable {
    /**
     * In MessageFormat a single quote starts quoted text, so a literal quote in this text must be
     * doubled.
     */
    private String titleCn;

    public String getTitleCn() {
        return titleCn;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }
}
