/*
 * Keeps a row of TextView tabs inside a horizontal scroll view in step with a ViewPager.
 * setViewPager stores the pager and registers a page listener. notifyDataSetChanged rebuilds one
 * tab per adapter page. Each scroll callback records the page and its fraction, scrolls the strip
 * to centre that tab and redraws. onDraw places the indicator under the current tab and slides it
 * toward the next tab by that fraction, while page selection recolours the tabs.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of tabs, one per page title of a ViewPager, with an indicator line that follows
 * the pager while it scrolls; a tap on a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFE53935;
    private static final int NORMAL_COLOR = 0xFF333333;
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * These hold the page whose left edge is on screen during a scroll and the fraction from 0 to
     * 1 toward the next page. Both are read by onDraw and scrollToTab.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private boolean mShouldExpand;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport lets the tabs stretch to the strip's width when they are narrower than it.
        // setWillNotDraw(false) makes sure onDraw runs so the indicator is drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager, int position) {
        mPager = pager;
        // This initial position is used until the first scroll callback replaces it.
        mCurrentPosition = position;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                scrollToTab();
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs are built right away if the pager already has an adapter. Otherwise the strip stays
        // empty until notifyDataSetChanged is called again.
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's page titles. */
    public void notifyDataSetChanged() {
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mPager.getAdapter();
        mTabsContainer.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title gives an empty tab rather than an error.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // With expand on, the tabs share the width equally. Otherwise each tab is as wide as
            // its text plus 12dp padding on each side.
            LinearLayout.LayoutParams lp = mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, lp);
        }
        // Colours come from the pager's current item, so a rebuild keeps the selected tab
        // highlighted.
        updateTabStyles(mPager.getCurrentItem());
        invalidate();
    }

    /** A tap on a tab selects its page. */
    protected void onTabClick(int position) {
        mPager.setCurrentItem(position);
    }

    protected ViewPager getViewPager() {
        return mPager;
    }

    /** Changes the text of one tab (e.g. to add a count). */
    public void updateTab(int position, String title) {
        if (position >= 0 && position < mTabsContainer.getChildCount()) {
            ((TextView) mTabsContainer.getChildAt(position)).setText(title);
        }
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
        // Before a pager is set, the stored position decides which tab is coloured as selected.
        updateTabStyles(mPager == null ? mCurrentPosition : mPager.getCurrentItem());
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // A rebuild is needed because the layout params are chosen only when tabs are created.
        notifyDataSetChanged();
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTypeface(mTypeface, mTypefaceStyle);
            tab.setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void scrollToTab() {
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab != null) {
            // Example: a tab with left 300 and width 100, offset 0.4, and a strip 400 wide. The
            // target is 300 + 40 - 150 = 190, which keeps the moving tab centred. Negative targets
            // are clamped to 0.
            int offset = (int) (mCurrentOffset * tab.getWidth());
            smoothScrollTo(Math.max(0, tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Both edges move toward the next tab. With the current tab at 0..100, the next at
        // 100..180 and offset 0.5, the indicator spans 50..140. At offset 0, or on the last tab,
        // it sits under the current tab alone.
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // The indicator is 2dp tall and runs along the bottom edge of the strip.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), mIndicatorPaint);
    }
}
