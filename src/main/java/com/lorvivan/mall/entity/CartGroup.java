/*
 * Groups a list of CartDetail entries under a title, detail text and image. It is Parcelable, so
 * the whole group, including its list, can be passed between Android components.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CartGroup implements Parcelable {
    private String title;
    private String detail;
    private String image;
    private List<CartDetail> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<CartDetail> getList() {
        return list;
    }

    public void setList(List<CartDetail> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.detail);
        dest.writeString(this.image);
        // Each CartDetail is written by its own writeToParcel, so any change to the CartDetail
        // field order carries into this group's parcel data.
        dest.writeTypedList(this.list);
    }

    public CartGroup() {
    }

    protected CartGroup(Parcel in) {
        this.title = in.readString();
        this.detail = in.readString();
        this.image = in.readString();
        // Rebuilds the list through CartDetail.CREATOR in the order the entries were written. A
        // null list comes back as null, not empty.
        this.list = in.createTypedArrayList(CartDetail.CREATOR);
    }

    public static final Creator<CartGroup> CREATOR = new Creator<CartGroup>() {
        @Override
        public CartGroup createFromParcel(Parcel source) {
            return new CartGroup(source);
        }

        @Override
        public CartGroup[] newArray(int size) {
            return new CartGroup[size];
        }
    };
}
