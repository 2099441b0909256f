/*
 * Shows the user's favourites for one channel and lets the user remove them or put one in the
 * cart. loadPage fetches page `page` into the shared favorites list. Refresh and delete set page
 * to 1 first, while load-more increments it, and the callback passed to loadPage ends the refresh
 * or load-more animation. Adding to the cart fetches the product detail and opens a SKU dialog. It
 * then sends the chosen SKU and count and posts an event so the home page reloads its cart badge.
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
import com.lorvivan.mall.activity.overseaTaobao.dialog.AlibabaSelectCategoryDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.FavoriteProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaSkuInfo;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The user's ALIBABA favourites, as HaiTaoTaoBaoCollectActivity lists the TAOBAO ones: pages of
 * ROW_SIZE (pull to refresh from page 1, load more appends), swipe to delete, and add to cart
 * through the Alibaba SKU dialog.
 */
@ContentView(R.layout.activity_alibaba_collect)
public class HaiTaoAlibabaCollectActivity extends BusinessBaseActivity {

    /**
     * Number of favourites asked for per page.
     */
    private static final int ROW_SIZE = 10;
    private static final String CHANNEL = "ALIBABA";

    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;
    @ViewInject(R.id.rv_product)
    private RecyclerView rvProductList;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;

    private HaiTaoFavProductAdapter adapter;
    private int page = 1;
    /**
     * The one list the adapter is built on and handed again after each load; loadPage changes it
     * in place.
     */
    private final List<FavoriteProductEntity> favorites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.haitao_collect_title));
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HaiTaoFavProductAdapter(favorites, CHANNEL, new HaiTaoFavProductAdapter.OnClickListener() {
            @Override
            public void onDelete(String productId) {
                // A favourite is deleted by a key made of product id, a dash and the channel, e.g.
                // "123-ALIBABA".
                RequestUtils.deleteMyFavorite(false, Collections.singleton(productId + "-" + CHANNEL), new HttpCallBack<Map>() {
                    @Override
                    public void success(Map response, String info) {
                        // The list is reloaded from page 1, so favourites from later pages that
                        // were on screen are dropped until the user loads more again.
                        page = 1;
                        // No refresh animation is running on this path, so no done callback is
                        // passed.
                        loadPage(null);
                    }
                });
            }

            @Override
            public void onCartClick(FavoriteProductEntity entity) {
                addCart(entity);
            }
        });
        rvProductList.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadPage(refreshLayout::finishRefresh);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; a failed load steps it back in loadPage.
            page++;
            loadPage(refreshLayout::finishLoadMore);
        });
        loadPage(null);
    }

    /**
     * Loads page `page`: page 1 replaces the list, later pages are appended; done runs after
     * either answer.
     */
    private void loadPage(Runnable done) {
        RequestUtils.getMyFavoriteList(CHANNEL, "", page, ROW_SIZE, new HttpCallBack<List<FavoriteProductEntity>>() {
            @Override
            public void success(List<FavoriteProductEntity> response, String info) {
                if (page == 1) {
                    favorites.clear();
                }
                if (response != null) {
                    favorites.addAll(response);
                }
                // The list and the empty text swap visibility, so exactly one of them shows.
                tvEmpty.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
                rvProductList.setVisibility(favorites.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.setNewData(favorites);
                adapter.notifyDataSetChanged();
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void failure(String code, String info) {
                showToast(info);
                // E.g. a failed page 3 returns page to 2, so the next load-more retries 3.
                if (page > 1) {
                    page--;
                }
                // done runs on failure as well, so the indicator stops whichever answer comes.
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    private void addCart(FavoriteProductEntity entity) {
        RequestUtils.getHaiTaoAlibabaProductDetail(CHANNEL, entity.getProductId(), entity.isSearch(), entity.getProductType(),
                new HttpCallBack<HaiTaoAlibabaProductDetailEntity>() {
                    @Override
                    public void success(HaiTaoAlibabaProductDetailEntity detail, String msg) {
                        // Without a detail no dialog opens and nothing is shown to the user.
                        if (detail == null) {
                            return;
                        }
                        // The SKU and price change hooks are left empty here; only the dialog's
                        // add-cart choice is acted on.
                        AlibabaSelectCategoryDialog dialog = new AlibabaSelectCategoryDialog(mActivity, detail, R.style.dialog_custom, 1,
                                new AlibabaSelectCategoryDialog.OnSkuChange() {
                                    @Override
                                    public void onSkuChange(String skuId) {
                                    }

                                    @Override
                                    public void priceChange(String price) {
                                    }
                                });
                        dialog.setMenuListener(new AlibabaSelectCategoryDialog.MenuListener() {
                            @Override
                            public void addCart(HaiTaoAlibabaSkuInfo skuInfo, int count) {
                                // The count chosen in the dialog is sent as text, with the
                                // detail's offer id and the chosen SKU id.
                                RequestUtils.haitaoAddCart(CHANNEL, String.valueOf(count), detail.getOfferId(), skuInfo.getSkuId(), new HttpCallBack<String>() {
                                    @Override
                                    public void success(String data, String info) {
                                        TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds,
                                                getString(R.string.haitao_add_cart_success), Toast.LENGTH_SHORT).show();
                                        // HaiTaoAlibabaHomeActivity answers this event by
                                        // reloading its cart badge count.
                                        EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                                    }

                                    @Override
                                    public void failure(String code, String info) {
                                        showToast(info);
                                    }
                                });
                                // The dialog closes as soon as the request is sent, before its
                                // answer arrives.
                                dialog.dismiss();
                            }

                            @Override
                            public void buyNow(String skuId, String count) {
                            }
                        });
                        dialog.setType(1);
                        dialog.show();
                    }

                    @Override
                    public void failure(String code, String info) {
                        showToast(info);
                    }
                });
    }
}
