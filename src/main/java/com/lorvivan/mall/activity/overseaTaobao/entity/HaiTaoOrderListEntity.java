/*
 * Holds one entry of an order list: a single merchant order object, delivery address, payment
 * record, order header, currency, logistics names and a config entity. Every getter returns its
 * field unchanged, so no value here depends on the current language. The nested OrderPayDTO and
 * OrderDTO are types of their own and are not shared with the detail entity. Moving data from list
 * to detail means copying it field by field. As in the detail entity, amounts, counts, fees and
 * times are unparsed strings.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.entity.AddressItem;

import java.io.Serializable;

public class HaiTaoOrderListEntity implements Serializable {

    /**
     * Stream version for Java serialization. Changing it makes earlier serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = -8273190422521944837L;

    /**
     * Holds only a single merchant order object, with no list field. Data that arrives as a list
     * has to be reduced to one entry before it is stored here.
     */
    private HaiTaoMerchantOrderObjectListDTO merchantOrderObject;
    private AddressItem orderAddress;
    private OrderPayDTO orderPay;
    private OrderDTO order;
    private String currency;
    /**
     * Kept beside logisticsName but never chosen from by language in this class. Callers pick
     * between the two themselves.
     */
    private String cnLogisticsName;
    private String logisticsName;
    /**
     * A config entity held only by the list entity. The detail entity carries couponCodeModel in
     * its place.
     */
    private HaiTaoConfigEntity config;

    public HaiTaoMerchantOrderObjectListDTO getMerchantOrderObject() {
        return merchantOrderObject;
    }

    public void setMerchantOrderObject(HaiTaoMerchantOrderObjectListDTO merchantOrderObject) {
        this.merchantOrderObject = merchantOrderObject;
    }

    public AddressItem getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(AddressItem orderAddress) {
        this.orderAddress = orderAddress;
    }

    public OrderPayDTO getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(OrderPayDTO orderPay) {
        this.orderPay = orderPay;
    }

    public OrderDTO getOrder() {
        return order;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCnLogisticsName() {
        return cnLogisticsName;
    }

    public void setCnLogisticsName(String cnLogisticsName) {
        this.cnLogisticsName = cnLogisticsName;
    }

    /**
     * Returns logisticsName as stored, even under the Chinese language. The detail entity's getter
     * switches to cnLogisticsName instead.
     */
    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public HaiTaoConfigEntity getConfig() {
        return config;
    }

    public void setConfig(HaiTaoConfigEntity config) {
        this.config = config;
    }

    /**
     * Same fields as the detail entity's OrderPayDTO, but a distinct type, so one cannot be
     * assigned to the other. It is Serializable, so a non-null orderPay is serialized with the
     * outer entity.
     */
    public static class OrderPayDTO implements Serializable {
        /**
         * An unparsed amount string. Parse it before any comparison or sum.
         */
        private String amount;
        private String coreHaitaoOrderId;
        private String finishTime;
        private String payTypeRemarks;
        /**
         * walletAmount, walletTrace, walletTime and walletStatus cover the wallet part of the
         * payment, apart from payStatus.
         */
        private String walletAmount;
        private String walletTrace;
        private String payTrace;
        private String payType;
        private String walletTime;
        private String createTime;
        private String payCombination;
        private String walletStatus;
        private String payChannel;
        private String id;
        /**
         * payStatus and status are stored independently. Nothing here relates them.
         */
        private String payStatus;
        private String status;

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

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getPayTypeRemarks() {
            return payTypeRemarks;
        }

        public void setPayTypeRemarks(String payTypeRemarks) {
            this.payTypeRemarks = payTypeRemarks;
        }

        public String getWalletAmount() {
            return walletAmount;
        }

        public void setWalletAmount(String walletAmount) {
            this.walletAmount = walletAmount;
        }

        public String getWalletTrace() {
            return walletTrace;
        }

        public void setWalletTrace(String walletTrace) {
            this.walletTrace = walletTrace;
        }

        public String getPayTrace() {
            return payTrace;
        }

        public void setPayTrace(String payTrace) {
            this.payTrace = payTrace;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getWalletTime() {
            return walletTime;
        }

        public void setWalletTime(String walletTime) {
            this.walletTime = walletTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayCombination() {
            return payCombination;
        }

        public void setPayCombination(String payCombination) {
            this.payCombination = payCombination;
        }

        public String getWalletStatus() {
            return walletStatus;
        }

        public void setWalletStatus(String walletStatus) {
            this.walletStatus = walletStatus;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Same as the detail entity's OrderDTO but without couponCodeAmount. It is Serializable; a
     * non-null order is serialized with the outer entity.
     */
    public static class OrderDTO implements Serializable {
        /**
         * The total is stored as given, not derived from productAmount, shippingFee or serviceFee.
         * There is no couponCodeAmount field to balance it against here.
         */
        private String amount;
        private String finishTime;
        private String coreClientuserId;
        private String remark;
        /**
         * A count held as a string. Integer.parseInt throws NumberFormatException on null or
         * non-numeric values.
         */
        private String productCount;
        private String productAmount;
        private String payType;
        private String shippingFee;
        private String createTime;
        private String shipType;
        private String id;
        private String status;
        /**
         * The serviceFee accessors come first in this class. Their position has no effect on
         * behaviour.
         */
        private String serviceFee;

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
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

        public String getShippingFee() {
            return shippingFee;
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

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
