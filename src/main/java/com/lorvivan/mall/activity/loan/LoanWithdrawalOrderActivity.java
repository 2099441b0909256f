/*
 * Lists the user's loan withdrawal records in a vertical RecyclerView. initView sets up the
 * adapter, and requestData loads the records once from onCreate through
 * RequestUtils.kamcheiQueryWithdrawalNew, then hands them to the adapter.
 */
package com.lorvivan.mall.activity.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.loan.LoanWithdrawalItemAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.loan.LoanWithdrawalModel;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_loan_withdrawal_order)
public class LoanWithdrawalOrderActivity extends BusinessBaseActivity {

    private LoanWithdrawalItemAdapter adapter;

    /**
     * This list instance is the one handed to the adapter on each successful load.
     */
    private List<LoanWithdrawalModel> listModels = new ArrayList<>();

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    public static void startActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, LoanWithdrawalOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.wallet_loan_withdrawal_order);
        initView();
        requestData();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoanWithdrawalItemAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        RequestUtils.kamcheiQueryWithdrawalNew(new HttpCallBack<List<LoanWithdrawalModel>>() {
            @Override
            public void success(List<LoanWithdrawalModel> data, String msg) {
                // The list is cleared first. The adapter gets the list and is refreshed only when
                // the response holds at least one record, so a null or empty response leaves the
                // adapter's earlier contents on screen.
                listModels.clear();
                if (data != null && data.size() > 0) {
                    listModels.addAll(data);
                    adapter.setDatas(listModels);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
