/*
 * Shows the user's cards as swipeable pages, with a panel of actions below for the selected card.
 * Each load fetches the card list, filters it, and then rebuilds or repositions the pager. The
 * selected page picks one of three panels by card status: "2" is dormant, "1" is frozen, and
 * anything else is normal. cardList and cardViews are parallel lists indexed by currentPosition,
 * which nearly every action reads. Freeze and thaw go through a password check started with the
 * result launcher; an OK result triggers the server call and then a rebuilding reload.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CardUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.FilterCardUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardCardPageAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.view.CardView;
import com.lorvivan.mall.activity.bongloy.smilecard.view.EmptyCardView;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 卡管理
 */
@ContentView(R.layout.activity_smile_card_card_management)
public class SmileCardCardManagementActivity extends BongloySmileCardBaseActivity {

    /**
     * Panel for a selected card with status "1"; the not-active and normal-card panels are its
     * alternatives, and every status switch shows one of the three and hides the other two.
     */
    @ViewInject(R.id.frozen_parent_layout)
    private ConstraintLayout frozenParentLayout;

    @ViewInject(R.id.tv_frozen_title)
    private TextView tvFrozenTitle;

    @ViewInject(R.id.not_active_parent_layout)
    private ConstraintLayout notActiveParentLayout;

    @ViewInject(R.id.normal_card_parent_layout)
    private ConstraintLayout normalCardParentLayout;

    @ViewInject(R.id.iv_card_cancle_arrow)
    private ImageView ivCardCancelArrow;

    @ViewInject(R.id.iv_cancel_icon)
    private ImageView ivCancelIcon;

    /**
     * Account line of the normal panel, filled from the selected entry's account id and rewritten
     * whenever the selection or data changes.
     */
    @ViewInject(R.id.tv_card_no)
    private TextView tv_CardNo;

    @ViewInject(R.id.tv_card_amount)
    private TextView tv_CardAmount;

    /**
     * Label of the freeze button, which reads as freeze for status "0" and as thaw for status "1"
     * because the same button handles both.
     */
    @ViewInject(R.id.tv_freezing_of_cards_title)
    private TextView tvFreezing;

    @ViewInject(R.id.tv_not_active_title)
    private TextView tvNotActiveCard;

    /**
     * Show/hide labels for the number and CVV toggles, kept in step with the selected CardView's
     * reveal flags by setPageChangeData and setCardMode.
     */
    @ViewInject(R.id.tv_show_card_no)
    private TextView tvShowCard;

    @ViewInject(R.id.tv_show_cvv_code)
    private TextView tvShowCvv;

    @ViewInject(R.id.tv_do_unfreeze)
    private TextView tvDoUnfreeze;

    /**
     * ATM password row, shown together with line1 only when the selected card is physical as
     * judged by CardUtil from its brand id.
     */
    @ViewInject(R.id.parent_reset_atm_password)
    private View atmPswView;

    @ViewInject(R.id.line1)
    private View line1;

    @ViewInject(R.id.vp_card)
    private ViewPager vpCard;

    /**
     * Pager pages, one per cardList entry at the same index: an EmptyCardView for status "2" and a
     * CardView for anything else, so code that needs reveal flags checks instanceof CardView
     * first.
     */
    private List<View> cardViews;

    /**
     * Index of the selected page, shared by the actions; it starts at 0 and is assigned only in
     * onPageSelected, which is why readers compare it with cardList.size() before indexing.
     */
    private int currentPosition = 0;

    /**
     * Non-null once pages have been built; setPageData rebuilds only while it is null or when a
     * refresh is requested.
     */
    private SmileCardCardPageAdapter pageAdapter;

    /**
     * Last private details fetched from the server; the per-card copies that later code reads are
     * stored on the list entries.
     */
    private String cardNo, cardCvv;

