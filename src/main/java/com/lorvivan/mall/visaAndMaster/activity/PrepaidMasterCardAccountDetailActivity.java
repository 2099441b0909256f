/*
 * Shows a prepaid card's transaction history and recharge history in two tabbed lists, each
 * grouped under date header entries. initData reads the card number and card kind from the intent
 * and loads the first transaction window, which may come from a cache held by PrepaidHomeActivity.
 * Pull-to-refresh and load-more move a row window through the server results. setDataOnResult
 * parses the raw JSON, rows gather in infos, and the add*Date methods rebuild finalInfos with
 * headers before it goes to the master or visa adapter. The recharge tab refetches its whole list
 * on each tap or refresh and keeps its own pair of lists.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppManager;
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
 * 预付卡（visa / master）交易及充值记录
 */
@ContentView(R.layout.activity_prepaid_master_card_transaction_list)
public class PrepaidMasterCardAccountDetailActivity extends BongloySmileCardBaseListenerActivity {
    @ViewInject(R.id.rv_transaction_details)
    private RecyclerView rvTransactionDetails;
    @ViewInject(R.id.rv_transaction_details_rechcarge)
    private RecyclerView rvRechargeInfo;
    private PrepaidMasterCardTransactionDetailsAdapter masterAdapter;
    @ViewInject(R.id.classics_header)
    private ClassicsHeader classicsHeader;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.mRefreshLayout_rechcarge)
    private SmartRefreshLayout rechargeRefreshLayout;
    @ViewInject(R.id.change_view)
    private View changeView;
    @ViewInject(R.id.transaction_view)
    private View transactionView;
    @ViewInject(R.id.recharge_view)
    private View rechargeView;
    @ViewInject(R.id.tv_transaction)
    private TextView tvTransaction;
    @ViewInject(R.id.tv_recharge)
    private TextView tvRecharge;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;
    @ViewInject(R.id.tv_recharge_empty)
    private TextView tvRechargeEmpty;
    private boolean isSee = false;
    private boolean isSeeAccount = false;
    /**
     * Read from the is_master extra. It picks the JSON layout, the row filter, the date field used
     * for grouping and which adapter is built.
     */
    private boolean isMaster = false;
    private PrepaidWalletInfo mWalletInfo;
    private String mCardNumber = "";
    /**
     * Raw transaction rows gathered across load-more windows. finalInfos is rebuilt from it with
     * date header entries and is the list handed to the adapter.
     */
    private List<PrepaidCardTransactionEntity> infos = new ArrayList<>();
    private List<PrepaidCardTransactionEntity> finalInfos = new ArrayList<>();
    /**
     * Recharge counterparts of infos and finalInfos. They are always replaced whole, never
     * appended, because the recharge list has no paging.
     */
    private List<PrepaidCardTransactionEntity> infosRecharge = new ArrayList<>();
    private List<PrepaidCardTransactionEntity> finalInfosRecharge = new ArrayList<>();
    private PrepaidVisaCardTransactionDetailsAdapter visaAdapter;
    private PrepaidVisaCardRechargeDetailsAdapter visaRechargeAdapter;
    /**
     * A 1-based start row, not a page number. A request asks for rows pageIndex to
     * pageIndex+requestSize-1, so 1 gives rows 1 to 50.
     */
    int pageIndex = 1;
    int requestSize = 50;
    private int accountPosition = -1;
    private boolean isTransaction = true;
    /**
     * Row count of the last parsed response, taken before any filtering; load-more adds it to
     * pageIndex.
     */
    private int lastSize = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_management_transaction));
        initMethod();
    }

    @Override
    protected void initData() {
        super.initData();
        // The card number keys both the server requests and the cache on PrepaidHomeActivity.
        mCardNumber = getIntent().getStringExtra("card_number");
        isMaster = getIntent().getBooleanExtra("is_master",false);

        changeView.setVisibility(View.GONE);
        // With isBaseRequest false and pageIndex 1, requestData may serve a cached first window
        // before going to the network.
        requestData(true, false);
    }

    private void initMethod(){
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the window by the raw size of the last response. After a first response
                // of 50 rows, pageIndex becomes 51 and the next request covers rows 51 to 100.
                // isReset false keeps the earlier rows in infos.
                pageIndex+=lastSize;
                requestData(false,false);
                // This runs as soon as the request is issued, not when it completes; finishRefresh
                // in the callbacks ends the animation again.
                refreshLayout.finishLoadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always goes to the network (isBaseRequest true) and, on success,
                // replaces the cached first window.
                pageIndex = 1;
                requestData(true, true);
                refreshLayout.finishRefresh();
            }
        });
        // The recharge list is fetched whole, so load-more is off; its listener would only refetch
        // the same list.
        rechargeRefreshLayout.setEnableLoadMore(false);
        rechargeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestRechargeData();
                refreshLayout.finishLoadMore();
            }
        });
        rechargeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestRechargeData();
                refreshLayout.finishRefresh();
            }
        });
    }


    @Event(value = R.id.tv_transaction, type = View.OnClickListener.class)
    private void transactionClick(View view) {
        // Swaps the text colour and background of the two tab labels and shows only the
        // transaction list.
        isTransaction = true;
        tvTransaction.setTextColor(getResources().getColor(R.color.white));
        tvTransaction.setBackground( getResources().getDrawable(R.drawable.background_solid_f8f8f8_theme_left_stoker_corner_24));
        tvRecharge.setTextColor(getResources().getColor(R.color.black));
        tvRecharge.setBackground( getResources().getDrawable(R.drawable.background_f8f8f8_right_corner_24));
        transactionView.setVisibility(View.VISIBLE);
        rechargeView.setVisibility(View.GONE);
    }

    @Event(value = R.id.tv_recharge, type = View.OnClickListener.class)
    private void rechargeClick(View view) {
        isTransaction = false;
        tvTransaction.setTextColor(getResources().getColor(R.color.black));
        tvTransaction.setBackground( getResources().getDrawable(R.drawable.background_solid_f8f8f8_left_corner_24));
        tvRecharge.setTextColor(getResources().getColor(R.color.white));
        tvRecharge.setBackground( getResources().getDrawable(R.drawable.background_f8f8f8_theme_right_corner_24));
        transactionView.setVisibility(View.GONE);
        rechargeView.setVisibility(View.VISIBLE);
        // Each switch to the recharge tab fetches that list from the server again.
        requestRechargeData();
    }

    public void requestRechargeData() {
        RequestUtils.getPrepaidCardVisaRechargeList(mCardNumber, new HttpCallBack<List<PrepaidCardTransactionEntity>>() {

            @Override
            public void success(List<PrepaidCardTransactionEntity> result, String url) {
                try {
                    // The lists are emptied and given to the adapter before the result is checked,
                    // so a null result still leaves the recharge list empty.
                    infosRecharge.clear();
                    finalInfosRecharge.clear();
                    if (visaRechargeAdapter != null) {
                        visaRechargeAdapter.setNewData(finalInfosRecharge);
                        visaRechargeAdapter.notifyDataSetChanged();
                    }
                    if (result == null || result.size() == 0) {
                        rechargeRefreshLayout.setVisibility(View.GONE);
                        tvRechargeEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rechargeRefreshLayout.setVisibility(View.VISIBLE);
                        tvRechargeEmpty.setVisibility(View.GONE);
                    }
                    if (result != null) {
                        setRechargeData(result);
                    }
                } catch (Exception e) {
                    // Any exception while binding is only logged and the screen keeps whatever
                    // state it had reached.
                    Log.d(TAG, "Exception: " + e);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                // On failure the recharge lists and views are left as they were.
                showToast(msg);
            }
        });

    }

    public void requestData(boolean isReset, boolean isBaseRequest) {
        // The dialog is shown before the branch. Each path below dismisses it, either at the start
        // of setDataOnResult or in a failure callback.
        HandMakeLoadingDialog.get(mActivity).show();
        // 默认第一页，如果有缓存，则直接取，不重新拿数据
        if (pageIndex != 1 || isBaseRequest) {
            // The end row is pageIndex+requestSize-1. The end date is today from DateUtil, and the
            // start date is a fixed literal.
            RequestUtils.getPrepaidCardTransactionListWithoutLoading(mCardNumber, String.valueOf(pageIndex), String.valueOf(pageIndex+requestSize-1), "2025-06-01", DateUtil.getTodayDateWithYYYYMMDD(), new HttpCallBack<String>() {
                @Override
                public void success(String result, String url) {
                    setDataOnResult(result, isReset);

                    // Only a first window fetched by a forced refresh is written to the cache;
                    // load-more windows never are.
                    if (pageIndex == 1 && isBaseRequest) {
                        setCache(mCardNumber, result);
                    }
                }

                @Override
                public void failure(String errorCode, String msg) {
                    HandMakeLoadingDialog.get(mActivity).dismiss();
                    finishRefresh();
                    showToast(msg);
                }
            });
        } else {
            // findCache gives an empty string when no PrepaidHomeActivity is registered, and
            // TextUtils.isEmpty sends that case to the network.
            String result = findCache(mCardNumber);
            if (!TextUtils.isEmpty(result)) {
                setDataOnResult(result, isReset);
                return;
            }
            RequestUtils.getPrepaidCardTransactionListWithoutLoading(mCardNumber, String.valueOf(pageIndex), String.valueOf(pageIndex+requestSize-1), "2025-06-01", DateUtil.getTodayDateWithYYYYMMDD(), new HttpCallBack<String>() {

                @Override
                public void success(String result, String url) {
                    setDataOnResult(result, isReset);

                    // This branch only runs with isBaseRequest false, so a first window fetched
                    // here is never stored in the cache.
                    if (pageIndex == 1 && isBaseRequest) {
                        setCache(mCardNumber, result);
                    }
                }

                @Override
                public void failure(String errorCode, String msg) {
                    HandMakeLoadingDialog.get(mActivity).dismiss();
                    finishRefresh();
                    showToast(msg);
                }
            });
        }
    }

    private void setCache(String cardNumber, String result) {
        // Without a registered home activity, the result is simply not stored.
        PrepaidHomeActivity activity = getHomeActivity();
        if (activity != null) {
            activity.getPrepaidCardTransactionCacheUtil().setCardCache(cardNumber, result);
        }
    }

    private void setDataOnResult(String result, boolean isReset){
        // Dismissed first, so the dialog closes even if parsing below throws.
        HandMakeLoadingDialog.get(mActivity).dismiss();

        try {
            JSONObject json = new JSONObject(result);
            // A response without a data object makes data null and the next read throws. The catch
            // logs it, and both setData and finishRefresh are skipped.
            JSONObject data = json.optJSONObject("data");
            List<PrepaidCardTransactionEntity> list = null;
            boolean nextPage = false;
            // Master responses carry a hasMore flag and a transactions array. Visa responses carry
            // a nested data array and no flag, so visa always keeps load-more enabled.
            if (isMaster) {
                nextPage = data.optBoolean("hasMore");
                list = GsonUtil.fromJsonToList(data.optString("transactions"), PrepaidCardTransactionEntity.class);
                // The count is taken before filterMasterData drops failed rows, so the window
                // still advances by what the server returned.
                if(list != null){
                    // lastSize drives the next start row.
                    lastSize = list.size();
                }
            } else {
                list = GsonUtil.fromJsonToList(data.optString("data"), PrepaidCardTransactionEntity.class);
                if(list != null){
                    lastSize = list.size();
                }
                nextPage = true;
            }

            if(nextPage){
                mRefreshLayout.setEnableLoadMore(true);
            }else{
                mRefreshLayout.setEnableLoadMore(false);
            }

            if(pageIndex == 1){
                // 将上次获取的列表清空
                infos.clear();
                finalInfos.clear();
                if (masterAdapter != null) {
                    masterAdapter.setNewData(finalInfos);
                    masterAdapter.notifyDataSetChanged();
                }
                if (visaAdapter != null) {
                    visaAdapter.setNewData(finalInfos);
                    visaAdapter.notifyDataSetChanged();
                }
                // Emptiness is judged on the unfiltered list, so a master window whose rows are
                // all unsuccessful still shows the list view instead of the empty text.
                if (list == null || list.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
            }
            if (result != null) {
                setData(list, isReset);
            }
            finishRefresh();
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }
    }

    /**
     * Looks the home activity up through AppManager on every call and returns null when none is
     * registered.
     */
    public PrepaidHomeActivity getHomeActivity() {
        if (AppManager.getActivity(PrepaidHomeActivity.class) != null) {
            return (PrepaidHomeActivity) AppManager.getActivity(PrepaidHomeActivity.class);
        }
        return null;
    }

    private String findCache(String cardNumber) {
        if (AppManager.getActivity(PrepaidHomeActivity.class) != null) {
            PrepaidHomeActivity activity = getHomeActivity();
            if (activity != null) {
                return activity.getPrepaidCardTransactionCacheUtil().findResult(cardNumber);
            }
        }
        return "";
    }

    private void setData(List<PrepaidCardTransactionEntity> list, boolean isReset) {
        // isReset true (first load or refresh) drops the gathered rows. false (load-more) keeps
        // infos and clears only finalInfos, which is then rebuilt with headers from all of infos.
        if (isReset) {
            infos.clear();
            finalInfos.clear();
        } else {
            finalInfos.clear();
        }

        // A null list returns with the lists already cleared and no adapter update.
        if (list == null) {
            return;
        }
        if (isMaster) {
            filterMasterData(list);
        }
        infos.addAll(list);
        if (infos.size() > 0) {
            if (isMaster) {
                addMasterDate();
            } else {
                addVisaDate();
            }
        }

        // Each adapter is created once, with USD as currency, and afterwards is given finalInfos
        // again and refreshed.
        if (isMaster) {
            if (masterAdapter == null) {
                masterAdapter = new PrepaidMasterCardTransactionDetailsAdapter(finalInfos, mActivity, "USD", mCardNumber);
                rvTransactionDetails.setLayoutManager(new LinearLayoutManager(this));
                rvTransactionDetails.setAdapter(masterAdapter);
            } else {
                masterAdapter.setNewData(finalInfos);
                masterAdapter.notifyDataSetChanged();
            }
        } else {
            if (visaAdapter == null) {
                visaAdapter = new PrepaidVisaCardTransactionDetailsAdapter(finalInfos, mActivity, "USD");
                rvTransactionDetails.setLayoutManager(new LinearLayoutManager(this));
                rvTransactionDetails.setAdapter(visaAdapter);
            } else {
                visaAdapter.setNewData(finalInfos);
                visaAdapter.notifyDataSetChanged();
            }
        }
    }

    private void filterMasterData(List<PrepaidCardTransactionEntity> list) {
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited. Rows whose is_success is "0" are dropped, and any other value, null included,
        // is kept.
        for (int i = list.size() -1; i >= 0; i--) {
            if ("0".equals(list.get(i).getIs_success())) {
                list.remove(i);
            }
        }
    }

    private void setRechargeData(List<PrepaidCardTransactionEntity> list) {
        infosRecharge.clear();
        finalInfosRecharge.clear();
        if (list == null) {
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

        // Only non-master cards get a recharge adapter; for master cards finalInfosRecharge is
        // built but not bound to rvRechargeInfo here.
        if (!isMaster) {
            if (visaRechargeAdapter == null) {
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
     * Rebuilds finalInfos as header, rows, header, rows. For example, three rows where the first
     * two share a getYMD value and the third differs give header, row, row, header, row: five
     * entries.
     */
    private void addMasterDate() {
        for (int i = 0; i < infos.size(); i++) {
            PrepaidCardTransactionEntity transactionInfo = infos.get(i);
            String dateTime = transactionInfo.getTrans_date();
            String time = "";
            try {
                // Header text is the part of trans_date before the first space. A null trans_date
                // throws, and the catch then leaves time null.
                String[] arr = dateTime.split(" ");
                time = arr[0];
            } catch (Exception e) {
                time = dateTime;
            }
            if (i == 0 || finalInfos.size() == 0) {
                // 第一条数据，添加头部
                addDateHeader(time);
            } else {
                // 否则对比上一条数据
                PrepaidCardTransactionEntity lastInfo = infos.get(i - 1);
                // Only neighbouring rows are compared, so rows of one day separated by a row of
                // another day get two headers.
                if (!lastInfo.getYMD().equals(transactionInfo.getYMD())) {
                    // 日期不同则添加头部
                    addDateHeader(time);
                }
            }
            // 添加该条数据
            transactionInfo.setItemType(PrepaidCardTransactionEntity.TYPE_INFO);
            finalInfos.add(transactionInfo);
        }
    }
    /**
     * Same grouping as addMasterDate, but the header text comes from getDate and the comparison
     * from getYMDWithVisa.
     */
    private void addVisaDate() {
        for (int i = 0; i < infos.size(); i++) {
            PrepaidCardTransactionEntity transactionInfo = infos.get(i);
            String dateTime = transactionInfo.getDate();
            String time = "";
            try {
                String[] arr = dateTime.split(" ");
                String[] arr2 = arr[0].split("-");
                time = arr[0];
            } catch (Exception e) {
                time = dateTime;
            }
            if (i == 0 || finalInfos.size() == 0) {
                // 第一条数据，添加头部
                addDateHeader(time);
            } else {
                // 否则对比上一条数据
                PrepaidCardTransactionEntity lastInfo = infos.get(i - 1);
                if (!lastInfo.getYMDWithVisa().equals(transactionInfo.getYMDWithVisa())) {
                    // 日期不同则添加头部
                    addDateHeader(time);
                }
            }
            // 添加该条数据
            transactionInfo.setItemType(PrepaidCardTransactionEntity.TYPE_INFO);
            finalInfos.add(transactionInfo);
        }
    }

    /**
     * getYMDWithVisaRecharge supplies both the header text and the grouping key. If it is null the
     * split throws and the header falls back to getDate.
     */
    private void addRechargeData() {
        for (int i = 0; i < infosRecharge.size(); i++) {
            PrepaidCardTransactionEntity transactionInfo = infosRecharge.get(i);
            String dateTime = transactionInfo.getYMDWithVisaRecharge();
            String time = "";
            try {
                String[] arr = dateTime.split(" ");
                time = arr[0];
            } catch (Exception e) {
                time = transactionInfo.getDate();
            }
            if (i == 0 || finalInfosRecharge.size() == 0) {
                // 第一条数据，添加头部
                addRechargeDateHeader(time);
            } else {
                // 否则对比上一条数据
                PrepaidCardTransactionEntity lastInfo = infosRecharge.get(i - 1);
                // Neighbour comparison as in addMasterDate; a null key on the previous row would
                // throw here and end the loop early, leaving the recharge list partly built.
                if (!lastInfo.getYMDWithVisaRecharge().equals(transactionInfo.getYMDWithVisaRecharge())) {
                    // 日期不同则添加头部
                    addRechargeDateHeader(time);
                }
            }
            // 添加该条数据
            transactionInfo.setItemType(PrepaidCardTransactionEntity.TYPE_INFO);
            finalInfosRecharge.add(transactionInfo);
        }
    }

    private void addDateHeader(String date) {
        // Header entries are bare entities with only the item type and date set.
        PrepaidCardTransactionEntity head = new PrepaidCardTransactionEntity();
        head.setItemType(PrepaidCardTransactionEntity.TYPE_Date);
        head.setDate(date);
        finalInfos.add(head);
    }

    private void addRechargeDateHeader(String date) {
        PrepaidCardTransactionEntity head = new PrepaidCardTransactionEntity();
        head.setItemType(PrepaidCardTransactionEntity.TYPE_Date);
        head.setDate(date);
        finalInfosRecharge.add(head);
    }
    
    /**
     * Ends both animations on the transaction layout only; the recharge layout ends its own inside
     * its listeners.
     */
    private void finishRefresh() {
        if(mRefreshLayout != null){
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
}
