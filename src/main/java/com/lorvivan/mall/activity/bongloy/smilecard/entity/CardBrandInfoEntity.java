/*
 * Models a card brand as read from JSON through Jackson: a list of physical brand strings plus
 * front, back and activation image blocks. Each image block maps numeric-looking JSON keys such as
 * "0010" onto fields named with a leading $, because a Java name cannot start with a digit. The
 * front and back blocks share the same five keys, while the activation block keeps only three.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CardBrandInfoEntity implements Serializable {
    /**
     * Fixed serial id. The outer class and each nested block implement Serializable, so an
     * instance serializes only while the List held in PhysicalBrand is itself serializable.
     */
    private static final long serialVersionUID = -4428095491970620179L;
    /**
     * physicalBrand
     */
    @JsonProperty("PhysicalBrand")
    private List<String> PhysicalBrand;
    /**
     * cardFrontImage
     */
    @JsonProperty("CardFrontImage")
    private CardFrontImageDTO CardFrontImage;
    /**
     * cardBackImage
     */
    @JsonProperty("CardBackImage")
    private CardBackImageDTO CardBackImage;
    /**
     * cardActiveImage
     */
    @JsonProperty("CardActiveImage")
    private CardActiveImageDTO CardActiveImage;



    /**
     * Returns the stored list reference itself, so changes made through it reach this object's
     * data.
     */
    public List<String> getPhysicalBrand() {
        return PhysicalBrand;
    }

    public void setPhysicalBrand(List<String> PhysicalBrand) {
        this.PhysicalBrand = PhysicalBrand;
    }

    public CardBrandInfoEntity.CardFrontImageDTO getCardFrontImage() {
        return CardFrontImage;
    }

    public void setCardFrontImage(CardBrandInfoEntity.CardFrontImageDTO CardFrontImage) {
        this.CardFrontImage = CardFrontImage;
    }

    public CardBrandInfoEntity.CardBackImageDTO getCardBackImage() {
        return CardBackImage;
    }

    public void setCardBackImage(CardBrandInfoEntity.CardBackImageDTO CardBackImage) {
        this.CardBackImage = CardBackImage;
    }

    public CardBrandInfoEntity.CardActiveImageDTO getCardActiveImage() {
        return CardActiveImage;
    }

    public void setCardActiveImage(CardBrandInfoEntity.CardActiveImageDTO CardActiveImage) {
        this.CardActiveImage = CardActiveImage;
    }

    /**
     * Front image block holding five string values. The same five keys recur in the back block, so
     * a change to one key set must be made in both if the blocks are to stay alike.
     */
    public static class CardFrontImageDTO implements Serializable {
        /**
         * CardNumber 卡号 面前
         */
        @JsonProperty("0010")
        private String $0010;
        /**
         * Expiry Date 有效期 面前
         */
        @JsonProperty("0008")
        private String $0008;
        /**
         * Holding Name 持卡人姓名 面前
         */
        @JsonProperty("0030")
        private String $0030;
        /**
         * "Card Type”   面前
         */
        @JsonProperty("0007")
        private String $0007;
        /**
         *  坐标是否返回
         */
        @JsonProperty("0016")
        private String $0016;

        /**
         * Accessor names keep the field's $ prefix. The getter and the field therefore share the
         * implicit name $0010, and Jackson merges them under the annotated key "0010".
         */
        public String get$0010() {
            return $0010;
        }

        public void set$0010(String $0010) {
            this.$0010 = $0010;
        }

        public String get$0008() {
            return $0008;
        }

        public void set$0008(String $0008) {
            this.$0008 = $0008;
        }

        public String get$0030() {
            return $0030;
        }

        public void set$0030(String $0030) {
            this.$0030 = $0030;
        }

        public String get$0007() {
            return $0007;
        }

        public void set$0007(String $0007) {
            this.$0007 = $0007;
        }

        public String get$0016() {
            return $0016;
        }

        public void set$0016(String $0016) {
            this.$0016 = $0016;
        }
    }

    /**
     * Back image block, the same field for field as the front block. It is a separate class,
     * though, so one cannot stand in where the other type is expected.
     */
    public static class CardBackImageDTO implements Serializable {
        /**
         * CardNumber 卡号 面后
         */
        @JsonProperty("0010")
        private String $0010;
        /**
         * Expiry Date 有效期 面后
         */
        @JsonProperty("0008")
        private String $0008;
        /**
         * Holding Name 持卡人姓名 面后
         */
        @JsonProperty("0030")
        private String $0030;
        /**
         * "Card Type”   面后
         */
        @JsonProperty("0007")
        private String $0007;
        /**
         *  坐标是否返回
         */
        @JsonProperty("0016")
        private String $0016;

        public String get$0010() {
            return $0010;
        }

        public void set$0010(String $0010) {
            this.$0010 = $0010;
        }

        public String get$0008() {
            return $0008;
        }

        public void set$0008(String $0008) {
            this.$0008 = $0008;
        }

        public String get$0030() {
            return $0030;
        }

        public void set$0030(String $0030) {
            this.$0030 = $0030;
        }

        public String get$0007() {
            return $0007;
        }

        public void set$0007(String $0007) {
            this.$0007 = $0007;
        }

        public String get$0016() {
            return $0016;
        }

        public void set$0016(String $0016) {
            this.$0016 = $0016;
        }
    }

    /**
     * Activation image block with only three keys. A "0007" or "0016" entry in this JSON object
     * has no field to land in.
     */
    public static class CardActiveImageDTO implements Serializable {
        /**
         * CardNumber 卡号
         */
        @JsonProperty("0010")
        private String $0010;
        /**
         * Expiry Date 有效期
         */
        @JsonProperty("0008")
        private String $0008;
        /**
         * Holding Name 持卡人姓名
         */
        @JsonProperty("0030")
        private String $0030;

        /**
         * These accessors use the same $-prefixed names as the other blocks and read and write the
         * value unchanged.
         */
        public String get$0010() {
            return $0010;
        }

        public void set$0010(String $0010) {
            this.$0010 = $0010;
        }

        public String get$0008() {
            return $0008;
        }

        public void set$0008(String $0008) {
            this.$0008 = $0008;
        }

        public String get$0030() {
            return $0030;
        }

        public void set$0030(String $0030) {
            this.$0030 = $0030;
        }
    }

}
