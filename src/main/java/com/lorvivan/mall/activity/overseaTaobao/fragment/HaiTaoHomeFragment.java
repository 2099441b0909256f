/*
 * Shows a two-column grid of overseas-store products beneath a full-width header that holds
 * channel tabs, filter tabs, a sort toggle and a category entry. Every change to channel, filter
 * or sort resets to page 1 and calls requestData, and scrolling for more bumps the page and calls
 * it again. Each response is parsed into the list for the current channel inside the shared
 * baseEntity, which is handed to the adapter. A sequence counter drops any product response older
 * than the newest request. Channel tabs are built from a separate channel request, and a config
 * request caches the share URLs in Constant for the share button.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoHomeProductAdapter;
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoChannelEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtilkt;
import com.lorvivan.mall.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is inflated from the ContentView annotation, and the ViewInject fields are bound from
 * it, before onViewCreated runs.
 */
@ContentView(R.layout.fragment_tao_bao_home)
public class HaiTaoHomeFragment extends BusinessBaseFragment {
    private static final String TAG = "HaiTaoHomeFragment";
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    /**
     * Created in onViewCreated, so updateData, which has no null check, relies on it existing
     * before any product response arrives.
     */
    private HaiTaoHomeProductAdapter adapter;

    /**
     * Inflated with no parent and added to the adapter as its header, so it sits at adapter
     * position 0 and scrolls with the grid.
     */
    private ViewGroup mHeader;
    private LayoutInflater mInflater;
    private TextView tvTaoBao;
    private TextView tvAlibaba;
    private TextView tvPinDuoDuo;

    private TextView tvNormal, tvSold, tvPrice, tvCategory;
    private ImageView ivCategory, ivSort;
    /**
     * Holds the full channel list from the server, including ids that get no tab, and is read by
     * updateChannelView to colour the tabs.
     */
    private List<HaiTaoChannelEntity> channelEntityList;
    private LinearLayout channelView;
    /**
     * Page numbers start at 1; page 1 means the current channel's list is cleared before the
     * response is appended.
     */
    private int beginPage = 1;
    private String pageLimit = "20";
    private String categoryId = "";
    private String channel = "TAOBAO";
    private String filterType = "NORMAL";
    private String keywork = "";
    /**
     * Bumped once per product request so that callbacks can tell whether they still belong to the
     * latest request.
     */
    private int requestSeq = 0;

