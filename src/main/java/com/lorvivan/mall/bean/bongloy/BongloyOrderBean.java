/*
 * Holds one order's details: amounts, times, pay and ship types, status, a delivery address and
 * card data, nearly all kept as strings. It implements Parcelable so an order can be passed
 * between Android components. writeToParcel writes the fields in a fixed sequence, and the
 * protected constructor, reached through CREATOR, reads them back in that same sequence.
 * getExtendId falls back to id when extendId is empty. The nested classes hold string constants
 * for shipType, productType and status values.
 */
package com.lorvivan.mall.bean.bongloy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorvivan.mall.entity.AddressItem;

import java.util.List;

/**
 * 订单详情.
 * */
public class BongloyOrderBean implements Parcelable {

	/**
	 * Money and count fields are strings, so any arithmetic must parse them first, and nothing
	 * here checks their format.
	 */
	private String amount;
	private String finishTime;
	private String createTime;
	private String payOrderPayType;
	private String payType;
	private String shipType;
	private String coreClientuserId;
	private String remark; // 备注
	/**
	 * Also returned by getExtendId when extendId is null or empty.
	 */
	private String id;
	/**
	 * Read this through getExtendId, which substitutes id. writeToParcel stores the raw value, so
	 * an empty extendId stays empty after a parcel round trip.
	 */
	private String extendId;
	private String productType;
	private String status;
	private String productionPrice;
	private String unitPriceAmount;
	private String freight;
	private String totalPrice;
	private String count;
	private String cardName;
	private String cardAccount;
	private String topupAmount;
	private String feeAmount;
	private String html;
	/**
	 * Nested Parcelable, written with writeParcelable and read back with AddressItem's class
	 * loader, so AddressItem must be Parcelable.
	 */
	private AddressItem address;
	private CardInformation cardInformation;
	/**
	 * Written with writeTypedList and rebuilt with CardInformation.CREATOR. A null list is written
	 * as a marker and comes back as null, not as an empty list.
	 */
	private List<CardInformation> cardList;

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPayOrderPayType() {
		return payOrderPayType;
	}

