/*
 * Shows a payment form for a scanned QR code and hands a filled ScanPayBean to the transfer
 * password verification screen. onCreate runs initData first, which reads the QR type and decoded
 * entity from the intent extras, fills amount, currency label and merchant name, and asks the
 * server for a per-payment limit. initView then adds focus styling, locks or unlocks the amount
 * field and wires the pay button. The user picks a paying card from a popup in selectAccount,
 * which sets payAccount and cardPosition, and checkData must pass before the pay button builds the
 * bean for the current type. Either of two close events on the event bus finishes the screen.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardPopWindowCardInfoAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.DecodeQRCodeEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ScanPayBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.UnionPayQRCodeEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.view.ScanpayTextWatcher;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.NineNumericKeyboardViewNotCorner;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 扫码支付
 */
@ContentView(R.layout.activity_smile_card_scan_pay)
public class SmileCardScanPayActivity extends BongloySmileCardBaseActivity {

    /**
     * Loaded into ivAvatar by initView, with place_holder_product shown until the image arrives.
     */
    private static final String AVATAR_URL = "https://media.store.example/upload/4ae06c0e0b7e4db5abecb629335e2fcc.png";
    /**
     * Values of the "qr_code_type" intent extra; type picks which decoded entity, which bean
     * fields and which request code are used, and defaults to KHQR_TYPE when the extra is absent.
     */
    public static int KHQR_TYPE = 0;
    public static int UNIONPAY_TYPE = 1;

    @ViewInject(R.id.iv_avatar)
    private ImageView ivAvatar;

    @ViewInject(R.id.iv_smile_card_remittance_remark)
    private ImageView ivRemark;

    @ViewInject(R.id.ed_alpha)
    private EditText edAlpha;

    @ViewInject(R.id.tv_currency)
    private TextView tvCurrency;

    @ViewInject(R.id.tv_smile_card_remittance_remark)
    private EditText edRemark;

    @ViewInject(R.id.tv_smile_card_remittance_account)
    private TextView tvHint;

    @ViewInject(R.id.tv_pay_account)
    private TextView tvPayAccount;

    @ViewInject(R.id.tv_business_name)
    private TextView tvBusinessName;

    @ViewInject(R.id.tv_amount_title)
    private TextView tvAmount;

    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvPay;

    @ViewInject(R.id.keyboard)
    private NineNumericKeyboardViewNotCorner keyboardViewNotCorner;

    @ViewInject(R.id.account_show_view)
    private View showView;

    @ViewInject(R.id.parent_remittance_remark)
    private LinearLayout remarkView;

    @ViewInject(R.id.parent_remittance_account)
    private ConstraintLayout inputAmountView;


    /**
     * Filled in two steps, by setKHQRPayBean during initData and by the pay click, then passed
     * whole to the password verification screen.
     */
    private ScanPayBean payBean = new ScanPayBean();

    private Double amount = Double.valueOf(0);

    /**
     * Account id chosen in the card popup; it stays null until a pick, and checkData then stops
     * payment with a toast.
     */
    private String payAccount;

    private SmileCardUserInfo smileCardUserInfo;

