/*
 * Shows the transactions of one selected card account, with pull-to-refresh, paging and a popup
 * for switching to another card. onCreate reads the selected card from the intent and the cached
 * user info, wires the refresh listeners, then calls requestData. Each response goes through
 * setData, which keeps raw rows in infos and rebuilds finalInfos through addDate with date header
 * rows and a group of pending rows on top; the adapter renders finalInfos. A first-page response
 * also calls requestCardList to refresh the cached card list and the balance texts. pageIndex is
 * shared by the listeners, the popup and the callbacks, and must be set before requestData because
 * the callbacks read it.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CompressUtils;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.FilterCardUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardAccountTransactionDetailsAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardPopWindowCardInfoAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardTransactionListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_account_transaction_details)
public class SmileCardAccountDetailActivity extends BongloySmileCardBaseListenerActivity{

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.classics_header)
    private ClassicsHeader classicsHeader;
    @ViewInject(R.id.tv_account_no)
    private TextView tvAccountNo;
    @ViewInject(R.id.tv_account_amount)
    private TextView tvAccountAmount;
    @ViewInject(R.id.tv_account_balance)
    private TextView tvAccountBalance;
    @ViewInject(R.id.rv_transaction_details)
    private RecyclerView rvTransactionDetails;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;
    /**
     * Anchor view under which the card selection popup is shown.
     */
    @ViewInject(R.id.account_show_view)
    private View showView;
    private SmileCardUserInfo smileCardUserInfo;
    private SmileCardAccountTransactionDetailsAdapter adapter;
    /**
     * Symbol the current adapter was built with; setData compares it to decide whether the adapter
     * must be rebuilt.
     */
    private String adapterCurrencySymbol;
    /**
     * Raw transaction rows accumulated over all loaded pages; cleared on refresh and on any
     * first-page response.
     */
    private List<SmileCardTransactionListBean.CardTxnLogListListDTO> infos = new ArrayList<>();
    /**
     * Display list of header rows and transaction rows, rebuilt from infos on each response; the
     * adapter holds this same list object, so it is cleared and refilled, never replaced.
     */
    private List<SmileCardTransactionListBean.CardTxnLogListListDTO> finalInfos = new ArrayList<>();
    /**
     * One-based page number sent to the server; a value of 1 makes the success callback treat the
     * response as a fresh first page.
     */
    int pageIndex = 1;
    /**
     * 用户切换卡
     */
    SmileCardListBean smileCardListBean;
    /**
     * 选中位置
     */
    private int accountPosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_card_management_transaction));
        // initData must run first: requestData returns at once while no card is selected.
        initData();
        initMethod();
        requestData(true);
    }

    private void initMethod() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request is sent, so the callback sees the
                // page it asked for; on failure it is rolled back.
                pageIndex++;
                requestData(false);
                // The load-more spinner is stopped right away; finishRefresh in the callbacks
                // stops it again when the response arrives.
                refreshlayout.finishLoadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear both lists before adding
                // the new rows.
                pageIndex = 1;
                requestData(true);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Linear search of the cached card list for the selected card's acctId. For cards with acctIds
     * A, B and C and B selected, it returns 1; it returns -1 when the list is null or empty, no
     * card is selected, or nothing matches. smileCardUserInfo must not be null.
     */
    private int getCardPosition(){
        if(smileCardUserInfo.getCardList() != null && smileCardUserInfo.getCardList().size() > 0 && smileCardListBean != null) {
            for (int i = 0; i < smileCardUserInfo.getCardList().size(); i++) {
                if (smileCardUserInfo.getCardList().get(i).getAcctId().equals(smileCardListBean.getAcctId())) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * 选择账户
     */
    @Event(R.id.ll_select_account)
    private void selectAccount(View view) {
        // Popup width is the screen width minus 20dp in pixels; for example a 1080px screen at
        // density 3 gives 1080 - 60 = 1020.
        int popWidth = CompressUtils.getScreenWidth(mActivity) - DisplayUtil.dip2px(20);
        // Worked out once, before the popup is built, and passed to the card adapter; -1 when the
        // selected card is not in the cached list.
        int cardPosition = getCardPosition();
        CommonPopWindow.newBuilder()
                .setView(R.layout.window_smile_card_card_select)
                .setAnimationStyle(R.style.category_pop_window)
                .setSize(popWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        RecyclerView rvCardList = view.findViewById(R.id.rv_card_list);
                        SmileCardPopWindowCardInfoAdapter adapter = new SmileCardPopWindowCardInfoAdapter(smileCardUserInfo.getCardList(), new SmileCardPopWindowCardInfoAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(int position, String phone) {
                                // The position indexes the same cached list that was given to the
                                // adapter; picking a card selects it, goes back to page 1 and
                                // reloads before closing the popup.
                                smileCardListBean = smileCardUserInfo.getCardList().get(position);
                                pageIndex = 1;
                                requestData(true);
                                CommonPopWindow.dismiss();
                            }
                        }, cardPosition);
                        rvCardList.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvCardList.setAdapter(adapter);
                    }
                })
                //是否背景变暗
                .setBackgroundDarkEnable(true)
                //背景灰色
                .setBackgroundAlpha(0.7f)
                //是否获取焦点
                .setFocusable(true)
                //点击外部是否消失
                .setOutsideTouchable(false)
                .build(mActivity)
                .showAsDown(showView);
    }

    @Override
    protected void initData() {
        // Expects a Serializable SmileCardListBean under "smile_card_info"; if it is absent,
        // smileCardListBean is null and requestData does nothing.
        Bundle bundle = getIntent().getExtras();
        smileCardListBean = (SmileCardListBean) bundle.getSerializable("smile_card_info");

        // Cached user info from the singleton; its card list feeds the popup and getCardPosition.
        smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
    }

    /**
     * isRefresh means a refresh that clears infos first. Without a selected card nothing is requested and
     * the refresh spinners are left as they are.
     */
    public void requestData(boolean isRefresh){
        if(smileCardListBean == null)
            return;
        RequestUtils.bongloySmileCardQueryTransactionDetails(smileCardListBean.getAcctId(), smileCardListBean.getEndDt(),
                "", String.valueOf(pageIndex), "100", "","","","", new HttpCallBack<SmileCardTransactionListBean>() {
                    @Override
                    public void success(SmileCardTransactionListBean smileCardTransactionListBean, String s) {
                        // Only first-page responses clear the lists and switch between the list
                        // and the empty text, so a load-more page never hides the list.
                        if (pageIndex == 1) {
                            infos.clear();
                            finalInfos.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // An empty first page hides the refresh layout itself, so
                            // pull-to-refresh is not reachable until a card switch brings rows.
                            if (smileCardTransactionListBean.getCardTxnLogListList() == null || smileCardTransactionListBean.getCardTxnLogListList().size() == 0) {
                                mRefreshLayout.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                            }

                            // The card list is refetched only for page 1, so balances update on
                            // refresh and on a card switch but not on load more.
                            requestCardList();

                        }
                        setData(smileCardTransactionListBean, isRefresh);
                        finishRefresh();
                    }

                    @Override
                    public void failure(String s, String s1) {
                        // The string-based failure stops both spinners and shows the server
                        // message.
                        finishRefresh();
                        showToast(s1);
                    }

                    @Override
                    public boolean failure(int errorCode, String message) {
                        // Rolls back the page advanced in onLoadMore so the next load-more asks
                        // for the same page again; page 1 is never decremented.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        return super.failure(errorCode, message);
                    }
                });
    }

    /**
     * Fetches the card list, filters it, stores it in the cached user info and reads it back. It
     * then finds the selected card again by acctId to pick up fresh amounts and rewrites the
     * amount and balance texts. A null or empty list changes nothing, and failures are ignored.
     */
    private void requestCardList() {
        RequestUtils.bongloySmileCardQueryCardListInfo(new HttpCallBack<List<SmileCardListBean>>(){

            @Override
            public void success(List<SmileCardListBean> smileCardListBeans, String s) {
                if(smileCardListBeans != null && smileCardListBeans.size() != 0) {
                    smileCardListBeans = FilterCardUtil.INSTANCE.filterCard(smileCardListBeans);
                    SmileCardUserInfo smileCardUserInfo1 = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
                    smileCardUserInfo1.setCardList(smileCardListBeans);
                    SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo1);
                    smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
                    // If the current card is missing from the new list, getCardPosition returns -1
                    // and the previously selected card is kept.
                    int position = getCardPosition();
                    if (position >= 0) {
                        smileCardListBean = smileCardUserInfo.getCardList().get(position);
                    }
                    // Product "0004" shows KHR; "0003" and any other product show USD.
                    String currency = "USD";
                    if ("0003".equals(smileCardListBean.getPrdtNo())) {
                        currency = "USD";
                    } else if ("0004".equals(smileCardListBean.getPrdtNo())) {
                        currency = "KHR";
                    }

                    // Double.valueOf throws if currAvailAt is null or not a number. Only the
                    // available amount gets the currency code appended; the balance text below has
                    // none.
                    tvAccountAmount.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_amount_without_currency), StringUtil.formatNumberWithMarkSplit(Double.valueOf(smileCardListBean.getCurrAvailAt()), ",", 3, 2) + " " + currency));
                    tvAccountBalance.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_balances), StringUtil.formatNumberWithMarkSplit(Double.valueOf(smileCardListBean.getCurrBalAt()), ",", 3, 2)));
                }
            }

            @Override
            public void failure(String s, String s1) {

            }
        });
    }

    /**
     * On load more, infos keeps the earlier pages and only finalInfos is cleared, because addDate
     * rebuilds finalInfos from all of infos. For example, pages of 100 and 40 rows leave 140 rows
     * in infos, and all 140 are regrouped.
     */
    private void setData(SmileCardTransactionListBean smileCardTransactionListBean, boolean isRefresh) {
        if(isRefresh){
            infos.clear();
            finalInfos.clear();
        }else{
            finalInfos.clear();
        }
        // Load more is enabled again on every response, whatever its size.
        mRefreshLayout.setEnableLoadMore(true);
        String currency = "USD";
        String currencySymbol = "$";
        // The product number picks both the currency code for the texts and the symbol for the
        // adapter, and is stamped on every row by addDate.
        String prdtNo = smileCardListBean.getPrdtNo();
        if("0003".equals(prdtNo)){
            currency = "USD";
            currencySymbol = "$";
        }else if("0004".equals(prdtNo)){
            currency = "KHR";
            currencySymbol = "៛";
        }
        tvAccountNo.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_savings_account), StringUtil.getStringPlace(smileCardListBean.getAcctId())));
        tvAccountAmount.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_amount_without_currency), StringUtil.formatNumberWithMarkSplit(Double.valueOf(smileCardListBean.getCurrAvailAt()), ",", 3, 2) + " " + currency));
        tvAccountBalance.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_balances), StringUtil.formatNumberWithMarkSplit(Double.valueOf(smileCardListBean.getCurrBalAt()), ",", 3, 2)));

        if (smileCardTransactionListBean.getCardTxnLogListList() != null) {
            infos.addAll(smileCardTransactionListBean.getCardTxnLogListList());
        }
        // With no rows at all, addDate is skipped and finalInfos stays empty.
        if(infos.size() > 0){
            addDate(prdtNo);
        }
        // A new adapter is built the first time and whenever the symbol differs from the one it
        // was built with; otherwise the existing adapter is just notified.
        if (adapter == null || !currencySymbol.equals(adapterCurrencySymbol)) {
            // The currency symbol is fixed when the adapter is created, so the adapter is
            // recreated when a card with another currency is shown.
            adapter = new SmileCardAccountTransactionDetailsAdapter(finalInfos, mActivity, currencySymbol);
            adapterCurrencySymbol = currencySymbol;
            rvTransactionDetails.setLayoutManager(new LinearLayoutManager(SmileCardAccountDetailActivity.this));
            rvTransactionDetails.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks infos in order and fills finalInfos. Pending rows are gathered apart, one kind of row
     * is dropped, and every other row follows a date header added whenever its txnDt differs from
     * the last row shown. The label comes from txnDt read as year in the first four characters,
     * month in the next two (turned into a word by formatEnglishDate) and day in the next two,
     * joined as "month day,year".
     */
    private void addDate(String prdtNo) {
        List<SmileCardTransactionListBean.CardTxnLogListListDTO> waitInfos = new ArrayList<>();
        for(int i = 0; i < infos.size(); i++){
            SmileCardTransactionListBean.CardTxnLogListListDTO info = infos.get(i);
            String date;
            try {
                //月
                String day = info.getTxnDt().substring(4, 6);
                day = StringUtil.formatEnglishDate(day);
                //日和年
                String dates = info.getTxnDt().substring(6, 8);
                String year = info.getTxnDt().substring(0, 4);
                date =  day + " " + dates + "," + year;
            } catch (Exception e) {
                // A txnDt shorter than eight characters, or null, throws inside the try and the
                // raw txnDt (possibly null) is used as the label.
                date = info.getTxnDt();
            }
            // Pending rows (category other than "9" with status "5") get no date header and are
            // collected to go at the top.
            if(info != null && !"9".equals(info.getTxnCategory()) && "5".equals(info.getTxnStaCd())){
                //待处理交易
                info.setType(2);
                info.setPrdtNo(prdtNo);
                waitInfos.add(info);
            }else if(info != null && "B0080".equals(info.getTxnType()) && "2".equals(info.getTxnStaCd())){
                //该类交易不展示
            }else{
                // The first kept row always gets a header, even when earlier rows went to the
                // pending group or were dropped.
                if(i == 0 || finalInfos.size() == 0){
                    addDateHeader(date, prdtNo);
                }else{
                    // Compares with the previously shown row, skipping pending or hidden rows.
                    if(!finalInfos.get(finalInfos.size() - 1).getTxnDt().equals(info.getTxnDt())){
                        addDateHeader(date, prdtNo);
                    }
                }
                // Transaction rows are marked with type 2, while headers use type 1.
                info.setType(2);
                info.setPrdtNo(prdtNo);
                finalInfos.add(info);
            }

        }

        // The wait header goes to index 0 first, so inserting at index 1 puts the pending rows
        // right after it and before the first date header; swapping these two calls would break
        // that order.
        if(waitInfos.size() > 0){
            addWaitHeader(prdtNo);
            finalInfos.addAll(1, waitInfos);
        }
    }

    private void addDateHeader(String date, String prdtNo) {
        SmileCardTransactionListBean.CardTxnLogListListDTO header = new SmileCardTransactionListBean.CardTxnLogListListDTO();
        header.setType(1);
        header.setDate(date);
        header.setPrdtNo(prdtNo);
        finalInfos.add(header);
    }

    private void addWaitHeader(String prdtNo) {
        SmileCardTransactionListBean.CardTxnLogListListDTO waitHeader = new SmileCardTransactionListBean.CardTxnLogListListDTO();
        waitHeader.setType(1);
        // "-1" is stored as the date in place of a formatted label, which sets this header apart
        // from the date headers.
        waitHeader.setDate("-1");
        waitHeader.setPrdtNo(prdtNo);
        finalInfos.add(0, waitHeader);
    }

    /**
     * Stops both the load-more and refresh spinners, skipping this when the layout field is null.
     */
    private void finishRefresh() {
        if(mRefreshLayout!= null){
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
}
