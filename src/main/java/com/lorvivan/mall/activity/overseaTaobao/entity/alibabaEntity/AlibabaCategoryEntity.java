/*
 * Holds one category node from a category tree: its id, its parent's id, its level, a leaf flag, a
 * Chinese and a translated name, and a list of child entries. All state is plain bean properties,
 * except getTranslatedName, which picks a name by the current app language. The class is
 * Serializable, so a node and its child list can be passed or stored in serialized form.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity;

import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;
import java.util.List;

public class AlibabaCategoryEntity implements Serializable {
    private static final long serialVersionUID = -8579302192789299732L;
    private String level; // 8
    /**
     * No code here fills or checks this list, so it may be null when no children were set.
     */
    private List<AlibabaCategoryList> categoryList;
    private String chineseName; // "男士衬衫"
    private String language; //"zh"
    /**
     * Boxed Boolean, so it is null when never set, and unboxing it to boolean would throw.
     */
    private Boolean leaf;
    private String translatedName; // "Men shirt"
    private String categoryId;// "121402005"
    private String parentCateId;// "121402005"

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<AlibabaCategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<AlibabaCategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Boolean getLeaf() {
        return leaf;
    }

    public void setLeaf(Boolean leaf) {
        this.leaf = leaf;
    }

    /**
     * Returns chineseName only when LanguageUtil reports Chinese and the name is non-empty;
     * otherwise it returns translatedName. For example, in Chinese with an empty chineseName it
     * returns translatedName, and in any other language it returns translatedName even when that
     * is null.
     */
    public String getTranslatedName() {
        if (LanguageUtil.isZhLan() && !TextUtil.isEmpty(chineseName)) {
            return chineseName;
        }
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getParentCateId() {
        return parentCateId;
    }

    public void setParentCateId(String parentCateId) {
        this.parentCateId = parentCateId;
    }
}
