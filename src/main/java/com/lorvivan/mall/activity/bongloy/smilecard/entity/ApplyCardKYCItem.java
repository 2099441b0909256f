package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem;

/**
 * One dynamic KYC form field of the Smile Card forms: the same field as PrepaidApplyCardKYCItem.
 */
public class ApplyCardKYCItem extends PrepaidApplyCardKYCItem {

    /**
     * Key and value go unchanged to PrepaidApplyCardKYCItem.
     */
    public ApplyCardKYCItem(String key, String itemValue) {
        super(key, itemValue);
    }
}
