/*
 * Lets the user view and change the spending limits of one prepaid card: a per-transaction amount,
 * a daily amount and a daily transaction count. requestData first loads the allowed ranges,
 * choosing the Master or Visa set, then loads the card's current limits and fills the two amount
 * fields and the seek bar. Tapping submit runs checkData against the loaded ranges and, if it
 * passes, opens a password check. When that check returns, onActivityResult sends the new limits
 * and closes the screen on success. The range bounds live in static fields, so every instance
 * shares them and they keep the last loaded values until the next load.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardLimitRequestBean;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.view.IndicatorSeekBar;
import com.lorvivan.mall.visaAndMaster.entity.CardLimitEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;

import org.xutils.view.annotation.ContentView;

/**
 * @description: 快捷卡设置消费限额
 */
@ContentView(R.layout.activity_prepaid_master_set_card_quota)
public class PrepaidMasterCardSetQuotaActivity extends BusinessBaseActivity {

    /**
     * Read from the launching intent in initData and sent with both the limit fetch and the save.
     */
    private String cardNumber = "";
    /**
     * Compared with "MASTER" to choose the Master ranges; any other value, null included, uses the
     * Visa ranges.
     */
    private String cardType;
    //单次交易限额
    private static int CONSUMPTION_SINGLE_MIN = 5;
    /**
     * Like the other static bounds, this starting value holds only until requestData overwrites it
     * from the loaded ranges.
     */
    private static int CONSUMPTION_SINGLE_DAY_MIN = 5;
    private EditText edSingleMax;
    /**
     * Intent extra keys read in initData.
     */
    public static final String EXTRA_CARD_NUMBER = "card_number";
    public static final String CARD_TYPE = "card_type";
    private TextView tvSubmit;
    private TextView tvConsumptionSingleDayAmountMax;
    /**
     * Request code for the password check started on submit; the limits are saved only when this
     * code comes back with RESULT_OK.
     */
    public static final int SET_CARD_LIMIT = 12;
    private DecimalInputTextWatcher ConsumptionDecimalInputTextWatcher;
    private DecimalInputTextWatcher edSingleMaxDecimalInputTextWatcher;
    /**
     * Set to true only when the card's current limits load; submit does nothing while it is false.
     */
    private boolean getLimitSuccess = false;
    private DecimalInputTextWatcher edMaximumDecimalInputTextWatcher;
    /**
     * Normally shows the allowed per-transaction range, and switches to error text or colour when
     * validation fails.
     */
    private TextView tvSingleMaxHint;
    //每日交易次数的text
    private TextView tvConsumptionSeekMaxText;
    /**
     * The two labels at the ends of the seek bar show the allowed daily transaction count range.
     */
    private TextView tvConsumptionSeekMinText;
    //单次交易最大额度
    private static int CONSUME_SINGLE_MAX = 2500;
    //每日交易最大额度
    private static int CONSUMPTION_SINGLE_DAY_MAX = 2500;
    /**
     * Its progress is the daily transaction count sent on save.
     */
    private IndicatorSeekBar transactionsSeekBar;
    private EditText edConsumptionSingleDay;
    /**
     * Last loaded card limits; checkData fails while this is null.
     */
    private CardLimitEntity cardLimitBean;

