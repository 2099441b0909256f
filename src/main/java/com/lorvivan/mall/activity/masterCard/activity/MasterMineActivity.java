/*
 * Shows the personal-center settings screen: onCreate enables the base class's title bar and sets
 * its text from the setting string resource.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.os.Bundle;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_master_personal_center_setting)
public class MasterMineActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_setting));
    }
}
