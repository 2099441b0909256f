/*
 * Holds thirteen String fields that are filled by one of three partial constructors, copied from
 * an AdverBean, or set through setters. writeToParcel and the Parcel constructor move all thirteen
 * through a Parcel in one fixed order. Fields that a constructor does not set stay null until a
 * setter runs.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivan.mall.bean.dbbean.AdverBean;

public class Adver implements Parcelable {
    private String id;
    private String image;
    private String name;
    private String title;
    private String jumpType;
    private String jumpValue;
    private String h5url;
    private String url;
    private String productItemID;
    private String action;
    private String param1;
    private String param2;
    private String param3;

    /**
     * Java adds no default constructor once others are declared, so this one keeps new Adver()
     * available with every field null.
     */
    public Adver() {
    }

    /**
     * Takes url before h5url, the reverse of the seven-argument constructor; swapping them puts
     * each link in the other's field. id, image, name, title, action and the params stay null.
     */
    public Adver(String jumpType, String jumpValue, String url, String h5url, String productItemID) {
        this.jumpType = jumpType;
        this.jumpValue = jumpValue;
        this.url = url;
        this.h5url = h5url;
        this.productItemID = productItemID;
    }

    /**
     * Sets seven fields; id, title, action and param1 to param3 stay null.
     */
    public Adver(String image, String name, String jumpType, String h5url, String url, String productItemID, String jumpValue) {
        this.image = image;
        this.name = name;
        this.jumpType = jumpType;
        this.h5url = h5url;
        this.url = url;
        this.productItemID = productItemID;
        this.jumpValue = jumpValue;
    }

    /**
     * The accessors only read or assign; none checks or converts values.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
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

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    /**
     * Copies eight fields from the bean, action included; id, title and param1 to param3 stay
     * null. A null bean throws NullPointerException on the first getter.
     */
    public Adver(AdverBean bean) {
        this.image = bean.getImage();
        this.name = bean.getName();
        this.jumpType = bean.getJumpType();
        this.jumpValue = bean.getJumpValue();
        this.h5url = bean.getH5url();
        this.url = bean.getUrl();
        this.productItemID = bean.getProductItemID();
        this.action = bean.getAction();
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The write order here is the format that Adver(Parcel) reads back. Both must list the same 13
     * fields in the same order, and null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.jumpType);
        dest.writeString(this.jumpValue);
        dest.writeString(this.h5url);
        dest.writeString(this.url);
        dest.writeString(this.productItemID);
        dest.writeString(this.action);
        dest.writeString(this.param1);
        dest.writeString(this.param2);
        dest.writeString(this.param3);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; an extra, missing or moved line shifts every
     * later field.
     */
    protected Adver(Parcel in) {
        this.id = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.jumpType = in.readString();
        this.jumpValue = in.readString();
        this.h5url = in.readString();
        this.url = in.readString();
        this.productItemID = in.readString();
        this.action = in.readString();
        this.param1 = in.readString();
        this.param2 = in.readString();
        this.param3 = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild Adver objects, for example from
     * an Intent extra.
     */
    public static final Creator<Adver> CREATOR = new Creator<Adver>() {
        @Override
        public Adver createFromParcel(Parcel source) {
            return new Adver(source);
        }

        @Override
        public Adver[] newArray(int size) {
            // Gives an array of the requested size for unparceling arrays of Adver.
            return new Adver[size];
        }
    };
}
