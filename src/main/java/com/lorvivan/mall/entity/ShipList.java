/*
 * Wraps one LogisticsBean so shipment tracking data can pass between Android components as a
 * Parcelable. ShipList writes its LogisticsBean with writeParcelable and reads it back with
 * readParcelable, using LogisticsBean's class loader. LogisticsBean writes seven strings in the
 * order phone, name, id, status, orderId, shipOrderId, estimatedTime, then its traceLogs list, and
 * its Parcel constructor reads them back in that same order. packageStatusCode collects named
 * status strings.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShipList implements Parcelable {

    private LogisticsBean logistics;

    protected ShipList(Parcel in) {
        // The class loader lets the framework find LogisticsBean's CREATOR from the class name
        // written before the data; if null was written, logistics comes back null.
        logistics = in.readParcelable(LogisticsBean.class.getClassLoader());
    }

    public static final Creator<ShipList> CREATOR = new Creator<ShipList>() {
        @Override
        public ShipList createFromParcel(Parcel in) {
            return new ShipList(in);
        }

        @Override
        public ShipList[] newArray(int size) {
            return new ShipList[size];
        }
    };

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    public static class LogisticsBean implements Parcelable{

        private String id;
        private String name;
        private String phone;
        private String estimatedTime;
        private String orderId;
        private String shipOrderId;
        private String status;
        private List<TraceLogsBean> traceLogs;


        /**
         * The read order follows writeToParcel, not the field declaration order; changing either
         * side alone would put, for example, the phone value into name.
         */
        protected LogisticsBean(Parcel in) {
            phone = in.readString();
            name = in.readString();
            id = in.readString();
            status = in.readString();
            orderId = in.readString();
            shipOrderId = in.readString();
            estimatedTime = in.readString();
            // Returns null if writeTypedList was given a null list, otherwise a new list with each
            // element built by TraceLogsBean.CREATOR.
            traceLogs = in.createTypedArrayList(TraceLogsBean.CREATOR);
        }

        public static final Creator<LogisticsBean> CREATOR = new Creator<LogisticsBean>() {
            @Override
            public LogisticsBean createFromParcel(Parcel in) {
                return new LogisticsBean(in);
            }

            @Override
            public LogisticsBean[] newArray(int size) {
                return new LogisticsBean[size];
            }
        };

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShipOrderId() {
            return shipOrderId;
        }

        public void setShipOrderId(String shipOrderId) {
            this.shipOrderId = shipOrderId;
        }

        public String getEstimatedTime() {
            return estimatedTime;
        }

        public void setEstimatedTime(String estimatedTime) {
            this.estimatedTime = estimatedTime;
        }



        public List<TraceLogsBean> getTraceLogs() {
            return traceLogs;
        }

        public void setTraceLogs(List<TraceLogsBean> traceLogs) {
            this.traceLogs = traceLogs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phone);
            dest.writeString(name);
            dest.writeString(id);
            dest.writeString(status);
            dest.writeString(orderId);
            dest.writeString(shipOrderId);
            dest.writeString(estimatedTime);
            // Elements are written without class names, each through its own writeToParcel, so
            // reading needs the element CREATOR passed in explicitly, as the constructor does.
            dest.writeTypedList(traceLogs);
        }
    }

    /**
     * Constant status strings; nothing in this file compares the status field against them.
     */
    public static class packageStatusCode{
        public final static String out_for_delivery = "out_for_delivery";
        public final static String arrive_station = "arrive_station";
        public final static String send_from_station = "send_from_station";
        public final static String delivered = "delivered";
        public final static String pickup_success = "pickup_success";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the object's data, which readParcelable
        // uses to locate the matching creator.
        dest.writeParcelable(logistics,flags);
    }
}
