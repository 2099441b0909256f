package com.lorvivan.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * App store helpers: the phone's brand and opening the Huawei AppGallery page of a package.
 */
public class MarketUtils {

    private static MarketUtils tools;

    public static MarketUtils getTools() {
        if (tools == null) {
            tools = new MarketUtils();
        }
        return tools;
    }

    public String getDeviceBrand() {
        // Callers get "" rather than null.
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * Opens the package's page in AppGallery; false when AppGallery is not there.
     */
    public boolean startHUAWEIMarket(Context context, String packageName) {
        try {
            // AppGallery's details address for the package.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + packageName));
            // Limited to AppGallery, so other stores never open it.
            intent.setPackage("com.huawei.appmarket");
            // Needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checked first, so a missing AppGallery gives false instead of an
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
