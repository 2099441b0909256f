/*
 * Holds one product's detail record as mutable fields with plain getters and setters, and lets the
 * record move between Android components as a Parcel. writeToParcel and the Parcel constructor
 * form a pair that must name the same fields in the same order, because a Parcel stores values by
 * position with no field names. Nested values go through their own Parcelable code: the
 * ImageDetail, VideoDetail and SKU lists through each type's CREATOR, and H5Details, Secondhand,
 * Supplier and Appraise through writeParcelable and readParcelable. Fields left out of that pair
 * can only be filled through setters, and after a round trip they come back at their Java
 * defaults.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodDetail implements Parcelable {
    /**
     * Goes first in the parcel as an int, so it is read before any string; it is 0 on a record
     * built with the no-arg constructor.
     */
    private int total;
    private String id;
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
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list across a parcel as
     * null rather than as an empty list.
     */
    private List<ImageDetail> images;
    private List<VideoDetail> videos;
    private H5Details h5;
    private String price;
    private String price_origin;
    private String aeonInstallmentLowestAmount;
    private String saled;
    private String mobile;
    private String itemname;
    private String channel;
    private String itemHintRich;
    /**
     * Not written to the parcel, unlike itemHintRich and itemhint, so a copy rebuilt from a Parcel
     * has this as null.
     */
    private String itemHintListRich;
    private String itemhint;
    private List<SKU> SKU;
    /**
     * Not written to the parcel, so it is null on any copy rebuilt by CREATOR even when the sender
     * had a list.
     */
    private List<H5Picture> productH5PictureList;
    private Supplier supplier;
    private String quantityType;

    private Appraise appraise;

    private Secondhand secondhand;
    /**
     * This field and the two below it are not parceled; a received copy has addCartCount 0 and
     * both strings null.
     */
    private int addCartCount;
    private String salesImageUrl;//销量图片链接
    private String salesItemHintListRich;//销量标签

    public String getQuantityType() {
        return quantityType;
    }

    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }

    public int getAddCartCount() {
        return addCartCount;
    }

    public void setAddCartCount(int addCartCount) {
        this.addCartCount = addCartCount;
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

    /**
     * Reads the lower-case itemhint field, which is parceled, and is separate from the
     * itemHintRich and itemHintListRich strings.
     */
    public String getItemHint() {
        return itemhint;
    }

    public void setItemHint(String itemhint) {
        this.itemhint = itemhint;
    }

    public Secondhand getSecondhand() {
        return secondhand;
    }

    public void setSecondhand(Secondhand secondhand) {
        this.secondhand = secondhand;
    }

    /**
     * Nested value with its own Parcelable pair, written inside GoodDetail through
     * writeParcelable. That pair carries 8 of its 14 fields: templateUrl, relationId, total,
     * secondhandPrice, imageSmileUrl, promotionTitle, detailLogoUrl and quantityType. The other
     * six, such as secondhandPriceOrigin and afterService, arrive as null after a round trip.
     */
    public static class Secondhand implements Parcelable {
        private String templateUrl;
        private String relationId;
        private int total;
        private String secondhandPrice;//二手商品价格
        private String secondhandPriceOrigin;
        private String promotion;
        private String promotionTitle;
        private String afterService;
        private String afterServiceContent;
        private String imageQAUrl;
        private String imageSmileUrl;
        private String quantity;
        /**
         * Both this and quantityType start as "", so a Secondhand from the no-arg constructor
         * returns "" rather than null. The Parcel constructor runs these initializers first and
         * then overwrites both fields with whatever was written, which can be null.
         */
        private String detailLogoUrl="";
        private String quantityType="";

        public String getQuantityType() {
            return quantityType;
        }

        public void setQuantityType(String quantityType) {
            this.quantityType = quantityType;
        }

        public String getDetailLogoUrl() {
            return detailLogoUrl;
        }

        public void setDetailLogoUrl(String detailLogoUrl) {
            this.detailLogoUrl = detailLogoUrl;
        }

        public String getPromotionTitle() {
            return promotionTitle;
        }

        public void setPromotionTitle(String promotionTitle) {
            this.promotionTitle = promotionTitle;
        }

        public String getAfterServiceContent() {
            return afterServiceContent;
        }

        public void setAfterServiceContent(String afterServiceContent) {
            this.afterServiceContent = afterServiceContent;
        }

        public String getPromotion() {
            return promotion;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public String getImageSmileUrl() {
            return imageSmileUrl;
        }

        public void setImageSmileUrl(String imageSmileUrl) {
            this.imageSmileUrl = imageSmileUrl;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getSecondhandPriceOrigin() {
            return secondhandPriceOrigin;
        }

        public void setSecondhandPriceOrigin(String secondhandPriceOrigin) {
            this.secondhandPriceOrigin = secondhandPriceOrigin;
        }

        public String getAfterService() {
            return afterService;
        }

        public void setAfterService(String afterService) {
            this.afterService = afterService;
        }

        public String getImageQAUrl() {
            return imageQAUrl;
        }

        public void setImageQAUrl(String imageQAUrl) {
            this.imageQAUrl = imageQAUrl;
        }

        public Secondhand() {
        }

        /**
         * Must read in the exact order writeToParcel writes. Swapping two readString calls would
         * silently swap values. Moving the readInt would misalign every value after it, because
         * strings are length-prefixed and an int is a fixed four bytes.
         */
        protected Secondhand(Parcel in) {
            templateUrl = in.readString();
            relationId = in.readString();
            total = in.readInt();
            secondhandPrice = in.readString();
            imageSmileUrl = in.readString();
            promotionTitle = in.readString();
            detailLogoUrl = in.readString();
            quantityType = in.readString();
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }

        public void setTemplateUrl(String templateUrl) {
            this.templateUrl = templateUrl;
        }

        public String getSecondhandPrice() {
            return secondhandPrice;
        }

        public void setSecondhandPrice(String secondhandPrice) {
            this.secondhandPrice = secondhandPrice;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(templateUrl);
            dest.writeString(relationId);
            dest.writeInt(total);
            dest.writeString(secondhandPrice);
            dest.writeString(imageSmileUrl);
            dest.writeString(promotionTitle);
            dest.writeString(detailLogoUrl);
            dest.writeString(quantityType);
        }

        /**
         * Android finds this public static field by name when readParcelable rebuilds a
         * Secondhand, so its name, modifiers and type must stay as they are.
         */
        public static final Creator<Secondhand> CREATOR = new Creator<Secondhand>() {
            @Override
            public Secondhand createFromParcel(Parcel in) {
                return new Secondhand(in);
            }

            @Override
            public Secondhand[] newArray(int size) {
                return new Secondhand[size];
            }
        };
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the same instance as the public CREATOR field; it adds no behaviour of its own.
     */
    public static Creator<GoodDetail> getCREATOR() {
        return CREATOR;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndSaleTime() {
        return endSaleTime;
    }

    public void setEndSaleTime(String endSaleTime) {
        this.endSaleTime = endSaleTime;
    }

    public String getStartSaleTime() {
        return startSaleTime;
    }

    public void setStartSaleTime(String startSaleTime) {
        this.startSaleTime = startSaleTime;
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

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ImageDetail> getImages() {
        return images;
    }

    public void setImages(List<ImageDetail> images) {
        this.images = images;
    }

    public List<H5Picture> getProductH5PictureList() {
        return productH5PictureList;
    }

    public void setProductH5PictureList(List<H5Picture> productH5PictureList) {
        this.productH5PictureList = productH5PictureList;
    }

    public H5Details getH5() {
        return h5;
    }

    public void setH5(H5Details h5) {
        this.h5 = h5;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaled() {
        return saled;
    }

    public void setSaled(String saled) {
        this.saled = saled;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<SKU> getSKU() {
        return SKU;
    }

    public void setSKU(List<SKU> SKU) {
        this.SKU = SKU;
    }

    public String getItemname() {
        return itemname;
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

    @Override
    public int describeContents() {
        return 0;
    }

    public List<VideoDetail> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoDetail> videos) {
        this.videos = videos;
    }

    public Appraise getAppraise() {
        return appraise;
    }

    public void setAppraise(Appraise appraise) {
        this.appraise = appraise;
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

    public String getItemHintListRich() {
        return itemHintListRich;
    }

    public void setItemHintListRich(String itemHintListRich) {
        this.itemHintListRich = itemHintListRich;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeString(this.quantityType);
        dest.writeString(this.id);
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
        // writeTypedList writes a count and then each element's own writeToParcel output. A null
        // list is written as a count of -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.videos);
        // writeParcelable writes the value's class name before its contents, or a null marker when
        // the value is null. That lets h5, secondhand, supplier and appraise each be null and read
        // back as null.
        dest.writeParcelable(this.h5, flags);
        dest.writeParcelable(this.secondhand, flags);
        dest.writeString(this.price);
        dest.writeString(this.price_origin);
        dest.writeString(this.aeonInstallmentLowestAmount);
        dest.writeString(this.saled);
        dest.writeString(this.mobile);
        dest.writeString(this.itemname);
        dest.writeString(this.channel);
        dest.writeString(this.itemHintRich);
        dest.writeString(this.itemhint);
        dest.writeTypedList(this.SKU);
        dest.writeParcelable(this.supplier, flags);
        dest.writeParcelable(this.appraise, flags);
    }

    /**
     * Left empty for code that builds the record field by field through the setters.
     */
    public GoodDetail() {
    }

    protected GoodDetail(Parcel in) {
        // Mirrors writeToParcel step for step: the int first, then the strings, lists and nested
        // values in the same order. A mismatch raises no error here and only shows as wrong or
        // garbled values.
        this.total = in.readInt();
        this.quantityType = in.readString();
        this.id = in.readString();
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
        // Each entry is rebuilt through the element type's CREATOR, so the resulting lists hold
        // new objects, not the sender's instances.
        this.images = in.createTypedArrayList(ImageDetail.CREATOR);
        this.videos = in.createTypedArrayList(VideoDetail.CREATOR);
        // readParcelable reads the class name from the stream and needs a loader able to find that
        // class. Each call passes the loader of the type it expects in that slot.
        this.h5 = in.readParcelable(H5Details.class.getClassLoader());
        this.secondhand = in.readParcelable(Secondhand.class.getClassLoader());
        this.price = in.readString();
        this.price_origin = in.readString();
        this.aeonInstallmentLowestAmount = in.readString();
        this.saled = in.readString();
        this.mobile = in.readString();
        this.itemname = in.readString();
        this.channel = in.readString();
        this.itemHintRich = in.readString();
        this.itemhint = in.readString();
        // the field SKU hides the type name here, so the class is qualified
        this.SKU = in.createTypedArrayList(com.lorvivan.mall.entity.SKU.CREATOR);
        this.supplier = in.readParcelable(Supplier.class.getClassLoader());
        this.appraise = in.readParcelable(Appraise.class.getClassLoader());
    }

    /**
     * Called by Android to rebuild a GoodDetail from a Parcel, for example one stored in a Bundle.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<GoodDetail> CREATOR = new Creator<GoodDetail>() {
        @Override
        public GoodDetail createFromParcel(Parcel source) {
            return new GoodDetail(source);
        }

        @Override
        public GoodDetail[] newArray(int size) {
            return new GoodDetail[size];
        }
    };
}
