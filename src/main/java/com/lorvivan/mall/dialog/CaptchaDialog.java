/*
 * Dialog whose whole content is a CaptchaView built in code with the dialog_self style, handed to
 * callers through getCaptchaView.
 */
package com.lorvivan.mall.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lorvivan.mall.R;
import com.smile.lorn.widget.captcha.CaptchaView;

/** Dialog holding the slider-puzzle CaptchaView of the login screens. */
public class CaptchaDialog extends Dialog {
    private final CaptchaView mCaptchaView;

    public CaptchaDialog(Context context) {
        super(context, R.style.dialog_self);
        // One view per dialog, created here; callers configure it through the getter.
        mCaptchaView = new CaptchaView(context);
        setContentView(mCaptchaView);
    }

    public CaptchaView getCaptchaView() {
        return mCaptchaView;
    }
}
