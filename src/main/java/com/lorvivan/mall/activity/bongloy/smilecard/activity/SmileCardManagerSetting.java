/*
 * Settings screen for the user's card: it keeps the cached card-user info and, on every resume,
 * looks up the holder name for the first card and shows it in tvName. initData runs once from
 * onCreate and reads the info from the SmileCardUserInfoUtil singleton, so onResume depends on
 * onCreate having run first. The other handlers are bound to layout rows through xUtils @Event and
 * open the password verification flow, titled web pages or the customer service screen.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.bean.bongloy.CardInfoBeanV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.URLJumpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_manager_setting)
public class SmileCardManagerSetting extends BongloySmileCardBaseListenerActivity {
    /**
     * Read once in initData and not refreshed in onResume, so a card list changed elsewhere shows
     * here only after the activity is created again.
     */
    private SmileCardUserInfo smileCardUserInfo;
    @ViewInject(R.id.tv_smile_card_name)
    private TextView tvName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initData();
    }

    @Override
    protected void initData() {
        smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing user info or an empty card list skips the request, and tvName keeps whatever
        // text the layout gave it.
        if ( smileCardUserInfo != null){
            if (smileCardUserInfo.getCardList().size() > 0) {
                requestName(smileCardUserInfo.getCardList().get(0).getAcctId());
            }
        }
    }


    /**
     * 修改支付密码
     * @param view
     */
    @Event(R.id.layout_change_password)
    private void changePasssWord(View view){
        NavigationHelper.getInstance().startSmileCardPassWordVerification(15);
    }

    @Event(R.id.layout_change_phone_number)
    private void changePhone(View view){
    }

    /**
     * 常见问题
     * @param view
     */
    @Event(R.id.layout_question)
    private void question(View view) {
        // Each web page opens with a localized string as its title.
        URLJumpUtil.toURL("https://h5.portal.example/h5/bongloy/faq", getString(R.string.bongloy_common_question));
    }

    /**
     * 介绍
     * @param view
     */
    @Event(R.id.layout_introduction)
    private void introduction(View view) {
        URLJumpUtil.toURL("https://h5.portal.example/h5/bongloy/strategy", getString(R.string.smile_card_setting_introduction));
    }
    /**
     * 条款
     * @param view
     */
    @Event(R.id.layout_terms)
    private void terms(View view) {
        URLJumpUtil.toURL("https://h5.portal.example/h5/bongloy/agreement", getString(R.string.bongloy_smile_card_setting_terms_and_conditions_title));

    }

    /**
     * 客服
     * @param view
     */
    @Event(R.id.layout_contact_our)
    private void contactOur(View view) {
        NavigationHelper.getInstance().startBongloyCardCustomer();
    }


    /**
     * 用户指南
     * @param view
     */
    @Event(R.id.layout_guide)
    private void guide(View view) {
        URLJumpUtil.toURL("https://h5.portal.example/h5/bongloy/usageGuid",
                getString(R.string.bongloy_smile_card_setting_user_guide_title));
    }


    /**
     * 校验卡
     *
     * @param acctId
     */
    private void requestName(String acctId) {
        // A non-null response puts its name into tvName; null data leaves the text unchanged, and
        // a failure shows nothing here.
        RequestUtils.bongloyCheckCardAccountV2(acctId, new HttpCallBack<CardInfoBeanV2>() {

            @Override
            public void success(CardInfoBeanV2 data, String successStr) {
                if (data != null ) {
                    tvName.setText(data.getName());
                }
            }

            @Override
            public boolean failure(int errorType, String message) {
                return false;
            }
        });
    }
}
