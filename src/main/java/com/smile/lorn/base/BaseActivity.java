/*
 * Base activity that every screen with a presenter P can extend. In onCreate it registers with
 * AppManager, locks the screen to portrait, applies the status bar style chosen by setUi and, if
 * isRegisterEventBus returns true, registers with EventBus; onDestroy reverses these steps.
 * attachBaseContext wraps the context through LanguageUtil so the chosen language applies. Helpers
 * set up the toolbar from layout ids and show a toast, a loading dialog or a wait dialog, each
 * kept in a field so it can be reused or dismissed.
 */
package com.smile.lorn.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import cn.droidlover.xdroidmvp.ActivityCollector;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.aisi.khmi.R;
import com.google.android.material.appbar.AppBarLayout;
import com.smile.lorn.util.AppManager;
import com.smile.lorn.util.EventBusUtil;
import com.smile.lorn.util.LanguageUtil;
import com.smile.lorn.util.StatusBarUtil;
import com.smile.lorn.widget.WaitDialog;

/**
 * 基类
 */
public abstract class BaseActivity<P extends XPresent> extends XActivity<P> {
    /**
     * These view fields are found again on each call to the private setTitleBars and stay null
     * until then, so getmAppBar returns null before any setTitleBars call.
     */
    private AppBarLayout mAppBar;
    private Toolbar mToolbar;
    private TextView mToolBarTitle;
    private LinearLayout mToolBarLeft;
    private TextView mToolBarRightMsg;
    private ImageView mToolBarRightIcon;
    private LinearLayout mToolBarRight;
    private ImageView mToolBarBack;
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Non-null only while a wait dialog from showWaitDialog is open; closeWaitDialog resets it.
     */
    private BaseDialog waitDialog;

    /**
     * Values that setUi may return; setStateBarUi switches on them.
     */
    protected final int TRANSPARENCYBAR = 0;                //透明导航栏（灰色...随状态栏主色）
    protected final int SETSTATUSBARCOLOR = 1;              //设置状态栏颜色
    protected final int STATUSBARLIGHTMODE = 2;             //状态栏浅色模式
    protected final int STATUSBARDARKMODE = 3;              //状态栏辗色模式
    protected final int TRANSPARENCYBARLIGHT = 4;           //透明导航栏加浅色模式（黑色）
    protected final int TRANSPARENCYBARLIGHT_WHITE = 5;     //透明导航栏

    /**
     * The last toast shown, kept so showTs can cancel it.
     */
    private Toast toast;

    /**
     * 默认是否注册EventBus
     *
     * @return true  注册     false 不注册
     */
    protected boolean isRegisterEventBus() {
        // Read in both onCreate and onDestroy, so an override must return the same value each time
        // or register and unregister will not match.
        return false;
    }

    protected int setUi() {
        // Default style 4, which setStateBarUi maps to StatusBarUtil.transparencyBarLight.
        return TRANSPARENCYBARLIGHT;
    }

    @Override
    public void setUpTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStateBarUi(setUi());
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The language wrap is applied before the base context is attached, so resources load in
        // the chosen locale.
        super.attachBaseContext(LanguageUtil.attachBaseContext(base));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        AppManager.removeActivity(this);
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    public void setTitleBars(String title, @DrawableRes int rightResource) {
        // -1 means "no icon" for both resource arguments; here the right icon shows but, with a
        // null listener, tapping it does nothing.
        setTitleBars(title, null, rightResource, -1, null);
    }

    public void setTitleBars(String title, String rightMsg, OnClickListener listener) {
        setTitleBars(title, rightMsg, -1, -1, listener);
    }

    public void setTitleBars(String title, @DrawableRes int rightResource, OnClickListener listener) {
        setTitleBars(title, null, rightResource, -1, listener);
    }

    public void setTitleBars(String title) {
        setTitleBars(title, null, -1, -1, null);
    }