    // 0 = khqr 1 = unionpay
    private int type;
    /**
     * Only the entity matching type is used; either may be null when its extra is absent, and each
     * use in this class checks for null first.
     */
    private DecodeQRCodeEntity khqrQRCodeEntity;
    private UnionPayQRCodeEntity unionPayQRCodeEntity;
    private String balance = "";
    /**
     * Set only in the popup's item click together with payAccount, so once checkData has seen a
     * non-empty payAccount this index points into the card list.
     */
    private int cardPosition = -1;//要选中的账号的位置
    /**
     * "-1" means no limit; replaced by the "data" value of the limit request when it succeeds, or
     * reset to "-1" when that value is not a number.
     */
    private String max = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标题
        enableTitleDelegate();
        // initData must run before initView, because initView branches on type and the decoded
        // entities that initData loads from the intent.
        getTitleDelegate().setTitle("");
        initData();
        initView();
    }


    @Override
    public void initView() {
        ivRemark.setColorFilter(Color.parseColor("#EE4D2D"));
        GlideUtils.loadImage(ivAvatar, R.drawable.place_holder_product, AVATAR_URL);
        // 金额输入框 焦点变化
        edAlpha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused field gets the orange-stroked background and a darker hint; losing
                // focus restores the grey stroke.
                if (hasFocus) {
                    edAlpha.setHintTextColor(Color.parseColor("#333333"));
                    tvAmount.setTextColor(Color.parseColor("#EE4D2D"));
                    inputAmountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    edAlpha.setHintTextColor(Color.parseColor("#9b9b9b"));
                    tvAmount.setTextColor(Color.parseColor("#333333"));
                    inputAmountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });

        // 备注输入框 焦点变化
        edRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edRemark.setHintTextColor(Color.parseColor("#333333"));
                    remarkView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    edRemark.setHintTextColor(Color.parseColor("#9b9b9b"));
                    remarkView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });

        //金额输入框：值为 "12" 时金额由二维码给定，不可输入
        if (type == KHQR_TYPE) {
            if (khqrQRCodeEntity != null) {
                // Fixed-amount code: the field is disabled and only shows the QR amount, so no
                // text watcher or keyboard is set up.
                if (khqrQRCodeEntity.getPointofInitiationMethod().equals("12")) {
                    edAlpha.setEnabled(false);
                    try {
                        // A null or non-numeric amount throws and is swallowed, and zero or
                        // negative amounts are not written, so in both cases the field keeps its
                        // current text.
                        if (Double.valueOf(khqrQRCodeEntity.getTransactionAmount()) > 0) {
                            String amount = StringUtil.formatNumberWithMarkSplit(Double.valueOf(khqrQRCodeEntity.getTransactionAmount()), ",", 3, 2);
                            edAlpha.setText(amount);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    edAlpha.setEnabled(true);
                    // Editable amount: the field takes focus and the soft keyboard is toggled so
                    // the user can type at once.
                    edAlpha.requestFocus();
                    InputMethodManager inputmanger = (InputMethodManager) edAlpha.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Kept in the field so the limit callback in initData can attach the maximum
                    // to it if the response arrives later.
                    decimalInputTextWatcher = new ScanpayTextWatcher(edAlpha, 9, 2);
                    decimalInputTextWatcher.setOnTextChange(new ScanpayTextWatcher.OnTextChange() {
                        @Override
                        public void onChange(String amount) {
                        }
                    });
                    // The watcher is added before the amount is set, so the prefilled text passes
                    // through it too.
                    edAlpha.addTextChangedListener(decimalInputTextWatcher);
                    //用于初始化扫一扫显示的金额
                    try {
                        if (Double.valueOf(khqrQRCodeEntity.getTransactionAmount()) > 0) {
                            String amount = StringUtil.formatNumberWithMarkSplit(Double.valueOf(khqrQRCodeEntity.getTransactionAmount()), ",", 3, 2);
                            edAlpha.setText(amount);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            if (unionPayQRCodeEntity != null) {
                // Same fixed-versus-editable split as above, keyed on the entity's QR state
                // instead of its initiation method.
                if (unionPayQRCodeEntity.getQrcodeState().equals("12")) {
                    edAlpha.setEnabled(false);
                    try {
                        if (Double.valueOf(unionPayQRCodeEntity.getTxnAmt()) > 0) {
                            String amount = StringUtil.formatNumberWithMarkSplit(Double.valueOf(unionPayQRCodeEntity.getTxnAmt()), ",", 3, 2);
                            edAlpha.setText(amount);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    edAlpha.setEnabled(true);
                    edAlpha.requestFocus();
                    InputMethodManager inputmanger = (InputMethodManager) edAlpha.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    ScanpayTextWatcher decimalInputTextWatcher = new ScanpayTextWatcher(edAlpha, 9, 2);
                    decimalInputTextWatcher.setOnTextChange(new ScanpayTextWatcher.OnTextChange() {
                        @Override
                        public void onChange(String amount) {
                        }
                    });
                    edAlpha.addTextChangedListener(decimalInputTextWatcher);
                    //用于初始化扫一扫显示的金额
                    try {
                        if (Double.valueOf(unionPayQRCodeEntity.getTxnAmt()) > 0) {
                            String amount = StringUtil.formatNumberWithMarkSplit(Double.valueOf(unionPayQRCodeEntity.getTxnAmt()), ",", 3, 2);
                            edAlpha.setText(amount);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        //扫码下一步
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // checkData shows its own toast on failure, so the click just stops here.
                if (!checkData()) {
                    return;
                }

                if (type == KHQR_TYPE) {
                    // checkData has already required a non-empty payAccount, so this cannot see
                    // null; spaces are removed before sending.
                    payBean.setAcctIdOUT(payAccount.replaceAll(" ", ""));
                    // The asset id is the shown currency label, i.e. the value looked up in
                    // currencyJson by the QR currency code, not the raw code.
                    payBean.setAssetId(tvCurrency.getText().toString());
                    // The amount is sent in minor units. The grouping commas are stripped and the
                    // result is multiplied by 100 and rounded to the nearest cent, so "1,234.56"
                    // becomes "123456".
                    String txnAt = String.valueOf((Math.round(Double.valueOf(edAlpha.getText().toString().replaceAll(",", "")) * 100)));
                    payBean.setTxnAt(txnAt);
                    if (khqrQRCodeEntity != null) {
                        payBean.setQrCode(khqrQRCodeEntity.getQrCode());
                    }
                    // The note is sent only when it has text after trimming; a blank remark leaves
                    // the bean's note untouched.
                    if (!TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                        payBean.setNote(edRemark.getText().toString().trim());
                    }

                    // Request code 16 marks this branch; the other branch passes 17.
                    NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(payBean, 16);
                } else {
                    if (unionPayQRCodeEntity != null) {
                        // The card is taken by cardPosition from the same card list the popup
                        // showed, and its external id has spaces removed.
                        payBean.setExtCardId(smileCardUserInfo.getCardList().get(cardPosition).getExtCardId().replaceAll(" ", ""));
                        payBean.setReceivingQR(unionPayQRCodeEntity.getQrCode());
                        String txnAt = String.valueOf((Math.round(Double.valueOf(edAlpha.getText().toString().replaceAll(",", "")) * 100)));
                        payBean.setTxnAt(txnAt);
                        payBean.setTxnCurrency(unionPayQRCodeEntity.getTxnCurrency());
                        payBean.setTxnID(unionPayQRCodeEntity.getTxnID());
                        if (!TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                            payBean.setNote(edRemark.getText().toString().trim());
                        }
                        NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(payBean, 17);
                    } else {
                        // Without a decoded entity nothing is sent and the user is asked to scan
                        // again.
                        showToast("支付失败，请重新扫码！");
                    }
                }
            }
        });


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        String eventType = event.getEventType();
        // Both event types lead to the same result, so a close sent by either flow also finishes
        // this screen.
        switch (eventType) {
            case "event_bongloy_smile_card_remittance_close":
            case "event_bongloy_smile_scan_pay_close":
                finish();
                break;
        }
    }

    /**
     * 软键盘显示时，点击支付按钮区域直接触发支付按钮点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one tap triggers at most one extra click per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 键盘激活才执行
            if (isSoftShowing() && isClickInView(tvPay, ev)) {
                tvPay.performClick();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private ScanpayTextWatcher decimalInputTextWatcher;

    @Override
    protected void initData() {
        // The request is asynchronous and its callback can arrive after initView, when
        // decimalInputTextWatcher exists only for an editable amount.
        RequestUtils.getBongloyScanPayMax(new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                try {
                    JSONObject object = new JSONObject(result);
                    max = object.optString("data");
                    // All four conditions must hold: a non-empty limit, above -1, a currency label
                    // of exactly "USD", and an attached watcher. For example, with data "500" the
                    // watcher caps input at 500 and, when exceeded, shows the limit toast and
                    // resets the text to "500".
                    if (!TextUtils.isEmpty(max) && (Double.valueOf(max) > -1) && tvCurrency.getText().toString().equals("USD") && decimalInputTextWatcher != null) {
                        decimalInputTextWatcher.setMaxAmount(Double.valueOf(max));
                        decimalInputTextWatcher.setOnExceedListener(new ScanpayTextWatcher.OnExceedListener() {
                            @Override
                            public void onExceed() {
                                showToast("扫码付款限额不超过【" + max + "】美金");
                                edAlpha.setText(String.valueOf(max));
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Malformed JSON in the response is rethrown as an unchecked exception rather
                    // than ignored.
                    throw new RuntimeException(e);
                } catch (NumberFormatException e) {
                    // A non-numeric limit counts as no limit, like -1.
                    max = "-1";
                }
            }
        });
        smileCardUserInfo =   SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        Bundle extras = getIntent().getExtras();
        // Both entities are read whatever the type; the absent one comes back null.
        khqrQRCodeEntity = (DecodeQRCodeEntity) extras.getSerializable("qrcode_decode_bean");
        unionPayQRCodeEntity = (UnionPayQRCodeEntity) extras.getSerializable("qrcode_UnionPay_bean");
        type = getIntent().getIntExtra("qr_code_type", KHQR_TYPE);
        SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        try {
            // An empty home info becomes "{}", so optString returns "" and new JSONObject("")
            // throws; the catch then leaves currencyJson null and the currency label below becomes
            // empty.
            JSONObject LoginJson = new JSONObject(TextUtils.isEmpty(smileCardUserInfo.getHomeInfo()) ? "{}" : smileCardUserInfo.getHomeInfo());
                currencyJson = new JSONObject(LoginJson.optString("CurrencyName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //按二维码类型填充金额、币种和商户名
        if (type == KHQR_TYPE) {
            if (khqrQRCodeEntity != null) {
                // Only this branch sets the destination account id and name on the bean.
                setKHQRPayBean();
                try {
                    if (Double.valueOf(khqrQRCodeEntity.getTransactionAmount()) > 0) {
                        String amount = StringUtil.formatNumberWithMarkSplit(Double.valueOf(khqrQRCodeEntity.getTransactionAmount()), ",", 3, 2);
                        // Written before initView attaches the text watcher; initView later writes
                        // the same formatted amount again.
                        edAlpha.setText(amount);
                    }
                } catch (Exception e) {
                }
                // optString returns "" when the currency code has no entry, so an unknown code
                // also shows an empty label.
                String currencyLabel = "";
                if (currencyJson != null) {
                    currencyLabel = currencyJson.optString(khqrQRCodeEntity.getTransactionCurrency());
                }
                tvCurrency.setText(currencyLabel);
                tvBusinessName.setText(khqrQRCodeEntity.getMerchantName());
            }
        } else {
            if (unionPayQRCodeEntity != null) {
                try {
                    if (Double.valueOf(unionPayQRCodeEntity.getTxnAmt()) > 0) {
                        String amount = StringUtil.formatNumberWithMarkSplit(Double.valueOf(unionPayQRCodeEntity.getTxnAmt()), ",", 3, 2);
                        edAlpha.setText(amount);
                    }
                } catch (Exception e) {
                }
                String currencyLabel = "";
                if (currencyJson != null) {
                    currencyLabel = currencyJson.optString(unionPayQRCodeEntity.getTxnCurrency());
                }
                tvCurrency.setText(currencyLabel);
                tvBusinessName.setText(unionPayQRCodeEntity.getMerchantNm());
            }
        }
        smileCardUserInfo =   SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();

    }

    /**
     * Callers must have checked khqrQRCodeEntity for null, since both getters are called on it
     * directly.
     */
    private void setKHQRPayBean() {
        payBean.setDestAccountId(khqrQRCodeEntity.getBakongAccountID());
        payBean.setDestAccountName(khqrQRCodeEntity.getMerchantName());
    }

    private JSONObject currencyJson;

    //选择要转账的账户
    @Event(R.id.tv_pay_account)
    private void selectAccount(View v) {
        // Once focusable, any later focus on the account text performs a click on it, which brings
        // up the selector again.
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
        // The popup is 20dp narrower than the screen; on a 1080px screen at density 3 that is 1080
        // - 60 = 1020px.
        int screenWidth = CompressUtils.getScreenWidth(mActivity);
        int margin = DisplayUtil.dip2px(20);
        int width = screenWidth - margin;
        CommonPopWindow.newBuilder()
                .setView(R.layout.window_smile_card_card_select)
                .setAnimationStyle(R.style.category_pop_window)
                .setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener((popupWindow, layout, position) -> {
                    // On dismiss the account text turns dark if an account is chosen and grey
                    // otherwise.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (!TextUtils.isEmpty(payAccount)) {
                                tvPayAccount.setTextColor(Color.parseColor("#333333"));
                            } else {
                                tvPayAccount.setTextColor(Color.parseColor("#9B9B9B"));
                            }
                            CommonPopWindow.dismiss();
                        }
                    });
                    //付款卡列表
                    RecyclerView rvCardInfo = layout.findViewById(R.id.rv_card_list);
                    // The adapter gets the current cardPosition, which is -1 until a card has been
                    // picked.
                    SmileCardPopWindowCardInfoAdapter smileCardPopWindowCardInfoAdapter = new SmileCardPopWindowCardInfoAdapter(smileCardUserInfo.getCardList(), new SmileCardPopWindowCardInfoAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int position, String accountId) {
                            // Index and account id are always set together, which the pay click
                            // relies on when it reads the card by cardPosition.
                            cardPosition = position;
                            payAccount = accountId;
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.font_color_10));
                            balance = smileCardUserInfo.getCardList().get(position).getCurrAvailAt();
                            // The available amount must parse as a number, else Double.valueOf
                            // throws inside the click.
                            String text = StringUtil.getStringPlace(accountId) + " | USD " + StringUtil.numFormat2(Double.valueOf(smileCardUserInfo.getCardList().get(position).getCurrAvailAt()));
                            SpannableStringBuilder style = new SpannableStringBuilder(text);
                            // Only the part from "USD" to the end is colored; for "account | USD
                            // 12.50" that is "USD 12.50".
                            style.setSpan(span, text.indexOf("USD"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPayAccount.setText(style);
                            CommonPopWindow.dismiss();
                        }
                    }, cardPosition);
                    rvCardInfo.setLayoutManager(new LinearLayoutManager(mActivity));
                    rvCardInfo.setAdapter(smileCardPopWindowCardInfoAdapter);
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .build(mActivity)
                .showAsDown(showView);
        // The account text turns dark as soon as the popup opens; the dismiss listener later sets
        // its final color.
        tvPayAccount.setTextColor(Color.parseColor("#333333"));

    }

    /**
     * 校验数据
     */
    private boolean checkData() {
        // Checks run in order: empty amount, non-positive amount, USD limit, then the paying
        // account; the first failure shows its toast and returns false.
        amount = 0.0;

        try {
            String replace = edAlpha.getText().toString().trim();
            if (TextUtils.isEmpty(replace)) {
                showToast(getString(R.string.bongloy_smile_card_please_input_right_amount));
                return false;
            }
            // Written as a negated comparison so NaN is rejected too, since NaN > 0 is false;
            // "0.00" fails here as well.
            if (!(Double.valueOf(replace.replaceAll(",", "")) > 0)) {
                showToast(getString(R.string.bongloy_smile_card_please_input_right_amount));
                return false;
            }
            // With max "500", a USD amount of "1,000.00" parses to 1000, which is above 500, so
            // the toast shows and the field is reset to "500".
            if (!TextUtils.isEmpty(max)
                    && Double.valueOf(max) > -1
                    && Double.valueOf(replace.replaceAll(",", "")) > Double.valueOf(max)
                    && tvCurrency.getText().toString().equals("USD")) {
                showToast("扫码付款限额不超过【" + max + "】美金");
                edAlpha.setText(String.valueOf(max));
                return false;
            }

        } catch (Exception e) {
            showToast(getString(R.string.bongloy_smile_card_amount_error));
            return false;

        }
        // The account is checked last, so an amount error is reported before a missing account.
        if (TextUtils.isEmpty(payAccount)) {
            showToast(getString(R.string.bongloy_smile_card_remittance_pay_account));
            return false;
        }
        return true;
    }

}
