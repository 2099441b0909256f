/*
 * Holds up to three card levels, lite, pro and proPlus, each as a CardApplyInfo with a title, hint
 * and amount text. All values are display strings, and a level missing from the data stays null.
 */
package com.lorvivan.mall.activity.masterCard.entity;

import java.io.Serializable;

/**
 * Card types offered for a Master card application, one entry per level.
 */
public class ApplyCardTypeEntity implements Serializable {

    /**
     * A fixed version id means Java serialization doesn't derive one from the class shape, so
     * adding a field doesn't by itself make older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private CardApplyInfo lite;
    private CardApplyInfo pro;
    private CardApplyInfo proPlus;

    public CardApplyInfo getLite() {
        return lite;
    }

    public void setLite(CardApplyInfo lite) {
        this.lite = lite;
    }

    public CardApplyInfo getPro() {
        return pro;
    }

    public void setPro(CardApplyInfo pro) {
        this.pro = pro;
    }

    public CardApplyInfo getProPlus() {
        return proPlus;
    }

    public void setProPlus(CardApplyInfo proPlus) {
        this.proPlus = proPlus;
    }

    /**
     * The per-level texts. Nothing here parses or checks them.
     */
    public static class CardApplyInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String hint;
        /**
         * The amount is kept as text; parse it before any arithmetic.
         */
        private String amountStr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getAmountStr() {
            return amountStr;
        }

        public void setAmountStr(String amountStr) {
            this.amountStr = amountStr;
        }

    }

}
