/*
 * Turns a customer-contact entry into an action: the entry's kind string picks a branch that opens
 * Telegram, Messenger, WhatsApp, the dialer or a browser, or copies the value to the clipboard.
 * The two onCustomerClick methods differ in where most branches read the value from. The helpers
 * each build a VIEW intent and swallow any exception, so a failed launch shows no error.
 */
package com.lorvivan.mall.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;
import com.lorvivan.mall.base.Basic;
import com.smile.lorn.util.TipsToast;

public class CustomerClickUtil extends Basic {

    /**
     * A string switch throws NullPointerException on a null kind, and unknown kinds do nothing.
     * Most branches use getVcol(), while Web reads getVcolLng().getTitle().
     */
    public static void onCustomerClick(CustomerEntity customerEntity, Context context) {
        switch (customerEntity.getKcol()) {
            case "Telegram":
                toTelegram(customerEntity.getVcol(), context);
                break;
            case "Copy":
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 设置普通模式的ClipData,其内容是text纯文本
                cm.setText(customerEntity.getVcol());
                TipsToast.makeToast(context, R.drawable.share_copy_success, context.getString(R.string.bongloy_share_link_copy), 0).show();
                break;
            case "Phone":
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerEntity.getVcol())));

                break;
            case "Messenger":
                toMessenger(customerEntity.getVcol(), context);
                break;
            case "WhatsApp":
                toWhatApp(customerEntity.getVcol(),context);
                break;
            case "Web":
                openUrlInExternalBrowser(customerEntity.getVcolLng().getTitle(),context);
                break;
            default:
                break;
        }
    }

    /**
     * Same dispatch, but every branch takes its value from getVcolLng().getTitle().
     */
    public static void onCustomerClick2(CustomerEntity customerEntity, Context context) {
        switch (customerEntity.getKcol()) {

            case "Telegram":
                toTelegram(customerEntity.getVcolLng().getTitle(), context);
                break;

            case "Copy":
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 设置普通模式的ClipData,其内容是text纯文本
                cm.setText(customerEntity.getVcolLng().getTitle());
                TipsToast.makeToast(context, R.drawable.share_copy_success, context.getString(R.string.bongloy_share_link_copy), 0).show();
                break;
            case "Phone":
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerEntity.getVcolLng().getTitle())));

                break;
            case "Messenger":
                toMessenger(customerEntity.getVcolLng().getTitle(), context);
                break;
            case "WhatsApp":
                toWhatApp(customerEntity.getVcolLng().getTitle(),context);
                break;
            case "Web":
                openUrlInExternalBrowser(customerEntity.getVcolLng().getTitle(),context);
                break;
            default:
                break;
        }
    }

    private static void toMessenger(String url, Context context) {
        try {
            Intent intentTO = new Intent(Intent.ACTION_VIEW);
            // With an empty id the intent carries no data, only the Messenger package.
            if (url != null && !TextUtils.isEmpty(url)) {
                intentTO.setData(Uri.parse("fb-messenger://user/" + url));
            }
            // Unlike the Telegram and WhatsApp helpers, no install check runs before the package
            // is pinned.
            intentTO.setPackage("com.facebook.orca");
            context.startActivity(Intent.createChooser(intentTO, ""));
        } catch (Exception e) {
        }
    }

    public static void toTelegram(String url, Context context) {
        try {
            Intent intentTO = new Intent(Intent.ACTION_VIEW);
            if (url != null && !TextUtils.isEmpty(url)) {
                intentTO.setData(Uri.parse(url));
            } else {
                // A missing link falls back to a fixed Telegram address.
                intentTO.setData(Uri.parse("https://t.me/exampleshop"));
            }
            try {
                // getPackageInfo throws NameNotFoundException when Telegram is absent, so the
                // package is pinned only if installed; otherwise any app that handles the link can
                // be chosen.
                context.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                intentTO.setPackage("org.telegram.messenger");
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // The chooser has an empty title.
            context.startActivity(Intent.createChooser(intentTO, ""));
        } catch (Exception e) {
        }
    }

    private static void toWhatApp(String url,Context context) {
        try {
            Intent intentTO = new Intent(Intent.ACTION_VIEW);
            // There is no fallback link, so an empty url leaves the intent without data.
            if (url != null && !TextUtils.isEmpty(url)) {
                intentTO.setData(Uri.parse(url));
            }
            try {
                // Same install check as toTelegram, for WhatsApp.
                context.getPackageManager().getPackageInfo("com.whatsapp", 0);
                intentTO.setPackage("com.whatsapp");
            } catch (PackageManager.NameNotFoundException e) {
            }
            context.startActivity(Intent.createChooser(intentTO, ""));
        } catch (Exception e) {
        }
    }



    private static void openUrlInExternalBrowser(String url,Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // resolveActivity returns null when no installed app can open the URI, so nothing is
            // started instead of an ActivityNotFoundException being thrown.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }
}
