/*
 * Callback reporting a permission request result with the denied permissions.
 */
package com.lorvivan.mall.listener;

import java.util.List;

public interface PermissionListener {//权限申请回调接口

    void onGranted();//权限申请后

    void onDenied(List<String> deniedPermission);//权限申请异常
}
