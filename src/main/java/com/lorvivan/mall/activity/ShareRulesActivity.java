package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * Shows the share rules page with a titled header; its confirm button closes the page.
 */
@ContentView(R.layout.activity_share_rules)
public class ShareRulesActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.share_detail_title);

        initView();
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Event(R.id.share_ok)
    private void confirm(View view) {
        // The confirm button only closes the page.
        finish();
    }
}
