/*
 * Shows the KYC under-review screen with a fixed success heading and a title from the cached home
 * info, refreshes the wallet info once, and offers a button back to the prepaid home.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * KYC 资料提交成功 审核中页面
 */
@ContentView(R.layout.activity_prepaid_in_review)
public class PrepaidInReviewActivity extends BusinessBaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_success_title)
    private TextView tvSuccessTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_kyc_authentication));

        PrepaidBaseHomeEntity entity = PrepaidCheckUtil.getInstance().getHomeInfo();
        tvSuccessTitle.setText(getString(R.string.kyc_submit_success));
        // When the home info or its pending-review part is missing, the title keeps its layout
        // text.
        if(entity !=null &&entity.getKYCPendingReview() !=null){
            tvTitle.setText(entity.getKYCPendingReview().getTitle());
        }
        //获取下钱包信息
        PrepaidCheckUtil.getInstance().getWalletInfoOnNew(true, new PrepaidCheckUtil.GetWalletInfo() {
            @Override
            public void onGetWalletInfo(PrepaidWalletInfo walletInfo) {

            }
        });
    }

    @Event(R.id.btn_next_step)
    private void clickNext(View view) {
        // Opens the prepaid home without finishing this screen.
        NavigationHelper.getInstance().startPrepaidHomeActivity();
    }

}
