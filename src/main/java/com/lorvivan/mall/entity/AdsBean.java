/*
 * Carries an ad entry's imgUrl, link and mainImageFileId strings across an Android Parcel:
 * writeToParcel flattens them and CREATOR rebuilds an instance through the protected Parcel
 * constructor.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsBean implements Parcelable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    private String link;
    private String mainImageFileId;

    public String getMainImageFileId() {
        return mainImageFileId;
    }

    public void setMainImageFileId(String mainImageFileId) {
        this.mainImageFileId = mainImageFileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; Parcel values carry
        // no names, so swapping two writes here alone would put the link into imgUrl on the
        // receiving side.
        dest.writeString(this.imgUrl);
        dest.writeString(this.link);
        dest.writeString(this.mainImageFileId);
    }


    public AdsBean() {
    }

    /**
     * Null fields survive the trip, since writeString records a null and readString returns it.
     */
    protected AdsBean(Parcel in) {
        this.imgUrl = in.readString();
        this.link = in.readString();
        this.mainImageFileId = in.readString();
    }

    public static final Parcelable.Creator<AdsBean> CREATOR = new Parcelable.Creator<AdsBean>() {
        @Override
        public AdsBean createFromParcel(Parcel source) {
            return new AdsBean(source);
        }

        @Override
        public AdsBean[] newArray(int size) {
            return new AdsBean[size];
        }
    };
}
