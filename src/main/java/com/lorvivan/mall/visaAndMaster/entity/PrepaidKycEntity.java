/*
 * Carries the KYC settings for a card application: a string flag on whether a phone number is
 * needed and the list of items to collect.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.util.List;

public class PrepaidKycEntity implements Serializable {

    /**
     * 是否需要电话号码
     */
    private String needPhoneNumber;

    /**
     * Has no initializer, so it stays null until setList is called.
     */
    private List<PrepaidApplyCardKYCItem> list;

    private static final long serialVersionUID = 3526796589364197481L;

    public String getNeedPhoneNumber() {
        return needPhoneNumber;
    }

    public void setNeedPhoneNumber(String needPhoneNumber) {
        this.needPhoneNumber = needPhoneNumber;
    }

    public List<PrepaidApplyCardKYCItem> getList() {
        return list;
    }

    public void setList(List<PrepaidApplyCardKYCItem> list) {
        this.list = list;
    }

}
