/*
 * Confirmation screen with an empty title whose single action is the confirm button.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_prepaid_cancel_success)
public class PrepaidCancelSuccessActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
    }

    /**
     * Confirm only finishes this activity and starts no other screen.
     */
    @Event(R.id.confirm)
    private void confirmClick(View v)
    {
        finish();
    }
}
