/*
 * Forwards the order extras to the first installed pay app found and waits for its result. The pay
 * app's code and msg, or the cancel pair when there is none, then go to the static listener. Every
 * path ends in finishWith, which reports, sets SDK_RESULT_CODE and closes the activity.
 */
package com.norraren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the order (extras data and base_data) to the installed pay app for a result and reports
 * that result, as code and msg, to the listener PayTask left here. Without an answer from the pay
 * app the payment counts as cancelled.
 */
public class PayResultActivity extends Activity {

    public static OnPayFinishListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the pay app is not launched a second time. The pending
        // result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent payApp = null;
        // package_name_two is tried before package_name_one, and the first one with a launch
        // intent is used.
        for (int name : new int[]{R.string.package_name_two, R.string.package_name_one}) {
            payApp = getPackageManager().getLaunchIntentForPackage(getString(name));
            if (payApp != null) {
                break;
            }
        }
        if (payApp == null) {
            finishWith(SDKApi.cancelCode, SDKApi.cancelMsg);
            return;
        }
        payApp.putExtra(SDKApi.DATA, getIntent().getStringExtra(SDKApi.DATA));
        payApp.putExtra(SDKApi.BASE_DATA, getIntent().getStringExtra(SDKApi.BASE_DATA));
        startActivityForResult(payApp, SDKApi.SDK_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SDKApi.SDK_REQUEST_CODE) {
            return;
        }
        // The pay app's resultCode is ignored. A result counts only when it carries a code extra.
        if (data != null && data.getStringExtra("code") != null) {
            finishWith(data.getStringExtra("code"), data.getStringExtra("msg"));
        } else {
            finishWith(SDKApi.cancelCode, SDKApi.cancelMsg);
        }
    }

    private void finishWith(String code, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        // With no listener the result is dropped, but the activity still sets SDK_RESULT_CODE and
        // finishes.
        if (listener != null) {
            listener.onPayFinish(map);
        }
        setResult(SDKApi.SDK_RESULT_CODE);
        finish();
    }
}
