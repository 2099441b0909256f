/*
 * Bottom tab bar with four tabs (home, category, cart, personal), inflated into this FrameLayout.
 * Every tap goes through onClick, which clears all four selected states, reselects the tapped tab
 * and calls the OnIndicateListener with index 0–3 only when that index differs from mCurIndicator.
 * mCurIndicator is static, so all instances share one value, and each XML constructor resets it to
 * 0. The perform*Click methods drive the same click path from code, and setCartCount passes the
 * cart badge count to the BottomBarView.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;

import de.greenrobot.event.EventBus;

public class FragmentIndicator extends FrameLayout implements View.OnClickListener {


    private RadioButton mHome;

    private RadioButton mCate;

    private BottomBarView mCart;

    private RadioButton mPerson;

    private int mDefaultIndicator = 0;

    private OnIndicateListener mOnIndicateListener;

    /**
     * Static, so one current index is shared by every FragmentIndicator; it stays -1 only until
     * the first constructor runs.
     */
    private static int mCurIndicator = -1;

    private FragmentIndicator(Context context) {
        super(context);
    }


    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurIndicator = 0;
        // The layout is inflated with this view as its parent and attached to it, so the id
        // lookups in findViewById() below can find the four tabs.
        LayoutInflater.from(context).inflate(R.layout.radiogroup_main_bottom, this, true);
        findViewById();
        setListener();
        init();
    }


    private void findViewById() {
        mHome = (RadioButton) findViewById(R.id.home_tab_main);
        mCate = (RadioButton) findViewById(R.id.home_tab_msg);
        mCart = (BottomBarView) findViewById(R.id.home_tab_cart);
        mPerson = (RadioButton) findViewById(R.id.home_tab_personal);
    }

    private void setListener() {
        mHome.setOnClickListener(this);
        mCate.setOnClickListener(this);
        mCart.setOnClickListener(this);
        mPerson.setOnClickListener(this);
    }

    private void init() {
        // This only sets the look: mCurIndicator was already set to 0 above, and the listener is
        // not called for the starting tab.
        mHome.setSelected(true);
    }

    public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
        this.mOnIndicateListener = onIndicateListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the reset still runs but the switch is skipped, so every tab ends
        // up shown as unselected.
        resetCheck();
        if (null != mOnIndicateListener) {
            switch (v.getId()) {
                case R.id.home_tab_main:
                    // Tapping home while it is already the current tab posts a home-tag-click
                    // event on EventBus instead of calling the listener again.
                    if (mCurIndicator == 0) {
                        EventBus.getDefault().post(new AnyEventType("event_home_tag_click"));
                    }
                    if (mCurIndicator != 0) {
                        mCurIndicator = 0;
                        mOnIndicateListener.onIndicate(v, 0);
                    }
                    mHome.setSelected(true);
                    break;

                case R.id.home_tab_msg:
                    if (mCurIndicator != 1) {
                        mCurIndicator = 1;
                        mOnIndicateListener.onIndicate(v, 1);
                    }
                    mCate.setSelected(true);
                    break;

                case R.id.home_tab_cart:
                    if (mCurIndicator != 2) {
                        mCurIndicator = 2;
                        mOnIndicateListener.onIndicate(v, 2);
                    }
                    mCart.setSelected(true);
                    break;

                case R.id.home_tab_personal:
                    if (mCurIndicator != 3) {
                        mCurIndicator = 3;
                        mOnIndicateListener.onIndicate(v, 3);
                    }
                    mPerson.setSelected(true);
                    break;
            }
        }
    }

    /**
     * 恢复所有的button
     */
    private void resetCheck() {
        mHome.setSelected(false);
        mCate.setSelected(false);
        mCart.setSelected(false);
        mPerson.setSelected(false);
    }

    public void mainPerformClick() {
        // performClick runs onClick above, which already updates mCurIndicator when a listener is
        // set; the assignment after it keeps the index correct when no listener is set.
        mHome.performClick();
        mCurIndicator = 0;
    }

    public void catePerformClick() {
        mCate.performClick();
        mCurIndicator = 1;
    }

    public void cartPerformClick() {
        mCart.performClick();
        mCurIndicator = 2;
    }

    public void minePerformClick() {
        mPerson.performClick();
        mCurIndicator = 3;
    }

    public void setCartCount(int count) {
        // Both zero and negative counts hide the badge.
        if (count > 0) {
            mCart.show(count);
        } else {
            mCart.hide();
        }

    }

    public interface OnIndicateListener {
        void onIndicate(View v, int which);
    }
}
