/*
 * Holds a place name with longitude and latitude kept as strings, and is Parcelable so it can be
 * handed between Android components. It can be built empty or from all three values. writeToParcel
 * writes name, longitude and latitude in that order, and the Parcel constructor reads them back
 * the same way.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLocation implements Parcelable {
    private String name;
    private String longitude;
    private String latitude;

    public MyLocation() {
    }

    /**
     * The argument order is name, longitude, latitude, with longitude first, so swapping the last
     * two arguments silently stores each coordinate in the wrong field.
     */
    public MyLocation(String name, String longitude, String latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
    }

    protected MyLocation(Parcel in) {
        this.name = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    public static final Creator<MyLocation> CREATOR = new Creator<MyLocation>() {
        @Override
        public MyLocation createFromParcel(Parcel source) {
            return new MyLocation(source);
        }

        @Override
        public MyLocation[] newArray(int size) {
            return new MyLocation[size];
        }
    };
}