    /**
     * Registered in initMethod during onCreate, as the result API requires before the activity
     * starts; the freeze and thaw flows hand it to the verification screen.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first request passes isFirst so the pager starts on page 0; onResume then runs as
        // part of the same start and sends a second, non-first request.
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_home_card_manager));// 卡管理
        initMethod();
        requestData(true, false);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, keeping the current page and carrying over
        // numbers already revealed.
        requestData(false, false);
    }

    private void initMethod(){
        // view
        ivCardCancelArrow.setColorFilter(getResources().getColor(R.color.font_color_11));
        ivCancelIcon.setColorFilter(getResources().getColor(R.color.font_color_11));
        // 初始化注册activity结果
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                int resultCode = result.getResultCode();
                if (intent == null){
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    // 校验成功，执行业务逻辑
                    onVerificationSucceeded();
                }
            }
        });

    }

    /**
     * Entries currently on screen after filtering, replaced as a whole on each successful load.
     */
    List<SmileCardListBean> cardList = new ArrayList<>();

    /**
     * 获取卡列表
     * @param isRefresh 卡状态改变后需要刷新
     */
    public void requestData(boolean isFirst, boolean isRefresh) {
        // isFirst selects page 0 and sets the first card's account line; isRefresh forces the
        // pages to be rebuilt and skips the cache carry-over. A null or empty response leaves the
        // screen unchanged, and failures are ignored.
        RequestUtils.bongloySmileCardQueryCardListInfo(new HttpCallBack<List<SmileCardListBean>>() {
            @Override
            public void success(List<SmileCardListBean> s, String msg) {
                if (s == null || s.size() == 0){
                    return;
                }
                // 过滤
                List<SmileCardListBean> showList = FilterCardUtil.INSTANCE.filterCard(s);
                // New entries are matched to old ones by extCardId, so a fetched number and CVV
                // survive a plain reload; for example, an old entry A with a cached number passes
                // that number to the new entry A. After freeze or thaw (isRefresh) the cache is
                // dropped and must be fetched again.
                List<SmileCardListBean> oldList = cardList;
                cardList = showList;
                if (oldList != null && oldList.size() > 0 && !isRefresh){
                    for (SmileCardListBean newBean : cardList){
                        for (int j = 0; j < oldList.size(); j++) {
                            SmileCardListBean oldBean = oldList.get(j);
                            if (oldBean.getExtCardId().equals(newBean.getExtCardId())){
                                newBean.setCardNo(oldBean.getCardNo());
                                newBean.setCardCvv(oldBean.getCardCvv());
                            }
                        }
                    }
                }
                // showList is now the same object as cardList, so indexes into data, cardList and
                // cardViews all refer to the same card.
                setData(showList, isFirst, isRefresh);
            }

            @Override
            public void failure(String errorCode, String errorMsg) {

            }
        });
    }

