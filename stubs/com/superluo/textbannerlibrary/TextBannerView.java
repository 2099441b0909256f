// Stand-in for TextBannerView (superluo), not its code: shows its lines of text one after another.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends ViewFlipper {
    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setDatas(List<String> datas) {
        stopFlipping();
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (String text : datas) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setSingleLine(true);
            view.setText(text);
            addView(view);
        }
        if (datas.size() > 1) {
            startFlipping();
        }
    }
}
