/*
 * Fetches the update info from the server and tells a listener whether the installed app needs
 * updating, by passing the returned version code to UpdateManager. The listener may be null; only
 * the success callback is handled here.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvivan.mall.entity.Update;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.update.UpdateManager;

public class CheckUpdateUtil {


    public static void checkUpdate(final Context context, final onCheckListener checkListener) {
        RequestUtils.forceUpdate(new HttpCallBack<Update>() {
            @Override
            public void success(Update resp, String msg) {
                // A missing response or an empty version code is reported as no update needed.
                if (resp != null && !TextUtils.isEmpty(resp.getVersionCode())) {
                    boolean needUpdate = UpdateManager.isNeddUpdate(context, resp.getVersionCode());
                    if (needUpdate) {
                        if (checkListener != null) {
                            checkListener.needUpdate(true);
                        }
                    } else {
                        if (checkListener != null) {
                            checkListener.needUpdate(false);
                        }
                    }

                } else {
                    if (checkListener != null) {
                        checkListener.needUpdate(false);
                    }
                }
            }

        });
    }


    public interface onCheckListener {
        void needUpdate(boolean need);
    }
}
