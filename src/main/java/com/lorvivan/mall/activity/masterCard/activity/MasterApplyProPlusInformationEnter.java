/*
 * Shows the pro+ information screen. Its one handled action, the next button, opens the screen for
 * supplementing a hand-held ID card.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_master_pro_plus_information)
public class MasterApplyProPlusInformationEnter extends BusinessBaseActivity {
    /**
     * Nothing on this screen is checked before moving on.
     */
    @Event({R.id.tv_no_next_step})
    private void clickNext(View view) {
        // 下一步
        NavigationHelper.getInstance().startMasterSupplementHandIdCardActivity();
    }
}
