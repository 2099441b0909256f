/*
 * Shows the receipt screen after a finished Smile card transfer or QR payment, filling its labels
 * from a TransferSuccessBean passed in the intent and choosing which buttons show from a fromType
 * extra. On create it asks over EventBus for the card info to be refreshed, and onUserEvent
 * records the success reply in refreshSuccess. The repeat action reads that flag: if the refresh
 * succeeded it navigates at once, otherwise it queries the card list again, stores it in the
 * shared SmileCardUserInfo and then navigates. isSelfCard checks that stored list to pick between
 * a transfer to one's own card and one to another person. Confirm, back and save template each
 * leave the page, and back and confirm post the close event for the remittance pages.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.FilterCardUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferSuccessBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.smile.lorn.App;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_transfer_success)
public class SmileCardTransferSuccessActivity extends BongloySmileCardBaseListenerActivity {

    @ViewInject(R.id.parent_re_trading)
    private LinearLayout reTradingView;//再次转账

    @ViewInject(R.id.parent_repeat)
    private LinearLayout repeatView;//重复交易

    @ViewInject(R.id.screen_parent_layout)
    private LinearLayout screenShotView;//截图信息

    @ViewInject(R.id.tv_transaction_id_content)
    private TextView tvTransactionID;//交易ID

    @ViewInject(R.id.tv_transaction_date_content)
    private TextView tvTransactionDate;//交易日期

    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;//金额

    @ViewInject(R.id.tv_collection_account_content)
    private TextView tvCollectionAccount;//收款账号

    @ViewInject(R.id.tv_payment_account_content)
    private TextView tvPaymentAccount;//付款账号

    @ViewInject(R.id.tv_transfer_information_remark_content)
    private TextView tvRemark;//备注

    @ViewInject(R.id.line5)
    private LinearLayout remarkView;

    @ViewInject(R.id.save_template)
    private LinearLayout saveTemplateView;//储存模板按钮

    @ViewInject(R.id.tv_currency)
    private TextView tvCurrency;

    @ViewInject(R.id.iv_transfer_type)
    private ImageView ivTransferType;


    /**
     * Maps a currency code to its display name, parsed from the CurrencyName string inside the
     * stored home info JSON. If that parse fails it stays null and the currency label is set to an
     * empty string.
     */
    private JSONObject currencyJson;

    /**
     * Picks the branch in initData. A value other than 0, 1 or 2 leaves the buttons as the layout
     * sets them and leaves the amount and payee labels empty.
     */
    private int fromType = 0;//0,转账到smile钱包 1,转账到本地钱包 2,扫码支付类型
    private TransferSuccessBean transferSuccessBean;
    /**
     * Only isSelfCard sets this. initData uses a local variable of the same name instead.
     */
    private SmileCardUserInfo smileCardUserInfo;
    /**
     * Stays false until the refresh requested in onCreate reports success. repeatTransfer reads it
     * to decide whether to query the card list once more.
     */
    private boolean refreshSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 进入转账成功页时就去刷新卡信息
        EventBus.getDefault().post(new AnyEventType("event_bongloy_refresh_smile_card_info"));

        // The refresh was posted just above, and its success event can arrive at any time after
        // this, so refreshSuccess may still be false when the user taps repeat.
        initView();
        initData();
    }

    /**
     * Runs on the main thread, and it ignores every event type other than the refresh success.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_bongloy_refresh_smile_card_info_success":
                refreshSuccess = true;
                break;
        }
    }

    @Override
    protected void initData() {
        // Any exception stops all later filling, for example a missing extras bundle or an amount
        // string that Double.valueOf cannot parse, and the labels not yet set stay as the layout
        // left them.
        try {
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            // A JSON error here only leaves currencyJson unset, and the rest of initData still
            // runs.
            try {
                JSONObject homeInfoJson = new JSONObject(smileCardUserInfo.getHomeInfo());
                String currencyJsonStr = homeInfoJson.optString("CurrencyName");
                currencyJson = new JSONObject(currencyJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When the extra is absent this defaults to 0, the Smile wallet layout.
            fromType = getIntent().getIntExtra("fromType", 0);
            transferSuccessBean = (TransferSuccessBean) getIntent().getExtras().getSerializable("transfer_success_bean");
            if (transferSuccessBean != null) {
                if (!TextUtil.isEmpty(transferSuccessBean.getOriginalTxnCurrency())) {
                    String currencyName = "";
                    if (currencyJson != null) {
                        currencyName = currencyJson.optString(transferSuccessBean.getOriginalTxnCurrency());
                    }
                    tvCurrency.setText(currencyName);
                }

                if (!TextUtil.isEmpty(transferSuccessBean.getNote())) {
                    remarkView.setVisibility(View.VISIBLE);
                    tvRemark.setText(transferSuccessBean.getNote());
                } else {
                    remarkView.setVisibility(View.GONE);
                }
            }
            tvTransactionID.setText(transferSuccessBean.getIntTxnSeqId());
            try {
                // Date and time are joined as one string before parsing, so the date must come
                // first. A parse failure leaves the date label unset but the method goes on.
                tvTransactionDate.setText(StringUtil.strToDateFormat(transferSuccessBean.getTxnDt() + transferSuccessBean.getTxnTm()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Shows the name, then the account id as StringUtil.getStringPlace formats it, then a
            // masked card line only when the last four digits exist, e.g. last four 1234 gives
            // "**** **** **** 1234".
            if (!TextUtil.isEmpty(transferSuccessBean.getAcctIdOUT())) {
                tvPaymentAccount.setText(transferSuccessBean.getAcctNmOUT() + "\n\n" + StringUtil.getStringPlace(transferSuccessBean.getAcctIdOUT()) + (TextUtil.isEmpty(transferSuccessBean.getCardIdOut4()) ? "" : "\n\n**** **** **** " + transferSuccessBean.getCardIdOut4()));
            }

            // Case 0 shows the repeat, template and screenshot areas and uses the settled amount.
            // Cases 1 and 2 hide repeat and template, use the original amount, and show "--" for a
            // payee name or id that is missing.
            switch (fromType) {
                case 0: {//转账到smiple钱包类型的交易
                    repeatView.setVisibility(View.VISIBLE);
                    reTradingView.setVisibility(View.GONE);
                    saveTemplateView.setVisibility(View.VISIBLE);
                    screenShotView.setVisibility(View.VISIBLE);
                    if (!TextUtil.isEmpty(transferSuccessBean.getAcctIdIN())) {
                        tvCollectionAccount.setText(transferSuccessBean.getAcctNmIN() + "\n\n" + StringUtil.getStringPlace(transferSuccessBean.getAcctIdIN()) + (!TextUtil.isEmpty(transferSuccessBean.getCardIdIN4()) ? ("\n\n**** **** **** " + transferSuccessBean.getCardIdIN4()) : ""));
                    }
                    // The amount arrives as a string and is parsed to a double before numFormat2
                    // formats it.
                    tvAmount.setText(StringUtil.numFormat2(Double.valueOf(transferSuccessBean.getSettledWithCustomerAmt())));
                    break;
                }
                case 1: {//转账到本地钱包的交易
                    repeatView.setVisibility(View.GONE);
                    reTradingView.setVisibility(View.GONE);
                    saveTemplateView.setVisibility(View.GONE);
                    screenShotView.setVisibility(View.VISIBLE);
                    tvCollectionAccount.setText((TextUtil.isEmpty(transferSuccessBean.getDestAccountName()) ? "--" : transferSuccessBean.getDestAccountName()) + "\n\n" + (!TextUtil.isEmpty(transferSuccessBean.getDestAccountId()) ? transferSuccessBean.getDestAccountId() : "--"));
                    tvAmount.setText(StringUtil.numFormat2(Double.valueOf(transferSuccessBean.getOriginalTxnAmt())));
                    break;
                }
                case 2: {//扫码支付
                    repeatView.setVisibility(View.GONE);
                    reTradingView.setVisibility(View.GONE);
                    saveTemplateView.setVisibility(View.GONE);
                    screenShotView.setVisibility(View.VISIBLE);
                    tvCollectionAccount.setText((TextUtil.isEmpty(transferSuccessBean.getMerchantNm()) ? "--" : transferSuccessBean.getMerchantNm()) + "\n\n" + (!TextUtil.isEmpty(transferSuccessBean.getMerchantId()) ? transferSuccessBean.getMerchantId() : "--"));
                    tvAmount.setText(StringUtil.numFormat2(Double.valueOf(transferSuccessBean.getOriginalTxnAmt())));
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Event(R.id.screen)
    private void screenShot(View view) {
        // If taking or sharing the screenshot throws, a toast reports the failure instead.
        try {
            SysShareUtil.transferSuccessShot(mActivity);
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    /**
     * Does nothing without a bean or a payee account id, not even go back.
     */
    @Event(R.id.re_trading)
    private void repeatTransfer(View view) {
        // fromType =0
        if (transferSuccessBean == null || TextUtil.isEmpty(transferSuccessBean.getAcctIdIN())) {
            return;
        }

        // 从事件总线获取卡信息刷新结果判断是否需要再次获取一次
        if (refreshSuccess) {
            jumpRechargeAgain();
        } else {
            refreshCheck();
        }
        // Back runs right away, even while refreshCheck is still waiting, so the jump from its
        // callback happens after this page is left. onBackPressed also posts the close event.
        onBackPressed();
    }

    /**
     * 尝试再次充值
     */
    private void jumpRechargeAgain() {
        // For one's own card both the source and target accounts are passed on. For another person
        // only the target account is passed.
        if (isSelfCard()) { // 自己人转自己人
            NavigationHelper.getInstance().startSmileCardRemittanc(transferSuccessBean.getAcctIdOUT(), transferSuccessBean.getAcctIdIN());
        } else {
            NavigationHelper.getInstance().startSmileCardRemittancOther(transferSuccessBean.getAcctIdIN());
        }
    }

    // 卡信息未刷新时，重新查询卡列表后再跳转
    private void refreshCheck() {
        // A null or empty list returns without navigating and without changing the stored info.
        // Otherwise the filtered list replaces the cached card list before jumpRechargeAgain, so
        // isSelfCard checks the new cards. On failure the server message is shown.
        RequestUtils.bongloySmileCardQueryCardListInfo(new HttpCallBack<List<SmileCardListBean>>() {
            @Override
            public void success(List<SmileCardListBean> cardListBeans, String message) {
                // 没有卡信息时不跳转
                if (cardListBeans == null || cardListBeans.size() == 0) {
                    return;
                }

                cardListBeans = FilterCardUtil.INSTANCE.filterCard(cardListBeans);
                SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
                smileCardUserInfo.setCardList(cardListBeans);
                SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo);

                jumpRechargeAgain();
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Returns true only when acctIdIN equals the account id of a card in the stored list. An empty
     * id, a null list or an empty list gives false. It also stores the fetched user info in the
     * smileCardUserInfo field.
     */
    private boolean isSelfCard() {

        String acctIdIN = transferSuccessBean.getAcctIdIN();
        if (!TextUtil.isEmpty(acctIdIN)) {
            smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            List<SmileCardListBean> CardList = smileCardUserInfo.getCardList();
            if (CardList != null && CardList.size() > 0) {
                for (int i = 0; i < CardList.size(); i++) {
                    // 入金账号是属于用户的任意一张卡
                    if (acctIdIN.equals(CardList.get(i).getAcctId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Event(R.id.confirm)
    private void confirm(View view) {
        EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_remittance_close"));
        // 已绑定且有激活的卡，并且账户管理页还在时回到账户管理主页，否则直接返回
        SmileCardUserInfo smileCardUserInfo = GsonUtil.fromJson(UserDao.getInstance(App.getInstance()).getUser().getSmileCardInfo(), SmileCardUserInfo.class);
        // Opens the manager home only when the user is bound or logged in, not every card is
        // inactive, and AppManager still holds a SmileCardManagerHomeActivity. Otherwise it goes
        // back.
        if (smileCardUserInfo.isBindOrLogin() && !smileCardUserInfo.isAllNotActivation()&&AppManager.getActivity(SmileCardManagerHomeActivity.class)!=null) {
            NavigationHelper.getInstance().startSmileCardHomeManager();
        }else{
            onBackPressed();
        }
        // Posted on both paths, after the navigation, and finish then closes this page either way.
        EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_start_account_manager"));

        finish();
    }

    @Event(R.id.save_template)
    private void saveTemplate(View view) {
        // 当打开模板设置页面时，会关闭当前页面
        if (transferSuccessBean == null || TextUtil.isEmpty(transferSuccessBean.getAcctIdIN())) {
            return;
        }
        // The page is closed right after the template page opens. It needs the payee account id
        // checked above.
        NavigationHelper.getInstance().startSmileCardCreateTemplateActivity(transferSuccessBean.getAcctIdIN());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the normal back handling, so every back exit, including the title bar's
        // left button, closes the remittance flow pages.
        EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_remittance_close"));// 关闭转账流程里所有页面
    }
}
