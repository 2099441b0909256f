package com.lorvivan.mall.activity;

import android.os.Bundle;

import com.lorvivan.mall.R;
import com.lorvivan.mall.helper.NavigationHelper;

/**
 * The address list of the overseas-shopping checkout. It is the mall address list (same address
 * book, same modes and result), except that adding an address opens the overseas address editor.
 */
public class HaiTaoAdrListActivity extends AdrListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so these listeners replace the ones the mall list set, and both
        // add buttons open the overseas editor.
        findViewById(R.id.addads_add).setOnClickListener(v -> NavigationHelper.getInstance().startHaiTaoAdrEdit());
        findViewById(R.id.empty_tv_add).setOnClickListener(v -> NavigationHelper.getInstance().startHaiTaoAdrEdit());
    }
}
