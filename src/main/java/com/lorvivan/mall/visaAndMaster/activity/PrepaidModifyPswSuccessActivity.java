/*
 * Shows a success screen with an empty title, and its back button just finishes the activity.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activiti_modify_psw_success)
public class PrepaidModifyPswSuccessActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
    }

    @Event(R.id.btn_back)
    private void confirmClick(View view){
            // Only closes this screen; nothing is passed back to the caller.
            finish();
    }
}
