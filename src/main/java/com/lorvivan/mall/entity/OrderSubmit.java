/*
 * Gathers what an order submission carries and makes it Parcelable: address, item list, prices and
 * counts, shipping and payment options, down payment and installments, coupon data, grouped cart
 * entries and an EasyReturn value. The public constructor builds a minimal instance from a pay id,
 * totals, an address and OrderProduct items, wrapping each item in a CategoryDetail; everything
 * else comes through setters. writeToParcel and the protected Parcel constructor move every field
 * in one fixed order, with nested lists and parcelables rebuilt by their own CREATORs.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmit implements Parcelable{
    private String id;
    private AddressItem address;
    private List<CategoryDetail> list;
    private String totalprice;
    private String productprice;
    private String totalcount;
    private List<PriceValue> pricelist;
    private String payId;
    private List<Ship> shiplist;
    /**
     * paylist reuses the Ship type, so both shiplist and paylist are rebuilt with Ship.CREATOR.
     */
    private List<Ship> paylist;
    private String shiptype;
    private String paytype;
    private String downPaymentAmount;//订金(首付款)
    private String installmentNum;//首付款期数
    private String tip;
    private String couponid;
    private String couponCode;
    private String remark;
    /**
     * couponcount is the only int field; it is parcelled with writeInt/readInt between remark and
     * couponamount.
     */
    private int couponcount;
    private String couponamount;
    private String info;
    private List<CartGroup> group;
    /**
     * couponModel and couponCodeModel share the CouponCode type and are told apart only by their
     * position in the parcel.
     */
    private CouponCode couponModel;
    private CouponCode couponCodeModel;
    private Coupon firstCoupon;

    private EasyReturn easyreturn;

    /**
     * A null list leaves this.list null rather than empty. Otherwise each OrderProduct becomes a
     * new CategoryDetail in the same order; for example, two products give a two-element
     * ArrayList, and the caller's list itself is not kept. id, shiptype, paytype and the coupon
     * fields start null, and couponcount starts at 0.
     */
    public OrderSubmit(String payId, String totalprice,String totalcount,List<OrderProduct> list,AddressItem address) {
        this.totalprice = totalprice;
        this.totalcount = totalcount;
        this.payId = payId;
        if (list != null){
            this.list = new ArrayList<>();
            for (OrderProduct item :list){
                CategoryDetail categoryDetail = new CategoryDetail(item);
                this.list.add(categoryDetail);
            }
        }
        this.address = address;
    }

    public List<CartGroup> getGroup() {
        return group;
    }

    public void setGroup(List<CartGroup> group) {
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    /**
     * Returns the held CategoryDetail list, not a copy, so changes made through it show up in
     * later parcelling.
     */
    public List<CategoryDetail> getList() {
        return list;
    }

    public void setList(List<CategoryDetail> list) {
        this.list = list;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getProductprice() {
        return productprice;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public List<PriceValue> getPricelist() {
        return pricelist;
    }

    public void setPricelist(List<PriceValue> pricelist) {
        this.pricelist = pricelist;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public List<Ship> getShiplist() {
        return shiplist;
    }

    public void setShiplist(List<Ship> shiplist) {
        this.shiplist = shiplist;
    }

    public String getShiptype() {
        return shiptype;
    }

    public void setShiptype(String shiptype) {
        this.shiptype = shiptype;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public List<Ship> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<Ship> paylist) {
        this.paylist = paylist;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponcount() {
        return couponcount;
    }

    public void setCouponcount(int couponcount) {
        this.couponcount = couponcount;
    }

    public String getCouponamount() {
        return couponamount;
    }

    public void setCouponamount(String couponamount) {
        this.couponamount = couponamount;
    }

    public EasyReturn getEasyreturn() {
        return easyreturn;
    }

    public void setEasyreturn(EasyReturn easyreturn) {
        this.easyreturn = easyreturn;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public CouponCode getCouponModel() {
        return couponModel;
    }

    public void setCouponModel(CouponCode couponModel) {
        this.couponModel = couponModel;
    }

    public CouponCode getCouponCodeModel() { return couponCodeModel;}

    public void setCouponCodeModel(CouponCode couponCodeModel) { this.couponCodeModel = couponCodeModel;}

    public Coupon getFirstCoupon() {
        return firstCoupon;
    }

    public void setFirstCoupon(Coupon firstCoupon) {
        this.firstCoupon = firstCoupon;
    }

    public String getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public void setDownPaymentAmount(String downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    public String getInstallmentNum() {
        return installmentNum;
    }

    public void setInstallmentNum(String installmentNum) {
        this.installmentNum = installmentNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A null address is written as a null marker and comes back null from readParcelable.
        dest.writeParcelable(this.address, flags);
        // Each typed list writes its size and then its elements, or -1 when null, which
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.list);
        dest.writeString(this.totalprice);
        dest.writeString(this.productprice);
        dest.writeString(this.totalcount);
        dest.writeTypedList(this.pricelist);
        dest.writeString(this.payId);
        dest.writeTypedList(this.shiplist);
        dest.writeTypedList(this.paylist);
        dest.writeString(this.shiptype);
        dest.writeString(this.paytype);
        dest.writeString(this.downPaymentAmount);
        dest.writeString(this.installmentNum);
        dest.writeString(this.tip);
        dest.writeString(this.couponid);
        dest.writeString(this.couponCode);
        dest.writeString(this.remark);
        dest.writeInt(this.couponcount);
        dest.writeString(this.couponamount);
        dest.writeString(this.info);
        dest.writeTypedList(this.group);
        // The order here (easyreturn, then couponModel, couponCodeModel and firstCoupon) differs
        // from the field declarations but must match the reads in the Parcel constructor's try
        // block.
        dest.writeParcelable(this.easyreturn, flags);
        dest.writeParcelable(this.couponModel, flags);
        dest.writeParcelable(this.couponCodeModel, flags);
        dest.writeParcelable(this.firstCoupon, flags);
    }

    protected OrderSubmit(Parcel in) {
        this.id = in.readString();
        // AddressItem's class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.address = in.readParcelable(AddressItem.class.getClassLoader());
        // createTypedArrayList needs the element CREATOR, so list, pricelist, shiplist, paylist
        // and group each name the CREATOR of their element type.
        this.list = in.createTypedArrayList(CategoryDetail.CREATOR);
        this.totalprice = in.readString();
        this.productprice = in.readString();
        this.totalcount = in.readString();
        this.pricelist = in.createTypedArrayList(PriceValue.CREATOR);
        this.payId = in.readString();
        this.shiplist = in.createTypedArrayList(Ship.CREATOR);
        this.paylist = in.createTypedArrayList(Ship.CREATOR);
        this.shiptype = in.readString();
        this.paytype = in.readString();
        this.downPaymentAmount = in.readString();
        this.installmentNum = in.readString();
        this.tip = in.readString();
        this.couponid = in.readString();
        this.couponCode = in.readString();
        this.remark = in.readString();
        // Read as an int at this exact point; writing couponcount with another type would misalign
        // every later read.
        this.couponcount = in.readInt();
        this.couponamount = in.readString();
        this.info = in.readString();
        this.group = in.createTypedArrayList(CartGroup.CREATOR);
        // The four trailing parcelables are read inside one try. If any read throws, the exception
        // is dropped, that field and the ones after it stay null, and all earlier fields keep
        // their values.
        try {
            this.easyreturn = in.readParcelable(EasyReturn.class.getClassLoader());
            this.couponModel = in.readParcelable(CouponCode.class.getClassLoader());
            this.couponCodeModel = in.readParcelable(CouponCode.class.getClassLoader());
            this.firstCoupon = in.readParcelable(Coupon.class.getClassLoader());
        }catch (Exception e){

        }
    }

    /**
     * createFromParcel delegates to the protected constructor, so a read failure inside its try
     * block yields an instance with null trailing fields rather than an exception.
     */
    public static final Parcelable.Creator<OrderSubmit> CREATOR = new Parcelable.Creator<OrderSubmit>() {
        @Override
        public OrderSubmit createFromParcel(Parcel source) {
            return new OrderSubmit(source);
        }

        @Override
        public OrderSubmit[] newArray(int size) {
            return new OrderSubmit[size];
        }
    };
}
