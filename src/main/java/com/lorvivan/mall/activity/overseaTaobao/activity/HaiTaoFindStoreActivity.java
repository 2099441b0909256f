/*
 * Shows the products of one store, fetched page by page from the buy channel named in the
 * launching intent (TAOBAO or ALIBABA), with a sort header and a toggle between a two-column grid
 * and a single-column list. onCreate runs init, which reads the intent extras, builds one header
 * view shared by both adapters and installs the grid, then initScrollView, which wires paging,
 * then requestProduct for the first page. Header taps change filterType, sortType and page and
 * then request again. Each response is merged into baseEntity, which both adapters read, so
 * switching layout keeps the loaded items.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductGridAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductLineAdapter;
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtilkt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_haitao_find_store)
public class HaiTaoFindStoreActivity extends BusinessBaseActivity {

    /**
     * Values for currentArrange; arrangeClick flips between exactly these two.
     */
    private final static int LINE_ARRANGE = 1;
    private final static int GRIDE_ARRANGE = 0;
    private HaiTaoTaoBaoHomeProductLineAdapter adapterLine;
    private HaiTaoTaoBaoHomeProductGridAdapter adapterGride;
    /**
     * One-based page number sent to the server; load-more raises it, a failed request lowers it
     * again, and every filter or sort change resets it to 1.
     */
    private int page = 1;
    private int limit = 20;
    private String categoryId = "";
    private String productId = "";
    /**
     * Product store shared by both adapters; page 1 clears the current channel's list in it and
     * later pages append to it.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    private String currentImageUrl = "";
    private String storeId = "";
    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.layout_no_search_result)
    View layoutNoSearchResult;
    @ViewInject(R.id.tv_no_search_result_hint)
    TextView vNoSearchResult;
    /**
     * Starts as grid to match the layout manager and adapter that init installs.
     */
    private int currentArrange = GRIDE_ARRANGE;

    private TextView tvNormal;
    private TextView tvPrice;
    /**
     * Sent to the server as the filter; the header sets it to NORMAL or PRICE, and
     * updateFilterStatus styles the header from it.
     */
    private String filterType = "NORMAL";
    /**
     * Either DESC or ASC; each arrow or sort tap flips it, for example DESC becomes ASC and ASC
     * becomes DESC.
     */
    private String sortType = "DESC";
    private ImageView ivTopSort, ivBottomSort, ivArrange;
    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;
    private View categoryNameView;
    private ViewGroup mHeader;
    private LayoutInflater mInflater;
    private View sortView;
    private String channel;

    /**
     * The order matters: init must set storeId, channel and categoryId, and initScrollView must
     * attach the listeners, before the first requestProduct reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initScrollView();
        requestProduct();
    }

    /**
     * Reads the intent extras, builds the sort header and installs the grid layout; it must run
     * before any request, since both the callbacks and updateData use the adapters it creates.
     */
    private void init() {
        currentImageUrl = getIntent().getStringExtra("imageUrl");
        storeId = getIntent().getStringExtra("store_id");
        productId = getIntent().getStringExtra("productId");
        tvTitle.setText(getIntent().getStringExtra("store_name"));

        mInflater = LayoutInflater.from(mActivity);
        // Inflated without a parent so the same header view can be handed to each adapter as its
        // header.
        mHeader = (ViewGroup) mInflater.inflate(R.layout.item_haitao_new_category_header, null);
        categoryNameView = mHeader.findViewById(R.id.category_name);
        tvNormal = mHeader.findViewById(R.id.tv_normal);
        tvPrice = mHeader.findViewById(R.id.tv_price);
        ivTopSort = mHeader.findViewById(R.id.iv_top_sort);
        ivBottomSort = mHeader.findViewById(R.id.iv_bottom_sort);
        sortView = mHeader.findViewById(R.id.iv_sort_view);
        ivArrange = mHeader.findViewById(R.id.iv_arrange);
        sortView = mHeader.findViewById(R.id.iv_sort_view);

        categoryNameView.setVisibility(View.GONE);

        // Switching to default order resets to page 1, so updateData clears the old list before
        // the new results are appended.
        tvNormal.setOnClickListener(v -> {
            filterType = "NORMAL";
            resetPage();
            updateFilterStatus();

            requestProduct();
        });

        // Flips the sort direction and forces the price filter, so a sort tap while on NORMAL also
        // switches to price ordering, then reloads from page 1.
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("DESC".equals(sortType)) {
                    sortType = "ASC";
                } else {
                    sortType = "DESC";
                }

                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }

                resetPage();
                updateFilterStatus();
                requestProduct();
            }
        });

        // Selects price ordering without flipping sortType, so the direction last chosen (DESC at
        // start) stays in force.
        tvPrice.setOnClickListener(v -> {
            filterType = "PRICE";
            updateFilterStatus();
            resetPage();
            requestProduct();
        });

        // Same behaviour as the sort view: flip direction, force PRICE, restart at page 1; only
        // the order of the reset and the restyle differs, which has no effect on the request.
        ivTopSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("DESC".equals(sortType)) {
                    sortType = "ASC";
                } else {
                    sortType = "DESC";
                }

                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }

                updateFilterStatus();
                resetPage();
                requestProduct();
            }
        });

        ivBottomSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("DESC".equals(sortType)) {
                    sortType = "ASC";
                } else {
                    sortType = "DESC";
                }

                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }

                updateFilterStatus();
                resetPage();
                requestProduct();
            }
        });

        // The text label and the icon both toggle the layout, so either tap switches between grid
        // and list.
        mHeader.findViewById(R.id.tv_arrange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrangeClick();
            }
        });

        mHeader.findViewById(R.id.iv_arrange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrangeClick();
            }
        });

        // Both adapters get the same header view and the same baseEntity, and only one adapter is
        // attached at a time, so the header and the data follow the user across layout switches.
        adapterGride = new HaiTaoTaoBaoHomeProductGridAdapter(mActivity);
        adapterLine = new HaiTaoTaoBaoHomeProductLineAdapter(mActivity);
        adapterGride.addHeaderView(mHeader);

        adapterLine.addHeaderView(mHeader);

        adapterGride.setHasHeader(true);

        adapterLine.setHasHeader(true);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        // Two vertical columns; the grid adapter is the one that starts attached.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Keeps up to 40 off-screen item views cached so scrolling back does not rebind them.
        rvProduct.setItemViewCacheSize(40);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(staggeredGridLayoutManager);
        rvProduct.setAdapter(adapterGride);

        // channel and categoryId are read here, at the end of init, and are first used by the
        // requestProduct call that onCreate makes afterwards.
        channel = getIntent().getStringExtra("buy_channel");
        categoryId = getIntent().getStringExtra("categoryId");
    }

    /**
     * Pull-to-refresh is turned off, so the refresh listener only runs if something re-enables it;
     * paging is driven by load-more.
     */
    private void initScrollView() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestProduct();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested; if that request fails, failure lowers page again, so
                // a retry asks for the same page.
                page++;
                requestProduct();
            }
        });
    }

    /**
     * Sends the current page, filter and sort to the server and routes the parsed list to the
     * channel-specific update method. Load-more is re-enabled on every call because a TAOBAO
     * response turns it off.
     */
    private void requestProduct() {
        smartRefreshLayout.setEnableLoadMore(true);
        // The chosen filterType and sortType go into the request with page, limit, categoryId,
        // channel and storeId.
        RequestUtils.getHaiTaoProductList2(String.valueOf(page), categoryId, channel, filterType, "", String.valueOf(limit), sortType, true, storeId, new HttpCallBack<String>() {
            @Override
            public void success(String response, String message) {
                // Both spinners are stopped first, so even an empty response leaves the layout
                // idle.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // An empty body returns before updateData, so on page 1 the previous results stay
                // on screen.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Runs before the list is read, so on page 1 the old items are cleared and the
                    // new page replaces them instead of being appended.
                    updateData();
                    if ("TAOBAO".equals(channel)) {
                        // For TAOBAO, load-more is switched off after each response, so only the
                        // page just fetched is shown until a header tap calls requestProduct
                        // again.
                        smartRefreshLayout.setEnableLoadMore(false);
                        // The "list" field holds a JSON array; optString yields an empty string if
                        // it is absent, and the result is passed on as is, including null.
                        List<TaoBaoProductEntity> data = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoProductEntity.class);
                        Log.d(TAG, "success: " + (data == null ? "null" : data.size()));
                        updateTaoBaoListFormUrlSearch(data);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> data = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(data);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d(TAG, "success: " + response);
            }

            @Override
            public void failure(String code, String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the increment from load-more: for example page 3 fails and page goes back
                // to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                showToast(message);
            }
        });
    }

    /**
     * Appends a TAOBAO page and pushes the shared entity to both adapters in search mode. It shows
     * the no-result view when data is null, or when both the new page and the existing list are
     * empty; an empty later page with earlier items appends nothing and keeps the list.
     */
    private void updateTaoBaoListFormUrlSearch(List<TaoBaoProductEntity> data) {
        if (null == baseEntity) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (data == null || (data.size() == 0 && baseEntity.getTaoBaoProductEntity().size() == 0)) {
            handleSearchResultNotFound();
            return;
        }
        baseEntity.getTaoBaoProductEntity().addAll(data);

        if (adapterGride != null) {
            adapterGride.setSearch(true);
            adapterGride.setType("TAOBAO");
            adapterGride.setBaseEntity(baseEntity);
            adapterGride.notifyDataSetChanged();
        }
        if (adapterLine != null) {
            adapterLine.setSearch(true);
            adapterLine.setType("TAOBAO");
            adapterLine.setBaseEntity(baseEntity);
            adapterLine.notifyDataSetChanged();
        }
    }
    /**
     * Replaces the product area with the no-result hint by hiding the whole refresh layout.
     */
    private void handleSearchResultNotFound() {
        vNoSearchResult.setText(getString(R.string.haitao_search_no_search_result_hint));
        layoutNoSearchResult.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Runs only for page 1: it empties just the current channel's list in baseEntity, leaving the
     * other channel's list as it was, and notifies both adapters so the cleared state is drawn at
     * once.
     */
    private void updateData() {
        if (page == 1) {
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
            adapterGride.setBaseEntity(baseEntity);
            adapterGride.notifyDataSetChanged();
            adapterLine.setBaseEntity(baseEntity);
            adapterLine.notifyDataSetChanged();
        }
    }

    /**
     * Appends TAOBAO items like updateTaoBaoListFormUrlSearch but without the null or empty check
     * and without turning on search mode in the adapters.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> data) {
        if (null == baseEntity) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getTaoBaoProductEntity().addAll(data);

        if (adapterGride != null) {
            adapterGride.setType("TAOBAO");
            adapterGride.setBaseEntity(baseEntity);
            adapterGride.notifyDataSetChanged();
        }
        if (adapterLine != null) {
            adapterLine.setType("TAOBAO");
            adapterLine.setBaseEntity(baseEntity);
            adapterLine.notifyDataSetChanged();
        }
    }

    /**
     * Appends an ALIBABA page to the shared entity and tells both adapters to render the ALIBABA
     * list. There is no empty-result view on this path, so an empty first page leaves a list with
     * only the header.
     */
    private void updateAlibabaList(List<AlibabaProductEntity> data) {
        if (null == baseEntity) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getAlibabaProductEntities().addAll(data);

        if (adapterGride != null) {
            adapterGride.setType("ALIBABA");
            adapterGride.setBaseEntity(baseEntity);
            adapterGride.notifyDataSetChanged();
        }
        if (adapterLine != null) {
            adapterLine.setType("ALIBABA");
            adapterLine.setBaseEntity(baseEntity);
            adapterLine.notifyDataSetChanged();
        }
    }

    @Event(R.id.btn_left)
    private void btnLeftClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the search screen that matches the current channel; for any other channel the tap does
     * nothing.
     */
    @Event(R.id.btn_right)
    private void searchClick(View view) {
        if (channel.equals("TAOBAO")) {
            NavigationHelper.getInstance().startTaoBaoImgSearchActivity();
        } else if (channel.equals("ALIBABA")) {
            NavigationHelper.getInstance().startAlibabaSearchActivity();
        }
    }

    @Event(R.id.btn_customer_service)
    private void startCustomer(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    /**
     * Shares the home link. If the link has not been loaded yet, it fetches the config first,
     * stores both share links in Constant for later taps, and then opens the share screen with a
     * fixed title.
     */
    @Event(R.id.btn_share)
    private void share(View view) {
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String response, String message) {
                    try {
                        // If the response has no "data" object, jsonObject is null and nothing is
                        // shared.
                        JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                        if (jsonObject == null) {
                            return;
                        }
                        // Caching both links means later taps take the else branch and skip the
                        // network call.
                        Constant.HAITAO_HOME_SHARE_URL = jsonObject.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = jsonObject.optString("h5WebProductUrl");
                        Share share = new Share();
                        share.setTitle("SmileShop");
                        share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
                        NavigationHelper.getInstance().startHaiTaoShareActivity(share);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // The link is already known, so the share screen opens at once, with a title chosen by
            // the app language.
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

    /**
     * Flips currentArrange, then swaps both the layout manager and the adapter. Since the two
     * adapters share baseEntity and the header, the loaded items and the sort state show up
     * unchanged in the other layout.
     */
    private void arrangeClick() {
        if (currentArrange == GRIDE_ARRANGE) { // gride
            currentArrange = LINE_ARRANGE;
        } else if (currentArrange == LINE_ARRANGE) { // linear
            currentArrange = GRIDE_ARRANGE;
        }

        switch (currentArrange) {
            case GRIDE_ARRANGE:
                // The icon shows the layout the next tap will switch to: a line icon while in grid
                // mode, a grid icon while in list mode.
                ivArrange.setImageResource(R.drawable.icon_line);
                rvProduct.setLayoutManager(staggeredGridLayoutManager);
                rvProduct.setAdapter(adapterGride);
                break;
            case LINE_ARRANGE:
                ivArrange.setImageResource(R.drawable.icon_gride);
                rvProduct.setLayoutManager(linearLayoutManager);
                rvProduct.setAdapter(adapterLine);
                break;
        }
    }

    /**
     * Called before each filter or sort request so updateData treats the response as page 1 and
     * clears the old list.
     */
    private void resetPage() {
        page = 1;
    }

    /**
     * Draws the header from filterType and sortType: the arrow for the current direction turns
     * orange and the other grey, so DESC lights the bottom arrow and ASC the top one. The selected
     * tab is drawn orange and bold, the other in the normal colour and regular weight.
     */
    private void updateFilterStatus() {
        if ("DESC".equals(sortType)) {
            ivBottomSort.setImageResource(R.drawable.icon_bottom_sort_orange);
            ivTopSort.setImageResource(R.drawable.icon_top_sort_gray);
        } else {
            ivBottomSort.setImageResource(R.drawable.arrow_bottom_gray);
            ivTopSort.setImageResource(R.drawable.icon_top_sort_orange);
        }
        switch (filterType) {
            case "NORMAL":
                tvNormal.setTextColor(getResources().getColor(R.color.color_EE4D2D));
                tvPrice.setTextColor(getResources().getColor(R.color.color_new_normal_color));

                // Building the typeface from the view's current one keeps its family and changes
                // only the weight; invalidate redraws the label at once.
                tvNormal.setTypeface(Typeface.create(tvNormal.getTypeface(), Typeface.BOLD), Typeface.BOLD);
                tvNormal.invalidate();
                tvPrice.setTypeface(Typeface.create(tvPrice.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                tvPrice.invalidate();
                break;
            case "PRICE":
                tvNormal.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_EE4D2D));

                tvPrice.setTypeface(Typeface.create(tvPrice.getTypeface(), Typeface.BOLD), Typeface.BOLD);
                tvPrice.invalidate();
                tvNormal.setTypeface(Typeface.create(tvNormal.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                tvNormal.invalidate();
                break;
            // Draws both tabs in the normal colour and leaves their weight as it was.
            case "SOLD":
                tvNormal.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                break;
        }
    }
}
