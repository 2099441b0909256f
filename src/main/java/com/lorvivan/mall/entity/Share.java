/*
 * Carries six strings describing a shareable item: a title, a description, an image and three
 * urls. It implements Parcelable so an instance can be handed between Android components.
 * writeToParcel writes the six fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR is what the platform calls to run that constructor.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Share implements Parcelable {
    private String title;
    private String desc;
    private String image;
    private String url;
    private String newurl;
    private String qrurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewurl() {
        return newurl;
    }

    public void setNewurl(String newurl) {
        this.newurl = newurl;
    }

    public String getQrurl() {
        return qrurl;
    }

    public void setQrurl(String qrurl) {
        this.qrurl = qrurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: title, desc, image, url, newurl, qrurl. A new field
        // must be appended at the same position both here and in the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.newurl);
        dest.writeString(this.qrurl);
    }

    /**
     * The no-argument constructor leaves all six fields null, for building an instance with
     * setters.
     */
    public Share() {
    }

    protected Share(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.newurl = in.readString();
        this.qrurl = in.readString();
    }

    public static final Creator<Share> CREATOR = new Creator<Share>() {
        @Override
        public Share createFromParcel(Parcel source) {
            return new Share(source);
        }

        @Override
        public Share[] newArray(int size) {
            return new Share[size];
        }
    };
}
