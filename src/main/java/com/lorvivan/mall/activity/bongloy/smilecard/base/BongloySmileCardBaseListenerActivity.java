package com.lorvivan.mall.activity.bongloy.smilecard.base;

import com.lorvivan.mall.base.BusinessBaseActivity;

/**
 * Common base of the Smile Card and prepaid account screens; everything they use comes from
 * BusinessBaseActivity.
 */
public class BongloySmileCardBaseListenerActivity extends BusinessBaseActivity {

}
