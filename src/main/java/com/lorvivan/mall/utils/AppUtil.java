/*
 * Static helpers built on the application context from Basic: toasts, dp conversion, device and
 * package facts, network state and small conversions. The two showToast methods do nothing when
 * the context, or the message, is null.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.VideoDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: toasts, the activity in front, device facts and installed apps.
 */
public class AppUtil {

    public static void showToast(String msg) {
        if (msg == null || Basic.getAppContext() == null) {
            return;
        }
        Toast.makeText(Basic.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        if (Basic.getAppContext() == null) {
            return;
        }
        Toast.makeText(Basic.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastAtBottom(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Places the toast horizontally centred, raised 80 dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(80));
        toast.show();
    }

    public static Activity getActivity() {
        return Basic.getActivity();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so the result is 5 rather than 4.
        return (int) (dp * Basic.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The phone's IMEI where the system still gives it out, else an empty string.
     */
    public static String getIMEI() {
        // Catching Throwable also covers the exception thrown without phone permission and a
        // system lacking getImei; both give an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) Basic.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The app's own device id, made once per install.
     */
    public static String getUUID() {
        return UuidUtils.getUUID();
    }

    public static int getVersionCode() {
        Context context = Basic.getAppContext();
        try {
            // Returns 0 when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) Basic.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, gives false.
        return info != null && info.isConnected();
    }

    public static boolean isInstall(Context context, String packageName) {
        // Any installed package of that name gives true. A missing one throws
        // NameNotFoundException, which is mapped to false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstall(context, "com.tencent.mm");
    }

    public static boolean checkGooglePlayService(Context context) {
        // Only SUCCESS counts, so services that are present but disabled or in need of an update
        // give false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * The addresses of a product's videos.
     */
    public static ArrayList<String> getVideo(List<VideoDetail> videos) {
        ArrayList<String> urls = new ArrayList<>();
        // A null list gives an empty list; otherwise the order follows the input.
        if (videos != null) {
            for (VideoDetail video : videos) {
                urls.add(video.getVideourl());
            }
        }
        return urls;
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy, so drawing on it changes the
            // drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a size, such as
        // a plain colour, and createBitmap rejects sizes below 1. Each side is therefore raised to
        // at least 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
