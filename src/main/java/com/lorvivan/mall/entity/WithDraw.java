/*
 * Holds one entry with an id, amount, status, creation time and group title as strings, plus an
 * int view type, all behind plain accessors.
 */
package com.lorvivan.mall.entity;

public class WithDraw {
    private String id;
    private String amount;
    private String status;
    private String createTime;
    private String groupTitle;
    /**
     * viewType is a primitive int, so an unset instance reports 0, unlike the string fields, which
     * report null.
     */
    private int viewType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
