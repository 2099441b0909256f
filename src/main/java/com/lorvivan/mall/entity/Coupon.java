/*
 * Holds one coupon's id, name, title, description, key and type values, and begin and end dates,
 * all as strings, plus a detail flag. It is Parcelable so it can be passed between Android
 * components. writeToParcel writes the eight strings and then the flag, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two lists must
 * change together.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {
    private String id;
    private String name;
    private String title;
    private String desc;
    private String keyValue;
    private String typeValue;
    private String beginDate;
    private String endDate;
    private boolean detail;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no contents flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.keyValue);
        dest.writeString(this.typeValue);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        // The flag goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.detail ? (byte) 1 : (byte) 0);
    }

    public Coupon() {
    }

    /**
     * Reads by position, because a Parcel carries no field names; a field read here at a different
     * position than in writeToParcel shifts every later value by one.
     */
    protected Coupon(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.keyValue = in.readString();
        this.typeValue = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.detail = in.readByte() != 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Returns an array of null slots, used when a whole array of coupons is read.
            return new Coupon[size];
        }
    };
}
