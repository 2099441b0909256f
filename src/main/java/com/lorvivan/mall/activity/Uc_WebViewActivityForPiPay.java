package com.lorvivan.mall.activity;

/**
 * The in-app web page for remittance (PiPay) and prepaid payments. It is the same page as
 * Uc_WebViewActivity (same extras, markup in Uc_WebViewActivity.html); being its own class keeps
 * it out of the app's foreground callbacks, which match Uc_WebViewActivity exactly.
 */
public class Uc_WebViewActivityForPiPay extends Uc_WebViewActivity {
}
