package com.lorvivan.mall.activity.bongloy.smilecard.password;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.PasswordBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.config.SmileCardConstant;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardLimitRequestBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ScanPayBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferSuccessBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.NineNumericKeyboardView;
import com.lorvivan.mall.view.PasswordView;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @title 转账密码验证
 */
@ContentView(R.layout.activity_smile_card_password_verification)
public class SmileCardTransferPasswordVerification extends PasswordBaseActivity {
    /**
     * 转账传递的参数
     */
    private TransferBean transferBean;
    /**
     * 扫码支付传递参数
     */
    private ScanPayBean scanPayBean;

    /**
     * 卡限额内容
     */
    private CardLimitRequestBean cardLimitRequestBean;

    /**
     * 卡片信息
     */
    private SmileCardListBean cardInfo;


    /**
     * 密码控制器
     */
    @ViewInject(R.id.ed_app_password)
    private PasswordView edPassWord;
    /**
     * 数字按键
     */
    @ViewInject(R.id.keyboard)
    private NineNumericKeyboardView keyboardView;

    @ViewInject(R.id.tv_password_hint)
    private TextView tvPasswordHint;
    @ViewInject(R.id.tv_password_input_title)
    private TextView tvPasswordTitle;

    private int jumpType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        setSkipOpenShowDialog(true);
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setBackground(R.color.color_f8f8f8);
        getTitleDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        // initData fills the beans and jumpType that check() depends on; initMethod then wires the
        // keypad, so no input can complete before that state exists.
        initData();
        initMethod();
    }

    private void initMethod() {
        edPassWord.setInputListener(new PasswordView.OnInputCompleteListener() {
            @Override
            public void onComplete(String content) {
                // Verification starts as soon as the field reports a complete entry; there is no
                // separate submit button.
                check();
            }
        });
        keyboardView.setOnCallBack(new NineNumericKeyboardView.CallBack() {
            @Override
            public void clickNum(String num) {
                Log.d(TAG, "clickNum");
                // Each key press adds one digit, so the password field decides when the entry is
                // complete.
                edPassWord.append(num);
            }

            @Override
            public void deleteNum() {
                int length = edPassWord.getText().length();
                // The length guard avoids calling delete(-1, 0) on an empty field, which would
                // throw instead of doing nothing.
                if (length > 0) {
                    edPassWord.getText().delete(length - 1, length);
                }
            }

            @Override
            public void clearNum() {
                edPassWord.getText().clear();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Any of these four beans may be absent for a given jumpType and then stays null. The
        // action methods check their own bean for null and do nothing if it is missing.
        transferBean = (TransferBean) bundle.getSerializable("transfer_bean");
        scanPayBean = (ScanPayBean) bundle.getSerializable("scan_pay_confirm_bean");
        cardLimitRequestBean = (CardLimitRequestBean) bundle.getSerializable("card_limit");
        cardInfo = (SmileCardListBean) bundle.getSerializable("smile_card_info");

        // A missing extra gives 0, which takes the plain RESULT_OK return path in check().
        jumpType = getIntent().getIntExtra("password_jump_type", 0);

        tvPasswordTitle.setText(getString(R.string.bongloyg_smile_card_please_input_account_password_hint));
    }

    private void check() {
        // Clears the last error message so a stale failure text isn't shown while the new request
        // runs.
        tvPasswordHint.setText("");
        RequestUtils.bongloySmileCardVerifyPassword(edPassWord.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String str, String msg) {
                // The verified password is copied into the shared static SMILE_CARD_INPUT_PWS
                // before any action runs. It is read from the field here, while the field still
                // holds the digits.
                SmileCardConstant.SMILE_CARD_INPUT_PWS = edPassWord.getText().toString();
                // For example, jumpType 3 runs doTransfer and jumpType 16 runs doScanPay. A value
                // with no case here does nothing, and the screen stays open with the typed
                // password.
                switch (jumpType) {
                    case 0:
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case 5:
                        submitCardLimit();
                        break;
                    case 3:
                        doTransfer();
                        break;
                    case 16:
                        doScanPay();
                        break;
                    case 4:
                        // Without cardInfo, case 4 neither navigates nor finishes, so the screen
                        // stays open.
                        if (cardInfo != null) {
                            NavigationHelper.getInstance().startSmileCardResetATMPassword(cardInfo.getExtCardId());
                            finish();
                        }
                        break;
                    case 17:
                        doUnoionPay();
                        break;
                }
            }

            @Override
            public void failure(String code, String msg) {
                // The server message is shown and the field is emptied so the user can type again.
                // The activity stays open.
                tvPasswordHint.setText(msg);
                edPassWord.setText("");
                // Only for this exact error code does it also open the set-transaction-password
                // screen with true. The current screen is not finished.
                if (code.equals("BONGLOY00100")) {
                    NavigationHelper.getInstance().startSmileCardSetTransactionPassword(true);
                }
            }
        });
    }

    /**
     * 执行转账
     */
    private void doTransfer() {
        // With no transferBean, nothing is sent and the screen stays open after a successful
        // verification.
        if (transferBean != null) {
            RequestUtils.bongloySmileTransferAccount(transferBean.getExtCardId(), transferBean.getKeyIdIN(), transferBean.getKeyIdINType(), transferBean.getKeyIdOUT(),
                    transferBean.getNote(), transferBean.getPrdtNoIN(), transferBean.getPrdtNoOUT(), transferBean.getTxnAt(), new HttpCallBack<TransferSuccessBean>() {
                        @Override
                        public void success(TransferSuccessBean bean, String msg) {
                            Log.d(TAG, "success: " + bean);
                            // The second argument selects the success screen variant: 0 here, 1
                            // for scan pay, 2 for doUnoionPay.
                            NavigationHelper.getInstance().startSmileCardTransferSuccessActivity(bean, 0);
                            // Posted after the success screen is started, so any subscriber on
                            // this event can close its own screens behind it.
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                            SmileCardTransferPasswordVerification.this.finish();
                        }

                        @Override
                        public void failure(String code, String msg) {
                            // On failure no close event is posted, unlike doScanPay and
                            // doUnoionPay. Only this screen finishes, returning to the previous
                            // screen.
                            showToast(msg);
                            edPassWord.setText("");
                            //转账出错返回上一级
                            SmileCardTransferPasswordVerification.this.finish();
                        }
                    });
        }
    }

    /**
     * 执行扫码支付
     */
    private void doScanPay() {
        if (scanPayBean != null) {
            // Sends the scan-pay fields of scanPayBean. doUnoionPay sends a different set of
            // fields from the same bean.
            RequestUtils.bongloySmileCardScanPay(scanPayBean.getAcctIdOUT(), scanPayBean.getAssetId(), scanPayBean.getDestAccountId(), scanPayBean.getDestAccountName(),
                    scanPayBean.getDestBankCode(), scanPayBean.getDestBankName(), scanPayBean.getNote(), scanPayBean.getQrCode(), scanPayBean.getTxnAt(),
                    new HttpCallBack<TransferSuccessBean>() {
                        @Override
                        public void success(TransferSuccessBean bean, String msg) {
                            NavigationHelper.getInstance().startSmileCardTransferSuccessActivity(bean, 1);
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_scan_pay_close"));
                            SmileCardTransferPasswordVerification.this.finish();
                        }

                        @Override
                        public void failure(String s, String s1) {
                            showToast(s1);
                            edPassWord.setText("");
                            // The scan-pay close event is posted on failure as well as on success,
                            // so subscribers close in both outcomes.
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_scan_pay_close"));
                            //支付出错，返回上个界面
                            SmileCardTransferPasswordVerification.this.finish();
                        }
                    });
        }
    }

    /**
     * 执行银联支付二维码扫码动作
     */
    private void doUnoionPay() {
        if (scanPayBean != null) {
            // Uses the ext card id, receiving QR, amount, currency and transaction id from
            // scanPayBean.
            RequestUtils.bongloySmileCardUnoionPayScanPay(scanPayBean.getExtCardId(), scanPayBean.getReceivingQR(), scanPayBean.getTxnAt(), scanPayBean.getTxnCurrency(), scanPayBean.getTxnID(),
                    new HttpCallBack<TransferSuccessBean>() {
                        @Override
                        public void success(TransferSuccessBean bean, String msg) {
                            NavigationHelper.getInstance().startSmileCardTransferSuccessActivity(bean, 2);
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_scan_pay_close"));
                            SmileCardTransferPasswordVerification.this.finish();

                        }

                        @Override
                        public void failure(String s, String s1) {

                            showToast(s1);
                            edPassWord.setText("");
                            // As in doScanPay, the close event is posted on both success and
                            // failure.
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_scan_pay_close"));
                            //支付出错，返回上个界面
                            SmileCardTransferPasswordVerification.this.finish();
                        }
                    });
        }
    }

    /**
     * 提交卡限额信息到后台
     */
    private void submitCardLimit() {
        if (cardLimitRequestBean != null) {
            // All seven limit values come unchanged from the CardLimitRequestBean passed in the
            // intent.
            RequestUtils.bongloySmileCardSetCardLimit(cardLimitRequestBean.getConsumeDayMax(), cardLimitRequestBean.getConsumeDayMaxNum(), cardLimitRequestBean.getConsumeSingleMax(),
                    cardLimitRequestBean.getExtCardId(), cardLimitRequestBean.getWithdrawDayMax(), cardLimitRequestBean.getWithdrawDayMaxNum(), cardLimitRequestBean.getWithdrawSingleMax(),
                    new HttpCallBack<String>() {
                        @Override
                        public void success(String str, String msg) {
                            showToast(getString(R.string.bongloy_save_success));
                            // The activity is finished before the quota close event is posted.
                            // Both happen in the same callback.
                            SmileCardTransferPasswordVerification.this.finish();
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_quota_close"));
                        }

                        @Override
                        public void failure(String s, String s1) {
                            // On failure the server message is shown and the screen closes without
                            // posting the quota close event.
                            showToast(s1);
                            SmileCardTransferPasswordVerification.this.finish();
                        }
                    });
        }
    }
}
