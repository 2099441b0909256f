/*
 * Holds one title string and is Serializable, with serialVersionUID fixed at 1.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;

public class TitleLangEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
