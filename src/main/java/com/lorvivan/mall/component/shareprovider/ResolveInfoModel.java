/*
 * Holds a mutable pair for the share provider: an app's ResolveInfo and an integer item id. Both
 * values can be read and replaced through plain getters and setters.
 */
package com.lorvivan.mall.component.shareprovider;

import android.content.pm.ResolveInfo;

/**
 * 应用ResolveInfo
 */
public class ResolveInfoModel {
    private ResolveInfo resolveInfo;
    private int itemId;

    public ResolveInfoModel(ResolveInfo resolveInfo, int itemId) {
        this.resolveInfo = resolveInfo;
        this.itemId = itemId;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
