/*
 * Shows the titled card-cancellation screen. The next button leads to the cancellation
 * verification screen, but only after the user has ticked the agreement checkbox.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_cancel_card_activity)
public class MasterCancelCardActivity extends BusinessBaseActivity {

    @ViewInject(R.id.cb_agree_cancellation)
    private CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_cancel_card));
    }

    @Event({R.id.tv_no_next_step})
    private void clickNext(View view) {
        // With the box unticked, a hint toast is shown and the method returns early, so
        // verification is never opened without agreement.
        if (!cbAgree.isChecked()) {
            showToast(getString(R.string.master_please_select_cancel_card_confirm_hint));
            return;
        }
        NavigationHelper.getInstance().starMasterCardCancelVerify();
    }
}
