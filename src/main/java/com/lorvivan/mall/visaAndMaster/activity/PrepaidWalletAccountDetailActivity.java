/*
 * Shows the transaction list of one prepaid wallet at a time, with the currency, an optionally
 * masked balance, and pull-to-refresh. The wallets come from PrepaidCheckUtil's cache or a first
 * request. The screen then binds the wallet at walletPosition and requests its transactions. Each
 * answer rebuilds finalInfos with day headers and sets a new adapter. Tapping the currency
 * advances walletPosition and repeats the bind and the request.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidWalletAccountTransactionDetailsAdapter;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidTransactionDetailEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletBaseTransactionInfo;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * [Prepaid Wallet] transactions of one wallet (tap the currency to switch wallet), grouped under
 * date headers as the card account screens do. The balance shows only with "is_show_balance".
 */
@ContentView(R.layout.activity_prepaid_wallet_account_detail)
public class PrepaidWalletAccountDetailActivity extends BongloySmileCardBaseListenerActivity {

    @ViewInject(R.id.tv_currency)
    private TextView tvCurrency;
    @ViewInject(R.id.tv_balance)
    private TextView tvBalance;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_transaction_details)
    private RecyclerView rvTransactionDetails;

    private boolean showBalance;
    private List<PrepaidWalletInfo.MultiWalletsDTO> wallets;
    /**
     * Index into wallets. It is only meaningful once wallets is set.
     */
    private int walletPosition = 0;
    private final List<PrepaidTransactionDetailEntity> finalInfos = new ArrayList<>();
    private PrepaidWalletAccountTransactionDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_management_transaction));
        showBalance = getIntent().getBooleanExtra("is_show_balance", false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
        // When the wallet list is null or empty, nothing is bound or requested, and wallets stays
        // null.
        PrepaidCheckUtil.getInstance().getWalletInfoOnCache(new PrepaidCheckUtil.GetWalletInfo() {
            @Override
            public void onGetWalletInfo(PrepaidWalletInfo walletInfo) {
                if (walletInfo != null && walletInfo.getMulti_wallets() != null && walletInfo.getMulti_wallets().size() > 0) {
                    wallets = walletInfo.getMulti_wallets();
                    bindWallet();
                    requestData();
                }
            }
        });
    }

    private void bindWallet() {
        PrepaidWalletInfo.MultiWalletsDTO wallet = wallets.get(walletPosition);
        tvCurrency.setText(wallet.getCurrency());
        if (showBalance) {
            tvBalance.setText(StringUtil.formatNumberWithMarkSplit(Double.valueOf(wallet.getBalance()), ",", 3, 2));
        } else {
            // With the balance hidden the same masked text shows for every wallet.
            tvBalance.setText("****");
        }
    }

    @Event(R.id.tv_currency)
    private void onCurrencyClick(View view) {
        if (wallets != null && wallets.size() > 1) {
            // Cycles through the wallets: with 3 wallets the position goes 0 → 1 → 2 → 0. A single
            // wallet does nothing.
            walletPosition = (walletPosition + 1) % wallets.size();
            bindWallet();
            requestData();
        }
    }

    @Override
    public void requestData() {
        // A refresh pulled before the wallets have loaded only stops the refresh indicator.
        if (wallets == null) {
            mRefreshLayout.finishRefresh();
            return;
        }
        // The wallet is captured when the request is made, so the currency passed to setData is
        // that of the wallet whose transactions were asked for.
        PrepaidWalletInfo.MultiWalletsDTO wallet = wallets.get(walletPosition);
        RequestUtils.getPrepaidWalletTransactionList(DateUtil.getTodayDateWithYYYYMMDD(), "1", "2025-06-01", wallet.getId(),
                new HttpCallBack<PrepaidWalletBaseTransactionInfo>() {
                    @Override
                    public void success(PrepaidWalletBaseTransactionInfo data, String msg) {
                        mRefreshLayout.finishRefresh();
                        setData(data == null ? null : data.getTransactions(), wallet.getCurrency());
                    }

                    @Override
                    public void failure(String code, String msg) {
                        mRefreshLayout.finishRefresh();
                        showToast(msg);
                    }
                });
    }

    /**
     * A date header (item type 1) goes before the first row of each day; rows are item type 2.
     */
    private void setData(List<PrepaidTransactionDetailEntity> list, String currency) {
        // A header is added whenever a row's day differs from the previous row's day. Days A, A, B
        // arrive as header A, A, A, header B, B. An unsorted A, B, A would give a second header A.
        finalInfos.clear();
        if (list != null) {
            String lastDay = null;
            for (PrepaidTransactionDetailEntity entity : list) {
                String day = entity.getYMD();
                if (!day.equals(lastDay)) {
                    PrepaidTransactionDetailEntity header = new PrepaidTransactionDetailEntity();
                    header.setItemType(PrepaidTransactionDetailEntity.TYPE_Date);
                    header.setDate(day);
                    finalInfos.add(header);
                    lastDay = day;
                }
                entity.setItemType(PrepaidTransactionDetailEntity.TYPE_INFO);
                finalInfos.add(entity);
            }
        }
        // With no rows, the empty text shows in place of the refresh layout.
        tvEmpty.setVisibility(finalInfos.isEmpty() ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(finalInfos.isEmpty() ? View.GONE : View.VISIBLE);
        adapter = new PrepaidWalletAccountTransactionDetailsAdapter(finalInfos, mActivity, currency);
        rvTransactionDetails.setLayoutManager(new LinearLayoutManager(this));
        rvTransactionDetails.setAdapter(adapter);
    }
}
