/*
 * Describes one field of a card application KYC form and carries its entered value. Key, type and
 * must come from the form definition, while title, placeholder and toast are TitleEntity texts
 * localized on read, and chooseList holds the options of choice fields. The class implements
 * MultiItemEntity so that a multi-type adapter of the BaseRecyclerViewAdapterHelper library can
 * pick the row layout from getItemType. The constructor sets only key and itemValue; the rest
 * arrive through setters.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;
import java.util.List;

public class PrepaidApplyCardKYCItem implements Serializable, MultiItemEntity {
    /**
     * "key": "SenderFirstName_Cn",
     * "type": "input",
     * "must": "1",
     * "title": {
     * "count_cn": "1",
     * "count_hk": "1",
     * "count_en": "1",
     * "title_cn": "发件人名字",
     * "title_en": "Sender First Name",
     * "title_hk": "發件人名字"
     */
    private static final long serialVersionUID = 5250525352136487378L;

    private String key;

    /**
     * A TitleEntity holding text in several languages; it is read through getTitle, which returns
     * a String rather than the TitleEntity.
     */
    private TitleEntity title;

    private String type;

    private String must;


    private String inputType;

    private String image;

    private TitleEntity placeholder;

    private TitleEntity toast;
    private String limitMax;

    private String needDefault;

    private String numForDefault;

    private List<ChooseListDTO> chooseList;

    private String itemValue;

    /**
     * Leaves title, placeholder, toast and type null, so getTitle, getPlaceholder, getToast and
     * getItemType throw NullPointerException until the matching setters run.
     */
    public PrepaidApplyCardKYCItem(String key, String itemValue) {
        this.key = key;
        this.itemValue = itemValue;
    }

    /**
     * Picks the Chinese text when LanguageUtil.isZhLan is true, else Khmer when isKmLan is true,
     * else English; the Chinese check comes first, so it wins if both report true. getPlaceholder,
     * getToast and ChooseListDTO.getTitle use the same order.
     */
    public String getTitle() {
        if (LanguageUtil.isZhLan()) {
            return this.title.getTitleCn();
        } else if (LanguageUtil.isKmLan()) {
            return this.title.getTitleKh();
        } else {
            return this.title.getTitleEn();
        }
    }

    public void setTitle(TitleEntity title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMust() {
        return must;
    }

    public void setMust(String must) {
        this.must = must;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPlaceholder() {
        String holder = "";
        if (LanguageUtil.isZhLan()) {
            holder = this.placeholder.getTitleCn();
        } else if (LanguageUtil.isKmLan()) {
            holder = this.placeholder.getTitleKh();
        } else {
            holder = this.placeholder.getTitleEn();
        }
        return holder;
    }

    /**
     * Despite its name, this method stores the placeholder, with the same effect as
     * setPlaceholder.
     */
    public void TitleEntity(TitleEntity placeholder) {
        this.placeholder = placeholder;
    }

    public String getToast() {
        if (LanguageUtil.isZhLan()) {
            return this.toast.getTitleCn();
        } else if (LanguageUtil.isKmLan()) {
            return this.toast.getTitleKh();
        } else {
            return this.toast.getTitleEn();
        }
    }

    public void setToast(TitleEntity toast) {
        this.toast = toast;
    }

    public String getLimitMax() {
        return limitMax;
    }

    public void setLimitMax(String limitMax) {
        this.limitMax = limitMax;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public List<ChooseListDTO> getChooseList() {
        return chooseList;
    }

    public void setChooseList(List<ChooseListDTO> chooseList) {
        this.chooseList = chooseList;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setPlaceholder(TitleEntity placeholder) {
        this.placeholder = placeholder;
    }

    public String getNeedDefault() {
        return needDefault;
    }

    public void setNeedDefault(String needDefault) {
        this.needDefault = needDefault;
    }

    public String getNumForDefault() {
        return numForDefault;
    }

    public void setNumForDefault(String numForDefault) {
        this.numForDefault = numForDefault;
    }

    @Override
    public int getItemType() {
        // Maps type to the adapter view type: listChoose gives 4, oneChoose 3, date 2,
        // nationalityCode 1, location 5, and any other text, for example input, gives 0. The
        // switch matches with equals, so the case of the text must match exactly, and a null type
        // throws NullPointerException.
        switch (type) {
            case "listChoose":
                return 4;
            case "oneChoose":
                return 3;
            case "date":
                return 2;
            case "nationalityCode":
                return 1;
            case "location":
                return 5;
            default:
                return 0;


        }
    }

    /**
     * One option of a choice field: title is the localized label that is shown, and value is the
     * text returned unchanged by getValue.
     */
    public static class ChooseListDTO implements Serializable {
        /**
         * "title": {
         * "count_cn": "2",
         * "count_hk": "2",
         * "count_en": "2",
         * "title_cn": "否",
         * "title_en": "No",
         * "title_hk": "否"
         * },
         * "value": "B00028"
         */

        private TitleEntity title;
        private String value;

        public String getTitle() {
            if (LanguageUtil.isZhLan()) {
                return this.title.getTitleCn();
            } else if (LanguageUtil.isKmLan()) {
                return this.title.getTitleKh();
            } else {
                return this.title.getTitleEn();
            }
        }

        public void setTitle(TitleEntity title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
