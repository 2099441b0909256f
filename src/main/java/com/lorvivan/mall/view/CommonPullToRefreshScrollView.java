/*
 * A pull-to-refresh scroll view that, after init, allows refreshing only by pulling from the
 * start. It can also end a refresh with a no-more-data message in the footer.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorvivan.mall.R;

public class CommonPullToRefreshScrollView extends PullToRefreshScrollView {


    public CommonPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public CommonPullToRefreshScrollView(Context context) {
        super(context);
    }

    public void init() {
        setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The returned footer proxy is discarded here.
        getLoadingLayoutProxy(false, true);
    }

    /**
     * Ends the refresh after a page that brought nothing new; the pull-up footer then says there
     * is no more data.
     */
    public void onRefreshNoMore() {
        onRefreshComplete();
        ILoadingLayout footer = getLoadingLayoutProxy(false, true);
        CharSequence noMore = getContext().getString(R.string.views_refresh_no_more);
        // All three labels get the same text, so the footer shows the message whether it is idle,
        // released or refreshing.
        footer.setPullLabel(noMore);
        footer.setReleaseLabel(noMore);
        footer.setRefreshingLabel(noMore);
    }
}
