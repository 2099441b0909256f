/*
 * Shows one of two views based on the app language: the Chinese view when LanguageUtil reports
 * Chinese, otherwise the English view. The other view is set to GONE.
 */
package com.lorvivan.mall.utils;

import android.view.View;

public class ViewControlUtil {

    public static void setSearchImg(View enImg,View zhImg){
        if(LanguageUtil.isZhLan()){
            zhImg.setVisibility(View.VISIBLE);
            enImg.setVisibility(View.GONE);
        }else{
            zhImg.setVisibility(View.GONE);
            enImg.setVisibility(View.VISIBLE);
        }
    }
}
