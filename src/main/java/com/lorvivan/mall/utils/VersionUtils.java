package com.lorvivan.mall.utils;

import com.lorvivan.mall.base.Basic;

/**
 * Facts about the installed app.
 */
public class VersionUtils {

    public static String getPackageName() {
        // Package name of the app, taken from the app context.
        return Basic.getAppContext().getPackageName();
    }
}