    /**
     * initView runs before requestData because the request callbacks write to the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_set_limit_title));

        initView();
        requestData();
    }

    @Override
    protected void initData() {
        cardNumber = getIntent().getStringExtra(EXTRA_CARD_NUMBER);
        cardType = getIntent().getStringExtra(CARD_TYPE);
    }

    @Override
    public void requestData() {
        // Two chained requests: the data carrying the allowed ranges is fetched first, and only
        // its success starts the fetch of this card's current limits, so setData receives both
        // results together.
        RequestUtils.getPrepaidHome(new HttpCallBack<PrepaidBaseHomeEntity>() {
            @Override
            public void success(PrepaidBaseHomeEntity strResult, String strSuccessMsg) {
                // This request is issued before the ranges below are applied in this callback;
                // setData is handed the range data directly rather than reading the static fields.
                RequestUtils.getPrepaidMasterCardLimit(cardNumber, new HttpCallBack<CardLimitEntity>() {
                    @Override
                    public void success(CardLimitEntity limitResult, String limitSuccessMsg) {
                        getLimitSuccess = true;
                        cardLimitBean = limitResult;
                        setData(limitResult, strResult);
                    }

                    @Override
                    public void failure(String strErrorCode, String strErrorMsg) {
                        // Keeps submit inert after a failed load of the current limits.
                        getLimitSuccess = false;
                        super.failure(strErrorCode, strErrorMsg);
                    }
                });
                // A null result skips the range update, so the bounds keep their earlier values,
                // which on a first load are the static starting values.
                if (strResult != null) {
                    // The Master and Visa branches differ only in which range set they read.
                    if ("MASTER".equals(cardType)) {
                        CONSUME_SINGLE_MAX = strResult.getCardLimit().getMASTER().getSingleTransactionAmountLimitMax().intValue();
                        CONSUMPTION_SINGLE_DAY_MAX = strResult.getCardLimit().getMASTER().getDailyTransactionAmountLimitMax().intValue();

                        CONSUMPTION_SINGLE_MIN = strResult.getCardLimit().getMASTER().getSingleTransactionAmountLimitMin().intValue();
                        CONSUMPTION_SINGLE_DAY_MIN = strResult.getCardLimit().getMASTER().getDailyTransactionAmountLimitMin().intValue();
                        transactionsSeekBar.setMax(strResult.getCardLimit().getMASTER().getDailyTransactionLimitMax().intValue());
                        // setMin is called only on Android O (API 26) and later; on older versions
                        // the bar's minimum is left as it is.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            transactionsSeekBar.setMin(strResult.getCardLimit().getMASTER().getDailyTransactionLimitMin().intValue());
                        }

                        tvConsumptionSeekMaxText.setText(MessageFormat.format(mContext.getString(R.string.prepaid_seek_bar_time), strResult.getCardLimit().getMASTER().getDailyTransactionLimitMax().toString()));
                        tvConsumptionSeekMinText.setText(MessageFormat.format(mContext.getString(R.string.prepaid_seek_bar_time_not_s), strResult.getCardLimit().getMASTER().getDailyTransactionLimitMin().toString()));

                        // The hints are formatted with the freshly loaded bounds, so the range the
                        // user reads matches the one checkData enforces.
                        tvSingleMaxHint.setText(MessageFormat.format(mContext.getString(R.string.prepaid_maximum_limit_single_transaction_hint), CONSUMPTION_SINGLE_MIN, CONSUME_SINGLE_MAX));
                        tvConsumptionSingleDayAmountMax.setText(MessageFormat.format(mContext.getString(R.string.prepaid_maximum_daily_trading_limit_hint), CONSUMPTION_SINGLE_DAY_MIN, CONSUMPTION_SINGLE_DAY_MAX));
                    } else {
                        CONSUME_SINGLE_MAX = strResult.getCardLimit().getVISA().getSingleTransactionAmountLimitMax().intValue();
                        CONSUMPTION_SINGLE_DAY_MAX = strResult.getCardLimit().getVISA().getDailyTransactionAmountLimitMax().intValue();

                        CONSUMPTION_SINGLE_MIN = strResult.getCardLimit().getVISA().getSingleTransactionAmountLimitMin().intValue();
                        CONSUMPTION_SINGLE_DAY_MIN = strResult.getCardLimit().getVISA().getDailyTransactionAmountLimitMin().intValue();
                        transactionsSeekBar.setMax(strResult.getCardLimit().getVISA().getDailyTransactionLimitMax().intValue());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            transactionsSeekBar.setMin(strResult.getCardLimit().getVISA().getDailyTransactionLimitMin().intValue());
                        }

                        tvConsumptionSeekMaxText.setText(MessageFormat.format(mContext.getString(R.string.prepaid_seek_bar_time), strResult.getCardLimit().getVISA().getDailyTransactionLimitMax().toString()));
                        tvConsumptionSeekMinText.setText(MessageFormat.format(mContext.getString(R.string.prepaid_seek_bar_time_not_s), strResult.getCardLimit().getVISA().getDailyTransactionLimitMin().toString()));

                        tvSingleMaxHint.setText(MessageFormat.format(mContext.getString(R.string.prepaid_maximum_limit_single_transaction_hint), CONSUMPTION_SINGLE_MIN, CONSUME_SINGLE_MAX));
                        tvConsumptionSingleDayAmountMax.setText(MessageFormat.format(mContext.getString(R.string.prepaid_maximum_daily_trading_limit_hint), CONSUMPTION_SINGLE_DAY_MIN, CONSUMPTION_SINGLE_DAY_MAX));
                    }
                }
            }

            @Override
            public void failure(String strErrorCode, String strErrorMsg) {
                super.failure(strErrorCode, strErrorMsg);
            }
        });

    }

    /**
     * Runs on the main thread for each delivered AnyEventType; only the quota-close type closes
     * the screen, and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        String eventType = event.getEventType();
        switch (eventType) {
            case "event_bongloy_smile_card_quota_close": {
                PrepaidMasterCardSetQuotaActivity.this.finish();
                break;
            }
        }
    }

    /**
     * Fills the form with the card's current limits, capping each amount at the allowed maximum
     * for the card type. For example, a current per-transaction limit of 3000 with a maximum of
     * 2500 shows 2500, while 1000 shows 1000. If either result is null, nothing changes. The seek
     * bar takes the current daily transaction count without capping.
     */
    private void setData(CardLimitEntity cardLimitEntity, PrepaidBaseHomeEntity prepaidBaseHomeEntity) {
        if (cardLimitEntity == null) {
            return;
        }
        if (prepaidBaseHomeEntity == null) {
            return;
        }
        if ("MASTER".equals(cardType)) {
            edSingleMax.setText(String.valueOf(cardLimitEntity.getSingleTransactionAmountLimit().min(prepaidBaseHomeEntity.getCardLimit().getMASTER().getSingleTransactionAmountLimitMax())));
            edConsumptionSingleDay.setText(String.valueOf(cardLimitEntity.getDailyTransactionAmountLimit().min(prepaidBaseHomeEntity.getCardLimit().getMASTER().getDailyTransactionAmountLimitMax())));
        } else {
            edSingleMax.setText(String.valueOf(cardLimitEntity.getSingleTransactionAmountLimit().min(prepaidBaseHomeEntity.getCardLimit().getVISA().getSingleTransactionAmountLimitMax())));
            edConsumptionSingleDay.setText(String.valueOf(cardLimitEntity.getDailyTransactionAmountLimit().min(prepaidBaseHomeEntity.getCardLimit().getVISA().getDailyTransactionAmountLimitMax())));
        }
        transactionsSeekBar.setProgress(cardLimitEntity.getDailyTransactionLimit().intValue());
    }

