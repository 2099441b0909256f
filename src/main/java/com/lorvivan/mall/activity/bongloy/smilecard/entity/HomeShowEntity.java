/*
 * Holds the ordered list of HOMEEntity buttons for one screen.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeShowEntity implements Serializable {
    private static final long serialVersionUID = -7626738556453945673L;

    /**
     * Starts as an empty list so the getter returns non-null until the setter is given null; the
     * setter keeps the caller's list itself, so later changes on either side are shared.
     */
    private List<HOMEEntity> homeButtonEntityList = new ArrayList<>();

    public List<HOMEEntity> getHomeButtonEntityList() {
        return homeButtonEntityList;
    }

    public void setHomeButtonEntityList(List<HOMEEntity> homeEntityList) {
        this.homeButtonEntityList = homeEntityList;
    }
}
