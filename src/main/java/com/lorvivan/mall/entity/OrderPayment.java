/*
 * Holds an order's identifier, total price and total item count as strings, and lets Android pass
 * them between components as a Parcel. writeToParcel emits the three fields in the order id,
 * totalprice, totalcount. The protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two must be changed together.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayment implements Parcelable{
    public OrderPayment(String id, String totalprice, String totalcount) {
        this.id = id;
        this.totalprice = totalprice;
        this.totalcount = totalcount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    private String id;
    private String totalprice;
    private String totalcount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.totalprice);
        dest.writeString(this.totalcount);
    }

    public OrderPayment() {
    }

    /**
     * The reads must follow the same order as writeToParcel; because all three values are strings,
     * swapping two reads would not fail and would silently put the price into the id.
     */
    protected OrderPayment(Parcel in) {
        this.id = in.readString();
        this.totalprice = in.readString();
        this.totalcount = in.readString();
    }

    public static final Parcelable.Creator<OrderPayment> CREATOR = new Parcelable.Creator<OrderPayment>() {
        @Override
        public OrderPayment createFromParcel(Parcel source) {
            return new OrderPayment(source);
        }

        @Override
        public OrderPayment[] newArray(int size) {
            return new OrderPayment[size];
        }
    };
}
