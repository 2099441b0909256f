/*
 * Shows which third-party accounts are linked to the user and lets each one be unlinked. initView
 * asks the server for the linked list and reduces it to provider codes. It then toggles one row
 * per provider, plus the divider lines between rows, and falls back to an empty view when nothing
 * is linked or the request fails. Tapping a row asks for confirmation in a dialog and sends an
 * unbind request with that row's provider code. On success it calls initView again, so the rows
 * are rebuilt from fresh server data.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Bind;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.LineRowview;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils inflates this layout and injects the annotated view fields below from these ids.
 */
@ContentView(R.layout.activity_bind)
public class BindActivity extends BusinessBaseActivity {

    @ViewInject(R.id.bind_parent)
    private ViewGroup mBindParent;
    @ViewInject(R.id.bind_empty)
    private ViewGroup mBindEmpty;
    @ViewInject(R.id.bind_facebook)
    private LineRowview mFacebook;
    @ViewInject(R.id.bind_facebook_line)
    private View mFacebookLine;
    @ViewInject(R.id.bind_wechat)
    private LineRowview mWechat;
    @ViewInject(R.id.bind_wechat_line)
    private View mWechatLine;
    @ViewInject(R.id.bind_twitter)
    private LineRowview mTwitter;
    @ViewInject(R.id.bind_google)
    private LineRowview mGoogle;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.third_bind);
        // initView also runs the network query, so the rows keep their layout's default visibility
        // until the response arrives.
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        // This callback runs on each call to initView, including after every successful unbind, so
        // each branch below sets visibility explicitly instead of relying on the earlier state.
        RequestUtils.queryBind(new HttpCallBack<List<Bind>>() {
            @Override
            public void success(List<Bind> list, String message) {
                // Only the provider code of each entry is kept; duplicate entries do no harm,
                // because later steps only use contains and size.
                List<String> providerList = new ArrayList<String>();
                for (Bind bind : list) {
                    providerList.add(bind.getThirdType());
                }

                // The Facebook divider is shown only when a WeChat row follows it; for example, a
                // list of [FB] hides it, while [FB, WECHAT] shows it.
                if (providerList.contains("FB")) {
                    mFacebook.setVisibility(View.VISIBLE);
                    if (providerList.contains("WECHAT")) {
                        mFacebookLine.setVisibility(View.VISIBLE);
                    } else {
                        mFacebookLine.setVisibility(View.GONE);
                    }
                } else {
                    mFacebook.setVisibility(View.GONE);
                    mFacebookLine.setVisibility(View.GONE);
                }

                if (providerList.contains("WECHAT")) {
                    mWechat.setVisibility(View.VISIBLE);
                    if (providerList.contains("TWITTER")) {
                        mWechatLine.setVisibility(View.VISIBLE);
                    } else {
                        mWechatLine.setVisibility(View.GONE);
                    }
                    mWechatLine.setVisibility(View.VISIBLE);
                } else {
                    // Without a WeChat entry, the row and its divider are hidden together.
                    mWechat.setVisibility(View.GONE);
                    mWechatLine.setVisibility(View.GONE);
                }

                if (providerList.contains("TWITTER")) {
                    mTwitter.setVisibility(View.VISIBLE);
                } else {
                    mTwitter.setVisibility(View.GONE);
                }

                // The Google row has no divider field, so it toggles on its own.
                if (providerList.contains("GOOGLE")) {
                    mGoogle.setVisibility(View.VISIBLE);
                }else {
                    mGoogle.setVisibility(View.GONE);
                }

                // size counts every returned entry, including codes that have no row here, so a
                // list holding only an unknown code shows the parent with no visible rows.
                if (providerList.size() > 0) {
                    mBindParent.setVisibility(View.VISIBLE);
                    mBindEmpty.setVisibility(View.GONE);
                } else {
                    mBindParent.setVisibility(View.GONE);
                    mBindEmpty.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public boolean failure(int code, String message) {
                // A failed query is treated like an empty list; returning the base result leaves
                // any further default handling to HttpCallBack.
                mBindParent.setVisibility(View.GONE);
                mBindEmpty.setVisibility(View.VISIBLE);
                return super.failure(code, message);
            }
        });
    }

    /**
     * Each click handler passes the same code that the query returns for that provider, so the
     * entry being unbound matches the row that was tapped.
     */
    @Event(R.id.bind_facebook)
    private void facebook(View view) {
        unbind("FB");
    }

    @Event(R.id.bind_wechat)
    private void wechat(View view) {
        unbind("WECHAT");
    }

    @Event(R.id.bind_twitter)
    private void twitter(View view) {
        unbind("TWITTER");
    }

    @Event(R.id.bind_google)
    private void google(View view) {
        unbind("GOOGLE");
    }

    /**
     * Nothing is sent until the user confirms, and cancelling does nothing. After a successful
     * unbind, initView queries again so the row disappears; on failure, the server message is
     * shown and the rows stay as they were.
     */
    private void unbind(String type) {
        CommonDialogView.showBind(new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                RequestUtils.unbind(type, new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String message) {
                        showToast(R.string.bind_unbind_succ);
                        initView();
                    }

                    @Override
                    public boolean failure(int code, String message) {
                        showToast(message);
                        return super.failure(code, message);
                    }

                });
            }

            @Override
            public void doCancel() {

            }
        });
    }
}
