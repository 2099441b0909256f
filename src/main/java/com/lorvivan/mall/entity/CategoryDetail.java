/*
 * Holds one product or sales item as a mutable bean of mostly string fields, and lets it travel
 * between Android components as a Parcelable. Instances come either from an OrderProduct, which
 * fills only the two name fields, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must list the same fields in the same order for the round trip to work. The nested
 * secondhand data is set separately and is not part of the parcel.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivan.mall.utils.StringUtil;

import java.math.BigDecimal;

public class CategoryDetail implements Parcelable {
	/**
	 * The fields from productItemType to salesItemHintListRich are declared first but are written
	 * last in the parcel, after itemHintListRich.
	 */
	private String productItemType;
    private String relationID;
	private String salesImageUrl;
	private String salesItemHintListRich;
	
	private String id;
	private int total;
	
	private String createTime;
	private String status;
	private String endSaleTime;
	private String startSaleTime;
	private String name;
	private String hint;
	private String publish;
	private String code;
	private String productid;
	private String image;
	private String price;
	private String price_origin;
	private String aeonInstallmentLowestAmount;
	private String channel;
	/**
	 * count and total are the only int fields. Both are parceled with writeInt/readInt at fixed
	 * positions among the strings.
	 */
	private int count;
	private String itemname;
	private String itemhint;
	private String itemHintRich;
	private String itemHintListRich;
	// 二手车
    private  Secondhand secondhand;

	public Secondhand getSecondhand() {
		return secondhand;
	}

	/**
	 * Because Secondhand is an inner class, the value passed here must have been created through
	 * some CategoryDetail instance (outer.new Secondhand()). It is not written to the parcel, so
	 * it is null on an object rebuilt from one.
	 */
	public void setSecondhand(
			Secondhand secondhand
	) {
		this.secondhand = secondhand;
	}

	/**
	 * Copies the product item name into both itemname and name, so getItemname and getName return
	 * the same value until either is changed. Every other field stays null or 0.
	 */
	public CategoryDetail(OrderProduct product) {
		this.itemname = product.getProductItemName();
		this.name = product.getProductItemName();
	}

	public String getProductItemType() {
		return productItemType;
	}

	public void setProductItemType(String productItemType) {
		this.productItemType = productItemType;
	}

	public String getRelationID() {
		return relationID;
	}

	public void setRelationID(String relationID) {
		this.relationID = relationID;
	}

	public String getSalesImageUrl() {
		return salesImageUrl;
	}

	public void setSalesImageUrl(String salesImageUrl) {
		this.salesImageUrl = salesImageUrl;
	}

	public String getSalesItemHintListRich() {
		return salesItemHintListRich;
	}

	public void setSalesItemHintListRich(String salesItemHintListRich) {
		this.salesItemHintListRich = salesItemHintListRich;
	}

	public String getId() {
		return this.id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public int getTotal() {
		return this.total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
	public String getCreateTime() {
		return this.createTime;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEndSaleTime() {
		return this.endSaleTime;
	}
	
	public void setEndSaleTime(String endSaleTime) {
		this.endSaleTime = endSaleTime;
	}
	
	public String getStartSaleTime() {
		return this.startSaleTime;
	}
	
	public void setStartSaleTime(String startSaleTime) {
		this.startSaleTime = startSaleTime;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHint() {
		return this.hint;
	}
	
	public void setHint(String hint) {
		this.hint = hint;
	}
	
	public String getPublish() {
		return this.publish;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public String getCode() {
		return this.code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getProductid() {
		return this.productid;
	}
	
	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getImage() {
		return this.image;
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	public String getPrice() {
		return this.price;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public int getCount() {
		return this.count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

	// Falls back to the name when no item name is set
	public String getItemname() {
		// The check runs on each call, so setting itemname later overrides the fallback. The
		// parcel stores the raw itemname, so an empty one still falls back to name after a round
		// trip.
		if (StringUtil.isEmpty(itemname)) {
			return this.name;
		}
		return this.itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}
	
	public String getPrice_origin() {
		return price_origin;
	}

	public void setPrice_origin(String price_origin) {
		this.price_origin = price_origin;
	}

	public String getAeonInstallmentLowestAmount() {
		return aeonInstallmentLowestAmount;
	}

	public void setAeonInstallmentLowestAmount(String aeonInstallmentLowestAmount) {
		this.aeonInstallmentLowestAmount = aeonInstallmentLowestAmount;
	}

	public String getChannel() {
		return channel;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getItemHintRich() {
		return itemHintRich;
	}

	public void setItemHintRich(String itemHintRich) {
		this.itemHintRich = itemHintRich;
	}
	public String getItemhint() {
		return itemhint;
	}

	public void setItemhint(String itemhint) {
		this.itemhint = itemhint;
	}

	public String getItemHintListRich() {
		return itemHintListRich;
	}

	public void setItemHintListRich(String itemHintListRich) {
		this.itemHintListRich = itemHintListRich;
	}

	/**
	 * Inner and not static, so each instance holds a reference to an enclosing CategoryDetail and
	 * needs one to be created. relationId starts as an empty string rather than null; the other
	 * fields start null.
	 */
	public class Secondhand {
		private String listLogoUrl;
		private String detailLogoUrl;
		private String templateUrl;
		private String relationId = "";
		/**
		 * The price is kept as a BigDecimal here, while the outer class keeps its prices as
		 * Strings.
		 */
		private BigDecimal secondhandPrice;
		private String quantity;

		public String getListLogoUrl() {
			return listLogoUrl;
		}

		public void setListLogoUrl(String listLogoUrl) {
			this.listLogoUrl = listLogoUrl;
		}

		public String getDetailLogoUrl() {
			return detailLogoUrl;
		}

		public void setDetailLogoUrl(String detailLogoUrl) {
			this.detailLogoUrl = detailLogoUrl;
		}

		public String getTemplateUrl() {
			return templateUrl;
		}

		public void setTemplateUrl(String templateUrl) {
			this.templateUrl = templateUrl;
		}

		public String getRelationId() {
			return relationId;
		}

		public void setRelationId(String relationId) {
			this.relationId = relationId;
		}

		public BigDecimal getSecondhandPrice() {
			return secondhandPrice;
		}

		public void setSecondhandPrice(BigDecimal secondhandPrice) {
			this.secondhandPrice = secondhandPrice;
		}

		public String getQuantity() {
			return quantity;
		}

		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}
	}

	@Override
	public int describeContents() {
		// Zero says the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in a fixed order that the Parcel constructor reads back one for one. Adding a
		// field means adding it at the same position in both places; otherwise every later value
		// shifts into the wrong field, and the int reads for total and count would take the wrong
		// slots.
		dest.writeString(this.id);
		dest.writeInt(this.total);
		dest.writeString(this.createTime);
		dest.writeString(this.status);
		dest.writeString(this.endSaleTime);
		dest.writeString(this.startSaleTime);
		dest.writeString(this.name);
		dest.writeString(this.hint);
		dest.writeString(this.publish);
		dest.writeString(this.code);
		dest.writeString(this.productid);
		dest.writeString(this.image);
		dest.writeString(this.price);
		dest.writeString(this.price_origin);
		dest.writeString(this.aeonInstallmentLowestAmount);
		dest.writeString(this.channel);
		dest.writeInt(this.count);
		dest.writeString(this.itemname);
		dest.writeString(this.itemhint);
		dest.writeString(this.itemHintRich);
		dest.writeString(this.itemHintListRich);
		dest.writeString(this.productItemType);
		dest.writeString(this.relationID);
		dest.writeString(this.salesImageUrl);
		// Goes through the getter, which returns the field unchanged, so it matches the
		// salesItemHintListRich field that the constructor reads last.
		dest.writeString(this.getSalesItemHintListRich());
	}

	/**
	 * Protected, so outside code builds instances from a Parcel through CREATOR. The reads mirror
	 * writeToParcel exactly, and secondhand is left null.
	 */
	protected CategoryDetail(Parcel in) {
		this.id = in.readString();
		this.total = in.readInt();
		this.createTime = in.readString();
		this.status = in.readString();
		this.endSaleTime = in.readString();
		this.startSaleTime = in.readString();
		this.name = in.readString();
		this.hint = in.readString();
		this.publish = in.readString();
		this.code = in.readString();
		this.productid = in.readString();
		this.image = in.readString();
		this.price = in.readString();
		this.price_origin = in.readString();
		this.aeonInstallmentLowestAmount = in.readString();
		this.channel = in.readString();
		this.count = in.readInt();
		this.itemname = in.readString();
		this.itemhint = in.readString();
		this.itemHintRich = in.readString();
		this.itemHintListRich = in.readString();
		this.productItemType = in.readString();
		this.relationID = in.readString();
		this.salesImageUrl = in.readString();
		this.salesItemHintListRich = in.readString();
	}

	/**
	 * Android looks up this public static field by the exact name CREATOR to rebuild
	 * CategoryDetail objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<CategoryDetail> CREATOR = new Parcelable.Creator<CategoryDetail>() {
		@Override
		public CategoryDetail createFromParcel(Parcel source) {
			return new CategoryDetail(source);
		}

		@Override
		public CategoryDetail[] newArray(int size) {
			// Returns an array of the given size with every slot null.
			return new CategoryDetail[size];
		}
	};
}
