/*
 * Describes one product line of an order (name, hint text, price, quantity, image and several
 * identifiers) together with an optional list of child entries and an optional second-hand phone
 * detail, and makes it Parcelable. The public constructor fills only the fields it is given.
 * writeToParcel and the protected Parcel constructor carry every field in one fixed sequence,
 * nesting the OrderChild list and the SecondhandMobile object. CREATOR rebuilds instances from a
 * Parcel, and the nested SecondhandMobile pairs its own write and read of two strings the same
 * way.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderProduct implements Parcelable{

    /**
     * id, status, basePictureId, code, coreOrderId, payType, shipType and itemHintRich are not
     * parameters here, so they stay null until their setters run. Arguments match purely by
     * position and most are strings, so swapping two string arguments compiles but fills the wrong
     * fields.
     */
    public OrderProduct(String productItemName, String productItemHint, String coreProductItemId, String price, int count, String image, List<OrderChild> child, String relationId, SecondhandMobile secondhandMobile, String productItemType, String coreOrderProductItemId, String parentId, String itemHintListRich) {

        this.productItemName = productItemName;
        this.productItemHint = productItemHint;
        this.coreProductItemId = coreProductItemId;
        this.coreOrderProductItemId = coreOrderProductItemId;
        this.price = price;
        this.count = count;
        this.image = image;
        this.child = child;
        this.relationId = relationId;
        this.secondhandMobile = secondhandMobile;
        this.productItemType = productItemType;
        this.parentId = parentId;
        this.itemHintListRich = itemHintListRich;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through it changes this
     * product's children and what writeToParcel later emits.
     */
    public List<OrderChild> getChild() {
        return child;
    }

    public void setChild(List<OrderChild> child) {
        this.child = child;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductItemHint() {
        return productItemHint;
    }

    public void setProductItemHint(String productItemHint) {
        this.productItemHint = productItemHint;
    }

    public String getProductItemName() {
        return productItemName;
    }

    public void setProductItemName(String productItemName) {
        this.productItemName = productItemName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoreProductItemId() {
        return coreProductItemId;
    }

    public void setCoreProductItemId(String coreProductItemId) {
        this.coreProductItemId = coreProductItemId;
    }

    public String getBasePictureId() {
        return basePictureId;
    }

    public void setBasePictureId(String basePictureId) {
        this.basePictureId = basePictureId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoreOrderId() {
        return coreOrderId;
    }

    public void setCoreOrderId(String coreOrderId) {
        this.coreOrderId = coreOrderId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    private String itemHintRich;
    private String id;
    private String productItemHint;
    private String productItemName;
    private String productItemType;
    private String price;
    /**
     * Unlike price, this is an int, so it is written with writeInt and read with readInt rather
     * than as a string.
     */
    private int count;
    private String coreProductItemId;
    private String coreOrderProductItemId;
    private String parentId;
    private String basePictureId;
    private String code;
    private String coreOrderId;
    private String image;
    private String payType;
    private String shipType;
    private String status;
    private List<OrderChild> child;
    /**
     * Both constructors assign this field, so the empty default is replaced by whatever they
     * receive, including null.
     */
    private String relationId = "";
    private SecondhandMobile secondhandMobile;
    private String itemHintListRich;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.productItemHint);
        dest.writeString(this.productItemName);
        dest.writeString(this.productItemType);
        dest.writeString(this.price);
        // count is the only primitive here; it must stay sixth because the Parcel constructor's
        // readInt expects an int after id, productItemHint, productItemName, productItemType and
        // price.
        dest.writeInt(this.count);
        dest.writeString(this.coreProductItemId);
        dest.writeString(this.coreOrderProductItemId);
        dest.writeString(this.parentId);
        dest.writeString(this.basePictureId);
        dest.writeString(this.code);
        dest.writeString(this.coreOrderId);
        dest.writeString(this.image);
        dest.writeString(this.payType);
        dest.writeString(this.shipType);
        dest.writeString(this.status);
        // writeTypedList writes the list size and then each OrderChild, or -1 for a null list,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(this.child);
        dest.writeString(this.relationId);
        // The flags are passed on so the nested SecondhandMobile is written under the same
        // conditions; a null value is written as a null marker and read back as null.
        dest.writeParcelable(this.secondhandMobile, flags);
        // itemHintRich has no constructor parameter, so it only carries a value after
        // setItemHintRich; it is written second to last, just before itemHintListRich.
        dest.writeString(this.itemHintRich);
        dest.writeString(this.itemHintListRich);
    }

    /**
     * Mirrors writeToParcel exactly, from id through itemHintListRich.
     */
    protected OrderProduct(Parcel in) {
        this.id = in.readString();
        this.productItemHint = in.readString();
        this.productItemName = in.readString();
        this.productItemType = in.readString();
        this.price = in.readString();
        this.count = in.readInt();
        this.coreProductItemId = in.readString();
        this.coreOrderProductItemId = in.readString();
        this.parentId = in.readString();
        this.basePictureId = in.readString();
        this.code = in.readString();
        this.coreOrderId = in.readString();
        this.image = in.readString();
        this.payType = in.readString();
        this.shipType = in.readString();
        this.status = in.readString();
        // Uses OrderChild.CREATOR to rebuild each element, giving a fresh ArrayList rather than
        // the list instance that was written.
        this.child = in.createTypedArrayList(OrderChild.CREATOR);
        // This is read as a plain string, so a null that was written comes back null, not as the
        // field's empty default.
        this.relationId = in.readString();
        // The class loader of SecondhandMobile lets readParcelable find its CREATOR from the class
        // name stored in the parcel.
        this.secondhandMobile = in.readParcelable(SecondhandMobile.class.getClassLoader());
        this.itemHintRich = in.readString();
        this.itemHintListRich = in.readString();
    }

    public static final Parcelable.Creator<OrderProduct> CREATOR = new Parcelable.Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel source) {
            return new OrderProduct(source);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };

    public String getItemHintRich() {
        return itemHintRich;
    }

    public void setItemHintRich(String itemHintRich) {
        this.itemHintRich = itemHintRich;
    }

    public String getItemHintListRich() {
        return itemHintListRich;
    }

    public void setItemHintListRich(String itemHintListRich) {
        this.itemHintListRich = itemHintListRich;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCoreOrderProductItemId() {
        return coreOrderProductItemId;
    }

    public void setCoreOrderProductItemId(String coreOrderProductItemId) {
        this.coreOrderProductItemId = coreOrderProductItemId;
    }

    public String getProductItemType() {
        return productItemType;
    }

    public void setProductItemType(String productItemType) {
        this.productItemType = productItemType;
    }

    public SecondhandMobile getSecondhandMobile() {
        return secondhandMobile;
    }

    public void setSecondhandMobile(SecondhandMobile secondhandMobile) {
        this.secondhandMobile = secondhandMobile;
    }

    /**
     * Declares only the protected Parcel constructor, which reads quality and then detailLogoUrl
     * in the order writeToParcel writes them.
     */
    public static class SecondhandMobile implements Parcelable {

        private String quality;
        private String detailLogoUrl;

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getDetailLogoUrl() {
            return detailLogoUrl;
        }

        public void setDetailLogoUrl(String detailLogoUrl) {
            this.detailLogoUrl = detailLogoUrl;
        }

        /**
         * createFromParcel builds each SecondhandMobile through the protected constructor;
         * newArray returns an array of nulls of the requested size.
         */
        public static final Parcelable.Creator<SecondhandMobile> CREATOR = new Parcelable.Creator<SecondhandMobile>() {
            @Override
            public SecondhandMobile createFromParcel(Parcel source) {
                return new SecondhandMobile(source);
            }

            @Override
            public SecondhandMobile[] newArray(int size) {
                return new SecondhandMobile[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.quality);
            dest.writeString(this.detailLogoUrl);
        }

        protected SecondhandMobile(Parcel in) {
            this.quality = in.readString();
            this.detailLogoUrl = in.readString();
        }
    }
}
