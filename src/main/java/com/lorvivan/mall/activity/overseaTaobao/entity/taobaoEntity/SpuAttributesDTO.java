/*
 * Pairs a pid and a vid with text objects of types HaiTaoTaoBaoVTextMulti and
 * HaiTaoTaoBaoPTextMulti. Nested VTextMultiDTO and PTextMultiDTO describe the same shape: empty
 * and notEmpty flags, an anyValue and a default holder, and a language map with CN_zh and US_en
 * entries. None of the classes has accessors.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SpuAttributesDTO {

    private String pid;
    private String vid;
    /**
     * These two fields use the outer HaiTaoTaoBao text types, not the nested VTextMultiDTO or
     * PTextMultiDTO declared below.
     */
    private HaiTaoTaoBaoVTextMulti vTextMulti;
    private HaiTaoTaoBaoPTextMulti pTextMulti;

    public static class VTextMultiDTO{

        private HaiTaoTaoBaoVTextMulti.AnyValueDTO anyValue;

        private HaiTaoTaoBaoVTextMulti.DefaultDTO defaultX;

        private HaiTaoTaoBaoVTextMulti.LangAndValueMapDTO langAndValueMap;

        /**
         * These are boxed Boolean, so a key that is absent stays null instead of false.
         */
        private Boolean empty;
        private Boolean notEmpty;
        public static class AnyValueDTO {
            private Boolean present;
        }

        public static class DefaultDTO {
            private Boolean present;
        }

        public static class LangAndValueMapDTO {

            private HaiTaoTaoBaoVTextMulti.LangAndValueMapDTO.CNZhDTO CN_zh;

            private HaiTaoTaoBaoVTextMulti.LangAndValueMapDTO.USEnDTO US_en;

            public static class CNZhDTO {
                private String value;
            }

            public static class USEnDTO {
                @JsonProperty("value")
                private String value;
            }
        }
    }

    public static class PTextMultiDTO{
        private Boolean empty;

        private HaiTaoTaoBaoPTextMulti.AnyValueDTO anyValue;

        @JsonProperty("default")
        private HaiTaoTaoBaoPTextMulti.DefaultDTO defaultX;

        private HaiTaoTaoBaoPTextMulti.LangAndValueMapDTO langAndValueMap;
        private Boolean notEmpty;
        public static class AnyValueDTO {
            private Boolean present;
        }

        public static class DefaultDTO {
            private Boolean present;
        }

        public static class LangAndValueMapDTO {

            private HaiTaoTaoBaoPTextMulti.LangAndValueMapDTO.CNZhDTO CN_zh;

            private HaiTaoTaoBaoPTextMulti.LangAndValueMapDTO.USEnDTO US_en;

            public static class CNZhDTO {
                private String value;
            }

            public static class USEnDTO {
                private String value;
            }
        }
    }
}
