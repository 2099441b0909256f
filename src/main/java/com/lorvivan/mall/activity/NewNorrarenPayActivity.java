/*
 * Each time the activity is created, it initializes NorrarenPaySDK with an app id and at once
 * calls pay with two fixed strings. The SDK's result string and any intent delivered later only go
 * to the log, and nothing on screen changes.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.norraren.sdk.NorrarenPaySDK;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.utils.ApplySigningUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Displays the signature string for the package "com.aisi.khmi", then starts a NorrarenPay payment
 * as soon as the screen opens.
 */
@ContentView(R.layout.activity_new_huionepay)
public class NewNorrarenPayActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_text)
    private TextView tvtext;
    NorrarenPaySDK payApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = ApplySigningUtils.getRawSignatureStr(this, "com.aisi.khmi");
        tvtext.setText(value);

        // init must run before pay, because payApi is null until it returns.
        payApi = NorrarenPaySDK.Companion.init(this, "YOUR_NORRAREN_APP_ID");

        payApi.pay("SP1699665249573867521", "huionetosmileshop", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                Log.d("支付测试", "invoke: " + s);
                return null;
            }
        });
    }

    /**
     * Only the intent's data URI is logged, so a result returned this way leaves the screen
     * unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("支付测试", "invoke: " + intent.getData());

    }
}
