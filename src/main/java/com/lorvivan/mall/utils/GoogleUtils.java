/*
 * Reports whether Google Play services are available on the current Activity's device.
 */
package com.lorvivan.mall.utils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorvivan.mall.base.Basic;

public class GoogleUtils extends Basic {

    public static boolean isGoogleSupport() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

        int availableCode = availability.isGooglePlayServicesAvailable(getActivity());

        // Any result other than SUCCESS returns false, including errors the user could resolve.
        if (availableCode != ConnectionResult.SUCCESS) {
            availability.isUserResolvableError(availableCode);
            return false;
        }
        return true;
    }

}
