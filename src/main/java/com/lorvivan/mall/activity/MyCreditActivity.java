/*
 * Shows the user's installment plans in two lists, active and past, plus an optional HTML block,
 * all filled from one status request made once in onCreate. initView must run first: it builds one
 * adapter per RecyclerView and wires click listeners that index into activeList and pastList.
 * requestData then refills those same lists and hands them to the adapters, so a clicked position
 * maps to the entry that row shows. An apply button opens the borrower flow.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CreditInstallmentAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.AeonCreditInstallment;
import com.lorvivan.mall.entity.AeonCreditInstallmentDetail;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的分期
 */
@ContentView(R.layout.activity_my_credit)
public class MyCreditActivity extends BusinessBaseActivity {
    @ViewInject(R.id.recycler_view_active)
    private RecyclerView recyclerViewActive;
    @ViewInject(R.id.recycler_view_past)
    private RecyclerView recyclerViewPast;
    @ViewInject(R.id.ll_active)
    private LinearLayout llActive;
    @ViewInject(R.id.ll_past)
    private LinearLayout llPast;
    @ViewInject(R.id.ll_empty)
    private LinearLayout llEmpty;
    @ViewInject(R.id.kyc_apply)
    private TextView kycApply;
    @ViewInject(R.id.web_credit)
    private WebView webCredit;
    /**
     * Two instances of the same adapter class, told apart only by setActive.
     */
    private CreditInstallmentAdapter activeAdapter, pastAdapter;
    /**
     * Owned by the activity and shared with the adapters through setDatas. Each response clears
     * and refills these lists rather than replacing them.
     */
    private List<AeonCreditInstallmentDetail> activeList = new ArrayList<>(),
            pastList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.credit_title);
        initView();
        requestData();
    }

    @Override
    public void initView() {
        recyclerViewActive.setLayoutManager(new LinearLayoutManager(mContext));
        activeAdapter = new CreditInstallmentAdapter(mContext);
        activeAdapter.setActive(true);
        recyclerViewActive.setAdapter(activeAdapter);

        recyclerViewPast.setLayoutManager(new LinearLayoutManager(mContext));
        pastAdapter = new CreditInstallmentAdapter(mContext);
        pastAdapter.setActive(false);
        recyclerViewPast.setAdapter(pastAdapter);
        activeAdapter.setInstallmentClickListener(new CreditInstallmentAdapter.OnInstallmentClickListener() {
            @Override
            public void onClick(int position) {
                // The position comes from the adapter, which holds activeList, so it stays in
                // range while the list is unchanged.
                NavigationHelper.getInstance().startInstallmentDetail(activeList.get(position));
            }
        });
        pastAdapter.setInstallmentClickListener(new CreditInstallmentAdapter.OnInstallmentClickListener() {
            @Override
            public void onClick(int position) {
                NavigationHelper.getInstance().startInstallmentDetail(pastList.get(position));
            }
        });
        WebSettings settings = webCredit.getSettings();
        // TEXT_AUTOSIZING lets the WebView enlarge the text of the server's HTML for readability.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryInstallmentStatus(new HttpCallBack<AeonCreditInstallment>() {
            @Override
            public void success(AeonCreditInstallment data, String msg) {
                // A null payload hides both lists and the HTML view and shows only the empty
                // state.
                if (data == null) {
                    llActive.setVisibility(View.GONE);
                    llPast.setVisibility(View.GONE);
                    webCredit.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // The lists are cleared before refilling, so a repeated response does not append
                // duplicates.
                activeList.clear();
                pastList.clear();
                if (data.getActiveInstallment() != null && data.getActiveInstallment().size() > 0) {
                    activeList.addAll(data.getActiveInstallment());
                    // In this branch llEmpty is only ever hidden, never made visible. With no
                    // active, past or HTML content it keeps whatever visibility it already had.
                    llEmpty.setVisibility(View.GONE);
                }
                if (data.getPastInstallment() != null && data.getPastInstallment().size() > 0) {
                    pastList.addAll(data.getPastInstallment());
                    llEmpty.setVisibility(View.GONE);
                }

                // Each section is shown only when its list has entries. For example, 2 active and
                // 0 past entries show llActive and hide llPast.
                if (activeList.size() > 0) {
                    llActive.setVisibility(View.VISIBLE);
                } else {
                    llActive.setVisibility(View.GONE);
                }
                if (pastList.size() > 0) {
                    llPast.setVisibility(View.VISIBLE);
                } else {
                    llPast.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getHtml())) {
                    webCredit.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    // A null base URL is passed, so the HTML is loaded with no base for relative
                    // paths.
                    webCredit.loadDataWithBaseURL(null, data.getHtml(), "text/html", "utf-8", null);
                } else {
                    webCredit.setVisibility(View.GONE);
                }

                // The adapters are refreshed only after both lists are final, so row positions
                // match what the click handlers read.
                activeAdapter.setDatas(activeList);
                activeAdapter.notifyDataSetChanged();
                pastAdapter.setDatas(pastList);
                pastAdapter.notifyDataSetChanged();
            }
        });
    }

    @Event(R.id.kyc_apply)
    private void goKycApply(View v) {
        NavigationHelper.getInstance().startBorrowerOne("0");
    }
}
