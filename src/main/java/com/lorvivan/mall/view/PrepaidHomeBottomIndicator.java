package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

/**
 * Bottom tab bar of the prepaid home: card (0), wallet (1), mine (2). A tap on another tab tells
 * the listener which tab to show and which title to set; the current tab is kept in mCurIndicator.
 */
public class PrepaidHomeBottomIndicator extends LinearLayout implements View.OnClickListener {
    private static final int[] TITLES = {R.string.views_prepaid_tab_card, R.string.wallet_text, R.string.views_prepaid_tab_mine};
    public static int mCurIndicator = -1;
    private final TextView[] mTabs = new TextView[TITLES.length];
    private OnIndicateListener mOnIndicateListener;

    public PrepaidHomeBottomIndicator(Context context) {
        this(context, null);
    }

    public PrepaidHomeBottomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, height, 1));
            mTabs[i] = tab;
        }
        showSelected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The tabs share the width, so a wrap_content bar takes all the width it may have.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static int getmCurIndicator() {
        return mCurIndicator;
    }

    public void setOnIndicateListener(OnIndicateListener listener) {
        mOnIndicateListener = listener;
    }

    @Override
    public void onClick(View v) {
        select(v, (Integer) v.getTag());
    }

    /** Selects the wallet tab, as a tap on it would (view may be null). */
    public void onWalletClick(View view) {
        select(view == null ? mTabs[1] : view, 1);
    }

    public void walletClick() {
        mTabs[1].performClick();
    }

    private void select(View v, int which) {
        if (mOnIndicateListener != null) {
            mOnIndicateListener.changeTitle(mTabs[which].getText().toString());
            mOnIndicateListener.onIndicate(v, which);
        }
        mCurIndicator = which;
        showSelected();
    }

    private void showSelected() {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == mCurIndicator ? 0xFFE53935 : 0xFF666666);
            mTabs[i].setSelected(i == mCurIndicator);
        }
    }

    public interface OnIndicateListener {
        void onIndicate(View v, int which);

        void changeTitle(String title);
    }
}
