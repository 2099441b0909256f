/*
 * Wraps a single order id so it can be sent through an Android Parcel, written and read back as
 * one string.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LastOrder implements Parcelable {

    private String                      id;

    /**
     * Convenience constructor. The no-argument one leaves id null, which writeString and
     * readString carry through unchanged.
     */
    public LastOrder(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    public LastOrder() {
    }

    protected LastOrder(Parcel in) {
        this.id = in.readString();
    }

    public static final Parcelable.Creator<LastOrder> CREATOR = new Parcelable.Creator<LastOrder>() {
        @Override
        public LastOrder createFromParcel(Parcel source) {
            return new LastOrder(source);
        }

        @Override
        public LastOrder[] newArray(int size) {
            return new LastOrder[size];
        }
    };

}
