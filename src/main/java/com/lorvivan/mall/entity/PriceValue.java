/*
 * Carries a name and an amount, both as strings, and flattens the pair into a Parcel so it can be
 * passed between Android components and restored through CREATOR.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceValue implements Parcelable {
    private String name;
    /**
     * Kept as text, so any arithmetic needs parsing by the caller; a null amount is written and
     * read back as null.
     */
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, name then amount; swapping either
        // side silently swaps the two values.
        dest.writeString(this.name);
        dest.writeString(this.amount);
    }

    public PriceValue() {
    }

    protected PriceValue(Parcel in) {
        this.name = in.readString();
        this.amount = in.readString();
    }

    /**
     * The platform calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<PriceValue> CREATOR = new Creator<PriceValue>() {
        @Override
        public PriceValue createFromParcel(Parcel source) {
            return new PriceValue(source);
        }

        @Override
        public PriceValue[] newArray(int size) {
            return new PriceValue[size];
        }
    };
}
