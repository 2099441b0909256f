/*
 * Turns a login response into app state and navigation. When the response carries a token, it
 * stores the user record and profile fields in preferences, posts two login events, and may open a
 * page to add a missing phone or email. Without a token nothing is stored, and it opens the first
 * missing step among phone, email and password. The result is true only when a token was saved and
 * no completion page was opened.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.content.Intent;

import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;

public class LoginUtil {
    /**
     * 登录跳转
     *
     * @param response
     * @param bean
     * @param mIntent
     * @param mContext
     * @return
     */
    public static boolean loginSuccess(LoginResultBean response, LoginSetPswBean bean, Intent
            mIntent, Context mContext) {
        // Passes isOther as true, so a missing phone or email always leads to a completion page.
        return loginSuccess(response, bean, mIntent, mContext, true);
    }

    /**
     * 登录跳转
     *
     * @param response
     * @param bean
     * @param mIntent
     * @param mContext
     * @param isOther  是否需要跳转补充邮箱、手机页面，默认:true 跳
     */
    public static boolean loginSuccess(LoginResultBean response, LoginSetPswBean bean, Intent
            mIntent, Context mContext, boolean isOther) {
        // Stays false for a null response and for every response without a token.
        boolean flag = false;
        if (response != null) {
            if (!TextUtil.isEmpty(response.getToken())) {
                // The lines below read getUser() without a null check, so a response with a token
                // is expected to carry a user.
                UserDBBean.setInstance(mContext, new UserDBBean(response));
                PreferencesHelper.save("token", response.getToken());
                PreferencesHelper.save("userid", response.getUser().getId());
                PreferencesHelper.save("user_level", response.getUser().getLevel());
                PreferencesHelper.save("USER_EMAIL", response.getUser().getEmail());
                if (!TextUtil.isEmpty(response.getUser().getMobile())) {
                    PreferencesHelper.save("usermobile", response.getUser().getMobile());
                    if (!TextUtil.isEmpty(response.getUser().getCountry())) {
                        // The country code loses its plus sign and is placed before the number,
                        // e.g. country "+44" and mobile "7700900000" give "447700900000".
                        String mobile = response.getUser().getCountry().toString().replace("+", "") + response.getUser().getMobile();
                        PreferencesHelper.save("full_mobile", mobile);
                    }
                }
                // Both events are posted before any redirect, so listeners learn of the login even
                // when a completion page follows.
                EventBus.getDefault().post(new AnyEventType("event_login_success"));
                EventBus.getDefault().post(new AnyEventType("event_login"));
                flag = true;
                // A missing phone is checked before a missing email, and only one page opens;
                // opening it resets the result to false.
                if (isOther) {
                    if ("N".equals(response.getExistsPhone())) {
                        NavigationHelper.getInstance().StarLoginSetPhoneActivity(mIntent, bean, response);
                        flag = false;
                    } else if ("N".equals(response.getExistsEmail())) {
                        NavigationHelper.getInstance().startSetLoginEmailActiity(mIntent, bean, response);
                        flag = false;
                    }
                }
            } else {
                // Nothing was saved on this path, and the method returns false even when a page
                // opens; if phone, email and password all exist, nothing happens.
                if ("N".equals(response.getExistsPhone())) {
                    NavigationHelper.getInstance().StarLoginSetPhoneActivity(mIntent, bean, response);
                } else {
                    if ("N".equals(response.getExistsEmail())) {
                        NavigationHelper.getInstance().startSetLoginEmailActiity(mIntent, bean, response);
                    } else {
                        if ("N".equals(response.getExistsPasswd())) {
                            NavigationHelper.getInstance().StarSetLoginPswActivity(mIntent, bean, response);
                        }
                    }
                }

            }
        }
        return flag;
    }
}
