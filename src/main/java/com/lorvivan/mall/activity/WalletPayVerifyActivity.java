/*
 * Shows a read-only confirmation of a wallet balance payment, then collects a password on another
 * screen and submits the payment. initData parses the JSON "wallet_pay" extra into walletPayEntity
 * and fills the currency, amount and account views from it. The pay button runs checkData and, if
 * it passes, opens the password screen with request code WALLET_PAY. onActivityResult takes the
 * returned "psw" and sends it with the entity's amount and order id through
 * RequestUtils.walletPay, which leads to the success screen. walletPayEntity is the state shared
 * by all three steps.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.view.ScanpayTextWatcher;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.WalletPayEntity;
import com.lorvivan.mall.entity.WalletPaySuccessEntity;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//余额支付 确认页面
@ContentView(R.layout.activity_prepaid_wallet_pay)
public class WalletPayVerifyActivity extends BusinessBaseActivity {

    @ViewInject(R.id.account_show_view)
    private View showView;
    @ViewInject(R.id.ed_alpha)
    private EditText edAlpha;
    @ViewInject(R.id.tv_pay_account)
    private TextView tvPayAccount;//选择账号
    @ViewInject(R.id.tv_currency)
    private TextView tvCurrency;//币种
    @ViewInject(R.id.tv_amount_title)
    private TextView tvAmount;//水位下方钱
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvPay;//支付

    private WalletPayEntity walletPayEntity;

    /**
     * Request code used to open the password screen; onActivityResult only acts on a result
     * carrying this same value.
     */
    public static int WALLET_PAY = 998;

    private PrepaidWalletInfo mWalletInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");


        initData();
        initView();
    }


    @Override
    public void initView() {
        tvPay.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                if (checkData()) {
                    NavigationHelper.getInstance().startPrepaidVerifyPSWForWalletPayActivity(WALLET_PAY);
                }
            }
        });
    }


    /**
     * Only checks that the event type is non-null, throwing NullPointerException otherwise; it
     * takes no other action on the event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType avent) {
        Objects.requireNonNull(avent.getEventType());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down while the soft keyboard is up and the touch lies inside tvPay, the click
        // fires at once. The event is still passed to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isSoftShowing()) {
                if (isClickInView(tvPay, ev)) {
                    tvPay.performClick();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData() {
        String strWalletInfo = getIntent().getStringExtra("wallet_pay");
        walletPayEntity = GsonUtil.parseGson(strWalletInfo, WalletPayEntity.class);
        // If the extra is missing or fails to parse, the views stay empty, and checkData later
        // rejects the payment.
        if (walletPayEntity != null) {
            tvCurrency.setText(walletPayEntity.getCurrency());
            // checkData strips commas before parsing, so a grouped value such as 1,234.50 is read
            // as 1234.5.
            edAlpha.setText(StringUtil.getNumberMarkSimple(walletPayEntity.getPayAmount().doubleValue()));
            // Amount and account are fixed by the entity, so both views are disabled for editing.
            edAlpha.setEnabled(false);
            tvPayAccount.setEnabled(false);
            String text = StringUtil.getStringPlace(walletPayEntity.getAccountNumber()) + " | " + walletPayEntity.getCurrency();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan schoolSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_theme_color));
            // The colour span runs from the first occurrence of the currency to the end of the
            // text. For example, in "…1234 | USD" only "USD" is coloured.
            builder.setSpan(schoolSpan, text.indexOf(walletPayEntity.getCurrency()), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPayAccount.setText(builder);
        }
    }

    @Event(R.id.tv_pay_account)
    private void selectAccount(View v) {
        // Each click makes the view focusable and requests focus, then installs a listener that
        // clicks the view again whenever it gains focus.
        tvPayAccount.setFocusable(true);
        tvPayAccount.setFocusableInTouchMode(true);
        tvPayAccount.requestFocus();

        tvPayAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvPayAccount.performClick();
                }
            }
        });
    }

    private ScanpayTextWatcher decimalInputTextWatcher;

    /**
     * Returns true only for a non-empty amount that parses above zero and a non-null entity. A
     * value such as "0.00" or a negative one gives the amount hint, while an unparsable string
     * lands in the catch and shows the amount-error toast.
     */
    private boolean checkData() {
        try {
            if (TextUtils.isEmpty(edAlpha.getText().toString().trim())) {
                showToast(getString(R.string.bongloy_smile_card_please_input_right_amount));
                return false;
            } else if (!(Double.valueOf(edAlpha.getText().toString().trim().replaceAll(",", "")) > 0)) {
                showToast(getString(R.string.bongloy_smile_card_please_input_right_amount));
                return false;
            }
            if (walletPayEntity == null) {
                showToast(getString(R.string.bongloy_smile_card_amount_error));
                return false;
            }
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_smile_card_amount_error));
            return false;
        }


        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a missing data intent are ignored.
        if (resultCode == RESULT_OK && requestCode == WALLET_PAY && data != null) {
            String psw = data.getStringExtra("psw");
            HandMakeLoadingDialog.get(mActivity).show();
            RequestUtils.walletPay(psw, walletPayEntity.getPayAmount().toString(), walletPayEntity.getPayOrderId(), new HttpCallBack<WalletPaySuccessEntity>() {
                @Override
                public void success(WalletPaySuccessEntity response, String info) {
                    HandMakeLoadingDialog.get(mActivity).dismiss();
                    // With a null response the loading dialog is dismissed and the page stays open
                    // without any message.
                    if (response != null) {
                        NavigationHelper.getInstance().startWalletPaySuccessActivity(GsonUtil.toJson(response));
                        // Finishing here removes the confirmation page once the success screen has
                        // been opened.
                        finish();
                    }
                }

                @Override
                public void failure(String code, String msg) {
                    HandMakeLoadingDialog.get(mActivity).dismiss();
                    showToast(msg);
                }
            });
        }
    }
}
