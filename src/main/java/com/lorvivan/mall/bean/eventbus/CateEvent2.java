/*
 * Holds a category string and an isJumpThree flag, both of which the two-argument constructor can
 * set, and supports Android Parcel transfer through CREATOR. Only cate crosses a Parcel, so an
 * unparceled copy has isJumpThree false whatever the sender set.
 */
package com.lorvivan.mall.bean.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

public class CateEvent2 implements Parcelable {
    private boolean isJumpThree = false;
    private String cate;

    public CateEvent2() {
    }

    /**
     * The argument order is (cate, isJumpThree), the reverse of the order in which the fields are
     * assigned.
     */
    public CateEvent2(String cate,boolean isJumpThree) {
        this.isJumpThree = isJumpThree;
        this.cate = cate;
    }

    public boolean isJumpThree() {
        return isJumpThree;
    }

    public void setJumpThree(boolean jumpThree) {
        isJumpThree = jumpThree;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read order must match the Parcel constructor, which reads exactly one string
        // into cate.
        dest.writeString(this.cate);
    }

    protected CateEvent2(Parcel in) {
        this.cate = in.readString();
    }

    public static final Parcelable.Creator<CateEvent2> CREATOR = new Parcelable.Creator<CateEvent2>() {
        @Override
        public CateEvent2 createFromParcel(Parcel source) {
            return new CateEvent2(source);
        }

        @Override
        public CateEvent2[] newArray(int size) {
            return new CateEvent2[size];
        }
    };
}
