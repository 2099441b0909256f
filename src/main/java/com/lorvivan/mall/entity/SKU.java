/*
 * Holds one SKU option of a product in ten string fields and carries it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move the fields in one fixed order,
 * because Parcel strings carry no names, and CREATOR rebuilds instances from that stream. equals
 * and hashCode look only at SKUValue, so SKUs with different names or IDs but the same value count
 * as duplicates in sets and maps. The nested SkuType strings and StockStatus enum give named type
 * and stock values for callers.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * sku对象
 */
public class SKU implements Parcelable {

    private String SKUType;
    private String SKUValueExtend;
    private String SKUValueTextID;
    private String productItemID;
    private String SKUNameTextID;
    private String productItemSKUID;
    private String SKUName;
    private String SKUID;
    private String SKUValue;
    private String SKUPictureUrl;

    public String getSKUPictureUrl() {
        return SKUPictureUrl;
    }

    public void setSKUPictureUrl(String SKUPictureUrl) {
        this.SKUPictureUrl = SKUPictureUrl;
    }

    public String getSKUType() {
        return SKUType;
    }

    public void setSKUType(String SKUType) {
        this.SKUType = SKUType;
    }

    public String getSKUValueExtend() {
        return SKUValueExtend;
    }

    public void setSKUValueExtend(String SKUValueExtend) {
        this.SKUValueExtend = SKUValueExtend;
    }

    public String getSKUValueTextID() {
        return SKUValueTextID;
    }

    public void setSKUValueTextID(String SKUValueTextID) {
        this.SKUValueTextID = SKUValueTextID;
    }

    public String getProductItemID() {
        return productItemID;
    }

    public void setProductItemID(String productItemID) {
        this.productItemID = productItemID;
    }

    public String getSKUNameTextID() {
        return SKUNameTextID;
    }

    public void setSKUNameTextID(String SKUNameTextID) {
        this.SKUNameTextID = SKUNameTextID;
    }

    public String getProductItemSKUID() {
        return productItemSKUID;
    }

    public void setProductItemSKUID(String productItemSKUID) {
        this.productItemSKUID = productItemSKUID;
    }

    public String getSKUName() {
        return SKUName;
    }

    public void setSKUName(String SKUName) {
        this.SKUName = SKUName;
    }

    public String getSKUID() {
        return SKUID;
    }

    public void setSKUID(String SKUID) {
        this.SKUID = SKUID;
    }

    public String getSKUValue() {
        return SKUValue;
    }

    public void setSKUValue(String SKUValue) {
        this.SKUValue = SKUValue;
    }



    /**
     * sku的类型:颜色，图片，普通
     */
    public interface SkuType {
        /**
         * Plain string constants; nothing in this class checks SKUType against them.
         */
        String COLOR = "COLOR";
        String IMAGE = "IMAGE";
        String NORMAL = "NORMAL";
    }

    /**
     * sku 的库存状态:存在,不存在,缺货
     */
    public enum StockStatus {
        EXIST,NOT_EXIST,OUT_OF_STOCK
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor must read in exactly this
        // sequence, so a new field has to go at the same position in both places or every later
        // field shifts.
        dest.writeString(this.SKUType);
        dest.writeString(this.SKUValueExtend);
        dest.writeString(this.SKUValueTextID);
        dest.writeString(this.productItemID);
        dest.writeString(this.SKUNameTextID);
        dest.writeString(this.productItemSKUID);
        dest.writeString(this.SKUName);
        dest.writeString(this.SKUID);
        dest.writeString(this.SKUValue);
        dest.writeString(this.SKUPictureUrl);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this explicit no-arg
     * constructor is needed; it leaves every field null.
     */
    public SKU() {
    }

    protected SKU(Parcel in) {
        this.SKUType = in.readString();
        this.SKUValueExtend = in.readString();
        this.SKUValueTextID = in.readString();
        this.productItemID = in.readString();
        this.SKUNameTextID = in.readString();
        this.productItemSKUID = in.readString();
        this.SKUName = in.readString();
        this.SKUID = in.readString();
        this.SKUValue = in.readString();
        this.SKUPictureUrl = in.readString();
    }

    /**
     * Android finds this creator through the static field named CREATOR; it calls the Parcel
     * constructor for single objects and allocates arrays for lists.
     */
    public static final Creator<SKU> CREATOR = new Creator<SKU>() {
        @Override
        public SKU createFromParcel(Parcel source) {
            return new SKU(source);
        }

        @Override
        public SKU[] newArray(int size) {
            return new SKU[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Only SKUValue decides equality: an SKU with value "Red" and SKUID "1" equals one with
        // value "Red" and SKUID "2", and two SKUs whose values are both null are also equal.
        if (obj == null) return false;
        if (obj instanceof SKU) {
            SKU another = (SKU) obj;
            return another.getSKUValue() == null ? this.getSKUValue() == null
                    : another.getSKUValue().equals(this.getSKUValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal SKUs always share a hash; a null value
        // hashes to 0, matching the null-equals-null case above.
        return SKUValue != null ? SKUValue.hashCode() : 0;
    }
}
