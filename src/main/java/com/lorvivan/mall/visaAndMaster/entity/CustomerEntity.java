/*
 * Holds two lists of contact entries: Other entries of OtherDTO and hotline entries of HotlineDTO.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CustomerEntity implements Serializable {

    private static final long serialVersionUID = 8970502185224377792L;

    private List<OtherDTO> Other;
    private List<HotlineDTO> hotline;

    public static class OtherDTO implements Serializable {
        /**
         * label : 中文名
         * enlabel : English Name
         * khlabel : Khmer Name
         * vcol : 微信号@手机号
         * kcol : 微信二维码
         */

        @JsonProperty("label")
        private String label;
        @JsonProperty("enlabel")
        private String enlabel;
        @JsonProperty("khlabel")
        private String khlabel;
        /**
         * icon and toolIcon are not listed in the doc comment above; they bind the same way as the
         * other fields.
         */
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("vcol")
        private String vcol;
        @JsonProperty("kcol")
        private String kcol;
        @JsonProperty("toolIcon")
        private String toolIcon;

    }

    public static class HotlineDTO implements Serializable {
        /**
         * label : 中文名
         * vcol : 手机号
         * kcol : 微信二维码
         */

        @JsonProperty("label")
        private String label;
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("vcol")
        private String vcol;
        @JsonProperty("kcol")
        private String kcol;
    }
}
