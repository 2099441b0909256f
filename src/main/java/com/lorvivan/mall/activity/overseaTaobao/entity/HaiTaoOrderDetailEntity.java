/*
 * Holds the full detail of one order: its merchant order objects, delivery address, payment
 * record, order header, currency, logistics names and coupon model. Every field is filled through
 * its setter and read back unchanged, except logisticsName. The two nested DTOs keep payment and
 * header values as raw strings, so any display or arithmetic must parse them first.
 * getLogisticsName is the only getter with logic. It reads the current language from LanguageUtil
 * on each call, so its result can change between calls with no setter being run. No method checks
 * one field against another.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.utils.LanguageUtil;

import java.io.Serializable;
import java.util.List;

public class HaiTaoOrderDetailEntity implements Serializable {

    /**
     * Fixed stream version for Java serialization. Changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8649510746422781579L;

    /**
     * Kept apart from merchantOrderObject below. Setting one does not touch the other, so a caller
     * that fills only the list sees a null single object.
     */
    private List<HaiTaoMerchantOrderObjectListDTO> merchantOrderObjectList;
    private HaiTaoMerchantOrderObjectListDTO merchantOrderObject;
    private AddressItem orderAddress;
    private OrderPayDTO orderPay;
    private OrderDTO order;
    /**
     * Stored as a plain string next to the string amounts. Nothing here ties it to amount,
     * productAmount or the fees, so formatting has to pair them itself.
     */
    private String currency;
    /**
     * This is the value getLogisticsName returns when the language is "zh". It is set only through
     * setCnLogisticsName.
     */
    private String cnLogisticsName;
    private String logisticsName;
    /**
     * Separate from OrderDTO.couponCodeAmount. Nothing here derives one from the other, so both
     * must be set when both are shown.
     */
    private HaiTaoCouponCodeModel couponCodeModel;

    public List<HaiTaoMerchantOrderObjectListDTO> getMerchantOrderObjectList() {
        return merchantOrderObjectList;
    }

    public void setMerchantOrderObjectList(List<HaiTaoMerchantOrderObjectListDTO> merchantOrderObjectList) {
        this.merchantOrderObjectList = merchantOrderObjectList;
    }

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

    /**
     * Returns the stored Chinese name whatever the current language is, unlike getLogisticsName.
     */
    public String getCnLogisticsName() {
        return cnLogisticsName;
    }

    public void setCnLogisticsName(String cnLogisticsName) {
        this.cnLogisticsName = cnLogisticsName;
    }

    /**
     * Picks the name by language. If LanguageUtil.getCurrentLan() returns exactly "zh", it returns
     * cnLogisticsName; any other value, including null, returns logisticsName, because the
     * literal's equals handles null. There is no fallback: with language "zh" and cnLogisticsName
     * null, the result is null even when logisticsName is "EMS".
     */
    public String getLogisticsName() {
        if ("zh".equals(LanguageUtil.getCurrentLan())){
            return cnLogisticsName;
        }else{
            return logisticsName;
        }
    }

    /**
     * Under the "zh" language a value stored here is not returned by getLogisticsName. The Chinese
     * name goes in through setCnLogisticsName.
     */
    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public HaiTaoCouponCodeModel getCouponCodeModel() {
        return couponCodeModel;
    }

    public void setCouponCodeModel(HaiTaoCouponCodeModel couponCodeModel) {
        this.couponCodeModel = couponCodeModel;
    }

    /**
     * Payment record of the order. Every value, including amounts, times and statuses, is kept as
     * a string exactly as received. This class is Serializable so that it is serialized along
     * with the outer entity.
     */
    public static class OrderPayDTO implements Serializable {
        /**
         * Kept as an unparsed string and null until set. Callers must parse it before comparing it
         * or adding to it.
         */
        private String amount;
        private String coreHaitaoOrderId;
        private String finishTime;
        private String payTypeRemarks;
        /**
         * walletAmount, walletTrace, walletTime and walletStatus describe the wallet part of a
         * payment. walletStatus is kept apart from payStatus and status.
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
         * payStatus and status are two independent strings. No code here relates one to the other.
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
     * Order header. Like OrderPayDTO it is Serializable, so a non-null order is serialized
     * along with the outer entity. Counts, fees and amounts are unparsed strings.
     */
    public static class OrderDTO implements Serializable {
        /**
         * The total amount is stored as given. It is not computed from productAmount, shippingFee,
         * serviceFee or couponCodeAmount, so these can disagree if the source does.
         */
        private String amount;
        private String finishTime;
        private String coreClientuserId;
        private String remark;
        /**
         * A count held as a string. Integer.parseInt on it throws NumberFormatException for null
         * or non-numeric text.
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
         * Only the detail OrderDTO has this field. Data mapped into the list entity's OrderDTO
         * drops it.
         */
        private String couponCodeAmount;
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

        public String getCouponCodeAmount() {
            return couponCodeAmount;
        }

        public void setCouponCodeAmount(String couponCodeAmount) {
            this.couponCodeAmount = couponCodeAmount;
        }
    }
}