    /**
     * Binds the views by id and attaches a decimal-input watcher to each amount field. Submit uses
     * NoDoubleClickListener so that repeated quick taps do not fire it twice.
     */
    @Override
    public void initView() {
        tvConsumptionSeekMaxText = findViewById(R.id.tv_consumption_indicator_max);
        transactionsSeekBar = findViewById(R.id.seek_bar);
        edConsumptionSingleDay = findViewById(R.id.ed_consumption_amount);
        edSingleMax = findViewById(R.id.ed_consumption_single_max_amount);
        tvSingleMaxHint = findViewById(R.id.tv_consumption_single_max_hint);
        tvSubmit = findViewById(R.id.tv_smile_card_no_next_step);
        tvConsumptionSingleDayAmountMax = findViewById(R.id.tv_consumption_amount_hint);
        tvConsumptionSeekMinText = findViewById(R.id.tv_consumption_indicator_min);
        ConsumptionDecimalInputTextWatcher = new DecimalInputTextWatcher(edConsumptionSingleDay, 9, 2);
        edConsumptionSingleDay.addTextChangedListener(ConsumptionDecimalInputTextWatcher);

        //消费单笔最大额度
        edSingleMaxDecimalInputTextWatcher = new DecimalInputTextWatcher(edSingleMax, 9, 2);
        edSingleMax.addTextChangedListener(edSingleMaxDecimalInputTextWatcher);

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the password check only when the input passes and the current limits were
                // loaded; the save itself runs in onActivityResult.
                if (checkData()) {
                    if (getLimitSuccess) {
                        NavigationHelper.getInstance().startPrepaidVerifyPswActivityByActivity(SET_CARD_LIMIT);
                    }
                }
            }
        });
    }

    /**
     * Checks the per-transaction amount and then the daily amount against the loaded bounds,
     * stopping at the first failure and returning false. Errors appear by replacing or recolouring
     * the hint text, and a field whose value is out of range is cleared.
     */
    private boolean checkData() {
        if (cardLimitBean == null) {
            return false;
        }

        // Resets the hint colours, and the per-transaction hint text, so an earlier error does not
        // linger after the user corrects the input.
        tvSingleMaxHint.setTextColor(getColor(R.color.color_101010));
        tvConsumptionSingleDayAmountMax.setTextColor(getColor(R.color.color_101010));

        tvSingleMaxHint.setText(MessageFormat.format(
                mContext.getString(R.string.prepaid_maximum_limit_single_transaction_hint), CONSUMPTION_SINGLE_MIN, CONSUME_SINGLE_MAX));
        // Commas are removed before parsing, so "1,000" becomes "1000".
        String strSingleDayMax = edConsumptionSingleDay.getText().toString().replaceAll(",", "");
        String strSingleMax = edSingleMax.getText().toString().replaceAll(",", "");

        //检验单笔最大
        if (TextUtils.isEmpty(strSingleMax)) {
            setErrorHint(tvSingleMaxHint, getResources().getString(R.string.prepaid_please_input_consumption_single));
        }
        //校验是否小于等于零
        try {
            // The integer parse rejects decimals and empty text: "12.5" or "" throws, lands in the
            // catch and shows the input-error hint, which replaces the empty-field prompt set just
            // above.
            Integer.valueOf(strSingleMax);
            // Since non-integers have already failed the parse above, this test only catches zero
            // and negative whole numbers.
            if (Double.valueOf(edSingleMax.getText().toString().replaceAll(",", "")) <= 0) {
                //小于等于零
                setErrorHint(tvSingleMaxHint, getResources().getString(R.string.prepaid_input_consumptiion_error));
                return false;
            }
        } catch (Exception e) {
            setErrorHint(tvSingleMaxHint, getResources().getString(R.string.prepaid_input_consumptiion_error));
            return false;
        }

        //检验每日最大
        if (TextUtils.isEmpty(strSingleDayMax)) {
            // Unlike the per-transaction field, an empty daily field returns at once with its own
            // prompt.
            setErrorHint(tvConsumptionSingleDayAmountMax, getResources().getString(R.string.prepaid_please_input_single_day_max_amount));
            return false;
        }
        //校验是否小于等于零
        try {
            // Applies the same whole-number and positive-value rule as the per-transaction amount.
            Integer.valueOf(strSingleDayMax);
            if (Double.valueOf(edConsumptionSingleDay.getText().toString().replaceAll(",", "")) <= 0) {
                //小于等于零
                setErrorHint(tvConsumptionSingleDayAmountMax, getResources().getString(R.string.prepaid_input_single_max_error));
                return false;
            }
        } catch (Exception e) {
            setErrorHint(tvConsumptionSingleDayAmountMax, getResources().getString(R.string.prepaid_input_single_max_error));
            return false;
        }

        //校验单笔最大
        if (Integer.valueOf(strSingleMax) < CONSUMPTION_SINGLE_MIN || Integer.valueOf(strSingleMax) > CONSUME_SINGLE_MAX) {
            // Both branches behave the same: with bounds 5 and 2500, an entry of 3 or 3000 clears
            // the field and draws the hint, which still shows the allowed range, in the theme
            // colour.
            if (Integer.valueOf(strSingleMax) < CONSUMPTION_SINGLE_MIN) {

                edSingleMax.setText("");
                tvSingleMaxHint.setTextColor(getColor(R.color.color_theme_color));

                return false;
            } else if (Integer.valueOf(strSingleMax) > CONSUME_SINGLE_MAX) {

                edSingleMax.setText("");
                tvSingleMaxHint.setTextColor(getColor(R.color.color_theme_color));

                return false;
            }

        }

        //检验每日最大
        if (Integer.valueOf(strSingleDayMax) < CONSUMPTION_SINGLE_DAY_MIN || Integer.valueOf(strSingleDayMax) > CONSUMPTION_SINGLE_DAY_MAX) {
            // The daily amount follows the same out-of-range handling, using its own bounds.
            if (Integer.valueOf(strSingleDayMax) < CONSUMPTION_SINGLE_DAY_MIN) {
                edConsumptionSingleDay.setText("");
                tvConsumptionSingleDayAmountMax.setTextColor(getColor(R.color.color_theme_color));

                return false;
            } else if (Integer.valueOf(strSingleDayMax) > CONSUMPTION_SINGLE_DAY_MAX) {
                edConsumptionSingleDay.setText("");

                tvConsumptionSingleDayAmountMax.setTextColor(getColor(R.color.color_theme_color));

                return false;
            }
        }
        return true;
    }

    /**
     * Shows an error by replacing the hint text and drawing it in a fixed red.
     */
    private void setErrorHint(TextView textview, String hintText) {
        int red_color = Color.parseColor("#EE4D2D");
        textview.setTextColor(red_color);
        textview.setText(hintText);
    }

    /**
     * Reads the amounts and the seek bar progress again at the moment the password screen returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the form unchanged and sends nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SET_CARD_LIMIT: { //确认设置卡的额度
                    String strSingleDayMax = edConsumptionSingleDay.getText().toString().replaceAll(",", "");
                    String strSingleMax = edSingleMax.getText().toString().replaceAll(",", "");
                    int progressDay = transactionsSeekBar.getProgress();
                    CardLimitRequestBean requestBean = new CardLimitRequestBean();
                    requestBean.setConsumeDayMax(strSingleDayMax);
                    requestBean.setConsumeSingleMax(strSingleMax);
                    // Both callbacks dismiss the loading dialog. On success the screen shows a
                    // saved toast and closes; on failure it stays open and shows the server
                    // message as a toast.
                    HandMakeLoadingDialog.get(mActivity).show();
                    RequestUtils.setPrepaidMasterCardLimit(strSingleDayMax, cardNumber, String.valueOf(progressDay), strSingleMax, new HttpCallBack<String>() {
                        @Override
                        public void success(String strResult, String strSuccessMsg) {
                            HandMakeLoadingDialog.get(mActivity).dismiss();
                            showToast(getResources().getString(R.string.prepaid_save_success));
                            finish();
                        }

                        @Override
                        public void failure(String strErrorCode, String strErrorMsg) {
                            HandMakeLoadingDialog.get(mActivity).dismiss();
                            showToast(strErrorMsg);
                        }
                    });
                }
            }
        }
    }

}
