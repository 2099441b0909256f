/*
 * Holds seven strings: name, description, image, remark, an enable value, and a message title and
 * text. It flattens them into a Parcel for passing between components and restores them through
 * the protected constructor that CREATOR invokes.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Ship implements Parcelable {
    private String name;
    private String desc;
    private String image;
    private String remark;
    /**
     * enable is a string, not a boolean, so callers must compare its text; null is a possible
     * value and passes through the parcel as null.
     */
    private String enable;
    private String msgtitle;
    private String msgtext;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    public String getMsgtext() {
        return msgtext;
    }

    public void setMsgtext(String msgtext) {
        this.msgtext = msgtext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These seven writes are in a fixed order, and the constructor below reads seven in the
        // same order. A mismatch shifts every later field: if remark were dropped here only,
        // enable's value would be read into remark, msgtitle's into enable, and so on down the
        // list.
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.image);
        dest.writeString(this.remark);
        dest.writeString(this.enable);
        dest.writeString(this.msgtitle);
        dest.writeString(this.msgtext);
    }

    /**
     * The empty constructor leaves every field null, for building an instance with setters.
     */
    public Ship() {
    }

    protected Ship(Parcel in) {
        this.name = in.readString();
        this.desc = in.readString();
        this.image = in.readString();
        this.remark = in.readString();
        this.enable = in.readString();
        this.msgtitle = in.readString();
        this.msgtext = in.readString();
    }

    public static final Creator<Ship> CREATOR = new Creator<Ship>() {
        @Override
        public Ship createFromParcel(Parcel source) {
            return new Ship(source);
        }

        @Override
        public Ship[] newArray(int size) {
            return new Ship[size];
        }
    };
}
