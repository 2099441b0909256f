/*
 * Carries a submitted cross-border order: delivery address, payment type, coupon, shipping
 * options, config and a list of per-supplier product groups, each with its own fees and child line
 * items. Amounts arrive as raw strings through the setters and are joined to the currency prefix
 * only when read, so the amount getters return display text rather than the stored value.
 * getTotalAmount and getTotalShippingFee also parse and reformat the number and fall back to the
 * fixed text "$0.00" when parsing fails. getTotalPayAmount, getTotalDiscountFee and getServiceFee
 * prepend the currency without parsing. Set currency before reading any amount getter.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization follows every non-null field, so each referenced type, including AddressItem
 * and the list contents, must be serializable or writing the order fails at runtime.
 */
public class HaiTaoOrderSubmitEntity implements Serializable {

    private String id;
    private AddressItem address;
    /**
     * Stored exactly as set; getTotalAmount parses it, so it should hold a plain decimal such as
     * "12.5" with no currency sign.
     */
    private String totalAmount;
    private String paytype;
    private String remark;
    private boolean status;
    private HaiTaoCouponCodeModel couponCodeModel;
    private String reason;
    private String totalPayAmount;
    private String totalCount;
    private String totalDiscountFee;
    private String totalShippingFee;
    /**
     * Prepended by the getters for totalAmount, totalPayAmount, totalDiscountFee, totalShippingFee
     * and serviceFee; it is kept apart so the stored amounts stay numeric text.
     */
    private String currency;
    private String serviceFee;
    private List<HaiTaoShipInfo> shiplist;
    /**
     * Per-supplier groups, each carrying its supplier identity, its own shipping, discount and pay
     * amounts, and the child line items under it.
     */
    private List<ProductsDTO> group;
    private String consolidationtag;
    private HaiTaoConfigEntity config;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    public List<ProductsDTO> getGroup() {
        return group;
    }

    public void setGroup(List<ProductsDTO> group) {
        this.group = group;
    }

    public String getTotalAmount() {
        // Double.valueOf throws on null or non-numeric text, and both cases land in the catch.
        // With currency "$" and totalAmount "12.5" the result is "$" followed by the output of
        // numFormat2(12.5); totalAmount "abc" gives "$0.00".
        try {
            return currency + StringUtil.numFormat2(Double.valueOf(totalAmount));
        } catch (Exception e) {
            // The fallback is a literal dollar-sign string and does not read currency.
            return "$0.00";
        }
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public List<HaiTaoShipInfo> getShiplist() {
        return shiplist;
    }

    public void setShiplist(List<HaiTaoShipInfo> shiplist) {
        this.shiplist = shiplist;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public HaiTaoCouponCodeModel getCouponCodeModel() {
        return couponCodeModel;
    }

    public void setCouponCodeModel(HaiTaoCouponCodeModel couponCodeModel) {
        this.couponCodeModel = couponCodeModel;
    }

    public String getReason() {
        return reason;
    }

    public String getConsolidationtag() {
        return consolidationtag;
    }

    public void setConsolidationtag(String consolidationtag) {
        this.consolidationtag = consolidationtag;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTotalPayAmount() {
        // Prepends currency to the stored text with no parsing or formatting, so "10" with
        // currency "$" reads back as "$10".
        return currency + totalPayAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalDiscountFee() {
        // Same plain concatenation as getTotalPayAmount; the discount is not reformatted.
        return currency + totalDiscountFee;
    }

    public void setTotalDiscountFee(String totalDiscountFee) {
        this.totalDiscountFee = totalDiscountFee;
    }

    public String getTotalShippingFee() {
        try {
            // Parsed and reformatted like getTotalAmount, with the same "$0.00" fallback when the
            // stored fee is null or not a number.
            return currency + StringUtil.numFormat2(Double.valueOf(totalShippingFee));
        } catch (Exception e) {
            return "$0.00";
        }
    }

    public void setTotalShippingFee(String totalShippingFee) {
        this.totalShippingFee = totalShippingFee;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getServiceFee() {
        // Plain concatenation of currency and the stored fee, with no parsing.
        return currency + serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public HaiTaoConfigEntity getConfig() {
        return config;
    }

    public void setConfig(HaiTaoConfigEntity config) {
        this.config = config;
    }

    /**
     * One supplier's group inside the order; unlike the outer totals, its getters return the
     * stored strings unchanged, with no currency prefix or parsing.
     */
    public static class ProductsDTO implements Serializable {

        private String shippingFee;
        private String discountFee;
        private String payAmount;
        private String supplierName;
        private String supplierId;
        private String supplierKey;
        private String channel;
        private String lineOfAmount;
        private String supplierNick;
        private List<HaiTaoOrderSubmitChildEntity> child;

        public String getSupplierKey() {
            return supplierKey;
        }

        public void setSupplierKey(String supplierKey) {
            this.supplierKey = supplierKey;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getSupplierNick() {
            return supplierNick;
        }

        public void setSupplierNick(String supplierNick) {
            this.supplierNick = supplierNick;
        }

        public List<HaiTaoOrderSubmitChildEntity> getChild() {
            return child;
        }

        public void setChild(List<HaiTaoOrderSubmitChildEntity> child) {
            this.child = child;
        }

        public String getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getLineOfAmount() {
            return lineOfAmount;
        }

        public void setLineOfAmount(String lineOfAmount) {
            this.lineOfAmount = lineOfAmount;
        }
    }
}