    /**
     * Runs on the main thread and scrolls the grid back to the top when the home tag-click event
     * is posted.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        if ("event_haitao_home_tag_click".equals(event.getEventType())) {
            rvProduct.smoothScrollToPosition(0);
        }
    }

    /**
     * Keeps one product list per channel, so switching channels and back leaves the other
     * channel's items in memory until its next page-1 load.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    /**
     * Toggles between "DESC" and "ASC" and is sent with every product request.
     */
    private String sortType = "DESC";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getActivity());
        mHeader = (ViewGroup) mInflater.inflate(R.layout.taobao_home_header, null);
        adapter = new HaiTaoHomeProductAdapter(getActivity());


        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The header spans the full row; products fill two columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header, so it takes both spans; every product takes one span,
                // giving two per row.
                if (position == 0) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        rvProduct.setLayoutManager(gridLayoutManager);
        rvProduct.setAdapter(adapter);


        // Must run after mHeader exists, because it looks up the header's child views and attaches
        // their click handlers.
        initView();

        // Starts the first load with the defaults, which are page 1, channel TAOBAO, filter NORMAL
        // and sort DESC.
        requestData();
        initChannel();

        // Caches the share URLs at startup, so a later share tap can normally skip its own config
        // request.
        requestHaiTaoConfig();
    }


    /**
     * Looks up the header views and attaches handlers to them. Each handler that changes channel,
     * filter or sort goes through resetPage then requestData, so the new query always starts from
     * page 1.
     */
    private void initView() {
        if (mHeader != null) {
            tvTaoBao = mHeader.findViewById(R.id.tv_taobao);
            tvAlibaba = mHeader.findViewById(R.id.tv_alibaba);
            tvPinDuoDuo = mHeader.findViewById(R.id.tv_pinduoduo);
            tvNormal = mHeader.findViewById(R.id.tv_normal);
            tvSold = mHeader.findViewById(R.id.tv_sold);
            tvPrice = mHeader.findViewById(R.id.tv_price);
            tvCategory = mHeader.findViewById(R.id.tv_category);
            ivCategory = mHeader.findViewById(R.id.iv_category);
            channelView = mHeader.findViewById(R.id.channel_view);
            ivSort = mHeader.findViewById(R.id.iv_sort);


            tvNormal.setOnClickListener(v -> {
                filterType = "NORMAL";
                resetPage();
                requestData();
            });
            tvSold.setOnClickListener(v -> {
                filterType = "SOLD";
                resetPage();
                requestData();
            });
            tvPrice.setOnClickListener(v -> {
                filterType = "PRICE";
                resetPage();
                requestData();
            });
            // Opens the category screen for whichever channel is current; categoryId itself is
            // never changed here.
            tvCategory.setOnClickListener(v -> {
                NavigationHelper.getInstance().startHaiTaoCategoryActivity(channel);
            });
            ivCategory.setOnClickListener(v -> {
                NavigationHelper.getInstance().startHaiTaoCategoryActivity(channel);
            });

            // The fixed TAOBAO and ALIBABA header views set the channel directly, alongside the
            // dynamic tabs that initChannel builds.
            mHeader.findViewById(R.id.taobao_view).setOnClickListener(v -> {
                channel = "TAOBAO";
                resetPage();
                requestData();
            });
            mHeader.findViewById(R.id.alibaba_view).setOnClickListener(v -> {
                channel = "ALIBABA";
                resetPage();
                requestData();
            });
        }

        // Increments the page before requesting, so the next response is appended to the items
        // already in baseEntity.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                beginPage = beginPage + 1;
                requestData();
            }
        });
        // Pull-to-refresh reloads page 1 and also rebuilds the channel tabs from the server.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetPage();
                requestData();
                initChannel();
            }
        });
        // Each tap flips the sort direction and reloads from page 1; updateData then swaps the
        // arrow icon to match.
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("DESC".equals(sortType)) {
                    sortType = "ASC";
                } else {
                    sortType = "DESC";
                }
                resetPage();
                requestData();
            }
        });

    }

    private void resetPage() {
        beginPage = 1;
    }

    /**
     * When no share URL has been cached yet, it fetches the config first and shares once that
     * request succeeds. That path uses the fixed title "SmileShop", while the cached path picks a
     * localized title.
     */
    @Event(value = R.id.back_haitao_share)
    private void share(View view) {
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String result, String url) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Stores both URLs in Constant, the same way requestHaiTaoConfig does, so
                        // the next tap takes the cached branch.
                        Constant.HAITAO_HOME_SHARE_URL = data.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = data.optString("h5WebProductUrl");

                        Share share = new Share();
                        share.setTitle("SmileShop");
                        share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
                        NavigationHelper.getInstance().startHaiTaoShareActivity(share);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } else {
            Share share = new Share();
            if (LanguageUtilkt.isZhLan()) {
                share.setTitle("Smile Shop | 海外淘");
            } else {
                share.setTitle("Smile Shop | Oversea Store");
            }
            share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
            NavigationHelper.getInstance().startHaiTaoShareActivity(share);
        }
    }

    @Event(value = R.id.head_back)
    private void backClick(View view) {
        finish();
    }

    /**
     * Rebuilds the tab row from the server's channel list, but only TAOBAO and ALIBABA entries get
     * a tab. A null or empty list keeps the existing tabs, although channelEntityList is still
     * replaced.
     */
    private void initChannel() {
        RequestUtils.getHaiTaoChannelFrom(new HttpCallBack<List<HaiTaoChannelEntity>>() {
            @Override
            public void success(List<HaiTaoChannelEntity> list, String url) {
                channelEntityList = list;
                if (list != null && list.size() > 0) {
                    channelView.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getId().equals("TAOBAO") && !list.get(i).getId().equals("ALIBABA")) {
                            continue;
                        }
                        HaiTaoChannelEntity currentChannel = list.get(i);

                        ViewGroup itemChannel = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_haitao_channel, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemChannel.setLayoutParams(layoutParams);
                        // i is the index in the full list, not among the shown tabs. For example,
                        // if TAOBAO is entry 0 it gets a 13dp margin, and ALIBABA at entry 3 gets
                        // 33dp.
                        if (i == 0) {
                            layoutParams.leftMargin = DisplayUtil.dip2px(13);
                        } else {
                            layoutParams.leftMargin = DisplayUtil.dip2px(33);
                        }

                        TextView tvChannel = itemChannel.findViewById(R.id.tv_channel);
                        // A name that StringUtil.isNumeric accepts is drawn at text size 17.
                        if (StringUtil.isNumeric(list.get(i).getCnName())) {
                            tvChannel.setTextSize(17);
                        }

                        GlideUtils.loadImages(itemChannel.findViewById(R.id.iv_channel), currentChannel.getImage());
                        tvChannel.setText(list.get(i).getCnName());
                        // Captures this loop's entry, so each tab switches to its own channel id
                        // and reloads from page 1.
                        itemChannel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                channel = currentChannel.getId();
                                resetPage();
                                requestData();
                            }
                        });
                        channelView.addView(itemChannel);
                    }
                    // Colours the new tabs to match the current channel, since they are inflated
                    // with no selection state.
                    updateChannelView();
                }
            }

            @Override
            public void failure(String result, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Sends the current page, category, channel, filter, keyword, page size and sort. On success
     * it clears page 1 if needed, appends the parsed list for the current channel, and refreshes
     * the tab colours.
     */
    private void requestData() {
        final int seq = ++requestSeq;
        RequestUtils.getHaiTaoProductList(String.valueOf(beginPage), categoryId, channel, filterType, keywork, pageLimit, sortType, false, new HttpCallBack<String>() {
            @Override
            public void success(String result, String url) {
                // A newer request has been sent since this one, so this stale response is ignored
                // and cannot overwrite or append to the newer result.
                if (seq != requestSeq) {
                    return;
                }
                // Both spinners are stopped before parsing, so they end even when the body fails
                // to parse.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    updateData();
                    // Parsed before updateData so a malformed body throws before page 1 clears the
                    // current list. Responses superseded by a newer request are dropped above, so
                    // the channel checked is the one the request was sent for.
                    if ("TAOBAO".equals(channel)) {
                        // The "list" field is parsed into product entities of the type that
                        // matches the channel. Any other channel id appends nothing, although page
                        // 1 is still re-bound.
                        List<TaoBaoProductEntity> list = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoProductEntity.class);
                        updateTaoBaoList(list);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> list = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(list);
                    }
                } catch (JSONException e) {
                    // A malformed body is rethrown unchecked, which ends this callback before the
                    // filter and channel colours are updated.
                    throw new RuntimeException(e);
                }

                Log.d(TAG, "success: " + result);
                updateFilterStatus();
                updateChannelView();
            }

            @Override
            public void failure(String result, String msg) {
                // Stale failures are ignored too, so an old error cannot stop the spinners or show
                // a toast for the current request.
                if (seq != requestSeq) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * Opens search scoped to the current channel.
     */
    @Event(value = R.id.aliexpress_search_view)
    private void startSearchActivity(View view) {
        NavigationHelper.getInstance().startHaiTaoSearchActivity(channel);
    }

    /**
     * For each entry in channelEntityList, it takes the tab at the same index in channelView if
     * one exists. That tab is highlighted when the entry's id equals the current channel and
     * dimmed otherwise.
     */
    private void updateChannelView() {
        if (channelEntityList != null && channelEntityList.size() > 0) {
            for (int i = 0; i < channelEntityList.size(); i++) {
                View itemChannel = null;
                if (i < channelView.getChildCount()) {
                    itemChannel = channelView.getChildAt(i);
                }
                if (itemChannel != null) {
                    TextView view = itemChannel.findViewById(R.id.tv_channel);

                    if (channel.equals(channelEntityList.get(i).getId())) {
                        updateFilterStatus2(view, true);
                    } else {
                        updateFilterStatus2(view, false);
                    }
                }
            }

        }
    }

    /**
     * Selected text uses the theme colour and unselected text uses the normal colour.
     */
    private void updateFilterStatus2(TextView tv, boolean isSelected) {
        if (isSelected) {
            tv.setTextColor(getResources().getColor(R.color.color_theme_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_new_normal_color));
        }
    }

    /**
     * Highlights the matching header label for the channel, then for the filter. A value with no
     * case leaves those labels unchanged.
     */
    private void updateFilterStatus() {
        switch (channel) {
            case "TAOBAO":
                tvTaoBao.setTextColor(getResources().getColor(R.color.color_theme_color));
                tvAlibaba.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvPinDuoDuo.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                break;
            case "ALIBABA":
                tvTaoBao.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvAlibaba.setTextColor(getResources().getColor(R.color.color_theme_color));
                tvPinDuoDuo.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                break;
        }


        switch (filterType) {
            case "NORMAL":
                tvNormal.setTextColor(getResources().getColor(R.color.color_theme_color));
                tvSold.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                break;
            case "SOLD":
                tvNormal.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvSold.setTextColor(getResources().getColor(R.color.color_theme_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                break;
            case "PRICE":
                tvNormal.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvSold.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_theme_color));
                break;
        }

    }

    /**
     * Sets the sort arrow to match sortType. Only when loading page 1 does it clear the current
     * channel's list and re-bind the adapter, so the response is appended to an empty list.
     */
    private void updateData() {
        if ("DESC".equals(sortType)) {
            ivSort.setImageResource(R.drawable.icon_sort_type_down);
        } else {
            ivSort.setImageResource(R.drawable.icon_sort_type_up);
        }
        if (beginPage == 1) {
            if (baseEntity != null) {
                switch (channel) {
                    case "TAOBAO":
                        baseEntity.getTaoBaoProductEntity().clear();
                        break;
                    case "ALIBABA":
                        baseEntity.getAlibabaProductEntities().clear();
                        break;
                }
            }
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends rather than replaces, which is how later pages accumulate. Page-1 clearing happens
     * earlier in updateData, and the adapter is then switched to TAOBAO rendering.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> list) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getTaoBaoProductEntity().addAll(list);

        if (adapter != null) {
            adapter.setType("TAOBAO");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Works the same way as updateTaoBaoList, but for the Alibaba list and the ALIBABA adapter
     * type.
     */
    private void updateAlibabaList(List<AlibabaProductEntity> list) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getAlibabaProductEntities().addAll(list);

        if (adapter != null) {
            adapter.setType("ALIBABA");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads data.h5WebUrl and data.h5WebProductUrl into Constant, where share() and other screens
     * that use Constant read them.
     */
    private void requestHaiTaoConfig() {
        RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
            @Override
            public void success(String result, String url) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    Constant.HAITAO_HOME_SHARE_URL = data.optString("h5WebUrl");
                    Constant.HAITAO_PRODUCT_SHARE_URL = data.optString("h5WebProductUrl");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
