/*
 * Callback for a response that succeeded, was cancelled, or failed.
 */
package com.lorvivan.mall.listener;

/**
 * 响应回调监听器
 */
public interface OnResponseListener {
    void onSuccess();
    void onCancel();
    void onFail(String result);
}
