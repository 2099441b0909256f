package com.lorvivan.mall.activity;

/**
 * The in-app web page that the app starts (extras url, title, orderId, isType, isPayType,
 * activityType; markup in {@link #html}; star()/stop() poll the order): Bic_KHQR_WebViewActivity
 * under the name its callers use.
 */
public class Uc_WebViewActivity extends Bic_KHQR_WebViewActivity {
}
