package com.lorvivan.mall.visaAndMaster.util;

import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;

import java.util.List;
import java.util.Locale;

/**
 * Picks the wallet of one currency out of the user's wallets.
 */
public class WalletUtil {

    /**
     * The USD wallet, or null when the list is null or has none.
     */
    public static PrepaidWalletInfo.MultiWalletsDTO getUSDWalletType(List<PrepaidWalletInfo.MultiWalletsDTO> wallets) {
        return getWalletType(wallets, "USD");
    }

    /**
     * The KHR wallet (the one KHQR payments use), or null when the list is null or has none.
     */
    public static PrepaidWalletInfo.MultiWalletsDTO getKHQRWalletType(List<PrepaidWalletInfo.MultiWalletsDTO> wallets) {
        return getWalletType(wallets, "KHR");
    }

    private static PrepaidWalletInfo.MultiWalletsDTO getWalletType(List<PrepaidWalletInfo.MultiWalletsDTO> wallets, String currency) {
        if (wallets == null) {
            return null;
        }
        for (PrepaidWalletInfo.MultiWalletsDTO wallet : wallets) {
            // The wallet's currency is upper-cased with Locale.ROOT, so "usd" matches "USD" in any
            // device locale. The currency argument must already be upper case. Null entries and
            // null currencies are skipped, and the first match wins.
            if (wallet != null && wallet.getCurrency() != null
                    && currency.equals(wallet.getCurrency().toUpperCase(Locale.ROOT))) {
                return wallet;
            }
        }
        return null;
    }
}
