package com.rennovia.paymentsdk.Utils;

/**
 * Paths of the payment server (appended to PaymentActivity.BASEURL), the PIN encryption key and
 * the Authorization header the login step sets.
 */
public class Global {

    public static final String SDK_VALIDATE = "/sdk/validate";
    public static final String LOGIN_TOKEN = "/oauth/token";
    /**
     * Validate and commit URLs are PAYMENT_x + account number + PAYMENT_x_END.
     */
    public static final String PAYMENT_VALIDATE = "/payment/wing/";
    /**
     * Validate and commit share one prefix. For account 012345, the commit URL is BASEURL +
     * "/payment/wing/012345/commit".
     */
    public static final String PAYMENT_VALIDATE_END = "/validate";
    public static final String PAYMENT_COMMIT = "/payment/wing/";
    public static final String PAYMENT_COMMIT_END = "/commit";

    /**
     * AES-128 key (16 bytes) for the PIN.
     */
    public static final String AESKey = "YOUR_WING_AESKEY";

    /**
     * "Bearer ..." once a token was fetched; empty before.
     */
    public static String HEARDER = "";
}
