/*
 * Carries a category string together with an isJumpThree flag, and can be packed into an Android
 * Parcel through CREATOR. The flag starts false and can only be set with setJumpThree. Parceling
 * keeps just the category, so a copy rebuilt through CREATOR always has isJumpThree false.
 */
package com.lorvivan.mall.bean.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

public class CateEvent implements Parcelable {
    private boolean isJumpThree = false;
    private String cate;

    public CateEvent() {
    }

    public CateEvent(String cate) {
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
        // Writes only cate, and the Parcel constructor reads back that one string. Any field added
        // here must be read there in the same position.
        dest.writeString(this.cate);
    }

    protected CateEvent(Parcel in) {
        this.cate = in.readString();
    }

    public static final Creator<CateEvent> CREATOR = new Creator<CateEvent>() {
        @Override
        public CateEvent createFromParcel(Parcel source) {
            return new CateEvent(source);
        }

        @Override
        public CateEvent[] newArray(int size) {
            return new CateEvent[size];
        }
    };
}