    private void setData(List<SmileCardListBean> data, boolean isFirst, boolean isRefresh){
        setPageData(data, isFirst, isRefresh);
        // On the first load the account line and available amount come from entry 0, matching the
        // page selected in setPageData.
        if(isFirst){
            tv_CardNo.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_card_management_no), StringUtil.getStringPlace(data.get(0).getAcctId())));
            tv_CardAmount.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_amount), StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.get(0).getCurrAvailAt()), ",", 3,2)));
        }
    }

    private void setPageData(List<SmileCardListBean> data, boolean isFirst, boolean isRefresh){
        // Pages are built only on the first load or after freeze/thaw; a plain reload keeps the
        // existing views and just restores the selected page.
        if(pageAdapter == null || isRefresh){
            // Keeping every page alive means each view in cardViews stays attached and can be
            // updated in place.
            vpCard.setOffscreenPageLimit(data.size());
            vpCard.setPageMargin(40);
            vpCard.setPageTransformer(true, new AlphaAndScalePageTransformer());
            cardViews = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                SmileCardListBean smileCardListBean = data.get(i);
                boolean type = CardUtil.isPhysicalCard(smileCardListBean.getBrandId());
                // The two branches cover status "2" and every other status, so each entry gets
                // exactly one page and cardViews stays aligned with cardList.
                if (!smileCardListBean.getCardSta().equals("2")){// 除休眠卡外所有卡
                    CardView cardView = new CardView(this, type, smileCardListBean.getBrandId());
                    // 卡号
                    String id4 = smileCardListBean.getCardId4();
                    // Pages start masked, showing only the last four digits.
                    cardView.setCardNo("**** **** **** " + id4);
                    // If the end date can't be reformatted, the raw string is shown instead.
                    try {
                        cardView.setCardExpireDate(StringUtil.strToMonDayFormat(smileCardListBean.getEndDt()));
                    } catch (Exception e) {
                        cardView.setCardExpireDate(smileCardListBean.getEndDt());
                        e.printStackTrace();
                    }
                    if (smileCardListBean.getCardSta().equals("1")){// 冻结状态的卡，需显示冻结
                        cardView.setFrozenCoverShow();
                    }else {
                        cardView.setFrozenCoverHide();
                    }
                    // 增加点击复制事件
                    cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmileCardListBean smileCardListBean = cardList.get(currentPosition);
                            if (cardView.isShowFullCardNo()){ // 完整卡号
                                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(smileCardListBean.getCardNo().replaceAll("\\d{4}(?!$)","$0 "));
                                TipsToast.makeToast(mActivity, R.drawable.share_copy_success, mActivity.getString(R.string.bongloy_card_num_copy_success), 0).show();
                            }
                        }
                    });
                    cardViews.add(cardView);
                }else if (smileCardListBean.getCardSta().equals("2")){// 休眠卡
                    EmptyCardView cardView = new EmptyCardView(this, type, smileCardListBean.getBrandId());
                    // Tapping a dormant card's page starts the activation flow.
                    cardView.setClickListener(()-> activationCard());
                    cardViews.add(cardView);
                }
            }
            SmileCardCardPageAdapter adapter = new SmileCardCardPageAdapter(cardViews);
            pageAdapter = adapter;
            vpCard.setAdapter(adapter);
        }else {
            // On a plain reload the existing pages stay and only the selection is restored.
            vpCard.setCurrentItem(currentPosition);
        }
        // On the first load page 0 is selected and the freeze label follows its status; otherwise
        // the account line, amount and labels are refreshed for the remembered page.
        if(isFirst){
            vpCard.setCurrentItem(0);
            if (data.get(0).getCardSta().equals("0")){// 冻结
                tvFreezing.setText(getString(R.string.bongloy_smile_card_card_management_temporary_freezing_of_cards));// 临时冻结卡
            }else if (data.get(0).getCardSta().equals("1")) {// 解冻
                tvFreezing.setText(getString(R.string.bongloy_smile_card_card_management_temporary_thaw_of_cards));// 临时解冻卡
            }
        }else {
            vpCard.setCurrentItem(currentPosition);
            tv_CardNo.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_card_management_no), StringUtil.getStringPlace(data.get(currentPosition).getAcctId())));
            tv_CardAmount.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_amount), StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.get(currentPosition).getCurrAvailAt()), ",", 3,2)));
            setPageChangeData(currentPosition);
        }

        // Whether the ATM row shows depends on the selected card being physical.
        if(CardUtil.isPhysicalCard(data.get(currentPosition).getBrandId())){
            line1.setVisibility(View.VISIBLE);
            atmPswView.setVisibility(View.VISIBLE);
        }else{
            line1.setVisibility(View.GONE);
            atmPswView.setVisibility(View.GONE);
        }

        // Same status switch as in onPageSelected: dormant, frozen, or normal panel.
        if (data.get(currentPosition).getCardSta().equals("2")) { // 休眠卡
            notActiveParentLayout.setVisibility(View.VISIBLE);
            normalCardParentLayout.setVisibility(View.GONE);
            frozenParentLayout.setVisibility(View.GONE);
            // The dormant panel shows the masked last four digits of the card to activate.
            tvNotActiveCard.setText("**** **** **** " + data.get(currentPosition).getCardId4());
        }else if (data.get(currentPosition).getCardSta().equals("1")) { // 冻结卡
            notActiveParentLayout.setVisibility(View.GONE);
            normalCardParentLayout.setVisibility(View.GONE);
            frozenParentLayout.setVisibility(View.VISIBLE);
            tvNotActiveCard.setText("**** **** **** " + data.get(currentPosition).getCardId4());
            setFrozenPageData(currentPosition);
        }else { // 正常卡
            notActiveParentLayout.setVisibility(View.GONE);
            frozenParentLayout.setVisibility(View.GONE);
            normalCardParentLayout.setVisibility(View.VISIBLE);
            // Normal cards refresh the account line, balance, freeze label and toggle labels.
            tv_CardNo.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_card_management_no), StringUtil.getStringPlace(data.get(currentPosition).getAcctId())));
            tv_CardAmount.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_amount), StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.get(currentPosition).getCurrAvailAt()), ",", 3,2)));
            setPageChangeData(currentPosition);
        }

        // Swipes recompute the row visibility and the panel for the newly selected page from
        // cardList.
        vpCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is saved before the bounds check, so the actions read the page
                // that is on screen.
                currentPosition = position;
                if (position >= cardList.size()){
                    return;
                }
                SmileCardListBean smileCardListBean = cardList.get(position);
                if(CardUtil.isPhysicalCard(smileCardListBean.getBrandId())){
                    line1.setVisibility(View.VISIBLE);
                    atmPswView.setVisibility(View.VISIBLE);
                }else{
                    line1.setVisibility(View.GONE);
                    atmPswView.setVisibility(View.GONE);
                }
                if (smileCardListBean.getCardSta().equals("2")) { // 休眠卡
                    notActiveParentLayout.setVisibility(View.VISIBLE);
                    normalCardParentLayout.setVisibility(View.GONE);
                    frozenParentLayout.setVisibility(View.GONE);
                    tvNotActiveCard.setText("**** **** **** " + smileCardListBean.getCardId4());
                }else if (smileCardListBean.getCardSta().equals("1")) { // 冻结卡
                    notActiveParentLayout.setVisibility(View.GONE);
                    normalCardParentLayout.setVisibility(View.GONE);
                    frozenParentLayout.setVisibility(View.VISIBLE);
                    tvNotActiveCard.setText("**** **** **** " + smileCardListBean.getCardId4());
                    setFrozenPageData(currentPosition);
                }else { // 正常卡
                    notActiveParentLayout.setVisibility(View.GONE);
                    frozenParentLayout.setVisibility(View.GONE);
                    normalCardParentLayout.setVisibility(View.VISIBLE);
                    tv_CardNo.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_card_management_no), StringUtil.getStringPlace(smileCardListBean.getAcctId())));
                    tv_CardAmount.setText(MessageFormat.format(mContext.getString(R.string.bongloy_smile_card_account_detail_account_amount), StringUtil.formatNumberWithMarkSplit(Double.valueOf(smileCardListBean.getCurrAvailAt()), ",", 3,2)));
                    setPageChangeData(currentPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Writes the frozen panel title from a fixed prefix and the card's last four digits; an index
     * past the list does nothing.
     */
    private void setFrozenPageData(int currentPosition){
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean cardDetailListBean = cardList.get(currentPosition);
        tvFrozenTitle.setText("已冻结 **** **** **** " + cardDetailListBean.getCardId4());
    }

    /**
     * The parameter picks the list entry while this.currentPosition picks the view; all callers
     * pass the field, so both refer to the same card. Status "0" gets the freeze label, "1" the
     * thaw label, and "2" leaves the label unchanged.
     */
    private void setPageChangeData(int currentPosition){
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean cardDetailListBean = cardList.get(currentPosition);
        if (cardDetailListBean.getCardSta().equals("0")){// 冻结
            tvFreezing.setText(getString(R.string.bongloy_smile_card_card_management_temporary_freezing_of_cards));// 临时冻结卡
        }else if (cardDetailListBean.getCardSta().equals("1")) {// 解冻
            tvFreezing.setText(getString(R.string.bongloy_smile_card_card_management_temporary_thaw_of_cards));// 临时解冻卡
        }
        // 更新显示/隐藏按钮文本
        if (cardViews != null && cardViews.size() > 0 && cardViews.size() > this.currentPosition && cardViews.get(this.currentPosition) instanceof CardView){
            CardView cardView = (CardView) cardViews.get(this.currentPosition);
            if (cardView.isShowFullCardNo()){
                tvShowCard.setText(getString(R.string.bongloy_smile_card_card_management_hide_card_no));// 隐藏卡号
            }else {
                tvShowCard.setText(getString(R.string.bongloy_smile_card_card_management_show_card_no));// 显示卡号
            }
            if (cardView.isShowCvvCode()){
                tvShowCvv.setText(getString(R.string.bongloy_smile_card_card_management_hide_cvv));// 隐藏cvv
            }else {
                tvShowCvv.setText(getString(R.string.bongloy_smile_card_card_management_show_cvv));// 显示cvv
            }
        }

    }

    /**
     * 卡记录
     */
    @Event(value = R.id.tv_transaction)
    private void transaction(View view){
        // Opens the account detail screen for the selected entry, after checking that the index is
        // inside the list.
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean smileCardListBean = cardList.get(currentPosition);
        NavigationHelper.getInstance().startSmileCardAccountDetail(smileCardListBean);
    }

    /**
     * 转账
     */
    @Event(value = R.id.tv_transfer_account)
    private void transferAccount(View view){
        // Transfer is not tied to a card, so it needs no index check.
        NavigationHelper.getInstance().startSmileCardTransferAccount();
    }

    /**
     * 显示（隐藏）卡号
     */
    @Event(value = R.id.tv_show_card)
    private void showCardNo(View view){
        // Dormant pages have no number to reveal, so the toggle works only when the selected view
        // is a CardView.
        if (cardViews != null && cardViews.size() > 0 && cardViews.size() > currentPosition && cardViews.get(currentPosition) instanceof CardView){
            if (currentPosition >= cardList.size()){
                return;
            }
            SmileCardListBean cardDetailListBean = cardList.get(currentPosition);
            // 切换完整卡号显示
            setCardMode(false);
        }
    }

    /**
     * 显示（隐藏）CVV
     */
    @Event(value = R.id.tv_show_cvv)
    private void showCVV(View view){
        // Same guard as showCardNo; the CVV toggle then goes through setCardMode with true.
        if (cardViews != null && cardViews.size() > 0 && cardViews.size() > currentPosition && cardViews.get(currentPosition) instanceof CardView){
            if (currentPosition >= cardList.size()){
                return;
            }
            SmileCardListBean cardDetailListBean = cardList.get(currentPosition);
            // 切换CVV显示
            setCardMode(true);
        }
    }

    /**
     * 设置卡显示模式
     * @param isShowCVV       显示CVV
     */
    private void setCardMode(boolean isShowCVV){
        // Turning either the full number or the CVV on first turns the other off and resets its
        // label, so this method never leaves both shown. Values come from the entry's cache when
        // present, otherwise from requestCardPrivateInfo, whose callback draws them.
        SmileCardListBean cardDetailListBean = cardList.get(currentPosition);
        CardView cardView = (CardView) cardViews.get(currentPosition);
        if (isShowCVV){ // 显示cvv
            if (cardView.isShowFullCardNo()){// 显示完整卡号，只隐藏
                tvShowCard.setText(getString(R.string.bongloy_smile_card_card_management_show_card_no));// 显示卡号
                cardView.setCardNo("**** **** **** " + cardDetailListBean.getCardId4());
                try {
                    cardView.setCardExpireDate(StringUtil.strToMonDayFormat(cardDetailListBean.getEndDt()));
                } catch (Exception e) {
                    cardView.setCardExpireDate(cardDetailListBean.getEndDt());
                    e.printStackTrace();
                }
                cardView.setShowFullCardNo(false);
            }
            // The flag and label flip at once even when a fetch is needed; the callback then opens
            // the CVV once the data arrives.
            if (!cardView.isShowCvvCode()){
                tvShowCvv.setText(getString(R.string.bongloy_smile_card_card_management_hide_cvv));// 隐藏cvv
                //获取卡信息
                if (TextUtils.isEmpty(cardDetailListBean.getCardCvv())){
                    requestCardPrivateInfo(cardDetailListBean.getExtCardId(), true);
                }else {
                    cardView.open();
                }
                cardView.setShowCvvCode(true);
            }else {
                tvShowCvv.setText(getString(R.string.bongloy_smile_card_card_management_show_cvv));// 显示cvv
                // open() is called when hiding as well as when showing, paired with clearing the
                // flag.
                cardView.open();
                cardView.setShowCvvCode(false);
            }
        }else { // 显示整卡
            if (cardView.isShowCvvCode()){
                tvShowCvv.setText(getString(R.string.bongloy_smile_card_card_management_show_cvv));// 显示cvv
                cardView.open();
                cardView.setShowCvvCode(false);
            }
            if (!cardView.isShowFullCardNo()){
                tvShowCard.setText(getString(R.string.bongloy_smile_card_card_management_hide_card_no));// 隐藏卡号
                //获取卡信息
                if (TextUtils.isEmpty(cardDetailListBean.getCardNo())){
                    requestCardPrivateInfo(cardDetailListBean.getExtCardId(), false);
                }else {
                    cardView.setCardNo(cardDetailListBean.getCardNo().replaceAll("\\d{4}(?!$)","$0 "));
                    try {
                        cardView.setCardExpireDate(StringUtil.strToMonDayFormat(cardDetailListBean.getEndDt()));
                    } catch (Exception e) {
                        cardView.setCardExpireDate(cardDetailListBean.getEndDt());
                        e.printStackTrace();
                    }
                }
                cardView.setShowFullCardNo(true);
            }else {
                tvShowCard.setText(getString(R.string.bongloy_smile_card_card_management_show_card_no));// 显示卡号
                cardView.setCardNo("**** **** **** " + cardDetailListBean.getCardId4());
                try {
                    cardView.setCardExpireDate(StringUtil.strToMonDayFormat(cardDetailListBean.getEndDt()));
                } catch (Exception e) {
                    cardView.setCardExpireDate(cardDetailListBean.getEndDt());
                    e.printStackTrace();
                }
                cardView.setShowFullCardNo(false);
            }
        }
    }

    /**
     * 重置ATM密码
     */
    @Event(value = R.id.parent_reset_atm_password)
    private void resetATMPassword(View view){
        // Passes the selected entry to the password-verification screen with mode 4.
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean cardDetailListBean = cardList.get(currentPosition);
        NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(cardDetailListBean, 4);
    }

    /**
     * 设定额度
     */
    @Event(value = R.id.tv_set_card_limit)
    private void setCardLimit(View view){
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean cardDetailListBean = cardList.get(currentPosition);
        // The quota screen is given the entry with its full number, so the number is fetched first
        // when not cached. Only the number is stored on the entry here, and a parse error means
        // the screen is not opened.
        if (TextUtils.isEmpty(cardDetailListBean.getCardNo())){// 保存卡信息
            RequestUtils.getCardPrivateInfo(cardDetailListBean.getExtCardId(), new HttpCallBack<String>() {
                @Override
                public void success(String data, String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        cardNo = jsonObject.optString("cardId");
                        cardCvv = jsonObject.optString("cvn2");
                        cardDetailListBean.setCardNo(cardNo);
                        NavigationHelper.getInstance().startSmileCardSetQuotaActivity(cardDetailListBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(String errorCode, String errorMsg) {
                    super.failure(errorCode, errorMsg);
                    // On failure the error message is shown and the quota screen is not opened.
                    showToast(errorMsg);
                }
            });
        }else {
            NavigationHelper.getInstance().startSmileCardSetQuotaActivity(cardDetailListBean);
        }
    }

    /**
     * 解冻
     */
    @Event(value = R.id.tv_do_unfreeze)
    private void doUnfreeze(View view){
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean bean = cardList.get(currentPosition);
        // Thaw applies only to status "1"; any other status does nothing.
        if (bean.getCardSta().equals("1")){
            // Verification uses mode 0 with the launcher, so the outcome returns to the callback
            // registered in initMethod.
            NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(0, intentActivityResultLauncher);
        }
    }


    /**
     * 冻结
     */
    @Event(value = R.id.tv_freezing_of_cards)
    private void freezingCard(View view){
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean bean = cardList.get(currentPosition);
        // Status "0" asks for confirmation before verification; status "1" skips the dialog and
        // goes straight to verification, so this button also thaws.
        if (bean.getCardSta().equals("0")){
            CommonDialogView.showMsgStyle23(
                    getString(R.string.bongloy_smile_card_freeze_prompt_title),
                    getString(R.string.bongloy_smile_card_freeze_prompt_content),
                    new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(0, intentActivityResultLauncher);
                        }

                        @Override
                        public void doCancel() {

                        }
                    }, getString(R.string.bongloy_cancle), getString(R.string.bongloy_confirm));
        }else if (bean.getCardSta().equals("1")){
            NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(0, intentActivityResultLauncher);
        }
    }

    /**
     * 校验成功后业务处理
     */
    private void onVerificationSucceeded(){
        // The action follows the selected card's status when the result arrives: "0" freezes, "1"
        // thaws, and any other status does nothing.
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean bean = cardList.get(currentPosition);
        if (bean.getCardSta().equals("0")){
            // 正常卡，执行冻结
            doFrozen(bean.getExtCardId());
        }else if (bean.getCardSta().equals("1")){
            // 已冻结卡，执行解冻
            doThaw(bean.getExtCardId());
        }
    }

    /**
     * 冻结
     */
    private void doFrozen(String extCardId){
        RequestUtils.bongloySmileCardFrozen(extCardId, new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                // isRefresh rebuilds the pages so the new status shows on the card, and it drops
                // cached numbers.
                requestData(false, true);
            }

            @Override
            public void failure(String errorCode, String errorMsg) {
                // On failure only the error is shown; the list is not reloaded.
                showToast(errorMsg);
            }
        });
    }

    /**
     * 解冻
     */
    private void doThaw(String extCardId){
        RequestUtils.bongloySmileCardThaw(extCardId, new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                // Same rebuilding reload as after freezing.
                requestData(false, true);
            }

            @Override
            public void failure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * 激活
     */
    private void activationCard(){
        if (currentPosition >= cardList.size()){
            return;
        }
        SmileCardListBean smileCardListBean = cardList.get(currentPosition);

        // The activation screen gets a new CardVerifyBean set to ask the user to enter the card
        // id.
        CardVerifyBean cardVerifyBean = new CardVerifyBean();
        cardVerifyBean.setShowInputCardid(true);
        NavigationHelper.getInstance().startSmileCardActivation(cardVerifyBean);

    }

    /**
     * 注销
     */
    @Event(value = R.id.tv_cancel_card)
    private void cancelCard(View view){
    }

    /**
     * 请求卡信息
     */
    private void requestCardPrivateInfo(String extCardId, boolean isOpen){
        // Clearing the fields first means a failed request leaves them empty instead of holding
        // another card's details.
        cardNo = "";
        cardCvv = "";
        // The position is captured now, so the response updates the card that asked for it even if
        // the user has swiped away.
        final int requestPosition = currentPosition;
        RequestUtils.getCardPrivateInfo(extCardId, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The body is JSON with "cardId" for the full number and "cvn2" for the CVV;
                    // optString gives an empty string for a missing key.
                    cardNo = jsonObject.optString("cardId");
                    cardCvv = jsonObject.optString("cvn2");
                    if (cardViews != null && cardViews.size() > 0 && cardViews.size() > requestPosition && cardViews.get(requestPosition) instanceof CardView) {
                        if (requestPosition >= cardList.size()){
                            return;
                        }
                        SmileCardListBean cardDetailListBean = cardList.get(requestPosition);
                        // Storing both on the entry lets later toggles, the copy action and
                        // setCardLimit reuse them, and requestData carries them across plain
                        // reloads.
                        cardDetailListBean.setCardNo(cardNo);
                        cardDetailListBean.setCardCvv(cardCvv);
                        CardView cardView = (CardView) cardViews.get(requestPosition);
                        // The number is drawn in full only while the reveal flag is on; a CVV
                        // request still redraws the masked number and the date.
                        if (cardView.isShowFullCardNo()){
                            cardView.setCardNo(cardNo.replaceAll("\\d{4}(?!$)","$0 "));
                        }else {
                            cardView.setCardNo("**** **** **** " + cardDetailListBean.getCardId4());
                        }
                        try {
                            cardView.setCardExpireDate(StringUtil.strToMonDayFormat(cardDetailListBean.getEndDt()));
                        } catch (Exception e) {
                            cardView.setCardExpireDate(cardDetailListBean.getEndDt());
                            e.printStackTrace();
                        }
                        cardView.setCardCvv(cardCvv);
                        // Only the CVV path asks to open the card; the full-number path just
                        // redraws it.
                        if (isOpen){
                            cardView.open();
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is logged, and the entry and view keep their
                    // previous values.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String errorCode, String errorMsg) {
                // Failures get only the base callback's handling, with no toast here, unlike in
                // setCardLimit.
                super.failure(errorCode, errorMsg);
            }
        });
    }
}
