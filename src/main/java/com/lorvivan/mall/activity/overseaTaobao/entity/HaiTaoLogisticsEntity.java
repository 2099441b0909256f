/*
 * Carries the logistics details of an overseas order: a list of shipments (LogisticsDTO), each
 * with its own trace entries (LogisticsListDTO), plus an order-level overseas logistics fee.
 * Several getters choose between a plain field and a Cn field each time they are called. The Cn
 * value is returned when LanguageUtil.isZhLan() returns true and TextUtil.isEmpty says the Cn
 * field is not empty. Otherwise the plain field is returned, even if it is null. Because the
 * choice is made on every call, the same object can give different text after the language setting
 * changes, and the chosen text is never written back into the fields.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.Serializable;
import java.util.List;

public class HaiTaoLogisticsEntity implements Serializable {

    private static final long serialVersionUID = 8487387023943983836L;
    /**
     * One entry per shipment, or null when never set, so callers must check before iterating.
     */
    private List<LogisticsDTO> logistics;
    /**
     * Raw fee text as it was set; read it only through getOverseasLogisticFee, which filters it.
     */
    private String overseasLogisticFee;
    public List<LogisticsDTO> getLogistics() {
        return logistics;
    }

    public void setLogistics(List<LogisticsDTO> logistics) {
        this.logistics = logistics;
    }

    /**
     * Returns the fee only when it parses to a value that is not zero or negative, otherwise "".
     */
    public String getOverseasLogisticFee() {
        String fee ="";
        // Double.valueOf throws NullPointerException for a null field and NumberFormatException
        // for text such as "abc"; the catch below turns both into "".
        try {
            Double value = Double.valueOf(overseasLogisticFee);
            // Worked cases: "12.50" parses to 12.5 and the original text "12.50" is returned with
            // no reformatting, while "0" and "-3" both return "".
            if(value<=0){
                return "";
            }
            fee = overseasLogisticFee;
        }catch (Exception e){
            fee = "";
        }
        return fee;
    }

    public void setOverseasLogisticFee(String overseasLogisticFee) {
        this.overseasLogisticFee = overseasLogisticFee;
    }

    /**
     * One shipment. Several items are stored as a plain field and a Cn field; only bill code tips,
     * logistics name and pay method text have a language-aware getter, and the other fields are
     * returned as stored.
     */
    public static class LogisticsDTO implements Serializable {
        private String billCodeCnTips;//跟踪号
        private String billCodeTips;//跟踪号

        private String logisticsCnName;//物流线路
        private String logisticsName;//物流线路

        private String logisticsFeeTips;//运费
        private String logisticsFee;//运费
        private String logisticsListTips;//物流轨迹
        private List<LogisticsListDTO> logisticsList;//物流轨迹
        private String logisticsImage;//物流图标
        private String logisticsServiceTips;//物流服务
        private String logisticsService;//物流服务

        private String overseasLogisticFee;

        private String logisticsPayMethodText;
        private String logisticsPayMethodCnText;

        /**
         * When LanguageUtil.isZhLan() is true and billCodeCnTips is non-empty, this returns
         * billCodeCnTips. So calling setBillCodeTips and then this getter may not give back the
         * value that was set.
         */
        public String getBillCodeTips(){
            if(LanguageUtil.isZhLan()&&!TextUtil.isEmpty(billCodeCnTips)){
                return billCodeCnTips;
            }else {
                return billCodeTips;
            }
        }

        /**
         * Same selection rule for the pay method text; this is the only accessor in the class for
         * either pay method field.
         */
        public String getLogisticsPayText(){
            if(LanguageUtil.isZhLan()&&!TextUtil.isEmpty(logisticsPayMethodCnText)){
                return logisticsPayMethodCnText;
            }else {
                return logisticsPayMethodText;
            }
        }

        public void setBillCodeTips(String billCodeTips) {
            this.billCodeTips = billCodeTips;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getLogisticsFeeTips() {
            return logisticsFeeTips;
        }

        public void setLogisticsFeeTips(String logisticsFeeTips) {
            this.logisticsFeeTips = logisticsFeeTips;
        }

        public String getLogisticsFee() {
            return logisticsFee;
        }

        public void setLogisticsFee(String logisticsFee) {
            this.logisticsFee = logisticsFee;
        }

        public String getLogisticsListTips() {
            return logisticsListTips;
        }

        public void setLogisticsListTips(String logisticsListTips) {
            this.logisticsListTips = logisticsListTips;
        }

        public String getLogisticsNameTips() {
            return logisticsNameTips;
        }

        public void setLogisticsNameTips(String logisticsNameTips) {
            this.logisticsNameTips = logisticsNameTips;
        }

        private String billCode;//运单号
        private String logisticsNameTips;//物流线路

        /**
         * The Cn name wins only when both conditions hold. For example, with
         * LanguageUtil.isZhLan() true and logisticsCnName "", the result falls back to
         * logisticsName. getLogisticsCnName below returns the raw Cn field without this check.
         */
        public String getLogisticsName() {
            if(LanguageUtil.isZhLan()&&!TextUtil.isEmpty(logisticsCnName)){
                return logisticsCnName;
            }else {
                return logisticsName;
            }
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public String getLogisticsCnName() {
            return logisticsCnName;
        }

        public void setLogisticsCnName(String logisticsCnName) {
            this.logisticsCnName = logisticsCnName;
        }

        public String getLogisticsImage() {
            return logisticsImage;
        }

        public void setLogisticsImage(String logisticsImage) {
            this.logisticsImage = logisticsImage;
        }

        public String getLogisticsServiceTips() {
            return logisticsServiceTips;
        }

        public void setLogisticsServiceTips(String logisticsServiceTips) {
            this.logisticsServiceTips = logisticsServiceTips;
        }

        public String getLogisticsService() {
            return logisticsService;
        }

        public void setLogisticsService(String logisticsService) {
            this.logisticsService = logisticsService;
        }

        /**
         * The per-shipment fee is returned raw, unlike the outer class's getOverseasLogisticFee,
         * which drops non-positive or unparseable values.
         */
        public String getOverseasLogisticFee() {
            return overseasLogisticFee;
        }

        public void setOverseasLogisticFee(String overseasLogisticFee) {
            this.overseasLogisticFee = overseasLogisticFee;
        }

        public List<LogisticsListDTO> getLogisticsList() {
            return logisticsList;
        }

        public void setLogisticsList(List<LogisticsListDTO> logisticsList) {
            this.logisticsList = logisticsList;
        }

        /**
         * One step in a shipment's trace; time is kept as plain text and is never parsed here.
         */
        public static class LogisticsListDTO implements Serializable {
            private String cnTitle;
            private String cnMessage;
            private String time;
            private String message;
            private String title;

            public String getCnTitle() {
                return cnTitle;
            }

            public void setCnTitle(String cnTitle) {
                this.cnTitle = cnTitle;
            }

            public String getCnMessage() {
                return cnMessage;
            }

            public void setCnMessage(String cnMessage) {
                this.cnMessage = cnMessage;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Falls back to message whenever cnMessage is empty, so one trace can mix Cn text for
             * some steps with plain text for others.
             */
            public String getMessage() {
                if(LanguageUtil.isZhLan()&&!TextUtil.isEmpty(cnMessage)){
                    return cnMessage;
                }else {
                    return message;
                }
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * Same rule as getMessage, applied to the title.
             */
            public String getTitle() {
                if(LanguageUtil.isZhLan()&&!TextUtil.isEmpty(cnTitle)){
                    return cnTitle;
                }else {
                    return title;
                }
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}
