/*
 * Logs a named Facebook app event with a numeric value and empty parameters, creating a new logger
 * per call.
 */
package com.lorvivan.mall.utils;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class FaceUtils {

    public static void loggerEvent(String eventName, int value) {
        Bundle parameters = new Bundle();
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, value, parameters);
    }
}
