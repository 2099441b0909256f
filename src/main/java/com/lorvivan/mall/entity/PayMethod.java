/*
 * Describes one payment option as a Parcelable: display strings, two int flags, two lists of image
 * strings and a wallet amount. The Parcel constructor and writeToParcel handle the twelve fields
 * in the same sequence. getDetail is the only derived accessor; it turns detail into a non-null
 * string, blanks it when activityTitle is set, and writes the result back into the field.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class PayMethod implements Parcelable {
    private String walletUsableAmount;
    private String code;
    private String image;
    private String title;
    private String detail;
    private String activityTitle = null;
    private String feeTitle = null;
    public String getFeeTitle() {
        return feeTitle;
    }

    public void setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
    }

    public String getWalletUsableAmount() {
        return walletUsableAmount;
    }

    public void setWalletUsableAmount(String walletUsableAmount) {
        this.walletUsableAmount = walletUsableAmount;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * Needed alongside the Parcel constructor, because declaring any constructor removes Java's
     * implicit no-argument one.
     */
    public PayMethod() {
    }

    /**
     * Reads in writeToParcel's sequence; choose and enable come back through readInt and the two
     * lists through createStringArrayList, pairing with writeInt and writeStringList.
     */
    protected PayMethod(Parcel in) {
        walletUsableAmount = in.readString();
        code = in.readString();
        image = in.readString();
        title = in.readString();
        detail = in.readString();
        activityTitle = in.readString();
        feeTitle = in.readString();
        choose = in.readInt();
        enable = in.readInt();
        enableTips = in.readString();
        detailImageList = in.createStringArrayList();
        imagelist = in.createStringArrayList();
    }

    public static final Creator<PayMethod> CREATOR = new Creator<PayMethod>() {
        @Override
        public PayMethod createFromParcel(Parcel in) {
            return new PayMethod(in);
        }

        @Override
        public PayMethod[] newArray(int size) {
            return new PayMethod[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets its result by overwriting the field: null becomes "", and any non-empty activityTitle
     * forces "". With detail "5% off" and activityTitle "Sale", it returns "" and the field stays
     * "", so a later writeToParcel sends "" and only setDetail can restore the text.
     */
    public String getDetail() {
        if (TextUtils.isEmpty(detail)) {
            detail = "";
        }
        // An activity title replaces the detail text
        if (!TextUtils.isEmpty(activityTitle)) {
            detail = "";
        }

        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * choose and enable are ints that stay 0 until set or read from a Parcel; the class attaches
     * no meaning to their values.
     */
    private int choose;

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getEnableTips() {
        return enableTips;
    }

    public void setEnableTips(String enableTips) {
        this.enableTips = enableTips;
    }

    private int enable;
    private String enableTips;
    private List<String> detailImageList;

    public List<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<String> imagelist) {
        this.imagelist = imagelist;
    }

    public List<String> getDetailImageList() {
        return detailImageList;
    }

    public void setDetailImageList(List<String> detailImageList) {
        this.detailImageList = detailImageList;
    }

    private List<String> imagelist;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw detail field, so what is sent depends on whether getDetail has already
     * rewritten it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(walletUsableAmount);
        dest.writeString(code);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(activityTitle);
        dest.writeString(feeTitle);
        dest.writeInt(choose);
        dest.writeInt(enable);
        dest.writeString(enableTips);
        dest.writeStringList(detailImageList);
        dest.writeStringList(imagelist);
    }
}
