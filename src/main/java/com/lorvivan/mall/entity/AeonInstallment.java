/*
 * Holds installment pricing data as Gson reads it from JSON: top-level amounts and fees as
 * strings, an activity flag, a list of AeonPayment options and a nested activity block. Gson fills
 * fields directly by name, so Java field names double as JSON keys except where @SerializedName
 * overrides one. The nested AeonInstallmentActivityBean carries its own fee and interest-free
 * defaults plus a list of InterestFreeProductBean entries. Every class in this tree is
 * Serializable, so a parsed result can be passed on as one object.
 */
package com.lorvivan.mall.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AeonInstallment implements Serializable {

    private String totalAmount;
    private String installmentAmount;
    private String interestRate;
    private String adminFee;
    /**
     * This is a primitive boolean, so when the JSON omits the key Gson leaves it false.
     */
    private boolean activity;
    private String downPaymentAmount;
    private String handlingFee;
    /**
     * This default is separate from the one inside aeon_installment_activity; the two are never
     * copied or compared here.
     */
    private String interestFreeMonthsDefault;


    //备注信息
    private String interestRemark;


    /**
     * Null when the JSON has no payments key; each entry is one AeonPayment with its own counts
     * and per-payment amounts.
     */
    private List<AeonPayment> payments;
    /**
     * The JSON key is the upper-case name given here, so the Java field can be renamed freely, but
     * the key must match exactly or the block stays null.
     */
    @SerializedName("AEON_INSTALLMENT_ACTIVITY")
    private AeonInstallmentActivityBean aeon_installment_activity;


    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(String adminFee) {
        this.adminFee = adminFee;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public String getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public void setDownPaymentAmount(String downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    public String getHandlingFee() {
        return handlingFee;
    }

    public void setHandlingFee(String handlingFee) {
        this.handlingFee = handlingFee;
    }

    public String getInterestFreeMonthsDefault() {
        return interestFreeMonthsDefault;
    }

    public String getInterestRemark() {
        return interestRemark;
    }

    public void setInterestRemark(String interestRemark) {
        this.interestRemark = interestRemark;
    }

    public void setInterestFreeMonthsDefault(String interestFreeMonthsDefault) {
        this.interestFreeMonthsDefault = interestFreeMonthsDefault;
    }

    public AeonInstallmentActivityBean getAeon_installment_activity() {
        return aeon_installment_activity;
    }

    public void setAeon_installment_activity(AeonInstallmentActivityBean aeon_installment_activity) {
        this.aeon_installment_activity = aeon_installment_activity;
    }

    public List<AeonPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<AeonPayment> payments) {
        this.payments = payments;
    }





    /**
     * Being static lets Gson build it without an outer AeonInstallment instance, and being
     * Serializable lets it travel with the outer object.
     */
    public static class AeonInstallmentActivityBean implements Serializable {

        /**
         * startTime and endTime are kept as text; nothing here checks whether the current time
         * falls between them.
         */
        private String startTime;
        private String endTime;
        private String handlingFee;
        private String interestFreeMonthsDefault;
        private String remarks;
        private String catalogId;
        /**
         * Entries keep their JSON order, and duplicate or conflicting entries are kept as they
         * are.
         */
        private List<InterestFreeProductBean> interestFreeProduct;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getHandlingFee() {
            return handlingFee;
        }

        public void setHandlingFee(String handlingFee) {
            this.handlingFee = handlingFee;
        }

        public String getInterestFreeMonthsDefault() {
            return interestFreeMonthsDefault;
        }

        public void setInterestFreeMonthsDefault(String interestFreeMonthsDefault) {
            this.interestFreeMonthsDefault = interestFreeMonthsDefault;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public List<InterestFreeProductBean> getInterestFreeProduct() {
            return interestFreeProduct;
        }

        public void setInterestFreeProduct(List<InterestFreeProductBean> interestFreeProduct) {
            this.interestFreeProduct = interestFreeProduct;
        }

        public static class InterestFreeProductBean implements Serializable {

            private String InterestFreeMonths;
            /**
             * type and typeValue are stored as a plain pair; nothing here checks that a value fits
             * its type.
             */
            private String type;
            private String typeValue;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }


            public String getTypeValue() {
                return typeValue;
            }

            public void setTypeValue(String typeValue) {
                this.typeValue = typeValue;
            }

            public String getInterestFreeMonths() {
                return InterestFreeMonths;
            }

            /**
             * The parameter differs from the field only in case, so the assignment needs no this.
             */
            public void setInterestFreeMonths(String interestFreeMonths) {
                InterestFreeMonths = interestFreeMonths;
            }


        }
    }
}
