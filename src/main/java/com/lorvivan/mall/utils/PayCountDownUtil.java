/*
 * Works out a payment countdown for an amount key from a config object. It uses
 * Constant.payCountDownEntity when that is set, and otherwise parses the JSON saved in preferences
 * under "pay_count_down_config". Any exception along the way gives 0.
 */
package com.lorvivan.mall.utils;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.lorvivan.mall.activity.overseaTaobao.entity.PayCountDownEntity;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.helper.PreferencesHelper;

import org.json.JSONException;

public class PayCountDownUtil {

    public static int getPayCountDown(String amount) {
        int time = 0;
        try {
            if (Constant.payCountDownEntity == null) {
                // The parsed config is used for this call only, so each call parses it again while
                // the constant is null.
                PayCountDownEntity payCountDownEntity = (PayCountDownEntity) GsonUtil.parseGson(PreferencesHelper.find("pay_count_down_config", ""), PayCountDownEntity.class);
                if (payCountDownEntity != null) {
                    time = isKessSpecial(amount, payCountDownEntity);
                }
            } else {
                time = isKessSpecial(amount, Constant.payCountDownEntity);
            }
        } catch (Exception e) {

        }
        // Returns 0 when no config exists, when parsing fails, or when a value is not numeric.
        return time;
    }

    private static int isKessSpecial(String amount, PayCountDownEntity payCountDownEntity) throws JSONException {
        // Per-key countdown from the map, falling back to the generic value when absent
        String countdown = ((LinkedTreeMap) payCountDownEntity.getCountdownTime()).getOrDefault(amount, "").toString();
        if (TextUtils.isEmpty(countdown)) {
            // countdownOther must be integer text; anything else throws, and the caller then
            // returns 0.
            return Integer.valueOf(payCountDownEntity.getCountdownOther());
        }
        // Fractions are dropped, e.g. "900.0" gives 900 and "90.7" gives 90.
        return (int) Math.floor(Double.valueOf(countdown));
    }
}
