/*
 * Carries the cart summary: the selected total price as text, the selected and overall item
 * counts, the grouped entries and the invalid entries. It is Parcelable so Android components can
 * pass it. writeToParcel and the Parcel constructor must handle the five fields in the same order,
 * and CREATOR is what the framework calls to rebuild an instance.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车外层信息
 */

public class CartList implements Parcelable {
    private String chooseprice;//总价
    private int choosecount;//选中商品个数
    private int totalcount;//总个数
    private List<CartGroup> group;//分组信息
    private List<CartDetail> disablelist;//无效商品

    public String getChooseprice() {
        return chooseprice;
    }

    public void setChooseprice(String chooseprice) {
        this.chooseprice = chooseprice;
    }

    public int getChoosecount() {
        return choosecount;
    }

    public void setChoosecount(int choosecount) {
        this.choosecount = choosecount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public List<CartGroup> getGroup() {
        return group;
    }

    public void setGroup(List<CartGroup> group) {
        this.group = group;
    }

    public List<CartDetail> getDisablelist() {
        return disablelist;
    }

    public void setDisablelist(List<CartDetail> disablelist) {
        this.disablelist = disablelist;
    }

    /**
     * Keeps the caller's lists by reference, so later changes to those lists show through this
     * object.
     */
    public CartList(String chooseprice, int choosecount, int totalcount, List<CartGroup> group, List<CartDetail> disablelist) {
        this.chooseprice = chooseprice;
        this.choosecount = choosecount;
        this.totalcount = totalcount;
        this.group = group;
        this.disablelist = disablelist;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads by position, so the order string, int, int, group, disablelist must match the
     * Parcel constructor; swapping two writes shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chooseprice);
        dest.writeInt(this.choosecount);
        dest.writeInt(this.totalcount);
        // writeList records each element's type, so group is read back with CartGroup's class
        // loader. A null group comes back as an empty list rather than null.
        dest.writeList(this.group);
        // writeTypedList stores no per-element type and relies on CartDetail.CREATOR when reading.
        // A null list is written as -1 and read back as null.
        dest.writeTypedList(this.disablelist);
    }

    protected CartList(Parcel in) {
        this.chooseprice = in.readString();
        this.choosecount = in.readInt();
        this.totalcount = in.readInt();
        this.group = new ArrayList<CartGroup>();
        in.readList(this.group, CartGroup.class.getClassLoader());
        this.disablelist = in.createTypedArrayList(CartDetail.CREATOR);
    }

    public static final Parcelable.Creator<CartList> CREATOR = new Parcelable.Creator<CartList>() {
        @Override
        public CartList createFromParcel(Parcel source) {
            return new CartList(source);
        }

        @Override
        public CartList[] newArray(int size) {
            return new CartList[size];
        }
    };
}
