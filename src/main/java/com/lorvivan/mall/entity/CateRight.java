/*
 * Has the same six fields and the same parcel layout as CateChild: four strings, then the int
 * sort, then the image string. Each value written in writeToParcel is read back in that order by
 * the Parcel constructor. The public no-arg constructor leaves strings null and sort 0.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CateRight implements Parcelable {

    private String id;
    private String name_text_id;
    private String name;
    private String status;
    private int sort;
    private String uncheckedimage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_text_id() {
        return name_text_id;
    }

    public void setName_text_id(String name_text_id) {
        this.name_text_id = name_text_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUncheckedimage() {
        return uncheckedimage;
    }

    public void setUncheckedimage(String uncheckedimage) {
        this.uncheckedimage = uncheckedimage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor below; reordering either one alone
     * corrupts every field after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name_text_id);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeInt(this.sort);
        dest.writeString(this.uncheckedimage);
    }

    public CateRight() {
    }

    protected CateRight(Parcel in) {
        this.id = in.readString();
        this.name_text_id = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.sort = in.readInt();
        this.uncheckedimage = in.readString();
    }

    /**
     * Android locates this static CREATOR by name to rebuild instances; newArray supplies typed
     * arrays when arrays of this class are parcelled.
     */
    public static final Parcelable.Creator<CateRight> CREATOR = new Parcelable.Creator<CateRight>() {
        @Override
        public CateRight createFromParcel(Parcel source) {
            return new CateRight(source);
        }

        @Override
        public CateRight[] newArray(int size) {
            return new CateRight[size];
        }
    };
}
