/*
 * Holds one shipment record of an order as seven strings (shipment order id, trace text, order id,
 * creation time, name, record id and logistics id) and makes it Parcelable. writeToParcel and the
 * protected Parcel constructor move the seven fields in the same order, and CREATOR calls that
 * constructor. The nested RespContentBean is a separate Parcelable holding a success flag,
 * tracking identifiers and three untyped error fields. It is parcelled through its own
 * writeToParcel, constructor and CREATOR.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No public constructor is declared, only the protected Parcel one, so instances are built from a
 * Parcel through CREATOR or by code allowed to call a protected constructor.
 */
public class OrderShip implements Parcelable {
    private String shipOrderId;
    private String sysTrace;
    private String coreOrderId;
    private String createTime;
    private String name;
    private String id;
    private String baseLogisticsId;

    public String getShipOrderId() {
        return shipOrderId;
    }

    public void setShipOrderId(String shipOrderId) {
        this.shipOrderId = shipOrderId;
    }

    public String getSysTrace() {
        return sysTrace;
    }

    public void setSysTrace(String sysTrace) {
        this.sysTrace = sysTrace;
    }

    public String getCoreOrderId() {
        return coreOrderId;
    }

    public void setCoreOrderId(String coreOrderId) {
        this.coreOrderId = coreOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getBaseLogisticsId() {
        return baseLogisticsId;
    }

    public void setBaseLogisticsId(String baseLogisticsId) {
        this.baseLogisticsId = baseLogisticsId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // shipOrderId leads and baseLogisticsId ends the sequence. The Parcel constructor reads
        // these seven strings in exactly this order, so reordering one side alone would shift
        // every later value into the wrong field.
        dest.writeString(this.shipOrderId);
        dest.writeString(this.sysTrace);
        dest.writeString(this.coreOrderId);
        dest.writeString(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.baseLogisticsId);
    }

    protected OrderShip(Parcel in) {
        this.shipOrderId = in.readString();
        this.sysTrace = in.readString();
        this.coreOrderId = in.readString();
        this.createTime = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.baseLogisticsId = in.readString();
    }

    public static final Parcelable.Creator<OrderShip> CREATOR = new Parcelable.Creator<OrderShip>() {
        @Override
        public OrderShip createFromParcel(Parcel source) {
            return new OrderShip(source);
        }

        @Override
        public OrderShip[] newArray(int size) {
            return new OrderShip[size];
        }
    };

    /**
     * Like its outer class, RespContentBean exposes only a protected Parcel constructor.
     * OrderShip's own parcelling never writes it, so it travels as an independent Parcelable.
     */
    public static class RespContentBean implements Parcelable{

        private boolean result;
        private String txLogisticId;
        private String triSortCode;
        private String mailNo;
        private String packRule;
        /**
         * errorCode, errorDescription and remark are typed Object and are not part of
         * writeToParcel, so a bean rebuilt from a Parcel has them null whatever they held before.
         */
        private Object errorCode;
        private Object errorDescription;
        private Object remark;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getTxLogisticId() {
            return txLogisticId;
        }

        public void setTxLogisticId(String txLogisticId) {
            this.txLogisticId = txLogisticId;
        }

        public String getTriSortCode() {
            return triSortCode;
        }

        public void setTriSortCode(String triSortCode) {
            this.triSortCode = triSortCode;
        }

        public String getMailNo() {
            return mailNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public String getPackRule() {
            return packRule;
        }

        public void setPackRule(String packRule) {
            this.packRule = packRule;
        }

        public Object getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Object errorCode) {
            this.errorCode = errorCode;
        }

        public Object getErrorDescription() {
            return errorDescription;
        }

        public void setErrorDescription(Object errorDescription) {
            this.errorDescription = errorDescription;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as one byte, 1 for true and 0 for false, and must stay first
            // because the constructor reads it before the four strings.
            dest.writeByte(this.result ? (byte) 1 : (byte) 0);
            dest.writeString(this.txLogisticId);
            dest.writeString(this.triSortCode);
            dest.writeString(this.mailNo);
            dest.writeString(this.packRule);
        }

        protected RespContentBean(Parcel in) {
            // Any nonzero byte is read as true, so only 0 yields false.
            this.result = in.readByte() != 0;
            this.txLogisticId = in.readString();
            this.triSortCode = in.readString();
            this.mailNo = in.readString();
            this.packRule = in.readString();
        }

        /**
         * Creator here is Parcelable.Creator, reached through the Parcelable interface this class
         * implements; createFromParcel delegates to the protected constructor.
         */
        public static final Creator<RespContentBean> CREATOR = new Creator<RespContentBean>() {
            @Override
            public RespContentBean createFromParcel(Parcel source) {
                return new RespContentBean(source);
            }

            @Override
            public RespContentBean[] newArray(int size) {
                return new RespContentBean[size];
            }
        };
    }
}
