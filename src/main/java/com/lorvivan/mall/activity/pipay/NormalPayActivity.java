/*
 * Drives the checkout screen for an order: it reads the order id and a Payment from the launching
 * intent, shows the amounts, and builds one selectable PayView row per pay method, plus an
 * optional wallet checkbox. Every change of selection goes through refresh(), which a subclass
 * supplies, and the shared fields lastPay and checkCode always hold the row that is currently
 * selected. The pay button either opens password verification under PAY_CODE when the wallet box
 * is checked, or calls mixPay(false, "") directly; the returned password then reaches mixPay(true,
 * psw) in onActivityResult. Result polling runs through the subclass's star(), which is started
 * from onResume when isGoPay is set or from the pay-hint dialog, and isChecking blocks the pay
 * button while it runs.
 */
package com.lorvivan.mall.activity.pipay;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.BasePayActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.PassExist;
import com.lorvivan.mall.entity.PayMethod;
import com.lorvivan.mall.entity.PayTotal;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.entity.Update;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.FaceUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.update.UpdateManager;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.LoadingProgressView;
import com.lorvivan.mall.view.PayView;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 正常版玩法支付
 */
public abstract class NormalPayActivity extends BasePayActivity {
    /**
     * This and paymentParentNotWallet are shown one at a time: the first when the Payment carries
     * a wallet, the second when it does not.
     */
    @ViewInject(R.id.payment_parent)
    private View paymentParent;
    @ViewInject(R.id.payment_parent_not_wallat)
    private View paymentParentNotWallet;

    /**
     * Wallet checkbox. Its state decides whether paying needs the password screen, and code that
     * sets it detaches the listener first so that no callback fires.
     */
    @ViewInject(R.id.payment_cash_select)
    protected CheckBox mCashSelect;
    @ViewInject(R.id.payment_cash_detail)
    private TextView mCashDesc;
    @ViewInject(R.id.payment_cash_logo)
    private ImageView mCashLogo;
    @ViewInject(R.id.payment_cash_name)
    private TextView mCashName;
    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;
    /**
     * Struck-through original amount; initPayMethod hides it when the no-discount amount is "0" or
     * equals the pay amount.
     */
    @ViewInject(R.id.payment_nodiscount)
    private TextView mOrderNoDis;
    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;
    @ViewInject(R.id.payment_order_amount)
    private TextView mOrderAmount;
    @ViewInject(R.id.payment_payamount_not_wallet)
    private TextView tvPayAmountNotWallet;
    /**
     * Shown only when the wallet is checked and the remaining pay amount is 0, i.e. the wallet
     * covers the whole order.
     */
    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;
    @ViewInject(R.id.pay_amount_title)
    private TextView tvPayAmountTitle;
    @ViewInject(R.id.tv)
    private TextView tv;
    @ViewInject(R.id.payment_cash_parent)
    private LinearLayout payment_cash_parent;
    @ViewInject(R.id.iv_adver)
    private ImageView ivAdver;
    @ViewInject(R.id.adver_view)
    private View adverView;
    /**
     * Pay methods keyed by code, refilled on each initPayMethod; MPAY is left out, and a repeated
     * code keeps the later entry.
     */
    private HashMap<String, PayMethod> methods = new HashMap<>();
    /**
     * Method the server marked with choose == 1 during the last build; the loop in initPayMethod
     * uses a local of the same name and assigns this field through this.
     */
    protected PayMethod payMethod;
    /**
     * Set once a server-preselected row exists; initPayMethod never resets it, so later rebuilds
     * skip the firstPay fallback.
     */
    protected boolean isChoose = false;
    /**
     * lastPay is the row now selected; firstPay is the first row without enable tips and serves as
     * the default when nothing is preselected.
     */
    protected PayView lastPay, firstPay;
    /**
     * Whether a pay password exists, fetched in onResume until it is true; while false, checking
     * the wallet only prompts to set a password.
     */
    protected boolean exist = false;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private OrderSubmit orderSubmit;
    protected Payment payment;
    private String orderId;
    protected String checkCode;
    private String type;
    /**
     * Non-zero when the intent carries "isType"; in that case orderId comes from the "orderId"
     * extra instead of the submitted order.
     */
    private int isType = 0;
    /**
     * When true, each onResume restarts result polling through star().
     */
    protected boolean isGoPay = false;
    AlertDialog payHintDialog;

