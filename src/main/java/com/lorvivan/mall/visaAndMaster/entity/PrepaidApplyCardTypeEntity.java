/*
 * Data holder for the card application offer: a list of brands under the JSON key "PREPAID", each
 * brand holding an image and a list of card types with their texts, images, HTML, amounts and type
 * codes. Every class only stores and returns its fields. All three implement Serializable with a
 * fixed version id, so instances can be written with Java serialization.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Prepaid cards that can be applied for: brands (key "PREPAID"), each with its card types (list).
 */
public class PrepaidApplyCardTypeEntity implements Serializable {

    /**
     * Fixed version id checked by Java serialization when reading an instance back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson reads the upper-case key "PREPAID" into this lower-case field; without the annotation
     * it would look for a key named prepaid.
     */
    @SerializedName("PREPAID")
    private List<PREPAIDDTO> prepaid;

    public List<PREPAIDDTO> getPrepaid() {
        return prepaid;
    }

    public void setPrepaid(List<PREPAIDDTO> prepaid) {
        this.prepaid = prepaid;
    }

    /**
     * One card brand: its logo and its card types.
     */
    public static class PREPAIDDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String image;
        /**
         * The brand's card types, in the order the data lists them; null when absent.
         */
        private List<ListDTO> list;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One card type; show "0" hides it. The opening amount is amount plus cumulativeLimit.
         */
        public static class ListDTO implements Serializable {

            private static final long serialVersionUID = 1L;

            private String type;
            private String show;
            /**
             * Holds the title in three languages; TitleEntity.getTitle picks the one for the app
             * language.
             */
            private TitleEntity title;
            private String image;
            private String html;
            /**
             * BigDecimal keeps decimal amounts exact, so adding cumulativeLimit gives e.g. 10.00 +
             * 5.50 = 15.50 with no binary rounding; either may be null if the data omits it, and
             * BigDecimal.add does not accept null.
             */
            private BigDecimal amount;
            private BigDecimal cumulativeLimit;
            private String busType;
            private String cardType;
            /**
             * One entry per background picture, as strings; null when the data has none.
             */
            private List<String> cardBackgroundList;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShow() {
                return show;
            }

            public void setShow(String show) {
                this.show = show;
            }

            public TitleEntity getTitle() {
                return title;
            }

            public void setTitle(TitleEntity title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getHtml() {
                return html;
            }

            public void setHtml(String html) {
                this.html = html;
            }

            public BigDecimal getAmount() {
                return amount;
            }

            public void setAmount(BigDecimal amount) {
                this.amount = amount;
            }

            public BigDecimal getCumulativeLimit() {
                return cumulativeLimit;
            }

            public void setCumulativeLimit(BigDecimal cumulativeLimit) {
                this.cumulativeLimit = cumulativeLimit;
            }

            public String getBusType() {
                return busType;
            }

            public void setBusType(String busType) {
                this.busType = busType;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public List<String> getCardBackgroundList() {
                return cardBackgroundList;
            }

            public void setCardBackgroundList(List<String> cardBackgroundList) {
                this.cardBackgroundList = cardBackgroundList;
            }
        }
    }
}
