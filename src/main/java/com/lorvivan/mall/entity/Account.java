/*
 * Plain holder for one account entry: eight String fields and an int viewType, each read and
 * written through a getter and setter with no checks or conversion.
 */
package com.lorvivan.mall.entity;

public class Account {
    private String acountType;
    /**
     * The amount is kept as text; nothing here parses or validates it.
     */
    private String amount;
    /**
     * The two time fields are set separately; neither setter touches the other.
     */
    private String createTime;
    private String createTimeNew;
    private String desc;
    private String hint;
    private String image;
    private String operType;
    /**
     * The only primitive field: it reads 0 until set, while the String fields read null.
     */
    private int viewType;

    public String getAcountType() {
        return acountType;
    }

    public void setAcountType(String acountType) {
        this.acountType = acountType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeNew() {
        return createTimeNew;
    }

    public void setCreateTimeNew(String createTimeNew) {
        this.createTimeNew = createTimeNew;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
