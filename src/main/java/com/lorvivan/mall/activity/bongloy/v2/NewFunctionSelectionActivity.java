package com.lorvivan.mall.activity.bongloy.v2;

import android.os.Bundle;

import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.entity.DialogShowBean;
import com.lorvivan.mall.helper.NavigationHelper;

/**
 * Smile Card entry for a user whose account has no bound card: FunctionSelectionActivityV2's page,
 * where "SmileCard" binds an existing card. Started after login with "to_smile_card", it first
 * routes through BongloyLoginUtil.checkBongloyBind.
 */
public class NewFunctionSelectionActivity extends FunctionSelectionActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so only launches that set the extra run the bind check.
        if (getIntent().getBooleanExtra("to_smile_card", false)) {
            BongloyLoginUtil.checkBongloyBind(mActivity);
        }
    }

    @Override
    protected void itemClick(DialogShowBean producItemBean) {
        // A SmileCard item with enable 0 falls through to the parent's handling instead of the
        // login.
        if (producItemBean.getEnable() != 0 && "SmileCard".equals(producItemBean.getType())) {
            NavigationHelper.getInstance().startSmileCardLogin();
            return;
        }
        super.itemClick(producItemBean);
    }
}
