/*
 * Serializable holder of three string fields with plain accessors and no checks, so any of them
 * may be null.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;

/**
 * A saved Smile Card transfer template.
 */
public class TemplateBean implements Serializable {

    /**
     * Fixed so serialized templates stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String cardId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

}
