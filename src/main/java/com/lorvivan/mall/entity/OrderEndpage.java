/*
 * Pairs an HTML string with an OrderV2 and moves both through an Android Parcel, html first and
 * order second.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderEndpage implements Parcelable {

    private String                      html;
    private OrderV2                     order;

    public OrderV2 getOrder() {
        return order;
    }

    public void setOrder(OrderV2 order) {
        this.order = order;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so instances of this class
     * are built from a Parcel through CREATOR.
     */
    protected OrderEndpage(Parcel in) {
        this.html = in.readString();
        this.order = in.readParcelable(OrderV2.class.getClassLoader());
    }

    public static final Creator<OrderEndpage> CREATOR = new Creator<OrderEndpage>() {
        @Override
        public OrderEndpage createFromParcel(Parcel in) {
            return new OrderEndpage(in);
        }

        @Override
        public OrderEndpage[] newArray(int size) {
            return new OrderEndpage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.html);
        // Written after html to match the read sequence; a null order is written as null and read
        // back as null.
        dest.writeParcelable(this.order, flags);
    }

}
