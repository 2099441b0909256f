/*
 * Holds two Jackson-bound lists of countries, commonly used ones and all of them. Each entry is a
 * CountryAreaEntity that also serves as a multi-type list item. The item type decides whether an
 * entry is drawn as a header or a normal row, and the first, normal and letter fields are plain
 * fields that are not mapped from JSON.
 */
package com.lorvivan.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CountryListBean implements Serializable {

    /**
     * These are the item type values returned by getItemType. NORMAL_TYPE equals the default
     * itemViewType of 1.
     */
    public static final int HEADER_TYPE = 2;
    public static final int NORMAL_TYPE = 1;
    private static final long serialVersionUID = 3782157424032544215L;
    /**
     * There are no setters for the lists; Jackson fills the private fields directly through these
     * annotations.
     */
    @JsonProperty(value = "commonlyUsed")
    private List<CountryAreaEntity> commonlyUsed;
    @JsonProperty(value = "country")
    private List<CountryAreaEntity> country;
    private boolean isSetBottom = false;

    public List<CountryAreaEntity> getCommonlyUsed() {
        return commonlyUsed;
    }

    public List<CountryAreaEntity> getCountry() {
        return country;
    }

    public static class CountryAreaEntity implements MultiItemEntity, Serializable {
        private static final long serialVersionUID = 4763405747860062285L;

        @JsonProperty(value = "icon")
        private String icon;

        public String getIcon() {
            return icon;
        }



        @JsonProperty(value = "en")
        private String en;
        @JsonProperty(value = "cn")
        private String cn;
        @JsonProperty(value = "encode")
        private String encode;
        @JsonProperty(value = "code")
        private String code;
        /**
         * Defaults to 1, the NORMAL_TYPE value, so entries built through the no-arg constructor
         * are normal rows. Pass HEADER_TYPE to the other constructor to make a header.
         */
        private int itemViewType = 1;
        private boolean isFirst = false;
        private boolean isNormal = false;
        private String letterStr;

        public String getLetterStr() {
            return letterStr;
        }

        public void setLetterStr(String letterStr) {
            this.letterStr = letterStr;
        }

        public CountryAreaEntity(int itemViewType) {
            this.itemViewType = itemViewType;
        }



        public CountryAreaEntity() {

        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getEn() {
            return en;
        }

        public String getCn() {
            return cn;
        }


        public String getCode() {
            return code;
        }





        public String getEncode() {
            return encode;
        }

        public void setEncode(String encode) {
            this.encode = encode;
        }


        /**
         * The multi-item adapter calls this to choose the layout for the entry, so it returns
         * whatever type was fixed at construction.
         */
        @Override
        public int getItemType() {
            return itemViewType;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public boolean isNormal() {
            return isNormal;
        }

        public void setNormal(boolean normal) {
            isNormal = normal;
        }
    }
}
