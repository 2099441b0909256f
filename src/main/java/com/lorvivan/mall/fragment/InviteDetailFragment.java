/*
 * Lists one of three kinds of invite records, failed, awarded or in progress, chosen by the
 * "extra_invite_type" argument, with pull-to-refresh paging. initView reads that status and sets
 * up the scroll view, and requestData sends the matching query. Each success callback merges the
 * page into its own list, builds a new adapter over it and updates the refresh state; isShowEmpty
 * then switches between the list and the empty view. The field page is shared by all paths:
 * pull-down resets it to 0 and each success advances it.
 */
package com.lorvivan.mall.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CommonBaseAdapter;
import com.lorvivan.mall.adapter.InviteFailAdapter;
import com.lorvivan.mall.adapter.InviteObtainAdapter;
import com.lorvivan.mall.adapter.InviteProcessAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.entity.InviteAward;
import com.lorvivan.mall.entity.InviteFail;
import com.lorvivan.mall.entity.InviteProcess;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_invite_detail)
public class InviteDetailFragment extends BusinessBaseFragment {

    /**
     * Next page to request; 0 means the next success replaces the list instead of appending to it.
     */
    private int page = 0;
    @ViewInject(R.id.invite_detail_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    @ViewInject(R.id.invite_detail_display)
    private ListView mDisplay;
    @ViewInject(R.id.invite_empty)
    private ViewGroup mEmpty;

    private List<InviteAward> awards = new ArrayList<>();
    private List<InviteProcess> processes = new ArrayList<>();
    private List<InviteFail> fails = new ArrayList<>();
    /**
     * Holds the adapter built by the last success; isShowEmpty reads its count.
     */
    private CommonBaseAdapter mAdpter;
    /**
     * Fixed by the argument for this fragment, so only the list that matches it is ever filled.
     */
    private String status;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView runs here so the views injected from the content layout exist before init,
        // setMode and the first request use them.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        status = getArguments().getString("extra_invite_type");
        mScrollParent.init();
        // BOTH enables pull-down to reload from page 0 and pull-up to fetch the next page.
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Keeps page as the last success left it, so the request asks for the page after
                // those already shown.
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // A status outside the three cases sends no request and leaves the views as laid out.
        switch (status) {
            case "invite_type_fail":
                RequestUtils.queryFailList(page, new HttpCallBack<List<InviteFail>>() {

                    @Override
                    public void success(List<InviteFail> booleanBoolean, String requestTag) {
                        // Example: the first call returns 10 records, so the list holds 10 and
                        // page becomes 1. A pull-up that returns nothing keeps the 10, sets page
                        // to 2 and marks the view as having no more.
                        if (page == 0) {
                            fails.clear();
                        }
                        page += 1;
                        if (booleanBoolean != null) {
                            fails.addAll(booleanBoolean);
                        }
                        // A new adapter is built over the whole accumulated list on every success,
                        // not only over the new page.
                        mAdpter = new InviteFailAdapter(getActivity(), fails);
                        mDisplay.setAdapter(mAdpter);
                        isShowEmpty();
                        // A null or empty page is taken as the end of the data.
                        if (booleanBoolean != null && booleanBoolean.size() > 0) {
                            mScrollParent.onRefreshComplete();
                        } else {
                            mScrollParent.onRefreshNoMore();
                        }
                    }

                    @Override
                    public boolean failure(int msgCode, String msg) {
                        // Failure leaves page and the list unchanged; the empty view appears only
                        // if no earlier success filled the adapter.
                        mScrollParent.onRefreshNoMore();
                        isShowEmpty();
                        return super.failure(msgCode, msg);
                    }
                });
                break;
            case "invite_type_award":
                RequestUtils.queryAwardList(page, new HttpCallBack<List<InviteAward>>() {

                    @Override
                    public void success(List<InviteAward> booleanBoolean, String requestTag) {
                        // Follows the same page handling as the failed list, with awards as the
                        // backing list.
                        if (page == 0) {
                            awards.clear();
                        }
                        page += 1;
                        if (booleanBoolean != null) {
                            awards.addAll(booleanBoolean);
                        }
                        mAdpter = new InviteObtainAdapter(getActivity(), awards);
                        mDisplay.setAdapter(mAdpter);
                        isShowEmpty();
                        if (booleanBoolean != null && booleanBoolean.size() > 0) {
                            mScrollParent.onRefreshComplete();
                        } else {
                            mScrollParent.onRefreshNoMore();
                        }
                    }

                    @Override
                    public boolean failure(int msgCode, String msg) {
                        mScrollParent.onRefreshNoMore();
                        isShowEmpty();
                        return super.failure(msgCode, msg);
                    }
                });
                break;
            case "invite_type_process":
                RequestUtils.queryPcocessList(page, new HttpCallBack<List<InviteProcess>>() {

                    @Override
                    public void success(List<InviteProcess> booleanBoolean, String requestTag) {
                        // Follows the same page handling again, with processes as the backing
                        // list.
                        if (page == 0) {
                            processes.clear();
                        }
                        page += 1;
                        if (booleanBoolean != null) {
                            processes.addAll(booleanBoolean);
                        }
                        mAdpter = new InviteProcessAdapter(getActivity(), processes);
                        mDisplay.setAdapter(mAdpter);
                        isShowEmpty();
                        if (booleanBoolean != null && booleanBoolean.size() > 0) {
                            mScrollParent.onRefreshComplete();
                        } else {
                            mScrollParent.onRefreshNoMore();
                        }
                    }

                    @Override
                    public boolean failure(int msgCode, String msg) {
                        mScrollParent.onRefreshNoMore();
                        isShowEmpty();
                        return super.failure(msgCode, msg);
                    }
                });
                break;

        }

    }

    public void isShowEmpty() {
        // Before the first success mAdpter is null, so the empty view is shown.
        if (mAdpter != null && mAdpter.getCount() != 0) {
            mDisplay.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mDisplay.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }
}
