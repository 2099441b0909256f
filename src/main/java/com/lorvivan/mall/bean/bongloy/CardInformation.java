/*
 * Describes a card item (type, name, image url, unit price and count, all strings) and can be
 * passed between Android components as a Parcelable. writeToParcel writes the five fields in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.lorvivan.mall.bean.bongloy;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInformation implements Parcelable {
    private String type;
    private String name;
    private String imageUrl;
    /**
     * Unit price and count are strings, so a line total must be parsed and computed by the caller.
     */
    private String unitPrice;
    private String count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; adding, removing or swapping a
        // field on only one side shifts every later value. Null fields round-trip as null through
        // writeString and readString.
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.unitPrice);
        dest.writeString(this.count);
    }

    /**
     * Leaves every field null until its setter runs.
     */
    public CardInformation() {
    }

    protected CardInformation(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.unitPrice = in.readString();
        this.count = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CardInformation> CREATOR = new Creator<CardInformation>() {
        @Override
        public CardInformation createFromParcel(Parcel source) {
            return new CardInformation(source);
        }

        @Override
        public CardInformation[] newArray(int size) {
            return new CardInformation[size];
        }
    };
}
