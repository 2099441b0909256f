/*
 * Two-pane category browser: a left list of top-level categories, and a right pane with one titled
 * grid per second-level category of the selected entry, topped by that entry's advert image. init
 * fetches the three-level tree into datas. updateSelectPosition then picks the left row from
 * jumpValue, or from threeId by searching third-level items, and updateRight rebuilds the right
 * pane from that row. Login and logout events only set needRefresh, which onResume or
 * onHiddenChanged consume by calling init again. "event_left_cate" rebuilds the right pane, and
 * CateEvent2 sets a new jump target.
 */
package com.lorvivan.mall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CateLeftAdapter;
import com.lorvivan.mall.adapter.CateRightAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.bean.eventbus.CateEvent2;
import com.lorvivan.mall.bean.eventbus.ThreeCategoryJumpBean;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CateRight;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewControlUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_category_v2)
public class CategoryFragmentV2 extends BusinessBaseFragment {
    @ViewInject(R.id.cate_left_display)
    private ListView mLeftDisplay;
    @ViewInject(R.id.cate_right_parent)
    private LinearLayout mRightParent;
    @ViewInject(R.id.category_avator)
    private ImageView mAvator;
    @ViewInject(R.id.iv_search_icon)
    private ImageView ivSearch;
    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearch;

