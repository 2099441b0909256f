/*
 * Shows the user's saved TAOBAO favourites as a paged list with pull-to-refresh and load-more, and
 * lets each row be deleted or added to the cart. initKey is the single loader: it fetches one page
 * of ROW_SIZE rows for the current page field, replaces or extends favoriteProductEntityList,
 * toggles the empty view and refreshes the adapter, then calls its callback so the refresh layout
 * can stop its spinner. Refresh, load-more and a successful delete each change page and then call
 * initKey. The cart action fetches product detail, opens a SKU selection dialog and posts an
 * add-to-cart request whose success broadcasts a cart-count refresh event.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoFavProductAdapter;
import com.lorvivan.mall.activity.overseaTaobao.dialog.TaoBaoBuySelectCategoryDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.FavoriteProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoTaoBaoProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoSkusDTO;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.smile.lorn.util.TipsToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_haitao_collect)
public class HaiTaoTaoBaoCollectActivity extends BusinessBaseActivity {

    /**
     * Number of rows requested in every initKey call.
     */
    private static final int ROW_SIZE = 10;

    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.rv_product)
    private RecyclerView rvProductList;

    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;

    private HaiTaoFavProductAdapter groupAdapter;

    /**
     * 1-based page number shared by refresh, load-more, delete and the failure rollback; initKey
     * reads it when the request is built and again when the response arrives.
     */
    private int page = 1;

    private ArrayList<String> searchHistoryList = new ArrayList<>();

    /**
     * Holds every row loaded so far across pages; the adapter is built with this list and receives
     * it again on each successful load.
     */
    private List<FavoriteProductEntity> favoriteProductEntityList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.haitao_collect_title));
        // initData must run before the first initKey, because the load's success handler uses
        // groupAdapter, which initData creates.
        initData();
        initKey(s -> {

        });
        initView();
        initScrollView();
    }

    private void initKey(Consumer<String> callback) {

        com.lorvivan.mall.http.RequestUtils.getMyFavoriteList("TAOBAO", "", page, ROW_SIZE, new HttpCallBack<List<FavoriteProductEntity>>() {
            @Override
            public void success(List<FavoriteProductEntity> response, String info) {
                if (response != null) {
                    // Page 1 means a fresh load (first open, refresh or after a delete), so old
                    // rows are dropped; later pages append, e.g. 10 rows plus a second page of 10
                    // gives 20.
                    if (1 == page) {
                        favoriteProductEntityList.clear();
                    }

                    favoriteProductEntityList.addAll(response);

                    // The empty text is shown only when the first page comes back with no rows; an
                    // empty later page leaves the existing list visible.
                    if (page == 1 && favoriteProductEntityList.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        rvProductList.setVisibility(View.GONE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        rvProductList.setVisibility(View.VISIBLE);
                    }

                    groupAdapter.setNewData(favoriteProductEntityList);
                    groupAdapter.notifyDataSetChanged();
                }
                // Called even when response is null, so a refresh or load-more spinner still
                // finishes.
                callback.accept("success");
            }

            @Override
            public void failure(String code, String info) {
                showToast(info);
                callback.accept("failure");
            }

            @Override
            public boolean failure(int errorCode, String message) {
                // Undoes the increment made by load-more so page matches the rows actually loaded;
                // page is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                return super.failure(errorCode, message);
            }
        });
    }

    private void initScrollView() {
        /*
         * 刷新监听 **/
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initKey(s -> {
                refreshLayout.finishRefresh();
            });

        });
        /*
         * 加载监听 **/
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request and lowered again on failure, so the next
            // load-more asks for the page that failed.
            page++;
            initKey(s -> {
                refreshLayout.finishLoadMore();
            });
        });
    }

    @Override
    protected void initData() {
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new HaiTaoFavProductAdapter(favoriteProductEntityList, "TAOBAO", new HaiTaoFavProductAdapter.OnClickListener() {
            @Override
            public void onDelete(String productId) {
                // The favourite key is the product id joined to the source, e.g. product 123
                // becomes 123-TAOBAO.
                com.lorvivan.mall.http.RequestUtils.deleteMyFavorite(false, Collections.singleton(productId + "-" + "TAOBAO"), new HttpCallBack<Map>() {
                    @Override
                    public void success(Map response, String info) {

                        // After a delete the list is reloaded from page 1, so rows from later
                        // pages are dropped until load-more fetches them again.
                        page = 1;
                        initKey(s -> {

                        });
                    }
                });
            }

            @Override
            public void onCartClick(FavoriteProductEntity entity) {
                HaiTaoTaoBaoCollectActivity.this.onCartClick(entity);
            }

        });
        rvProductList.setAdapter(groupAdapter);
    }

    private void onCartClick(FavoriteProductEntity entity) {

        // Detail is fetched first because the SKU dialog is built from it and the add-to-cart call
        // needs its item id.
        com.lorvivan.mall.http.RequestUtils.getHaiTaoTaoBaoProductDetail("TAOBAO", entity.getProductId(), entity.isSearch(), entity.getProductType(), new HttpCallBack<HaiTaoTaoBaoProductDetailEntity>() {
            @Override
            public void success(HaiTaoTaoBaoProductDetailEntity response, String info) {
                if (response != null) {
                    TaoBaoBuySelectCategoryDialog selectCategoryDialog = new TaoBaoBuySelectCategoryDialog(mActivity, response, R.style.dialog_custom, 1, new TaoBaoBuySelectCategoryDialog.OnSkuChange() {
                        @Override
                        public void onSkuChange(String skuId) {

                        }

                        @Override
                        public void priceChange(String price) {

                        }
                    });

                    selectCategoryDialog.setMenuListener(new TaoBaoBuySelectCategoryDialog.MenuListener() {
                        @Override
                        public void addCart(HaiTaoTaoBaoSkusDTO skusDTO, int quantity) {
                            // response here is the outer product detail; the inner success
                            // parameter of the same name shadows it only inside that callback.
                            // Quantity is sent as a string.
                            RequestUtils.haitaoAddCart("TAOBAO", String.valueOf(quantity), response.getItem_id(), skusDTO.getSku_id(), new HttpCallBack<String>() {
                                @Override
                                public void success(String response, String info) {
                                    String tip = getString(R.string.haitao_add_cart_success);
                                    TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, tip, Toast.LENGTH_SHORT)
                                            .show();
                                    // HaiTaoTaoBaoHomeActivity handles this event type by
                                    // requesting its cart count badge again.
                                    EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                                }

                                @Override
                                public void failure(String code, String info) {
                                    showToast(info);
                                }
                            });
                            // The dialog is closed as soon as the request is sent, without waiting
                            // for its result.
                            selectCategoryDialog.setType(1);
                            selectCategoryDialog.dismiss();
                        }

                        @Override
                        public void buyNow(String buyAmount, String skuId) {

                        }
                    });
                    selectCategoryDialog.setType(1);
                    selectCategoryDialog.show();
                }
            }

            @Override
            public void failure(String code, String info) {
                showToast(info);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Event(R.id.iv_back)
    private void backClick(View view) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void deleteHistory() {
    }


}
