package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * Hot search word of the overseas search page; isHot is "Y" for a highlighted word.
 */
public class HotSaleEntity implements Serializable {
    private String name;
    /**
     * A string flag, not a boolean. Compare it with "Y".
     */
    private String isHot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }
}
