/*
 * Lets the user pick or type a top-up amount for the card passed in as intent extras, then creates
 * a top-up order. initView reads cardName and cardNo, then asks the server for the allowed,
 * minimum and maximum amounts, a preset list shown as a three-column grid, and optional HTML. A
 * preset click or confirm checks the amount against these limits; on the first breach it shows a
 * toast and rewrites the field to that limit. A valid confirm creates the order and opens the
 * payment screen with the returned id.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.bongloy.TopupAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.bongloy.TopupData;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recharge_card)
public class RechargeCardActivity extends BusinessBaseActivity {

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.mWebview)
    private WebView mWebview;

    @ViewInject(R.id.tv_card_no)
    private TextView tvCardNo;

    @ViewInject(R.id.topup_amount)
    private EditText topupAmount;

    /**
     * Filled from the "cardName" and "cardNo" intent extras; spaces are removed from cardNo only
     * in the order request.
     */
    private String cardName;
    private String cardNo;
    /**
     * Field text with commas removed, set by a preset click or confirm and read by the three check
     * methods, so it must be assigned before any of them runs.
     */
    private String amount;
    private String bongloyOrderId = "";
    /**
     * Limits as strings from the server; they stay null until the amount query succeeds, and
     * confirm does nothing while any of them is null.
     */
    private String allowTopupAmount;
    private String minAmount;
    private String maxAmount;

    /**
     * Re-entrancy guard for the amount watcher: true means the next change comes from the user,
     * false means it comes from the watcher's own setText.
     */
    private boolean isChange = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
    }

    @Override
    public void initView() {
        cardName = getIntent().getStringExtra("cardName");
        cardNo = getIntent().getStringExtra("cardNo");

        tvCardNo.setText(cardNo);

        RequestUtils.bongloyQueryRechargeAmount(cardNo, new HttpCallBack<TopupData>() {
            @Override
            public void success(TopupData result, String msg) {
                allowTopupAmount = result.getAllowTopupAmount();
                minAmount = result.getMinAmount();
                maxAmount = result.getMaxAmount();
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                TopupAdapter adapter = new TopupAdapter(mContext, result.getRechargeList());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new TopupAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // Selection is exclusive: every preset is cleared before the tapped one is
                        // marked. Setting the field text runs the amount watcher, so amount is
                        // read back from the field afterwards.
                        for (int j = 0; j < result.getRechargeList().size(); j++) {
                            result.getRechargeList().get(j).setChoose(false);
                        }
                        result.getRechargeList().get(i).setChoose(true);
                        topupAmount.setText(result.getRechargeList().get(i).getFaceValue());
                        topupAmount.setSelection(topupAmount.getText().toString().length());
                        adapter.notifyDataSetChanged();
                        amount = topupAmount.getText().toString().replace(",", "");
                        // Limits are checked in the order allowed, minimum, maximum, and the first
                        // breach wins. With allowed 50, minimum 10 and maximum 100, a preset of 80
                        // exceeds 50, so the toast names 50 and the field becomes 50.
                        if (Double.parseDouble(amount) > Double.parseDouble(allowTopupAmount)) {
                            showToast(getString(R.string.bongloy_recharge_amount_allow_tip) + allowTopupAmount + getString(R.string.bongloy_recharge_unit));
                            topupAmount.setText(allowTopupAmount);
                            topupAmount.setSelection(topupAmount.getText().toString().length());
                            return;
                        }
                        if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {
                            showToast(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit));
                            topupAmount.setText(minAmount);
                            topupAmount.setSelection(topupAmount.getText().toString().length());
                            return;
                        }
                        if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
                            showToast(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit));
                            topupAmount.setText(maxAmount);
                            topupAmount.setSelection(topupAmount.getText().toString().length());
                            return;
                        }
                    }
                });
                if (!TextUtils.isEmpty(result.getHtml())) {
                    mWebview.setVisibility(View.VISIBLE);
                    mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    mWebview.loadDataWithBaseURL(null, result.getHtml(), "text/html", "utf-8", null);
                }
            }
        });

        topupAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each user edit is rewritten once: the guard is cleared, and the watcher's own
                // setText re-enters this method and sets it back. Values above 1 go through
                // PriceUtils.getPricePoint with commas removed. Values up to 1, or text
                // parseAmount cannot read, are set back unchanged so the re-entry still resets the
                // guard. Empty text calls no setText, so the guard is reset directly.
                if (isChange) {
                    isChange = false;
                    if (!TextUtils.isEmpty(s) && parseAmount(s.toString()) > 1) {
                        topupAmount.setText(PriceUtils.getPricePoint(s.toString().replace(",", "")));
                        topupAmount.setSelection(topupAmount.getText().toString().length());
                    } else {
                        if (!TextUtils.isEmpty(s)) {
                            topupAmount.setText(s);
                            topupAmount.setSelection(topupAmount.getText().toString().length());
                        } else {
                            isChange = true;
                        }
                    }
                } else {
                    isChange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared, so the field never holds only a zero.
                if (s.toString().length() == 1 && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });

    }

    private void initWebView(String html) {
        if (!TextUtil.isEmpty(html)) {
            WebSettings webSettings = mWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(false);
            // 是否显示缩放按钮
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 缩放至屏幕的大小
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            html = html.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Event(R.id.tv_user_card)
    private void confirm(View view) {
        // Empty text gets the hint toast; limits that have not arrived yet make confirm return
        // silently.
        amount = topupAmount.getText().toString().replace(",", "");
        if (TextUtil.isEmpty(amount)) {
            showToast(getString(R.string.bongloy_recharge_amount_hint));
            return;
        }
        if (allowTopupAmount == null || minAmount == null || maxAmount == null) {
            return;
        }
        // The tighter of the two upper limits is checked first, then the minimum, then the other
        // upper limit, and code records which one is left. With allowed 50 and maximum 100, an
        // amount of 120 fails the allowed check and the field becomes 50. With allowed 200 and
        // maximum 100, 150 becomes 100, and 5 passes that check but fails the minimum. Equal
        // limits take the first branch.
        boolean code = false;
        if (Double.parseDouble(allowTopupAmount) >= Double.parseDouble(maxAmount)) {
            code = false;
            if (!checkMaxTopupAmount()) {
                return;
            }
        } else if (Double.parseDouble(allowTopupAmount) < Double.parseDouble(maxAmount)) {
            if (!checkAllowTopupAmount()) {
                return;
            }
            code = true;
        }

        if (!checkMinTopupAmount()) {
            return;
        }

        if (code) {
            if (!checkMaxTopupAmount()) {
                return;
            }
        } else {
            if (!checkAllowTopupAmount()) {
                return;
            }
        }
        // Spaces are removed from the card number and the amount is sent without commas. On
        // success the returned id is kept and the payment screen opens with it.
        RequestUtils.bongloyOrderAddTopup(cardName, cardNo.replaceAll(" ", ""), amount, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean bongloyOrderBean, String msg) {
                bongloyOrderId = bongloyOrderBean.getId();
                NavigationHelper.getInstance().startBongloyRechargePay(bongloyOrderId, false);
            }

            @Override
            public boolean failure(int code, String errMsg) {
                AppUtil.showToast(errMsg);
                return false;
            }
        });
    }

    /**
     * Each check helper compares the shared amount with one limit. On a breach it shows a toast,
     * writes that limit into the field, which runs the amount watcher, moves the cursor to the end
     * and returns false.
     */
    private boolean checkAllowTopupAmount() {
        if (Double.parseDouble(amount) > Double.parseDouble(allowTopupAmount)) {
            showToast(getString(R.string.bongloy_recharge_amount_allow_tip) + allowTopupAmount + getString(R.string.bongloy_recharge_unit));
            topupAmount.setText(allowTopupAmount);
            topupAmount.setSelection(topupAmount.getText().toString().length());
            return false;
        }
        return true;
    }

    /**
     * The toast names the full minimum~maximum range; the field is reset to the minimum.
     */
    private boolean checkMinTopupAmount() {
        if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {
            showToast(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit));
            topupAmount.setText(minAmount);
            topupAmount.setSelection(topupAmount.getText().toString().length());
            return false;
        }
        return true;
    }

    /**
     * Uses the same range toast as the minimum check, but resets the field to the maximum.
     */
    private boolean checkMaxTopupAmount() {
        if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
            showToast(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit));
            topupAmount.setText(maxAmount);
            topupAmount.setSelection(topupAmount.getText().toString().length());
            return false;
        }
        return true;
    }

    /**
     * Commas are stripped before parsing, so "1,200" gives 1200. Text that is not a number, such
     * as ".", gives 0 instead of throwing, which sends it down the watcher's unchanged branch.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same close handling as the card-number screen: it runs on the main thread and ignores other
     * event types.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(final AnyEventType event) {
        final String type = event.getEventType();
        switch (type) {
            case "event_bongloy_close":
                finish();
                break;
        }
    }
}
