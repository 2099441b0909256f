/*
 * Lists one category's products from the paged product request, filling the entity the grid
 * adapter was given. A refresh resets beginPage to 1 and a load-more increments it before
 * requestData runs. A success on page 1 clears both product lists first. A failure steps beginPage
 * back, so the next load asks for the same page again.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoHomeProductAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The products of one overseas sub-category (extras "channel" TAOBAO or ALIBABA, "categoryId",
 * "title"), in the two-column grid of the overseas home page, 20 a page.
 */
@ContentView(R.layout.activity_haitao_category_detail)
public class CategoryDetailActivity extends BusinessBaseActivity {

    private static final String PAGE_LIMIT = "20";

    @ViewInject(R.id.refresh_layout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;

    private String channel;
    private String categoryId;
    /**
     * 1-based page number sent with each request.
     */
    private int beginPage = 1;
    /**
     * Holds both product lists, but only the one matching channel is filled; the lists are changed
     * in place on the entity given to the adapter, then notifyDataSetChanged redraws.
     */
    private final HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    private HaiTaoHomeProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = getIntent().getStringExtra("channel");
        categoryId = getIntent().getStringExtra("categoryId");
        String title = getIntent().getStringExtra("title");
        enableTitleDelegate();
        getTitleDelegate().setTitle(TextUtils.isEmpty(title) ? "" : title);

        adapter = new HaiTaoHomeProductAdapter(this);
        adapter.setType(channel);
        adapter.setBaseEntity(baseEntity);
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        rvProduct.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            beginPage = 1;
            requestData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            beginPage++;
            requestData();
        });
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.getHaiTaoProductList(String.valueOf(beginPage), categoryId, channel, "", "", PAGE_LIMIT, "DESC", false, new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Both lists are cleared so a refresh replaces the grid instead of adding to it.
                if (beginPage == 1) {
                    baseEntity.getTaoBaoProductEntity().clear();
                    baseEntity.getAlibabaProductEntities().clear();
                }
                try {
                    String list = new JSONObject(result).optString("list");
                    // Any channel other than "ALIBABA", null included, is parsed as
                    // TaoBaoProductEntity.
                    if ("ALIBABA".equals(channel)) {
                        baseEntity.getAlibabaProductEntities().addAll(GsonUtil.fromJsonToList(list, AlibabaProductEntity.class));
                    } else {
                        baseEntity.getTaoBaoProductEntity().addAll(GsonUtil.fromJsonToList(list, TaoBaoProductEntity.class));
                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                boolean empty = baseEntity.getTaoBaoProductEntity().isEmpty() && baseEntity.getAlibabaProductEntities().isEmpty();
                tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // E.g. a failed load of page 3 sets beginPage back to 2, so the next load-more
                // asks for 3 again; page 1 is never lowered.
                if (beginPage > 1) {
                    beginPage--;
                }
                showToast(msg);
            }
        });
    }
}
