/*
 * Adds a small red rounded TextView to a FrameLayout and pins it to the top end corner as a count
 * badge. The badge starts hidden, and show sets its text and visibility.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Order-status entry of the mine page carrying a red count badge in its top right corner;
 * show(0) hides the badge.
 */
public class OrderBarView extends FrameLayout {
    private final TextView mBadge;

    public OrderBarView(Context context) {
        this(context, null);
    }

    public OrderBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadge.setGravity(Gravity.CENTER);
        // The minimum width equals the 16dp height and the radius is half of it. A one-digit badge
        // is therefore a circle, and longer text stretches it into a pill.
        mBadge.setMinWidth((int) (16 * density));
        mBadge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE53935);
        bg.setCornerRadius(8 * density);
        mBadge.setBackground(bg);
        mBadge.setVisibility(GONE);
        addView(mBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The badge is added in the constructor, before the layout's own children are inflated, so
        // it has to be moved to the top of the drawing order here.
        mBadge.bringToFront();
    }

    public void show(int count) {
        if (count > 0) {
            // For example, 150 shows "99+" and 42 shows "42". Negative counts hide the badge, as
            // zero does.
            mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            mBadge.setVisibility(VISIBLE);
        } else {
            mBadge.setVisibility(GONE);
        }
    }
}
