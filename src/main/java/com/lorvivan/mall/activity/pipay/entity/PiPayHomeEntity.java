package com.lorvivan.mall.activity.pipay.entity;

import com.lorvivan.mall.entity.DialogShowBean;

import java.io.Serializable;

/**
 * An option of the remittance home screen (url for the web-page type); title and type are
 * inherited from DialogShowBean, as in PiPayHOMECatelogEntity.
 */
public class PiPayHomeEntity extends DialogShowBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String image;

    private String textColor;

    /**
     * Read only for the web-page option type.
     */
    private String url;

    /**
     * title and type are inherited fields of DialogShowBean, exposed here without setters.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Chooses the action in PiPayHomeActivity.onOptionClick; an unknown type does nothing.
     */
    public String getType() {
        return type;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
