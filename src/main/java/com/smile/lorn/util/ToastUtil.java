/*
 * Shows short or long system toasts using the application instance as context, so callers need no
 * Activity. The String overloads skip null or empty text, while the resource-id and Throwable
 * overloads have no such check.
 */
package com.smile.lorn.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.BaseApplication;

public class ToastUtil {

  private static Context getContext() {
    return BaseApplication.getInstance();
  }

  /**
   * content is a string resource id, resolved to text by Toast.makeText.
   */
  public static void showShortToast(int content) {
    Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
  }

  public static void showShortToast(String content) {
    if (!TextUtils.isEmpty(content)) {
      Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }
  }

  public static void showShortToast(Throwable e) {
    // Shows the throwable's message as the toast text.
    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
  }

  public static void showLongToast(String content) {
    if (!TextUtils.isEmpty(content)) {
      Toast.makeText(getContext(), content, Toast.LENGTH_LONG).show();
    }
  }
}
