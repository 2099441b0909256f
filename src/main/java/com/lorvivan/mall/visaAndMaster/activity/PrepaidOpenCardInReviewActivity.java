/*
 * Shows the pending-review screen after a prepaid card application. On creation it reads the
 * cached home info, asks PrepaidCheckUtil for the KYC status, and sets the title text from the
 * pending-review entry that matches that status. The confirm button posts a refresh event and then
 * opens the prepaid home screen.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardKycCheckEntity;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_in_review)
public class PrepaidOpenCardInReviewActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once before the asynchronous KYC call, and the callback uses this snapshot. If it
        // or the chosen entry is null, the title text is left as laid out.
        PrepaidBaseHomeEntity homeInfo = PrepaidCheckUtil.getInstance().getHomeInfo();
        PrepaidCheckUtil.getInstance().getKYCStatusOnNew(new PrepaidCheckUtil.GetKYCInfo() {
            @Override
            public void onGetKycStatus(PrepaidCardKycCheckEntity entity) {
                // Only the audit state "WA" selects the under-KYC wording; any other state,
                // including a null one, uses the general pending-review wording.
                if ("WA".equals(entity.getAuditState())){
                    if (homeInfo!=null && homeInfo.getCardPendingReviewUnderKYC()!=null){
                        tvTitle.setText(homeInfo.getCardPendingReviewUnderKYC().getTitle());
                    }
                }else {
                    if (homeInfo!=null && homeInfo.getCardPendingReview()!=null) {
                        tvTitle.setText(homeInfo.getCardPendingReview().getTitle());
                    }
                }
            }
        });
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_home_apply_card));
    }

    @Event(R.id.btn_confirm)
    private void clickNext(View view){
        // The event is posted before navigating so subscribers listening for
        // "prepaid_refresh_info" can reload their data.
        EventBus.getDefault().post(new AnyEventType("prepaid_refresh_info"));
        NavigationHelper.getInstance().startPrepaidHomeActivity();
    }
}
