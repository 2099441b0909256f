/*
 * Carries one order as a Parcelable so it can be passed between Android components: the scalar
 * fields are all Strings, and the nested address, payment, shipment, logistics, product and price
 * entries are themselves Parcelable. The Parcel constructor and writeToParcel must handle fields
 * in exactly the same sequence, because a Parcel stores no field names. getExtendId is the only
 * accessor with logic, falling back to id. The nested ShipType, PayType, Status and Type classes
 * hold constant codes that the string and int values can be compared with.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class OrderV2 implements Parcelable {
    /**
     * Money, counts and times are held as the raw Strings received, with no parsing or validation
     * in this class.
     */
    private String amount;
    private String finishTime;
    private String coreClientuserId;
    private String remark;
    private String productCount;
    private String showFlag;
    private String payType;
    private String createTime;
    private String coreCouponCodeId;
    private String coreCouponId;
    private String shipType;
    private String id;
    private String extendId;
    private String status;
    private String virtua;
    public String getVirtua() {
        return virtua;
    }

    public void setVirtua(String virtua) {
        this.virtua = virtua;
    }

    /**
     * Reads values in the same sequence writeToParcel writes them. If one side gains, loses or
     * reorders a call without the other, every later field reads the wrong data; for example, an
     * extra string written after status would land in virtua.
     */
    protected OrderV2(Parcel in) {
        amount = in.readString();
        finishTime = in.readString();
        coreClientuserId = in.readString();
        remark = in.readString();
        productCount = in.readString();
        showFlag = in.readString();
        payType = in.readString();
        createTime = in.readString();
        coreCouponCodeId = in.readString();
        coreCouponId = in.readString();
        shipType = in.readString();
        id = in.readString();
        extendId = in.readString();
        status = in.readString();
        virtua = in.readString();
        productamount = in.readString();
        // Each list is rebuilt with its element type's CREATOR to mirror writeTypedList, and a
        // list written as null comes back null rather than empty.
        logistics = in.createTypedArrayList(Logistics.CREATOR);
        products = in.createTypedArrayList(OrderProduct.CREATOR);
        pricelist = in.createTypedArrayList(PriceValue.CREATOR);
        // Single nested objects use readParcelable with the declared class's loader, matching
        // writeParcelable, which also allows a null value.
        address = in.readParcelable(AddressItem.class.getClassLoader());
        pay = in.readParcelable(Price.class.getClassLoader());
        orderShip = in.readParcelable(OrderShip.class.getClassLoader());
        orderShips = in.createTypedArrayList(OrderShip.CREATOR);
    }

    /**
     * Static factory that the Parcelable framework needs to rebuild OrderV2 instances and arrays
     * of them.
     */
    public static final Creator<OrderV2> CREATOR = new Creator<OrderV2>() {
        @Override
        public OrderV2 createFromParcel(Parcel in) {
            return new OrderV2(in);
        }

        @Override
        public OrderV2[] newArray(int size) {
            return new OrderV2[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCoreClientuserId() {
        return coreClientuserId;
    }

    public void setCoreClientuserId(String coreClientuserId) {
        this.coreClientuserId = coreClientuserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCoreCouponCodeId() {
        return coreCouponCodeId;
    }

    public void setCoreCouponCodeId(String coreCouponCodeId) {
        this.coreCouponCodeId = coreCouponCodeId;
    }

    public String getCoreCouponId() {
        return coreCouponId;
    }

    public void setCoreCouponId(String coreCouponId) {
        this.coreCouponId = coreCouponId;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns id whenever extendId is null or an empty string, so callers still get an identifier:
     * extendId "" with id "1001" yields "1001". The stored field is left unchanged, and
     * writeToParcel still writes the raw extendId.
     */
    public String getExtendId() {
        if (TextUtils.isEmpty(this.extendId)) {
            return id;
        }
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    /**
     * Declared late but parceled right after virtua; only the order of the read and write calls
     * matters, not where fields are declared.
     */
    private String productamount;

    public String getProductamount() {
        return productamount;
    }

    public void setProductamount(String productamount) {
        this.productamount = productamount;
    }

    private AddressItem address;
    private Price pay;

    public Price getPay() {
        return pay;
    }

    public void setPay(Price pay) {
        this.pay = pay;
    }

    public OrderShip getOrderShip() {
        return orderShip;
    }

    public void setOrderShip(OrderShip orderShip) {
        this.orderShip = orderShip;
    }

    private OrderShip orderShip;
    private List<OrderShip> orderShips;

    public List<OrderShip> getOrderShips() {
        return orderShips;
    }

    public void setOrderShips(List<OrderShip> orderShips) {
        this.orderShips = orderShips;
    }

    private List<Logistics> logistics;
    private List<OrderProduct> products;

    public List<Logistics> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<Logistics> logistics) {
        this.logistics = logistics;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    private List<PriceValue> pricelist;

    public List<PriceValue> getPricelist() {
        return pricelist;
    }

    public void setPricelist(List<PriceValue> pricelist) {
        this.pricelist = pricelist;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen strings first, then the three typed lists, then the three single
     * Parcelable objects, and finally orderShips; the Parcel constructor must keep this exact
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(finishTime);
        dest.writeString(coreClientuserId);
        dest.writeString(remark);
        dest.writeString(productCount);
        dest.writeString(showFlag);
        dest.writeString(payType);
        dest.writeString(createTime);
        dest.writeString(coreCouponCodeId);
        dest.writeString(coreCouponId);
        dest.writeString(shipType);
        dest.writeString(id);
        dest.writeString(extendId);
        dest.writeString(status);
        dest.writeString(virtua);
        dest.writeString(productamount);
        dest.writeTypedList(logistics);
        dest.writeTypedList(products);
        dest.writeTypedList(pricelist);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(pay, flags);
        dest.writeParcelable(orderShip, flags);
        dest.writeTypedList(orderShips);
    }

    // 运费类型
    public static class ShipType {
        /**
         * String codes that a shipType value can be matched against; setShipType accepts any
         * string, so nothing here enforces these values.
         */
        public static final String LOGISTICS = "LOGISTICS";//物流
        public static final String SHOP = "SHOP";//商家
    }

    // 支付方式
    public static class PayType {
        /**
         * Codes for comparison with payType; as with ShipType, the field itself is not restricted
         * to them.
         */
        public static final String CASH = "CASH";//现金钱
        public static final String ONLINE = "ONLINE";//在线支付
        public static final String COD = "COD";//代收款
    }

    // 订单状态
    public static class Status {
        /**
         * String codes for the status field; getStatus returns whatever string was stored, so a
         * code outside this set passes through unchanged.
         */
        public static final String WS = "WS";//等待卖家发货
        public static final String WR = "WR";//等待卖家收货
        public static final String WP = "WP";//等待支付
        public static final String FINISH = "FINISH";//已完成
        public static final String CANCEL = "CANCEL";//清退
    }

    // 订单状态
    public static class Type {
        /**
         * Int codes from 0 to 4, separate from the string Status codes; no method in this class
         * converts between the two sets.
         */
        public static final int ALL = 0;//全部
        public static final int WAIT_PAY = 1;
        public static final int WAIT_PRODUCT = 2;
        public static final int FINISH = 3;
        public static final int CANCEL = 4;
    }
}
