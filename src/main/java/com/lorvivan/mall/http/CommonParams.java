/*
 * Builds an xUtils RequestParams preloaded with the JSON content type, app and device headers, a
 * language header, a session token, a one-time card password and, for https URLs, a custom TLS
 * socket factory. All of this runs in the constructor, so each request carries these values as
 * they stand when it is built.
 */
package com.lorvivan.mall.http;

import com.lorvivan.mall.activity.bongloy.smilecard.config.SmileCardConstant;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.DeviceUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.xutils.http.RequestParams;

public class CommonParams extends RequestParams {

    public CommonParams(String url) {
        super(url);
        setHeader("Content-Type", "application/json");
        setHeader("appversion", "" + AppUtil.getVersionCode());
        setHeader("apptype", "android");
        setHeader("dt", AppUtil.getIMEI());
        setHeader("deviceNo", DeviceUtil.getDeiceNo2());
        // The == tests compare object identity, so only the exact Locale.CHINA or Locale.FRENCH
        // instances select chs or kh as defaults; a stored applan value overrides all three
        // defaults.
        if (LanguageUtil.getLocal() == Locale.CHINA) {
            setHeader("language", PreferencesHelper.find("applan", "chs"));
        } else if (LanguageUtil.getLocal() == Locale.FRENCH) {
            setHeader("language", PreferencesHelper.find("applan", "kh"));
        } else {
            setHeader("language", PreferencesHelper.find("applan", "eng"));
        }
        setConnectTimeout(50000);
        if (UserLogic.isLogin() && !url.contains("token")) {
            addParameter("token", PreferencesHelper.find("token", ""));
        }
        // The password is consumed once: it is cleared by the first CommonParams that sees it, so
        // it must be set right before building the request it belongs to.
        if (!TextUtil.isEmpty(SmileCardConstant.SMILE_CARD_INPUT_PWS)) {
            addParameter("password", SmileCardConstant.SMILE_CARD_INPUT_PWS);
            SmileCardConstant.SMILE_CARD_INPUT_PWS = "";
        }
        if (url.startsWith("https")) {

            try {
                setSslSocketFactory(new TLSSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        }

    }
}
