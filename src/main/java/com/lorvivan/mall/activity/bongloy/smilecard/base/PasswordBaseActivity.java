/*
 * Base screen for the Smile Card password pages. It closes on the main thread when an AnyEventType
 * of type event_bongloy_smile_card_close arrives, ignores other types, and lets subclasses store
 * user info through the SmileCardUserInfoUtil singleton.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.base;

import android.os.Bundle;

import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class PasswordBaseActivity extends BusinessBaseActivity {

    /**
     * Adds nothing to the parent's onCreate; a subclass that overrides it must still call super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(com.lorvivan.mall.bean.eventbus.AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_bongloy_smile_card_close":
                //关闭SmileCard整套接口
                finish();
                break;
        }
    }

    protected void saveSmileUserInfo(SmileCardUserInfo userInfo){
        SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(userInfo);
    }

}