    /**
     * Runs on a background thread and only sets a flag; the reload itself happens later on the
     * main thread in onResume or onHiddenChanged.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent2(AnyEventType type) {
        if ("event_login_success".equals(type.getEventType())) {
            needRefresh = true;
        } else if ("event_logout".equals(type.getEventType())) {
            needRefresh = true;
        }
    }

    private boolean needRefresh = false;

    /**
     * A fragment that is shown again after being hidden does not get onResume, so the pending
     * refresh is also checked here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (needRefresh) {
                init();
                needRefresh = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            init();
            needRefresh = false;
        }
    }

    private LayoutInflater mInflater;
    /**
     * Top-level list from the last successful query; positions match the left adapter's rows.
     */
    private List<Category> datas;
    private CateLeftAdapter mLeftAdapter;
    /**
     * Id of the top-level category to select. It is overwritten with the parent's id when threeId
     * resolves.
     */
    private String jumpValue;
    /**
     * Set when threeId is found. It holds that item's sibling third-level list, its name and its
     * index among them.
     */
    private ThreeCategoryJumpBean threeCategoryJumpBean = null;
    /**
     * Third-level category id. When non-empty, it is resolved before jumpValue is used, so it
     * takes precedence.
     */
    private String threeId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Fetches the three-level category tree. On later calls a new left adapter is built on the new
     * list so the left side and the right side use the same data.
     */
    private void init() {
        ViewControlUtil.setSearchImg(ivSearch, tvSearch);
        mInflater = LayoutInflater.from(getContext());
        RequestUtils.queryThree(new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> list, String msg) {
                datas = list;
                if (mLeftAdapter == null) {
                    mLeftAdapter =
                            new CateLeftAdapter(getActivity(), list);
                    mLeftDisplay.setAdapter(mLeftAdapter);
                } else {
                    mLeftAdapter =
                            new CateLeftAdapter(getActivity(), list);
                    mLeftDisplay.setAdapter(mLeftAdapter);
                }
                // The selection must be set first, because updateRight reads getSelectPosition()
                // to pick the category.
                updateSelectPosition();
                updateRight();
            }
        });
    }

    private void updateSelectPosition() {

        // Resolving threeId first makes jumpValue point at the top-level category that contains
        // it.
        if (!TextUtils.isEmpty(threeId)) {
            findJumpValueByThreeId();
        }

        // With no data or no target, the adapter keeps its current selection.
        if (datas == null || datas.size() <= 0 || TextUtils.isEmpty(jumpValue)) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (jumpValue.equals(datas.get(i).getId())) {
                mLeftAdapter.setSelectPosition(i);
                // The scroll runs 300 ms later and reads the selection at that moment, so it
                // follows any change made in between.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLeftDisplay.smoothScrollToPosition(mLeftAdapter.getSelectPosition());
                    }
                }, 300);
                return;
            }
        }
    }

    /**
     * Walks top-level, then second-level, then third-level entries and stops at the first id
     * match. For example, a match at third-level index 2 under top-level row 0 sets jumpValue to
     * row 0's id and k to 2. With no match, jumpValue keeps its previous value.
     */
    private void findJumpValueByThreeId() {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            Category category = datas.get(i);
            // getCatalogs() must be non-null at both inner levels here, since it is used without a
            // null check.
            for (int j = 0; j < category.getCatalogs().size(); j++) {
                CategoryV2 categoryV2 = category.getCatalogs().get(j);
                for (int k = 0; k < categoryV2.getCatalogs().size(); k++) {
                    CateRight cateRight = categoryV2.getCatalogs().get(k);
                    if (threeId.equals(cateRight.getId())) {
                        jumpValue = category.getId();
                        threeCategoryJumpBean = new ThreeCategoryJumpBean(categoryV2.getCatalogs(), cateRight.getName(), k);
                        return;
                    }
                }
            }
        }
    }

    private void updateRight() {
        // Exits when no data has arrived yet or the views were not injected.
        if (datas == null || mLeftDisplay == null) {
            return;
        }
        // With an advert, its image is loaded and a click handler logs an analytics event and
        // opens the advert. Otherwise only the placeholder is loaded.
        if (datas.get(mLeftAdapter.getSelectPosition()) != null
                && datas.get(mLeftAdapter.getSelectPosition()).getAdvert() != null) {
            final Adver adver = datas.get(mLeftAdapter.getSelectPosition()).getAdvert();
            GlideUtils.loadImage(mAvator, R.drawable.place_holder_cate_top, adver.getImage());
            mAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Analytics parameters use fixed keys, and param2 is always empty. The event
                    // name is the fixed prefix followed by the advert name.
                    Map<String, String> hash = new HashMap<>();
                    hash.put("jumptype", adver.getJumpType());
                    hash.put("name", adver.getName());
                    hash.put("param1", adver.getJumpValue());
                    hash.put("param2", "");
                    EventUtils.logEvent(getContext(), "分类广告-" + adver.getName(), hash);
                    NavigationHelper.getInstance().adverJump(adver);
                }
            });
        } else {
            GlideUtils.loadImage(mAvator, R.drawable.place_holder_cate_top, "");
        }
        Category category = datas.get(mLeftAdapter.getSelectPosition());
        // The old sections are removed before the empty check, so a category without children
        // leaves the pane blank instead of stale.
        mRightParent.removeAllViews();
        if (category.getCatalogs() == null || category.getCatalogs().size() == 0) {
            return;
        }
        // One inflated section per second-level category. Each grid gets that category's
        // third-level list plus the top-level and second-level names.
        for (int i = 0; i < category.getCatalogs().size(); i++) {
            CategoryV2 two = category.getCatalogs().get(i);
            View view = mInflater.inflate(R.layout.item_right, null);
            CateRightAdapter rightAdapter =
                    new CateRightAdapter(getActivity(), two.getCatalogs(), datas.get(mLeftAdapter.getSelectPosition()).getName(), two.getName());
            TextView mName = (TextView) view.findViewById(R.id.category_name);
            GridView mDisplay = (GridView) view.findViewById(R.id.cate_right_display);
            View mLine = view.findViewById(R.id.cate_right_line);
            mName.setText(two.getName());
            mDisplay.setAdapter(rightAdapter);
            mRightParent.addView(view);
            // Only the last section hides its divider, because i >= size - 1 is true only for the
            // final index.
            if (i >= category.getCatalogs().size() - 1) {
                mLine.setVisibility(View.GONE);
            }
        }
    }

    @Event({R.id.search_img})
    private void onSearchBarClick(View view) {
        NavigationHelper.getInstance().startSearch();
    }

    /**
     * Handles only "event_left_cate". It uses the selection already held by mLeftAdapter and does
     * not change it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType cb) {
        LogUtil.d(cb.getEventType());
        switch (cb.getEventType()) {
            case "event_left_cate":
                updateRight();
                if (mLeftAdapter != null) {
                    mLeftDisplay.smoothScrollToPosition(mLeftAdapter.getSelectPosition());
                }
                break;
        }
    }

    /**
     * A third-level jump stores only threeId. A top-level jump clears threeId so that an old value
     * cannot override the new jumpValue.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(CateEvent2 cateEvent2) {
        if (cateEvent2.isJumpThree()) {
            threeId = cateEvent2.getCate();
        } else {
            jumpValue = cateEvent2.getCate();
            threeId = null;
        }
        // Before the first load finishes, the ids are just stored. init's success applies them
        // through updateSelectPosition.
        if (mLeftDisplay == null || mLeftAdapter == null) {
            return;
        }
        updateSelectPosition();
        // Redraws the left rows so that the new selection shows.
        mLeftAdapter.notifyDataSetChanged();
        updateRight();
    }

}
