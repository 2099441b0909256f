/*
 * First step of account deletion: it loads a server-provided title and list of notices, and lets
 * the user continue only after ticking the agreement box. initData fetches the notices, puts the
 * title in the TextView and the lines into a RecyclerView. toLogout, bound to the next button,
 * then opens the verification screen with the user's name and country, taken from local storage or
 * from the server.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.AccountCancellationAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.AccountCancellationBean;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账号注销页面
 */
@ContentView(R.layout.acticity_account_cancellation)
public class AccountCancellationActivity extends BusinessBaseActivity {
    private static final String TAG = "AccountCancellation";

    @ViewInject(R.id.tv_account_cancellation_title)
    private TextView mTvTitle;

    @ViewInject(R.id.rv_account_cancellation_describe)
    private RecyclerView mRvDescribe;

    @ViewInject(R.id.cb_agree_cancellation)
    private CheckBox mCbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.account_cancellation);
    }

    @Override
    protected void initData() {
        // On failure only the server message is shown; the title and list stay empty.
        RequestUtils.queryAccountCancellationTips(new HttpCallBack<AccountCancellationBean>() {
            @Override
            public void success(AccountCancellationBean bean, String msg) {
                setTitle(bean.getTitle());
                setTipsList(bean.getContent());
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /*
    * 设置标题
    * */
    private void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /*
    * 设置提示
    * */
    private void setTipsList(List<String> mData) {
        // A new adapter and layout manager are set on every call, replacing any earlier list.
        AccountCancellationAdapter adapter = new AccountCancellationAdapter(mData);
        mRvDescribe.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvDescribe.setAdapter(adapter);
    }

    /**
     * 下一步
     */
    @Event(R.id.btn_to_logout)
    private void toLogout(View view) {
        // The agreement check comes first; the toast joins two strings, the please-select prefix
        // and the agreement hint.
        if (!mCbAgree.isChecked()) {//未勾选
            showToast(getResources().getString(R.string.please_select) + getResources().getString(R.string.account_cancellation_agree_hint));
            return;
        }
        // With no stored user the tap does nothing.
        UserDBBean u = UserDao.getInstance(mActivity).getUser();
        if (u!=null){
            // When the stored username without email is empty, the name and country come from a
            // fresh customer-info request instead; both paths open the same verification screen.
            if (TextUtils.isEmpty(u.getUsernameWithoutEmail())){
                RequestUtils.queryCustomInfo(true, new HttpCallBack<LoginResultBean.User>() {

                    @Override
                    public void success(LoginResultBean.User user, String msg) {
                        NavigationHelper.getInstance().startAccountAccountCancellationVerificationActivity(user.getUsername(),user.getCountry());
                    }
                });
            }else {
                NavigationHelper.getInstance().startAccountAccountCancellationVerificationActivity(u.getUsernameWithoutEmail(),u.getCountry());

            }

        }

    }

}
