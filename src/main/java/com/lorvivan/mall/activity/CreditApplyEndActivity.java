/*
 * Final screen of a credit application. It loads the end-page HTML for the orderId extra into a
 * WebView. The title's left button, the tv_btn button and the hardware back key all call onBack,
 * which goes to NavigationHelper.GoMine instead of finishing normally.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.OrderEndpage;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_credit_apply_end)
public class CreditApplyEndActivity extends BusinessBaseActivity {

    @ViewInject(R.id.img_logo)
    private ImageView imgLogo;

    @ViewInject(R.id.web_term)
    private WebView webTerm;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.apply_end_title);
        // initView reads orderId, so it has to run before requestData.
        initView();
        requestData();
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
    }

    @Override
    public void requestData() {
        // Without an orderId no request is sent, and the WebView keeps whatever visibility the
        // layout gives it.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        RequestUtils.queryOrderEndpage(orderId, new HttpCallBack<OrderEndpage>() {
            @Override
            public void success(OrderEndpage result, String message) {
                // The WebView is made visible only when the HTML is non-empty.
                if (!TextUtils.isEmpty(result.getHtml())) {
                    webTerm.setVisibility(View.VISIBLE);
                    webTerm.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    webTerm.loadDataWithBaseURL(null, result.getHtml(), "text/html", "utf-8", null);
                }
            }
        });
    }

    @Event(R.id.tv_btn)
    private void close(View view) {
        onBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down, so the default back handling never finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        NavigationHelper.getInstance().GoMine();
    }
}
