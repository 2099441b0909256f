/*
 * Carries three account status flags, for user, card and password, as strings. Nothing here turns
 * them into booleans, and a field missing from the data stays null.
 */
package com.lorvivan.mall.activity.masterCard.entity;

import java.io.Serializable;

/**
 * Which steps of the Master card account exist: "Y" or "N" each.
 */
public class MasterUserEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Callers compare by text, so a null value matches neither flag value.
     */
    private String existsUser;
    private String existsCard;
    private String existsPasswd;

    public String getExistsUser() {
        return existsUser;
    }

    public void setExistsUser(String existsUser) {
        this.existsUser = existsUser;
    }

    public String getExistsCard() {
        return existsCard;
    }

    public void setExistsCard(String existsCard) {
        this.existsCard = existsCard;
    }

    public String getExistsPasswd() {
        return existsPasswd;
    }

    public void setExistsPasswd(String existsPasswd) {
        this.existsPasswd = existsPasswd;
    }

}
