/*
 * Shows the result page after a card application or top-up, choosing its title and visible
 * sections from the orderType extra. requestData loads the end page for the order: any HTML it
 * carries is shown in a WebView, a top-up also gets its receipt rows filled, and the result is
 * kept for the recharge-again button. The buttons open the order detail, the share screen, a new
 * recharge or home. When the from_nine extra is set, the again and home buttons instead post
 * event_bongloy_smile_card_close, and again opens the smile card recharge. Back navigation depends
 * on the smile card state saved with the stored user.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderEndPage;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bongloy_success)
public class BongloySuccessActivity extends BusinessBaseActivity {

    @ViewInject(R.id.order_store_title)
    private TextView mTitle;

    /**
     * Holds the end page returned by requestData and stays null until that request succeeds.
     */
    private BongloyOrderEndPage bongloyOrderEndPage;

    private String orderType;
    private String bongloyOrderId;
    @ViewInject(R.id.order_endpage_web)
    private WebView orderEndpageWeb;
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;
    @ViewInject(R.id.tv_order_time)
    private TextView tvOrderTime;
    @ViewInject(R.id.tv_order_pay_type)
    private TextView tvOrderPayType;
    @ViewInject(R.id.tv_order_card_no)
    private TextView tvOrderCardNo;
    @ViewInject(R.id.tv_order_amount)
    private TextView tvOrderAmount;
    @ViewInject(R.id.tv_order_fee)
    private TextView tvOrderFee;
    @ViewInject(R.id.tv_order_total_amount)
    private TextView tvOrderTotalAmount;
    @ViewInject(R.id.ll_topup)
    private LinearLayout llTopup;
    @ViewInject(R.id.order_store_detail)
    private TextView orderStoreDetail;
    @ViewInject(R.id.order_store_see)
    private Button btnToStore;
    @ViewInject(R.id.order_share)
    private TextView orderShare;

    @ViewInject(R.id.order_again)
    private TextView orderAgain;

    /**
     * Read from the from_nine extra; when true, the again and home buttons post
     * event_bongloy_smile_card_close and stay within the smile card flow.
     */
    private boolean fromNine = false;

    /**
     * Overwritten by the intent extra, which may be null; orderAgain checks it with
     * TextUtils.isEmpty, which covers both null and empty.
     */
    private String cardAccount = "";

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
        // Order matters: requestData reads orderType and bongloyOrderId, which initView sets from
        // the intent.
        initData();
        initView();
        requestData();
    }

    @Override
    protected void initData() {
        fromNine = getIntent().getBooleanExtra("from_nine", false);
        cardAccount = getIntent().getStringExtra("card_account");
    }

    @Override
    public void initView() {
        orderType = getIntent().getStringExtra("orderType");
        bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");
        // Any other order type keeps the layout's default title and visibility; only the home
        // button label below is set.
        if ("APPLY".equals(orderType)) {  //成功
            mTitle.setText(mContext.getString(R.string.bongloy_apply_success_tips));
        } else if ("TOPUP".equals(orderType)) {
            mTitle.setText(mContext.getString(R.string.bongloy_recharge_success_tips));
            // A top-up shows the receipt rows plus the share and again buttons, and hides the
            // detail link.
            llTopup.setVisibility(View.VISIBLE);
            orderStoreDetail.setVisibility(View.GONE);
            orderShare.setVisibility(View.VISIBLE);
            orderAgain.setVisibility(View.VISIBLE);
        }
        btnToStore.setText(getString(R.string.bongloy_smile_card_account_detail_transaction_back_to_home_title));
    }

    @Override
    public void requestData() {
        RequestUtils.bongloyOrderSuccessHtml(bongloyOrderId, new HttpCallBack<BongloyOrderEndPage>() {
            @Override
            public void success(BongloyOrderEndPage result, String msg) {
                bongloyOrderEndPage = result;
                if (!TextUtils.isEmpty(result.getHtml())) {
                    orderEndpageWeb.setVisibility(View.VISIBLE);
                    orderEndpageWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    // The HTML is loaded inline as UTF-8 with no base URL.
                    orderEndpageWeb.loadDataWithBaseURL(null, result.getHtml(), "text/html", "utf-8", null);
                }
                if ("TOPUP".equals(orderType)) {
                    tvOrderNo.setText(result.getExtendId());
                    // The creation time is reformatted to day-month-year for display.
                    tvOrderTime.setText(DateUtil.getNewPattern((result.getCreateTime()), "dd-MM-yyyy"));
                    tvOrderPayType.setText(result.getPayOrderPayType());
                    tvOrderCardNo.setText(result.getCardAccount());
                    // Amounts are shown as credits: "+$" followed by the getDFString output.
                    tvOrderAmount.setText("+$" + StringUtil.getDFString(result.getTopupAmount()));
                    tvOrderFee.setText("+$" + StringUtil.getDFString(result.getFeeAmount()));
                    tvOrderTotalAmount.setText("+$" + StringUtil.getDFString(result.getAmount()));
                }
            }
        });
    }

    @Event(R.id.order_store_detail)
    private void detail(View view) {
        NavigationHelper.getInstance().startBongloyOrderDetail(bongloyOrderId);
        // Closes this page after opening the detail screen.
        finish();
    }

    @Event(R.id.order_share)
    private void orderShare(View view) {
        NavigationHelper.getInstance().startBongloyShare(bongloyOrderId);
    }

    @Event(R.id.order_again)
    private void orderAgain(View view) {
        if (fromNine) {
            // Subscribers are notified before the recharge screen opens, and the card account is
            // passed on only when the extra supplied a non-empty one.
            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
            if (!TextUtils.isEmpty(cardAccount)) {
                NavigationHelper.getInstance().startSmileCardRecharge(cardAccount);
            } else {
                NavigationHelper.getInstance().startSmileCardRecharge();
            }
            finish();
        } else {
            // This uses the stored result of requestData, so the tap does nothing until that
            // request has succeeded.
            if (bongloyOrderEndPage == null) {
                return;
            }
            NavigationHelper.getInstance().startBongloyRechargeCard(bongloyOrderEndPage.getCardName(), bongloyOrderEndPage.getCardAccount());
            finish();
        }
    }

    @Event(R.id.order_store_see)
    private void see(View view) {
        if (fromNine) {
            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
            finish();
        } else {
            // Outside the smile card flow, home opens without finishing this page.
            NavigationHelper.getInstance().GoHome();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this page only when a stored user exists and its saved smile card JSON
        // yields info marked bound or logged in. A missing user, null info or an unbound card all
        // open the main screen instead, without finishing this page.
        UserDBBean user = UserDao.getInstance(mActivity).getUser();
        if (user != null) {
            SmileCardUserInfo info = GsonUtil.fromJson(user.getSmileCardInfo(), SmileCardUserInfo.class);
            if (info != null && info.isBindOrLogin()) {
                finish();
            } else {
                NavigationHelper.getInstance().startMain(mActivity);
            }
        } else {
            NavigationHelper.getInstance().startMain(mActivity);
        }
    }
}
