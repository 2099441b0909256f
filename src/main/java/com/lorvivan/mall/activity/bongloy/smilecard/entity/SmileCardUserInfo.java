/*
 * Keeps the Smile Card account state as a serializable bean. The activation screen reads
 * bindOrLogin to choose between returning to the card screens and going on to the password step,
 * and after an activation it clears allNotActivation and saves the record again.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import java.io.Serializable;
import java.util.List;

/**
 * Smile Card login state kept in the user record: phone, cards and home layout JSON.
 */
public class SmileCardUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String country;
    private String phone;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<SmileCardListBean> cardList;
    /**
     * Kept as one string; nothing here parses it.
     */
    private String homeInfo;
    /**
     * All three flags start false on a new instance, so a new record counts as neither bound nor
     * logged in.
     */
    private boolean bindOrLogin;
    private boolean allNotActivation;
    private boolean setPassword;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<SmileCardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<SmileCardListBean> cardList) {
        this.cardList = cardList;
    }

    public String getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(String homeInfo) {
        this.homeInfo = homeInfo;
    }

    public boolean isBindOrLogin() {
        return bindOrLogin;
    }

    public void setBindOrLogin(boolean bindOrLogin) {
        this.bindOrLogin = bindOrLogin;
    }

    public boolean isAllNotActivation() {
        return allNotActivation;
    }

    public void setAllNotActivation(boolean allNotActivation) {
        this.allNotActivation = allNotActivation;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    public void setSetPassword(boolean setPassword) {
        this.setPassword = setPassword;
    }

}
