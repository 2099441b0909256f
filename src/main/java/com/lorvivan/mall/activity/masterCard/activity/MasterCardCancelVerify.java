/*
 * Verification step of card cancellation. The only handled action is the not-cancel button, which
 * finishes this screen and returns to the previous one.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_master_cancellationg_verification)
public class MasterCardCancelVerify extends BusinessBaseActivity {

    @Event({R.id.tv_not_cancel})
    private void notCancel(View view){
        finish();
    }

}
