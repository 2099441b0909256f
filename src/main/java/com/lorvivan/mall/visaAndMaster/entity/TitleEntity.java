package com.lorvivan.mall.visaAndMaster.entity;

import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;

/**
 * A text sent in Chinese, English and Khmer; getTitle picks the app language's one.
 */
public class TitleEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title_cn;
    private String title_en;
    private String title_kh;

    /**
     * Chinese first, then Khmer, otherwise English, as PrepaidApplyCardKYCItem chooses.
     */
    public String getTitle() {
        if (LanguageUtil.isZhLan()) {
            return title_cn;
        } else if (LanguageUtil.isKmLan()) {
            return title_kh;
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
        return title_kh;
    }

    public void setTitleKh(String title_kh) {
        this.title_kh = title_kh;
    }
}
