package com.lorvivan.mall.component.shareprovider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps that can take the share intent (each with its index as item id) and starts the
 * chosen one with that intent.
 */
public class MyShareActionProvider {
    private final Context mContext;
    private Intent mShareIntent;
    private List<ResolveInfo> mResolveInfos = new ArrayList<>();

    public MyShareActionProvider(Context context) {
        mContext = context;
    }

    public void setShareIntent(Intent shareIntent) {
        mShareIntent = shareIntent;
        // The list is rebuilt for each intent, so item ids from an earlier list may then point at
        // other apps.
        mResolveInfos = mContext.getPackageManager().queryIntentActivities(shareIntent, 0);
    }

    public List<ResolveInfoModel> getResolveInfoList() {
        List<ResolveInfoModel> list = new ArrayList<>();
        for (int i = 0; i < mResolveInfos.size(); i++) {
            list.add(new ResolveInfoModel(mResolveInfos.get(i), i));
        }
        return list;
    }

    /** Starts the app listed under itemId with the current share intent. */
    public void startActivity(int itemId) {
        // Ids out of range, or any id before an intent is set, are ignored.
        if (mShareIntent == null || itemId < 0 || itemId >= mResolveInfos.size()) {
            return;
        }
        ActivityInfo info = mResolveInfos.get(itemId).activityInfo;
        // Copied so the stored intent keeps no component and serves the next choice unchanged.
        Intent intent = new Intent(mShareIntent);
        intent.setComponent(new ComponentName(info.packageName, info.name));
        // NEW_TASK is needed when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
