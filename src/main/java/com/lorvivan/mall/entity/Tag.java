/*
 * Describes one tag with nine string fields: id, name, title, image, a jump type and value, two
 * urls and a product item id. It implements Parcelable. writeToParcel and the protected Parcel
 * constructor form a matched pair that must list the nine fields in the same order. CREATOR
 * connects that constructor to the platform's unparceling, and the empty constructor serves code
 * that fills the fields by setter.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {
    private String id;
    private String name;
    private String title;
    private String image;
    /**
     * jumpType and jumpValue are independent strings; nothing here checks that a value is present
     * when a type is set.
     */
    private String jumpType;
    private String jumpValue;
    private String url;
    private String h5Url;
    private String productItemID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getProductItemID() {
        return productItemID;
    }

    public void setProductItemID(String productItemID) {
        this.productItemID = productItemID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These nine writes in this order are the parcel layout: id, name, title, image, jumpType,
        // jumpValue, url, h5Url, productItemID.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.jumpType);
        dest.writeString(this.jumpValue);
        dest.writeString(this.url);
        dest.writeString(this.h5Url);
        dest.writeString(this.productItemID);
    }

    /**
     * The empty constructor is for building a Tag field by field; every field starts null.
     */
    public Tag() {
    }

    protected Tag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.jumpType = in.readString();
        this.jumpValue = in.readString();
        this.url = in.readString();
        this.h5Url = in.readString();
        this.productItemID = in.readString();
    }

    /**
     * It must stay public static final and be named CREATOR so Parcel can find it; newArray only
     * allocates a null-filled array of the given size.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
