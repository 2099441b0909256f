/*
 * Maps one advertisement to a row of the CURRENT_ADVER table through xUtils database annotations,
 * with one column per field and id as the key column. An instance is built in one of three ways:
 * from an Adver entity, which copies its eight content fields but leaves id at 0; from the full
 * constructor, which also sets id; or empty through the no-argument constructor and then filled
 * through the setters.
 */
package com.lorvivan.mall.bean.dbbean;

import com.lorvivan.mall.entity.Adver;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CURRENT_ADVER")
public class AdverBean {
    /**
     * The key column; a bean built from an Adver keeps the int default 0 here until setId or the
     * full constructor gives it a value.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "image")
    private String image;
    @Column(name = "name")
    private String name;
    @Column(name = "jumpType")
    private String jumpType;
    @Column(name = "jumpValue")
    private String jumpValue;
    @Column(name = "h5url")
    private String h5url;
    @Column(name = "url")
    private String url;
    @Column(name = "productItemID")
    private String productItemID;
    @Column(name = "action")
    private String action;

    public AdverBean() {
    }

    /**
     * Copies the eight content fields one by one, but not the id. A null adver throws
     * NullPointerException at the first getter call.
     */
    public AdverBean(Adver adver) {

        this.image = adver.getImage();
        this.name = adver.getName();
        this.jumpType = adver.getJumpType();
        this.url = adver.getUrl();
        this.h5url = adver.getH5url();
        this.productItemID = adver.getProductItemID();
        this.action = adver.getAction();
        this.jumpValue = adver.getJumpValue();
    }

    /**
     * Parameters follow the field declaration order, so jumpValue comes before h5url and url.
     * Eight of them are Strings, so swapped arguments still compile and silently land in the wrong
     * columns.
     */
    public AdverBean(int id, String image, String name, String jumpType, String jumpValue, String h5url, String url, String productItemID, String action) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.jumpType = jumpType;
        this.jumpValue = jumpValue;
        this.h5url = h5url;
        this.url = url;
        this.productItemID = productItemID;
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }
}
