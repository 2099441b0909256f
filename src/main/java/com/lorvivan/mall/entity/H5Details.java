/*
 * Carries four related strings and implements Parcelable so that GoodDetail can embed it through
 * writeParcelable. writeToParcel and the Parcel constructor handle h5id, h5url, h5title and
 * h5content in that fixed order. The reader depends on that order, because the strings are read
 * back by position with no names.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class H5Details implements Parcelable {
    private String h5id;
    private String h5url;
    private String h5title;
    private String h5content;

    public String getH5id() {
        return h5id;
    }

    public void setH5id(String h5id) {
        this.h5id = h5id;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getH5title() {
        return h5title;
    }

    public void setH5title(String h5title) {
        this.h5title = h5title;
    }

    public String getH5content() {
        return h5content;
    }

    public void setH5content(String h5content) {
        this.h5content = h5content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.h5id);
        dest.writeString(this.h5url);
        dest.writeString(this.h5title);
        dest.writeString(this.h5content);
    }

    public H5Details() {
    }

    /**
     * Must read the four strings in the same order writeToParcel writes them; otherwise, for
     * example, h5url and h5title would swap.
     */
    protected H5Details(Parcel in) {
        this.h5id = in.readString();
        this.h5url = in.readString();
        this.h5title = in.readString();
        this.h5content = in.readString();
    }

    /**
     * Looked up by name when GoodDetail's constructor calls readParcelable for its h5 field.
     */
    public static final Parcelable.Creator<H5Details> CREATOR = new Parcelable.Creator<H5Details>() {
        @Override
        public H5Details createFromParcel(Parcel source) {
            return new H5Details(source);
        }

        @Override
        public H5Details[] newArray(int size) {
            return new H5Details[size];
        }
    };
}
