/*
 * Holds one home-page section: an id and a name, a list of CategoryDetail entries, and two Adver
 * entries. It flattens all of this into an Android Parcel so it can be passed between components.
 * writeToParcel and the Parcel constructor must handle the five fields in the same sequence: id,
 * name, list, advert, more. CREATOR rebuilds instances by calling that constructor.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeAll implements Parcelable {

    private String                      id;
    private String                      name;
    private List<CategoryDetail>        list;
    private Adver                       advert;
    private Adver                       more;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryDetail> getList() {
        return list;
    }

    public void setList(List<CategoryDetail> list) {
        this.list = list;
    }

    public Adver getAdvert() {
        return advert;
    }

    public void setAdvert(Adver advert) {
        this.advert = advert;
    }

    public Adver getMore() {
        return more;
    }

    public void setMore(Adver more) {
        this.more = more;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // A null list is written as a marker, so createTypedArrayList on the reading side yields
        // null rather than an empty list.
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.advert, flags);
        dest.writeParcelable(this.more, flags);
    }

    public HomeAll() {
    }

    protected HomeAll(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.list = in.createTypedArrayList(CategoryDetail.CREATOR);
        // Both Adver fields are read with Adver's class loader, and a null written by
        // writeParcelable comes back as null.
        this.advert = in.readParcelable(Adver.class.getClassLoader());
        this.more = in.readParcelable(Adver.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeAll> CREATOR = new Parcelable.Creator<HomeAll>() {
        @Override
        public HomeAll createFromParcel(Parcel source) {
            return new HomeAll(source);
        }

        @Override
        public HomeAll[] newArray(int size) {
            return new HomeAll[size];
        }
    };
}
