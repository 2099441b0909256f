/*
 * Collects a transfer to another account: the user picks a paying card in a popup, then types the
 * receiving account, the amount, an optional remark and an optional template name, and is sent on
 * to a confirmation screen. onCreate sets the title, then initData pre-fills the account from the
 * "account" intent extra and initMethod wires the view listeners. A tap on the next-step button
 * runs confirm(View), which validates through checkData, optionally saves a template in
 * addTemplate, checks the receiving account in checkName and only then builds the TransferBean in
 * confirm(). A close event posted on the event bus finishes the screen.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CompressUtils;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardPopWindowCardInfoAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.HOMEEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferBean;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.bean.bongloy.CardInfoBeanV2;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.SwitchButton;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_remittance_other_account)
public class SmileCardRemittanceOtherAccountActivity extends BongloySmileCardBaseListenerActivity {
    @ViewInject(value = R.id.tv_smile_card_remittance_amount )
    private EditText edAmount;
    @ViewInject(value = R.id.tv_card_type )
    private TextView tvCard;
    @ViewInject(value = R.id.tv_smile_card_remittance_account )
    private EditText edRemittanceAccount;
    @ViewInject(value = R.id.tv_smile_card_remittance_remark )
    private EditText edRemark;
    @ViewInject(value = R.id.ed_template_name)
    private EditText edTemplateName;
    @ViewInject(value = R.id.iv_smile_card_remittance_account )
    private ImageView ivAccount;
    @ViewInject(value = R.id.iv_smile_card_remittance_remark )
    private ImageView ivRemark;
    @ViewInject(value = R.id.iv_template_name )
    private ImageView ivTemplateName;
    @ViewInject(value = R.id.iv_transfer_avatar )
    private ImageView ivTransferAvatar;
    @ViewInject(value = R.id.tv_create_template_hint )
    private TextView tvCreateTemplateHint;
    @ViewInject(value = R.id.error_hint )
    private TextView tvErrorHint;
    @ViewInject(value = R.id.parent_template_name )
    private LinearLayout templateParentLayout;
    @ViewInject(value = R.id.create_template)
    private SwitchButton swCreateTemplate;
    @ViewInject(value = R.id.parent_create_template)
    private LinearLayout parentCreteTemplate;
    @ViewInject(value = R.id.parent_remittance_account)
    private LinearLayout accountView;
    @ViewInject(value = R.id.parent_remittance_remark)
    private LinearLayout remarkView;
    @ViewInject(value = R.id.parent_remittance_amount)
    private LinearLayout amountView;
    @ViewInject(value = R.id.parent_template_name)
    private LinearLayout templateView;
    @ViewInject(value = R.id.account_show_view)
    private View showView;
    @ViewInject(value = R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    /**
     * Reloaded in onResume and again each time the card popup opens, so the popup lists the
     * current cards.
     */
    private SmileCardUserInfo smileCardUserInfo;
    /**
     * Set only when a card is tapped in the popup; confirm() reads it, and checkData reaches that
     * path only once isSelected, which is set in the same tap, is true.
     */
    private SmileCardListBean outAccount;
    /**
     * Becomes true on the first card choice and nothing here sets it back to false.
     */
    private boolean isSelected = false;
    /**
     * A value of -1 means no card has been chosen yet. It is handed to the popup adapter and
     * decides the card text colour when the popup is dismissed.
     */
    private int cardPositon = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_transfer_account_transfer_other_account));
        initData();
        initMethod();
    }

    /**
     * 接收广播
     *
     * @param eventTypeBean 收到关闭汇款页面的事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType eventTypeBean) {
        String eventType = eventTypeBean.getEventType();
        // Only the close event type finishes the activity; every other event type is ignored.
        switch (eventType) {
            case "event_bongloy_smile_card_remittance_close":
                finish();
                break;
        }
    }

    private void initMethod(){
        ivAccount.setColorFilter(Color.parseColor("#EE4D2D"));
        ivRemark.setColorFilter(Color.parseColor("#EE4D2D"));
        ivTemplateName.setColorFilter(Color.parseColor("#EE4D2D"));
        try {
            // This local variable hides the field of the same name, which is still null here
            // because onResume runs after onCreate.
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            // Empty home info is replaced by "{}" so the object parse succeeds. If "HOME" is then
            // missing, optString gives "", new JSONArray("") throws JSONException, and the catch
            // leaves the avatar unloaded.
            JSONObject jsonObj = new JSONObject(TextUtils.isEmpty(smileCardUserInfo.getHomeInfo()) ? "{}" : smileCardUserInfo.getHomeInfo());
            List<HOMEEntity> list = GsonUtil.fromJsonToList(new JSONArray(jsonObj.optString("HOME")).toString(), HOMEEntity.class);
            // The avatar comes from the fourth HOME entry, so the list needs at least four items;
            // only JSONException is caught here.
            GlideUtils.loadImage(ivTransferAvatar, R.drawable.place_holder_product, list.get(3).getImage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        edAmount.addTextChangedListener(new DecimalInputTextWatcher(edAmount,9,2));
        // The watcher attached to the remark field has empty callbacks, so it changes nothing.
        edRemark.addTextChangedListener(textWatcher);
        swCreateTemplate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                switch (view.getId()) {
                    case R.id.create_template:
                        // Checked shows the template name row and hides the hint below it;
                        // unchecked does the reverse. checkData asks for a template name only
                        // while the switch is checked.
                        if (isChecked) {
                            //开启模板名称
                            templateParentLayout.setVisibility(View.VISIBLE);
                            tvCreateTemplateHint.setVisibility(View.GONE);
                        } else {
                            templateParentLayout.setVisibility(View.GONE);
                            tvCreateTemplateHint.setVisibility(View.VISIBLE);

                        }
                        break;
                }
            }
        });

        // The four focus listeners follow one pattern: a focused field gets the darker hint colour
        // and the highlighted stroke background, and losing focus restores the grey hint and the
        // plain stroke.
        edRemittanceAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edRemittanceAccount.setHintTextColor(Color.parseColor("#333333"));
                    accountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));

                } else {
                    edRemittanceAccount.setHintTextColor(Color.parseColor("#9b9b9b"));
                    accountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
        edAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edAmount.setHintTextColor(Color.parseColor("#333333"));
                    amountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));

                } else {
                    edAmount.setHintTextColor(Color.parseColor("#9b9b9b"));
                    amountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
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

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The template switch row is made visible each time the screen opens.
     */
    @Override
    protected void initData() {
        parentCreteTemplate.setVisibility(View.VISIBLE);
        String account = getIntent().getStringExtra("account");
        // An empty or missing extra leaves the account field as the layout gave it.
        if (!TextUtils.isEmpty(account)){
            edRemittanceAccount.setText(account);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
    }

    /**
     * 提交事件
     * @param view
     */
    @Event(R.id.tv_smile_card_no_next_step)
    private void confirm(View view){
        // This is the click handler confirm(View); the private confirm() without arguments is
        // reached only after checkName succeeds.
        if (checkData()) {
            //需要创建
            if (swCreateTemplate.isChecked()) {
                //添加模板
                addTemplate();
            }else{
                //直接转账
                checkName();
            }
        }
    }

    /**
     * 选择付款卡
     * @param view
     */
    @Event(R.id.parent_select_account)
    private void selectAccount(View view){
        // The info is reloaded so the popup adapter gets the card list as it is now.
        smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        tvCard.setFocusable(true);
        tvCard.setFocusableInTouchMode(true);
        tvCard.requestFocus();
        // While tvCard holds focus, gaining focus again triggers a click on it.
        tvCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //选择卡
                    tvCard.performClick();
                }
            }
        });
        // The popup spans the screen width less DisplayUtil.dip2px(20).
        int width = CompressUtils.getScreenWidth(mActivity) - DisplayUtil.dip2px(20);
        CommonPopWindow.newBuilder()
                .setView(R.layout.window_smile_card_card_select)
                .setAnimationStyle(R.style.category_pop_window)
                .setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener((popWindow, view1, layoutResId) -> {
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // On dismiss the card text turns dark once a card has been chosen and
                            // grey otherwise.
                            if (cardPositon != -1) {
                                tvCard.setTextColor(Color.parseColor("#333333"));

                            }else{
                                tvCard.setTextColor(Color.parseColor("#9B9B9B"));
                            }
                            CommonPopWindow.dismiss();
                        }
                    });
                    RecyclerView tvList = view1.findViewById(R.id.rv_card_list);
                    // The adapter receives the current cardPositon together with the callback that
                    // records the choice.
                    SmileCardPopWindowCardInfoAdapter adapter = new SmileCardPopWindowCardInfoAdapter(smileCardUserInfo.getCardList(), new SmileCardPopWindowCardInfoAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int position, String sourceIndex) {
                            // One tap sets the position, the selected flag and outAccount, and
                            // starts the name lookup that fills the hint under the account field.
                            cardPositon = position;
                            isSelected = true;
                            requestName(sourceIndex);
                            outAccount = smileCardUserInfo.getCardList().get(position);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.font_color_10));
                            // The label is the getStringPlace result of sourceIndex, then " | USD
                            // " and the formatted balance; the span colours everything from "USD"
                            // to the end. Double.valueOf throws NumberFormatException if
                            // getCurrAvailAt is not numeric.
                            String payValue = StringUtil.getStringPlace(sourceIndex) + " | USD "+ StringUtil.numFormat2(Double.valueOf(smileCardUserInfo.getCardList().get(position).getCurrAvailAt()));
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(payValue);
                            spannableString.setSpan(colorSpan, payValue.indexOf("USD"), payValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCard.setText(spannableString);
                            CommonPopWindow.dismiss();
                        }
                    }, cardPositon);
                    tvList.setLayoutManager(new LinearLayoutManager(mActivity));
                    tvList.setAdapter(adapter);
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .build(mActivity)
                .showAsDown(showView);
        // This runs right after the popup is shown, before any choice, so the text is dark until a
        // dismiss recolours it.
        tvCard.setTextColor(Color.parseColor("#333333"));


    }


    /**
     * 校验卡
     *
     * @param acctId
     */
    private void requestName(String acctId) {
        // Non-null data puts the holder name into the error hint view through setNormalHint; null
        // data or a failure leaves the hint as it was.
        RequestUtils.bongloyCheckCardAccountV2(acctId, new HttpCallBack<CardInfoBeanV2>() {

            @Override
            public void success(CardInfoBeanV2 data, String successStr) {
                if (data != null ) {
                    setNormalHint(data.getName());
                }
            }

            @Override
            public boolean failure(int errorType, String message) {

                return false;
            }
        });
    }
    /**
     * 校验数据
     */
    private boolean checkData(){
        // A card counts as chosen only when the label is not empty and a popup choice has been
        // made.
        if (TextUtils.isEmpty(tvCard.getText().toString()) || !isSelected ){
            showToast(getString(R.string.bongloy_smile_card_remittance_pay_account));
            return  false;
        }
        if (TextUtils.isEmpty(edRemittanceAccount.getText().toString())){
            showToast(getString(R.string.bongloy_smile_card_transfer_account_input_account_hint));
            return  false;
        }
        if (TextUtils.isEmpty(edAmount.getText().toString())){
            showToast(getString(R.string.bongloy_smile_card_remittance_amount)+"不能为空");
            return  false;
        }
        if (swCreateTemplate.isChecked() && TextUtils.isEmpty(edTemplateName.getText().toString())){
            showToast("请输入"+getString(R.string.bongloy_smile_card_template_name));
            return  false;
        }
        String cardType = tvCard.getText().toString().replaceAll(" ",""); //消除空格
        String account = edRemittanceAccount.getText().toString().replaceAll(" ",""); //消除空格
        // The spaces are taken out of both strings first, so the comparison is of the whole card
        // label against the typed account.
        if (cardType.equals(account)){
            showToast("付款卡与收款卡相同！");
            return  false;
        }
        return true;
    }

    /**
     * 进行转账
     */
    private void confirm(){
        //卡= 0； 手机号 = 1；
        String keyIdINType = "";
        String cardNumber = edRemittanceAccount.getText().toString().trim().replaceAll(" ", "");
        // The length is taken after trimming and removing every space, so "8888 8888 88" has 10
        // characters and gets "0", while "012345678" has 9 and gets "1".
        if (cardNumber.length() > 9) {
            keyIdINType = "0";
        }else{
            keyIdINType = "1";
        }
        String note = edRemark.getText().toString();
        // Commas are removed before parsing; any other non-numeric text makes Double.valueOf throw
        // NumberFormatException, which is not caught here.
        Double amount = Double.valueOf(edAmount.getText().toString().replaceAll(",", ""));
        // The amount is sent in hundredths as a whole number, e.g. "1,234.50" loses its comma,
        // becomes 1234.5 and then "123450". Rounding keeps the nearest whole cent.
        String txnAt = String.valueOf(Math.round(amount * 100));
        TransferBean transferBean = new TransferBean();
        transferBean.setExtCardId(outAccount.getExtCardId());
        // The receiving account keeps its inner spaces here, unlike the copy used to pick
        // keyIdINType.
        transferBean.setKeyIdIN(edRemittanceAccount.getText().toString().trim());
        transferBean.setKeyIdINType(keyIdINType);
        transferBean.setKeyIdOUT(outAccount.getAcctId());
        transferBean.setNote(note);
        // The paying card's product number is used for both the incoming and the outgoing side.
        transferBean.setPrdtNoIN(outAccount.getPrdtNo());
        transferBean.setPrdtNoOUT(outAccount.getPrdtNo());
        transferBean.setTxnAt(txnAt);
        // The display amount keeps the typed decimal text without commas, while txnAt carries it
        // in hundredths.
        transferBean.setShowAmount(edAmount.getText().toString().replaceAll(",", ""));
        try {
            // Both sides are scaled by 100 before comparing, so with a balance of "10.00" and an
            // amount of 12.5, 1000 < 1250 shows the balance message and stops. A balance that
            // fails to parse shows the amount error, and the method still goes on to the
            // confirmation screen.
            if (Double.valueOf(outAccount.getCurrAvailAt()) * 100 < amount * 100) {
                showToast(getString(R.string.bongloy_smile_card_not_enough_balance));
                return;
            }
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_smile_card_amount_error));
        }
        // The confirmation screen receives the finished bean.
        NavigationHelper.getInstance().startSmileCardTransferConfirmActivity(transferBean);

    }
    /**
     * 设置提示语
     *
     */
    private void setNormalHint(String text) {
        // An empty or null name hides the hint, anything else shows it, and the text colour is set
        // again on every call.
        if (!TextUtils.isEmpty(text)) {
            tvErrorHint.setVisibility(View.VISIBLE);
        } else {
            tvErrorHint.setVisibility(View.GONE);
        }
        tvErrorHint.setTextColor(getResources().getColor(R.color.font_color_3));
        tvErrorHint.setText(text);
    }


     /**
     * 添加模板
     */
    private void addTemplate(){
        // The template is saved with the trimmed account and the untrimmed name. On success the
        // flow goes on to checkName; on failure it shows the message and stops.
        RequestUtils.bongloySmileAddTemplate(edRemittanceAccount.getText().toString().trim(),
                edTemplateName.getText().toString(), new HttpCallBack<String>() {

                    @Override
                    public void success(String data, String successStr) {
                        Log.d(TAG, "success: "+data);
                        checkName();
                    }

                    @Override
                    public void failure(String errorType, String message) {
                        showToast(message);
                    }
                });
    }
    /**
     * 校验收款账户
     */
    private void checkName(){
        // The account is sent as typed, without trimming. Only non-null response data leads on to
        // confirm(), so null data ends the flow without a message.
        RequestUtils.bongloyCheckCardAccountV2(edRemittanceAccount.getText().toString(), new HttpCallBack<CardInfoBeanV2>() {

            @Override
            public void success(CardInfoBeanV2 data, String successStr) {
                if (data != null ) {
                    confirm();
                }
            }

            @Override
            public boolean failure(int errorType, String message) {
                //提示语
                showToast(message);
                return false;
            }
        });
    }
}
