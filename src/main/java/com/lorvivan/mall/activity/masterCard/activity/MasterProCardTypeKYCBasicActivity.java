/*
 * Shows the basic-information step and carries a Pro Plus flag on to the next step. initData reads
 * the boolean extra "isProPlus" from the launching intent, and clickNext passes it to the
 * upload-information screen.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_master_basic_information)
public class MasterProCardTypeKYCBasicActivity extends BusinessBaseActivity {

    /**
     * Stays false when the launching intent lacks the extra, so the next step then receives false.
     */
    private boolean isProPlus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_honme_title));
    }

    @Override
    protected void initData() {
        super.initData();
        this.isProPlus = getIntent().getBooleanExtra("isProPlus",false);
    }

    @Event(value = R.id.tv_next)
    private void clickNext(View v) {
        NavigationHelper.getInstance().startBasicUploadInformation(this.isProPlus);
    }
}
