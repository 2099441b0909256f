/*
 * Adds query parameters to a URL and then hands it to NavigationHelper to open with a title. A
 * logged-in user's stored token is added as trace, and the language parameter is always added. An
 * empty URL is ignored with no navigation.
 */
package com.lorvivan.mall.utils;

import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

public class URLJumpUtil {

    public static void toURL(String url,String title){
        if(!TextUtil.isEmpty(url)){
            // The trace parameter is added only when logged in; a logged-out user gets just the
            // language parameter.
            if(UserLogic.isLogin()){
                String token = PreferencesHelper.find("token","");
                //自动添加trace参数
                url = TextUtil.appendUri(url, "trace=" + token);
            }
            url = TextUtil.appendUri(url, "lan=" + LanguageUtil.getAppendUrl());

            NavigationHelper.getInstance()
                    .startUrl(url,title);
        }
    }

    /**
     * Passes an empty title for callers that have none.
     */
    public static void toURL(String url){
        toURL(url,"");

    }
}
