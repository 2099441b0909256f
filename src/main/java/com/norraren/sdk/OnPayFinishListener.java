package com.norraren.sdk;

import java.util.Map;

/**
 * Receives the outcome of a PayTask call as text keys: code, msg and, for the H5 fallback,
 * pay_url, params and params_data.
 */
public interface OnPayFinishListener {

    /**
     * Values may be null, for example msg when the pay app returns a code without one.
     */
    void onPayFinish(Map<String, String> result);
}
