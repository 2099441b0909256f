/*
 * Shows a prepaid card's transaction history and top-up history in two switchable tabs, for a
 * Mastercard or a Visa card chosen by an intent extra. Transaction pages are fetched by item
 * offset range through RequestUtils and gathered in infos. They are then rebuilt into finalInfos
 * with a date header row before each new day, and that list feeds the adapter for the card kind.
 * Top-up history is fetched whole each time its tab is selected or pulled, then grouped the same
 * way into finalInfosRecharge. Pull-to-refresh resets the offset to 1, while load-more advances it
 * by the size of the last response.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidMasterCardTransactionDetailsAdapter;
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidVisaCardRechargeDetailsAdapter;
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidVisaCardTransactionDetailsAdapter;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardTransactionEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 预付卡交易明细和充值明细列表 visa 和 master
 */
@ContentView(R.layout.activity_prepaid_master_card_transaction_list)
public class PrepaidVisaCardAccountDetailActivity extends BongloySmileCardBaseListenerActivity {
    private boolean isSee = false;
    private boolean isSeeAccount = false;
    /**
     * Picks the card kind for the whole screen: the JSON key transactions are read from, the date
     * getter that groups them, and the adapter that is built.
     */
    private boolean isMaster = false;
    private String mCardNumber = "";//卡号
    private PrepaidWalletInfo mWalletInfo;
    /**
     * Raw transaction entities gathered across loaded pages; cleared on a reset and on any
     * response that arrives while the offset is 1.
     */
    private List<PrepaidCardTransactionEntity> infos = new ArrayList<>();
    /**
     * Display list built from infos with date header rows mixed in; rebuilt from scratch on every
     * setData call and handed to whichever adapter is active.
     */
    private List<PrepaidCardTransactionEntity> finalInfos = new ArrayList<>();
    /**
     * Top-up counterparts of infos and finalInfos; the top-up request takes no paging arguments,
     * so both are fully replaced on every response.
     */
    private List<PrepaidCardTransactionEntity> infosRecharge = new ArrayList<>();
    private List<PrepaidCardTransactionEntity> finalInfosRecharge = new ArrayList<>();
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;
    @ViewInject(R.id.tv_recharge_empty)
    private TextView tvRechargeEmpty;
    @ViewInject(R.id.tv_transaction)
    private TextView tvTransaction;
    @ViewInject(R.id.transaction_view)
    private View transactionView;
    @ViewInject(R.id.tv_recharge)
    private TextView tvRecharge;
    @ViewInject(R.id.recharge_view)
    private View rechargeView;
    @ViewInject(R.id.rv_transaction_details)
    private RecyclerView rvTransactionDetails;
    @ViewInject(R.id.rv_transaction_details_rechcarge)
    private RecyclerView rvRechargeInfo;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.mRefreshLayout_rechcarge)
    private SmartRefreshLayout rechargeRefreshLayout;
    @ViewInject(R.id.classics_header)
    private ClassicsHeader classicsHeader;
    private PrepaidMasterCardTransactionDetailsAdapter masterAdapter;
    private PrepaidVisaCardTransactionDetailsAdapter visaAdapter;
    private PrepaidVisaCardRechargeDetailsAdapter visaRechargeAdapter;
    /**
     * 1-based offset of the first item in the next transaction request; the request asks for items
     * pageIndex to pageIndex + requestSize - 1, e.g. 1 to 50 at start.
     */
    int pageIndex = 1;
    int requestSize = 50;
    private int accountPosition = -1;
    private int lastSize = 0;//储存此次请求后list的数量
    /**
     * Records which tab the user last chose: true for transactions, false for top-ups.
     */
    private boolean isTransaction = true;

    @ViewInject(R.id.change_view)
    private View changeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title delegate must be enabled before getTitleDelegate() is used to set the title.
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_management_transaction));
        initMethod();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are read before the first request, since requestData sends mCardNumber and
        // the response parsing branches on isMaster; a missing card number extra replaces the
        // empty default with null.
        mCardNumber = getIntent().getStringExtra("card_number");
        isMaster = getIntent().getBooleanExtra("is_master", false);
        // true clears infos, so the first page replaces anything already held.
        requestData(true);
    }

    // 初始化方法
    private void initMethod() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the offset by the item count of the last response: after a full first
                // page of 50, pageIndex goes from 1 to 51 and the next request asks for 51 to 100.
                // If the last response was empty, lastSize is 0 and the same range is asked for
                // again.
                pageIndex = pageIndex + lastSize;
                requestData(false);
                // The indicator is closed as soon as the request is sent, without waiting for the
                // response; finishRefresh() in the callback closes it again.
                refreshLayout.finishLoadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 also makes the success handler clear both lists and adapters and
                // re-evaluate the empty view.
                pageIndex = 1;
                requestData(true);
                refreshLayout.finishRefresh();
            }
        });

        // 充值明细列表
        rechargeRefreshLayout.setEnableLoadMore(false);
        rechargeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestRechargeData();
                refreshLayout.finishLoadMore();
            }
        });
        rechargeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestRechargeData();
                refreshLayout.finishRefresh();
            }
        });

    }

    @Event(R.id.tv_transaction)
    private void transactionClick(View view) {
        // Switching to this tab only swaps styles and visibility; the transaction list keeps its
        // loaded data and is not requested again.
        isTransaction = true;
        // 交易明细
        tvTransaction.setTextColor(getResources().getColor(R.color.white));
        tvTransaction.setBackground(getResources().getDrawable(R.drawable.background_solid_f8f8f8_theme_left_stoker_corner_24));
        tvRecharge.setTextColor(getResources().getColor(R.color.black));
        tvRecharge.setBackground(getResources().getDrawable(R.drawable.background_f8f8f8_right_corner_24));
        transactionView.setVisibility(View.VISIBLE);
        rechargeView.setVisibility(View.GONE);
    }

    @Event(R.id.tv_recharge)
    private void rechargeClick(View view) {
        //充值明细
        isTransaction = false;
        tvTransaction.setTextColor(getResources().getColor(R.color.black));
        tvTransaction.setBackground(getResources().getDrawable(R.drawable.background_solid_f8f8f8_left_corner_24));
        tvRecharge.setTextColor(getResources().getColor(R.color.white));
        tvRecharge.setBackground(getResources().getDrawable(R.drawable.background_f8f8f8_theme_right_corner_24));
        transactionView.setVisibility(View.GONE);
        rechargeView.setVisibility(View.VISIBLE);
        // 调用充值明细接口
        requestRechargeData();
    }

    public void requestRechargeData() {
        RequestUtils.getPrepaidCardVisaRechargeList(mCardNumber, new HttpCallBack<List<PrepaidCardTransactionEntity>>() {
            @Override
            public void success(List<PrepaidCardTransactionEntity> listRecharge, String msg) {
                // 请求接口并数据处理
                try {
                    // Lists and adapter are emptied before the new data is applied;
                    // setRechargeData clears the two lists again before refilling them.
                    infosRecharge.clear();
                    finalInfosRecharge.clear();
                    if (null != visaRechargeAdapter) {
                        visaRechargeAdapter.setNewData(finalInfosRecharge);
                        visaRechargeAdapter.notifyDataSetChanged();
                    }
                    // A null or empty response hides the list and shows the empty-state text
                    // instead.
                    if (listRecharge == null || listRecharge.size() == 0) {
                        rechargeRefreshLayout.setVisibility(View.GONE);
                        tvRechargeEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rechargeRefreshLayout.setVisibility(View.VISIBLE);
                        tvRechargeEmpty.setVisibility(View.GONE);
                    }

                    if (listRecharge != null) {
                        setRechargeData(listRecharge);
                    }
                } catch (Exception e) {
                    // Any exception while applying the data is only logged, leaving the views as
                    // far as they had been updated.
                    Log.d(TAG, "Exception: " + e);
                }
            }

            @Override
            public void failure(String code, String msg) {
                // The recharge listeners already closed their indicator when the request was sent,
                // so only the message is shown.
                showToast(msg);
            }
        });
    }

    public void requestData(boolean isReset) {
        // Requests items pageIndex to pageIndex + requestSize - 1 between a fixed start date and
        // today's date from DateUtil. The raw response string is parsed by hand because the two
        // card kinds nest the list under different keys.
        RequestUtils.getPrepaidCardTransactionList(mCardNumber, String.valueOf(pageIndex), String.valueOf(pageIndex + requestSize - 1), "2025-06-01", DateUtil.getTodayDateWithYYYYMMDD(), new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                // 请求接口并数据处理
                try {
                    // Master responses hold the list under data.transactions and Visa ones under
                    // data.data. If the response has no data object, object is null, the optString
                    // call throws and only the log runs, so finishRefresh() is not reached on that
                    // path.
                    JSONObject object = new JSONObject(result).optJSONObject("data");
                    List<PrepaidCardTransactionEntity> list;
                    if (isMaster) {
                        list = GsonUtil.fromJsonToList(object.optString("transactions"), PrepaidCardTransactionEntity.class);
                    } else {
                        list = GsonUtil.fromJsonToList(object.optString("data"), PrepaidCardTransactionEntity.class);
                    }
                    if (list != null) {
                        // lastSize drives the next load-more offset; a null list leaves the
                        // previous value in place.
                        lastSize = list.size();
                    }

                    // pageIndex is read when the response arrives, not when the request was made,
                    // so this branch follows the offset current at that moment.
                    if (pageIndex == 1) {
                        //刷新之前清除数据
                        infos.clear();
                        finalInfos.clear();
                        if (null != masterAdapter) {
                            masterAdapter.setNewData(finalInfos);
                            masterAdapter.notifyDataSetChanged();
                        }
                        if (null != visaAdapter) {
                            visaAdapter.setNewData(finalInfos);
                            visaAdapter.notifyDataSetChanged();
                        }
                        if (list == null || list.size() == 0) {
                            mRefreshLayout.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                        }
                    }

                    // setData still clears lists according to isReset when list is null, then
                    // returns before touching any adapter.
                    if (result != null) {
                        setData(list, isReset);
                    }
                    finishRefresh();
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e);
                }
            }

            @Override
            public void failure(String code, String msg) {
                // Closes both indicators of the transaction layout, whether a refresh or a
                // load-more started the request.
                finishRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * 合并数据并插入日期标识后刷新交易明细列表
     */
    private void setData(List<PrepaidCardTransactionEntity> list, boolean isReset) {
        // A reset drops all gathered rows; a load-more keeps infos and only clears finalInfos,
        // because headers are recomputed over the whole merged list each time.
        if (isReset) {
            infos.clear();
            finalInfos.clear();
        } else {
            finalInfos.clear();
        }
        if (null == list) {
            return;
        }
        // The new page is appended after earlier ones in the order the responses arrive.
        infos.addAll(list);
        if (infos.size() > 0) {
            // Headers are inserted per day: for entities A and B on one day and C on the next,
            // finalInfos becomes header, A, B, header, C.
            if (isMaster) {
                addMasterDate();
            } else {
                addVisaDate();
            }
        }

        if (isMaster) {
            if (null == masterAdapter) {
                // The adapter is created and attached with its layout manager on the first call
                // that gets past the null check; later calls only hand it the rebuilt list.
                // Amounts are labelled with the fixed currency code USD.
                masterAdapter = new PrepaidMasterCardTransactionDetailsAdapter(finalInfos, mActivity, "USD", mCardNumber);
                rvTransactionDetails.setLayoutManager(new LinearLayoutManager(this));
                rvTransactionDetails.setAdapter(masterAdapter);
            } else {
                masterAdapter.setNewData(finalInfos);
                masterAdapter.notifyDataSetChanged();
            }
        } else {
            if (null == visaAdapter) {
                visaAdapter = new PrepaidVisaCardTransactionDetailsAdapter(finalInfos, mActivity, "USD");
                rvTransactionDetails.setLayoutManager(new LinearLayoutManager(this));
                rvTransactionDetails.setAdapter(visaAdapter);
            } else {
                visaAdapter.setNewData(finalInfos);
                visaAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 设置visa充值明细
     */
    private void setRechargeData(List<PrepaidCardTransactionEntity> list) {
        infosRecharge.clear();
        finalInfosRecharge.clear();
        if (null == list) {
            return;
        }
        infosRecharge.addAll(list);
        if (infosRecharge.size() > 0) {
            if (isMaster) {
                addRechargeData();
            } else {
                addRechargeData();
            }
        }

        // Only the Visa path creates a top-up adapter; with isMaster true the grouped list is
        // built but no adapter is attached here.
        if (!isMaster) {
            if (null == visaRechargeAdapter) {
                visaRechargeAdapter = new PrepaidVisaCardRechargeDetailsAdapter(finalInfosRecharge, mActivity, "USD");
                rvRechargeInfo.setLayoutManager(new LinearLayoutManager(this));
                rvRechargeInfo.setAdapter(visaRechargeAdapter);
            } else {
                visaRechargeAdapter.setNewData(finalInfosRecharge);
                visaRechargeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 在每一天的列表前添加日期 master
     */
    private void addMasterDate() {
        for (int i = 0; i < infos.size(); i++) {
            PrepaidCardTransactionEntity entity = infos.get(i);
            String date;
            try {
                // split does not throw on a non-null string, so the catch runs only when
                // getTrans_date() is null, and the header date is then null as well. A value with
                // a space keeps only the text before the first space.
                String[] splitTimes = entity.getTrans_date().split(" ");
                date = splitTimes[0];
            } catch (Exception e) {
                date = entity.getTrans_date();
            }
            // The first entity always gets a header; after that a header is added only when its
            // getYMD() differs from the previous raw entity's, so only consecutive entries of one
            // day share a header and a day that reappears later gets a second one.
            if (i == 0 || finalInfos.size() == 0) {
                addDateHeader(date);
            } else {
                if (!infos.get(i - 1).getYMD().equals(entity.getYMD())) {
                    addDateHeader(date);
                }
            }
            // Raw entities are retagged as TYPE_INFO so the adapter can tell them apart from
            // header rows.
            entity.setItemType(PrepaidCardTransactionEntity.TYPE_INFO);
            finalInfos.add(entity);
        }
    }


    /**
     * 在每一天的列表前添加日期 visa
     */
    private void addVisaDate() {
        for (int i = 0; i < infos.size(); i++) {

            PrepaidCardTransactionEntity entity = infos.get(i);
            String date;
            try {
                // Visa entries take the header text from getDate() but compare days through
                // getYMDWithVisa().
                String[] splitTimes = entity.getDate().split(" ");
                String[] splitDate = splitTimes[0].split("-");
                date = splitTimes[0];
            } catch (Exception e) {
                date = entity.getDate();
            }
            if (i == 0 || finalInfos.size() == 0) {
                addDateHeader(date);
            } else {
                if (!infos.get(i - 1).getYMDWithVisa().equals(entity.getYMDWithVisa())) {
                    addDateHeader(date);
                }
            }
            entity.setItemType(PrepaidCardTransactionEntity.TYPE_INFO);
            finalInfos.add(entity);
        }
    }

    /**
     * 在每一天的列表前添加日期 充值明细
     */
    private void addRechargeData() {
        for (int i = 0; i < infosRecharge.size(); i++) {
            PrepaidCardTransactionEntity entity = infosRecharge.get(i);
            String date;
            try {
                // Top-ups take both the header text and the day comparison from
                // getYMDWithVisaRecharge(); getDate() is used for the header only when the split
                // fails.
                String[] splitTimes = entity.getYMDWithVisaRecharge().split(" ");
                date = splitTimes[0];
            } catch (Exception e) {
                date = entity.getDate();
            }
            if (i == 0 || finalInfosRecharge.size() == 0) {
                addRechargeDateHeader(date);
            } else {
                if (!infosRecharge.get(i - 1).getYMDWithVisaRecharge().equals(entity.getYMDWithVisaRecharge())) {
                    addRechargeDateHeader(date);
                }
            }
            entity.setItemType(PrepaidCardTransactionEntity.TYPE_INFO);
            finalInfosRecharge.add(entity);
        }
    }

    private void addDateHeader(String date) {
        // Header rows are new entities carrying only the TYPE_Date type and the day text.
        PrepaidCardTransactionEntity dateInfo = new PrepaidCardTransactionEntity();
        dateInfo.setItemType(PrepaidCardTransactionEntity.TYPE_Date);
        dateInfo.setDate(date);
        finalInfos.add(dateInfo);
    }

    /**
     * Same as addDateHeader but appends to finalInfosRecharge, keeping the two tabs' display lists
     * apart.
     */
    private void addRechargeDateHeader(String date) {
        PrepaidCardTransactionEntity dateInfo = new PrepaidCardTransactionEntity();
        dateInfo.setItemType(PrepaidCardTransactionEntity.TYPE_Date);
        dateInfo.setDate(date);
        finalInfosRecharge.add(dateInfo);
    }

    private void finishRefresh() {
        // Only the transaction layout is finished here; the top-up layout is finished in its own
        // listeners.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
}
