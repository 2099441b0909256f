/*
 * Bundles a list of third-level categories, the second-level title and an int position into one
 * Serializable object. Serialization works only if the list and every CateRight in it are
 * themselves serializable; otherwise writing the object throws NotSerializableException.
 */
package com.lorvivan.mall.bean.eventbus;

import com.lorvivan.mall.entity.CateRight;

import java.io.Serializable;
import java.util.List;

public class ThreeCategoryJumpBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable. Changing it makes old data
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7623646427306091284L;
    private List<CateRight> categoryV2List;//三级分类
    private String title2;//二级分类名称
    /**
     * Taken as given: nothing checks it against the list's size, so callers must keep it in range
     * before indexing with it.
     */
    private int position;

    public ThreeCategoryJumpBean(List<CateRight> categoryV2List, String title2, int position) {
        this.categoryV2List = categoryV2List;
        this.title2 = title2;
        this.position = position;
    }

    public List<CateRight> getCategoryV2List() {
        return categoryV2List;
    }

    public void setCategoryV2List(List<CateRight> categoryV2List) {
        this.categoryV2List = categoryV2List;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
