/*
 * Describes one entry of a multi-type list for the adapter library: a type string, a single
 * DataDTO and a list of ListDTO items. getItemType maps the type string to the view type the
 * adapter uses. Both nested DTOs extend DialogShowBean and add image, login-requirement and
 * display fields.
 */
package com.lorvivan.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MineEntity implements MultiItemEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private DataDTO data;
    private List<ListDTO> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        // Returns 0 only when type equals "bigImage"; null or any other value gives 1, so type
        // "grid" yields 1. Putting the literal first avoids a NullPointerException when type is
        // null.
        return "bigImage".equals(type) ? 0 : 1;
    }

    public static class DataDTO extends DialogShowBean {
        private String image;
        private String param1;
        /**
         * isNeedLogin is a string flag, so callers compare its text; null means unset.
         */
        private String isNeedLogin;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getParam1() {
            return param1;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(String isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }
    }

    public static class ListDTO extends DialogShowBean {
        private String image;
        /**
         * titleLang holds a TitleLangEntity instead of a plain string, which DataDTO does not
         * have.
         */
        private TitleLangEntity titleLang;
        /**
         * The text color is kept as a raw string; no color parsing happens here.
         */
        private String textColor;
        private String isNeedLogin;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public TitleLangEntity getTitleLang() {
            return titleLang;
        }

        public void setTitleLang(TitleLangEntity titleLang) {
            this.titleLang = titleLang;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(String isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }
    }
}
