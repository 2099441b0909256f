/*
 * Declares an activity that adds nothing to the business base activity.
 */
package com.lorvivan.mall.activity;

import com.lorvivan.mall.base.BusinessBaseActivity;

public class VerifyEmailActivity extends BusinessBaseActivity {
}
