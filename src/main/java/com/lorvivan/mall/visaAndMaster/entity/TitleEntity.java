package com.lorvivan.mall.visaAndMaster.entity;

import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;

/**
 * A text sent in Chinese, English and Khmer (keys title_cn, title_en, title_hk, as in the sample
 * in PrepaidApplyCardKYCItem); getTitle picks the app language's one.
 */
public class TitleEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title_cn;
    private String title_en;
    /**
     * Holds the Khmer text despite its name. getTitleKh and setTitleKh reach it.
     */
    private String title_hk;

    /**
     * Chinese first, then Khmer, otherwise English, as PrepaidApplyCardKYCItem chooses.
     */
    public String getTitle() {
        // Only Chinese and Khmer are tested, and every other language gets English. A missing text
        // returns null, with no fallback to another language.
        if (LanguageUtil.isZhLan()) {
            return title_cn;
        } else if (LanguageUtil.isKmLan()) {
            return title_hk;
        } else {
            return title_en;
        }
    }

    public String getTitleCn() {
        return title_cn;
    }

    public void setTitleCn(String title_cn) {
        this.title_cn = title_cn;
    }

    public String getTitleEn() {
        return title_en;
    }

    public void setTitleEn(String title_en) {
        this.title_en = title_en;
    }

    public String getTitleKh() {
        return title_hk;
    }

    public void setTitleKh(String title_hk) {
        this.title_hk = title_hk;
    }
}
