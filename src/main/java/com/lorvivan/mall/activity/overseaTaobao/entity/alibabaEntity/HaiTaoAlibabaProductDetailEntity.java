/*
 * Holds the full detail of one product offer: its identity, texts in original and translated form,
 * images and videos, supplier and shop data, price tiers, per-SKU shipping sizes, tags,
 * mixed-order settings and a config object. The nested static DTO classes carry the sub-objects,
 * and each of them is Serializable like the outer class. Two getters, getSubject and
 * getSupplierName, pick a field by comparing LanguageUtil.getCurrentLan() with "zh". The other
 * accessors read and write their field unchanged.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity;

import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoConfigEntity;
import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HaiTaoAlibabaProductDetailEntity implements Serializable {
    private static final Long serialVersionUID = 5365589465799194603L;

    private String subject;
    private String categoryId;
    private String mainVideo;
    private String description;
    private String detailVideo;
    private String supplierName;
    private String supplierCnName;
    private String offerId;
    private String sellerOpenId;
    private String minOrderQuantity;
    private String status;
    private String traceInfo;
    /**
     * The accessors keep the underscore spelling (getSupplier_id, getShop_id, getShop_name), so
     * any bean-name lookup sees supplier_id, shop_id and shop_name as the property names.
     */
    private String supplier_id;
    /**
     * The accessors are getJxhy and setJxhy, so under JavaBeans naming the property is "jxhy", not
     * "isJxhy". Because the field is a boxed Boolean, it is null when unset.
     */
    private Boolean isJxhy;
    private String shop_id;
    private String shop_name;
    private String channel;
    private String cnChannel;
    /**
     * Kept as text, and nothing in this class parses it; callers that use it as a number must
     * convert it and handle bad or null text.
     */
    private String exchangeRate;
    /**
     * Read through getSubject whenever the current language is not "zh".
     */
    private String subjectTrans;
    private HaiTaoConfigEntity config;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns subject only when the current language is exactly "zh"; any other value, including
     * null, gives subjectTrans. Putting the literal first means a null language cannot throw.
     * There is no empty check, so in "en" with no subjectTrans this returns null even when subject
     * is set.
     */
    public String getSubject() {
        if ("zh".equals(LanguageUtil.getCurrentLan()))
            return subject;
        else
            return subjectTrans;
    }

    /**
     * Writes only the raw subject, so outside "zh" a value set here is not what getSubject
     * returns.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectTrans() {
        return subjectTrans;
    }

    public void setSubjectTrans(String subjectTrans) {
        this.subjectTrans = subjectTrans;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainVideo() {
        return mainVideo;
    }

    public void setMainVideo(String mainVideo) {
        this.mainVideo = mainVideo;
    }

    public String getDetailVideo() {
        return detailVideo;
    }

    public void setDetailVideo(String detailVideo) {
        this.detailVideo = detailVideo;
    }

    public ProductImageDTO getProductImage() {
        return productImage;
    }

    public void setProductImage(ProductImageDTO productImage) {
        this.productImage = productImage;
    }

    public List<ProductAttributeDTO> getProductAttribute() {
        return productAttribute;
    }

    public void setProductAttribute(List<ProductAttributeDTO> productAttribute) {
        this.productAttribute = productAttribute;
    }

    public List<HaiTaoAlibabaSkuInfo> getProductSkuInfos() {
        return productSkuInfos;
    }

    public void setProductSkuInfos(List<HaiTaoAlibabaSkuInfo> productSkuInfos) {
        this.productSkuInfos = productSkuInfos;
    }

    public ProductSaleInfoDTO getProductSaleInfo() {
        return productSaleInfo;
    }

    public void setProductSaleInfo(ProductSaleInfoDTO productSaleInfo) {
        this.productSaleInfo = productSaleInfo;
    }

    public ProductShippingInfoDTO getProductShippingInfo() {
        return productShippingInfo;
    }

    public void setProductShippingInfo(ProductShippingInfoDTO productShippingInfo) {
        this.productShippingInfo = productShippingInfo;
    }

    /**
     * May return null; unboxing the result to boolean without a check would throw.
     */
    public Boolean getJxhy() {
        return isJxhy;
    }

    public void setJxhy(Boolean jxhy) {
        isJxhy = jxhy;
    }

    public String getSellerOpenId() {
        return sellerOpenId;
    }

    public void setSellerOpenId(String sellerOpenId) {
        this.sellerOpenId = sellerOpenId;
    }

    public String getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TagInfoListDTO> getTagInfoList() {
        return tagInfoList;
    }

    public void setTagInfoList(List<TagInfoListDTO> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCnChannel() {
        return cnChannel;
    }

    public void setCnChannel(String cnChannel) {
        this.cnChannel = cnChannel;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * In "zh" this returns supplierCnName; otherwise it returns supplierName. So after
     * setSupplierName("X"), a "zh" call gives supplierCnName, not "X".
     */
    public String getSupplierName() {
        if ("zh".equals(LanguageUtil.getCurrentLan()))
            return supplierCnName;
        else
            return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierCnName() {
        return supplierCnName;
    }

    public void setSupplierCnName(String supplierCnName) {
        this.supplierCnName = supplierCnName;
    }

    /**
     * These fields sit after their accessors, which has no effect in Java because fields are
     * visible throughout the class body.
     */
    private ProductImageDTO productImage;
    private List<ProductAttributeDTO> productAttribute;
    private List<HaiTaoAlibabaSkuInfo> productSkuInfos;
    private  ProductSaleInfoDTO productSaleInfo;
    private ProductShippingInfoDTO productShippingInfo;
    private List<TagInfoListDTO> tagInfoList;
    private SellerMixSettingDTO sellerMixSetting;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public SellerMixSettingDTO getSellerMixSetting() {
        return sellerMixSetting;
    }

    public void setSellerMixSetting(SellerMixSettingDTO sellerMixSetting) {
        this.sellerMixSetting = sellerMixSetting;
    }


    /**
     * Stored and returned as given, with no copy or check.
     */
    public HaiTaoConfigEntity getConfig() {
        return config;
    }

    public void setConfig(HaiTaoConfigEntity config) {
        this.config = config;
    }

    /**
     * The setter takes a concrete ArrayList, so a caller holding another List type must wrap it in
     * a new ArrayList first.
     */
    public static class ProductImageDTO implements Serializable {

        private ArrayList<String> images;

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }
    }
    /**
     * Each attribute pairs a raw name and value with translated forms. No getter here picks one by
     * language, so callers choose between the raw fields and the *Trans fields.
     */
    public static class ProductAttributeDTO implements Serializable {

        private String attributeId;
        private String attributeName;
        private String value;
        private String attributeNameTrans;
        private String valueTrans;

        public String getAttributeId() {
            return attributeId;
        }

        public void setAttributeId(String attributeId) {
            this.attributeId = attributeId;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getAttributeNameTrans() {
            return attributeNameTrans;
        }

        public void setAttributeNameTrans(String attributeNameTrans) {
            this.attributeNameTrans = attributeNameTrans;
        }

        public String getValueTrans() {
            return valueTrans;
        }

        public void setValueTrans(String valueTrans) {
            this.valueTrans = valueTrans;
        }
    }

    /**
     * Sale data for the offer, with amounts kept as strings. Two lists share the element type
     * PriceRangeListDTO, each with its own accessors, and nothing here copies between them or
     * picks a price tier. With the sample tiers, a caller wanting the price for a quantity must
     * choose the matching tier itself.
     */
    public static class ProductSaleInfoDTO implements Serializable {
        /**
         * amountOnSale : 11111110246
         * priceRangeList : [{"startQuantity":10,"price":20},{"startQuantity":100,"price":15}]
         * quoteType : 1
         */

        private String amountOnSale;
        private String quoteType;
        /**
         * This list is separate from priceRangeList; setting one leaves the other unchanged.
         */
        private List<PriceRangeListDTO> productSaleInfo;
        private List<PriceRangeListDTO> priceRangeList;

        public String getAmountOnSale() {
            return amountOnSale;
        }

        public void setAmountOnSale(String amountOnSale) {
            this.amountOnSale = amountOnSale;
        }

        public List<PriceRangeListDTO> getPriceRangeList() {
            return priceRangeList;
        }

        public void setPriceRangeList(List<PriceRangeListDTO> priceRangeList) {
            this.priceRangeList = priceRangeList;
        }

        public List<PriceRangeListDTO> getProductSaleInfo() {
            return productSaleInfo;
        }

        public void setProductSaleInfo(List<PriceRangeListDTO> productSaleInfo) {
            this.productSaleInfo = productSaleInfo;
        }

        public String getQuoteType() {
            return quoteType;
        }

        public void setQuoteType(String quoteType) {
            this.quoteType = quoteType;
        }

        /**
         * One price tier, with startQuantity, price and currency all kept as strings. Any numeric
         * comparison or arithmetic needs parsing by the caller, and currency may be null when the
         * source omits it.
         */
        public static class PriceRangeListDTO implements Serializable {
            /**
             * startQuantity : 10
             * price : 20
             * currency
             */

            private String startQuantity;
            private String price;
            private String currency;

            public String getStartQuantity() {
                return startQuantity;
            }

            public void setStartQuantity(String startQuantity) {
                this.startQuantity = startQuantity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }
        }
    }

    /**
     * Shipping data for the offer: a free-text dispatch address and a list of per-SKU size
     * entries. Each entry holds both specId and skuId, so callers can match entries against SKU
     * data by either id.
     */
    public static class ProductShippingInfoDTO implements Serializable {
        /**
         * sendGoodsAddressText : string
         * skuShippingInfoList
         */

        private String sendGoodsAddressText;
        private List<SkuShippingInfoListDTO> skuShippingInfoList;

        public String getSendGoodsAddressText() {
            return sendGoodsAddressText;
        }

        public void setSendGoodsAddressText(String sendGoodsAddressText) {
            this.sendGoodsAddressText = sendGoodsAddressText;
        }

        public List<SkuShippingInfoListDTO> getSkuShippingInfoList() {
            return skuShippingInfoList;
        }

        public void setSkuShippingInfoList(List<SkuShippingInfoListDTO> skuShippingInfoList) {
            this.skuShippingInfoList = skuShippingInfoList;
        }

        public static class SkuShippingInfoListDTO implements Serializable {

            private String specId;
            private String skuId;
            private String width;
            private String length;
            /**
             * Height alone is a Double, while width, length and weight are strings. Numeric use of
             * the other three therefore needs parsing, but height can be used directly, and it may
             * be null.
             */
            private Double height;
            private String weight;

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public Double getHeight() {
                return height;
            }

            public void setHeight(Double height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }

    /**
     * One key and flag pair from the offer's tag list. Since the value is a boxed Boolean, a
     * missing value reads as null rather than false, so callers testing a key must handle null.
     */
    public static class TagInfoListDTO implements Serializable {
        /**
         * key : ALIBABA_SHOW_OFFER_SOLD_COUNT
         * value : false
         */

        private String key;
        private Boolean value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Boolean getValue() {
            return value;
        }

        public void setValue(Boolean value) {
            this.value = value;
        }
    }

    /**
     * Mixed-order settings for the seller, with mixAmount and mixNumber as strings such as "0" in
     * the sample. generalHunpi is a boxed Boolean, so it reads null when absent, and nothing here
     * checks or combines the three values.
     */
    public static class SellerMixSettingDTO implements Serializable {
        /**
         * mixAmount : 0
         * mixNumber : 0
         * generalHunpi : false
         */

        private Boolean generalHunpi;
        private String mixAmount;
        private String mixNumber;

        public Boolean getGeneralHunpi() {
            return generalHunpi;
        }

        public void setGeneralHunpi(Boolean generalHunpi) {
            this.generalHunpi = generalHunpi;
        }

        public String getMixAmount() {
            return mixAmount;
        }

        public void setMixAmount(String mixAmount) {
            this.mixAmount = mixAmount;
        }

        public String getMixNumber() {
            return mixNumber;
        }

        public void setMixNumber(String mixNumber) {
            this.mixNumber = mixNumber;
        }
    }
}
