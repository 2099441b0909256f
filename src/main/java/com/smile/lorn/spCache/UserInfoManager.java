/*
 * Each method removes one preference key through PreferencesUtils, using the application from
 * BaseApplication.getInstance(). The four removals are independent, so token, user info and each
 * phone number can be cleared separately.
 */
package com.smile.lorn.spCache;

import cn.droidlover.xdroidmvp.BaseApplication;

import com.smile.lorn.util.PreferencesUtils;

/**
 * The signed-in user of the card/loan part as cached in preferences; cleared on logout.
 */
public class UserInfoManager {

    /**
     * These strings are the stored preference keys; changing one leaves values saved under the old
     * key in place.
     */
    private static final String USER_TOKEN = "user_token";
    private static final String USER_INFO = "user_info";
    private static final String MOBILE_PHONE = "mobile_phone";
    private static final String MOBILE_PHONE2 = "mobile_phone2";

    public static void delectUserToken() {
        PreferencesUtils.remove(BaseApplication.getInstance(), USER_TOKEN);
    }

    public static void delectUserInfo() {
        PreferencesUtils.remove(BaseApplication.getInstance(), USER_INFO);
    }

    public static void delectMobilephone() {
        PreferencesUtils.remove(BaseApplication.getInstance(), MOBILE_PHONE);
    }

    public static void delectMobilephone2() {
        PreferencesUtils.remove(BaseApplication.getInstance(), MOBILE_PHONE2);
    }
}
