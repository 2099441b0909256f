/*
 * Turns a name and a map into one Branch analytics event, one string property per entry, and logs
 * it with the application context.
 */
package com.lorvivan.mall.customevent;

import android.content.Context;

import io.branch.referral.util.BranchEvent;

import java.util.Map;

public class EventUtils {

    /**
     * 埋点-记录事件
     * @param context
     * @param eventName 事件名称
     * @param matching 携带的数据
     */
    public static void logEvent(Context context, String eventName, Map<String, ?> matching){
        BranchEvent event = new BranchEvent(eventName); //事件命名

        for(Map.Entry<String, ?> entry : matching.entrySet()){
            // Null values are kept as empty strings, so every key still appears on the event.
            if(entry.getValue() != null){
                event.addCustomDataProperty(entry.getKey(), entry.getValue().toString());
            }else{
                event.addCustomDataProperty(entry.getKey(), "");
            }
        }

        //记录事件
        event.logEvent(context.getApplicationContext());
    }
}
