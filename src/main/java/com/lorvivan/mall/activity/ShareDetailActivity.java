/*
 * Shows the referral reward screen: a scrolling list of award winners, the user's reward amount
 * and progress, and buttons that lead to rules, invite history and the share flow. initView fires
 * three independent requests whose results fill the banner, the award fields and the share field
 * in whatever order they return. The invite and refresh buttons read the award and share fields
 * those requests fill.
 */
package com.lorvivan.mall.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Award;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 分享详情页
 */
@ContentView(R.layout.activity_share_detail)
public class ShareDetailActivity extends BusinessBaseActivity {

    @ViewInject(R.id.share_detail_banner)
    private TextBannerView mBanner;
    @ViewInject(R.id.share_detail_award)
    private TextView mAward;
    @ViewInject(R.id.share_detail_process)
    private TextView mProcess;
    @ViewInject(R.id.share_detail_more)
    private TextView mMore;

    /**
     * Set by the queryAward response; it stays null until the response arrives and is passed as is
     * to the invite history screen.
     */
    private Award award;
    /**
     * Set by the REGIST share query; the refresh button does nothing while it is still null.
     */
    private Share share;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.share_detail_title);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        // 查询获奖人
        RequestUtils.queryAwardCustomers(new HttpCallBack<List<String>>() {
            @Override
            public void success(List<String> datas, String msg) {
                // Feeds the list of winner strings straight to the scrolling banner.
                mBanner.setDatas(datas);
            }
        });

        // 查询奖励金和进度条
        RequestUtils.queryAward(new HttpCallBack<Award>() {
            @Override
            public void success(Award datas, String msg) {
                award = datas;
                // The reward goes through PriceUtils formatting, while the progress text is shown
                // as returned.
                mAward.setText(PriceUtils.getFormatPrice(datas.getRewards()));
                mProcess.setText(datas.getProcess());
            }
        });

        // 获取分享内容
        RequestUtils.queryShare("REGIST", PreferencesHelper.find("token", ""), new HttpCallBack<Share>() {
            @Override
            public void success(Share data, String msg) {
                share = data;
            }

            // On failure a dialog shows the server message. Confirming it closes the screen, and
            // cancelling keeps the screen open without share content. The default failure handling
            // still runs through the super call.
            @Override
            public boolean failure(int errorCode, String errorMsg) {
                CommonDialogView.showMsg(errorMsg, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        finish();
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                return super.failure(errorCode, errorMsg);
            }
        });

        mMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mMore.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Event({R.id.share_detail_more})
    private void shareDetailMore(View v) {
        // 分享规则
        NavigationHelper.getInstance().startShareRules();
    }

    @Event({R.id.share_detail_invite})
    private void invite(View v) {
        // 跳转到查看获得的激励数
        NavigationHelper.getInstance().startInviteHistory(award);
    }

    @Event({R.id.share_detail_refresh})
    private void refre(View v) {
        // Guards against a tap before the share query has answered or after it has failed.
        if (share != null)
            NavigationHelper.getInstance().startShareTypeDetail(share);
    }

}
