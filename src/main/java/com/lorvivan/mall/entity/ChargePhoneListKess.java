/*
 * Holds min and max limits and canInput and showMethod settings as strings. It also holds a list
 * of PhoneBrandEntity entries under regular and a list of items whose title is a TitleLangEntity
 * rather than plain text. Every class here only stores values, and nothing compares items against
 * the limits.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class ChargePhoneListKess {
    private String min;
    private String max;
    /**
     * canInput and showMethod are strings, not booleans or enums, so callers compare text values.
     */
    private String canInput;
    private String showMethod;
    private List<PhoneBrandEntity> regular;
    private List<ItemsBean> items;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getCanInput() {
        return canInput;
    }

    public void setCanInput(String canInput) {
        this.canInput = canInput;
    }

    public String getShowMethod() {
        return showMethod;
    }

    public void setShowMethod(String showMethod) {
        this.showMethod = showMethod;
    }

    public List<PhoneBrandEntity> getRegular() {
        return regular;
    }

    public void setRegular(List<PhoneBrandEntity> regular) {
        this.regular = regular;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String value;
        private TitleLangEntity title;
        /**
         * Defaults to false and is kept per item. Nothing here limits the selection to one item.
         */
        private boolean shoose;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public TitleLangEntity getTitle() {
            return title;
        }

        public void setTitle(TitleLangEntity title) {
            this.title = title;
        }

        public boolean isShoose() {
            return shoose;
        }

        public void setShoose(boolean shoose) {
            this.shoose = shoose;
        }
    }
}
