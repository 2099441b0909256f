/*
 * Registers and unregisters subscribers on the default EventBus, checking isRegistered first so
 * that a second register or unregister of the same subscriber does nothing.
 */
package com.smile.lorn.util;

import de.greenrobot.event.EventBus;

/**
 * Registration of screens on the default EventBus.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
