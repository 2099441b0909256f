/*
 * Holds the signed-in session in static fields and offers two ways to end it. exitAccount clears
 * the in-memory token and user id, the user DAO, the listed preference keys and both prepaid
 * caches. clearAccountToken resets the same token, id and profile keys but leaves the DAO, the
 * haitao_search_pic_key preference and the caches as they are.
 */
package com.lorvivan.mall.base;

import androidx.fragment.app.Fragment;

import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.util.PrepaidCacheUtil;

public class AppEnter extends BaseApp {
    /**
     * An empty string, not null, means no signed-in user; both exit methods reset it to this.
     */
    public static String TOKEN = "";
    public static String user_msg;
    public static String TestCardid = "010187890000021";

    public static Fragment MainFragment;
    public static IActivity MainActivity;
    public static String USERID = "";
    public static String wx_appid;

    /**
     * The static fields are cleared before the stored preferences, so in-memory reads see the
     * signed-out state first.
     */
    public static void exitAccount() {
        TOKEN = "";
        USERID = "";
        UserDao.getInstance().clear();
        PreferencesHelper.save("token", "");
        PreferencesHelper.save("userid", "");
        PreferencesHelper.save("usermobile", "");
        PreferencesHelper.save("full_mobile", "");
        PreferencesHelper.save("user_level", "");
        PreferencesHelper.save("USER_EMAIL", "");
        PreferencesHelper.save("third_icon", "");
        PreferencesHelper.save("third_name", "");
        PreferencesHelper.save("third_id", "");
        PreferencesHelper.save("third_type", "");
        PreferencesHelper.save("haitao_search_pic_key", "");
        //清空prepaid卡信息缓存
        PrepaidCacheUtil.clearCache();
        PrepaidCheckUtil.getInstance().clearCache();
    }
    /**
     * Use this when only credentials must go: cached user data and prepaid card state survive.
     */
    public static void clearAccountToken() {
        TOKEN = "";
        USERID = "";
        PreferencesHelper.save("token", "");
        PreferencesHelper.save("userid", "");
        PreferencesHelper.save("usermobile", "");
        PreferencesHelper.save("full_mobile", "");
        PreferencesHelper.save("user_level", "");
        PreferencesHelper.save("USER_EMAIL", "");
        PreferencesHelper.save("third_icon", "");
        PreferencesHelper.save("third_name", "");
        PreferencesHelper.save("third_id", "");
        PreferencesHelper.save("third_type", "");
    }
}
