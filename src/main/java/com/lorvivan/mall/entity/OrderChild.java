/*
 * Holds one product item line of an order: names, codes, ids, a picture id and image, a price
 * string, and int count and sort. It moves through an Android Parcel. It can be filled field by
 * field through setters, or all at once through the fourteen-argument constructor. writeToParcel
 * and the Parcel constructor handle the same fourteen fields in declaration order, with the two
 * ints in the middle.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderChild implements Parcelable {

    /**
     * Declared before the fields. That is harmless because it only calls the Parcel constructor
     * when invoked and touches no instance state at class initialisation.
     */
    public static final Creator<OrderChild> CREATOR = new Creator<OrderChild>()
    {
        public OrderChild createFromParcel(Parcel source)
        {
            return new OrderChild(source);
        }

        public OrderChild[] newArray(int size)
        {
            return new OrderChild[size];
        }
    };

    private String                      productItemHint;
    private String                      coreProductItemId;
    private String                      productItemName;
    private String                      code;
    private String                      basePictureId;
    /**
     * count and sort are the only ints. They default to 0 under the no-argument constructor, while
     * the strings default to null.
     */
    private int                         count;
    private int                         sort;
    private String                      coreSalesId;
    /**
     * parentId links this item to another record by id; nothing here resolves or validates it.
     */
    private String                      parentId;
    private String                      productItemType;
    private String                      coreOrderId;
    /**
     * price is text, not a number, so a line total needs conversion first; for example, count 2
     * and price "9.90" give 19.80 only after parsing the string.
     */
    private String                      price;
    private String                      id;
    private String                      image;

    /**
     * Leaves every field at its default, null for strings and 0 for count and sort, for setters to
     * fill afterwards.
     */
    public OrderChild() {

    }

    /**
     * Positional arguments: many neighbours share the type String, so swapping two of them still
     * compiles but silently stores values in the wrong fields.
     */
    public OrderChild(String productItemHint, String coreProductItemId, String productItemName, String code,
                      String basePictureId, int count, int sort, String coreSalesId, String parentId, String productItemType,
                      String coreOrderId, String price, String id, String image) {
        this.productItemHint = productItemHint;
        this.coreProductItemId = coreProductItemId;
        this.productItemName = productItemName;
        this.code = code;
        this.basePictureId = basePictureId;
        this.count = count;
        this.sort = sort;
        this.coreSalesId = coreSalesId;
        this.parentId = parentId;
        this.productItemType = productItemType;
        this.coreOrderId = coreOrderId;
        this.price = price;
        this.id = id;
        this.image = image;
    }

    /**
     * Reads in declaration order, matching writeToParcel. The two readInt calls come sixth and
     * seventh, and moving them would misalign every string that follows.
     */
    protected OrderChild(Parcel in){
        this.productItemHint = in.readString();
        this.coreProductItemId = in.readString();
        this.productItemName = in.readString();
        this.code = in.readString();
        this.basePictureId = in.readString();
        this.count = in.readInt();
        this.sort = in.readInt();
        this.coreSalesId = in.readString();
        this.parentId = in.readString();
        this.productItemType = in.readString();
        this.coreOrderId = in.readString();
        this.price = in.readString();
        this.id = in.readString();
        this.image = in.readString();
    }

    public String getProductItemHint() {
        return productItemHint;
    }

    public void setProductItemHint(String productItemHint) {
        this.productItemHint = productItemHint;
    }

    public String getCoreProductItemId() {
        return coreProductItemId;
    }

    public void setCoreProductItemId(String coreProductItemId) {
        this.coreProductItemId = coreProductItemId;
    }

    public String getProductItemName() {
        return productItemName;
    }

    public void setProductItemName(String productItemName) {
        this.productItemName = productItemName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBasePictureId() {
        return basePictureId;
    }

    public void setBasePictureId(String basePictureId) {
        this.basePictureId = basePictureId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCoreSalesId() {
        return coreSalesId;
    }

    public void setCoreSalesId(String coreSalesId) {
        this.coreSalesId = coreSalesId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProductItemType() {
        return productItemType;
    }

    public void setProductItemType(String productItemType) {
        this.productItemType = productItemType;
    }

    public String getCoreOrderId() {
        return coreOrderId;
    }

    public void setCoreOrderId(String coreOrderId) {
        this.coreOrderId = coreOrderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productItemHint);
        dest.writeString(this.coreProductItemId);
        dest.writeString(this.productItemName);
        dest.writeString(this.code);
        dest.writeString(this.basePictureId);
        // count and sort must stay between basePictureId and coreSalesId to match the readInt
        // calls in the Parcel constructor.
        dest.writeInt(this.count);
        dest.writeInt(this.sort);
        dest.writeString(this.coreSalesId);
        dest.writeString(this.parentId);
        dest.writeString(this.productItemType);
        dest.writeString(this.coreOrderId);
        dest.writeString(this.price);
        dest.writeString(this.id);
        dest.writeString(this.image);
    }

}
