/*
 * Shows a paged list of notices in a pull-to-refresh scroll view that can be pulled in both
 * directions. The page field holds the index of the next page: pulling down resets it to 0 and
 * reloads, while pulling up fetches the next page. Each successful response clears the list on
 * page 0, appends the new items, advances the page and refreshes the adapter; an empty or failed
 * response switches the view to its no-more state. Opening the screen also stores the current time
 * under the "time" preference.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.NoticeAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Notice;
import com.lorvivan.mall.helper.DBHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_notice)
public class NoticeActivity extends BusinessBaseActivity {
    @ViewInject(R.id.notice_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    @ViewInject(R.id.notice_display)
    private ListView mDiplay;
    @ViewInject(R.id.notice_empty_parent)
    private ViewGroup mEmpty;

    /**
     * Index of the next page to request; starts at 0 and increases after each successful response,
     * including empty ones.
     */
    private int page = 0;

    private NoticeAdapter mAdapter;
    private List<Notice> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.notice_title);
        initScrollView();
        requestData();
        // Stored as "yyyy-MM-dd HH:mm:ss" when the screen opens, right after the first request is
        // sent.
        PreferencesHelper.save("time", new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss").format(new Date(System
                .currentTimeMillis())));
    }

    private void initScrollView() {
        mScrollParent.init();
        // BOTH enables pull-down refresh and pull-up loading, handled by the two callbacks below.
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData();
            }
        });
    }

    @Override
    public void requestData() {
        RequestUtils.queryNotice(page, new HttpCallBack<List<Notice>>() {
            @Override
            public void success(List<Notice> data, String message) {
                // Only page 0 replaces the list, so a refresh starts over while pull-up appends.
                if (page == 0) {
                    notices.clear();
                }
                // Advanced before the null check, so an empty or missing page still moves the
                // index on.
                page++;
                if (null != data) {
                    notices.addAll(data);
                }
                isShowEmpty();
                if (null == mAdapter) {
                    // The adapter is created once with the read-notice set from the database;
                    // later responses hand it the same list and notify.
                    mAdapter = new NoticeAdapter(mActivity, notices, DBHelper.getInstance(mContext).getReadNotice());
                    mDiplay.setAdapter(mAdapter);
                } else {
                    mAdapter.setValueList(notices);
                    mAdapter.notifyDataSetChanged();
                }
                // An empty or missing page ends loading with onRefreshNoMore instead of a normal
                // completion.
                if(null != data && data.size() > 0){
                    mScrollParent.onRefreshComplete();
                }else{
                    mScrollParent.onRefreshNoMore();
                }
            }

            @Override
            public boolean failure(int code, String message) {
                // A failure also stops further loading and updates the empty view before the base
                // handling runs.
                mScrollParent.onRefreshNoMore();
                isShowEmpty();
                return super.failure(code, message);
            }
        });
    }

    /**
     * Shows the empty placeholder instead of the list whenever no notices are held.
     */
    public void isShowEmpty() {
        if (notices.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mDiplay.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mDiplay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
