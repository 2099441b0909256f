/*
 * Holds a single text remark behind a plain getter and setter.
 */
package com.lorvivan.mall.entity;

public class AeonInstallmentRepaymentText {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
