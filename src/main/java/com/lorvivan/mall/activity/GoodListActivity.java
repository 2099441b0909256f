/*
 * Lists goods in a grid inside a pull-to-refresh scroll view. The items come from one of three
 * sources chosen by intent extras: a tag, a home category or the user's liked items. Pulling down
 * reloads from the first offset and pulling up asks for the next batch. Each successful answer
 * goes to updateList, which clears or extends the shared categoryDetails list that the adapter
 * shows. A received "event_like" event reloads from the start.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CategoryAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.entity.Tag;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 按标签、首页分类或我的喜欢展示商品列表
 */

@ContentView(R.layout.activity_tag_detail)
public class GoodListActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tag_display)
    private GridView mDiplay;

    @ViewInject(R.id.tag_empty)
    private ViewGroup mEmpty;

    @ViewInject(R.id.tag_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;

    /**
     * Set only from "extra_tag". When present it takes precedence over a home category, because
     * both init and requestData check it first.
     */
    private Tag tag;

    private String tagId;
    /**
     * Used only when no tag extra is given; if both are null, the liked items are listed.
     */
    private HomeAll homeAll;

    /**
     * Offset of the first item to fetch; each pull-up loads the next 10 (a failed one steps it back)
     * and a pull-down resets it to 0.
     */
    private int page = 0;

    private CategoryAdapter mAdapter;
    /**
     * The single list object given to the adapter; updates change it in place and pass the same
     * reference back.
     */
    private List<CategoryDetail>categoryDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Every branch enables the title delegate before setting a title, taken from the tag's
        // name, the category's name or a string resource.
        if (getIntent().hasExtra("extra_tag")) {
            tag = getIntent().getParcelableExtra("extra_tag");
            tagId = tag.getId();
            enableTitleDelegate();
            getTitleDelegate().setTitle(tag.getName());
        }else if(getIntent().hasExtra("extra_home_all")){
            homeAll = getIntent().getParcelableExtra("extra_home_all");
            enableTitleDelegate();
            getTitleDelegate().setTitle(homeAll.getName());
        }else {
            enableTitleDelegate();
            getTitleDelegate().setTitle(R.string.mine_like);
        }
        // The scroll view is set up before the first request so its refresh state can be updated
        // when the answer arrives.
        initScrollView();
        requestData();
    }

    private void initScrollView() {
        mScrollParent.init();
        // BOTH lets the user pull down to reload and pull up to load more.
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The offset moves before the request so the request reads the new value; from 0
                // it becomes 10 and asks for items starting there.
                page += 10;
                requestData();
            }
        });
    }

    @Override
    public void requestData() {
        // All three branches share the same failure handling: step the offset back if it is above
        // 0, show the no-more state, and refresh the empty view while keeping the items already
        // loaded. Example: a pull-up from 10 to 20 that fails returns to 10, so the next pull-up
        // asks for 20 again. A failed first load stays at 0.
        if (tag != null) {
            RequestUtils.queryTagItem(tagId, page, new HttpCallBack<List<CategoryDetail>>() {
                @Override
                public void success(List<CategoryDetail> list, String msg) {
                    updateList(list);
                }

                @Override
                public boolean failure(int c, String s) {
                    if (page > 0) page -= 10;
                    mScrollParent.onRefreshNoMore();
                    isShowEmpty();
                    return super.failure(c, s);
                }
            });
        }else if (homeAll != null){
            RequestUtils.queryCategoryDetail("home",homeAll.getId(), page, new HttpCallBack<List<CategoryDetail>>() {
                @Override
                public void success(List<CategoryDetail> list, String msg) {
                    updateList(list);
                }

                @Override
                public boolean failure(int c, String s) {
                    if (page > 0) page -= 10;
                    mScrollParent.onRefreshNoMore();
                    isShowEmpty();
                    return super.failure(c, s);
                }
            });
        }
        else {
            RequestUtils.queryLike(page, new HttpCallBack<List<CategoryDetail>>() {

                @Override
                public void success(List<CategoryDetail> list, String msg) {
                    updateList(list);
                }

                @Override
                public boolean failure(int c, String s) {
                    if (page > 0) page -= 10;
                    mScrollParent.onRefreshNoMore();
                    isShowEmpty();
                    return super.failure(c, s);
                }
            });
        }
    }

    private void updateList(List<CategoryDetail>data) {
        // Offset 0 means a fresh load, so earlier items are dropped; other offsets append to the
        // list. A null page (no list in the answer) adds nothing, so it does not throw into the
        // failure path, which would step the offset back twice.
        if (page == 0)categoryDetails.clear();
        if (data != null) categoryDetails.addAll(data);
        isShowEmpty();

        // The adapter is built on the first answer and reused afterwards, so later pages only
        // refresh it.
        if (mAdapter == null) {
            mAdapter = new CategoryAdapter(mActivity, mDiplay, categoryDetails);
            mDiplay.setAdapter(mAdapter);
        } else {
            mAdapter.setValueList(categoryDetails);
            mAdapter.notifyDataSetChanged();
        }

        // Called after the adapter has the new items, so it works on the current list.
        setListViewHeightBasedOnChildren(mDiplay, categoryDetails);
        // A null or empty answer puts the scroll view in its no-more state instead of a normal
        // completion.
        if (data != null && data.size() > 0) {
            mScrollParent.onRefreshComplete();
        } else {
            mScrollParent.onRefreshNoMore();
        }
    }

    /**
     * The empty view and the grid are never shown together, and the choice depends only on how
     * many items are held, not on the last answer.
     */
    public void isShowEmpty() {
        if (categoryDetails.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mDiplay.setVisibility(View.GONE);
        } else  {
            mEmpty.setVisibility(View.GONE);
            mDiplay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only "event_like" matters here, and other event types are ignored. It resets the offset to
     * 0, so the next answer replaces the whole list.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent(AnyEventType eventType){
        if("event_like".equals(eventType.getEventType())){
            page = 0;
            requestData();
        }
    }
}
