/*
 * The same four-tab bottom bar as TaoBaoFragmentIndicator, inflated from a different layout and
 * numbered differently: home 0, personal 1, cart 2, order 3. Taps go through onClick, which clears
 * all selection, selects the tapped tab and calls the OnIndicateListener only when the index
 * changes. The perform-click methods reuse that path, and setCartCount drives the cart badge.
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

public class TaoBaoFragmentIndicatorV2 extends FrameLayout implements View.OnClickListener {

    private int mDefaultIndicator = 0;

    /**
     * The current tab index under this bar's numbering; the inflating constructor sets it to 0.
     */
    private int mCurIndicator = -1;

    /**
     * The index passed here follows this bar's numbering, so a listener written for the other
     * indicator would map cart, order and personal to different screens.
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

    private TaoBaoFragmentIndicatorV2(Context context) {
        super(context);
    }

    /**
     * Inflation and wiring happen only in this constructor; findViewById must run before
     * setListener and init, because those two use the views it assigns.
     */
    public TaoBaoFragmentIndicatorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurIndicator = 0;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.radiogroup_haitao_taobao_bottom, this, true);
        this.findViewById();
        this.setListener();
        this.init();
    }

    private void findViewById() {
        mHome = (RadioButton) findViewById(R.id.home_tab_main);
        mCate = (BottomBarView) findViewById(R.id.home_tab_cart);
        mOrder = (RadioButton) findViewById(R.id.home_tab_order);
        mPerson = (RadioButton) findViewById(R.id.home_tab_personal);
        // The cart tab is a BottomBarView, so its label is set in code instead of coming from a
        // RadioButton.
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
        // All tabs are deselected before the switch so that a single tab ends up selected.
        this.resetCheck();
        if (this.mOnIndicateListener != null) {
            switch (v.getId()) {
                // Personal reports index 1 here, whereas the other indicator reports 3 for it.
                case R.id.home_tab_personal: {
                    if (mCurIndicator != 1) {
                        mCurIndicator = 1;
                        this.mOnIndicateListener.onIndicate(v, 1);
                    }
                    mPerson.setSelected(true);
                    break;
                }
                case R.id.home_tab_main: {
                    // A repeat tap on home posts event_haitao_home_tag_click instead of calling
                    // the listener. Arriving from another tab, for example 1, the listener gets 0
                    // and no event is posted, because the check precedes the assignment.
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
                    // Cart is index 2 in this bar; a repeat tap only reselects it.
                    if (mCurIndicator != 2) {
                        mCurIndicator = 2;
                        this.mOnIndicateListener.onIndicate(v, 2);
                    }
                    mCate.setSelected(true);
                    break;
                }
                case R.id.home_tab_order: {
                    if (mCurIndicator != 3) {
                        mCurIndicator = 3;
                        this.mOnIndicateListener.onIndicate(v, 3);
                    }
                    mOrder.setSelected(true);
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
        // performClick calls onClick synchronously, so with a listener set the index is already
        // updated; the assignment covers the case where no listener is registered.
        mHome.performClick();
        mCurIndicator = 0;
    }

    public void catePerformClick() {
        mCate.performClick();
        // 2 matches the index onClick uses for the cart tab in this bar.
        mCurIndicator = 2;
    }

    public void orderPerformClick() {
        mOrder.performClick();
        mCurIndicator = 3;
    }

    public void minePerformClick() {
        mPerson.performClick();
        // Personal is 1 here, matching the personal case in onClick.
        mCurIndicator = 1;
    }

    public void setCartCount(int cartCount) {
        // Counts of zero or less hide the badge.
        if (cartCount > 0){
            mCate.show(cartCount);
        } else {
            mCate.hide();
        }
    }
}
