/*
 * Two static helpers. One reports whether a package is installed, treating NameNotFoundException
 * from PackageManager as absent. The other reads a URL's "id" query parameter, giving an empty
 * string when it is missing or parsing throws.
 */
package com.lorvivan.mall.utils

import android.content.pm.PackageManager
import android.net.Uri

class KessUtilApp {
    companion object {

        /**
         * 根据包名判断是否安装app
         */
        fun hasAppInstalled(packageName: String, packageManager: PackageManager): Boolean? {
            return try {
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        fun getAppId(url: String?): String {
            return try {
                Uri.parse(url).getQueryParameter("id") ?: ""
            } catch (ignored: Throwable) {
                ""
            }
        }


    }
}
