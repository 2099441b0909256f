/*
 * Decides login state from stored preferences. A token that CheckUtils.isAvailable accepts means
 * logged in, and the wider check also accepts a stored third-party login type.
 */
package com.lorvivan.mall.logic.normal;

import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.utils.CheckUtils;

public class UserLogic {
    //判断是否已经登录
    public static boolean isLogin() {
        String token = PreferencesHelper.find("token", "");
        return CheckUtils.isAvailable(token);
    }
    //判断是否已经登录（含第三方登录）
    public static boolean isLoginOrThird() {
        String token = PreferencesHelper.find("token", "");
        String thirdType = PreferencesHelper.find("third_type", "");

        return CheckUtils.isAvailable(token) || CheckUtils.isAvailable(thirdType);
    }

}
