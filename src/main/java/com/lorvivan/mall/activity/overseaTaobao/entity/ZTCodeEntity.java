/*
 * Holds a list of site entries, each with a site code and destination names in Chinese, English
 * and one more language, and picks the display name by app language at read time.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;
import java.util.List;

public class ZTCodeEntity implements Serializable {

    private static final long serialVersionUID = 2074791586525457664L;
    /**
     * Jackson maps the JSON key ztoSiteCodeList to this field by that explicit name.
     */
    @JsonProperty("ztoSiteCodeList")
    private List<ZtoSiteCodeListDTO> ztoSiteCodeList;

    public List<ZtoSiteCodeListDTO> getZtoSiteCodeList() {
        return ztoSiteCodeList;
    }

    public void setZtoSiteCodeList(List<ZtoSiteCodeListDTO> ztoSiteCodeList) {
        this.ztoSiteCodeList = ztoSiteCodeList;
    }

    public static class ZtoSiteCodeListDTO implements Serializable {

        @JsonProperty("siteName")
        private String siteName;
        @JsonProperty("siteCode")
        private String siteCode;
        private String destinationName;
        private String destinationNameEn;
        private String destinationNameLang;

        public String getSiteName() {
            // Does not read the siteName field. It returns destinationName under Chinese,
            // destinationNameLang when isKmLan holds, and destinationNameEn otherwise. Chinese is
            // checked first, so it wins if both checks would pass.
            if (LanguageUtil.isZhLan()) {
                return destinationName;
            } else if (LanguageUtil.isKmLan()) {
                return destinationNameLang;
            } else {
                return destinationNameEn;
            }
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public void setDestinationName(String destinationName) {
            this.destinationName = destinationName;
        }

        public String getDestinationNameEn() {
            return destinationNameEn;
        }

        public void setDestinationNameEn(String destinationNameEn) {
            this.destinationNameEn = destinationNameEn;
        }

        public String getDestinationNameLang() {
            return destinationNameLang;
        }

        public void setDestinationNameLang(String destinationNameLang) {
            this.destinationNameLang = destinationNameLang;
        }
    }
}
