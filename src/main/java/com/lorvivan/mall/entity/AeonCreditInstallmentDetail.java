/*
 * Holds one credit installment record as plain fields: ids, timestamps, amounts, rates, term
 * counts, three status strings and display text, each behind its own getter and setter. No method
 * computes or checks anything, so every amount arrives already worked out and callers read back
 * exactly what was set. Most values are Strings, even counts and money, while months and
 * installmentTerm are ints. Because it is Serializable, a whole record, such as one listed in
 * AeonCreditInstallment, can be passed along as one object.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and reading back a record serialized before the change then fails
 * with InvalidClassException.
 */
public class AeonCreditInstallmentDetail implements Serializable {

    /**
     * Money-like values such as this one are kept as text; nothing here parses or rounds them, so
     * a caller doing arithmetic on them must parse each one and handle null, which any unset field
     * returns.
     */
    private String activityEachPaymentAmount;
    private String adminFee;
    private String coreClientuserId;
    private String coreInstallmentActivityId;
    private String coreOrderId;
    private String createTime;
    private String downPayment;

    /**
     * Whatever rate text is set comes back unchanged; no unit or scale is enforced, so "5" and
     * "0.05" are both accepted.
     */
    private String  interestRate;
    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * finishTime, like createTime, is a plain string; ordering records by time needs parsing by
     * the caller, since string order matches time order only for fixed-width formats.
     */
    private String finishTime;

    /**
     * firstMonths pairs with firstMonthsText, and monthlyPayment and monthsRepayment have Text
     * partners too; each setter writes only its own field, so a value and its text can disagree
     * unless both are set.
     */
    private String firstMonths;

    private String firstMonthsText;
    private String installmentAmount;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * id is independent of coreOrderId, coreInstallmentActivityId and referenceNumber; none is
     * derived from another, so each must be set on its own.
     */
    private String id;
    private String initialPayment;
    private String monthlyPayment;

    /**
     * monthAmount sits beside monthlyPayment and installmentAmount with no link between them;
     * which one is read is up to the caller.
     */
    private String monthAmount;

    private String monthlyPaymentText;
    private String monthsRepayment;
    private String monthsRepaymentText;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status, payStatus and installmentStatus are three separate strings with no default;
     * getStatus returns null when status was never set.
     */
    private String status;
    private String payStatus;
    private String productPrice;
    private String referenceNumber;
    private String totalAmount;
    private String totalFinanceAmount;
    private String interestIndicationPerMonth;

    private String totalInterest;
    /**
     * months and installmentTerm are ints, so an unset value reads as 0 and cannot be told apart
     * from a real zero; the other term counts, such as interestFreeMonthsDefault and
     * interestChargeTerm, stay strings.
     */
    private int months;
    private int installmentTerm;
    private String interestFreeMonthsDefault;
    /**
     * interestFreeRemark and interestAttentionRemark are free text returned as set; nothing here
     * trims, formats or localises them.
     */
    private String interestFreeRemark;


    private String interestFreeChargeTerm;  //非免息期又有利息期数
    private String interestChargeTerm; //利息期数

    private String interestAttentionRemark;  //说明页面的提示语
    private String installmentStatus;


    /**
     * Returns the int field directly; no check ties it to installmentTerm or monthsRepayment.
     */
    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getCoreClientuserId() {
        return coreClientuserId;
    }

    public void setCoreClientuserId(String coreClientuserId) {
        this.coreClientuserId = coreClientuserId;
    }

    public String getCoreOrderId() {
        return coreOrderId;
    }

    public void setCoreOrderId(String coreOrderId) {
        this.coreOrderId = coreOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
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

    public String getCoreInstallmentActivityId() {
        return coreInstallmentActivityId;
    }

    public void setCoreInstallmentActivityId(String coreInstallmentActivityId) {
        this.coreInstallmentActivityId = coreInstallmentActivityId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getTotalFinanceAmount() {
        return totalFinanceAmount;
    }

    public void setTotalFinanceAmount(String totalFinanceAmount) {
        this.totalFinanceAmount = totalFinanceAmount;
    }

    public String getInterestIndicationPerMonth() {
        return interestIndicationPerMonth;
    }

    public void setInterestIndicationPerMonth(String interestIndicationPerMonth) {
        this.interestIndicationPerMonth = interestIndicationPerMonth;
    }

    public int getInstallmentTerm() {
        return installmentTerm;
    }

    public void setInstallmentTerm(int installmentTerm) {
        this.installmentTerm = installmentTerm;
    }


    public String getInterestFreeMonthsDefault() {
        return interestFreeMonthsDefault;
    }

    public void setInterestFreeMonthsDefault(String interestFreeMonthsDefault) {
        this.interestFreeMonthsDefault = interestFreeMonthsDefault;
    }


    public String getInterestFreeRemark() {
        return interestFreeRemark;
    }

    public void setInterestFreeRemark(String interestFreeRemark) {
        this.interestFreeRemark = interestFreeRemark;
    }

    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public String getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(String adminFee) {
        this.adminFee = adminFee;
    }

    public String getActivityEachPaymentAmount() {
        return activityEachPaymentAmount;
    }

    public void setActivityEachPaymentAmount(String activityEachPaymentAmount) {
        this.activityEachPaymentAmount = activityEachPaymentAmount;
    }

    public String getInitialPayment() {
        return initialPayment;
    }

    public void setInitialPayment(String initialPayment) {
        this.initialPayment = initialPayment;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getInterestAttentionRemark() {
        return interestAttentionRemark;
    }

    public void setInterestAttentionRemark(String interestAttentionRemark) {
        this.interestAttentionRemark = interestAttentionRemark;
    }

    public String getInstallmentStatus() {
        return installmentStatus;
    }

    public void setInstallmentStatus(String installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    public String getInterestFreeChargeTerm() {
        return interestFreeChargeTerm;
    }

    public void setInterestFreeChargeTerm(String interestFreeChargeTerm) {
        this.interestFreeChargeTerm = interestFreeChargeTerm;
    }

    public String getInterestChargeTerm() {
        return interestChargeTerm;
    }

    public void setInterestChargeTerm(String interestChargeTerm) {
        this.interestChargeTerm = interestChargeTerm;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public String getMonthlyPaymentText() {
        return monthlyPaymentText;
    }

    public void setMonthlyPaymentText(String monthlyPaymentText) {
        this.monthlyPaymentText = monthlyPaymentText;
    }

    public String getMonthsRepayment() {
        return monthsRepayment;
    }

    public void setMonthsRepayment(String monthsRepayment) {
        this.monthsRepayment = monthsRepayment;
    }

    public String getMonthsRepaymentText() {
        return monthsRepaymentText;
    }

    public void setMonthsRepaymentText(String monthsRepaymentText) {
        this.monthsRepaymentText = monthsRepaymentText;
    }

    public String getFirstMonths() {
        return firstMonths;
    }

    public void setFirstMonths(String firstMonths) {
        this.firstMonths = firstMonths;
    }

    public String getFirstMonthsText() {
        return firstMonthsText;
    }

    public void setFirstMonthsText(String firstMonthsText) {
        this.firstMonthsText = firstMonthsText;
    }
}
