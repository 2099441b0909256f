/*
 * Runs a card top-up screen: it prefills the card number from the intent, fetches the top-up
 * limits and preset amounts for that card, and keeps the typed amount formatted. On confirm, the
 * card number must be 9 or 16 characters after spaces are removed. A 16-character card first has
 * its status checked. The limits are then fetched again and enforced, the account is checked, and
 * a confirm dialog creates an order and opens payment. The fields amount, minAmount, maxAmount and
 * allowTopupAmount are shared by both limit queries and the three check methods, so a query must
 * set them before any check runs.
 */
package com.lorvivan.mall.activity.bongloy.v2;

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
import com.lorvivan.mall.bean.bongloy.CardInfoBeanV2;
import com.lorvivan.mall.bean.bongloy.TopupData;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recharge_card)
public class RechargeCardActivityV2 extends BusinessBaseActivity {
    @ViewInject(R.id.user_card_no)
    private EditText userCardNo;
    @ViewInject(R.id.tv_user_card)
    private TextView tvUserCard;
    @ViewInject(R.id.topup_amount)
    private EditText topupAmount;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.mWebview)
    private WebView mWebview;

    private String cardName;
    /**
     * Holds the intent's card number at first, and in confirm it is replaced by the field's text
     * with spaces removed; checkCardAccountAmount and the order request read this value.
     */
    private String cardNo = "";
    /**
     * The amount field's text with commas stripped, so it can be passed to Double.parseDouble. It
     * is refreshed on preset click, in confirm and again in checkCardAccountAmount.
     */
    private String amount;
    /**
     * Id of the order created in showCheckBongloy, handed to the payment screen.
     */
    private String bongloyOrderId = "";

    /**
     * Re-entry flag for the amount watcher: the first onTextChanged clears it before calling
     * setText, and the nested call triggered by that setText sees false and restores it, so each
     * edit is reformatted once.
     */
    private boolean isChange = true;
    /**
     * Per-card upper cap from the server; may be empty, and then the allow check always passes.
     */
    private String allowTopupAmount;
    /**
     * Decimal strings from the server, parsed each time a check runs; both must be set by a limit
     * query before the checks are used.
     */
    private String minAmount;
    private String maxAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_home_title));

        initView();
    }

    @Override
    public void initView() {
        // Shows the label beside the card field only while the field is empty, so it acts as a
        // placeholder.
        userCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tvUserCard.setVisibility(View.VISIBLE);
                } else {
                    tvUserCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardName = getIntent().getStringExtra("cardName");
        cardNo = getIntent().getStringExtra("cardNo");
        // Setting the prefilled number fires the watcher above, hiding the label when a number was
        // passed in.
        userCardNo.setText(cardNo);

        // The callback reads the limits and the preset list for the prefilled card number, builds
        // the preset grid and, if present, shows server HTML below it.
        RequestUtils.bongloyQueryRechargeAmount(cardNo, new HttpCallBack<TopupData>() {
            @Override
            public void success(TopupData result, String msg) {
                allowTopupAmount = result.getAllowTopupAmount();
                minAmount = result.getMinAmount();
                maxAmount = result.getMaxAmount();

                // Presets are laid out three per row.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                final TopupAdapter adapter = new TopupAdapter(mContext, result.getRechargeList());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                adapter.setOnItemClickListener(new TopupAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Single choice: every preset is cleared before the tapped one is marked,
                        // and notifyDataSetChanged redraws the selection.
                        for (int i = 0; i < result.getRechargeList().size(); i++) {
                            result.getRechargeList().get(i).setChoose(false);
                        }

                        result.getRechargeList().get(position).setChoose(true);
                        // This setText goes through the amount watcher, so the face value may be
                        // reformatted before it is read back on the next lines.
                        topupAmount.setText(result.getRechargeList().get(position).getFaceValue());
                        topupAmount.setSelection(topupAmount.getText().toString().length());
                        adapter.notifyDataSetChanged();

                        // Example: a field showing "1,000" yields amount "1000".
                        amount = topupAmount.getText().toString().replace(",", "");
                        // Only one branch applies, checked in the order allow, min, max. Example:
                        // with allow 500, min 10, max 1000 and a preset of 800, the allow dialog
                        // appears and the field is set to 500. With allow empty, the same preset
                        // passes all three checks.
                        if (!TextUtil.isEmpty(allowTopupAmount) && Double.parseDouble(amount) > Double.parseDouble(allowTopupAmount)) {
                            CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_allow_tip) + allowTopupAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                            topupAmount.setText(allowTopupAmount);
                            topupAmount.setSelection(topupAmount.getText().toString().length());
                        } else if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {
                            CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                            topupAmount.setText(minAmount);
                            topupAmount.setSelection(topupAmount.getText().toString().length());
                        } else if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
                            CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                            topupAmount.setText(maxAmount);
                            topupAmount.setSelection(topupAmount.getText().toString().length());
                        }

                    }
                });


                // The web view stays hidden unless the response carries HTML, which is loaded from
                // a string with no base URL.
                if (!TextUtils.isEmpty(result.getHtml())) {
                    mWebview.setVisibility(View.VISIBLE);
                    WebSettings webSettings = mWebview.getSettings();
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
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
                // isChange guards against re-entry from the setText calls below
                if (isChange) {
                    isChange = false;
                    // Commas are removed before testing and formatting, because the formatted text
                    // put back by setText may itself contain them. Values of 1 or less, or
                    // non-numeric text, skip PriceUtils.getPricePoint.
                    if (!TextUtils.isEmpty(s) && isAboveOne(s.toString().replace(",", ""))) {
                        topupAmount.setText(PriceUtils.getPricePoint(s.toString().replace(",", "")));
                        topupAmount.setSelection(topupAmount.getText().toString().length());
                    } else if (!TextUtils.isEmpty(s)) {
                        // Text that is not above one is written back unchanged; the point is to
                        // move the cursor to the end like the other branch.
                        topupAmount.setText(s);
                        topupAmount.setSelection(topupAmount.getText().toString().length());
                    } else isChange = true;
                } else {
                    isChange = true;
                }
                // The empty field uses size 15, matching the hint, and typed text uses 17.
                if (s.toString().length() == 0) {
                    topupAmount.setTextSize(15f);
                } else {
                    topupAmount.setTextSize(17f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a lone "0" is cleared, so the amount cannot begin with zero; "05" has two
                // characters and is kept.
                if (s.toString().length() == 1 && s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });

    }

    /**
     * Prepares the web view for HTML content: it enables JavaScript and DOM storage, fits the page
     * to one column, and prefixes every "<img" with a style so images shrink to the view width.
     * For example "<img src=a>" becomes "<img style=\"max-width:100%;height:auto\" src=a>".
     */
    private void initWebView(String html) {
        if (!TextUtil.isEmpty(html)) {
            WebSettings webSettings = mWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);

            html = html.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Event(R.id.confirm)
    private void confirm(View view) {
        cardNo = userCardNo.getText().toString().replaceAll(" ", "");
        amount = topupAmount.getText().toString().replace(",", "");
        if (cardNo.length() != 9 && cardNo.length() != 16) {
            showToast(mContext.getString(R.string.bongloy_recharge_card_no_tip));
            return;
        }

        if (TextUtil.isEmpty(amount)) {
            showToast(getString(R.string.bongloy_recharge_amount_hint));
            return;
        }

        if (TextUtils.isEmpty(cardNo)) {
            showToast(mContext.getString(R.string.bongloy_recharge_card_no_hint));
        } else if (cardNo.length() == 16) {
            // The status comes back as a JSON string. "0" continues to the limit and account
            // checks, "1" and "2" get their own toasts, and any other value, including a missing
            // key (optString gives ""), gets the generic toast.
            RequestUtils.bongloySmileCardQueryCardStatus(cardNo, new HttpCallBack<String>() {
                @Override
                public void success(String result, String msg) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        checkCardAccountAmount();
                    } else if ("1".equals(status)) {
                        showToast(getString(R.string.card_frozen_recharge_hint));
                    } else if ("2".equals(status)) {
                        showToast(getString(R.string.card_not_active_recharge_hint));
                    } else {
                        showToast(getString(R.string.card_not_normal_recharge_hint));
                    }
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        } else {
            // 9-character numbers skip the status query.
            checkCardAccountAmount();
        }
    }

    /**
     * Fetches the limits again for the number the user confirmed, which may differ from the
     * prefilled one. It enforces the limits, then runs the account check that leads to the confirm
     * dialog.
     */
    private void checkCardAccountAmount() {
        RequestUtils.bongloyQueryRechargeAmount(cardNo, new HttpCallBack<TopupData>() {
            @Override
            public void success(TopupData data, String msg) {
                // Reread because an earlier limit dialog may have reset the field.
                amount = topupAmount.getText().toString().replace(",", "");
                allowTopupAmount = data.getAllowTopupAmount();
                minAmount = data.getMinAmount();
                maxAmount = data.getMaxAmount();

                // Check order depends on which cap is tighter. If allowTopupAmount is at least
                // maxAmount, the order is max, min, allow. Otherwise it is allow, min, max.
                // Example: min 10, max 1000, allow 500, amount 600 fails the allow check first and
                // the field is set to 500. With allow empty, min and then max are checked.
                boolean isCheckMax = TextUtil.isEmpty(allowTopupAmount);
                if (!TextUtil.isEmpty(allowTopupAmount)) {
                    if (Double.parseDouble(allowTopupAmount) >= Double.parseDouble(maxAmount)) {
                        // Each check method returns false after showing its dialog and setting the
                        // field to the limit it broke. The first failing check ends the flow, and
                        // the user must press confirm again with the corrected value.
                        if (!checkMaxTopupAmount()) {
                            return;
                        }
                    } else if (Double.parseDouble(allowTopupAmount) < Double.parseDouble(maxAmount)) {
                        if (!checkAllowTopupAmount()) {
                            return;
                        }
                        // Once the lower cap has passed, max is still checked after min. Example:
                        // allow 500, max 1000, amount 400 passes allow, min and max.
                        isCheckMax = true;
                    }
                }

                if (!checkMinTopupAmount()) {
                    return;
                }

                if (isCheckMax) {
                    if (!checkMaxTopupAmount()) {
                        return;
                    }
                } else {
                    if (!checkAllowTopupAmount()) {
                        return;
                    }
                }


                // Only when this returns "N" is the confirm dialog shown, and 9-character numbers
                // are flagged as short cards. Any other value shows the expired-card dialog with
                // the returned HTML. A null result does nothing.
                RequestUtils.bongloyCheckCardAccountV2(cardNo, new HttpCallBack<CardInfoBeanV2>() {
                    @Override
                    public void success(CardInfoBeanV2 data, String msg) {
                        if (data != null) {
                            if ("N".equals(data.getIsOldCardAccount())) {
                                showCheckBongloy(cardNo, data.getName(), amount, cardNo.length() == 9);
                            } else {
                                showExpiredTip(data.getHtml());
                            }
                        }
                    }

                    @Override
                    public void failure(String code, String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    /**
     * Shows the confirmation dialog; confirming creates an order from the name returned by the
     * account check, the space-free number and the amount. Success stores the order id and opens
     * payment with it; failure shows the message as a toast.
     */
    private void showCheckBongloy(final String cardNo, String cardName, final String amount, boolean isShortCard) {
        DialogFactory.dialogChargeBongloy(mActivity, cardNo, cardName, amount, isShortCard, new DialogFactory.DialogClickLisenter() {
            @Override
            public void confirm() {
                RequestUtils.bongloyOrderAddTopup(cardName, cardNo.replaceAll(" ", ""), amount, new HttpCallBack<BongloyOrderBean>() {
                    @Override
                    public void success(BongloyOrderBean result, String msg) {
                        bongloyOrderId = result.getId();
                        NavigationHelper.getInstance().startBongloyRechargePay(bongloyOrderId, false);
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        AppUtil.showToast(msg);

                        return false;
                    }
                });
            }
        });
    }

    /**
     * Passes when the cap is empty or the amount is at most the cap; otherwise it names the cap in
     * a dialog and puts the cap into the field.
     */
    private boolean checkAllowTopupAmount(){
        if (!TextUtil.isEmpty(allowTopupAmount) && Double.parseDouble(amount) > Double.parseDouble(allowTopupAmount)) {
            CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_allow_tip) + allowTopupAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
            topupAmount.setText(allowTopupAmount);
            topupAmount.setSelection(topupAmount.getText().toString().length());
            return false;
        }

        return true;
    }

    /**
     * Fails when the amount is below minAmount; the dialog shows the full range "min~max" and the
     * field is set to minAmount.
     */
    private boolean checkMinTopupAmount(){
        if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {
            CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
            topupAmount.setText(minAmount);
            topupAmount.setSelection(topupAmount.getText().toString().length());
            return false;
        }

        return true;
    }

    /**
     * Fails when the amount is above maxAmount; the dialog shows the same range as the min check
     * and the field is set to maxAmount.
     */
    private boolean checkMaxTopupAmount(){
        if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
            CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
            topupAmount.setText(maxAmount);
            topupAmount.setSelection(topupAmount.getText().toString().length());
            return false;
        }

        return true;
    }

    /**
     * Strictly greater than one: "1" gives false, "1.5" gives true, and text that cannot be parsed
     * gives false.
     */
    private static boolean isAboveOne(String text) {
        try {
            return Double.parseDouble(text) > 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Shows the message as a toast.
     */
    private void showCheckFail(String msg) {
        showToast(msg);
    }

    /**
     * Shows the HTML from the account check in the expired-card dialog.
     */
    private void showExpiredTip(String html) {
        CommonDialogView.showBongloyExpiredCard(html, this);
    }

    /**
     * Handled on the main thread; only the "event_bongloy_close" type finishes the screen, and any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_bongloy_close":
                finish();
                break;
        }
    }
}
