/*
 * Keeps one process-wide instance that registers itself on the default EventBus when it is built,
 * so it stays subscribed for the life of the process. Its main-thread subscriber closes the held
 * dialog when the dismiss event arrives. The device-change entry point restarts the prepaid home
 * screen only when AppManager is currently tracking that activity.
 */
package com.lorvivan.mall.visaAndMaster.util;

import android.app.AlertDialog;

import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidHomeActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class DeviceVerifyUtil {

    private  AlertDialog dialog;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        // Comparing from the constant side means an event with a null type is ignored rather than
        // throwing.
        if ("dismiss_device_dialog".equals(anyEventType.getEventType())) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }


    /**
     * The holder class is loaded on the first getInstance call, so construction and EventBus
     * registration happen once, and class initialization runs only once even under concurrent
     * calls.
     */
    private static class DeviceVerifyUtilHolder {
        private static final DeviceVerifyUtil INSTANCE = new DeviceVerifyUtil();
    }

    private DeviceVerifyUtil() {
        EventBus.getDefault().register(this);
    }

    public static DeviceVerifyUtil getInstance() {
        return DeviceVerifyUtilHolder.INSTANCE;
    }

    public void showDeviceChangeDialog() {
        // When the prepaid home activity is not tracked, this call does nothing.
        if (AppManager.getActivity(PrepaidHomeActivity.class) != null) {
            NavigationHelper.getInstance().startPrepaidHomeActivityAndExit();
        }

    }


}
