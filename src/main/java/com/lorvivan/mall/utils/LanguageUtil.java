/*
 * Resolves the app's display language from a stored preference, falling back to the device locale.
 * From it the class derives language codes, a request URL suffix and a localized Context. getLocal
 * is the single source that every other query calls, and it returns one of the Locale constants
 * CHINA, ENGLISH or FRENCH, with FRENCH standing for Khmer. saveLauguage writes the stored tag and
 * flags a language update, and attachBaseContext applies the resolved locale to a context's
 * resources.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.helper.PreferencesHelper;

import java.util.Locale;

public class LanguageUtil extends Basic {

    /**
     * 获取用户使用当前语言
     */
    public static String getCurrentLan() {
        String lan = "en";
        Locale locale = getLocal();
        // The identity comparison works because getLocal returns the shared Locale constants
        // themselves. If it returned a newly built Locale, these checks would fail.
        if (Locale.CHINA == locale) {
            lan = "zh";
        } else if (Locale.FRENCH == locale) {
            // FRENCH is the locale getLocal uses for km-KH, so Khmer yields "kh".
            lan = "kh";
        }
        return lan;
    }

    public static boolean isZhLan() {
        return "zh".equals(getCurrentLan());
    }

    public static boolean isENLan() {
        return "en".equals(getCurrentLan());
    }

    public static boolean isKmLan() {
        return Locale.FRENCH == getLocal();
    }

    public static String getLauguage() {
        return PreferencesHelper.find(GlobalUtil.SP_LANGUAGE,"");
    }

    public static void saveLauguage(String lauguage){
        PreferencesHelper.save(GlobalUtil.SP_LANGUAGE,lauguage);
        // The update flag is set on every save, even when the tag is unchanged.
        PreferencesHelper.save(GlobalUtil.UPDATE_LANGUAGE,true);
        // en-US and zh-CN both pass type 1 and km-KH passes 2. Any other tag is saved but passes
        // nothing.
        switch (lauguage){
            case "en-US":
                com.smile.lorn.util.LanguageUtil.putLanguageType(getAppContext(), 1);
                break;
            case "zh-CN":
                com.smile.lorn.util.LanguageUtil.putLanguageType(getAppContext(), 1);
                break;
            case "km-KH":
                com.smile.lorn.util.LanguageUtil.putLanguageType(getAppContext(), 2);
                break;

        }
    }

    public static Locale getLocal() {
        Locale locale;
        String lauguage = getLauguage();
        // A stored tag wins. The device language is read, and its tag saved, only when no tag is
        // stored and getActivity() is non-null, so later calls take the stored branch. With
        // nothing stored and no activity, the empty string matches nothing below, and English is
        // returned without saving.
        if(TextUtils.isEmpty(lauguage)&&getActivity()!=null){
            locale = Locale.getDefault();
            // Example: a device set to km maps to FRENCH and stores km-KH, while an unsupported
            // language such as de stores en-US.
            if(locale.getLanguage().equals("zh")){
                locale = Locale.CHINA;
                PreferencesHelper.save(GlobalUtil.SP_LANGUAGE,"zh-CN");
            }else if(locale.getLanguage().equals("en")){
                locale = Locale.ENGLISH;
                PreferencesHelper.save(GlobalUtil.SP_LANGUAGE,"en-US");
            }else if(locale.getLanguage().equals("km")){
                locale = Locale.FRENCH;
                PreferencesHelper.save(GlobalUtil.SP_LANGUAGE,"km-KH");
            }else{
                locale = Locale.ENGLISH;
                PreferencesHelper.save(GlobalUtil.SP_LANGUAGE,"en-US");
            }
        }else{
            if(lauguage.equals("en-US")){
                locale = Locale.ENGLISH;
            }else if(lauguage.equals("zh-CN")){
                locale = Locale.CHINA;
            }else if(lauguage.equals("km-KH")){
                locale = Locale.FRENCH;
            }else{
                // Unknown stored tags fall back to English.
                locale = Locale.ENGLISH;
            }
        }
        return locale;
    }

    /**
     * 获取请求URL后缀
     */
    public static String getAppendUrl() {
        // Example: zh-CN gives chs, km-KH gives kh, and en-US or any other tag gives eng.
        String append = "eng";
        Locale locale = getLocal();
        if (locale == Locale.CHINA) {
            append = "chs";
        } else if (locale == Locale.FRENCH) {
            append = "kh";
        }
        return append;
    }

    /**
     * Attach context.
     *
     * @param context the context
     * @return the context
     */
    public static Context attachBaseContext(Context context) {
        // The returned context, not the argument, carries the chosen locale, so callers need to
        // pass the returned one on.
        return updateResources(context);
    }

    /**
     * Changes the given context's resources in place through the legacy locale field and returns
     * nothing.
     */
    private static void updateResourcesOld(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = getLocal();
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = getLocal();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // LocaleList needs API 24 or higher. Here the chosen locale is the list's only entry.
        configuration.setLocales(new LocaleList(locale));

        //update locale for App
        configuration.locale = locale;
        // Also updates the passed context's own resources in place, besides building the new
        // context returned below.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context.createConfigurationContext(configuration);
    }
}
