/*
 * Runs an image-based product search for the image URL, channel and category taken from the
 * intent, and shows the matches in a two-column staggered grid. requestProduct sends the current
 * page with a limit of 20. On success the response is parsed by channel: TaoBao results come from
 * "taobaoList" and Alibaba results from "list". The results are appended to a shared
 * HaiTaoProductListBaseEntity that the adapter renders. On page 1, updateData first clears the
 * channel's product list in that entity, while later load-more pages append to it. An empty TaoBao
 * result with no products already held hides the grid and shows a no-result message.
 * Pull-to-refresh is disabled, so paging only moves forward through load-more.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductGridAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoImageSearchEntityV2;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_haitao_find_same)
public class HaiTaoFindSameActivity extends BusinessBaseActivity {

    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.layout_no_search_result)
    View layoutNoSearchResult;
    @ViewInject(R.id.tv_no_search_result_hint)
    TextView vNoSearchResult;
    private HaiTaoTaoBaoHomeProductGridAdapter adapter;
    private String channel;
    /**
     * 1-based page number, sent as a string. Load-more advances it, and a failed request on a
     * later page steps it back, never below 1.
     */
    private int page = 1;
    /**
     * Page size sent unchanged with every request.
     */
    private int limit = 20;
    private String categoryId = "";
    private String productId = "";
    /**
     * Accumulates results across pages and is handed to the adapter after each change. It is the
     * one place both channels' results live.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        init();
        initScrollView();
        requestProduct();
    }


    private void init() {
        // Without this extra, requestProduct returns before sending anything, so the grid stays
        // empty and no message is shown.
        currentImageUrl = getIntent().getStringExtra("imageUrl");
        productId = getIntent().getStringExtra("productId");
        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(mActivity);
        adapter.setHasHeader(false);
        // Two columns stacked vertically; items of different heights fill the columns
        // independently.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Keeps up to 40 off-screen item views so they are not rebound when scrolled back into
        // view.
        rvProduct.setItemViewCacheSize(40);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setAdapter(adapter);

        // Read here because requestProduct, which runs after init in onCreate, sends the channel
        // and branches on it.
        channel = getIntent().getStringExtra("buy_channel");
        categoryId = getIntent().getStringExtra("categoryId");
        enableTitleDelegate();

    }

    private void initScrollView() {
        // Turns off the pull gesture, so a pull does not trigger the refresh listener below.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestProduct();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request and restored on failure.
                page = page + 1;
                requestProduct();
            }
        });
    }

    private String currentImageUrl = "";

    private void requestProduct() {
        // Load-more is re-enabled before every request, and a TaoBao success turns it off again,
        // so TaoBao results never go past one page.
        smartRefreshLayout.setEnableLoadMore(true);
        // With no image URL there is nothing to search. Load-more stays enabled, but no request is
        // sent and the indicators are not finished here.
        if (TextUtils.isEmpty(currentImageUrl)) {
            return;
        }
        // Page and limit go as strings; for example, the second load-more sends page "3" with
        // limit "20".
        RequestUtils.haitaoGetProductListByPic(String.valueOf(page),
                categoryId,
                channel,
                "",
                "",
                currentImageUrl,
                String.valueOf(limit),
                "", false, new HttpCallBack<String>() {
                    @Override
                    public void success(String s, String msg) {
                        // Both indicators are finished on every response, since the same callback
                        // serves the first load and load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // An empty body stops here before updateData, so neither the list nor the
                        // grid changes.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Runs before the new items are added, so page 1 starts from an
                            // emptied list and later pages keep earlier results.
                            updateData();
                            if ("TAOBAO".equals(channel)) {
                                smartRefreshLayout.setEnableLoadMore(false);//TODO淘宝图片搜索暂时不加载更多
                                List<HaiTaoTaoBaoImageSearchEntityV2> list = GsonUtil.fromJsonToList(jsonObject.optString("taobaoList"), HaiTaoTaoBaoImageSearchEntityV2.class);
                                Log.d(TAG, "success: " + (list == null ? 0 : list.size()));
                                updateTaoBaoListFormUrlSearch(list);
                            } else if ("ALIBABA".equals(channel)) {
                                List<AlibabaProductEntity> list = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                                updateAlibabaList(list);
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        Log.d(TAG, "success: " + s);


                    }

                    @Override
                    public void failure(String s, String msg) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A failed first request leaves page at 1, so the next attempt asks for
                        // page 1 again.
                        if (page > 1) {
                            page--;
                        }
                        showToast(msg);
                    }
                });
    }

    private void updateTaoBaoListFormUrlSearch(List<HaiTaoTaoBaoImageSearchEntityV2> list) {
        // Rebuilt only if null; the field is already initialised where it is declared.
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (list != null) {
            // The not-found view appears only when this response is empty and the shared entity
            // holds no TaoBao products.
            if (list.size() == 0 && baseEntity.getTaoBaoProductEntity().size() == 0) {
                handleSearchResultNotFound();
                return;
            }
            baseEntity.getTaoBaoImageSearchEntities().addAll(list);
            if (adapter != null) {
                // Marks the adapter as showing search results and selects its TaoBao image-search
                // layout type before redrawing.
                adapter.setSearch(true);
                adapter.setType("TAOBAO_IMG");
                adapter.setBaseEntity(baseEntity);
                adapter.notifyDataSetChanged();

            }
        } else {
            handleSearchResultNotFound();
        }
    }

    /**
     * Swaps the grid for the message; nothing in this class makes the grid visible again
     * afterwards.
     */
    private void handleSearchResultNotFound() {
        vNoSearchResult.setText(getString(R.string.haitao_search_no_search_result_hint));
        layoutNoSearchResult.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }


    private void updateData() {
        // Only the first page resets. The switch matches the channel literally, so any other value
        // clears nothing, but the adapter is still refreshed.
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
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends TaoBao products to the shared entity and redraws the grid with the "TAOBAO" layout
     * type.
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
     * Appends a page of Alibaba products to the shared entity and redraws the whole grid with the
     * "ALIBABA" layout type.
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

}
