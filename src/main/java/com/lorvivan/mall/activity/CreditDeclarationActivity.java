/*
 * Shows a declaration page in a WebView, chosen by the app language. The user can move on to the
 * terms step only after ticking the agree box.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.LanguageUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_credit_declaration)
public class CreditDeclarationActivity extends BusinessBaseActivity {

    @ViewInject(R.id.web_declaration)
    private WebView webDeclaration;

    @ViewInject(R.id.cb_agree)
    private CheckBox cbAgree;

    private String termUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.declaration_title);
        initView();
    }

    @Override
    public void initView() {
        webDeclaration.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // English gets its own page; Chinese, Khmer and any other language code fall through to
        // the default page.
        switch (LanguageUtil.getLauguage()) {
            case "en-US":
                termUrl = "https://static.mall.example/Term.html";
                break;
            case "zh-CN":
            case "km-KH":
            default:
                termUrl = "https://static.mall.example/Term-kh.html";
                break;

        }
        webDeclaration.loadUrl(termUrl);
    }

    @Event(R.id.tv_submit)
    private void submit(View view) {
        // If the box is unchecked, the agree hint is shown and the screen stays. If it is checked,
        // NavigationHelper opens the terms step.
        if (!cbAgree.isChecked()) {
            showToast(mContext.getString(R.string.declaration_agree_hint));
            return;
        }
        NavigationHelper.getInstance().startTermConditions();
    }
}