    /**
     * Request code for the password screen; its result extra "psw" is passed to mixPay.
     */
    public static final int PAY_CODE = 999;

    /**
     * Reads the launch extras, runs initView (which requests data), and builds the pay list only
     * when a Payment arrived. Any exception is printed and dropped, which leaves the screen partly
     * set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setVisibility(View.GONE);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.payment_title);
        // The title-bar back arrow goes through the same leave confirmation as the back key.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirm();
            }
        });
        if (getIntent().hasExtra("type"))
            type = getStringExtra("type");
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("isType")) {
                    isType = getIntent().getIntExtra("isType", 0);
                    orderId = getIntent().getStringExtra("orderId");
                } else {
                    if (getIntent().hasExtra("extra_order_submit"))
                        orderSubmit = getIntent().getParcelableExtra("extra_order_submit");
                    if (orderSubmit != null)
                        orderId = orderSubmit.getPayId();
                }
                // The Payment is read whenever extras exist, in either branch above.
                payment = getIntent().getParcelableExtra("extra_payment");
            }
            initView();
            if (payment != null)
                initPayMethod();
            showFailDialog = new LoadingProgressView(mActivity, -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole screen from payment, so it must be non-null; onCreate checks this before
     * calling it.
     */
    @Override
    public void initPayMethod() {
        // Clearing both the map and the container lets a repeated call replace the rows instead of
        // appending duplicates.
        methods.clear();
        mParent.removeAllViews();
        mPayAmount.setText("$" + StringUtil.getDFString(payment.getPayamount()));
        mOrderAmount.setText("$" + StringUtil.getDFString(payment.getOrderamount()));
        /** 若已使用钱包总金额和不使用钱包总金额一致，则隐藏不使用钱包总金额 */
        mOrderNoDis.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPayAmountNotWallet.setText("$" + StringUtil.numFormat2(Double.valueOf(payment.getOrderamount())));
        mOrderNoDis.setText("$" + StringUtil.getDFString(payment.getOrderamount()));
        // The amounts are compared as text, so "5.00" and "5" count as different and the
        // struck-through amount stays visible.
        if (payment.getNodiscountamount().equals("0") || payment.getNodiscountamount().equals(payment.getPayamount())) {
            mOrderNoDis.setVisibility(View.GONE);
        } else {
            mOrderNoDis.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(payment.getTips()))
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.dialog_fail,
                    payment.getTips(),
                    1).show();
        if (payment.getWallet() != null) {
            paymentParent.setVisibility(View.VISIBLE);
            paymentParentNotWallet.setVisibility(View.GONE);
            final PayMethod wallet = payment.getWallet();
            mCashName.setText(wallet.getTitle());
            mCashDesc.setText(Html.fromHtml(wallet.getDetail()));
            // The listener is detached before the server's choose flag is applied, so the initial
            // state triggers no refresh.
            mCashSelect.setOnCheckedChangeListener(null);
            mCashSelect.setChecked(wallet.getChoose() == 1);
            checkTitle();
            // Without a password (exist false), the box is forced off and a dialog offers to set
            // one. With a password, a wallet whose enable is 0 cannot be checked. Unchecking an
            // enabled wallet leaves the box unchecked and then refreshes, and checking it simply
            // refreshes.
            checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (exist) {
                        if (wallet.getEnable() == 0) {
                            mCashSelect.setOnCheckedChangeListener(null);
                            mCashSelect.setChecked(false);
                            checkTitle();
                            mCashSelect.setOnCheckedChangeListener(checkedChangeListener);
                            return;
                        }

                        if (!isChecked && (wallet.getEnable() != 0)) {
                            mCashSelect.setOnCheckedChangeListener(null);
                            mCashSelect.setChecked(true);
                            checkTitle();
                            mCashSelect.setOnCheckedChangeListener(checkedChangeListener);
                            mCashSelect.setOnCheckedChangeListener(null);
                            mCashSelect.setChecked(false);
                            checkTitle();
                            mCashSelect.setOnCheckedChangeListener(checkedChangeListener);
                            refresh();
                        } else {
                            refresh();
                        }
                    } else {
                        mCashSelect.setOnCheckedChangeListener(null);
                        mCashSelect.setChecked(false);
                        checkTitle();
                        mCashSelect.setOnCheckedChangeListener(checkedChangeListener);
                        CommonDialogView.showMsgStyle8(getString(R.string.pay_dialog_tip), getString(R.string.pay_dialog_pwd_empty), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                NavigationHelper.getInstance().startPayPassword();
                            }

                            @Override
                            public void doCancel() {
                                // The box is already unchecked here, so setChecked fires no
                                // listener; this only resets the title.
                                mCashSelect.setChecked(false);
                                checkTitle();
                            }
                        }, getString(R.string.pay_dialog_pwd_next), getString(R.string.pay_dialog_pwd_setting));
                        tvPayAmountTitle.setText(getString(R.string.payment_amoount));
                    }
                }
            };
            mCashSelect.setOnCheckedChangeListener(checkedChangeListener);
            // Example: wallet checked and getPayamountValue() == 0 gives a visible shadow over the
            // method list; any amount above 0 hides it.
            if (mCashSelect.isChecked() && payment.getPayamountValue() == 0) {
                mSelectShadow.setVisibility(View.VISIBLE);
            } else {
                mSelectShadow.setVisibility(View.GONE);
            }
            GlideUtils.loadImage(mCashLogo, R.drawable.common_loading, wallet.getImage());
        } else {
            paymentParent.setVisibility(View.GONE);
            paymentParentNotWallet.setVisibility(View.VISIBLE);
            payment_cash_parent.setVisibility(View.GONE);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        // payment is not null here because the method already dereferenced it above.
        if (payment != null && payment.getPaylist() != null && payment.getPaylist().size() > 0) {
            PayMethod payMethod;
            for (int i = 0; i < payment.getPaylist().size(); i++) {
                payMethod = payment.getPaylist().get(i);
                // MPAY 不显示
                if ("MPAY".equals(payMethod.getCode())) {
                    continue;
                }

                methods.put(payMethod.getCode(), payMethod);

                // Inflated without a parent; the layout params are supplied at addView below.
                final PayView payView = (PayView) layoutInflater.inflate(R.layout.view_payview_parent, null);
                // The banner is tied to index 0, so if the first entry is MPAY, the continue runs
                // first and the banner stays hidden.
                if (i == 0 && !TextUtils.isEmpty(payment.getAdvertUrl())) {
                    adverView.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(ivAdver, R.drawable.common_loading, payment.getAdvertUrl());
                }

                // Row selection handler. For KESS_WALLET with a known balance, a balance below the
                // pay amount (for example "3" against "5") shows a notice and unchecks the row
                // without changing the selection. If parsing fails, that check is skipped.
                payView.setListener(new PayView.CheckChangeListener() {
                    @Override
                    public void onCheck(boolean check, PayView pay) {
                        if ("KESS_WALLET".equals(pay.getPayMethod().getCode()) && !TextUtils.isEmpty(pay.getWalletBalance())) {
                            try {
                                if (Double.valueOf(pay.getWalletBalance()) < Double.valueOf(payment.getPayamount())) {
                                    CommonDialogView.show(getString(R.string.wallet_pay_not_enough), new CommonDialogView.DialogClickListener() {
                                        @Override
                                        public void doConfirm() {
                                        }

                                        @Override
                                        public void doCancel() {
                                        }
                                    }, false, false, "", getString(R.string.ok_in_chinese_english), "");
                                    pay.setCheck(false);
                                    return;
                                }
                            } catch (Exception ex) {
                            }
                        }
                        try {
                            // Unchecking the previous row keeps the list single-select.
                            if (lastPay != null && lastPay != pay) {
                                lastPay.setCheck(false);
                            }
                        } catch (Exception ex) {
                        }
                        lastPay = pay;
                        checkCode = lastPay.getPayMethod().getCode();
                        // When the wallet already covers everything (amount 0), picking a row
                        // turns the wallet off silently and keeps this row checked, so only one
                        // funding source is active.
                        if (mCashSelect.isChecked() && payment.getPayamountValue() == 0) {
                            payView.setCheck(false);
                            payView.setClickable(false);
                            mCashSelect.setOnCheckedChangeListener(null);
                            mCashSelect.setChecked(false);
                            checkTitle();
                            mCashSelect.setOnCheckedChangeListener(checkedChangeListener);
                            payView.setClickable(true);
                            payView.setCheck(true);
                            payView.setClickable(true);
                            refresh();
                        } else {
                            payView.setClickable(true);
                            refresh();
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                mParent.addView(payView, layoutParams);

                // The first row added has no divider above it.
                if (mParent.getChildCount() == 1) {
                    View gapView = payView.findViewById(R.id.gap_view);
                    gapView.setVisibility(View.GONE);
                }

                payView.setTitle(payMethod.getTitle());
                payView.setContent(Html.fromHtml(payMethod.getDetail()));
                payView.setDiscount(payMethod.getActivityTitle());
                if (!TextUtils.isEmpty(payMethod.getWalletUsableAmount())) {
                    payView.setWalletBalance(payMethod.getWalletUsableAmount());
                }
                payView.setFeeTitle(payMethod.getFeeTitle());
                payView.setPayMethod(payMethod);
                payView.setImage(payMethod.getImage());
                payView.setImageList(payMethod.getImagelist());
                payView.setImageDetails(payMethod.getDetailImageList());
                // Rows with enable tips are never used as the default.
                if (firstPay == null && TextUtils.isEmpty(payMethod.getEnableTips())) {
                    firstPay = payView;
                }
                // A server-preselected row becomes the selection without calling refresh.
                if (payMethod.getChoose() == 1 && !payView.isCheck()) {//初始化选中
                    payView.setCheck(true);
                    this.payMethod = payMethod;
                    lastPay = payView;
                    isChoose = true;
                }
                if (payMethod.getTitle().contains("ABA") || payMethod.getTitle().contains("Card")) {
                    payView.setBold();
                }
                // If the code selected before the rebuild now has enable tips, the tips are shown
                // once and checkCode is cleared.
                if (!TextUtils.isEmpty(payMethod.getEnableTips()) && !TextUtils.isEmpty(checkCode) && checkCode.equals(payMethod.getCode())) {
                    showToast(payMethod.getEnableTips());
                    checkCode = "";
                }
            }
            // Skipped when every row has enable tips, because firstPay stays null.
            if (!isChoose && firstPay != null) { //初始化未选中
                // With no preselected row, the first row without tips is selected and refresh runs
                // once.
                lastPay = firstPay;
                checkCode = lastPay.getPayMethod().getCode();
                refresh();
            }
        }
    }

    /**
     * Requests the screen data before logging a purchase event through FaceUtils.
     */
    @Override
    public void initView() {
        super.initView();
        requestData();
        FaceUtils.loggerEvent("fb_mobile_purchase", 20);
    }


    /**
     * Pay button. In order, it stops when there is no Payment, when a non-zero no-discount amount
     * has no method selected, or when polling is running. A checked wallet then needs the password
     * screen, and any other case pays directly.
     */
    @Event(R.id.payment_immediately)
    private void immediately(View view) {
        if (payment == null) {
            return;
        }
        if (Double.parseDouble(payment.getNodiscountamount()) > 0 && lastPay == null) {
            showToast(R.string.payment_type_other);
            return;
        }
        if (isChecking) {
            return;
        }
        if (mCashSelect.isChecked()) {
            NavigationHelper.getInstance().startCommentVerifyPswActivity(mActivity, PAY_CODE);
        } else
            mixPay(false, "");
    }

    /**
     * On confirm, it fetches update info and shows the update dialog only when a version code is
     * present and newer than the installed one; "Y" in the mandatory flag makes the update forced.
     */
    protected void showUpdate() {
        CommonDialogView.show(getString(R.string.payment_update), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                RequestUtils.update(new HttpCallBack<Update>() {
                    @Override
                    public void success(Update update, String message) {
                        if (update != null && !TextUtils.isEmpty(update
                                .getVersionCode())
                                && UpdateManager.isNeddUpdate(mActivity, update
                                .getVersionCode())) {
                            String tip = getResources().getString(
                                    R.string.update_tips)
                                    + "\n" + update.getVersionName();

                            new UpdateManager(mActivity)
                                    .showUpdateContentDialog(
                                            mActivity,
                                            "Y".equals(update.getMandatoryUpdate()),
                                            tip,
                                            update.getRemark(),
                                            update.getSize(),
                                            update.getUrl(),
                                            update.getVersionCode());
                        }
                    }
                });
            }

            @Override
            public void doCancel() {

            }
        }, true, false, getString(R.string.payment_update_cancel), getString(R.string.payment_update_confirm), "");
    }

    @Override
    public void onBackPressed() {
        showConfirm();
    }

    /**
     * The activity finishes only when the user confirms leaving; cancel keeps the screen open.
     */
    private void showConfirm() {
        CommonDialogView.showMsgStyle2(getString(R.string.payment_content), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                finish();
            }

            @Override
            public void doCancel() {
            }
        }, getString(R.string.payment_cancel), getString(R.string.text_confirm_leave));
    }

    /**
     * Request code of the external payment app whose result is handled in onActivityResult.
     */
    private static final int WING_REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        super.onActivityResult(requestCode, resultCode, paramIntent);
        if (requestCode == WING_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.e("result", paramIntent.getStringExtra("result"));
                CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // Posts the close event before the payment event.
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        EventBus.getDefault().post(new AnyEventType("event_payment"));
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            } else {
                showLongToast(R.string.common_charge_fail);
                // Guarded because paramIntent may be null on failure, and toString would then
                // throw.
                try {
                    Log.e("pay Result", paramIntent.toString());
                } catch (Exception ex) {
                }
            }
        } else if (requestCode == PAY_CODE && resultCode == RESULT_OK && paramIntent != null) {
            String psw = paramIntent.getStringExtra("psw");
            mixPay(true, psw);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a password is known to exist, the check is not repeated on later resumes.
        if (!exist) {
            RequestUtils.payEsxit(new HttpCallBack<PassExist>() {
                @Override
                public void success(PassExist result, String message) {
                    exist = result.getExist() == 1;
                }
            });
        }
        if (payHintDialog != null && payHintDialog.isShowing())
            payHintDialog.dismiss();
        // Returning from an outside payment restarts polling with num reset to 1 and blocks the
        // pay button.
        if (isGoPay) {
            isChecking = true;
            num = 1;
            star();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive its window.
        if (showFailDialog != null && showFailDialog.isShowing()) {
            showFailDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Ignores the PayTotal argument and shows the generic update prompt.
     */
    @Override
    public void showUpdate(PayTotal payment) {
        showUpdate();
    }

    /**
     * The amount title follows the wallet box, so every programmatic setChecked above is followed
     * by this call.
     */
    private void checkTitle() {
        if (mCashSelect.isChecked()) {
            tvPayAmountTitle.setText(getString(R.string.pay_wallet_pay_title));
        } else {
            tvPayAmountTitle.setText(getString(R.string.payment_amoount));
        }
    }

    /**
     * Subclass hook run after each change of selection or of the wallet; it reads lastPay,
     * checkCode and mCashSelect.
     */
    public abstract void refresh();

    /**
     * True while result polling runs; it makes the pay button do nothing.
     */
    protected boolean isChecking = false;

    /**
     * Subclass hook that starts result polling; callers set isChecking and reset num to 1 first.
     */
    public abstract void star();

    protected int num = 1;
    protected boolean isShowFail = false;
    private LoadingProgressView showFailDialog;

    /**
     * Keeps the dialog so that onResume can dismiss it; confirming starts polling the same way
     * onResume does.
     */
    protected void showPayHintDialog() {
        payHintDialog = CommonDialogView.showPayHintDialog(new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                isChecking = true;
                num = 1;
                star();
            }

            @Override
            public void doCancel() {
            }
        });
    }
}
