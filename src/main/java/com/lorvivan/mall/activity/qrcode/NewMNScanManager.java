package com.lorvivan.mall.activity.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;

/**
 * Opens the QR scan page (BongloyCaptureActivity) and hands its outcome to the caller's
 * callback: result code 0 with the text under INTENT_KEY_RESULT_SUCCESS, or 1 with a message
 * under INTENT_KEY_RESULT_ERROR.
 */
public class NewMNScanManager {

    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;

    /**
     * Held statically because the scan page is started by a plain Intent, which carries neither
     * the config nor the callback.
     */
    static MNScanConfig scanConfig;
    private static MNScanCallback scanCallback;

    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        scanConfig = config;
        scanCallback = callback;
        // A second startScan replaces the config and callback of a scan that is still open.
        activity.startActivity(new Intent(activity, BongloyCaptureActivity.class));
    }

    /**
     * Reports once: the callback is dropped after the first result.
     */
    static void sendResult(int resultCode, String key, String value) {
        // The callback is taken and cleared before it is called. A second result, or one sent from
        // inside the callback, finds none and is dropped.
        MNScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onActivityResult(resultCode, new Intent().putExtra(key, value));
        }
    }
}
