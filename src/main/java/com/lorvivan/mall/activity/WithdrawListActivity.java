/*
 * Lets the user ask for a withdrawal and shows past withdrawals fetched page by page. onCreate
 * wires the list and a scroll listener that calls loadPage once the list can no longer scroll
 * down, then reload resets the paging state and asks for the first page. loadPage keeps one
 * request in flight through the loading flag, appends each non-empty page to withdraws and
 * advances page. showList then regroups the whole list received so far by month and hands the
 * groups to the adapter. A successful withdrawal clears the amount field and reloads from page 0.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.WithdrawRecordRecyclerAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.WithDraw;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Wallet withdrawals: asks for a withdrawal of the typed amount and lists the past ones, grouped
 * by month (wallet/querywithdrawal, 10 a page, the next page loaded at the end of the list).
 */
@ContentView(R.layout.activity_withdraw_list)
public class WithdrawListActivity extends BusinessBaseActivity {

    @ViewInject(R.id.withdraw_amount)
    private EditText etAmount;
    @ViewInject(R.id.withdraw_list)
    private RecyclerView rvList;
    @ViewInject(R.id.withdraw_empty)
    private View emptyView;

    /**
     * Every record received so far, in arrival order; showList regroups from this whole list each
     * time, not from the last page alone.
     */
    private final List<WithDraw> withdraws = new ArrayList<>();
    private WithdrawRecordRecyclerAdapter adapter;
    /**
     * Index of the next page to ask for. It goes up only when a non-empty page arrives, so after a
     * failure the same index is asked again.
     */
    private int page = 0;
    /**
     * True while a page request is out; scroll events that arrive meanwhile are ignored instead of
     * sending a second request for the same page.
     */
    private boolean loading = false;
    /**
     * Set once a page comes back null or empty; only reload clears it, so further scrolling past
     * the end sends no more requests.
     */
    private boolean noMore = false;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.withdraw_title);
        adapter = new WithdrawRecordRecyclerAdapter(null, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        reload();
    }

    private void reload() {
        page = 0;
        noMore = false;
        withdraws.clear();
        loadPage();
    }

    private void loadPage() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        RequestUtils.queryWithdrawal(page, new HttpCallBack<List<WithDraw>>() {
            @Override
            public void success(List<WithDraw> list, String msg) {
                loading = false;
                // A null or empty page marks the end; showList still runs so the empty view
                // matches what was loaded.
                if (list == null || list.isEmpty()) {
                    noMore = true;
                } else {
                    page++;
                    withdraws.addAll(list);
                }
                showList();
            }

            @Override
            public boolean failure(int code, String msg) {
                // Clearing loading lets the next scroll to the bottom retry the same page.
                loading = false;
                showList();
                return super.failure(code, msg);
            }
        });
    }

    /**
     * Groups the records under the month of their creation time ("yyyy-MM").
     */
    private void showList() {
        LinkedHashMap<String, List<WithDraw>> groups = new LinkedHashMap<>();
        for (WithDraw withDraw : withdraws) {
            String time = withDraw.getCreateTime() == null ? "" : withDraw.getCreateTime();
            // Only the first seven characters become the key, so a 16-character time gives a
            // 7-character month key. A shorter time, or a null one turned into "", is used whole.
            // LinkedHashMap keeps the groups in the order their first record arrived.
            String month = time.length() >= 7 ? time.substring(0, 7) : time;
            if (!groups.containsKey(month)) {
                groups.put(month, new ArrayList<>());
            }
            groups.get(month).add(withDraw);
        }
        adapter.handleWithdrawList(groups);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(withdraws.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Event(R.id.withdraw_submit)
    private void withdraw(View view) {
        String amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToast(getString(R.string.withdraw_amount_hint));
            return;
        }
        RequestUtils.reqWithdraw(amount, new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                etAmount.setText("");
                showToast(R.string.common_success);
                reload();
            }

            @Override
            public boolean failure(int code, String msg) {
                showToast(msg);
                return super.failure(code, msg);
            }
        });
    }
}
