/*
 * Asks the system for the notification-posting permission from the current activity, using request
 * code 1 so the permission result can be matched.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.Util;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.lorvivan.mall.base.Basic;

// 通知相关权限
public class PermissionUtil extends Basic {

    // 请求权限码
    private static final int CODE_REQUEST_PERMISSION = 1;

    // 申请权限
    public static void requestPostPermission() {
        String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
        // 请求权限
        ActivityCompat.requestPermissions(getActivity(), perms, CODE_REQUEST_PERMISSION);
    }

}
