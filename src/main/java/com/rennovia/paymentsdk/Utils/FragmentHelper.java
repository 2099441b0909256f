/*
 * Replaces whatever step is in the content frame with the given fragment.
 */
package com.rennovia.paymentsdk.Utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rennovia.paymentsdk.R;

/**
 * Shows a payment step in the content_frame of PaymentActivity.
 */
public class FragmentHelper {

    public static void GoToFragment(Fragment fragment, FragmentManager fragmentManager) {
        // No back-stack entry is added, so Back does not return to the previous step; the commit
        // goes through even after state is saved.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }
}
