/*
 * Lets the user top up a stored-value card, either one of their own cards (self mode) or any
 * account number they type in (others mode). onCreate fills state from the cached user info and
 * the intent, binds listeners, then asks the server for the cardholder name, the top-up limits and
 * an HTML hint. requestNameAndLimit is the shared step that stores the name and the limits; the
 * checks and pay() later read them, so pay() only works after a name lookup has come back.
 * Confirming checks the input, queries card status for 16-character numbers, can save a template,
 * and then creates a top-up order and opens the payment screen.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CompressUtils;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardPopWindowCardInfoAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.HOMEEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.bongloy.CardInfoBeanV2;
import com.lorvivan.mall.bean.bongloy.TopupData;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.SwitchButton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_recharge)
public class SmileCardRechargeActivity extends BongloySmileCardBaseActivity {
    public static final String EXTRA_TITLE = "title";

    /**
     * mode : 0 自己为自己充值 1 给其他人充值
     */
    private int mode = 0;
    private SmileCardUserInfo smileCardUserInfo;
    /**
     * Index into smileCardUserInfo.getCardList() of the card used in self mode and shown in
     * tvCardNo. It is set from the intent in initData or from the card picker, and it stays 0 when
     * neither matches.
     */
    private int selfCardPosition = 0;
    /**
     * cardAccount is the "card_account" intent extra. It picks the starting mode in initData and
     * is the account looked up in requestData when the mode is others.
     */
    private String payCardId, cardAccount = "";
    private static final int RECHARGE_SELF = 0;
    private static final int RECHARGE_OTHERS = 1;
    @ViewInject(R.id.parent_card_type)
    private ConstraintLayout parentLayoutCard;
    @ViewInject(R.id.iv_more)
    private ImageView ivMore;
    @ViewInject(R.id.account_show_view)
    private View showView;
    @ViewInject(R.id.iv_smile_card_remittance_amount)
    private ImageView ivAccount;
    @ViewInject(R.id.parent_remittance_amount)
    private LinearLayout accountView;
    /**
     * Bound to the same view id as accountView. This is the account-number row whose visibility
     * setViewByMode switches and whose border the focus listener restyles.
     */
    @ViewInject(R.id.parent_remittance_amount)
    private LinearLayout inputAccountView;
    /**
     * Bound to the remark row id, yet the amount field's focus listener restyles this row.
     */
    @ViewInject(R.id.parent_remittance_remark)
    private LinearLayout amountView;
    @ViewInject(R.id.tv_smile_card_remittance_amount)
    private EditText rechargeAmount;
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    @ViewInject(R.id.tv_card_no)
    private TextView tvCardNo;
    @ViewInject(R.id.iv_right)
    private ImageView ivRight;
    @ViewInject(R.id.term_error_hint)
    private TextView tvErrorHint;
    @ViewInject(R.id.amount_error_hint)
    private TextView tvAmountErrorHint;
    @ViewInject(R.id.rb_recharge_self)
    private NestedRadioLayout rbSelf;
    @ViewInject(R.id.rb_recharge_others)
    private NestedRadioLayout rbOthers;
    @ViewInject(R.id.rb_recharge_account)
    private NestedRadioGroup radioGroup;
    @ViewInject(R.id.tv_smile_card_remittance_account)
    private EditText rechargeAccount;
    @ViewInject(R.id.parent_remittance_pay_account)
    private LinearLayout remittancePayView;
    @ViewInject(R.id.parent_create_template)
    private LinearLayout parentCreteTemplate;
    @ViewInject(R.id.create_template)
    private SwitchButton swCreateTemplate;
    @ViewInject(R.id.parent_template_name)
    private LinearLayout templateParentLayout;
    @ViewInject(R.id.ed_template_name)
    private EditText edTemplateName;
    @ViewInject(R.id.iv_template_name)
    private ImageView ivTemplate;
    @ViewInject(R.id.tv_create_template_hint)
    private TextView tvCreateTemplateHint;
    @ViewInject(R.id.iv_transfer_avatar)
    private ImageView ivTransferAvatar;
    private DecimalInputTextWatcher decimalInputTextWatcher;
    /**
     * These values are server strings written by requestNameAndLimit: the allowed top-up amount,
     * the max and min limits, and the cardholder name. checkAmount writes amount with commas
     * removed, and pay() sends it. All of them are parsed only when needed, so they stay null
     * until the first limit response arrives.
     */
    private String allowTopupAmount, maxAmount, minAmount, bongloyOrderId, amount, cardName;
    @ViewInject(R.id.web_info)
    private WebView webView;
    @ViewInject(R.id.scroll_apply_card)
    private LinearLayout llApplyCardHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        // The extra key is the text of the string resource itself, so a caller must put the title
        // under that same localized text.
        String title = getIntent().getStringExtra(getString(R.string.bongloy_smile_card_home_recharge));
        getTitleDelegate().setTitle(title);
        // initData writes to views, and initMethod attaches listeners afterwards. Because of this,
        // the radio check and the account text set during initData fire neither the group listener
        // nor textWatcher. The first lookup is left to requestData.
        initData();
        initMethod();
        initView();
        requestData();
    }

    private void initMethod() {
        // Limit changes reach this watcher later, through setMaxAmount/setMinAmount in
        // requestNameAndLimit.
        decimalInputTextWatcher = new DecimalInputTextWatcher(rechargeAmount, 9, 2);
        decimalInputTextWatcher.setOnExceedListener(new DecimalInputTextWatcher.OnExceedListener() {
            @Override
            public void onExceed() {
                // Shows the allowed range as "min~max" with the unit and contact text, then resets
                // the field to the current max. Before any limit response this uses the field
                // values as they stand.
                CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                rechargeAmount.setText(String.valueOf(maxAmount));
            }
        });
        decimalInputTextWatcher.setOnMinListener(new DecimalInputTextWatcher.OnMinListener() {
            @Override
            public void onMin() {
            }

        });
        rechargeAmount.addTextChangedListener(decimalInputTextWatcher);
        rechargeAccount.addTextChangedListener(textWatcher);
        // Switching the radio clears the name hint and refetches name and limits for the account
        // that now applies. In others mode it refetches only if something has been typed, and no
        // length check is made here.
        radioGroup.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                setNormalHint("");
                if (checkedId == R.id.rb_recharge_self) {
                    mode = RECHARGE_SELF;
                    // Self mode always uses the card at selfCardPosition, so the limits come from
                    // that card and not from the typed account.
                    requestNameAndLimit(smileCardUserInfo.getCardList().get(selfCardPosition).getAcctId(), false);
                } else if (checkedId == R.id.rb_recharge_others) {
                    mode = RECHARGE_OTHERS;
                    if (!TextUtils.isEmpty(rechargeAccount.getText().toString())) {
                        requestNameAndLimit(rechargeAccount.getText().toString(), false);
                    }
                }
                // Applies the row visibility for the new mode after the lookup has started.
                setViewByMode();
            }
        });
        swCreateTemplate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // Turning the switch on shows the template-name row and hides the explanatory
                // hint; turning it off does the reverse. inputAccountCheckData then requires a
                // name only while the switch is on.
                if (buttonView.getId() == R.id.create_template) {
                    if (isChecked) {
                        templateParentLayout.setVisibility(View.VISIBLE);
                        tvCreateTemplateHint.setVisibility(View.GONE);
                    } else {
                        templateParentLayout.setVisibility(View.GONE);
                        tvCreateTemplateHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Watches the typed account number. In others mode it starts a name and limit lookup as soon
     * as the raw text is 9 or 16 characters long. At 16 it also checks the card status, so the
     * user is warned about an unusable card before confirming.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Self mode ignores typing, because the account then comes from the card list.
            if (mode == RECHARGE_SELF) {
            } else if (mode == RECHARGE_OTHERS) {
                // Length is measured on the raw text, spaces included. A 16-digit number typed
                // with spaces therefore does not trigger here, but confirm() still strips spaces
                // before it checks.
                if (s.toString().length() == 9 || s.toString().length() == 16) {
                    requestNameAndLimit(rechargeAccount.getText().toString().trim(), false);
                    if (s.toString().length() == 16) {
                        RequestUtils.bongloySmileCardQueryCardStatus(rechargeAccount.getText().toString().replaceAll(" ", ""), new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String msg) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String status = jsonObject.optString("status");
                                // Status "0" is the normal case and shows nothing. "1" and "2"
                                // each show their own toast, and any other value falls through to
                                // the generic not-normal toast.
                                if ("0".equals(status)) {
                                } else {
                                    if ("1".equals(status)) {
                                        showToast(getString(R.string.card_frozen_recharge_hint));
                                    } else if ("2".equals(status)) {
                                        showToast(getString(R.string.card_not_active_recharge_hint));
                                    } else {
                                        showToast(getString(R.string.card_not_normal_recharge_hint));
                                    }
                                }
                            }

                            @Override
                            public void failure(String error, String msg) {
                                showToast(msg);
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Chooses the starting mode from the "card_account" extra. If it matches one of the user's
     * cards, the mode is self and that card is selected. If it is non-empty but matches none, the
     * mode is others and the field is prefilled with it. If it is empty, mode and card index stay
     * at 0.
     */
    @Override
    protected void initData() {
        smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        cardAccount = getIntent().getStringExtra("card_account");
        boolean findAccount = false;
        if (!TextUtils.isEmpty(cardAccount)) {
            if (smileCardUserInfo != null && smileCardUserInfo.getCardList() != null && smileCardUserInfo.getCardList().size() > 0) {
                for (int i = 0; i < smileCardUserInfo.getCardList().size(); i++) {
                    if (cardAccount.equals(smileCardUserInfo.getCardList().get(i).getAcctId())) {
                        selfCardPosition = i;
                        findAccount = true;
                        mode = RECHARGE_SELF;
                        // Stops at the first match, so with duplicate account ids the lowest index
                        // wins.
                        break;
                    }
                }
            }
        }
        if (!findAccount && !TextUtils.isEmpty(cardAccount)) {
            mode = RECHARGE_OTHERS;
            // Runs before textWatcher is attached, so prefilling does not trigger a lookup;
            // requestData does that.
            rechargeAccount.setText(cardAccount);
        }
        // setViewByMode shows the mode picked above. Because the group listener is not bound yet,
        // the radio check does not start a second request.
        setViewByMode();
    }


    @Override
    public void requestData() {
        // Nothing is requested when there is no cached user info or the card list is empty. In
        // that case the limits stay null and checkAmount will fail with the amount-error toast.
        if (smileCardUserInfo != null && smileCardUserInfo.getCardList().size() > 0) {
            SmileCardListBean cardListBean = smileCardUserInfo.getCardList().get(selfCardPosition);
            if (mode == RECHARGE_SELF) {
                requestNameAndLimit(cardListBean.getAcctId(), false);
            } else if (mode == RECHARGE_OTHERS) {
                // A prefilled account is looked up only when it has a valid length, 9 or 16
                // characters, the same lengths textWatcher and inputAccountCheckData accept.
                if (!TextUtils.isEmpty(cardAccount)
                        && (cardAccount.length() == 9 || cardAccount.length() == 16)) {
                    requestNameAndLimit(cardAccount, false);
                }
            }
            // Fetches an optional HTML notice. A non-empty "html" field shows the container and
            // renders the markup in the WebView, and an empty one hides the container.
            RequestUtils.getBongloyRechargeMaxHint(new HttpCallBack<String>() {
                @Override
                public void success(String data, String msg) {
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        String html = jsonObj.optString("html");
                        if (!TextUtils.isEmpty(html)) {
                            llApplyCardHint.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.VISIBLE);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            // The null base URL means the markup is loaded as inline data, with no
                            // page address behind it.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        } else {
                            llApplyCardHint.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends two requests for cardNo at once. The first resolves the cardholder name into cardName
     * and the hint line. The second loads the allowed, min and max top-up amounts and passes them
     * to the amount watcher. With isPay true, a successful name lookup goes straight on to pay()
     * with the typed account, spaces stripped. Only the others-mode confirm path passes true.
     */
    private void requestNameAndLimit(String cardNo, boolean isPay) {
        // cardName is cleared first so that pay() refuses while the new name is still pending or
        // after the lookup fails. The name of a previous card can never be sent with a new card
        // number.
        cardName = "";
        RequestUtils.bongloyCheckCardAccountV2WithoutLoading(cardNo, new HttpCallBack<CardInfoBeanV2>() {
            @Override
            public void success(CardInfoBeanV2 data, String msg) {
                if (data != null) {
                    cardName = data.getName();
                    setNormalHint(data.getName());
                    if (isPay) {
                        pay(rechargeAccount.getText().toString().replaceAll(" ", ""));
                    }
                }
            }

            @Override
            public boolean failure(int errCode, String msg) {
                // A failed lookup is silent during typing or selection, and only shows its message
                // when the user is paying.
                if (isPay) {
                    showToast(msg);
                }
                return false;
            }
        });
        RequestUtils.bongloyQueryRechargeAmountWithoutLoading(cardNo, new HttpCallBack<TopupData>() {
            @Override
            public void success(TopupData data, String msg) {
                // These fields feed checkAmount. The later of two overlapping responses wins,
                // whichever card it was for.
                allowTopupAmount = data.getAllowTopupAmount();
                minAmount = data.getMinAmount();
                maxAmount = data.getMaxAmount();
                if (decimalInputTextWatcher != null) {
                    decimalInputTextWatcher.setMaxAmount(Double.valueOf(maxAmount));
                    decimalInputTextWatcher.setMinAmount(Double.valueOf(minAmount));
                }
            }
        });

    }

    @Override
    public void initView() {
        ivAccount.setColorFilter(Color.parseColor("#EE4D2D"));
        ivRight.setColorFilter(Color.parseColor("#EE4D2D"));
        ivTemplate.setColorFilter(Color.parseColor("#EE4D2D"));
        try {
            // Reads the cached home config: the "HOME" array is mapped to entities and element 6
            // supplies the avatar image. With no home info the JSON is "{}", optString returns "",
            // and new JSONArray("") throws a JSONException that is caught, so the avatar is simply
            // not loaded.
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            JSONObject jsonObject = new JSONObject(smileCardUserInfo == null || TextUtils.isEmpty(smileCardUserInfo.getHomeInfo()) ? "{}" : smileCardUserInfo.getHomeInfo());
            JSONArray jsonArray = new JSONArray(jsonObject.optString("HOME"));
            List<HOMEEntity> homeList = GsonUtil.fromJsonToList(jsonArray.toString(), HOMEEntity.class);

            GlideUtils.loadImage(ivTransferAvatar, R.drawable.place_holder_product, homeList.get(6).getImage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The expand arrow shows only when the user has at least two cards, matching the guard in
        // selectCard.
        if (smileCardUserInfo != null && smileCardUserInfo.getCardList() != null && smileCardUserInfo.getCardList().size() > 1) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }

        int visaColor = getResources().getColor(R.color.font_color_10);
        ForegroundColorSpan visaColor2 = new ForegroundColorSpan(visaColor);
        if (smileCardUserInfo != null && smileCardUserInfo.getCardList() != null && smileCardUserInfo.getCardList().size() > 0) {
            // The label is built as formatted account + " | USD " + balance to two places. The
            // span then colors everything from "USD" to the end with font_color_10, leaving the
            // account part in the default color.
            String cardNo = StringUtil.getStringPlace(smileCardUserInfo.getCardList().get(selfCardPosition).getAcctId()) + " | USD " + StringUtil.numFormat2(Double.valueOf(smileCardUserInfo.getCardList().get(selfCardPosition).getCurrAvailAt()));
            SpannableStringBuilder builderCardStatus = new SpannableStringBuilder(cardNo);
            builderCardStatus.setSpan(visaColor2, cardNo.indexOf("USD"), cardNo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCardNo.setText(builderCardStatus);
        }
        // Each of these three focus listeners gives its row the highlighted border and a darker
        // hint color while the field has focus, and puts back the grey border and hint when focus
        // leaves.
        rechargeAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rechargeAccount.setHintTextColor(Color.parseColor("#333333"));
                    inputAccountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    rechargeAccount.setHintTextColor(Color.parseColor("#9b9b9b"));
                    inputAccountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
        rechargeAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rechargeAmount.setHintTextColor(Color.parseColor("#333333"));
                    amountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    rechargeAmount.setHintTextColor(Color.parseColor("#9b9b9b"));
                    amountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });

        edTemplateName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edTemplateName.setHintTextColor(Color.parseColor("#333333"));
                    templateParentLayout.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    edTemplateName.setHintTextColor(Color.parseColor("#9b9b9b"));
                    templateParentLayout.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
    }

    /**
     * Opens a card picker below showView, but only when there are at least two cards. Picking a
     * card changes selfCardPosition, refetches name and limits for it and rewrites the label. It
     * does not change the mode.
     */
    @Event({R.id.account_show_view})
    private void selectCard(View view) {
        if (smileCardUserInfo != null && smileCardUserInfo.getCardList().size() > 1) {
            tvCardNo.setFocusable(true);
            tvCardNo.setFocusableInTouchMode(true);
            tvCardNo.requestFocus();
            // Once tvCardNo has focus, it forwards the focus as a click.
            tvCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        tvCardNo.performClick();
                    }
                }
            });
            // The popup is as wide as the screen minus 20dp and as tall as its content. It dims
            // the background and does not close on outside touches.
            int width = CompressUtils.getScreenWidth(mActivity) - DisplayUtil.dip2px(20);
            CommonPopWindow.newBuilder()
                    .setView(R.layout.window_smile_card_card_select)
                    .setAnimationStyle(R.style.category_pop_window)
                    .setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnClickListener((popWindow, view1, layoutResId) -> {
                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // On dismiss, the label text is grey when it is empty and dark
                                // when it holds a card.
                                if (TextUtils.isEmpty(tvCardNo.getText().toString().trim())) {
                                    tvCardNo.setTextColor(Color.parseColor("#9B9B9B"));
                                } else {
                                    tvCardNo.setTextColor(Color.parseColor("#333333"));
                                }
                                CommonPopWindow.dismiss();
                            }
                        });
                        RecyclerView rvCardList = (RecyclerView) view1.findViewById(R.id.rv_card_list);
                        SmileCardPopWindowCardInfoAdapter adapter;

                        // The adapter gets the current selfCardPosition so the picker can mark the
                        // card already chosen.
                        adapter = new SmileCardPopWindowCardInfoAdapter(smileCardUserInfo.getCardList(), new SmileCardPopWindowCardInfoAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(int position, String cardNo) {
                                payCardId = cardNo;
                                selfCardPosition = position;
                                requestNameAndLimit(cardNo, false);
                                int visaColor = getResources().getColor(R.color.font_color_10);
                                ForegroundColorSpan visaColor2 = new ForegroundColorSpan(visaColor);
                                // The label is rebuilt in the same "account | USD balance" format
                                // as initView, with the balance read from the newly selected
                                // position.
                                String cardNo2 = StringUtil.getStringPlace(cardNo) + " | USD " + StringUtil.numFormat2(Double.valueOf(smileCardUserInfo.getCardList().get(selfCardPosition).getCurrAvailAt()));
                                SpannableStringBuilder builderCardStatus = new SpannableStringBuilder(cardNo2);
                                builderCardStatus.setSpan(visaColor2, cardNo2.indexOf("USD"), cardNo2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvCardNo.setText(builderCardStatus);
                                CommonPopWindow.dismiss();
                            }
                        }, selfCardPosition);
                        rvCardList.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvCardList.setAdapter(adapter);
                    })
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setFocusable(true)
                    .setOutsideTouchable(false)
                    .build(mActivity)
                    .showAsDown(showView);
            tvCardNo.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Handles the next-step button. In self mode it validates the amount, checks the status of
     * 16-character card ids, then pays with the selected card and the name fetched earlier. In
     * others mode it validates the account and amount, checks the status of 16-character numbers,
     * saves a template if the switch is on, and then does a fresh name lookup that ends in pay().
     */
    @Event({R.id.tv_smile_card_no_next_step})
    private void confirm(View view) {
        if (mode == RECHARGE_SELF) {
            if (selfAccountCheckData()) {
                // Only 16-character ids get a status check; a 9-character account goes straight to
                // pay().
                if (smileCardUserInfo.getCardList().get(selfCardPosition).getAcctId().length() == 16) {
                    RequestUtils.bongloySmileCardQueryCardStatus(smileCardUserInfo.getCardList().get(selfCardPosition).getAcctId(), new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                // pay() depends on cardName from an earlier lookup for this card.
                                // If that lookup failed or is still running, the user gets the
                                // name-not-found toast instead.
                                pay(smileCardUserInfo.getCardList().get(selfCardPosition).getAcctId());
                            } else {
                                if ("1".equals(status)) {
                                    showToast(getString(R.string.card_frozen_recharge_hint));
                                } else if ("2".equals(status)) {
                                    showToast(getString(R.string.card_not_active_recharge_hint));
                                } else {
                                    showToast(getString(R.string.card_not_normal_recharge_hint));
                                }
                            }
                        }

                        @Override
                        public void failure(String error, String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    pay(smileCardUserInfo.getCardList().get(selfCardPosition).getAcctId());
                }

            }
        } else if (mode == RECHARGE_OTHERS) {
            if (inputAccountCheckData()) {
                if (rechargeAccount.getText().toString().replaceAll(" ", "").length() == 16) {
                    RequestUtils.bongloySmileCardQueryCardStatus(rechargeAccount.getText().toString().replaceAll(" ", ""), new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                // With the switch on, the template is saved first and addTemplate
                                // continues to the name lookup and payment. If saving fails,
                                // nothing is paid.
                                if (swCreateTemplate.isChecked()) {
                                    addTemplate();
                                } else {
                                    // isPay=true runs the name lookup again and pays only after it
                                    // succeeds, so the order always carries the name for the exact
                                    // number being paid.
                                    requestNameAndLimit(rechargeAccount.getText().toString().replaceAll(" ", ""), true);
                                }
                            } else {
                                if ("1".equals(status)) {
                                    showToast(getString(R.string.card_frozen_recharge_hint));
                                } else if ("2".equals(status)) {
                                    showToast(getString(R.string.card_not_active_recharge_hint));
                                } else {
                                    showToast(getString(R.string.card_not_normal_recharge_hint));
                                }
                            }
                        }

                        @Override
                        public void failure(String error, String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    if (swCreateTemplate.isChecked()) {
                        addTemplate();
                    } else {
                        requestNameAndLimit(rechargeAccount.getText().toString().replaceAll(" ", ""), true);
                    }
                }
            }
        }
    }

    /**
     * Saves the typed account under the entered name, with the raw text including any spaces. On
     * success it continues the payment via requestNameAndLimit(..., true); on failure it only
     * shows the message.
     */
    private void addTemplate() {
        RequestUtils.bongloySmileAddTemplate(rechargeAccount.getText().toString(), edTemplateName.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                Log.d(TAG, "success: " + data);
                showToast(getString(R.string.bongloy_template_save_success_hint));
                requestNameAndLimit(rechargeAccount.getText().toString().replaceAll(" ", ""), true);
            }

            @Override
            public void failure(String error, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Shows the card row and hides the typed-account row and template option in self mode, and
     * does the reverse in others mode. INVISIBLE keeps the hidden row's space, so switching modes
     * does not move the layout.
     */
    private void setViewByMode() {
        if (mode == RECHARGE_SELF) {
            rbSelf.setChecked(true);
            remittancePayView.setVisibility(View.VISIBLE);
            inputAccountView.setVisibility(View.INVISIBLE);
            parentCreteTemplate.setVisibility(View.GONE);
        } else if (mode == RECHARGE_OTHERS) {
            rbOthers.setChecked(true);
            remittancePayView.setVisibility(View.INVISIBLE);
            inputAccountView.setVisibility(View.VISIBLE);
            parentCreteTemplate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Self mode validation: the amount must be present and pass checkAmount. The card comes from
     * the list, so there is no account check.
     */
    private boolean selfAccountCheckData() {
        setAmountErrorHint("");
        if (TextUtils.isEmpty(rechargeAmount.getText().toString())) {
            setAmountErrorHint("请输入金额");
            return false;
        } else {
            if (checkAmount()) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Others mode validation, in this order: the account (spaces stripped) must be non-empty and
     * exactly 9 or 16 characters, the amount non-empty, the template name non-empty when the
     * switch is on, and finally the amount must pass checkAmount. The first failure shows its hint
     * and returns false.
     */
    private boolean inputAccountCheckData() {
        setAmountErrorHint("");
        setNormalHint("");
        if (mode == RECHARGE_OTHERS) {
            setNormalHint("");
        }
        String account = rechargeAccount.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(account)) {
            setErrorHint(mContext.getString(R.string.bongloy_recharge_card_no_hint));
            return false;
        } else if (account.length() != 9 && account.length() != 16) {
            setErrorHint(mContext.getString(R.string.bongloy_recharge_card_no_tip));
            return false;
        } else {
            if (TextUtils.isEmpty(rechargeAmount.getText().toString())) {
                setAmountErrorHint("请输入金额");
                return false;
            } else if (TextUtils.isEmpty(rechargeAccount.getText().toString())) {
                setErrorHint("请输入账号");
                return false;
            } else if (swCreateTemplate.isChecked() && TextUtils.isEmpty(edTemplateName.getText().toString())) {
                showToast("请输入模板名称");
                return false;
            } else {
                if (checkAmount()) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Strips commas and compares the amount with the limits in this order: allowed top-up, then
     * min, then max. Any breach shows the limit dialog, replaces the field with the bound and
     * returns false. Example with allow "500", min "1", max "1000": "1,200.50" becomes 1200.50,
     * which is above 500, so the field becomes "500". "0.5" is below 1, so it becomes "1". A
     * non-numeric amount or limits not yet loaded (null) throw and show the amount-error toast.
     */
    private boolean checkAmount() {
        amount = rechargeAmount.getText().toString().replaceAll(",", "");
        try {
            // The allowed amount is checked before max, so when allowed is below max, the tighter
            // allowed value is the cap the user meets.
            if (Double.parseDouble(amount) > Double.parseDouble(allowTopupAmount)) {
                CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_allow_tip) + allowTopupAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                rechargeAmount.setText(String.valueOf(allowTopupAmount));
                return false;
            }
            if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {
                CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                rechargeAmount.setText(String.valueOf(minAmount));
                return false;
            }
            if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
                CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                rechargeAmount.setText(String.valueOf(maxAmount));
                return false;
            }
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_smile_card_amount_error));
            return false;
        }
        return true;
    }

    /**
     * Shares tvErrorHint with setErrorHint but uses the neutral color, so a cardholder name and an
     * account error never show together. An empty text hides the line.
     */
    private void setNormalHint(String terms) {
        if (TextUtils.isEmpty(terms)) {
            tvErrorHint.setVisibility(View.GONE);
        } else {
            tvErrorHint.setVisibility(View.VISIBLE);
        }
        tvErrorHint.setTextColor(getResources().getColor(R.color.font_color_3));
        tvErrorHint.setText(terms);
    }

    /**
     * Same line as setNormalHint in the highlight color, used for account errors. An empty text
     * hides it.
     */
    private void setErrorHint(String terms) {
        if (!TextUtils.isEmpty(terms)) {
            tvErrorHint.setVisibility(View.VISIBLE);
        } else {
            tvErrorHint.setVisibility(View.GONE);
        }
        tvErrorHint.setTextColor(Color.parseColor("#EE4D2D"));
        tvErrorHint.setText(terms);
    }

    /**
     * Drives the separate amount error line under the amount field; an empty text hides it.
     */
    private void setAmountErrorHint(String terms) {
        if (TextUtils.isEmpty(terms)) {
            tvAmountErrorHint.setVisibility(View.GONE);
        } else {
            tvAmountErrorHint.setVisibility(View.VISIBLE);
        }
        tvAmountErrorHint.setTextColor(Color.parseColor("#EE4D2D"));
        tvAmountErrorHint.setText(terms);
    }

    /**
     * Creates the top-up order from cardName, cardNo and the amount saved by checkAmount. On
     * success it opens the recharge payment screen with the new order id. It stops with a toast
     * when no cardholder name has been resolved, so a lookup must succeed before this is called.
     */
    private void pay(String cardNo) {
        if (TextUtils.isEmpty(cardName)) {
            showToast("未查询到卡姓名");
            return;
        }
        RequestUtils.bongloyOrderAddTopup(cardName, cardNo, amount, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean data, String msg) {
                bongloyOrderId = data.getId();
                NavigationHelper.getInstance().startBongloyRechargePay(bongloyOrderId, true, cardNo);
            }

            @Override
            public boolean failure(int errCode, String msg) {
                AppUtil.showToast(msg);
                return false;
            }
        });
    }
}
