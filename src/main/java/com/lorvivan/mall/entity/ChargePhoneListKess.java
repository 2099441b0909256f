package com.lorvivan.mall.entity;

import java.util.List;

public class ChargePhoneListKess {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String value;
        private boolean shoose;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isShoose() {
            return shoose;
        }

        public void setShoose(boolean shoose) {
            this.shoose = shoose;
        }
    }
}
