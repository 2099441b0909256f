/*
 * Wraps registration with the default greenrobot EventBus; exceptions from registering are
 * silently ignored, while unregistering passes any exception on to the caller.
 */
package com.lorvivan.mall.delegate;

import de.greenrobot.event.EventBus;

public class EventDelegate {

    /*************************************************       EventBus事件订阅（包括注册、取消）       *************************************************/

    // 注册EventBus
    public void registerEventBus(Object object){
        try {
            EventBus.getDefault().register(object);
        } catch (Exception e){}
    }

    // 取消EventBus
    public void unregisterEventBus(Object object){
        EventBus.getDefault().unregister(object);
    }

}
