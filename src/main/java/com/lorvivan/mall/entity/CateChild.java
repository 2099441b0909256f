/*
 * Holds a category entry's id, text id, name, status, sort position and unchecked image, and makes
 * it Parcelable field by field. writeToParcel and the Parcel constructor must keep the same
 * sequence, four strings, then the int sort, then the image string, because Parcel reads
 * positionally.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CateChild implements Parcelable {

    private String id;
    private String name_text_id;
    private String name;
    private String status;
    private int sort;
    private String uncheckedimage;


    /**
     * Leaves every string null and sort 0. Null strings survive a parcel round trip as null.
     */
    public CateChild() {
    }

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
     * Adding a field means adding it at the same position here and in the Parcel constructor, or
     * later fields read the wrong values.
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

    protected CateChild(Parcel in) {
        this.id = in.readString();
        this.name_text_id = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.sort = in.readInt();
        this.uncheckedimage = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray supplies typed arrays
     * for parcelled arrays of this class.
     */
    public static final Parcelable.Creator<CateChild> CREATOR = new Parcelable.Creator<CateChild>() {
        @Override
        public CateChild createFromParcel(Parcel source) {
            return new CateChild(source);
        }

        @Override
        public CateChild[] newArray(int size) {
            return new CateChild[size];
        }
    };
}
