/*
 * Entry screen for transfers with three paths: pick a saved template, move money between the
 * user's own cards, or send to another account. initData reads the cached user info once, from
 * onCreate, and decides whether the own-account option is shown. The click handlers only start the
 * matching screens through NavigationHelper.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.helper.NavigationHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_transfer_accounts)
public class SmileCardTransferAccountActivity extends BongloySmileCardBaseListenerActivity {

    @ViewInject(R.id.transfer_own_account_view)
    private ConstraintLayout ownAccountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_home_transfer_accounts));
        initData();
    }

    @Override
    protected void initData(){
        SmileCardUserInfo ownSmileCardInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        // One card or none hides the own-account row, and if no user info is cached the row stays
        // visible. This runs only from onCreate, so a card count that changes while the screen is
        // open is not reflected.
        if(ownSmileCardInfo != null && ownSmileCardInfo.getCardList().size() <=1){
            ownAccountView.setVisibility(View.GONE);
        }else{
            ownAccountView.setVisibility(View.VISIBLE);
        }
    }

    @Event(R.id.transfer_icon_address_book)
    private void toTemplate(View view){
        NavigationHelper.getInstance().startSmileCardTemplateManagementActivity();
    }

    @Event(R.id.transfer_own_account_view)
    private void toTemplateOwn(View view){
        NavigationHelper.getInstance().startSmileCardRemittanc();
    }

    @Event(R.id.transfer_other_account_view)
    private void toTemplateOther(View view){
        // Called without a keyId, unlike the template list screen, which passes the chosen
        // template's keyId to the same navigation helper.
        NavigationHelper.getInstance().startSmileCardRemittancOther();
    }
}
