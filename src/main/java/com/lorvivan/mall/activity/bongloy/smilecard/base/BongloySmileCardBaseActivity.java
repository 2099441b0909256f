/*
 * Base screen for the Smile Card flow that finishes itself on the main thread when an AnyEventType
 * of type event_bongloy_smile_card_close arrives; every other event type is ignored.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.base;

import com.lorvivan.mall.bean.eventbus.AnyEventType;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class BongloySmileCardBaseActivity extends BongloySmileCardBaseListenerActivity {


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_bongloy_smile_card_close":
                //关闭SmileCard整套接口
                finish();
                break;
        }
    }

}
