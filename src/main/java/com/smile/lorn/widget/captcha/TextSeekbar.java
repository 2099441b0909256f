/*
 * A seek bar subclass that CaptchaView uses as the captcha slider. Its drawing defers entirely to
 * AppCompatSeekBar, and the two-argument constructor routes through the three-argument one with a
 * style resource.
 */
package com.smile.lorn.widget.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.aisi.khmi.R;

public class TextSeekbar extends AppCompatSeekBar {
    public TextSeekbar(Context context) {
        super(context);
    }

    public TextSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.MySeekbarSytle);
    }

    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
