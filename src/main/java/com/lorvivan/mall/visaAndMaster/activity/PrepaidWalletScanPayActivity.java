/*
 * Lets the user pay a merchant from a prepaid wallet after scanning the merchant's QR code.
 * initData parses the QR content from the intent, shows the merchant and currency, and labels the
 * payer with the first cached wallet. If the QR carries a positive amount, that amount is locked
 * in; otherwise the amount is typed and checked against the single-transaction limit on every
 * edit. The pay button runs checkData and then opens password verification with QRCODE_PAY, and
 * onActivityResult sends the payment using the returned password and the currently chosen wallet.
 * A popup lets the user switch wallets, which rewrites transferCurrency and the account label that
 * the payment step reads.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CompressUtils;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ScanPayBean;
import com.lorvivan.mall.activity.bongloy.smilecard.view.ScanpayTextWatcher;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidWalletPopWindowWalletAdapter;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletPersonQrCodeEntity;
import com.lorvivan.mall.visaAndMaster.entity.ScanPaySuccessEntity;
import com.lorvivan.mall.visaAndMaster.entity.WalletSingleTransactionLimit;
import com.lorvivan.mall.visaAndMaster.util.WalletUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 预付卡钱包个人扫一扫
 */
@ContentView(R.layout.activity_prepaid_wallet_scan_pay)
public class PrepaidWalletScanPayActivity extends BusinessBaseActivity {

    private ScanPayBean payBean = new ScanPayBean();
    /**
     * Reset to zero at the start of each checkData run.
     */
    private Double amount = 0.0;
    private String balance = "";

    /**
     * Request code given to the password-verification screen; onActivityResult acts only on
     * results carrying this code.
     */
    public static int QRCODE_PAY = 998;
    public static int UNIONPAY_TYPE = 1;
    public static int KHQR_TYPE = 0;

    /**
     * Filled by the cached wallet callback in initData. While it is null, onActivityResult sends
     * no payment.
     */
    private PrepaidWalletInfo mWalletInfo;

    @ViewInject(R.id.iv_avatar)
    private ImageView ivAvatar;//头像

    @ViewInject(R.id.ed_alpha)
    private EditText edAlpha;//金额输入框

    @ViewInject(R.id.tv_amount_title)
    private TextView tvAmount;//收款金额标题

    @ViewInject(R.id.tv_name)
    private TextView tvTargetName;//收款人名字

    @ViewInject(R.id.tv_pay_account)
    private TextView tvPayAccount;//付款账户

    @ViewInject(R.id.tv_input_hint)
    private TextView tvInputHint;

    @ViewInject(R.id.parent_remittance_account)
    private ConstraintLayout inputAmountView;//金额输入区域

    @ViewInject(R.id.tv_smile_card_remittance_remark)
    private EditText edRemark;//添加备注

    @ViewInject(R.id.iv_smile_card_remittance_remark)
    private ImageView ivRemark;//备注图标

    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvPay;//支付

    @ViewInject(R.id.account_show_view)
    private View showView;//点击转账/更多卡片view

    @ViewInject(R.id.parent_remittance_remark)
    private LinearLayout remarkView;//添加备注

    @ViewInject(R.id.tv_business_name)
    private TextView tvBusinessName;//商户名称

    @ViewInject(R.id.tv_currency)
    private TextView tvCurrency;//货币

    private ScanpayTextWatcher decimalInputTextWatcher;//输入最多两位小数

    /**
     * When this is null, initData leaves the merchant name, currency and amount views in their
     * layout state and attaches no amount watchers.
     */
    private PrepaidWalletPersonQrCodeEntity qrCodeEntity;//二维码解析内容

    private int cardPosition = -1;
    private String max = "-1";
    /**
     * Index of the chosen wallet in getMulti_wallets. It is handed to the popup adapter so the
     * current choice is marked. It starts at 0, which matches the first wallet that initData shows
     * by default.
     */
    private int cardPositon = 0;

    /**
     * Set to true once the user picks a wallet from the popup.
     */
    private boolean isSelected = false;

