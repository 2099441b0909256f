/*
 * Holds an image reference plus a message title and text, and is Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the three strings in
 * the same fixed order: image, msgtitle, msgtext.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EasyReturn implements Parcelable {
    private String image;
    private String msgtitle;
    private String msgtext;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
        dest.writeString(this.image);
        dest.writeString(this.msgtitle);
        dest.writeString(this.msgtext);
    }

    public EasyReturn() {
    }

    /**
     * Reads by position, so a reordering in writeToParcel that is not matched here would put the
     * title into image, the text into msgtitle, and so on.
     */
    protected EasyReturn(Parcel in) {
        this.image = in.readString();
        this.msgtitle = in.readString();
        this.msgtext = in.readString();
    }

    public static final Creator<EasyReturn> CREATOR = new Creator<EasyReturn>() {
        @Override
        public EasyReturn createFromParcel(Parcel source) {
            return new EasyReturn(source);
        }

        @Override
        public EasyReturn[] newArray(int size) {
            return new EasyReturn[size];
        }
    };
}
