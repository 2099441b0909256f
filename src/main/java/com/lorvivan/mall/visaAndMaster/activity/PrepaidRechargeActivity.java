/*
 * Lets the user enter a top-up amount for a prepaid wallet, a Mastercard or a Visa card, check it
 * against server-supplied limits, and create a recharge order. When the activity is created it
 * requests the limit hints. The entry that matches rechargeType sets the shared max and min fields
 * and may show HTML notes in the WebView. A text watcher clears any amount above max as the user
 * types. The confirm handler checks the amount again for empty, max and min, sends the order
 * request for the charge type, and passes the returned orderId on to the cash payment screen.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.HintEdittext;
import com.lorvivan.mall.visaAndMaster.entity.BaseRechargeHintEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.entity.RechargeHintEntity;

import java.text.MessageFormat;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_card_recahrge)
public class PrepaidRechargeActivity extends BusinessBaseActivity {
    @ViewInject(R.id.ed_recharge_amount)
    private HintEdittext edRechargeAmount;
    @ViewInject(R.id.tv_input_hint)
    private TextView tvInputHint;
    @ViewInject(R.id.recharge_web)
    private WebView webView;

    /**
     * The string "-1" means no upper limit is known. It is replaced only by a non-empty max from
     * the hint response, and checks compare against this exact string, so any other value is
     * parsed as a real limit.
     */
    private String max = "-1";
    /**
     * Lower limit with the same "-1" sentinel. The limit hint text includes min even while it is
     * still "-1".
     */
    private String min = "-1";
    /**
     * Read from the CHARGE_TYPE extra. Its value must be one of the three TYPE_ constants below;
     * it picks the hint entry to use and the order request that confirm sends, and any other value
     * stops confirm once validation ends.
     */
    private String rechargeType = "";
    /**
     * Sent with the Master and Visa order requests. The wallet path uses an account number fetched
     * at confirm time instead.
     */
    private String cardNumber = "";
    /**
     * These are intent extra keys and the values accepted under CHARGE_TYPE.
     */
    public static final String CHARGE_TYPE = "charge_type";
    public static final String TYPE_MASTER = "master_charge";
    public static final String TYPE_VISA = "visa_charge";
    public static final String TYPE_PREPAID_WALLET = "prepaid_wallet";
    public static final String EXTRA_CARD_NUMBER = "card_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // The limits arrive asynchronously, so until the hint request succeeds max and min stay
        // "-1" and the amount has no bound.
        requestData();
    }

    @Override
    protected void initData() {
        super.initData();
        rechargeType = getIntent().getStringExtra(CHARGE_TYPE);
        cardNumber = getIntent().getStringExtra(EXTRA_CARD_NUMBER);
        // This watcher is added before the limit watcher below, so it handles each edit first.
        edRechargeAmount.addTextChangedListener(new DecimalInputTextWatcher(edRechargeAmount, 11, 2));
        edRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit only applies once max is known. Commas are stripped before parsing, so
                // "1,250.50" becomes 1250.50; with max "1000" that is over the limit, so the field
                // is cleared and the hint shown. Input that will not parse, such as "." alone,
                // throws, is caught, and leaves the field as it is. The setText("") call fires
                // this watcher again, and the empty text fails to parse in the same way.
                if (!"-1".equals(max)) {
                    try {
                        if (Double.valueOf(edRechargeAmount.getText().toString().replaceAll(",", "")) > Double.valueOf(max)) {
                            edRechargeAmount.setText("");
                            setErrorHint(MessageFormat.format(PrepaidRechargeActivity.this.getString(R.string.prepaid_topup_limit_hint), min, StringUtil.getNumberMarkSimple(Double.valueOf(max))));
                            return;
                        } else {
                            // A value within max hides any earlier error hint.
                            tvInputHint.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            }

        });
    }

    @Override
    public void requestData() {
        super.requestData();
        RequestUtils.getPrepaidRechargeHint(new HttpCallBack<BaseRechargeHintEntity>() {
            @Override
            public void success(BaseRechargeHintEntity data, String message) {
                // The three cases are identical apart from which entry of the response they read.
                // A null response leaves the limits unchanged.
                switch (rechargeType) {
                    case TYPE_MASTER:
                        if (data == null) {
                            return;
                        }
                        RechargeHintEntity master = data.getMaster();
                        // Only non-empty values replace a bound, so a missing field keeps the
                        // previous value or the "-1" sentinel.
                        if (!TextUtils.isEmpty(master.getMax())) {
                            max = master.getMax();
                        }
                        if (!TextUtils.isEmpty(master.getMin())) {
                            min = master.getMin();
                        }
                        // The WebView is shown only when HTML is present. The markup loads with no
                        // base URL, and TEXT_AUTOSIZING lets the WebView scale its text.
                        if (!TextUtils.isEmpty(master.getHtml())) {
                            webView.setVisibility(View.VISIBLE);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            webView.loadDataWithBaseURL(null, master.getHtml(), "text/html", "utf-8", null);
                        }
                        break;
                    case TYPE_VISA:
                        if (data == null) {
                            return;
                        }
                        RechargeHintEntity visa = data.getVisa();
                        if (!TextUtils.isEmpty(visa.getMax())) {
                            max = visa.getMax();
                        }
                        if (!TextUtils.isEmpty(visa.getMin())) {
                            min = visa.getMin();
                        }
                        if (!TextUtils.isEmpty(visa.getHtml())) {
                            webView.setVisibility(View.VISIBLE);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            webView.loadDataWithBaseURL(null, visa.getHtml(), "text/html", "utf-8", null);
                        }
                        break;
                    case TYPE_PREPAID_WALLET:
                        if (data == null) {
                            return;
                        }
                        RechargeHintEntity wallet = data.getWallet();
                        if (!TextUtils.isEmpty(wallet.getMax())) {
                            max = wallet.getMax();
                        }
                        if (!TextUtils.isEmpty(wallet.getMin())) {
                            min = wallet.getMin();
                        }
                        if (!TextUtils.isEmpty(wallet.getHtml())) {
                            webView.setVisibility(View.VISIBLE);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            webView.loadDataWithBaseURL(null, wallet.getHtml(), "text/html", "utf-8", null);
                        }
                        break;
                }

            }
        });
    }

    /**
     * Validates in a fixed order: empty, above max, then below min. Each failure shows a hint and
     * returns, and only an amount that passes all three reaches the order request for
     * rechargeType.
     */
    @Event(2131296590)
    private void confirm(View view) {
        // Clears the previous hint so that only the current failure is shown.
        tvInputHint.setVisibility(View.GONE);
        if (TextUtils.isEmpty(edRechargeAmount.getText().toString().trim())) {
            setErrorHint(getResources().getString(R.string.prepaid_recharge_hint));
            return;
        }
        if (!"-1".equals(max)) {
            try {
                if (Double.valueOf(edRechargeAmount.getText().toString().replaceAll(",", "")) > Double.valueOf(max)) {
                    edRechargeAmount.setText("");
                    setErrorHint(MessageFormat.format(PrepaidRechargeActivity.this.getString(R.string.prepaid_topup_limit_hint), min, StringUtil.getNumberMarkSimple(Double.valueOf(max))));
                    return;
                }
            } catch (Exception e) {
            }
        }
        if (!"-1".equals(min)) {
            try {
                // An amount below min also clears the field. It shows the same limit message,
                // filled with min and the formatted max.
                if (Double.valueOf(edRechargeAmount.getText().toString().replaceAll(",", "")) < Double.valueOf(min)) {
                    edRechargeAmount.setText("");
                    setErrorHint(MessageFormat.format(PrepaidRechargeActivity.this.getString(R.string.prepaid_topup_limit_hint), min, StringUtil.getNumberMarkSimple(Double.valueOf(max))));
                    return;
                }
            } catch (Exception e) {
            }
        }
        // For the wallet, wallet info is fetched first to get the account number. If the info or
        // its wallet is null, no order is created.
        if (TYPE_PREPAID_WALLET.equals(rechargeType)) {
            PrepaidCheckUtil.getInstance().getWalletInfoOnNew(true, new PrepaidCheckUtil.GetWalletInfo() {
                @Override
                public void onGetWalletInfo(PrepaidWalletInfo walletInfoEntity) {
                    if (walletInfoEntity != null && walletInfoEntity.getWallet() != null) {
                        // The amount is read again, with commas stripped, when the wallet info
                        // arrives.
                        RequestUtils.createRechargeOrder(edRechargeAmount.getText().toString().replaceAll(",", ""), walletInfoEntity.getWallet().getAccountNumber(), new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String message) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // The response is a JSON string. optString returns "" when
                                    // orderId is missing, and a parse failure ends quietly without
                                    // navigating.
                                    NavigationHelper.getInstance().prepaidWalletTopupCash(jsonObject.optString("orderId"), "WALLET_TOPUP", rechargeType);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void failure(String errorCode, String errorMsg) {
                                // A failure shows the server message as a toast and leaves the
                                // entered amount in place.
                                showToast(errorMsg);
                            }
                        });
                    }
                }
            });
        } else if (TYPE_MASTER.equals(rechargeType)) {
            //master
            RequestUtils.createRechargeOrderByMaster(edRechargeAmount.getText().toString().replaceAll(",", ""), cardNumber, new HttpCallBack<String>() {
                @Override
                public void success(String data, String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Master orders move on with the "MASTER_CARD_TOPUP" tag plus
                        // rechargeType.
                        NavigationHelper.getInstance().prepaidWalletTopupCash(jsonObject.optString("orderId"), "MASTER_CARD_TOPUP", rechargeType);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void failure(String errorCode, String errorMsg) {
                    showToast(errorMsg);
                }
            });
        } else if (TYPE_VISA.equals(rechargeType)) {
            //visa
            RequestUtils.createRechargeOrderByVisa(edRechargeAmount.getText().toString().replaceAll(",", ""), cardNumber, new HttpCallBack<String>() {
                @Override
                public void success(String data, String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Visa orders also pass "MASTER_CARD_TOPUP" as the tag, so only the
                        // rechargeType argument tells them apart from Master orders.
                        NavigationHelper.getInstance().prepaidWalletTopupCash(jsonObject.optString("orderId"), "MASTER_CARD_TOPUP", rechargeType);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void failure(String errorCode, String errorMsg) {
                    showToast(errorMsg);
                }
            });
        }
    }

    /**
     * Shows msg in the hint label. The label is hidden again on the next confirm or when an edit
     * stays within max.
     */
    private void setErrorHint(String msg) {
        tvInputHint.setVisibility(View.VISIBLE);
        tvInputHint.setText(msg);
    }
}
