/*
 * Wraps one type string and makes it Parcelable: writeToParcel writes the string, and the
 * protected Parcel constructor reads it back when CREATOR rebuilds the object.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    public Price() {
    }

    protected Price(Parcel in) {
        this.type = in.readString();
    }

    /**
     * Parcel finds this field by the name CREATOR to rebuild Price objects, so it must stay public
     * static final.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
