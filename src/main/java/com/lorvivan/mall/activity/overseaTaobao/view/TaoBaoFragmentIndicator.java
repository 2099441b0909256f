/*
 * A bottom tab bar with four tabs (home, cart, order, personal), inflated from a layout into this
 * frame. Every tap goes through onClick, which clears all four selected states, selects the tapped
 * tab and reports its index 0 to 3 to the registered OnIndicateListener only when that index
 * differs from mCurIndicator. The perform-click methods drive the same path from code, and
 * setCartCount shows or hides the cart badge.
 */
package com.lorvivan.mall.activity.overseaTaobao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.view.BottomBarView;

import de.greenrobot.event.EventBus;

public class TaoBaoFragmentIndicator extends FrameLayout implements View.OnClickListener {

    private int mDefaultIndicator = 0;

    /**
     * Index of the currently selected tab, kept per instance; the inflating constructor sets it
     * to 0.
     */
    private int mCurIndicator = -1;

    /**
     * Receives the tapped view and its index: 0 home, 1 cart, 2 order, 3 personal.
     */
    public interface OnIndicateListener {
        void onIndicate(View v, int which);
    }

    private OnIndicateListener mOnIndicateListener;

    /**
     * 主页
     */
    private RadioButton mHome;

    /**
     * 购物车
     */
    private BottomBarView mCate;

    /**
     * 订单
     */
    private RadioButton mOrder;

    /**
     * 我的
     */
    private RadioButton mPerson;

    /**
     * Nothing is inflated here, so every tab field stays null.
     */
    private TaoBaoFragmentIndicator(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and wires the tabs, and the order matters:
     * setListener and init dereference the views that findViewById assigns.
     */
    public TaoBaoFragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurIndicator = 0;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.radiogroup_taobao_bottom, this, true);
        this.findViewById();
        this.setListener();
        this.init();
    }

    private void findViewById() {
        mHome = (RadioButton) findViewById(R.id.home_tab_main);
        mCate = (BottomBarView) findViewById(R.id.home_tab_cart);
        mOrder = (RadioButton) findViewById(R.id.home_tab_order);
        mPerson = (RadioButton) findViewById(R.id.home_tab_personal);
        // The cart tab is a BottomBarView rather than a RadioButton, so its label is set in code.
        mCate.setBarText(getContext().getString(R.string.haitao_home_cart));
    }

    private void setListener() {
        mHome.setOnClickListener(this);
        mCate.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mPerson.setOnClickListener(this);
    }

    private void init() {
        mHome.setSelected(true);
    }

    public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
        this.mOnIndicateListener = onIndicateListener;
    }

    @Override
    public void onClick(View v) {
        // Selection is cleared before the switch so that only the tapped tab ends up selected.
        this.resetCheck();
        if (this.mOnIndicateListener != null) {
            switch (v.getId()) {
                case R.id.home_tab_main: {
                    // A tap on home while home is current posts event_haitao_home_tag_click and
                    // does not notify the listener. For example, with mCurIndicator at 0 the event
                    // is posted and nothing else happens. Coming from tab 2, the check runs before
                    // the index changes, so no event is posted and the listener gets 0.
                    if (mCurIndicator == 0) {
                        EventBus.getDefault().post(new AnyEventType("event_haitao_home_tag_click"));
                    }
                    if (mCurIndicator != 0) {
                        mCurIndicator = 0;
                        this.mOnIndicateListener.onIndicate(v, 0);
                    }
                    mHome.setSelected(true);
                    break;
                }
                case R.id.home_tab_cart: {
                    // A repeat tap on the current tab only reselects it, and the listener fires
                    // only when the index changes.
                    if (mCurIndicator != 1) {
                        mCurIndicator = 1;
                        this.mOnIndicateListener.onIndicate(v, 1);
                    }
                    mCate.setSelected(true);
                    break;
                }
                case R.id.home_tab_order: {
                    if (mCurIndicator != 2) {
                        mCurIndicator = 2;
                        this.mOnIndicateListener.onIndicate(v, 2);
                    }
                    mOrder.setSelected(true);
                    break;
                }
                case R.id.home_tab_personal: {
                    if (mCurIndicator != 3) {
                        mCurIndicator = 3;
                        this.mOnIndicateListener.onIndicate(v, 3);
                    }
                    mPerson.setSelected(true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void resetCheck() {
        mHome.setSelected(false);
        mCate.setSelected(false);
        mOrder.setSelected(false);
        mPerson.setSelected(false);
    }

    /**
     * 模拟点击
     */
    public void mainPerformClick() {
        // performClick runs onClick synchronously, so with a listener set mCurIndicator is already
        // 0 by this point; the assignment also sets it when no listener is registered. Calling
        // this while home is current posts the home-tap event.
        mHome.performClick();
        mCurIndicator = 0;
    }

    public void catePerformClick() {
        mCate.performClick();
        mCurIndicator = 1;
    }

    public void orderPerformClick() {
        mOrder.performClick();
        mCurIndicator = 2;
    }

    public void minePerformClick() {
        mPerson.performClick();
        mCurIndicator = 3;
    }

    public void setCartCount(int cartCount) {
        // A zero or negative count hides the badge, and a positive count is passed to show.
        if (cartCount > 0){
            mCate.show(cartCount);
        } else {
            mCate.hide();
        }
    }
}
