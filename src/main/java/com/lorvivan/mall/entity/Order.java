/*
 * Models one shop order: ids, amounts, times, status, pay and ship type, product lines, address,
 * price data, logistics records, and shipping and installment details. It moves through an Android
 * Parcel. The nested classes name the string codes expected in status, payType and shipType, plus
 * int codes 0 to 4. writeToParcel and the Parcel constructor walk the parceled fields in one
 * shared sequence that differs from the declaration order. Nested Parcelables and lists are
 * rebuilt through their own CREATOR or class loader.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order implements Parcelable {

    /**
     * Status codes are plain strings, so comparing status against them needs equals; a string read
     * from a response is a different instance from the constant.
     */
    public static class Status {
        public final static String        WP      = "WP";      // WP 待支付（已下单还未支付）
        public final static String        WR      = "WR";      // WR 待收货
        public final static String        WS      = "WS";      // WS 待发货 后台对应待配货、待发货和待审核
        public final static String        FINISH  = "FINISH";  // FINISH 已完成（后台对应的是已收货）
        public final static String        CANCEL  = "CANCEL";  // CANCEL 已取消
        public final static String        REFUND  = "REFUND";  // REFUND 退货中
    }

    /**
     * Codes for payType. The setter accepts any string, so nothing here guarantees the field holds
     * one of these.
     */
    public static class PayType {
        public final static String        ONLINE      = "ONLINE";         //  在线付款：在线直接交易
        public final static String        COD         = "COD";            //  货到付款：货到开话费，货到收现金
        public final static String        INSTALLMENT = "INSTALLMENT";    //  分期：购买分期业务
        public final static String        CASH        = "CASH";           //  现金支付：客户到营业厅购买
    }

    /**
     * String codes for shipType; as with the other code sets, setShipType accepts any string.
     */
    public static class ShipType {
        public final static String        LOGISTICS = "LOGISTICS";        // 物流
        public final static String        SHOP      = "SHOP";             // 到店
    }

    /**
     * Int codes 0 to 4, with ALL as 0. Unlike the other sets these are numbers, and no field of
     * this class stores them.
     */
    public static class Type {
        public final static int           ALL = 0;
        public final static int           WAIT_PAY = 1;                      // 待支付（已下单还未支付）
        public final static int           WAIT_PRODUCT = 2;                  // 待等货
        public final static int           FINISH = 3;                        // 已签收、已提货
        public final static int           CANCEL = 4;                        // 已取消
    }

    private String                      virtua;// 虚拟货品是否需要实名制和绑定手机号
    private OrderShip                   orderShip;//同一个订单的多货品，发货时间不一样，status_text不一样，提示不一样
    private String                      id;//订单号
    /**
     * amount and productCount are strings, so any arithmetic on them needs parsing by the caller,
     * where a null or non-numeric value would fail.
     */
    private String                      amount;// 数量
    private String                      createTime;//创建时间
    private String                      coreClientuserId;//订单客户ID
    private String                      productCount;// 货品总数
    private String                      status;//状态WR（待收货），WP（未支付），WS（待配发），FINISH（交易完成）
    private String                      oldStatus;
    private String                      remark;//备注
    private String                      finishTime;//完成时间
    private List<OrderProduct>          products;// 货品信息
    private AddressItem                 address;//收货人信息
    private Price                       price;// 金额
    private List<PriceValue>            pricelist;
    private String                      payType;//付款类型ONLINE（在线付款：承租服务），COD（货到付款：货到开话费，货到收现金），INSTALLMENT（分期：购买分期业务），CASH（现金：客户门店购买，付零售价，无折扣）
    private String                      shipType;//发货类型（物流 到店）
    private String                      needappraise;//是否要评价 1是，0否
    private List<Logistics>             logistics;
    private OrderInstallment            orderInstallment;//分期

    public String getVirtua() {
        return virtua;
    }

    public void setVirtua(String virtua) {
        this.virtua = virtua;
    }

    /**
     * Static accessor returning the same CREATOR instance as the public field.
     */
    public static Parcelable.Creator<Order> getCREATOR() {
        return CREATOR;
    }

    public OrderShip getOrderShip() {
        return orderShip;
    }

    public void setOrderShip(OrderShip orderShip) {
        this.orderShip = orderShip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCoreClientuserId() {
        return coreClientuserId;
    }

    public void setCoreClientuserId(String coreClientuserId) {
        this.coreClientuserId = coreClientuserId;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOldStatus() {
        return oldStatus;
    }

    public void setOldStatus(String oldStatus) {
        this.oldStatus = oldStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public List<PriceValue> getPricelist() {
        return pricelist;
    }

    public void setPricelist(List<PriceValue> pricelist) {
        this.pricelist = pricelist;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getNeedappraise() {
        return needappraise;
    }

    public void setNeedappraise(String needappraise) {
        this.needappraise = needappraise;
    }

    public List<Logistics> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<Logistics> logistics) {
        this.logistics = logistics;
    }

    public OrderInstallment getOrderInstallment() {
        return orderInstallment;
    }

    public void setOrderInstallment(OrderInstallment orderInstallment) {
        this.orderInstallment = orderInstallment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes defines the parcel layout. The constructor below must read the
        // same fields in exactly this sequence, which is not the declaration order; orderShip, for
        // example, comes near the end here.
        dest.writeString(this.id);
        dest.writeString(this.amount);
        dest.writeString(this.createTime);
        dest.writeString(this.coreClientuserId);
        dest.writeString(this.productCount);
        dest.writeString(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.finishTime);
        // Lists go through writeTypedList, with each element writing itself; a null list is
        // recorded so the reader returns null for it.
        dest.writeTypedList(this.products);
        // writeParcelable also records the object's class name, so readParcelable can rebuild
        // AddressItem, Price, OrderShip and OrderInstallment, or return null when null was
        // written.
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.price, flags);
        dest.writeTypedList(this.pricelist);
        dest.writeString(this.payType);
        dest.writeString(this.shipType);
        dest.writeString(this.needappraise);
        // Each entry is a whole Logistics with its own product list, so the parcel grows with
        // every logistics record.
        dest.writeTypedList(this.logistics);
        dest.writeParcelable(this.orderShip, flags);
        dest.writeParcelable(this.orderInstallment, flags);
    }

    public Order() {
    }

    /**
     * Mirror of writeToParcel. Adding a field means adding a write there and a read here at the
     * same position; otherwise every later read shifts.
     */
    protected Order(Parcel in) {
        this.id = in.readString();
        this.amount = in.readString();
        this.createTime = in.readString();
        this.coreClientuserId = in.readString();
        this.productCount = in.readString();
        this.status = in.readString();
        this.remark = in.readString();
        this.finishTime = in.readString();
        this.products = in.createTypedArrayList(OrderProduct.CREATOR);
        // Each readParcelable gets the class loader of the expected type, which the framework uses
        // to find that class's CREATOR.
        this.address = in.readParcelable(AddressItem.class.getClassLoader());
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.pricelist = in.createTypedArrayList(PriceValue.CREATOR);
        this.payType = in.readString();
        this.shipType = in.readString();
        this.needappraise = in.readString();
        this.logistics = in.createTypedArrayList(Logistics.CREATOR);
        this.orderShip = in.readParcelable(OrderShip.class.getClassLoader());
        this.orderInstallment = in.readParcelable(OrderInstallment.class.getClassLoader());
    }

    /**
     * Entry point the framework uses when an Order is read with readParcelable or as part of a
     * typed list.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