    /**
     * The four views checked below must all be in the layout for anything to happen; the left,
     * right, right-message and right-icon views are then used without checks, so that layout needs
     * them too.
     */
    private void setTitleBars(String title, String rightMsg, @DrawableRes int iconResource, @DrawableRes int backResource, OnClickListener listener) {
        mAppBar = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolBarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mToolBarLeft = (LinearLayout) findViewById(R.id.ll_toolbar_left);
        mToolBarRightMsg = (TextView) findViewById(R.id.tv_toolbar_right_msg);
        mToolBarRightIcon = (ImageView) findViewById(R.id.iv_toolbars_right_icon);
        mToolBarRight = (LinearLayout) findViewById(R.id.ll_toolbar_right);
        mToolBarBack = (ImageView) findViewById(R.id.iv_toolbar_back);

        if (mToolbar != null && mAppBar != null && mToolBarTitle != null && mToolBarBack != null) {
            mToolbar.setTitle("");
            mToolBarTitle.setText(title);
            mToolBarLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // When both rightMsg and an icon are given, this block runs first and the icon block
            // below runs second, so the icon stays visible and the text is hidden.
            if (!TextUtils.isEmpty(rightMsg)) {
                mToolBarRightMsg.setText(rightMsg);
                mToolBarRightMsg.setVisibility(View.VISIBLE);
                mToolBarRightIcon.setVisibility(View.GONE);
                mToolBarRight.setOnClickListener(listener);
            }
            if (iconResource != -1) {
                mToolBarRightIcon.setImageResource(iconResource);
                mToolBarRightIcon.setVisibility(View.VISIBLE);
                mToolBarRightMsg.setVisibility(View.GONE);
                mToolBarRight.setOnClickListener(listener);
            }
            // A backResource of -1 keeps the layout's own back image; the public overloads always
            // pass -1.
            if (backResource != -1) {
                mToolBarBack.setImageResource(backResource);
            }
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                // Elevation is cleared on both the action bar and the toolbar so no shadow is
                // drawn below the bar.
                actionBar.setElevation(0);
                mToolbar.setElevation(0);
            }
        }
    }

    public AppBarLayout getmAppBar() {
        return mAppBar;
    }

    /**
     * 解决多次点击多次提示的问题
     */
    @Override
    public void showTs(String msg) {
        // Cancelling the previous toast makes repeated calls replace the message instead of
        // queueing one toast after another.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void setToolBar(Toolbar toolbar) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // 显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.mipmap.com_top_back_fff_icon);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public Dialog showLoadingDialog(boolean flag) {
        // The dialog is created once from the inherited context field and then reused.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.getDefault(context);
        }
        return mLoadingDialog.show(flag);
    }

    @Override
    public Dialog showLoadingDialog() {
        return showLoadingDialog(true);
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * 显示Wait canceledOnTouchOutside 为false
     */
    public void showWaitDialog(String hint) {
        // The hint is used only when the dialog is built; a second call while it is open keeps the
        // first message.
        if (waitDialog == null) {
            waitDialog = new WaitDialog.Builder(this)
                    .setMessage(hint)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .show();
        }
    }

    /**
     * 关闭等待框
     */
    public void closeWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            // Clearing the field lets the next showWaitDialog build a new dialog.
            waitDialog = null;
        }
    }

    /**
     * Types 0 to 5 each map to one StatusBarUtil call; any other value leaves the status bar as it
     * is.
     */
    public void setStateBarUi(int type) {
        switch (type) {
            case TRANSPARENCYBAR:       //透明导航栏
                StatusBarUtil.transparencyBar(this);
                break;
            case SETSTATUSBARCOLOR:     //设置状态栏颜色
                // Case 1 first switches the status bar text to light mode, then paints the bar
                // with color_ffffff.
                StatusBarUtil.StatusBarLightMode(this);           //美化状态栏文字为浅色模式
                StatusBarUtil.setStatusBarColor(this, R.color.color_ffffff);
                break;
            case STATUSBARLIGHTMODE:    //状态栏浅色模式
                StatusBarUtil.statusBarLightMode(this, StatusBarUtil.androidSystem(this));
                break;
            case STATUSBARDARKMODE:     //状态栏辗色模式
                StatusBarUtil.statusBarDarkMode(this, StatusBarUtil.androidSystem(this));
                break;
            case TRANSPARENCYBARLIGHT:  //透明导航栏加浅色模式
                StatusBarUtil.transparencyBarLight(this);
                break;
            case TRANSPARENCYBARLIGHT_WHITE:  //透明导航栏加浅色模式
                StatusBarUtil.transparencyBarLights(this);
                break;
            default:
                new RuntimeException("The status bar does not change.");
        }
    }
}
