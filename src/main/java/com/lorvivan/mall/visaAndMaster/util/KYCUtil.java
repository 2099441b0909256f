/*
 * Keeps a list of KYC key/value items up to date, copies stored values back into single items, and
 * routes the user to the KYC screen based on the audit state fetched from the server. The two
 * value helpers match items by key with a full scan, so when keys repeat the last match decides;
 * both return early on a null list.
 */
package com.lorvivan.mall.visaAndMaster.util;

import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardKycCheckEntity;

import java.util.List;

public class KYCUtil {

    /**
     * Updates the item if one with this key exists and appends a new item otherwise. With keys [a,
     * b, a] and key a, index ends at 2, so only the last a is updated. Every item's key must be
     * non-null, because equals is called on it.
     */
    public static void setKyaValue(String value, String key, List<PrepaidApplyCardKYCItem> list) {
        if (list == null)
            return;
        int index = 0;
        boolean hasContain = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey().equals(key)) {
                hasContain = true;
                index = i;
            }
        }

        if (hasContain) {
            list.get(index).setItemValue(value);
        } else {
            list.add(new PrepaidApplyCardKYCItem(key, value));
        }
    }


    /**
     * The status arrives through a callback from PrepaidCheckUtil. Only an INIT audit state opens
     * the KYC activity; a null entity or any other state does nothing.
     */
    public static void checkKYCtoJump() {
        PrepaidCheckUtil.getInstance().getKycStatus(new PrepaidCheckUtil.GetKYCInfo() {
            @Override
            public void onGetKycStatus(PrepaidCardKycCheckEntity entity) {
                if (entity != null) {
                    String auditState = entity.getAuditState();
                    switch (auditState) {
                        case "INIT":
                            NavigationHelper.getInstance().startPrepaidKycActivity();
                            break;


                    }

                }
            }
        });
    }

    /**
     * Works in the opposite direction to setKyaValue: it copies the stored value for the key into
     * itemChild, taking the last match. If no item has the key, itemChild keeps its current value.
     */
    public static void setInitKyaValue(PrepaidApplyCardKYCItem itemChild,String key,List<PrepaidApplyCardKYCItem> list) {
        if (list == null)
            return;
        String value = "";
        boolean hasContain = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey().equals(key)) {
                hasContain=true;
                value=list.get(i).getItemValue();
            }
        }
        if (hasContain) {
            itemChild.setItemValue(value);
        }

    }


}
