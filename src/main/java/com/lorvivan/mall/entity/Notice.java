/*
 * Holds one notice: id, title, content, creation time, a jump type, a URL and a product item id,
 * all as strings with plain accessors.
 */
package com.lorvivan.mall.entity;

public class Notice {
    private String id;
    private String title;
    private String content;
    /**
     * createtime is kept as a raw string; no date parsing or formatting happens in this class.
     */
    private String createtime;
    /**
     * jumpType is a string selector, and url and productItemID are separate targets; this class
     * does not decide which of them applies.
     */
    private String jumpType;
    private String url;
    private String productItemID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProductItemID() {
        return productItemID;
    }

    public void setProductItemID(String productItemID) {
        this.productItemID = productItemID;
    }
}
