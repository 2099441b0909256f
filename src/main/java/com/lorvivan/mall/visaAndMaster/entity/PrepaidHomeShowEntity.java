/*
 * Wraps the list of home entries as one serializable object; the list starts empty, so a fresh
 * instance yields an empty list rather than null.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrepaidHomeShowEntity implements Serializable {

    /**
     * 展示内容实体类
     */
    private List<PrepaidHOMEEntity> homeButtonEntityList = new ArrayList<>();

    private static final long serialVersionUID = -1642686263323907265L;

    /**
     * Returns the stored list itself, so changes to the result change this object; the setter may
     * replace it with null.
     */
    public List<PrepaidHOMEEntity> getHomeButtonEntityList() {
        return homeButtonEntityList;
    }

    public void setHomeButtonEntityList(List<PrepaidHOMEEntity> homeButtonEntityList) {
        this.homeButtonEntityList = homeButtonEntityList;
    }


}
