package com.rennovia.paymentsdk;

/**
 * Build constants of the payment SDK library (release build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
