/*
 * Models one child product entry and passes it between Android components as a Parcelable. It
 * holds sale-window, stock, pricing and text-id fields, plus two nested beans for freight weight
 * and image data. The only constructor reads from a Parcel, so instances are produced through
 * CREATOR, and writeToParcel writes the same scalar fields in the order the constructor reads
 * them. The two nested beans, freightCalculateValue and imageobjcet, are neither written nor read,
 * so they come back null after a parcel round trip and must be set again through their setters.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Child implements Parcelable {

    private String code;
    private String nameTextId;
    private String channel;
    private String freightCalculate;
    private String hintListRichTextId;
    private String endSaleTime;
    private String hintRichTextId;
    /**
     * This nested bean is held by reference and takes no part in parceling.
     */
    private FreightCalculateValueBean freightCalculateValue;
    private String startSaleTime;
    /**
     * total, saled and count are the int fields. They are parceled with writeInt/readInt at fixed
     * positions between the string fields.
     */
    private int total;
    private String createTime;
    private String hintTextId;
    private String publish;
    private String id;
    private String keyword;
    private int saled;
    private String status;
    private String virtualGoods;
    private String itemname;
    private String itemhint;
    private String productid;
    private String name;
    private String hint;
    /**
     * This nested bean is held by reference and is not parceled; only the flat image string
     * survives a round trip.
     */
    private ImageobjcetBean imageobjcet;
    private String image;
    private String productItemType;
    private String price;
    private int count;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: strings through
     * startSaleTime, then total, more strings, saled, more strings, and count last. Reordering
     * either side without the other shifts each later value into the wrong field.
     */
    protected Child(Parcel in) {
        code = in.readString();
        nameTextId = in.readString();
        channel = in.readString();
        freightCalculate = in.readString();
        hintListRichTextId = in.readString();
        endSaleTime = in.readString();
        hintRichTextId = in.readString();
        startSaleTime = in.readString();
        // This is the first int read, and it must line up with writeInt(total) in writeToParcel.
        total = in.readInt();
        createTime = in.readString();
        hintTextId = in.readString();
        publish = in.readString();
        id = in.readString();
        keyword = in.readString();
        saled = in.readInt();
        status = in.readString();
        virtualGoods = in.readString();
        itemname = in.readString();
        itemhint = in.readString();
        productid = in.readString();
        name = in.readString();
        hint = in.readString();
        image = in.readString();
        productItemType = in.readString();
        price = in.readString();
        // count is the last value read, matching the final writeInt.
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(nameTextId);
        dest.writeString(channel);
        dest.writeString(freightCalculate);
        dest.writeString(hintListRichTextId);
        dest.writeString(endSaleTime);
        dest.writeString(hintRichTextId);
        dest.writeString(startSaleTime);
        dest.writeInt(total);
        dest.writeString(createTime);
        dest.writeString(hintTextId);
        dest.writeString(publish);
        dest.writeString(id);
        dest.writeString(keyword);
        dest.writeInt(saled);
        dest.writeString(status);
        dest.writeString(virtualGoods);
        dest.writeString(itemname);
        dest.writeString(itemhint);
        dest.writeString(productid);
        dest.writeString(name);
        dest.writeString(hint);
        dest.writeString(image);
        dest.writeString(productItemType);
        dest.writeString(price);
        dest.writeInt(count);
    }

    /**
     * Android finds this field by the exact name CREATOR to unmarshal Child objects and arrays.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Child[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNameTextId() {
        return nameTextId;
    }

    public void setNameTextId(String nameTextId) {
        this.nameTextId = nameTextId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFreightCalculate() {
        return freightCalculate;
    }

    public void setFreightCalculate(String freightCalculate) {
        this.freightCalculate = freightCalculate;
    }

    public String getHintListRichTextId() {
        return hintListRichTextId;
    }

    public void setHintListRichTextId(String hintListRichTextId) {
        this.hintListRichTextId = hintListRichTextId;
    }

    public String getEndSaleTime() {
        return endSaleTime;
    }

    public void setEndSaleTime(String endSaleTime) {
        this.endSaleTime = endSaleTime;
    }

    public String getHintRichTextId() {
        return hintRichTextId;
    }

    public void setHintRichTextId(String hintRichTextId) {
        this.hintRichTextId = hintRichTextId;
    }

    public FreightCalculateValueBean getFreightCalculateValue() {
        return freightCalculateValue;
    }

    public void setFreightCalculateValue(FreightCalculateValueBean freightCalculateValue) {
        this.freightCalculateValue = freightCalculateValue;
    }

    public String getStartSaleTime() {
        return startSaleTime;
    }

    public void setStartSaleTime(String startSaleTime) {
        this.startSaleTime = startSaleTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHintTextId() {
        return hintTextId;
    }

    public void setHintTextId(String hintTextId) {
        this.hintTextId = hintTextId;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * saled is parceled as an int, between keyword and status.
     */
    public int getSaled() {
        return saled;
    }

    public void setSaled(int saled) {
        this.saled = saled;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVirtualGoods() {
        return virtualGoods;
    }

    public void setVirtualGoods(String virtualGoods) {
        this.virtualGoods = virtualGoods;
    }


    /**
     * Returns the raw field, with no fallback to name when it is empty.
     */
    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }


    public String getItemhint() {
        return itemhint;
    }

    public void setItemhint(String itemhint) {
        this.itemhint = itemhint;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Returns null after a parcel round trip, since this bean is not parceled.
     */
    public ImageobjcetBean getImageobjcet() {
        return imageobjcet;
    }

    public void setImageobjcet(ImageobjcetBean imageobjcet) {
        this.imageobjcet = imageobjcet;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductItemType() {
        return productItemType;
    }

    public void setProductItemType(String productItemType) {
        this.productItemType = productItemType;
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

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * A static nested bean with no Parcelable support, so it needs no enclosing Child to be
     * created. weight is kept as a String.
     */
    public static class FreightCalculateValueBean {
        private String weight;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * A static nested bean pairing an image id with its URL, both strings. It is not part of the
     * Child parcel, so the flat image field is the only image value that survives parceling.
     */
    public static class ImageobjcetBean {
        private String imageid;
        private String imageurl;

        public String getImageid() {
            return imageid;
        }

        public void setImageid(String imageid) {
            this.imageid = imageid;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }


    }

}