    private final static String AVATAR_URL = "https://images.example/upload/avatar.png";
    /**
     * Starts as the first wallet's currency and is replaced on each popup pick. onActivityResult
     * pays from the KHR wallet when this is "KHR" and from the USD wallet for any other value.
     */
    private String transferCurrency = "";//转账币种
    /**
     * Updated alongside transferCurrency whenever the payer wallet is set or changed.
     */
    private String currentPayAccount = "";//当前付款账户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_pay_title));
        // initData runs first because it decides whether the amount field is editable and attaches
        // its watchers. initView then adds only focus styling and the pay click handler.
        initData();
        initView();
    }

    /**
     * Sets the avatar, swaps the border and hint colours of the amount and remark boxes as they
     * gain or lose focus, and wires the pay button.
     */
    @Override
    public void initView() {
        //设置头像
        GlideUtils.loadImage(ivAvatar, R.drawable.place_holder_product, AVATAR_URL);
        edAlpha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    edAlpha.setHintTextColor(Color.parseColor("#000000"));
                    tvAmount.setTextColor(Color.parseColor("#EE4D2D"));
                    inputAmountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                }else {
                    edAlpha.setHintTextColor(Color.parseColor("#9b9b9b"));
                    tvAmount.setTextColor(Color.parseColor("#000000"));
                    inputAmountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
        edRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edRemark.setHintTextColor(Color.parseColor("#000000"));
                    remarkView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_theme));
                } else {
                    edRemark.setHintTextColor(Color.parseColor("#9b9b9b"));
                    remarkView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });

        // Nothing leaves this screen until checkData passes. The verification screen's result
        // returns through onActivityResult under QRCODE_PAY.
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkData()) {
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByActivity(QRCODE_PAY);
                }
            }
        });
    }

    /**
     * Runs on the main thread. Either close event ends this screen, and every other event type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            default:
                break;
            case "event_bongloy_smile_card_remittance_close":
            case "event_bongloy_smile_scan_pay_close":
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // App touches the screen
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On a press while the soft keyboard is showing, a touch that lands inside the pay
            // button clicks it at once. The event is still passed to super below.
            boolean isSoftShow = isSoftShowing();
            if (isSoftShow) {
                boolean isClickButtonView = isClickInView(tvPay, ev);
                if (isClickButtonView) {
                    tvPay.performClick();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reads the QR payload, fills the payer and merchant views, and chooses between an editable
     * amount and a fixed amount taken from the QR.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        qrCodeEntity = GsonUtil.parseGson(getIntent().getStringExtra("wallet_scan_pay_entity"), PrepaidWalletPersonQrCodeEntity.class);

        // Reads wallet info from the cache. If there is no info or no wallet, the payer label
        // keeps its layout text and transferCurrency stays empty.
        PrepaidCheckUtil.getInstance().getWalletInfoOnCache(new PrepaidCheckUtil.GetWalletInfo() {
            @Override
            public void onGetWalletInfo(PrepaidWalletInfo walletInfo) {
                mWalletInfo = walletInfo;
                if (mWalletInfo == null || mWalletInfo.getWallet() == null) {
                    return;
                }

                // Builds the label as the account from getStringPlace, then " | ", then the
                // currency. For currency "USD" the text from the first "USD" to the end is
                // coloured in the theme colour.
                String strAccount = StringUtil.getStringPlace(walletInfo.getMulti_wallets().get(0).getAccount_number()) + " | " + walletInfo.getMulti_wallets().get(0).getCurrency();
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(strAccount);
                ForegroundColorSpan pinkSpan =
                        new ForegroundColorSpan(getResources().getColor(R.color.color_theme_color));
                spanBuilder.setSpan(pinkSpan, strAccount.indexOf(walletInfo.getMulti_wallets().get(0).getCurrency()), strAccount.length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPayAccount.setText(spanBuilder);
                transferCurrency = mWalletInfo.getMulti_wallets().get(0).getCurrency();//转账币种
                currentPayAccount = mWalletInfo.getMulti_wallets().get(0).getAccount_number();//当前付款账户
            }
        });

        if (null != qrCodeEntity) {
            tvBusinessName.setText(qrCodeEntity.getMerchantName());//商户名称

            // Upper-cased with Locale.ROOT so the "USD" and "KHR" comparisons below do not depend
            // on the device locale.
            tvCurrency.setText(qrCodeEntity.getTransactionCurrency().toUpperCase(Locale.ROOT));

            try {
                // An empty amount, or one that is not above zero, makes the field editable. For
                // example, "" or "0" gives an editable field, while "12.5" gives a locked field.
                // If the amount cannot be parsed, the exception is caught below and the field is
                // left as laid out.
                if (TextUtils.isEmpty(qrCodeEntity.getTransactionAmount()) || !(Double.valueOf(qrCodeEntity.getTransactionAmount()) > 0d)) {
                    // Puts the cursor after any existing text before focusing the field.
                    edAlpha.setSelection(edAlpha.getText().toString().trim().length());
                    edAlpha.setEnabled(true);
                    edAlpha.requestFocus();

                    decimalInputTextWatcher = new ScanpayTextWatcher(edAlpha, 11, 2);
                    decimalInputTextWatcher.setOnTextChange(new ScanpayTextWatcher.OnTextChange() {
                        @Override
                        public void onChange(String text) {

                        }
                    });
                    // The decimal watcher is registered first, so it runs before the limit watcher
                    // below on each edit.
                    edAlpha.addTextChangedListener(decimalInputTextWatcher);

                    edAlpha.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            try {
                                // Checks the typed amount against the limit for the shown currency
                                // after commas are stripped, so "1,200.50" is compared as 1200.5.
                                // Any parse or lookup exception, such as a lone ".", is swallowed
                                // and leaves the hint as it was. Currencies other than USD and KHR
                                // get no check.
                                PrepaidBaseHomeEntity homeEntity = PrepaidCheckUtil.getInstance().getHomeInfo();
                                if (homeEntity != null && homeEntity.getWALLET() != null && homeEntity.getWALLET().getSingleTranLimit() != null
                                        && !TextUtils.isEmpty(edAlpha.getText().toString())) {
                                    WalletSingleTransactionLimit walletSingleTransactionLimit = homeEntity.getWALLET().getSingleTranLimit();
                                    if ("USD".equals(tvCurrency.getText().toString().toUpperCase())) {
                                        if (Double.valueOf(edAlpha.getText().toString().trim().replaceAll(",", "")) > walletSingleTransactionLimit.getUSD().doubleValue()) {
                                            // The limit and the upper-cased currency fill the
                                            // string resource's placeholders. setErrorHint also
                                            // clears the field afterwards.
                                            setErrorHint(MessageFormat.format(getString(R.string.prepaid_max_single_transfer), StringUtil.getNumberMarkSimple(walletSingleTransactionLimit.getUSD()), tvCurrency.getText().toString().toUpperCase()));
                                        } else {
                                            tvInputHint.setVisibility(View.GONE);
                                        }
                                    } else if ("KHR".equals(tvCurrency.getText().toString().toUpperCase())) {
                                        if (Double.valueOf(edAlpha.getText().toString().trim().replaceAll(",", "")) > walletSingleTransactionLimit.getKHR().doubleValue()) {
                                            setErrorHint(MessageFormat.format(getString(R.string.prepaid_max_single_transfer), StringUtil.getNumberMarkSimple(walletSingleTransactionLimit.getKHR()), tvCurrency.getText().toString().toUpperCase()));
                                        } else {
                                            tvInputHint.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception exception) {

                            }

                            //有金额时用大字号,为空时用小字号
                            if (s.length() != 0 && edAlpha.getText().toString().length() != 0) {
                                edAlpha.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            } else {
                                edAlpha.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            }
                        }
                    });
                } else {
                    // The QR fixes the amount, so the field is disabled. checkData and the payment
                    // both strip commas, so the grouping separators added for display never reach
                    // the parse or the request.
                    edAlpha.setEnabled(false);
                    if (Double.valueOf(qrCodeEntity.getTransactionAmount()) > 0d) {
                        String strAmount = StringUtil.formatNumberWithMarkSplit(Double.valueOf(qrCodeEntity.getTransactionAmount()), ",", 3, 2);
                        edAlpha.setText(strAmount);
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    @Event(R.id.tv_pay_account)
    private void selectAccount(View view) {//选择账号
        // Makes the label focusable, adds a listener that clicks it whenever it gains focus, then
        // opens the same wallet popup as the arrow icon.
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
        payAccountClickEvent();
    }

    //检查数据
    private boolean checkData() {
        // Clears any earlier limit hint before validating again.
        amount = 0d;
        tvInputHint.setVisibility(View.GONE);
        try {
            String strValue = edAlpha.getText().toString().trim();
            // An empty or non-positive amount stops the payment with a toast. Input that does not
            // parse, such as "1.2.3", shows the amount-error toast instead.
            if (TextUtils.isEmpty(strValue)) {
                showToast(getString(R.string.bongloy_smile_card_please_input_right_amount));
                return false;
            }

            if (!(Double.valueOf(edAlpha.getText().toString().trim().replaceAll(",", "")) > 0)) {
                showToast(getString(R.string.bongloy_smile_card_please_input_right_amount));
                return false;
            }
        } catch (Exception ex) {
            showToast(getString(R.string.bongloy_smile_card_amount_error));
            return false;
        }

        try {
            // The limit check is skipped when home info or its limit is missing, and any exception
            // here is swallowed, so checkData returns true in those cases. Example: with a USD
            // limit of 1000, entering "1,500" gives 1500 > 1000, so the hint is shown, the field
            // is cleared and false is returned.
            PrepaidBaseHomeEntity homeEntity = PrepaidCheckUtil.getInstance().getHomeInfo();
            if (homeEntity != null && homeEntity.getWALLET() != null && homeEntity.getWALLET().getSingleTranLimit() != null) {
                WalletSingleTransactionLimit walletSingleTransactionLimit = homeEntity.getWALLET().getSingleTranLimit();
                if ("USD".equals(tvCurrency.getText().toString().toUpperCase())) {
                    if (Double.valueOf(edAlpha.getText().toString().trim().replaceAll(",", "")) > walletSingleTransactionLimit.getUSD().doubleValue()) {
                        setErrorHint(MessageFormat.format(getString(R.string.prepaid_max_single_transfer), StringUtil.getNumberMarkSimple(walletSingleTransactionLimit.getUSD()), tvCurrency.getText().toString().toUpperCase()));
                        edAlpha.setText("");
                        return false;
                    }
                } else if ("KHR".equals(tvCurrency.getText().toString().toUpperCase())) {
                    if (Double.valueOf(edAlpha.getText().toString().trim().replaceAll(",", "")) > walletSingleTransactionLimit.getKHR().doubleValue()) {
                        setErrorHint(MessageFormat.format(getString(R.string.prepaid_max_single_transfer), StringUtil.getNumberMarkSimple(walletSingleTransactionLimit.getKHR()), tvCurrency.getText().toString().toUpperCase()));
                        edAlpha.setText("");
                        return false;
                    }
                }
            }
        } catch (Exception ex) {

        }
        return true;
    }

    //更多卡点击事件
    @Event(R.id.img_account_select)
    private void selectPayAccountClick(View v) {
        // The arrow icon opens the same wallet popup as tapping the account label.
        payAccountClickEvent();
    }

    /**
     * Opens a popup listing the cached wallets below the account card. Choosing an entry relabels
     * the payer, updates transferCurrency, currentPayAccount and cardPositon, and closes the
     * popup.
     */
    private void payAccountClickEvent() {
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
        // The popup is the screen width minus 74dp. For example, on a 1080px-wide screen where
        // 74dp is 222px, it is 858px wide.
        int window_width = CompressUtils.getScreenWidth(mActivity) - DisplayUtil.dip2px(74);
        CommonPopWindow.newBuilder().setView(R.layout.window_smile_card_card_select).setAnimationStyle(R.style.category_pop_window).setSize(window_width, ViewGroup.LayoutParams.WRAP_CONTENT).setViewOnClickListener((popWindow, view, layoutResId) -> {
            // However the popup closes, the label colour is reset and the shared popup is
            // dismissed.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvPayAccount.setTextColor(Color.parseColor("#000000"));
                    CommonPopWindow.dismiss();
                }
            });
            RecyclerView rvList = view.findViewById(R.id.rv_card_list);
            // The list is filled from the cached wallet info when the popup's view is set up.
            PrepaidCheckUtil.getInstance().getWalletInfoOnCache(new PrepaidCheckUtil.GetWalletInfo() {
                @Override
                public void onGetWalletInfo(PrepaidWalletInfo walletInfo) {
                    // cardPositon is passed in so the adapter can mark the wallet that is
                    // currently chosen.
                    PrepaidWalletPopWindowWalletAdapter adapter = new PrepaidWalletPopWindowWalletAdapter(walletInfo.getMulti_wallets(), new PrepaidWalletPopWindowWalletAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int position, String accountNumber) {
                            cardPositon = position;
                            isSelected = true;
                            // Uses the same "account | currency" label as initData, with the
                            // currency text coloured.
                            String strAccount = StringUtil.getStringPlace(accountNumber) + " | " + walletInfo.getMulti_wallets().get(position).getCurrency();
                            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(strAccount);
                            ForegroundColorSpan pinkSpan =
                                    new ForegroundColorSpan(getResources().getColor(R.color.color_theme_color));
                            spanBuilder.setSpan(pinkSpan, strAccount.indexOf(walletInfo.getMulti_wallets().get(position).getCurrency()), strAccount.length()
                                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPayAccount.setText(spanBuilder);
                            // These values decide which wallet id onActivityResult sends as
                            // toAccount.
                            transferCurrency = walletInfo.getMulti_wallets().get(position).getCurrency();//转账币种
                            currentPayAccount = mWalletInfo.getMulti_wallets().get(position).getAccount_number();//当前付款账户
                            CommonPopWindow.dismiss();
                        }
                    }, cardPositon);
                    rvList.setLayoutManager(new LinearLayoutManager(mActivity));
                    rvList.setAdapter(adapter);
                }
            });

        }).setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).setFocusable(true).setOutsideTouchable(false).build(mActivity).showAsDown(showView, DisplayUtil.dip2px(7), 0);
        // The label is shown in black while the popup is open; the dismiss listener sets the same
        // colour when it closes.
        tvPayAccount.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed verification results end here without any request.
        if (resultCode != RESULT_OK) {//返回参数判断
            return;
        }
        // Payment is sent only when the verification screen returned data and wallet info has been
        // loaded.
        if (requestCode == QRCODE_PAY && data != null && mWalletInfo != null) {//支付回调
            String verifyPsw = data.getStringExtra("psw");//交易密码
            // KHR pays from the wallet found by getKHQRWalletType. Every other currency pays from
            // the wallet found by getUSDWalletType.
            String toAccount = "KHR".equals(transferCurrency) ? WalletUtil.getKHQRWalletType(mWalletInfo.getMulti_wallets()).getId() : WalletUtil.getUSDWalletType(mWalletInfo.getMulti_wallets()).getId();
            // The loading dialog is shown before the request and dismissed in both callbacks.
            HandMakeLoadingDialog.get(mActivity).show();
            // The amount goes with commas stripped and the remark is trimmed. The currency is the
            // QR's, upper-cased, not the payer wallet's.
            RequestUtils.scanPayQrCode(edAlpha.getText().toString().trim().replaceAll(",", ""), verifyPsw, qrCodeEntity.getQrCode(), edRemark.getText().toString().trim(), toAccount, qrCodeEntity.getTransactionCurrency().toUpperCase(Locale.ROOT), new HttpCallBack<ScanPaySuccessEntity>() {
                @Override
                public void success(ScanPaySuccessEntity entity, String msg) {
                    HandMakeLoadingDialog.get(mActivity).dismiss();
                    // On success the result screen opens and this screen finishes.
                    NavigationHelper.getInstance().startScanPaySuccessActivity(entity);
                    finish();
                }

                @Override
                public void failure(String code, String msg) {
                    HandMakeLoadingDialog.get(mActivity).dismiss();
                    // On failure the screen stays open and the server's message is shown as a
                    // toast, so the user can try again.
                    AppUtil.showToastAtBottom(mActivity, msg);
                }
            });
        }
    }

    /**
     * Shows the hint at once but clears the field through post, so the clear runs after the
     * current text-change callbacks finish. The empty text that follows skips the limit branch in
     * afterTextChanged, so the hint stays visible and the field shrinks to 14sp.
     */
    private void setErrorHint(String hint) {
        tvInputHint.post(new Runnable() {
            @Override
            public void run() {
                edAlpha.setText("");
            }
        });

        tvInputHint.setVisibility(View.VISIBLE);
        tvInputHint.setText(hint);
    }
}
