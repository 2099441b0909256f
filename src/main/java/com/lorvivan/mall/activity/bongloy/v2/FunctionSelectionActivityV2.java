/*
 * Shows a list of service cards from the server, one row per card with an icon, a title, an HTML
 * body in a WebView and a button. A short tap on the HTML and a click on the button both go to
 * itemClick, which routes by the card's type. A separate request loads the opening-notice HTML.
 * Its outcome, kept in nameText and errorMessage, decides whether the "open" card starts the
 * application.
 */
package com.lorvivan.mall.activity.bongloy.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.DataTextBean;
import com.lorvivan.mall.entity.DialogShowBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_function_selection_v2)
public class FunctionSelectionActivityV2 extends BusinessBaseActivity {


    /**
     * Cards from the server; replaced as a whole on each successful load.
     */
    private List<DialogShowBean> itemList = new ArrayList<>();


    //html
    private String QAHtml;

    @ViewInject(R.id.parentLayout)
    private LinearLayout mParentLayout;


    /**
     * Opening-notice HTML, set from the response on success and emptied on failure.
     */
    private String nameText;
    /**
     * Starts flagged as an error with no message, so tapping the open card before the notice
     * request succeeds does nothing.
     */
    HtmlErrorMessage errorMessage = new HtmlErrorMessage();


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

    }

    @Override
    public void requestData() {
        RequestUtils.getPrepaidCardText(new HttpCallBack<List<DialogShowBean>>() {
            @Override
            public void success(List<DialogShowBean> data, String msg) {
                itemList.clear();
                itemList = data;
                setAddView();
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                showToast(msg);
            }
        });

        // Started without waiting for the card request above.
        RequestUtils.bongloyOpenCardHtml(new HttpCallBack<DataTextBean>() {
            @Override
            public void success(DataTextBean data, String msg) {
                nameText = data.getHtml();
                errorMessage.setError(false);
                errorMessage.setErrorMessage("");
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                // Emptying the text lets showBongloyNotice take the failure branch and show msg.
                nameText = "";
                errorMessage.setErrorMessage(msg);
                errorMessage.setError(true);


            }
        });

    }

    /**
     * When the HTML is empty and the request failed it shows the error text if there is any and
     * stops; otherwise the application starts.
     */
    private void showBongloyNotice() {
        // Example: a success with empty HTML leaves isError false, so the application still
        // starts; a failure with message "x" toasts "x" and stops.
        if (TextUtils.isEmpty(nameText)) {
            if (errorMessage.isError) {
                if (!TextUtils.isEmpty(errorMessage.errorMessage)) {
                    showToast(errorMessage.errorMessage);
                    return;
                } else {
                    return;
                }
            }
        }
        NavigationHelper.getInstance().startBongloyApplyUserInfo();
    }

    //页面添加功能布局
    private void setAddView() {
        // Clears old cards before adding one row per item at index i.
        mParentLayout.removeAllViews();
        if (itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                DialogShowBean producItemBean = itemList.get(i);
                producItemBean.setItemIndex(i);
                View mItemView;
                mItemView = LayoutInflater.from(this).inflate(R.layout.item_bongloy_function_selection, null);


                // Cards without an icon keep the layout's default image.
                if (!TextUtils.isEmpty(producItemBean.getIcon())) {
                    GlideUtils.loadImage((ImageView) mItemView.findViewById(R.id.icon_bongloy_service), producItemBean.getIcon());
                }

                ((TextView) mItemView.findViewById(R.id.tv_function_card_title)).setText(producItemBean.getTitle());

                WebView qaWeb = mItemView.findViewById(R.id.function_card_web);

                qaWeb.setVisibility(View.VISIBLE);
                WebSettings webSettings = qaWeb.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                // Loads the HTML as a string with no base URL.
                qaWeb.loadDataWithBaseURL(null, producItemBean.getHtml(), "text/html", "utf-8", null);
                // Consumes every touch so the WebView itself neither scrolls nor follows links; a
                // press released within MAX_TOUCH_DURATION counts as a tap on the card.
                qaWeb.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                mDownTime = event.getEventTime();
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                // Example: down at 1000 ms and up at 1150 ms gives 150, a tap; up
                                // at 1300 ms gives 300 and is ignored.
                                final long duration = event.getEventTime() - mDownTime;
                                if (duration <= MAX_TOUCH_DURATION) {
                                    itemClick(producItemBean);
                                }
                                break;
                            }
                        }

                        // indicate that no child should handle the event
                        return true;
                    }
                });
                ((TextView) mItemView.findViewById(R.id.tv_apply)).setText(producItemBean.getButton());
                mItemView.findViewById(R.id.tv_apply).setOnClickListener(v -> {
                    itemClick(producItemBean);
                });

                mParentLayout.addView(mItemView);
            }

        }
    }

    //跳转
    protected void itemClick(DialogShowBean producItemBean) {
        // Disabled cards (enable 0) go to JumpUtil with their enable type, HTML and tips instead
        // of their action.
        if (producItemBean.getEnable() == 0) {
            JumpUtil.checkEnableType(producItemBean.getEnableType(), producItemBean.getEnableHTML(), producItemBean.getEnableTips(), this);
            return;
        }
        switch (producItemBean.getType()) {
            case "open":
                //开通
                //跳转
                showBongloyNotice();
                break;
            case "faq":
                //FAQ
                NavigationHelper.getInstance().startBongloyTermConditions();
                break;
            case "topup":
                //充值
                NavigationHelper.getInstance().startBongloyRecharge();
                break;
            case "SmileCard":
                BongloyLoginUtil.checkBongloyBind(mActivity);
                break;
            // Unknown types get the same JumpUtil handling as disabled cards.
            default:
                JumpUtil.checkEnableType(producItemBean.getEnableType(), producItemBean.getEnableHTML(), producItemBean.getEnableTips(), this);
                break;
        }
    }


    //防止webView事件冲突
    private long mDownTime;
    /**
     * Longest press in milliseconds still treated as a tap; mDownTime above is shared by all card
     * WebViews and holds the latest ACTION_DOWN time.
     */
    private static final long MAX_TOUCH_DURATION = 200;

    /**
     * Result of the notice request; isError stays true until a success arrives.
     */
    private static class HtmlErrorMessage {
        private boolean isError = true;
        private String errorMessage;

        public void setError(boolean error) {
            isError = error;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
