/*
 * Answers three substring checks against a payment configuration stored as JSON under the
 * "kess_pay_config" preference: whether a URL contains a pay URL, whether it contains a success
 * URL, and whether an app name contains a countdown entry. Each call reads and parses the stored
 * JSON again, and returns false when parsing yields null or no entry matches.
 */
package com.lorvivan.mall.utils

import com.lorvivan.mall.activity.overseaTaobao.entity.KessConfigEntity
import com.lorvivan.mall.helper.PreferencesHelper

class KessUtil {
    companion object {

        fun isWeb(url: String): Boolean {
            var isKess = false;
            GsonUtil.parseGson<KessConfigEntity>(
                PreferencesHelper.find("kess_pay_config", ""),
                KessConfigEntity::class.java
            )?.apply {
                for (payUrl in this.payUrl) {
                    // Matching is containment in the input, so a configured fragment found
                    // anywhere in the URL counts; breaking on the first hit keeps the flag true.
                    isKess = (url.contains(payUrl))
                    if (isKess) break;
                }
            }
            return isKess
        }

        fun isCallBackUrl(url: String): Boolean {
            var isCallBack = false;
            GsonUtil.parseGson<KessConfigEntity>(
                PreferencesHelper.find("kess_pay_config", ""),
                KessConfigEntity::class.java
            )?.apply {
                for (callbackUrl in this.successUrl) {
                    isCallBack = (url.contains(callbackUrl))
                    if (isCallBack) break;
                }
            }
            return isCallBack
        }

        fun isPolling(appName: String): Boolean {
            var poll = false;
            GsonUtil.parseGson<KessConfigEntity>(
                PreferencesHelper.find("kess_pay_config", ""),
                KessConfigEntity::class.java
            )?.apply {
                for (eAppName in this.needCountdown) {
                    poll = appName.contains(eAppName)
                    if (poll) break;
                }
            }
            return poll
        }

    }
}
