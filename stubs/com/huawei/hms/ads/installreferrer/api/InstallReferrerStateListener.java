// Stand-in for the Huawei Ads install-referrer library (not served): only the listener type Branch's code names, so the JVM verifier can load Branch; Branch checks for the Huawei client itself and skips it.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
