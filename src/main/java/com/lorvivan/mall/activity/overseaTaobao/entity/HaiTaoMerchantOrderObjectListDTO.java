/*
 * Models one overseas merchant order: order-level identifiers, supplier names, fees, a product
 * list, and a nested purchaseOrder block. The purchaseOrder block uses snake_case fields for a
 * paged list of purchase orders, each with a receiver and sub-orders. Most accessors pass stored
 * values through unchanged. getServiceFee and getShippingFee reformat the raw text through
 * StringUtil.numFormat2 and fall back to "0.00", and getSupplierFullName picks the Cn name when
 * LanguageUtil.isZhLan() is true. Nothing here validates fields or ties them to each other, so
 * amount, productCount and the product list size are only as consistent as the data that filled
 * them.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;
import java.util.List;

public class HaiTaoMerchantOrderObjectListDTO implements Serializable {

    private static final long serialVersionUID = 1034721851332656996L;

    /**
     * Kept as text and returned unchanged by getAmount, unlike the service and shipping fees,
     * which are reformatted on read.
     */
    private String amount;

    /**
     * Null unless set; getPurchaseOrder returns this same instance, so changes made through it
     * show up in this order.
     */
    private PurchaseOrderDTO purchaseOrder;
    /**
     * Paging wrapper around purchase_orders. results_total, page_no and page_size are strings, and
     * they are never parsed or checked against the list size here.
     */
    public static class PurchaseOrderDTO {

        private String results_total;
        private String page_no;
        private String page_size;
        private List<PurchaseOrdersDTO> purchase_orders;

        public List<PurchaseOrdersDTO> getPurchase_orders() {
            return purchase_orders;
        }

        public void setPurchase_orders(List<PurchaseOrdersDTO> purchase_orders) {
            this.purchase_orders = purchase_orders;
        }

        public String getResults_total() {
            return results_total;
        }

        public void setResults_total(String results_total) {
            this.results_total = results_total;
        }

        public String getPage_no() {
            return page_no;
        }

        public void setPage_no(String page_no) {
            this.page_no = page_no;
        }

        public String getPage_size() {
            return page_size;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        /**
         * One purchase order. Amounts and currencies are strings, while purchase_id, modify_time
         * and created_time are Long and so can be null when absent.
         */
        public static class PurchaseOrdersDTO {

            /**
             * pay_currency and purchase_currency are separate values; nothing here converts
             * between them or ties either one to purchase_amount.
             */
            private String pay_currency;
            private String purchase_amount;
            private String domestic_post_fee;
            private String outer_purchase_id;
            private String order_remark;
            private String status;
            private String supplier_nick;

            public String getSupplier_nick() {
                return supplier_nick;
            }

            public void setSupplier_nick(String supplier_nick) {
                this.supplier_nick = supplier_nick;
            }

            /**
             * A single receiver block, null when not provided.
             */
            private ReceiverDTO receiver;
            private String source_market;
            private Long modify_time;
            private Long purchase_id;
            private String purchase_currency;

            private Long created_time;
            /**
             * Line items of this purchase order. Each item carries its own amount, post fee and
             * currency fields, and none of them is derived from the parent order.
             */
            private List<SubPurchaseOrdersDTO> sub_purchase_orders;

            public Long getCreated_time() {
                return created_time;
            }

            public void setCreated_time(Long created_time) {
                this.created_time = created_time;
            }

            public List<SubPurchaseOrdersDTO> getSub_purchase_orders() {
                return sub_purchase_orders;
            }

            public void setSub_purchase_orders(List<SubPurchaseOrdersDTO> sub_purchase_orders) {
                this.sub_purchase_orders = sub_purchase_orders;
            }

            public ReceiverDTO getReceiver() {
                return receiver;
            }

            public void setReceiver(ReceiverDTO receiver) {
                this.receiver = receiver;
            }

            public String getSource_market() {
                return source_market;
            }

            public void setSource_market(String source_market) {
                this.source_market = source_market;
            }

            public Long getModify_time() {
                return modify_time;
            }

            public void setModify_time(Long modify_time) {
                this.modify_time = modify_time;
            }

            public Long getPurchase_id() {
                return purchase_id;
            }

            public void setPurchase_id(Long purchase_id) {
                this.purchase_id = purchase_id;
            }

            public String getPurchase_currency() {
                return purchase_currency;
            }

            public void setPurchase_currency(String purchase_currency) {
                this.purchase_currency = purchase_currency;
            }

            public String getPay_currency() {
                return pay_currency;
            }

            public void setPay_currency(String pay_currency) {
                this.pay_currency = pay_currency;
            }

            public String getPurchase_amount() {
                return purchase_amount;
            }

            public void setPurchase_amount(String purchase_amount) {
                this.purchase_amount = purchase_amount;
            }

            public String getDomestic_post_fee() {
                return domestic_post_fee;
            }

            public void setDomestic_post_fee(String domestic_post_fee) {
                this.domestic_post_fee = domestic_post_fee;
            }

            public String getOuter_purchase_id() {
                return outer_purchase_id;
            }

            public void setOuter_purchase_id(String outer_purchase_id) {
                this.outer_purchase_id = outer_purchase_id;
            }

            public String getOrder_remark() {
                return order_remark;
            }

            public void setOrder_remark(String order_remark) {
                this.order_remark = order_remark;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Plain address parts; country, state, city and address are never joined or formatted
             * here.
             */
            public static class ReceiverDTO {

                private String country;
                private String address;
                private String city;
                private String state;

                public String getCountry() {
                    return country;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }
            }

            /**
             * One line of a purchase order. sub_purchase_order_id and sku_id are Long, while
             * item_id and quantity are strings, so quantity must be parsed before it can be used
             * in arithmetic.
             */
            public static class SubPurchaseOrdersDTO {

                private SkuInfoDTO sku_info;
                private String purchase_currency;
                private Long sub_purchase_order_id;
                private OptionFieldsDTO option_fields;
                private Long sku_id;
                private String purchase_order_line_outer_id;


                private String purchase_amount;
                private String domestic_post_fee;
                private String purchase_order_outer_id;

                /**
                 * Stored and returned exactly as given; no format is assumed or checked.
                 */
                private String alipay_pay_order_no;
                private String quantity;
                private String status;
                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                private String item_id;
                private String product_amount;

                private  String pay_currency;

                public String getPay_currency() {
                    return pay_currency;
                }

                public void setPay_currency(String pay_currency) {
                    this.pay_currency = pay_currency;
                }

                public Long getSub_purchase_order_id() {
                    return sub_purchase_order_id;
                }

                public void setSub_purchase_order_id(Long sub_purchase_order_id) {
                    this.sub_purchase_order_id = sub_purchase_order_id;
                }

                public String getProduct_amount() {
                    return product_amount;
                }

                public void setProduct_amount(String product_amount) {
                    this.product_amount = product_amount;
                }

                public String getAlipay_pay_order_no() {
                    return alipay_pay_order_no;
                }

                public void setAlipay_pay_order_no(String alipay_pay_order_no) {
                    this.alipay_pay_order_no = alipay_pay_order_no;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public SkuInfoDTO getSku_info() {
                    return sku_info;
                }

                public void setSku_info(SkuInfoDTO sku_info) {
                    this.sku_info = sku_info;
                }

                public String getPurchase_currency() {
                    return purchase_currency;
                }

                public void setPurchase_currency(String purchase_currency) {
                    this.purchase_currency = purchase_currency;
                }

                public OptionFieldsDTO getOption_fields() {
                    return option_fields;
                }

                public void setOption_fields(OptionFieldsDTO option_fields) {
                    this.option_fields = option_fields;
                }


                public Long getSku_id() {
                    return sku_id;
                }

                public void setSku_id(Long sku_id) {
                    this.sku_id = sku_id;
                }

                public String getPurchase_order_line_outer_id() {
                    return purchase_order_line_outer_id;
                }

                public void setPurchase_order_line_outer_id(String purchase_order_line_outer_id) {
                    this.purchase_order_line_outer_id = purchase_order_line_outer_id;
                }


                public String getPurchase_amount() {
                    return purchase_amount;
                }

                public void setPurchase_amount(String purchase_amount) {
                    this.purchase_amount = purchase_amount;
                }

                public String getDomestic_post_fee() {
                    return domestic_post_fee;
                }

                public void setDomestic_post_fee(String domestic_post_fee) {
                    this.domestic_post_fee = domestic_post_fee;
                }

                public String getPurchase_order_outer_id() {
                    return purchase_order_outer_id;
                }

                public void setPurchase_order_outer_id(String purchase_order_outer_id) {
                    this.purchase_order_outer_id = purchase_order_outer_id;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public static class SkuInfoDTO {

                    private String skuImgUrl;
                    private SkuPvDTO skuPv;


                    public static class SkuPvDTO {

                        private EnDTO en;
                        private ZhDTO zh;


                        public static class EnDTO {

                            private String length;

                        }


                        public static class ZhDTO {

                        }
                    }
                }

                public static class OptionFieldsDTO {

                    private String SKU_IMG_URL;
                    private EnDTO en;
                    private ZhDTO zh;


                    public static class EnDTO {

                        private String length;

                    }


                    public static class ZhDTO {

                    }
                }
            }
        }
    }

    /**
     * One product row of the merchant order. Unlike the supplier name, title and cnTitle are
     * returned as stored with no language choice, so the caller decides which one to show.
     */
    public static class HaitaoMerchantOrderProductListDTO {

        private String cnTitle;
        private String images;
        private String productId;
        private String count;
        private String originPrice;
        private String title;
        /**
         * Typed as Object, unlike cnSkuName, so its runtime type depends on whatever was assigned;
         * check it before treating it as text.
         */
        private Object skuName;
        private String coreHaitaoMerchantOrderId;
        private String cnSkuName;
        private String id;
        private String skuId;
        private String productType;
        private String specId;
        private String price;


        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getCnTitle() {
            return cnTitle;
        }

        public void setCnTitle(String cnTitle) {
            this.cnTitle = cnTitle;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }


        /**
         * The count is kept as text and is never parsed or checked against productCount here.
         */
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }


        /**
         * originPrice and price are separate strings; nothing here compares them or derives a
         * discount from them.
         */
        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getSkuName() {
            return skuName;
        }

        public void setSkuName(Object skuName) {
            this.skuName = skuName;
        }

        public String getCoreHaitaoMerchantOrderId() {
            return coreHaitaoMerchantOrderId;
        }

        public void setCoreHaitaoMerchantOrderId(String coreHaitaoMerchantOrderId) {
            this.coreHaitaoMerchantOrderId = coreHaitaoMerchantOrderId;
        }

        public String getCnSkuName() {
            return cnSkuName;
        }

        public void setCnSkuName(String cnSkuName) {
            this.cnSkuName = cnSkuName;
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


        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }


    /**
     * The order-level fields below are all strings. Apart from getServiceFee, getShippingFee and
     * getSupplierFullName, their getters return the stored value unchanged.
     */
    private String shipType;
    private String supplierId;
    private String supplierFullName;

    private String supplierNick;
    /**
     * Not checked against coreHaitaoMerchantOrderId on the product rows; any link between the two
     * is up to the caller.
     */
    private String coreHaitaoOrderId;


    /**
     * supplierKhFullName is stored and returned as is. getSupplierFullName never consults it; only
     * supplierCnFullName can replace the default name.
     */
    private String supplierKhFullName;
    private String supplierCnFullName;
    private String status;

    private String id;

    /**
     * Held as a String here, while purchase_id inside PurchaseOrdersDTO is a Long; nothing in this
     * class relates the two.
     */
    private String purchaseId;

    private String channel;

    private String coreClientuserId;
    private String remark;
    private String productCount;
    /**
     * originShippingFee is returned raw, while shippingFee goes through the formatting getter
     * further down.
     */
    private String originShippingFee;

    private String serviceFee;
    private String showFlag;
    private String productAmount;
    private String payType;
    private String shippingFee;

    private String couponCodeAmount;
    /**
     * createTime and finishTime are plain strings, unlike the Long created_time in the nested
     * purchase orders.
     */
    private String createTime;
    private String finishTime;
    private String extendId;

    /**
     * Null unless set; the getter returns the stored list itself, so edits made through it change
     * this order.
     */
    private List<HaitaoMerchantOrderProductListDTO> haitaoMerchantOrderProductList;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoreHaitaoOrderId() {
        return coreHaitaoOrderId;
    }

    public void setCoreHaitaoOrderId(String coreHaitaoOrderId) {
        this.coreHaitaoOrderId = coreHaitaoOrderId;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getOriginShippingFee() {
        return originShippingFee;
    }

    public void setOriginShippingFee(String originShippingFee) {
        this.originShippingFee = originShippingFee;
    }

    /**
     * Any exception here gives the fixed text "0.00". That covers a null serviceFee
     * (NullPointerException from Double.valueOf), text such as "abc" (NumberFormatException), and
     * anything thrown inside StringUtil.numFormat2. For input such as "5", the result is whatever
     * numFormat2 returns for 5.0.
     */
    public String getServiceFee() {
        try {
            return StringUtil.numFormat2(Double.valueOf(serviceFee));
        } catch (Exception e) {
            return "0.00";
        }
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * Returned raw; unlike the service and shipping fees, it is not passed through numFormat2.
     */
    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Same parse-and-format rule as getServiceFee. A null or unparseable shippingFee also reads as
     * "0.00", so a missing fee cannot be told apart from a real zero.
     */
    public String getShippingFee() {
        try {
            return StringUtil.numFormat2(Double.valueOf(shippingFee));
        } catch (Exception e) {
            return "0.00";
        }
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    public PurchaseOrderDTO getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(PurchaseOrderDTO purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getSupplierNick() {
        return supplierNick;
    }

    public void setSupplierNick(String supplierNick) {
        this.supplierNick = supplierNick;
    }

    /**
     * Returns supplierCnFullName when LanguageUtil.isZhLan() is true and that name is non-empty;
     * otherwise returns supplierFullName, which may be null. So calling setSupplierFullName and
     * then this getter can return a different value.
     */
    public String getSupplierFullName() {
        if(LanguageUtil.isZhLan()&&!TextUtil.isEmpty(supplierCnFullName)){
            return supplierCnFullName;
        }else {
            return supplierFullName;
        }
    }

    public void setSupplierFullName(String supplierFullName) {
        this.supplierFullName = supplierFullName;
    }

    public String getSupplierKhFullName() {
        return supplierKhFullName;
    }

    public void setSupplierKhFullName(String supplierKhFullName) {
        this.supplierKhFullName = supplierKhFullName;
    }

    /**
     * The raw Cn name, without the language check that getSupplierFullName applies.
     */
    public String getSupplierCnFullName() {
        return supplierCnFullName;
    }

    public void setSupplierCnFullName(String supplierCnFullName) {
        this.supplierCnFullName = supplierCnFullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<HaitaoMerchantOrderProductListDTO> getHaitaoMerchantOrderProductList() {
        return haitaoMerchantOrderProductList;
    }

    public void setHaitaoMerchantOrderProductList(List<HaitaoMerchantOrderProductListDTO> haitaoMerchantOrderProductList) {
        this.haitaoMerchantOrderProductList = haitaoMerchantOrderProductList;
    }

    /**
     * Returned as stored; unlike the service and shipping fees, it is not formatted.
     */
    public String getCouponCodeAmount() {
        return couponCodeAmount;
    }

    public void setCouponCodeAmount(String couponCodeAmount) {
        this.couponCodeAmount = couponCodeAmount;
    }

    /**
     * Raw status string; no set of allowed values is enforced here.
     */
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
