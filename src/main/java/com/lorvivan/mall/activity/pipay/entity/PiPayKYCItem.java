package com.lorvivan.mall.activity.pipay.entity;

import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem;

/**
 * One dynamic KYC form field of the remittance forms: the same field as PrepaidApplyCardKYCItem.
 */
public class PiPayKYCItem extends PrepaidApplyCardKYCItem {

    /**
     * Builds a field from key and value only, as the parent constructor takes them.
     */
    public PiPayKYCItem(String key, String itemValue) {
        super(key, itemValue);
    }
}