	public void setPayOrderPayType(String payOrderPayType) {
		this.payOrderPayType = payOrderPayType;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Example: with extendId "" and id "42" this returns "42", and with extendId "A7" it returns
	 * "A7". If both are empty, id comes back as it is, possibly null.
	 */
	public String getExtendId() {
		// null 或 "" 不用 extendId，而是用 id.
		if (TextUtils.isEmpty(extendId))
			return id;
		return extendId;
	}

	public void setExtendId(String extendId) {
		this.extendId = extendId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProductionPrice() {
		return productionPrice;
	}

	public void setProductionPrice(String productionPrice) {
		this.productionPrice = productionPrice;
	}

	public String getUnitPriceAmount() {
		return unitPriceAmount;
	}

	public void setUnitPriceAmount(String unitPriceAmount) {
		this.unitPriceAmount = unitPriceAmount;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardAccount() {
		return cardAccount;
	}

	public void setCardAccount(String cardAccount) {
		this.cardAccount = cardAccount;
	}

	public String getTopupAmount() {
		return topupAmount;
	}

	public void setTopupAmount(String topupAmount) {
		this.topupAmount = topupAmount;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public AddressItem getAddress() {
		return address;
	}

	public void setAddress(AddressItem address) {
		this.address = address;
	}

	public CardInformation getCardInformation() {
		return cardInformation;
	}

	public void setCardInformation(CardInformation cardInformation) {
		this.cardInformation = cardInformation;
	}

	public List<CardInformation> getCardList() {
		return cardList;
	}

	public void setCardList(List<CardInformation> cardList) {
		this.cardList = cardList;
	}

	/**
	 * Returns 0, declaring no special contents such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the 22 string fields, then address, cardInformation and cardList. The constructor
	 * reads in this same order, so adding, removing or reordering a field here must be mirrored
	 * there, or every later field lands in the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.amount);
		dest.writeString(this.finishTime);
		dest.writeString(this.createTime);
		dest.writeString(this.payOrderPayType);
		dest.writeString(this.payType);
		dest.writeString(this.shipType);
		dest.writeString(this.coreClientuserId);
		dest.writeString(this.remark);
		dest.writeString(this.id);
		dest.writeString(this.extendId);
		dest.writeString(this.productType);
		dest.writeString(this.status);
		dest.writeString(this.productionPrice);
		dest.writeString(this.unitPriceAmount);
		dest.writeString(this.freight);
		dest.writeString(this.totalPrice);
		dest.writeString(this.count);
		dest.writeString(this.cardName);
		dest.writeString(this.cardAccount);
		dest.writeString(this.topupAmount);
		dest.writeString(this.feeAmount);
		dest.writeString(this.html);
		// The flags are passed on so the nested Parcelables see the same write context.
		dest.writeParcelable(this.address, flags);
		dest.writeParcelable(this.cardInformation, flags);
		dest.writeTypedList(this.cardList);
	}

	/**
	 * Reads each field in exactly the order writeToParcel wrote it; a mismatch silently shifts
	 * values rather than failing. Being protected, it is normally reached through
	 * CREATOR.createFromParcel.
	 */
	protected BongloyOrderBean(Parcel in) {
		this.amount = in.readString();
		this.finishTime = in.readString();
		this.createTime = in.readString();
		this.payOrderPayType = in.readString();
		this.payType = in.readString();
		this.shipType = in.readString();
		this.coreClientuserId = in.readString();
		this.remark = in.readString();
		this.id = in.readString();
		this.extendId = in.readString();
		this.productType = in.readString();
		this.status = in.readString();
		this.productionPrice = in.readString();
		this.unitPriceAmount = in.readString();
		this.freight = in.readString();
		this.totalPrice = in.readString();
		this.count = in.readString();
		this.cardName = in.readString();
		this.cardAccount = in.readString();
		this.topupAmount = in.readString();
		this.feeAmount = in.readString();
		this.html = in.readString();
		// The class loader lets the framework locate AddressItem's CREATOR while unmarshalling.
		this.address = in.readParcelable(AddressItem.class.getClassLoader());
		this.cardInformation = in.readParcelable(CardInformation.class.getClassLoader());
		this.cardList = in.createTypedArrayList(CardInformation.CREATOR);
	}

	/**
	 * Parcelable requires this public static field named CREATOR. createFromParcel delegates to
	 * the Parcel constructor, and newArray returns an array of the requested size filled with
	 * nulls.
	 */
	public static final Parcelable.Creator<BongloyOrderBean> CREATOR = new Parcelable.Creator<BongloyOrderBean>() {
		@Override
		public BongloyOrderBean createFromParcel(Parcel source) {
			return new BongloyOrderBean(source);
		}

		@Override
		public BongloyOrderBean[] newArray(int size) {
			return new BongloyOrderBean[size];
		}
	};

	/**
	 * Holds no state. Compare these constants with getShipType() using equals, because strings
	 * read from a parcel are new instances and == would fail.
	 */
	public static class ShipType {
		/** 店铺领取 */
		public static final String SHOP   = "SHOP";
		/** 物流寄送 */
		public static final String LOGISTICS = "LOGISTICS";
	}

	/** 产品类型 : */
	public static class ProductType {
		public static final String OPEN   = "OPEN";
		/** 充值 */
		public static final String TOPUP = "TOPUP";
	}

	/** 订单状态 */
	public static class Status {
		/**
		 * Codes without a description are listed as they stand. Matching is case-sensitive and by
		 * equals, like the other constant holders.
		 */
		public static final String WP = "WP";
		/** 交易成功 */
		public static final String FINISH = "FINISH";
		public static final String WA = "WA";
		public static final String WC = "WC";
		/** 交易取消 */
		public static final String CANCEL = "CANCEL";
		public static final String WT = "WT";
		public static final String WS = "WS";
		public static final String WR = "WR";
	}
}
