/*
 * Holds an installment's status, pay status and down payment as strings, and is Parcelable so it
 * can travel between Android components. writeToParcel and the Parcel constructor move the three
 * strings in the same order: status, payStatus, downPayment. CREATOR exposes that constructor to
 * Android.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInstallment implements Parcelable {
    private String status;
    private String payStatus;
    /**
     * The down payment stays a string, so no rounding or number parsing happens in this class.
     */
    private String downPayment;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.payStatus);
        dest.writeString(this.downPayment);
    }

    public OrderInstallment() {
    }

    /**
     * Reads by position, so a field added to writeToParcel must be read here at the same position.
     */
    protected OrderInstallment(Parcel in) {
        this.status = in.readString();
        this.payStatus = in.readString();
        this.downPayment = in.readString();
    }

    public static final Creator<OrderInstallment> CREATOR = new Creator<OrderInstallment>() {
        @Override
        public OrderInstallment createFromParcel(Parcel source) {
            return new OrderInstallment(source);
        }

        @Override
        public OrderInstallment[] newArray(int size) {
            return new OrderInstallment[size];
        }
    };
}
