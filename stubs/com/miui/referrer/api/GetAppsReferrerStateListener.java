// Stand-in for the Xiaomi GetApps install-referrer library (not served): only the listener type AppsFlyer's code names, so the JVM verifier can load AppsFlyer; AppsFlyer itself checks for GetAppsReferrerClient with Class.forName and skips it.
package com.miui.referrer.api;
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);
    void onGetAppsServiceDisconnected();
}
