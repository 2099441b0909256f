/*
 * Parcelable holding a channel name and a list of SupplierItem entries. writeToParcel writes the
 * name and then the list with writeList, and the Parcel constructor reads both back in that order.
 * CREATOR routes parcels to that constructor.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Supplier implements Parcelable {
    /**
     * 代理渠道
     */
    private String name;
    /**
     * 客服待开通的渠道集合
     */
    private List<SupplierItem> customerServices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SupplierItem> getCustomerServices() {
        return customerServices;
    }

    public void setCustomerServices(List<SupplierItem> customerServices) {
        this.customerServices = customerServices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeList tags each element with its type, which is why reading needs a class loader
        // able to find SupplierItem.
        dest.writeList(this.customerServices);
    }

    public Supplier() {
    }

    protected Supplier(Parcel in) {
        this.name = in.readString();
        // readList appends into an existing list, so it must be created first; a null list written
        // by writeList reads back as this empty list, not as null.
        this.customerServices = new ArrayList<SupplierItem>();
        in.readList(this.customerServices, SupplierItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<Supplier> CREATOR = new Parcelable.Creator<Supplier>() {
        @Override
        public Supplier createFromParcel(Parcel source) {
            return new Supplier(source);
        }

        @Override
        public Supplier[] newArray(int size) {
            return new Supplier[size];
        }
    };
}
