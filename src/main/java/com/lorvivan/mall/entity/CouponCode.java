/*
 * Carries one coupon code with its name, amount, description and an enable flag, all as strings,
 * and passes it between Android components as a Parcelable.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponCode implements Parcelable {
    private String couponCodeName;
    private String couponCode;
    private String couponCodeAmount;
    private String desc;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    /**
     * Stored as a String rather than a boolean, and parceled first.
     */
    private String enable;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public CouponCode() {

    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
    public String getCouponCodeAmount() {
        return couponCodeAmount;
    }

    public void setCouponCodeAmount(String couponCodeAmount) {
        this.couponCodeAmount = couponCodeAmount;
    }




    public String getCouponCodeName() {
        return couponCodeName;
    }

    public void setCouponCodeName(String couponCodeName) {
        this.couponCodeName = couponCodeName;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enable);
        dest.writeString(this.desc);
        dest.writeString(this.couponCode);
        dest.writeString(this.couponCodeAmount);
        dest.writeString(this.couponCodeName);

    }

    protected CouponCode(Parcel in) {
        this.enable = in.readString();
        this.desc = in.readString();
        this.couponCode = in.readString();
        this.couponCodeAmount = in.readString();
        this.couponCodeName = in.readString();

    }

    /**
     * Android rebuilds CouponCode objects through this field, which it finds by the exact name
     * CREATOR.
     */
    public static final Parcelable.Creator<CouponCode> CREATOR = new Parcelable.Creator<CouponCode>() {
        @Override
        public CouponCode createFromParcel(Parcel source) {
            return new CouponCode(source);
        }

        @Override
        public CouponCode[] newArray(int size) {
            // Returns an array of the given size with all slots null.
            return new CouponCode[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }
}
