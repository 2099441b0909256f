/*
 * Holds a card's status, account, name and hint as plain strings, each with a getter and setter.
 * No values are checked and all fields start as null.
 */
package com.lorvivan.mall.bean.bongloy;

public class CardInfoBean {
    /**
     * The status is free text, so any comparison against expected values is up to the caller.
     */
    private String status;
    private String cardAccount;
    private String cardName;
    private String hint;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardAccount() {
        return cardAccount;
    }

    public void setCardAccount(String cardAccount) {
        this.cardAccount = cardAccount;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
