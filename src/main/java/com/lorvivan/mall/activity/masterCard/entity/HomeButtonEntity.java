/*
 * Describes one home-screen button with plain strings: a title, a second title_click text, an
 * image reference, a text colour and an authority-check flag. There is no logic here, so how the
 * colour is parsed or which flag values mean a check is up to the code reading them.
 */
package com.lorvivan.mall.activity.masterCard.entity;

import java.io.Serializable;

/**
 * One button of the Master card home screen.
 */
public class HomeButtonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String title_click;
    private String image;
    private String textColor;
    /**
     * A String rather than a boolean, so compare its text; it is null when absent.
     */
    private String isNeedCheckAuthority;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_click() {
        return title_click;
    }

    public void setTitle_click(String title_click) {
        this.title_click = title_click;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getIsNeedCheckAuthority() {
        return isNeedCheckAuthority;
    }

    public void setIsNeedCheckAuthority(String isNeedCheckAuthority) {
        this.isNeedCheckAuthority = isNeedCheckAuthority;
    }

}
