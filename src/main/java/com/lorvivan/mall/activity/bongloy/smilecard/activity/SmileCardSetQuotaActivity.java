/*
 * Lets the user set a card's daily consumption amount, single-payment maximum, daily withdrawal
 * amount and the daily consumption and withdrawal counts, within limits fetched from the server.
 * onCreate reads the card from the intent, binds the views, then queries the card's current and
 * system limits. The success callback caches them, overwrites the static bounds, fills the fields
 * and starts a second request whose result sets the consumption count maximum by VIP membership.
 * On submit, checkData validates and clamps the three amounts; only if it passes and the limit
 * fetch succeeded are the amounts multiplied by 100 and passed, with the seek-bar counts, to a
 * password verification step.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardLimitBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardLimitRequestBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.bean.bongloy.VIPListBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.IndicatorSeekBar;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;

/**
 * 设置微笑卡的额度
 */
public class SmileCardSetQuotaActivity extends BongloySmileCardBaseListenerActivity {

    /**
     * Labels for the bars' maxima, plus three hint texts that show either the system maximum or a
     * validation error.
     */
    private TextView tvConsumptionSeekMaxText, tvWithdrawalSeekMaxText, tvConsumptionErrorHint, tvWithdrawalErrorHint,
            tvSingleMaxHint, tvSubmit;

    private IndicatorSeekBar consumptionSeekBar, withdrawalSeekBar;
    private EditText edConsumption, edMaximumWithdrawal, edSingleMax;
    private DecimalInputTextWatcher ConsumptionDecimalInputTextWatcher, edMaximumDecimalInputTextWatcher,
            edSingleMaxDecimalInputTextWatcher;
    /**
     * Card passed in by the caller; its ext card id drives both the limit query and the submitted
     * request.
     */
    private SmileCardListBean smileCardListBean;
    /**
     * Last fetched limits. checkData returns false while this is null, and submit reads the single
     * withdrawal maximum from it.
     */
    private CardLimitBean cardLimitBean;
    /**
     * Set only by the limit query callback; the submit handler requires it as well as a passing
     * checkData.
     */
    private boolean getLimitSuccess = false;

