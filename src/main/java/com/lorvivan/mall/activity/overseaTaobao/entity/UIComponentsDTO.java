/*
 * Describes one UI component of a page: identity, sort order, type, params, controls and layout
 * numbers. Layout values are stored as strings and parsed to Double on each read, falling back to
 * 0.0. The static getViewTypeValue turns the type string into a small integer code.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;
import java.util.List;

public class UIComponentsDTO implements Serializable {
    private static final long serialVersionUID = 4318827939333260109L;

    private String id;
    private String sort;
    private UIParamsDTO params;
    private String type;
    private String corePageVersionId;
    private String leadingLen;
    private String cornerLen;
    private String aspectRatio;
    private String isHide;
    private String marginLen;
    private List<UICtrlsDTO> ctrls;

    /**
     * Double.valueOf throws NullPointerException on null and NumberFormatException on text like
     * "abc", and both are caught. "1.5" reads as 1.5, while null or "abc" read as 0.0.
     * getCornerLen, getAspectRatio and getMarginLen follow the same rule.
     */
    public Double getLeadingLen() {
        try {
            return Double.valueOf(leadingLen);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public void setLeadingLen(String leadingLen) {
        this.leadingLen = leadingLen;
    }

    public Double getCornerLen() {
        try {
            return Double.valueOf(cornerLen);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public void setCornerLen(String cornerLen) {
        this.cornerLen = cornerLen;
    }

    public Double getAspectRatio() {
        try {
            return Double.valueOf(aspectRatio);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public UIParamsDTO getParams() {
        return params;
    }

    public void setParams(UIParamsDTO params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCorePageVersionId() {
        return corePageVersionId;
    }

    public void setCorePageVersionId(String corePageVersionId) {
        this.corePageVersionId = corePageVersionId;
    }

    public Double getMarginLen() {
        try {
            return Double.valueOf(marginLen);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public void setMarginLen(String marginLen) {
        this.marginLen = marginLen;
    }

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public List<UICtrlsDTO> getCtrls() {
        return ctrls;
    }

    public void setCtrls(List<UICtrlsDTO> ctrls) {
        this.ctrls = ctrls;
    }

    public static final String UI_TYPE_CAROUSEL = "carousel";
    public static final String UI_TYPE_TAG = "tag";
    public static final String UI_GRID = "grid";

    /**
     * The codes run 0 to 2 in the same order as the type strings above; getViewTypeValue returns
     * -1 for any other type.
     */
    public static final int UI_TYPE_CAROUSEL_VALUE = 0;
    public static final int UI_TYPE_TAG_VALUE = 1;
    public static final int UI_TYPE_GRID_VALUE = 2;

    public static int getViewTypeValue(String type) {
        // A switch on a null String throws NullPointerException, so type must be non-null.
        // Matching is exact and case-sensitive: "grid" gives 2, and "Grid" gives -1.
        switch (type) {
            case UI_TYPE_CAROUSEL:
                return UI_TYPE_CAROUSEL_VALUE;
            case UI_TYPE_TAG:
                return UI_TYPE_TAG_VALUE;
            case UI_GRID:
                return UI_TYPE_GRID_VALUE;
            default:
                return -1;
        }
    }
}
