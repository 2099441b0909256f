/*
 * Carries an image id and its URL and lets Android pass them inside a Parcel. writeToParcel writes
 * imageid and then imageurl, and the Parcel constructor reads them back in that order, which
 * CREATOR relies on.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageDetail implements Parcelable {

    private String                      imageid;
    private String                      imageurl;

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageid);
        dest.writeString(this.imageurl);
    }

    public ImageDetail() {
    }

    /**
     * Reads in the order writeToParcel wrote them; swapping the two reads would silently exchange
     * id and URL, since both are strings.
     */
    protected ImageDetail(Parcel in) {
        this.imageid = in.readString();
        this.imageurl = in.readString();
    }

    public static final Parcelable.Creator<ImageDetail> CREATOR = new Parcelable.Creator<ImageDetail>() {
        @Override
        public ImageDetail createFromParcel(Parcel source) {
            return new ImageDetail(source);
        }

        @Override
        public ImageDetail[] newArray(int size) {
            return new ImageDetail[size];
        }
    };
}