    /**
     * Defaults until setData overwrites them with the server's system maxima; being static, they
     * keep the latest fetched values for any later instance of this activity.
     */
    private static int CONSUMPTION_MAX = 1000000;//消费默认最高限额
    private static int CONSUME_SINGLE_MAX = 1000000;//单笔消费最高限额
    private static int WITHDRAWAL_MAX = 1000000;//提现最高最高限额
    /**
     * Lower bound for all three amounts; nothing in this class changes it.
     */
    private static int MIN = 5;//限额最低设置金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile_card_set_quota);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_set_qupta));
        // initData must run before requestData, which returns early without the card, and initView
        // before it, because setData in the response callback writes to the bound views.
        initData();
        initView();
        requestData();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // If the card extra is missing, smileCardListBean stays null and requestData sends
        // nothing.
        smileCardListBean = (SmileCardListBean) bundle.getSerializable("smile_card_info");
    }

    @Override
    public void requestData() {
        // Without a card no limits are fetched, so cardLimitBean stays null and checkData keeps
        // submit blocked.
        if (smileCardListBean == null) {
            return;
        }
        RequestUtils.bongloySmileCardQueryCardLimit(smileCardListBean.getExtCardId(), new HttpCallBack<CardLimitBean>() {
            @Override
            public void success(CardLimitBean cardLimitInfo, String message) {
                Log.d(TAG, "success: " + cardLimitInfo.getCardBrhId());
                // Flag and cached bean are set before setData, so a submit after this point has
                // the limits that checkData and the request bean need.
                getLimitSuccess = true;
                cardLimitBean = cardLimitInfo;
                setData(cardLimitInfo);
            }

            @Override
            public void failure(String errCode, String errMsg) {
                // Clearing the flag keeps the submit handler on its failure toast; super.failure
                // then runs HttpCallBack's own failure handling.
                getLimitSuccess = false;
                showToast(getString(R.string.bongloy_get_card_limit_info_fail_hint));
                super.failure(errCode, errMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        // Delivered on the main thread; any event type other than the quota-close one is ignored.
        switch (anyEventType.getEventType()) {
            case "event_bongloy_smile_card_quota_close":
                finish();
                break;
        }
    }

    /**
     * Applies the fetched limits: system maxima replace the static bounds, the withdrawal count
     * bar and hints are set, and the editable fields show the card's current limits.
     */
    private void setData(CardLimitBean cardLimitInfo) {
        if (cardLimitInfo == null) {
            return;
        }
        // Integer.valueOf throws NumberFormatException if a limit string is not a plain integer,
        // which would stop setData before any view is filled.
        CONSUMPTION_MAX = Integer.valueOf(cardLimitInfo.getSysConsumeDayMax());
        WITHDRAWAL_MAX = Integer.valueOf(cardLimitInfo.getSysWithdrawDayMax());
        CONSUME_SINGLE_MAX = Integer.valueOf(cardLimitInfo.getSysConsumeSingleMax());

        tvWithdrawalSeekMaxText.setText(cardLimitInfo.getSysWithdrawDayMaxNum() + "笔");
        // The consumption count bar depends on a second, asynchronous request, so it is filled
        // later than the withdrawal bar set just below.
        checkVipAccount(cardLimitInfo);
        // Withdrawal count bar runs up to the system daily count and starts at the card's current
        // count.
        withdrawalSeekBar.setMax(Integer.valueOf(cardLimitInfo.getSysWithdrawDayMaxNum()));
        withdrawalSeekBar.setProgress(Integer.valueOf(cardLimitInfo.getWithdrawDayMaxNum()));

        // Each hint shows a system maximum through StringUtil.formatNumberWithMarkSplit with a
        // comma mark; checkData rewrites these same texts before every validation.
        tvConsumptionErrorHint.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_ceiling_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitInfo.getSysConsumeDayMax()), ",", 3, 0)));
        tvWithdrawalErrorHint.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_cash_withdrawal_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitInfo.getSysWithdrawDayMax()), ",", 3, 0)));
        tvSingleMaxHint.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_single_max), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitInfo.getSysConsumeSingleMax()), ",", 3, 0)));

        // These programmatic changes also reach the DecimalInputTextWatchers attached in initView.
        edConsumption.setText(cardLimitInfo.getConsumeDayMax());
        edMaximumWithdrawal.setText(cardLimitInfo.getWithdrawDayMax());
        edSingleMax.setText(cardLimitInfo.getConsumeSingleMax());
    }

    /**
     * 查询普通用户还是vip用户
     */
    private void checkVipAccount(CardLimitBean cardLimitInfo) {
        // The consumption count bar is set up only inside this callback, from the tier lists and
        // per-tier count maxima it returns.
        RequestUtils.getVIPUserConsumeDayMax(new HttpCallBack<VIPListBean>() {
            @Override
            public void success(VIPListBean cardlongBeans, String message) {
                // Without a card number the tier cannot be found, so the else branch uses the
                // system count directly.
                if (smileCardListBean != null && !TextUtils.isEmpty(smileCardListBean.getCardNo())) {
                    boolean vip = false;
                    // A null or empty VIP list leaves vip false, putting the card in the normal
                    // tier; the loop stops at the first exact card number match.
                    if (cardlongBeans.getConsumeDayVipList() != null && cardlongBeans.getConsumeDayVipList().size() > 0) {
                        vip = false;
                        for (String cardNo : cardlongBeans.getConsumeDayVipList()) {
                            if (cardNo.equals(smileCardListBean.getCardNo())) {
                                vip = true;
                                break;
                            }
                        }
                    }
                    if (vip) {
                        // A system count of zero or less is treated as no system cap, so the tier
                        // count alone sets the bar; otherwise the smaller of both wins. Example:
                        // VIP count 30 with system count 20 gives a maximum of 20; with system
                        // count 0 it gives 30.
                        if (Integer.valueOf(cardLimitInfo.getSysConsumeDayMaxNum()) <= 0) {
                            consumptionSeekBar.setMax(Integer.valueOf(cardlongBeans.getVipConsumedaymaxnum()));
                            tvConsumptionSeekMaxText.setText(cardlongBeans.getVipConsumedaymaxnum() + "笔");
                        } else {
                            consumptionSeekBar.setMax(Math.min(Integer.valueOf(cardlongBeans.getVipConsumedaymaxnum()), Integer.valueOf(cardLimitInfo.getSysConsumeDayMaxNum())));
                            tvConsumptionSeekMaxText.setText(Math.min(Integer.valueOf(cardlongBeans.getVipConsumedaymaxnum()), Integer.valueOf(cardLimitInfo.getSysConsumeDayMaxNum())) + "笔");
                        }

                    } else {
                        // Same rule as the VIP branch, using the normal-tier count.
                        if (Integer.valueOf(cardLimitInfo.getSysConsumeDayMaxNum()) <= 0) {
                            consumptionSeekBar.setMax(Integer.valueOf(cardlongBeans.getNormalConsumedaymaxnum()));
                            tvConsumptionSeekMaxText.setText(cardlongBeans.getNormalConsumedaymaxnum() + "笔");
                        } else {
                            consumptionSeekBar.setMax(Math.min(Integer.valueOf(cardlongBeans.getNormalConsumedaymaxnum()), Integer.valueOf(cardLimitInfo.getSysConsumeDayMaxNum())));
                            tvConsumptionSeekMaxText.setText(Math.min(Integer.valueOf(cardlongBeans.getNormalConsumedaymaxnum()), Integer.valueOf(cardLimitInfo.getSysConsumeDayMaxNum())) + "笔");
                        }
                    }
                } else {
                    consumptionSeekBar.setMax(Integer.valueOf(cardLimitInfo.getSysConsumeDayMaxNum()));
                    tvConsumptionSeekMaxText.setText(cardLimitInfo.getSysConsumeDayMaxNum() + "笔");
                }
                // Set after the max in every branch, starting at the card's current daily
                // consumption count.
                consumptionSeekBar.setProgress(Integer.valueOf(cardLimitInfo.getConsumeDayMaxNum()));
            }

            @Override
            public void failure(String errCode, String errMsg) {
                // Without this response the consumption count bar has no maximum, so the screen
                // closes after showing the server message.
                showToast(errMsg);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        tvConsumptionSeekMaxText = findViewById(R.id.tv_consumption_indicator_max);
        tvWithdrawalSeekMaxText = findViewById(R.id.tv_withdrawal_max_number);

        consumptionSeekBar = findViewById(R.id.consumption_indicator_seek_bar);
        withdrawalSeekBar = findViewById(R.id.maximum_number_indicator_seek_bar);
        edConsumption = findViewById(R.id.ed_consumption_amount);
        edMaximumWithdrawal = findViewById(R.id.ed_maximum_daily_withdrawal);
        tvConsumptionErrorHint = findViewById(R.id.tv_consumption_amount_hint);
        tvWithdrawalErrorHint = findViewById(R.id.tv_maximum_daily_withdrawal_hint);
        edSingleMax = findViewById(R.id.ed_consumption_single_max_amount);
        tvSingleMaxHint = findViewById(R.id.tv_consumption_single_max_hint);

        tvSubmit = findViewById(R.id.tv_smile_card_no_next_step);
        // Each amount field gets its own watcher built with 9 and 2; submit still needs whole
        // numbers, because checkData parses with Integer.valueOf.
        ConsumptionDecimalInputTextWatcher = new DecimalInputTextWatcher(edConsumption, 9, 2);
        edConsumption.addTextChangedListener(ConsumptionDecimalInputTextWatcher);
        edMaximumDecimalInputTextWatcher = new DecimalInputTextWatcher(edMaximumWithdrawal, 9, 2);
        edMaximumWithdrawal.addTextChangedListener(edMaximumDecimalInputTextWatcher);
        edSingleMaxDecimalInputTextWatcher = new DecimalInputTextWatcher(edSingleMax, 9, 2);
        edSingleMax.addTextChangedListener(edSingleMaxDecimalInputTextWatcher);
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // checkData runs first and may rewrite fields to their bounds; the request is
                // built only if it passes and the limit fetch succeeded.
                if (checkData() && getLimitSuccess) {
                    //下一步先输入交易密码
                    String consumption = edConsumption.getText().toString().replaceAll(",", "");
                    // Commas are stripped before parsing, so text such as "1,500" becomes 1500.
                    String maximum_withdrawal = edMaximumWithdrawal.getText().toString().replaceAll(",", "");
                    String single_max = edSingleMax.getText().toString().replaceAll(",", "");
                    CardLimitRequestBean requestBean = new CardLimitRequestBean();

                    // Amounts are sent as whole values times 100: 1500 entered becomes "150000".
                    // Counts come straight from the seek bars.
                    requestBean.setConsumeDayMax(String.valueOf(Integer.valueOf(consumption) * 100));
                    requestBean.setConsumeDayMaxNum(String.valueOf(consumptionSeekBar.getProgress()));
                    requestBean.setConsumeSingleMax(String.valueOf(Integer.valueOf(single_max) * 100));
                    requestBean.setExtCardId(smileCardListBean.getExtCardId());
                    requestBean.setWithdrawDayMax(String.valueOf(Integer.valueOf(maximum_withdrawal) * 100));
                    requestBean.setWithdrawDayMaxNum(String.valueOf(withdrawalSeekBar.getProgress()));
                    // The single withdrawal maximum is not editable here; the fetched value is
                    // passed on after an integer round trip.
                    requestBean.setWithdrawSingleMax(String.valueOf(Integer.valueOf(cardLimitBean.getWithdrawSingleMax())));
                    NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(requestBean, 5);
                } else {
                    // Also shown when checkData fails, alongside the field hints it set.
                    showToast(getString(R.string.bongloy_set_card_limit_info_fail_hint));
                }
            }
        });
    }

    /**
     * Checks single maximum, consumption and withdrawal in that order, returning false on the
     * first empty or non-integer value. Out-of-range values are replaced in the field by the
     * nearest bound with a hint, yet the method still returns true, so the submit handler reads
     * the clamped text.
     */
    private boolean checkData() {
        //限额信息为空时直接返回
        if (cardLimitBean == null) {
            return false;
        }
        // Hints are reset to the system-maximum messages before each check, so text from an
        // earlier tap never lingers.
        tvConsumptionErrorHint.setTextColor(Color.parseColor("#EE4D2D"));
        tvWithdrawalErrorHint.setTextColor(Color.parseColor("#EE4D2D"));
        tvSingleMaxHint.setTextColor(Color.parseColor("#EE4D2D"));

        tvConsumptionErrorHint.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_ceiling_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysConsumeDayMax()), ",", 3, 0)));
        tvWithdrawalErrorHint.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_cash_withdrawal_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysWithdrawDayMax()), ",", 3, 0)));
        tvSingleMaxHint.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_single_max), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysConsumeSingleMax()), ",", 3, 0)));
        String consumption = edConsumption.getText().toString().replaceAll(",", "");
        String maximum_withdrawal = edMaximumWithdrawal.getText().toString().replaceAll(",", "");
        String single_max = edSingleMax.getText().toString().replaceAll(",", "");
        // This branch does not return; an empty value then fails the parse below, which swaps in
        // the parse-error hint and returns false.
        if (TextUtils.isEmpty(single_max)) {
            setErrorHint(tvSingleMaxHint, "请输入单笔消费最高金额");
        }
        try {
            // Both parses must pass: "12.5" parses as a double but Integer.valueOf throws, so
            // fractional amounts are rejected; the double only serves the greater-than-zero check.
            double singleMaxDouble = Double.valueOf(edSingleMax.getText().toString().replaceAll(",", ""));
            Integer.valueOf(single_max);
            if (singleMaxDouble * 100 <= 0) {
                setErrorHint(tvSingleMaxHint, "单笔消费最高金额设置有误");
                return false;
            }
        } catch (Exception e) {
            setErrorHint(tvSingleMaxHint, "单笔消费最高金额设置有误");
            return false;
        }

        // Unlike the single maximum, an empty consumption amount returns here with its own hint.
        if (TextUtils.isEmpty(consumption)) {
            setErrorHint(tvConsumptionErrorHint, "请输入消费限额");
            return false;
        }
        try {
            double consumption_double = Double.valueOf(edConsumption.getText().toString().replaceAll(",", ""));
            Integer.valueOf(consumption);
            if (consumption_double * 100 <= 0) {
                setErrorHint(tvConsumptionErrorHint, "消费限额设置有误");
                return false;
            }
        } catch (Exception e) {
            setErrorHint(tvConsumptionErrorHint, "消费限额设置有误");
            return false;
        }
        if (TextUtils.isEmpty(maximum_withdrawal)) {
            setErrorHint(tvWithdrawalErrorHint, "请输入提现限额");
            return false;
        }
        try {
            double withdrawal_double = Double.valueOf(edMaximumWithdrawal.getText().toString().replaceAll(",", ""));
            Integer.valueOf(maximum_withdrawal);
            if (withdrawal_double * 100 <= 0) {
                setErrorHint(tvWithdrawalErrorHint, "提现限额设置有误");
                return false;
            }
        } catch (Exception e) {
            setErrorHint(tvWithdrawalErrorHint, "提现限额设置有误");
            return false;
        }
        // Example with MIN 5 and a system single maximum of 2000: 3 becomes 5 and 2500 becomes
        // 2000, each with the hint showing the system maximum.
        if (Integer.valueOf(single_max) < MIN || Integer.valueOf(single_max) > CONSUME_SINGLE_MAX) {
            setErrorHint(tvSingleMaxHint, MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_single_max), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysConsumeSingleMax()), ",", 3, 0)));
            if (Integer.valueOf(single_max) < MIN) {
                edSingleMax.setText(String.valueOf(MIN));
            } else if (Integer.valueOf(single_max) > CONSUME_SINGLE_MAX) {
                edSingleMax.setText(String.valueOf(CONSUME_SINGLE_MAX));
            }
        }
        // Checked against the fetched daily maximum; the later CONSUMPTION_MAX check repeats it
        // with a bound that setData took from the same field.
        if (Integer.valueOf(consumption) < MIN || Integer.valueOf(consumption) > Integer.valueOf(cardLimitBean.getSysConsumeDayMax())) {
            setErrorHint(tvConsumptionErrorHint, MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_ceiling_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysConsumeDayMax()), ",", 3, 0)));
            if (Integer.valueOf(consumption) < MIN) {
                edConsumption.setText(String.valueOf(MIN));
            } else if (Integer.valueOf(consumption) > Integer.valueOf(cardLimitBean.getSysConsumeDayMax())) {
                edConsumption.setText(String.valueOf(cardLimitBean.getSysConsumeDayMax()));
            }
        }
        // Withdrawal amount follows the same clamp against the fetched daily withdrawal maximum.
        if (Integer.valueOf(maximum_withdrawal) < MIN || Integer.valueOf(maximum_withdrawal) > Integer.valueOf(cardLimitBean.getSysWithdrawDayMax())) {
            setErrorHint(tvWithdrawalErrorHint, MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_cash_withdrawal_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysWithdrawDayMax()), ",", 3, 0)));
            if (Integer.valueOf(maximum_withdrawal) < MIN) {
                edMaximumWithdrawal.setText(String.valueOf(MIN));
            } else if (Integer.valueOf(maximum_withdrawal) > Integer.valueOf(cardLimitBean.getSysWithdrawDayMax())) {
                edMaximumWithdrawal.setText(String.valueOf(cardLimitBean.getSysWithdrawDayMax()));
            }
        }
        if (Integer.valueOf(consumption) < MIN || Integer.valueOf(consumption) > CONSUMPTION_MAX) {
            setErrorHint(tvConsumptionErrorHint, MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_ceiling_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysConsumeDayMax()), ",", 3, 0)));
            if (Integer.valueOf(consumption) < MIN) {
                edConsumption.setText(String.valueOf(MIN));
            } else if (Integer.valueOf(consumption) > Integer.valueOf(CONSUMPTION_MAX)) {
                edConsumption.setText(String.valueOf(CONSUMPTION_MAX));
            }
        }
        // WITHDRAWAL_MAX was also set by setData from the daily withdrawal maximum.
        if (Integer.valueOf(maximum_withdrawal) < MIN || Integer.valueOf(maximum_withdrawal) > WITHDRAWAL_MAX) {
            setErrorHint(tvWithdrawalErrorHint, MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_daily_cash_withdrawal_hint), StringUtil.formatNumberWithMarkSplit(Double.valueOf(cardLimitBean.getSysWithdrawDayMax()), ",", 3, 0)));

            if (Integer.valueOf(maximum_withdrawal) < MIN) {
                edMaximumWithdrawal.setText(String.valueOf(MIN));
            } else if (Integer.valueOf(maximum_withdrawal) > Integer.valueOf(WITHDRAWAL_MAX)) {
                edMaximumWithdrawal.setText(String.valueOf(WITHDRAWAL_MAX));
            }
        }
        // Reached even after clamping; only empty or unparsable amounts make the method return
        // false.
        return true;
    }

    /**
     * Uses the same color that checkData applies to all three hints.
     */
    private void setErrorHint(TextView tv, String hint) {
        tv.setTextColor(Color.parseColor("#EE4D2D"));
        tv.setText(hint);
    }
}
