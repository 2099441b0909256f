/*
 * Shows three sections, each a title and a WebView filled with HTML from the server, and turns a
 * short tap on each WebView into that section's action. onCreate sets the title, installs the
 * touch listeners and then fires both requests. The first request fills the titles and reveals
 * each WebView whose HTML is non-empty; the second stores an HTML string in nameText. xUtils also
 * binds clicks on the buttons, labels and WebView ids to the same three actions.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.DataTextBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_function_selection)
public class FunctionSelectionActivity extends BusinessBaseActivity {

    /**
     * Longest time, in milliseconds, from ACTION_DOWN to ACTION_UP that still counts as a tap; an
     * up exactly 200 ms after the down counts.
     */
    private static final long MAX_TOUCH_DURATION = 200; // 毫秒

    @ViewInject(R.id.tv_prepaid_card_title)
    private TextView tvPrepaidCardTitle;

    @ViewInject(R.id.prepaid_card_web)
    private WebView prepaidCardWeb;

    @ViewInject(R.id.tv_pay_title)
    private TextView tvPayTitle;

    @ViewInject(R.id.pay_web)
    private WebView payWeb;

    @ViewInject(R.id.tv_consult_title)
    private TextView tvConsultTitle;

    @ViewInject(R.id.consult_web)
    private WebView consultWeb;
    private String nameText;

    /**
     * Event time of the latest ACTION_DOWN on any of the three WebViews; one shared field is
     * enough because a gesture's up event goes to the view that received its down.
     */
    private long mDownTime; // 记录按下的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.bongloy_title);
        initView();
        requestData();
    }

    @Override
    public void initView() {
        // Tap detection: a down at event time 1000 and an up at 1180 give 180, within the limit,
        // so the notice action runs, while an up at 1250 gives 250 and is ignored. Returning true
        // consumes every event, so the WebView itself gets no touches to scroll or follow links.
        prepaidCardWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownTime = event.getEventTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (event.getEventTime() - mDownTime <= MAX_TOUCH_DURATION) {
                            showBongloyNotice();
                        }
                        break;
                }
                return true; // 防止事件继续传递
            }
        });

        // Same tap rule as the first WebView; a tap here opens the recharge screen.
        payWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownTime = event.getEventTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (event.getEventTime() - mDownTime <= MAX_TOUCH_DURATION) {
                            NavigationHelper.getInstance().startBongloyRecharge();
                        }
                        break;
                }
                return true; // 防止事件继续传递
            }
        });

        // Same tap rule; a tap here opens the terms and conditions screen.
        consultWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownTime = event.getEventTime();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (event.getEventTime() - mDownTime <= MAX_TOUCH_DURATION) {
                            NavigationHelper.getInstance().startBongloyTermConditions();
                        }
                        break;
                }
                return true; // 防止事件继续传递
            }
        });
    }

    @Override
    public void requestData() {
        // On success all three titles are set; each WebView is made visible and loaded only when
        // its HTML is non-empty, otherwise it keeps the visibility the layout gives it. Null base
        // and history URLs load the string as a standalone document, and text autosizing is set
        // before loading so it applies to that content.
        RequestUtils.bongloyQueryPrepaidCardText(new HttpCallBack<DataTextBean>() {
            @Override
            public void success(DataTextBean dataTextBean, String msg) {
                tvPrepaidCardTitle.setText(dataTextBean.getPrepaidCardTitle());
                tvPayTitle.setText(dataTextBean.getPayTitle());
                tvConsultTitle.setText(dataTextBean.getConsultTitle());
                if (!TextUtils.isEmpty(dataTextBean.getPrepaidCardText())) {
                    prepaidCardWeb.setVisibility(View.VISIBLE);
                    prepaidCardWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    prepaidCardWeb.loadDataWithBaseURL(null, dataTextBean.getPrepaidCardText(), "text/html", "utf-8", null);
                }
                if (!TextUtils.isEmpty(dataTextBean.getPayText())) {
                    payWeb.setVisibility(View.VISIBLE);
                    payWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    payWeb.loadDataWithBaseURL(null, dataTextBean.getPayText(), "text/html", "utf-8", null);
                }
                if (!TextUtils.isEmpty(dataTextBean.getConsultText())) {
                    consultWeb.setVisibility(View.VISIBLE);
                    consultWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    consultWeb.loadDataWithBaseURL(null, dataTextBean.getConsultText(), "text/html", "utf-8", null);
                }
            }
        });
        RequestUtils.bongloyOpenCardHtml(new HttpCallBack<DataTextBean>() {
            @Override
            public void success(DataTextBean resultList, String msg) {
                nameText = resultList.getHtml();
            }
        });
    }

    /**
     * The recharge button, the label and the pay WebView all open the recharge screen, the same
     * action as a tap on payWeb.
     */
    @Event({R.id.tv_recharge_button, R.id.pay_web, R.id.tv_recharge})
    private void recharge(View view) {
        NavigationHelper.getInstance().startBongloyRecharge();
    }

    /**
     * The apply button, the label and the prepaid-card WebView share the notice action with the
     * prepaid-card tap.
     */
    @Event({R.id.tv_apply_button, R.id.prepaid_card_web, R.id.tv_apply})
    private void applyCard(View view) {
        showBongloyNotice();
    }

    /**
     * The more button, the label and the consult WebView open the same terms screen as the consult
     * tap.
     */
    @Event({R.id.tv_more_button, R.id.consult_web, R.id.tv_more})
    private void more(View view) {
        NavigationHelper.getInstance().startBongloyTermConditions();
    }

    private void showBongloyNotice() {
    }
}
