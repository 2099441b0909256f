/*
 * Represents one entry of item data as a Parcelable so it can travel inside a CartGroup or between
 * Android components. It holds ids, names, hint texts, an image, price, count, total, state
 * strings, a list of Child entries and an optional nested SecondhandMobile. writeToParcel and the
 * protected Parcel constructor share one fixed field order, which is the only contract between
 * them, and the static CREATOR rebuilds instances on the receiving side. SecondhandMobile is a
 * nested Parcelable with one string and follows the same pattern.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CartDetail implements Parcelable {
    /**
     * Several identifiers sit side by side (shoppingcartitemid, id, productid, relationId). They
     * are independent strings, and nothing here keeps them consistent.
     */
    private String shoppingcartitemid;
    private String id;
    private String productid;
    private String relationId;
    private String name;
    private String itemname;
    private String hint;
    private String itemHintListRich;
    private String image;
    /**
     * price and total are strings and count is an int. Nothing here computes total from price
     * times count, so changing count leaves total as it was.
     */
    private String price;
    /**
     * Defaults to 0 when never set. There is no range check, so negative values are stored as
     * given.
     */
    private int count;
    private String total;
    /**
     * choose, status and publish are state values kept as strings, and this class does not
     * interpret them.
     */
    private String choose;
    private String status;
    private String publish;
    private String channel;
    private String salesImageUrl;
    private List<Child> child;
    private SecondhandMobile secondhandMobile;

    public String getShoppingcartitemid() {
        return shoppingcartitemid;
    }

    public void setShoppingcartitemid(String shoppingcartitemid) {
        this.shoppingcartitemid = shoppingcartitemid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getItemHintListRich() {
        return itemHintListRich;
    }

    public void setItemHintListRich(String itemHintListRich) {
        this.itemHintListRich = itemHintListRich;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getChoose() {
        return choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSalesImageUrl() {
        return salesImageUrl;
    }

    public void setSalesImageUrl(String salesImageUrl) {
        this.salesImageUrl = salesImageUrl;
    }

    public List<Child> getChild() {
        return child;
    }

    public void setChild(List<Child> child) {
        this.child = child;
    }

    public SecondhandMobile getSecondhandMobile() {
        return secondhandMobile;
    }

    public void setSecondhandMobile(SecondhandMobile secondhandMobile) {
        this.secondhandMobile = secondhandMobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shoppingcartitemid);
        dest.writeString(this.id);
        dest.writeString(this.productid);
        dest.writeString(this.relationId);
        dest.writeString(this.name);
        dest.writeString(this.itemname);
        dest.writeString(this.hint);
        dest.writeString(this.itemHintListRich);
        dest.writeString(this.image);
        dest.writeString(this.price);
        // count is written as an int between strings, so the read side must call readInt at this
        // same point.
        dest.writeInt(this.count);
        dest.writeString(this.total);
        dest.writeString(this.choose);
        dest.writeString(this.status);
        dest.writeString(this.publish);
        dest.writeString(this.channel);
        dest.writeString(this.salesImageUrl);
        // writeTypedList writes each Child through its own writeToParcel. A null list is written
        // as a marker and read back as null.
        dest.writeTypedList(this.child);
        // writeParcelable records the class name before the object, so a null secondhandMobile is
        // allowed and reads back as null.
        dest.writeParcelable(this.secondhandMobile, flags);
    }

    public CartDetail() {
    }

    protected CartDetail(Parcel in) {
        this.shoppingcartitemid = in.readString();
        this.id = in.readString();
        this.productid = in.readString();
        this.relationId = in.readString();
        this.name = in.readString();
        this.itemname = in.readString();
        this.hint = in.readString();
        this.itemHintListRich = in.readString();
        this.image = in.readString();
        this.price = in.readString();
        this.count = in.readInt();
        this.total = in.readString();
        this.choose = in.readString();
        this.status = in.readString();
        this.publish = in.readString();
        this.channel = in.readString();
        this.salesImageUrl = in.readString();
        // Builds each element with Child.CREATOR, so the write and read order inside Child must
        // also agree.
        this.child = in.createTypedArrayList(Child.CREATOR);
        // Passes the class loader of SecondhandMobile so the platform can find that class when
        // rebuilding it from its stored name.
        this.secondhandMobile = in.readParcelable(SecondhandMobile.class.getClassLoader());
    }

    public static final Creator<CartDetail> CREATOR = new Creator<CartDetail>() {
        @Override
        public CartDetail createFromParcel(Parcel source) {
            return new CartDetail(source);
        }

        @Override
        public CartDetail[] newArray(int size) {
            return new CartDetail[size];
        }
    };

    /**
     * A nested Parcelable holding one string, quality. CartDetail writes it through
     * writeParcelable rather than inline.
     */
    public static class SecondhandMobile implements Parcelable {
        private String quality;

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.quality);
        }

        public SecondhandMobile() {
        }

        protected SecondhandMobile(Parcel in) {
            this.quality = in.readString();
        }

        /**
         * Lets readParcelable in the outer class rebuild this type. newArray only allocates empty
         * slots.
         */
        public static final Creator<SecondhandMobile> CREATOR = new Creator<SecondhandMobile>() {
            @Override
            public SecondhandMobile createFromParcel(Parcel source) {
                return new SecondhandMobile(source);
            }

            @Override
            public SecondhandMobile[] newArray(int size) {
                return new SecondhandMobile[size];
            }
        };
    }
}
