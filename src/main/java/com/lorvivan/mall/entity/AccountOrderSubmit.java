/*
 * Holds a string-to-string goods map behind a getter and setter and plugs into Android's
 * Parcelable mechanism, where the static CREATOR builds instances through the protected Parcel
 * constructor.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class AccountOrderSubmit implements Parcelable {



    /**
     * setGoods keeps the caller's map by reference, so later edits to that map show through
     * getGoods.
     */
    private HashMap<String, String> goods;




    public HashMap<String, String> getGoods() {
        return goods;
    }

    public void setGoods(HashMap<String, String> goods) {
        this.goods = goods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


    }


    protected AccountOrderSubmit(Parcel in) {

    }

    public AccountOrderSubmit() {
    }

    public static final Parcelable.Creator<AccountOrderSubmit> CREATOR = new Parcelable.Creator<AccountOrderSubmit>() {
        @Override
        public AccountOrderSubmit createFromParcel(Parcel source) {
            return new AccountOrderSubmit(source);
        }

        @Override
        public AccountOrderSubmit[] newArray(int size) {
            return new AccountOrderSubmit[size];
        }
    };
}
