package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import android.text.TextUtils;

import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;

/**
 * Multi-language text of a SKU attribute title (pid); HaiTaoTaoBaoVTextMulti, the value's (vid),
 * has the same shape.
 */
public class HaiTaoTaoBaoPTextMulti implements Serializable {

    private LangAndValueMapDTO langAndValueMap;

    public LangAndValueMapDTO getLangAndValueMap() {
        return langAndValueMap;
    }

    public void setLangAndValueMap(LangAndValueMapDTO langAndValueMap) {
        this.langAndValueMap = langAndValueMap;
    }

    public static class AnyValueDTO implements Serializable {
    }

    public static class DefaultDTO implements Serializable {
    }

    public static class LangAndValueMapDTO implements Serializable {

        /**
         * The names CN_zh and US_en must stay as they are, because the field names match the
         * response's keys.
         */
        private CNZhDTO CN_zh;

        private USEnDTO US_en;

        public CNZhDTO getCN_zh() {
            return CN_zh;
        }

        public void setCN_zh(CNZhDTO CN_zh) {
            this.CN_zh = CN_zh;
        }

        /**
         * The text in the app language: the English value outside a Chinese UI when there is one,
         * else the Chinese value.
         */
        public String getName() {
            // Returns null when the Chinese entry is missing and the English one is not used.
            if (!LanguageUtil.isZhLan() && US_en != null && !TextUtils.isEmpty(US_en.value)) {
                return US_en.value;
            }
            return CN_zh == null ? null : CN_zh.value;
        }

        public static class CNZhDTO implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * No accessor: getName reads value directly, since nested classes share access to private
         * members.
         */
        public static class USEnDTO implements Serializable {
            private String value;
        }
    }
}
