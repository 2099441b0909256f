/*
 * Carries one image URL and is Parcelable. writeToParcel writes the URL as the only value, and the
 * Parcel constructor, reached through CREATOR, reads it back.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class H5Picture implements Parcelable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
    }

    public H5Picture() {
    }

    /**
     * A null imageUrl survives the round trip, since Parcel.writeString accepts null and
     * readString returns it.
     */
    protected H5Picture(Parcel in) {
        this.imageUrl = in.readString();
    }

    public static final Creator<H5Picture> CREATOR = new Creator<H5Picture>() {
        @Override
        public H5Picture createFromParcel(Parcel source) {
            return new H5Picture(source);
        }

        @Override
        public H5Picture[] newArray(int size) {
            return new H5Picture[size];
        }
    };
}
