/*
 * Shows the details of one card transaction passed in through the launching Intent, and offers
 * follow-up actions for it. onCreate calls initData, which reads the transaction bean, a
 * currency-symbol extra and the cached home-info JSON (currency names and per-category icon URLs),
 * and then requestData, which hands the bean to switchDataType. switchDataType decides which
 * sections and buttons are visible from the transaction category and cash-flow direction, and
 * fills the text, colors and icon. After that it runs the status, type and original-amount
 * helpers, so their choices override the per-category ones for those rows. The click handlers read
 * the same bean, and screenShot also uses the shareCurrency value that switchDataType leaves
 * behind.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardTransactionListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferDetailIconEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_account_transaction_details_info)
public class SmileCardTransactionDetailInfoActivity extends BongloySmileCardBaseListenerActivity {
    /**
     * Value columns of the common detail rows. Categories 1 to 4 and the default branch write
     * them; categories 5 and 9 hide the account rows and use the from/to blocks instead.
     */
    @ViewInject(R.id.tv_transaction_no_content)
    private TextView tvTransactionNo;
    @ViewInject(R.id.tv_transaction_account_content)
    private TextView tvTransactionAccount;
    @ViewInject(R.id.tv_account_name_content)
    private TextView tvTransactionName;
    @ViewInject(R.id.tv_transaction_card_no_content)
    private TextView tvTransactionCardNo;
    @ViewInject(R.id.tv_transaction_time_content)
    private TextView tvTransactionTime;
    @ViewInject(R.id.tv_source_of_funds_content)
    private TextView tvSourceOfFunds;
    @ViewInject(R.id.tv_transaction_amount_content)
    private TextView tvTransactionAmount;
    @ViewInject(R.id.tv_transaction_type_content)
    private TextView tvTransactionType;
    @ViewInject(R.id.tv_transaction_status_content)
    private TextView tvTransactionStatus;

    /**
     * Account-name row container. Only the transfer categories and the default branch hide it; the
     * other categories leave whatever visibility the layout gives it.
     */
    @ViewInject(R.id.line5)
    private LinearLayout transferAccountNameParentLayout;
    /**
     * Container hidden together with the name and account containers by the transfer categories
     * and the default branch.
     */
    @ViewInject(R.id.line6)
    private LinearLayout transferAccountNo;
    @ViewInject(R.id.line4)
    private LinearLayout transferAccountParentLayout;
    /**
     * Bound to the same id as transactionAmountParentLayout, so both fields point at one row. The
     * GONE that categories 5 and 9 set through this field can be reversed by setTransferAmount,
     * which runs after the switch.
     */
    @ViewInject(R.id.line7)
    private LinearLayout transferAmountParentLayout;
    @ViewInject(R.id.merchant_information_parent_layout)
    private LinearLayout merchantParentLayout;
    @ViewInject(R.id.line14)
    private LinearLayout feeView;

    /**
     * From/to section, made visible only by categories 5 and 9.
     */
    @ViewInject(R.id.transfer_information_parent_layout)
    private LinearLayout transferInformationParentLayout;
    @ViewInject(R.id.tv_from_account_content)
    private TextView tvFromAccount;
    @ViewInject(R.id.tv_to_account_content)
    private TextView tvToAccount;
    @ViewInject(R.id.tv_transfer_information_remark_content)
    private TextView tvRemark;
    /**
     * Remark row inside the transfer section, shown only when the transaction has a non-empty
     * note.
     */
    @ViewInject(R.id.line17)
    private LinearLayout remarkView;

    /**
     * Recharge-again button, made visible only for category 1; its click runs rechargeAgain.
     */
    @ViewInject(R.id.parent_recharge_again)
    private LinearLayout rechargeAgainView;

    @ViewInject(R.id.tv_merchant_information_country_content)
    private TextView tvMerchantInformationCountry;
    @ViewInject(R.id.tv_merchant_information_name_content)
    private TextView tvMerchantInformationName;
    @ViewInject(R.id.tv_merchant_information_city_content)
    private TextView tvMerchantInformationCity;
    @ViewInject(R.id.tv_merchant_information_type_content)
    private TextView tvMerchantInformationType;

    /**
     * Fee section. Category 4 shows it first and hides it again when no fee is given; every other
     * branch hides it.
     */
    @ViewInject(R.id.other_expenses_parent_layout)
    private LinearLayout otherExpensesParentLayout;
    @ViewInject(R.id.tv_other_expenses_amount_content)
    private TextView tvOtherExpensesAmount;
    @ViewInject(R.id.tv_other_expenses_type_content)
    private TextView tvOtherExpensesType;
    /**
     * Transaction illustration. screenShot copies this view's drawing cache, so the shared image
     * is whatever icon was loaded here.
     */
    @ViewInject(R.id.iv_transaction_icon)
    private ImageView ivTransactionIcon;
    /**
     * Merchant city and name rows. Categories 2 and 4 hide them when the value is empty; category
     * 3 keeps them visible with "--".
     */
    @ViewInject(R.id.line11)
    private LinearLayout merchantCityView;
    @ViewInject(R.id.line9)
    private LinearLayout merchantNameView;
    @ViewInject(R.id.tv_currency)
    private TextView tvCurrency;
    /**
     * Large amount text. screenShot passes its text and current color to the share image, so the
     * income or expense color chosen in switchDataType carries over.
     */
    @ViewInject(R.id.tv_transaction_amount)
    private TextView getTvTransactionAmountValue;
    /**
     * Original-amount row toggled by setTransferAmount; it is the same view as
     * transferAmountParentLayout.
     */
    @ViewInject(R.id.line7)
    private LinearLayout transactionAmountParentLayout;
    /**
     * Fee-type row inside the fee section, shown or hidden together with it in category 4.
     */
    @ViewInject(R.id.line13)
    private LinearLayout feeType;
    /**
     * Its click runs generatePicture. Only category 5 with OUT cash flow makes it visible.
     */
    @ViewInject(R.id.parent_generate_picture)
    private LinearLayout transferAgainView;
    /**
     * Template button handled by reTrading, visible only for category 5 with OUT cash flow.
     */
    @ViewInject(R.id.parent_re_trading)
    private LinearLayout reTradingParentLayout;
    @ViewInject(R.id.line_source_found)
    private LinearLayout transferSourceFoundParentLayout;
    /**
     * Cached user info taken from SmileCardUserInfoUtil in initData.
     */
    private SmileCardUserInfo smileCardUserInfo;

    /**
     * Transaction shown on this screen, read from the "smile_card_transaction_detail" extra. When
     * it is null, switchDataType only toasts, generatePicture and addTemplate do nothing, and
     * rechargeAgain passes an empty account.
     */
    SmileCardTransactionListBean.CardTxnLogListListDTO cardTxnLogListListDTOBean;

    /**
     * Icon URLs keyed by category and direction. It starts as an empty instance so its getters can
     * be called when home info has no usable TransactionRecord; initData replaces it when parsing
     * succeeds.
     */
    TransferDetailIconEntity iconEntity = new TransferDetailIconEntity();
    /**
     * Maps a currency code to a display name, parsed from the "CurrencyName" entry of home info.
     * It stays null when that entry is missing or not a JSON object, and setTransferAmount then
     * appends no name.
     */
    private JSONObject currencyJson;
    /**
     * Code derived from the "currency" symbol extra. In this class it is only appended to the
     * cash-withdrawal fee text.
     */
    private String currency;//默认USD
    /**
     * Currency code handed to the share image. It stays empty until switchDataType sets it from
     * the product number.
     */
    private String shareCurrency = "";
    /**
     * Icon URL chosen by switchDataType for the current category and direction. The default branch
     * stores fixed marker strings here instead of a URL.
     */
    private String imageUrl = "";

    /**
     * Order matters here. initData fills the bean, icon map and currency fields that requestData
     * reads; calling requestData first would give switchDataType a null bean, so only the failure
     * toast would appear.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_home_account_manager));
        initData();
        requestData();
    }

    /**
     * Reads everything the screen needs from the Intent and the cached user info. It touches no
     * views, so it must complete before requestData starts writing to them.
     */
    @Override
    protected void initData() {
        smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        // Only the two symbols checked below change the default. A missing, empty or other symbol,
        // such as "€", leaves currency as "USD".
        String Symbol = getIntent().getStringExtra("currency");
        currency = "USD";
        if (!TextUtils.isEmpty(Symbol)) {
            if (Symbol.equals("$")) {
                currency = "USD";
            } else if (Symbol.equals("៛")) {
                currency = "KHR";
            }
        }

        Bundle bundle = getIntent().getExtras();
        // The bean travels as a Serializable extra in the same Intent bundle that carried the
        // symbol.
        cardTxnLogListListDTOBean = (SmileCardTransactionListBean.CardTxnLogListListDTO) bundle.getSerializable("smile_card_transaction_detail");
        SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        String homeInfo = smileCardUserInfo.getHomeInfo();

        try {
            // Empty home info is replaced by "{}" so this first parse succeeds. optString then
            // returns "" for the missing key, the nested parse throws, and the catch leaves
            // currencyJson null.
            JSONObject object = new JSONObject(TextUtil.isEmpty(homeInfo) ? "{}" : homeInfo);
            currencyJson = new JSONObject(object.optString("CurrencyName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The icon map is parsed only when home info exists. A missing or malformed
        // TransactionRecord throws JSONException, which is caught, and iconEntity keeps its empty
        // default.
        if (!TextUtil.isEmpty(homeInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(homeInfo);
                JSONObject CurrencyJson = new JSONObject(jsonObject.optString("TransactionRecord"));
                iconEntity = GsonUtil.fromJson(CurrencyJson.toString(), TransferDetailIconEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No network call happens here; it renders the bean that initData already read. A runtime
     * exception during rendering is logged under TAG and stops the remaining steps, leaving those
     * views with their layout defaults. Examples are a null cash-flow type or status, a
     * non-numeric amount given to Double.valueOf, or a transfer card id shorter than four
     * characters.
     */
    @Override
    public void requestData() {
        try {
            switchDataType(cardTxnLogListListDTOBean);
        } catch (Exception e) {
            Log.d(TAG, "requestData: " + e.getMessage());
        }
    }

    /**
     * For an outgoing transfer (category "5", cash flow "OUT") it opens the remittance screen
     * prefilled with the receiving account id and closes this activity. For any other transaction
     * the click does nothing.
     */
    @Event(value = {R.id.parent_generate_picture})
    private void generatePicture(View mView) {
        if (cardTxnLogListListDTOBean != null) {
            if (cardTxnLogListListDTOBean.getTxnCategory().equals("5")) {
                if (cardTxnLogListListDTOBean.getCashflowType().equals("OUT")) {
                    NavigationHelper.getInstance().startSmileCardRemittancOther(cardTxnLogListListDTOBean.getAcctIdIN());
                    finish();
                }
            }
        }

    }

    /**
     * Opens the recharge screen for this transaction's receiving account, or with "" when the bean
     * or its receiving id is missing. It then finishes this activity, so pressing back does not
     * return to the details.
     */
    @Event(value = {R.id.parent_recharge_again})
    private void rechargeAgain(View mView) {
        String accountNumber = "";
        if (cardTxnLogListListDTOBean != null && !TextUtil.isEmpty(cardTxnLogListListDTOBean.getAcctIdIN())) {
            accountNumber = cardTxnLogListListDTOBean.getAcctIdIN();
        }
        NavigationHelper.getInstance().startSmileCardRecharge(accountNumber);
        finish();
    }

    /**
     * Builds the share image from the icon bitmap plus the amount text, its color and
     * shareCurrency. The cache is enabled only long enough to copy it with createBitmap, because
     * disabling it lets the view drop its cached bitmap; the copy stays usable. If no cache exists
     * yet, for example before layout, or sharing throws, a screenshot-failed toast appears
     * instead.
     */
    @Event(value = {R.id.tv_screenshot})
    private void screenShot(View mView) {
        try {
            ivTransactionIcon.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(ivTransactionIcon.getDrawingCache());
            ivTransactionIcon.setDrawingCacheEnabled(false);
            SysShareUtil.transactionDetailInfoShot(mActivity, bitmap, shareCurrency, getTvTransactionAmountValue.getCurrentTextColor(), getTvTransactionAmountValue.getText().toString());
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    /**
     * Template button handler; the request and its feedback live in addTemplate.
     */
    @Event(value = {R.id.parent_re_trading})
    private void reTrading(View mView) {
        addTemplate();
    }

    /**
     * Opens the card home screen without finishing this activity, so this screen stays in the back
     * stack.
     */
    @Event(value = {R.id.tv_back_to_home})
    private void backToHome(View mView) {
        NavigationHelper.getInstance().startSmileCardHomeManager();
    }

    /**
     * Renders one transaction. After two guard returns it picks the currency pair from the product
     * number and fills the category-specific sections in the switch, then finishes with the
     * status, type and original-amount rows. Each case sets visibility only for the sections it
     * handles, and untouched ones keep the layout's state, so a new category must set every
     * section it cares about.
     */
    private void switchDataType(SmileCardTransactionListBean.CardTxnLogListListDTO data) {
        // A null bean means the Intent carried no transaction. The toast reports it and no view is
        // filled.
        if (data == null) {
            showToast("获取数据失败");
            return;
        }
        String txnCategory = data.getTxnCategory();
        //如果获取的txnCategory为空 代表不符合要求的类型
        if (TextUtils.isEmpty(txnCategory)) {
            // Returning here also skips the status, type and original-amount helpers at the end of
            // the method.
            return;
        }
        //1.充值 2.消费 3.预授权 4.取现 5.转账 赋值给交易详情的插图
        shareCurrency = "USD";
        String transferCurrency = "$";
        if ("0003".equals(data.getPrdtNo())) {
            shareCurrency = "USD";
        } else if ("0004".equals(data.getPrdtNo())) {
            transferCurrency = "KHR";
            shareCurrency = "KHR";
        }

        // Categories are matched as strings. Codes not listed, including "6"–"8" and "10"–"13",
        // which setTransactionType knows, fall to the default branch.
        switch (txnCategory) {
            case "1": // 充值
            {
                // Top-up: no merchant, fee or transfer sections, and only the recharge-again
                // button. The amount is shown in the income color with no minus sign whatever the
                // cash-flow type.
                merchantParentLayout.setVisibility(View.GONE);
                otherExpensesParentLayout.setVisibility(View.GONE);
                transferInformationParentLayout.setVisibility(View.GONE);
                transferAgainView.setVisibility(View.GONE);
                rechargeAgainView.setVisibility(View.VISIBLE);
                // GlideUtils loads the category's icon URL with a placeholder drawable, and
                // imageUrl records the same URL.
                GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_1_In());
                imageUrl = iconEntity.getTransaction_Detail_1_In();
                getTvTransactionAmountValue.setTextColor(Color.parseColor("#28C809"));
                tvCurrency.setTextColor(Color.parseColor("#28C809"));
                tvCurrency.setText(transferCurrency);

                // The settled amount string is parsed with Double.valueOf. A null or non-numeric
                // value throws into requestData's catch, so every later row stays unfilled.
                getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                tvTransactionNo.setText(data.getTxnSeqId());
                // The text comes from the receiving id, but only when getAcctId is non-empty;
                // otherwise the account row keeps the layout's text.
                if (!TextUtils.isEmpty(data.getAcctId())) {
                    tvTransactionAccount.setText(StringUtil.getStringPlace(data.getAcctIdIN()));
                }
                tvTransactionName.setText(data.getAcctNmIN());

                // Masked card number: the first non-empty of getCardIdOUT, getCardIdIN and
                // getCardIdEnc is used, and only its last four characters are shown. For example,
                // "6200123412345678" becomes "**** **** **** 5678". If that first non-empty id is
                // shorter than four characters, the row shows "--" and the later ids are not
                // tried.
                String CardNo = "--";
                if (!TextUtils.isEmpty(data.getCardIdOUT())) {
                    if (data.getCardIdOUT() != null) {
                        if (data.getCardIdOUT().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdOUT().substring((data.getCardIdOUT().length() - 4)));
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getCardIdIN())) {
                    if (data.getCardIdIN() != null) {
                        if (data.getCardIdIN().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdIN().substring((data.getCardIdIN().length() - 4)));
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getCardIdEnc())) {
                    if (data.getCardIdEnc() != null) {
                        if (data.getCardIdEnc().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdEnc().substring((data.getCardIdEnc().length() - 4)));
                        }
                    }
                }
                tvTransactionCardNo.setText(CardNo);
                // Date and time strings are joined before parsing. A ParseException is caught
                // here, so the time row keeps its previous text and the rows after it are still
                // filled.
                try {
                    tvTransactionTime.setText(StringUtil.strToDateFormat(data.getTxnDt() + data.getTxnTm()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Every branch that fills the source-of-funds row takes it from getCardBrhNmIN,
                // whatever the cash-flow direction.
                tvSourceOfFunds.setText(data.getCardBrhNmIN());
                reTradingParentLayout.setVisibility(View.GONE);
                break;
            }
            case "2": // 消费
            {
                // Purchase: merchant section on, all follow-up buttons off. The cash-flow
                // direction decides color, sign, name, account and icon.
                merchantParentLayout.setVisibility(View.VISIBLE);
                otherExpensesParentLayout.setVisibility(View.GONE);
                transferInformationParentLayout.setVisibility(View.GONE);
                reTradingParentLayout.setVisibility(View.GONE);
                rechargeAgainView.setVisibility(View.GONE);
                transferAgainView.setVisibility(View.GONE);

                // Only "IN" and "OUT" are handled. Any other value leaves amount, name, account
                // and icon untouched, and a null value throws into requestData's catch.
                if (data.getCashflowType().equals("IN")) { //收入
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setText(transferCurrency);
                    tvTransactionName.setText(data.getAcctNmIN());
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_2_In());
                    imageUrl = iconEntity.getTransaction_Detail_2_In();
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                    // When the account id for the direction is missing, this case writes "--"
                    // instead of leaving the row as laid out.
                    if (!TextUtils.isEmpty(data.getAcctIdIN())) {
                        tvTransactionAccount.setText(StringUtil.getStringPlace(data.getAcctIdIN()));
                    } else {
                        tvTransactionAccount.setText("--");
                    }
                } else if (data.getCashflowType().equals("OUT")) { // 支出
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_2_Out());
                    imageUrl = iconEntity.getTransaction_Detail_2_Out();
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setText("- " + transferCurrency);
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                    tvTransactionName.setText(data.getAcctNmOUT());
                    if (!TextUtils.isEmpty(data.getAcctIdOUT())) {
                        tvTransactionAccount.setText(StringUtil.getStringPlace(data.getAcctIdOUT()));
                    } else {
                        tvTransactionAccount.setText("--");
                    }
                }
                tvTransactionNo.setText(data.getTxnSeqId());
                // Same masking rule as the top-up case, except that getCardIdIN is not consulted
                // here.
                String CardNo = "--";
                if (!TextUtils.isEmpty(data.getCardIdOUT())) {
                    if (data.getCardIdOUT() != null) {
                        if (data.getCardIdOUT().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdOUT().substring((data.getCardIdOUT().length() - 4)));
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getCardIdEnc())) {
                    if (data.getCardIdEnc() != null) {
                        if (data.getCardIdEnc().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdEnc().substring((data.getCardIdEnc().length() - 4)));
                        }
                    }
                }
                tvTransactionCardNo.setText(CardNo);

                try {
                    tvTransactionTime.setText(StringUtil.strToDateFormat(data.getTxnDt() + data.getTxnTm()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvSourceOfFunds.setText(data.getCardBrhNmIN());


                // An empty merchant name or terminal location hides its row entirely.
                if (!TextUtils.isEmpty(data.getMerchantNm())) {
                    merchantNameView.setVisibility(View.VISIBLE);
                    tvMerchantInformationName.setText(data.getMerchantNm());
                } else {
                    merchantNameView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getTerminalLocation())) {
                    merchantCityView.setVisibility(View.VISIBLE);
                    tvMerchantInformationCity.setText(data.getTerminalLocation());
                } else {
                    merchantCityView.setVisibility(View.GONE);
                }
                break;
            }
            case "3": // 预授权
            {
                // Pre-authorisation: same sections and buttons as a purchase. The difference is
                // that the merchant rows stay visible and show "--" when empty.
                merchantParentLayout.setVisibility(View.VISIBLE);
                otherExpensesParentLayout.setVisibility(View.GONE);
                transferInformationParentLayout.setVisibility(View.GONE);
                reTradingParentLayout.setVisibility(View.GONE);
                rechargeAgainView.setVisibility(View.GONE);
                transferAgainView.setVisibility(View.GONE);

                if (data.getCashflowType().equals("IN")) { //收入
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setText(transferCurrency);
                    // The account row changes only when getAcctId is non-empty; the text then
                    // comes from the id for the direction.
                    if (!TextUtils.isEmpty(data.getAcctId())) {
                        tvTransactionAccount.setText(StringUtil.getStringPlace(data.getAcctIdIN()));
                    }
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_3_In());
                    imageUrl = iconEntity.getTransaction_Detail_3_In();
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                    if (!TextUtils.isEmpty(data.getAcctNmIN())) {
                        tvTransactionName.setText(data.getAcctNmIN());
                    } else {
                        tvTransactionName.setText("--");
                    }

                } else if (data.getCashflowType().equals("OUT")) { // 支出
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_3_Out());
                    imageUrl = iconEntity.getTransaction_Detail_3_Out();
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setText("- " + transferCurrency);
                    if (!TextUtils.isEmpty(data.getAcctId())) {
                        tvTransactionAccount.setText(StringUtil.getStringPlace(data.getAcctIdOUT()));
                    }
                    if (!TextUtils.isEmpty(data.getAcctNmOUT())) {
                        tvTransactionName.setText(data.getAcctNmOUT());
                    } else {
                        tvTransactionName.setText("--");
                    }
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                }
                tvTransactionNo.setText(data.getTxnSeqId());

                String CardNo = "--";
                if (!TextUtils.isEmpty(data.getCardIdOUT())) {
                    if (data.getCardIdOUT() != null) {
                        if (data.getCardIdOUT().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdOUT().substring((data.getCardIdOUT().length() - 4)));
                        }
                    }
                } else if (data.getCashflowType().equals("IN") && !TextUtils.isEmpty(data.getCardIdIN())) {
                    if (data.getCardIdIN() != null) {
                        if (data.getCardIdIN().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdIN().substring((data.getCardIdIN().length() - 4)));
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getCardIdEnc())) {
                    if (data.getCardIdEnc() != null) {
                        if (data.getCardIdEnc().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdEnc().substring((data.getCardIdEnc().length() - 4)));
                        }
                    }
                }
                tvTransactionCardNo.setText(CardNo);

                try {
                    tvTransactionTime.setText(StringUtil.strToDateFormat(data.getTxnDt() + data.getTxnTm()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvSourceOfFunds.setText(data.getCardBrhNmIN());

                if (!TextUtils.isEmpty(data.getMerchantNm())) {
                    merchantNameView.setVisibility(View.VISIBLE);
                    tvMerchantInformationName.setText(data.getMerchantNm());
                } else {
                    tvMerchantInformationName.setText("--");
                    merchantNameView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(data.getTerminalLocation())) {
                    merchantCityView.setVisibility(View.VISIBLE);
                    tvMerchantInformationCity.setText(data.getTerminalLocation());
                } else {
                    tvMerchantInformationCity.setText("--");
                    merchantCityView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "4": // 取现
            {
                // Cash withdrawal: the expense color and a minus sign regardless of direction,
                // with the merchant and fee sections. The fee section shown here is hidden again
                // further down when no fee is given.
                merchantParentLayout.setVisibility(View.VISIBLE);
                otherExpensesParentLayout.setVisibility(View.VISIBLE);
                transferInformationParentLayout.setVisibility(View.GONE);
                reTradingParentLayout.setVisibility(View.GONE);
                transferAgainView.setVisibility(View.GONE);
                rechargeAgainView.setVisibility(View.GONE);

                getTvTransactionAmountValue.setTextColor(Color.parseColor("#EE4D2D"));
                tvCurrency.setTextColor(Color.parseColor("#EE4D2D"));
                GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_4_Out());
                imageUrl = iconEntity.getTransaction_Detail_4_Out();
                getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                tvCurrency.setText("- " + transferCurrency);
                getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                tvTransactionNo.setText(data.getTxnSeqId());

                // The account row is written from the outgoing id, and only when getAcctId is
                // non-empty.
                if (!TextUtils.isEmpty(data.getAcctId())) {
                    tvTransactionAccount.setText(StringUtil.getStringPlace(data.getAcctIdOUT()));
                }

                tvTransactionName.setText(data.getAcctNmOUT());

                String CardNo = "--";
                if (!TextUtils.isEmpty(data.getCardIdOUT())) {
                    if (data.getCardIdOUT() != null) {
                        if (data.getCardIdOUT().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdOUT().substring((data.getCardIdOUT().length() - 4)));
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getCardIdEnc())) {
                    if (data.getCardIdEnc() != null) {
                        if (data.getCardIdEnc().length() >= 4) {
                            CardNo = "**** **** **** " + (data.getCardIdEnc().substring((data.getCardIdEnc().length() - 4)));
                        }
                    }
                }
                tvTransactionCardNo.setText(CardNo);

                try {
                    tvTransactionTime.setText(StringUtil.strToDateFormat(data.getTxnDt() + data.getTxnTm()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvSourceOfFunds.setText(data.getCardBrhNmIN());

                if (!TextUtils.isEmpty(data.getMerchantNm())) {
                    merchantNameView.setVisibility(View.VISIBLE);
                    tvMerchantInformationName.setText(data.getMerchantNm());
                } else {
                    merchantNameView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getTerminalLocation())) {
                    merchantCityView.setVisibility(View.VISIBLE);
                    tvMerchantInformationCity.setText(data.getTerminalLocation());
                } else {
                    merchantCityView.setVisibility(View.GONE);
                }

                // A non-empty fee is parsed and followed by the currency field from the Intent
                // symbol, not transferCurrency. For example, fee "1.5" with symbol "៛" shows
                // numFormat2(1.5) followed by " KHR".
                if (!TextUtils.isEmpty(data.getFee())) {
                    otherExpensesParentLayout.setVisibility(View.VISIBLE);
                    feeType.setVisibility(View.VISIBLE);
                    tvOtherExpensesAmount.setText(StringUtil.numFormat2(Double.valueOf(data.getFee())) + " " + currency);
                    tvOtherExpensesType.setText("取现手续费");
                } else {
                    feeType.setVisibility(View.GONE);
                    otherExpensesParentLayout.setVisibility(View.GONE);
                }
                break;
            }
            case "5": //转账
            {
                // Transfer: the account, name, card and amount rows are replaced by from/to
                // blocks, while the transaction number and time are still filled.
                tvTransactionNo.setText(data.getTxnSeqId());
                try {
                    tvTransactionTime.setText(StringUtil.strToDateFormat(data.getTxnDt() + data.getTxnTm()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                transferAccountParentLayout.setVisibility(View.GONE);
                transferAccountNameParentLayout.setVisibility(View.GONE);
                transferAccountNo.setVisibility(View.GONE);
                // This hides the view that setTransferAmount toggles later, so a differing
                // original amount brings the row back.
                transferAmountParentLayout.setVisibility(View.GONE);
                merchantParentLayout.setVisibility(View.GONE);
                otherExpensesParentLayout.setVisibility(View.GONE);
                rechargeAgainView.setVisibility(View.GONE);
                transferInformationParentLayout.setVisibility(View.VISIBLE);
                // Sender block: name, formatted account id, and the masked card when one is
                // present, separated by blank lines. For example, a card id ending in "5678" adds
                // "**** **** **** 5678" as the third paragraph.
                tvFromAccount.setText(data.getAcctNmOUT() + "\n\n" + StringUtil.getStringPlace(data.getAcctIdOUT()) + (TextUtils.isEmpty(data.getCardIdOUT()) ? "" : ("\n\n**** **** **** " + data.getCardIdOUT().substring((data.getCardIdOUT().length() - 4), data.getCardIdOUT().length()))));

                // Receiver block: the receiving name or "--", then the formatted receiving id,
                // then the masked receiving card when present.
                String toAccountInfo = "";
                if (!TextUtils.isEmpty(data.getAcctNmIN())) {
                    toAccountInfo += data.getAcctNmIN();
                } else {
                    toAccountInfo += "--";
                }
                toAccountInfo += "\n\n" + StringUtil.getStringPlace(data.getAcctIdIN());
                toAccountInfo += (TextUtils.isEmpty(data.getCardIdIN()) ? "" : ("\n\n**** **** **** " + data.getCardIdIN().substring((data.getCardIdIN().length() - 4), data.getCardIdIN().length())));
                tvToAccount.setText(toAccountInfo);

                // Only an outgoing transfer shows the remittance and template buttons. An incoming
                // one hides both.
                if (data.getCashflowType().equals("IN")) { //收入
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setTextColor(Color.parseColor("#28C809"));
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_5_In());
                    imageUrl = iconEntity.getTransaction_Detail_5_In();
                    transferAgainView.setVisibility(View.GONE);
                    reTradingParentLayout.setVisibility(View.GONE);
                    tvCurrency.setText(transferCurrency);
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                } else if (data.getCashflowType().equals("OUT")) { // 支出
                    transferAgainView.setVisibility(View.VISIBLE);
                    reTradingParentLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_5_Out());
                    imageUrl = iconEntity.getTransaction_Detail_5_Out();
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setText("- " + transferCurrency);
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                }
                // The remark row appears only when the note is non-empty.
                if (!TextUtils.isEmpty(data.getNote())) {
                    remarkView.setVisibility(View.VISIBLE);
                    tvRemark.setText(data.getNote());
                } else {
                    remarkView.setVisibility(View.GONE);
                }
                break;
            }
            case "9": //跨行转账
            {
                // Cross-bank transfer: same section switches as category 5, except that neither
                // follow-up button is shown for either direction.
                tvTransactionNo.setText(data.getTxnSeqId());
                try {
                    tvTransactionTime.setText(StringUtil.strToDateFormat(data.getTxnDt() + data.getTxnTm()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                transferAccountParentLayout.setVisibility(View.GONE);
                transferAccountNameParentLayout.setVisibility(View.GONE);
                transferAccountNo.setVisibility(View.GONE);
                transferAmountParentLayout.setVisibility(View.GONE);
                merchantParentLayout.setVisibility(View.GONE);
                otherExpensesParentLayout.setVisibility(View.GONE);
                transferInformationParentLayout.setVisibility(View.VISIBLE);
                transferAgainView.setVisibility(View.GONE);
                reTradingParentLayout.setVisibility(View.GONE);
                rechargeAgainView.setVisibility(View.GONE);
                // Sender block built the same way as in category 5.
                tvFromAccount.setText(data.getAcctNmOUT() + "\n\n" + StringUtil.getStringPlace(data.getAcctIdOUT()) + (TextUtils.isEmpty(data.getCardIdOUT())
                    ? ""
                    : ("\n\n**** **** **** " + data.getCardIdOUT().substring((data.getCardIdOUT().length() - 4), data.getCardIdOUT().length()))));
                // A receiving id of exactly nine characters is shown alone through getStringPlace.
                // Any other length shows the raw id first, then the name or "--", then the masked
                // card when present.
                if (data.getAcctIdIN().length() == 9) {
                    tvToAccount.setText(StringUtil.getStringPlace(data.getAcctIdIN()));
                } else {
                    String toAccountInfo = data.getAcctIdIN() + "\n\n";
                    if (!TextUtils.isEmpty(data.getAcctNmIN())) {
                        toAccountInfo += data.getAcctNmIN();
                    } else {
                        toAccountInfo += "--";
                    }
                    toAccountInfo += (TextUtils.isEmpty(data.getCardIdIN()) ? "" : ("\n\n**** **** **** " + data.getCardIdIN().substring((data.getCardIdIN().length() - 4), data.getCardIdIN().length())));
                    tvToAccount.setText(toAccountInfo);
                }
                if (data.getCashflowType().equals("IN")) { //收入
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setText(transferCurrency);
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_9_In());
                    imageUrl = iconEntity.getTransaction_Detail_9_In();
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                } else if (data.getCashflowType().equals("OUT")) { // 支出
                    GlideUtils.loadImage(ivTransactionIcon, R.drawable.place_holder_product, iconEntity.getTransaction_Detail_9_Out());
                    imageUrl = iconEntity.getTransaction_Detail_9_Out();
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setText("- " + transferCurrency);
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                }
                if (!TextUtils.isEmpty(data.getNote())) {
                    remarkView.setVisibility(View.VISIBLE);
                    tvRemark.setText(data.getNote());
                } else {
                    remarkView.setVisibility(View.GONE);
                }
                break;
            }
            default: { // 剩下的类型
                // Any other category gets no merchant, fee, transfer or follow-up sections. Its
                // icon comes from bundled drawables rather than iconEntity, and imageUrl gets a
                // fixed marker per direction.
                merchantParentLayout.setVisibility(View.GONE);
                otherExpensesParentLayout.setVisibility(View.GONE);
                transferInformationParentLayout.setVisibility(View.GONE);
                transferAgainView.setVisibility(View.GONE);
                rechargeAgainView.setVisibility(View.GONE);
                if (data.getCashflowType().equals("IN")) { //收入
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#28C809"));
                    tvCurrency.setTextColor(Color.parseColor("#28C809"));
                    tvTransactionName.setText(data.getAcctNmIN());
                    ivTransactionIcon.setImageResource(R.drawable.bongloy_smile_card_card_info_income);
                    imageUrl = "0";
                    tvCurrency.setText(transferCurrency);
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                } else if (data.getCashflowType().equals("OUT")) { // 支出
                    ivTransactionIcon.setImageResource(R.drawable.bongloy_smile_card_card_info_consumption);
                    imageUrl = "-1";
                    getTvTransactionAmountValue.setTextColor(Color.parseColor("#EE4D2D"));
                    tvCurrency.setTextColor(Color.parseColor("#EE4D2D"));
                    tvTransactionName.setText(data.getAcctNmOUT());
                    tvCurrency.setText("- " + transferCurrency);
                    getTvTransactionAmountValue.setText(StringUtil.numFormat2(Double.valueOf(data.getSettledWithCustomerAmt())));
                }
                tvTransactionNo.setText(data.getTxnSeqId());
                try {
                    tvTransactionTime.setText(StringUtil.strToDateFormat(data.getTxnDt() + data.getTxnTm()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvSourceOfFunds.setText(data.getCardBrhNmIN());
                // The three account row containers are hidden as well, leaving number, time,
                // source, status, type and amounts.
                reTradingParentLayout.setVisibility(View.GONE);
                transferAccountNameParentLayout.setVisibility(View.GONE);
                transferAccountParentLayout.setVisibility(View.GONE);
                transferAccountNo.setVisibility(View.GONE);
                break;
            }
        }
        // These run after every case that reaches the end of the switch, so they set the status,
        // type and original-amount rows last. For example, a category 5 transfer whose original
        // amount differs from the settled one gets the amount row back, even though its case hid
        // it.
        setTransactionStatus(data);
        setTransactionType(data.getTxnCategory(), data.getTxnType());
        setTransferAmount(data);
    }

    /**
     * Maps the status code to text in two passes. The first pass covers codes "2" to "5" for every
     * transaction; other codes leave the view unchanged. For txnType "B1030" only, a second
     * mapping of "1" to "6" replaces that text. For example, status "2" with "B1030" ends on the
     * second completed string, while status "1" without that type keeps the layout's text.
     */
    private void setTransactionStatus(SmileCardTransactionListBean.CardTxnLogListListDTO data) {
        String TxnStaCdStr = "";
        switch (data.getTxnStaCd()) {
            case "2": // 已完成
                tvTransactionStatus.setText(getString(R.string.bongloy_smile_card_tansaction_status_completed));
                break;
            case "3": // 已撤销
                tvTransactionStatus.setText(getString(R.string.bongloy_smile_card_tansaction_status_reversed));
                break;
            case "4": // 取消
                tvTransactionStatus.setText(getString(R.string.bongloy_smile_card_tansaction_status_cancel));
                break;
            case "5": // 等待交易成功
                tvTransactionStatus.setText(getString(R.string.bongloy_smile_card_tansaction_status_wait_success));
                break;
        }
        // For any other txnType, TxnStaCdStr stays empty. An empty string matches none of the
        // cases below, so the first mapping stands.
        if (!TextUtils.isEmpty(data.getTxnType())) {
            if (data.getTxnType().equals("B1030")) {
                TxnStaCdStr = data.getTxnStaCd();
            }
        }
        switch (TxnStaCdStr) {
            case "1": // 成功
            case "2": // 成功
            case "5": // 成功
                tvTransactionStatus.setText(getString(R.string.bongloy_smile_card_tansaction_bakong_status_completed));
                break;
            case "3": // 失败
            case "4": // 失败
                tvTransactionStatus.setText(getString(R.string.bongloy_smile_card_bakong_type_failed));
                break;
            case "6": // 退款
                tvTransactionStatus.setText(getString(R.string.bongloy_smile_card_bakong_type_drawback));
                break;
            default:
                break;
        }
    }

    /**
     * Turns the category code into a label. Unknown codes fall back to the raw txnType; for
     * example, category "14" with txnType "B1030" shows "B1030", and a null txnType shows empty
     * text.
     */
    private void setTransactionType(String type, String txnType) {
        switch (type) {
            case "1": //充值
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_recharge));
                break;
            case "2": // 消费
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_consumption));
                break;
            case "3": // 预授权
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_pre_licensing));
                break;
            case "4":// 取现
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_withdrawal_atm));
                break;
            case "5":// 转账
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_transfer_account));
                break;
            case "6":// 月卡管理費
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_monthly_card_management_fee));
                break;
            case "7":// 激活
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_card_activation));
                break;
            case "8":// 充值
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_card_credit));
                break;
            case "9":// 轉帳
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_bakong_transfer));
                break;
            case "10":// 國際匯款
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_tansaction_type_international_remittance));
                break;
            case "11":
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_return_of_goods));
                break;
            case "12":
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_reconciliation));
                break;
            case "13":
                tvTransactionType.setText(getString(R.string.bongloy_smile_card_bakong_related_accounts));
                break;
            default:
                tvTransactionType.setText(txnType);
                break;
        }
    }

    /**
     * Shows the original-transaction row only when the original amount string differs from the
     * settled amount string; the two are compared as text. The original amount is parsed and
     * formatted by StringUtil with ",", 3 and 2. It is followed by the display name found in
     * currencyJson for the original currency code. A null currencyJson or a code it does not
     * contain leaves the name empty, so the text ends with a space.
     */
    private void setTransferAmount(SmileCardTransactionListBean.CardTxnLogListListDTO data) {
        if (!data.getOriginalTxnAmt().equals(data.getSettledWithCustomerAmt())) {
            transactionAmountParentLayout.setVisibility(View.VISIBLE);
            String TxnCurrencyText = "";
            if (currencyJson != null) {
                TxnCurrencyText = currencyJson.optString(data.getOriginalTxnCurrency());
            }
            tvTransactionAmount.setText(StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getOriginalTxnAmt()), ",", 3, 2) + " " + TxnCurrencyText);
        } else {
            transactionAmountParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 模版功能
     */
    private void addTemplate() {
        // Sends the receiving account id and name of the shown transaction to RequestUtils'
        // add-template call; with no bean nothing is sent. Success shows the saved hint and
        // failure shows the message passed to failure. Both callbacks only toast and leave the
        // screen as it is.
        if (cardTxnLogListListDTOBean != null) {
            RequestUtils.bongloySmileAddTemplate(cardTxnLogListListDTOBean.getAcctIdIN(), cardTxnLogListListDTOBean.getAcctNmIN(), new HttpCallBack<String>() {
                @Override
                public void success(String data, String message) {
                    showToast(getString(R.string.bongloy_template_save_success_hint));
                }

                @Override
                public void failure(String code, String message) {
                    showToast(message);
                }
            });
        }
    }
}
