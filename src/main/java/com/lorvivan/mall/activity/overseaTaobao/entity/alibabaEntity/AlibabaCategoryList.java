package com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity;

import android.text.TextUtils;

import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;

/**
 * Sub-category of an Alibaba category.
 */
public class AlibabaCategoryList implements Serializable {
    private String categoryId;
    /**
     * No getter; only getTranslatedName reads it.
     */
    private String chineseName;
    private String translatedName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * As in AlibabaCategoryEntity: the Chinese name in a Chinese UI when there is one.
     */
    public String getTranslatedName() {
        // If the Chinese name is empty, a Chinese UI also gets the translated name, which may be
        // null.
        if (LanguageUtil.isZhLan() && !TextUtils.isEmpty(chineseName)) {
            return chineseName;
        }
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }
}
