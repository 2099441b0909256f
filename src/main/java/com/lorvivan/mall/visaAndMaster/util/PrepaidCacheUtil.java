/*
 * Prefetches the transaction history of the USD and KHR wallets into two public static fields that
 * any screen can read, and clearCache empties both. Each fetch reads the current wallet info from
 * PrepaidCheckUtil and silently skips when it is null. Each success callback overwrites its field
 * only on a non-null result, so a failed or empty response leaves the earlier cache in place until
 * clearCache runs.
 */
package com.lorvivan.mall.visaAndMaster.util;

import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletBaseTransactionInfo;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;

public class PrepaidCacheUtil {

    /**
     * Stays null until the first successful fetch and again after clearCache; the KHR field below
     * follows the same rule.
     */
    public static PrepaidWalletBaseTransactionInfo cacheUSDWalletBaseTransactionInfo;
    public static PrepaidWalletBaseTransactionInfo cacheKHRWalletBaseTransactionInfo;


    public static void clearCache() {
        cacheUSDWalletBaseTransactionInfo = null;
        cacheKHRWalletBaseTransactionInfo = null;
    }

    /**
     * The KHR request is issued before the USD one, but each stores its own result on its own, so
     * one field can be filled while the other is still null.
     */
    public static void startCache() {
        //缓存钱包交易记录数据
        cacheKHRWalletTransactionList();
        cacheUSDWalletTransactionList();


    }

    public static void cacheUSDWalletTransactionList() {
        PrepaidWalletInfo info = PrepaidCheckUtil.getInstance().getPrepaidWalletInfo();
        if (info != null) {
            // The arguments are today's date formatted by DateUtil as the end, page "1", a fixed
            // start date, and the id of the USD entry chosen from the wallet's multi-wallet list.
            RequestUtils.getPrepaidWalletTransactionList(
                    DateUtil.getTodayDateWithYYYYMMDD(),
                    String.valueOf(1), "2025-06-01",
                    WalletUtil.getUSDWalletType(info.getMulti_wallets()).getId(),
                    new HttpCallBack<PrepaidWalletBaseTransactionInfo>() {
                        @Override
                        public void success(PrepaidWalletBaseTransactionInfo data, String tip) {
                            if (data != null) {
                                cacheUSDWalletBaseTransactionInfo = data;
                            }
                        }

                        @Override
                        public void failure(String code, String error) {

                        }
                    });
        }
    }

    public static void cacheKHRWalletTransactionList() {
        PrepaidWalletInfo info = PrepaidCheckUtil.getInstance().getPrepaidWalletInfo();
        if (info != null) {
            // Same request shape as the USD fetch, but it uses the id of the KHQR wallet entry.
            RequestUtils.getPrepaidWalletTransactionList(
                    DateUtil.getTodayDateWithYYYYMMDD(),
                    String.valueOf(1), "2025-06-01",
                    WalletUtil.getKHQRWalletType(info.getMulti_wallets()).getId(),
                    new HttpCallBack<PrepaidWalletBaseTransactionInfo>() {
                        @Override
                        public void success(PrepaidWalletBaseTransactionInfo data, String tip) {
                            if (data != null) {
                                cacheKHRWalletBaseTransactionInfo = data;
                            }
                        }

                        @Override
                        public void failure(String code, String error) {

                        }
                    });
        }
    }

}
