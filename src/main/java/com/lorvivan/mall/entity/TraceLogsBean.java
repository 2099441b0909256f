/*
 * Holds one status entry of a package trace as six strings and lets Android pass it between
 * components through a Parcel. writeToParcel and the Parcel constructor move the fields in the
 * same fixed order, and CREATOR is the hook the framework uses to rebuild single instances and
 * arrays.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceLogsBean implements Parcelable {

    /**
     * packageStatusCode : AE
     * statusCodeDesc : 计算费用，等待付款
     * operateTime : 2018-01-16T15:34:40.000+0000
     * currentCity :
     * remark :
     * nextCity :
     */

    private String packageStatusCode;
    private String statusCodeDesc;
    private String operateTime;
    /**
     * The city and remark fields start empty rather than null, but only outside the Parcel path:
     * the Parcel constructor overwrites them with whatever was written, null included.
     */
    private String currentCity = "";
    private String remark = "";
    private String nextCity = "";

    public String getPackageStatusCode() {
        return packageStatusCode;
    }

    public void setPackageStatusCode(String packageStatusCode) {
        this.packageStatusCode = packageStatusCode;
    }

    public String getStatusCodeDesc() {
        return statusCodeDesc;
    }

    public void setStatusCodeDesc(String statusCodeDesc) {
        this.statusCodeDesc = statusCodeDesc;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNextCity() {
        return nextCity;
    }

    public void setNextCity(String nextCity) {
        this.nextCity = nextCity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these six writes is the wire format and must match the reads in the Parcel
     * constructor field for field, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageStatusCode);
        dest.writeString(this.statusCodeDesc);
        dest.writeString(this.operateTime);
        dest.writeString(this.currentCity);
        dest.writeString(this.remark);
        dest.writeString(this.nextCity);
    }

    /**
     * This is the only constructor, so instances come from a Parcel or from same-package or
     * subclass code; each readString takes the next value in the order writeToParcel wrote it.
     */
    protected TraceLogsBean(Parcel in) {
        this.packageStatusCode = in.readString();
        this.statusCodeDesc = in.readString();
        this.operateTime = in.readString();
        this.currentCity = in.readString();
        this.remark = in.readString();
        this.nextCity = in.readString();
    }

    public static final Creator<TraceLogsBean> CREATOR = new Creator<TraceLogsBean>() {
        @Override
        public TraceLogsBean createFromParcel(Parcel source) {
            return new TraceLogsBean(source);
        }

        @Override
        public TraceLogsBean[] newArray(int size) {
            return new TraceLogsBean[size];
        }
    };
}
