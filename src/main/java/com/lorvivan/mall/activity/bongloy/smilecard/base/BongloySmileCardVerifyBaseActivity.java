/*
 * Base screen for the Smile Card verification steps. It finishes on the main thread when an
 * event_bongloy_smile_card_close event arrives, ignores other event types, and gives subclasses
 * saveSmileUserInfo.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.base;

import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class BongloySmileCardVerifyBaseActivity extends BusinessBaseActivity  {

@Subscribe(threadMode = ThreadMode.MainThread)
public void onUserEvent(AnyEventType anyEventType) {
    switch (anyEventType.getEventType()) {
        case "event_bongloy_smile_card_close":
            //关闭SmileCard整套接口
            finish();
            break;
    }
}
    
    /**
     * Hands the info to the SmileCardUserInfoUtil singleton, so every subclass stores it the same
     * way.
     */
    protected void saveSmileUserInfo(SmileCardUserInfo userInfo){
        SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(userInfo);
    }

}
