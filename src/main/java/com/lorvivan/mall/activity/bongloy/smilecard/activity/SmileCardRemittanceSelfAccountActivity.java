/*
 * Lets the user move money between two of their own card accounts, then hands the filled-in
 * transfer to a confirmation screen. initData reads the cached user info and, when the launching
 * intent names both an out and an in account id, preselects those accounts. initMethod then wires
 * input handling, focus styling and the avatar. Two popup lists let the user change the paying and
 * receiving accounts. The fields outCardPosition, inCardPosition, payAccount, outAccount and
 * inAccount carry those choices into checkData and confirm, and choosing a paying account starts a
 * lookup whose reply puts the holder name in the hint line.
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

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_remittance)
public class SmileCardRemittanceSelfAccountActivity extends BongloySmileCardBaseListenerActivity {

    @ViewInject(R.id.iv_transfer_avatar)
    private ImageView ivTransferAvatar;
    @ViewInject(R.id.tv_smile_card_remittance_amount)
    private EditText edAmount;
    @ViewInject(R.id.tv_smile_card_remittance_remark)
    private EditText edRemark;
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    @ViewInject(R.id.iv_smile_card_remittance_account)
    private ImageView ivAccount;
    @ViewInject(R.id.iv_smile_card_remittance_remark)
    private ImageView ivRemark;
    @ViewInject(R.id.tv_card_type)
    private TextView tvCardType;
    @ViewInject(R.id.parent_remittance_account)
    private LinearLayout inAccountShowView;
    @ViewInject(R.id.parent_remittance_amount)
    private LinearLayout amountView;
    @ViewInject(R.id.parent_remittance_remark)
    private LinearLayout remarkView;
    @ViewInject(R.id.parent_in_account)
    private ConstraintLayout inAccountParentLayout;
    @ViewInject(R.id.tv_in_account)
    private TextView tvInAccount;
    @ViewInject(R.id.error_hint)
    private TextView tvErrorHint;
    @ViewInject(R.id.out_show_view)
    private View outShowView;
    @ViewInject(R.id.in_show_view)
    private View inShowView;


    /**
     * Read once in initData; its card list backs both popups and every position index below.
     */
    private SmileCardUserInfo smileCardUserInfo;
    /**
     * Becomes true only when a paying account is chosen, from the intent or the popup; checkData
     * refuses to continue while it is false.
     */
    private boolean isSelected = false;
    /**
     * Index of the paying account in the full card list, or -1 when none; it is also passed to the
     * popup adapter as the current selection.
     */
    private int outCardPosition = -1;
    /**
     * Index of the receiving account, or -1 when none. When set in initData it indexes the full
     * card list, but when set from the popup it indexes the filtered list that leaves out the
     * paying account.
     */
    private int inCardPosition = -1;
    /**
     * Id of the paying account; while it is empty the receiving popup offers every card and the
     * pay label turns grey when its popup closes.
     */
    private String payAccount;
    /**
     * Cards chosen for paying and receiving; confirm reads their ids and product numbers directly.
     */
    private SmileCardListBean outAccount;
    private SmileCardListBean inAccount;
    /**
     * Holder name from the latest lookup started by requestName, reset to empty whenever a new
     * lookup begins.
     */
    private String cardName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_transfer_account_transfer_income_own_account));
        // initData runs first, so any preselected accounts are already shown when initMethod wires
        // listeners and loads the avatar.
        initData();
        initMethod();
    }

    /**
     * Finishes the screen when the close event is posted on the main thread; every other event
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_bongloy_smile_card_remittance_close":
                finish();
                break;
            default:
                break;
        }
    }

    private void initMethod() {
        // Both icons get the same accent tint.
        ivAccount.setColorFilter(Color.parseColor("#EE4D2D"));
        ivRemark.setColorFilter(Color.parseColor("#EE4D2D"));

        edAmount.addTextChangedListener(new DecimalInputTextWatcher(edAmount, 9, 2));
        edRemark.addTextChangedListener(textWatcher);
        try {
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            // The avatar comes from the fourth entry of the HOME array in the cached home info.
            // Only JSONException is caught, so a list with fewer than four entries or a null user
            // info will throw instead.
            JSONObject obj = new JSONObject(TextUtils.isEmpty(smileCardUserInfo.getHomeInfo()) ? "{}" : smileCardUserInfo.getHomeInfo());
            JSONArray array = new JSONArray(obj.optString("HOME"));
            List<HOMEEntity> homeEntityList = GsonUtil.fromJsonToList(array.toString(), HOMEEntity.class);
            GlideUtils.loadImage(ivTransferAvatar, R.drawable.place_holder_product, homeEntityList.get(3).getImage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Focus moves the highlight: a focused field gets the dark hint colour and the accented
        // border, and losing focus restores the grey hint and plain border.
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
        // Same focus styling as the amount field, applied to the remark box.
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
    }

    @Override
    protected void initData() {
        smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        String outAccount = getIntent().getStringExtra("outCardId");
        String inAccount = getIntent().getStringExtra("inCardId");
        //自己传了out id in id进来
        List<SmileCardListBean> cardList = smileCardUserInfo.getCardList();
        // Both extras must be present and the card list non-empty for anything to be preselected;
        // otherwise both positions stay -1 and the user picks from the popups.
        if (cardList == null || cardList.size() <= 0 || TextUtils.isEmpty(outAccount) || TextUtils.isEmpty(inAccount)) {
            return;
        }

        // Each card is tested against the out id first, so a card matching the out id is never
        // taken as the in account; if several cards match an id, the last one found wins.
        for (int i = 0; i < cardList.size(); i++) {
            SmileCardListBean smileCardListBean = cardList.get(i);
            if (outAccount.equals(smileCardListBean.getAcctId())) {
                outCardPosition = i;
            } else if (inAccount.equals(smileCardListBean.getAcctId())) {
                inCardPosition = i;
            }
        }

        // Preselecting the paying account does what a popup pick does: it marks the choice, stores
        // the id, starts the name lookup and shows the id with its available balance.
        if (outCardPosition >= 0) {
            isSelected = true;
            payAccount = outAccount;
            requestName(smileCardUserInfo.getCardList().get(outCardPosition).getAcctId());
            this.outAccount = smileCardUserInfo.getCardList().get(outCardPosition);
            tvCardType.setTextColor(Color.parseColor("#333333"));
            ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.font_color_10));
            // Builds text shaped like "<formatted id> | USD <balance>"; the span from the index of
            // "USD" to the end colours the currency and balance apart from the id.
            String stringPlace = StringUtil.getStringPlace(outAccount) + " | " + "USD" + " " + StringUtil.numFormat2(Double.valueOf(smileCardUserInfo.getCardList().get(outCardPosition).getCurrAvailAt()));
            SpannableStringBuilder builder = new SpannableStringBuilder(stringPlace);
            builder.setSpan(color, stringPlace.indexOf("USD"), stringPlace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCardType.setText(builder);
        }
        // The receiving account only fills its label; payAccount and isSelected are left as they
        // are.
        if (inCardPosition >= 0) {
            this.inAccount = smileCardUserInfo.getCardList().get(inCardPosition);
            tvCardType.setTextColor(Color.parseColor("#333333"));
            tvInAccount.setText(StringUtil.getStringPlace(inAccount));
        }
    }

    @Event(R.id.tv_smile_card_no_next_step)
    private void confirm(View view) {
        // A failed check shows its own toast and stops here, so no transfer is built.
        if (checkData()) {
            confirm();
        }
    }

    @Event(R.id.out_show_view)
    private void selectAccount(View view) {
        // The focus listener is installed after the focus request, so this first request does not
        // trigger it; later focus gains on the label perform a click.
        tvCardType.setFocusable(true);
        tvCardType.setFocusableInTouchMode(true);
        tvCardType.requestFocus();
        tvCardType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCardType.performClick();
                }
            }
        });
        // The popup is the screen width minus 20dp wide, and its height wraps the list.
        int dip2px = CompressUtils.getScreenWidth(mActivity) - DisplayUtil.dip2px(20);
        CommonPopWindow.newBuilder().setView(R.layout.window_smile_card_card_select).setAnimationStyle(R.style.category_pop_window).
                setSize(dip2px, ViewGroup.LayoutParams.WRAP_CONTENT).setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow window, View view, final int layoutResId) {
                        // On dismissal the label colour shows whether a paying account exists:
                        // grey while payAccount is empty, dark otherwise.
                        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (TextUtils.isEmpty(payAccount)) {
                                    tvCardType.setTextColor(Color.parseColor("#9B9B9B"));
                                } else {
                                    tvCardType.setTextColor(Color.parseColor("#333333"));
                                }
                                CommonPopWindow.dismiss();
                            }
                        });

                        RecyclerView rvCardInfo = view.findViewById(R.id.rv_card_list);
                        // The paying popup lists every card, with the current outCardPosition
                        // marked.
                        SmileCardPopWindowCardInfoAdapter cardInfoAdapter = new SmileCardPopWindowCardInfoAdapter(smileCardUserInfo.getCardList(),
                                new SmileCardPopWindowCardInfoAdapter.OnItemClick() {
                                    @Override
                                    public void onItemClick(int position,String acctId) {
                                        // A pick replaces all paying-account state and restarts
                                        // the name lookup. The receiving account is then cleared
                                        // if its label text, with spaces removed, equals the
                                        // chosen id.
                                        outCardPosition = position;
                                        isSelected = true;
                                        payAccount = acctId;
                                        requestName(smileCardUserInfo.getCardList().get(position).getAcctId());
                                        outAccount = smileCardUserInfo.getCardList().get(position);
                                        if(!checkAccountData(acctId,tvInAccount.getText().toString().replaceAll(" ",""))){
                                            tvInAccount.setText("");
                                            inCardPosition = -1;
                                        }

                                        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.font_color_10));
                                        String stringPlace = StringUtil.getStringPlace(acctId) + " | " + "USD" + " " + StringUtil.numFormat2(Double.valueOf(smileCardUserInfo.getCardList().get(position).getCurrAvailAt()));
                                        SpannableStringBuilder builder = new SpannableStringBuilder(stringPlace);
                                        builder.setSpan(color, stringPlace.indexOf("USD"), stringPlace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tvCardType.setText(builder);
                                        CommonPopWindow.dismiss();
                                    }
                                },outCardPosition);

                        rvCardInfo.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvCardInfo.setAdapter(cardInfoAdapter);
                    }
                }).setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).setFocusable(true)
                .setOutsideTouchable(false).build(mActivity).showAsDown(outShowView);

        // Runs right after the popup opens, so the label looks active while the list is shown; the
        // dismiss listener sets the final colour.
        tvCardType.setTextColor(Color.parseColor("#333333"));
    }

    @Event(R.id.parent_remittance_account)
    private void selectInAccount(View view) {
        // Same focus-then-click arrangement as the pay label, applied to the receiving label.
        tvInAccount.setFocusable(true);
        tvInAccount.setFocusableInTouchMode(true);
        tvInAccount.requestFocus();
        tvInAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvInAccount.performClick();
                }
            }
        });
        int dip2px = CompressUtils.getScreenWidth(mActivity) - DisplayUtil.dip2px(20);
        CommonPopWindow.newBuilder().setView(R.layout.window_smile_card_card_select).setAnimationStyle(R.style.category_pop_window).
                setSize(dip2px, ViewGroup.LayoutParams.WRAP_CONTENT).setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow window, View view, final int layoutResId) {
                        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Grey until a receiving account object has been picked, dark
                                // afterwards.
                                if (inAccount == null) {
                                    tvInAccount.setTextColor(Color.parseColor("#9B9B9B"));
                                } else {
                                    tvInAccount.setTextColor(Color.parseColor("#333333"));
                                }

                                CommonPopWindow.dismiss();
                            }
                        });

                        RecyclerView rvCardInfo = view.findViewById(R.id.rv_card_list);
                        // The receiving list leaves out the current paying account, so positions
                        // reported by this adapter index realList, not the full card list.
                        List<SmileCardListBean> realList = inCardList(smileCardUserInfo.getCardList());
                        SmileCardPopWindowCardInfoAdapter cardInfoAdapter = new SmileCardPopWindowCardInfoAdapter(realList,
                                new SmileCardPopWindowCardInfoAdapter.OnItemClick() {
                                    @Override
                                    public void onItemClick(int position,String acctId) {
                                        inCardPosition = position;
                                        // inAccount is taken from realList before the check. The
                                        // label is filled only when the check passes; otherwise it
                                        // is cleared and the position reset to -1.
                                        inAccount = realList.get(position);

                                        // The whole pay label text, spaces removed, is compared
                                        // with the chosen id.
                                        if(checkAccountData(tvCardType.getText().toString().replaceAll(" ",""),acctId)){
                                            tvInAccount.setText(StringUtil.getStringPlace(acctId));
                                        }else{
                                            tvInAccount.setText("");
                                            inCardPosition = -1;
                                        }

                                        CommonPopWindow.dismiss();
                                    }
                                },inCardPosition);

                        rvCardInfo.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvCardInfo.setAdapter(cardInfoAdapter);
                    }
                }).setBackgroundDarkEnable(true).setBackgroundAlpha(0.7f).setFocusable(true)
                .setOutsideTouchable(false).build(mActivity).showAsDown(inShowView);
        tvInAccount.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Looks up the holder name for an account. A non-null reply stores the name and shows it
     * through setNormalHint; a failure leaves the hint as it was and cardName empty.
     */
    private void requestName(String accountId) {
        cardName = "";
        RequestUtils.bongloyCheckCardAccountV2(accountId, new HttpCallBack<CardInfoBeanV2>() {
            @Override
            public void success(CardInfoBeanV2 data, String msg) {
                if (data != null) {
                    cardName = data.getName();
                    setNormalHint(data.getName());
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                return false;
            }
        });
    }

    /**
     * All three callbacks are empty, so attaching this watcher to the remark neither alters nor
     * checks what is typed.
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

        }
    };

    /**
     * Checks run in order and stop at the first failure: pay label filled and an account chosen,
     * receiving label filled, amount filled, then amount parseable. For example "1,234.5" loses
     * its comma, parses to 1234.5 and passes, while "abc" throws and shows the amount error toast.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(tvCardType.getText().toString()) || !isSelected) {
            showToast(getString(R.string.bongloy_smile_card_remittance_pay_account));
            return false;
        } else if (TextUtils.isEmpty(tvInAccount.getText().toString())) {
            showToast(getString(R.string.bongloy_smile_card_select_in_account));
            return false;
        }else if (TextUtils.isEmpty(edAmount.getText().toString())) {
            // The empty-amount message is the amount label plus a fixed literal suffix, not a
            // separate string resource.
            showToast(getString(R.string.bongloy_smile_card_remittance_amount) + "不能为空");
            return false;
        }else {
            try {
                // parsing only validates the amount; the value itself is not used here
                String acctBal = String.valueOf(Math.round(Double.valueOf(edAmount.getText().toString().replaceAll(",", "")) * 100));
                return true;
            } catch (Exception e) {
                showToast(getString(R.string.bongloy_smile_card_amount_error));
                return false;
            }
        }
    }


    private void confirm() {
        // The type is "0" when the pay label, spaces removed, is longer than 9 characters and "1"
        // otherwise; that label includes the "|USD" part and the balance, so those count toward
        // the length.
        String keyIdInType = tvCardType.getText().toString().trim().replaceAll(" ","").length() > 9 ? "0" : "1";
        String note = edRemark.getText().toString();
        // The amount is converted to cents rounded to the nearest cent, for example "12.34" becomes
        // 1234 even when multiplying the double by 100 lands just below the whole number.
        // The balance check below compares the unrounded doubles instead.
        String txnAt = String.valueOf(Math.round(Double.valueOf(edAmount.getText().toString().replaceAll(",","")) * 100));

        TransferBean transfer = new TransferBean();
        // outAccount and inAccount are dereferenced directly, so both must already have been set
        // by initData or a popup pick.
        transfer.setExtCardId(outAccount.getExtCardId());
        transfer.setKeyIdIN(inAccount.getAcctId());
        transfer.setKeyIdINType(keyIdInType);
        transfer.setKeyIdOUT(outAccount.getAcctId());
        transfer.setNote(note);
        transfer.setPrdtNoIN(inAccount.getPrdtNo());
        transfer.setPrdtNoOUT(outAccount.getPrdtNo());
        transfer.setTxnAt(txnAt);
        //showAmount
        transfer.setShowAmount(edAmount.getText().toString().replaceAll(",",""));

        try {
            // Balance and amount are both scaled by 100 and compared as doubles. A balance of
            // 10.00 against an amount of 10.01 shows the toast and returns, while equal values
            // pass.
            if(Double.valueOf(outAccount.getCurrAvailAt()) * 100 < Double.valueOf(edAmount.getText().toString().replaceAll(",","")) * 100){
                showToast(getString(R.string.bongloy_smile_card_not_enough_balance));
                return;
            }
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_smile_card_amount_error));
        }

        // This activity does not finish itself here; onUserEvent closes it when the close event is
        // posted.
        NavigationHelper.getInstance().startSmileCardTransferConfirmActivity(transfer);
    }

    /**
     * Shows the name in the normal text colour and hides the line entirely when the name is empty,
     * so a blank line takes no space.
     */
    private void setNormalHint(String name) {
        if(TextUtils.isEmpty(name)){
            tvErrorHint.setVisibility(View.GONE);
        }else{
            tvErrorHint.setVisibility(View.VISIBLE);
        }

        tvErrorHint.setTextColor(getResources().getColor(R.color.font_color_3));
        tvErrorHint.setText(name);
    }

    /**
     * Returns false only when the two strings are equal; the first argument must be non-null
     * because equals is called on it.
     */
    private boolean checkAccountData(String outAccount, String inAccount){
        if(outAccount.equals(inAccount)){
            return false;
        }else{
            return true;
        }
    }

    /**
     * With no paying account yet, the given list itself is returned. Otherwise a new list keeps
     * only cards whose id differs from payAccount, so every card sharing that id is dropped.
     */
    private List<SmileCardListBean> inCardList(List<SmileCardListBean> cardList){
        if(TextUtils.isEmpty(payAccount)){
            return cardList;
        }else{
            List<SmileCardListBean> list = new ArrayList<>();
            for (int i = 0; i < cardList.size(); i++) {
                if(!payAccount.equals(cardList.get(i).getAcctId())){
                    list.add(cardList.get(i));
                }
            }
            return list;
        }
    }

}
