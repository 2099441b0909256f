/*
 * One installment option as listed in AeonInstallment.payments, with every amount and count stored
 * as a string and returned exactly as set.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;

public class AeonPayment implements Serializable {

    private String eachPaymentAmount;
    /**
     * installmentNum, interestFreeNum and interestFeeNum are independent strings; nothing here
     * relates or parses them.
     */
    private String installmentNum;
    private String interestFreeNum;
    private String interestFeeNum;
    /**
     * Kept alongside eachPaymentAmount; both are stored and neither replaces the other, so
     * choosing which one to show is up to the caller.
     */
    private String activityEachPaymentAmount;

    public String getActivityEachPaymentAmount() {
        return activityEachPaymentAmount;
    }

    public void setActivityEachPaymentAmount(String activityEachPaymentAmount) {
        this.activityEachPaymentAmount = activityEachPaymentAmount;
    }

    public String getInterestFreeNum() {
        return interestFreeNum;
    }

    public void setInterestFreeNum(String interestFreeNum) {
        this.interestFreeNum = interestFreeNum;
    }

    public String getInterestFeeNum() {
        return interestFeeNum;
    }

    public void setInterestFeeNum(String interestFeeNum) {
        this.interestFeeNum = interestFeeNum;
    }

    public String getEachPaymentAmount() {
        return eachPaymentAmount;
    }

    public void setEachPaymentAmount(String eachPaymentAmount) {
        this.eachPaymentAmount = eachPaymentAmount;
    }

    public String getInstallmentNum() {
        return installmentNum;
    }

    public void setInstallmentNum(String installmentNum) {
        this.installmentNum = installmentNum;
    }
}
