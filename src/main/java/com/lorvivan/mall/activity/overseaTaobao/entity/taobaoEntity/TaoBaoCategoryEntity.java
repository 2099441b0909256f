/*
 * Pairs a top-level Taobao category name with its sub-categories. It is Serializable, so a whole
 * category tree can go into a Bundle.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level Taobao category with its sub-categories.
 */
public class TaoBaoCategoryEntity implements Serializable {
    private String categoryName;
    /**
     * Null until set, and getCategoryList returns the stored list itself.
     */
    private List<TaoBaoCategoryList> categoryList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<TaoBaoCategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<TaoBaoCategoryList> categoryList) {
        this.categoryList = categoryList;
    }
}
