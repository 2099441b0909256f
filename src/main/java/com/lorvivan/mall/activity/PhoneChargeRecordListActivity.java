/*
 * Shows the user's phone recharge orders as a paged list and returns the tapped order to the
 * calling screen. Pull-to-refresh and load-more adjust the shared page counter and then call
 * initKey. initKey requests that page and either builds the list adapter on the first successful
 * response or replaces or extends the shared orderV2Listd that the adapter displays. Tapping an
 * order serialises it to JSON, sets it as the result and closes the screen. A separate
 * product-detail flow opens a SKU selection dialog and adds the chosen SKU to the cart.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.dialog.AlibabaSelectCategoryDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaSkuInfo;
import com.lorvivan.mall.adapter.PhoneChargeRecordAdapter;
import com.lorvivan.mall.adapter.PhoneChargeRecordAdapterInlist;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.smile.lorn.util.TipsToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_phone_charge_record)
public class PhoneChargeRecordListActivity extends BusinessBaseActivity {

    @ViewInject(R.id.rv_product)
    private RecyclerView rvProductList;

    private PhoneChargeRecordAdapter groupAdapter;

    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;

    /**
     * Zero-based page index sent as the first request parameter. Load-more increments it before
     * requesting, and a failed request steps it back: on page 2, load-more makes it 3, and a
     * failure returns it to 2 so the next load-more asks for page 3 again.
     */
    private int page = 0;
    /**
     * Rows per page, sent as the string "10".
     */
    private static final int ROW_SIZE = 10;

    /**
     * Stays null until the first successful response; that null check is what picks between
     * building the list and updating it.
     */
    PhoneChargeRecordAdapterInlist phoneChargeRecordAdapter;

    /**
     * Backing list handed to the adapter; page 0 replaces its contents, later pages append to it.
     */
    private List<OrderV2> orderV2Listd = new ArrayList<>();

    @Event(R.id.returnText)
    private void backClick(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.mine_recharge_text));
        // Runs before the first request and attaches groupAdapter, which holds null here; the
        // recharge adapter takes its place on the first successful response.
        initData();
        // Initial load of page 0, with a consumer that does nothing.
        initKey(b -> {
        });
        initView();
        initScrollView();
    }

    private void initKey(Consumer<String> consumer) {
        // Stops any running refresh or load-more animation before the request is sent; the check
        // guards against the layout not having been injected.
        if(smartRefreshLayout != null){
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }

        RequestUtils.getPhoneChargeRecord(String.valueOf(page), ""+ROW_SIZE, new HttpCallBack<List<OrderV2>>() {
            @Override
            public void success(List<OrderV2> orderV2List, String msg) {
                // A null list leaves the displayed rows as they were.
                if(null != orderV2List){
                    // First success: copy the rows into the backing list, create the adapter with
                    // its click handler, then install a layout manager and the adapter.
                    if(phoneChargeRecordAdapter == null){
                        orderV2Listd.clear();
                        orderV2Listd.addAll(orderV2List);
                        phoneChargeRecordAdapter = new PhoneChargeRecordAdapterInlist(orderV2Listd, new PhoneChargeRecordAdapterInlist.OnRechargeClickListener() {
                            @Override
                            public void onCLick(OrderV2 orderV2) {
                                Intent intent = new Intent();
                                // The caller reads the selected order back as JSON under
                                // "order_info".
                                intent.putExtra("order_info", GsonUtil.toJson(orderV2));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });

                        rvProductList.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvProductList.setAdapter(phoneChargeRecordAdapter);
                    }else{
                        // Page 0 means a refresh, so earlier rows are dropped. On a later page
                        // they are kept: 10 rows followed by page 1 with 10 rows gives 20 items.
                        if(page == 0){
                            orderV2Listd.clear();
                        }
                        orderV2Listd.addAll(orderV2List);

                        // The adapter is given the same backing list and then told to redraw every
                        // row.
                        phoneChargeRecordAdapter.setNewData(orderV2Listd);
                        phoneChargeRecordAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public boolean failure(int errorCode, String message) {
                // Rolls back the increment made by load-more so the failed page is retried next
                // time; page 0 is never taken below 0.
                if (page > 0) {
                    page--;
                }
                // Default failure handling runs after the rollback, and its return value is passed
                // on.
                return super.failure(errorCode, message);
            }
        });
    }

    private void initScrollView() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 0 makes initKey replace the list instead of appending to it.
            page = 0;
            initKey(b -> refreshLayout.finishRefresh());
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advances to the next page before requesting it; the failure handler undoes this
            // step.
            page++;
            initKey(b -> refreshLayout.finishLoadMore());
        });
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        rvProductList.setAdapter(groupAdapter);
    }



    /**
     * Fetches product details for productId using the fixed "ALIBABA" and "ONLINE" parameters,
     * then shows a SKU picker whose add-to-cart choice is sent straight to the cart API.
     */
    private void onCartClick(String productId) {
        RequestUtils.getHaiTaoAlibabaProductDetail("ALIBABA",
                productId, true,"ONLINE",
                new HttpCallBack<HaiTaoAlibabaProductDetailEntity>() {
            @Override
            public void success(final HaiTaoAlibabaProductDetailEntity alibabaProductDetailEntity, String msg) {
                if (alibabaProductDetailEntity != null) {
                    final AlibabaSelectCategoryDialog alibabaSelectCategoryDialog = new AlibabaSelectCategoryDialog(mActivity, alibabaProductDetailEntity, R.style.dialog_custom, 1, new AlibabaSelectCategoryDialog.OnSkuChange() {
                        @Override
                        public void onSkuChange(String SkuId) {

                        }

                        @Override
                        public void priceChange(String priceString) {

                        }
                    });


                    alibabaSelectCategoryDialog.setMenuListener(new AlibabaSelectCategoryDialog.MenuListener() {

                        @Override
                        public void addCart(final HaiTaoAlibabaSkuInfo skuInfo, int count) {
                            // Count is sent as a string, together with the offer id from the
                            // fetched details and the chosen SKU id.
                            RequestUtils.haitaoAddCart("ALIBABA",
                                    String.valueOf(count), alibabaProductDetailEntity.getOfferId(), skuInfo.getSkuId(),
                                    new HttpCallBack<String>() {
                                        @Override
                                        public void failure(String result, String msg) {
                                            showToast(msg);
                                        }
                                        @Override
                                        public void success(String data, String msg) {
                                            String message = getString(R.string.haitao_add_cart_success);
                                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, message, Toast.LENGTH_SHORT).show();
                                            // Broadcasts so that screens showing the cart count
                                            // can reload it.
                                            EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                                        }
                                    });
                            // Dismissed right after the request is sent, without waiting for its
                            // result.
                            alibabaSelectCategoryDialog.dismiss();
                        }

                        @Override
                        public void buyNow(String skuId, String count) {
                        }
                    });
                    alibabaSelectCategoryDialog.setType(1);
                    alibabaSelectCategoryDialog.show();
                }
            }

            @Override
            public void failure(String result, String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void deleteHistory() {
    }
}
