/*
 * Groups the figures for a checkout and parcels them in a fixed field order: amount strings, a
 * tips text, an advert URL, one wallet PayMethod and a list of PayMethod options. The amount
 * getters either return the stored string, substitute "0" for an empty value, or parse payamount
 * into a double.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 结算信息
 */
public class Payment implements Parcelable {
    private String orderamount;
    private String payamount;
    private String nodiscountamount;
    private String downPayment;

    /**
     * Reads in writeToParcel's sequence; unlike the no-argument constructor, it applies no ""
     * defaults, so tips and advertUrl can come back null.
     */
    protected Payment(Parcel in) {
        orderamount = in.readString();
        payamount = in.readString();
        nodiscountamount = in.readString();
        downPayment = in.readString();
        tips = in.readString();
        wallet = in.readParcelable(PayMethod.class.getClassLoader());
        paylist = in.createTypedArrayList(PayMethod.CREATOR);
        advertUrl = in.readString();
    }

    /**
     * Only tips and advertUrl get "" defaults; the amount strings, wallet and paylist stay null.
     */
    public Payment() {
        this.tips = "";
        this.advertUrl = "";
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    private String tips;

    public String getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }

    /**
     * Parses payamount with Double.parseDouble: "12.50" gives 12.5, while null or "abc" throws, is
     * caught, prints the stack trace and leaves the result at 0.
     */
    public double getPayamountValue() {
        double result = 0;
        try {
            result = Double.parseDouble(payamount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public List<PayMethod> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<PayMethod> paylist) {
        this.paylist = paylist;
    }

    private List<PayMethod> paylist;

    public PayMethod getWallet() {
        return wallet;
    }

    public void setWallet(PayMethod wallet) {
        this.wallet = wallet;
    }

    private PayMethod wallet;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields; nodiscountamount and downPayment are sent as "0" only if their
     * getters have already replaced an empty value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderamount);
        dest.writeString(payamount);
        dest.writeString(nodiscountamount);
        dest.writeString(this.downPayment);
        dest.writeString(tips);
        dest.writeParcelable(wallet, flags);
        dest.writeTypedList(paylist);
        dest.writeString(advertUrl);
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    private String advertUrl;

    /**
     * Treats null or "" as zero by storing "0" in the field before returning it, so the
     * replacement persists for later calls and for parceling.
     */
    public String getNodiscountamount() {
        if (TextUtils.isEmpty(nodiscountamount)) {
            nodiscountamount = "0";
        }
        return nodiscountamount;
    }

    public void setNodiscountamount(String nodiscountamount) {
        this.nodiscountamount = nodiscountamount;
    }

    /**
     * Same rule as getNodiscountamount: an empty downPayment is replaced with "0" in place.
     */
    public String getDownPayment() {
        if (TextUtils.isEmpty(downPayment)) {
            downPayment = "0";
        }
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }
}
