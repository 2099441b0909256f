/*
 * Holds one sub-category's id and display name as plain strings. It is Serializable, so it can be
 * stored inside TaoBaoCategoryEntity.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import java.io.Serializable;

/**
 * Sub-category of a Taobao category.
 */
public class TaoBaoCategoryList implements Serializable {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
