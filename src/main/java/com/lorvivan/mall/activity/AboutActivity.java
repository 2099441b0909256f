/*
 * Shows the app name with its installed version and a fixed build label, and asks the server
 * whether a newer release exists. onCreate sets up the title bar, fills the labels through
 * initView, then calls checkUpdate. The update button stays hidden unless the reply carries a
 * version code that UpdateManager judges as needing an update. Tapping the button opens a store:
 * AppGallery on devices whose brand is HUAWEI and Google Play elsewhere, with the server's
 * download URL as the last fallback.
 */
package com.lorvivan.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Update;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.MarketUtils;
import com.lorvivan.mall.utils.VersionUtils;
import com.lorvivan.mall.utils.update.UpdateManager;

import java.text.MessageFormat;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BusinessBaseActivity {

    @ViewInject(R.id.about_version)
    private TextView mVersion;

    @ViewInject(R.id.about_build)
    private TextView mVersionCode;

    @ViewInject(R.id.do_update)
    private TextView doUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.mine_about);
        initView();
        checkUpdate();

    }

    /**
     * 检查升级
     */
    private void checkUpdate() {
        RequestUtils.forceUpdate(new HttpCallBack<Update>() {
            @Override
            public void success(Update update, String msg) {
                 // path is read before the checks so the click listener below can capture it as
                 // the last-resort download link; it may still be null if the server omits it, and
                 // then Uri.parse throws inside the try blocks and the store toast is shown
                 // instead.
                 String path = update != null ? update.getDownloadUrl() : null;
                // Three cases hide the button: no Update object, an empty version code, or
                // isNeddUpdate returning false for the reported code.
                if (update == null || TextUtils.isEmpty(update.getVersionCode()) || !UpdateManager.isNeddUpdate(mActivity, update.getVersionCode())) {
                    doUpdate.setVisibility(View.GONE);
                    return;
                }
                doUpdate.setVisibility(View.VISIBLE);
                try {
                    mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);

                    // The label passes "V" plus versionName as the one MessageFormat argument, so
                    // a versionName of 2.4.1 is inserted as V2.4.1.
                    doUpdate.setText(MessageFormat.format(getString(R.string.do_update_hint), "V" + update.getVersionName()));
                    doUpdate.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Locale.ROOT keeps the upper-casing independent of the device
                            // language, so the brand comparison gives the same result on every
                            // device.
                            String brdm = MarketUtils.getTools().getDeviceBrand().toUpperCase(Locale.ROOT); //厂商信息
                            if ("HUAWEI".equals(brdm)) {//华为
                                // If the AppGallery launch reports false, the download URL is
                                // opened with a generic VIEW intent; any exception from parsing or
                                // starting it falls back to a toast.
                                boolean bl = MarketUtils.getTools().startHUAWEIMarket(mContext, VersionUtils.getPackageName());//跳转到华为应用市场
                                if (!bl){
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(path);
                                        intent.setData(content_url);
                                        mActivity.startActivity(intent);
                                    }catch (Exception e){
                                        AboutActivity.this.showToast("Please update in AppGallery");
                                    }
                                }
                            }else {//Google play
                                // Three targets are tried in order, and the first two are checked
                                // with resolveActivity before starting: the Play Store app pinned
                                // by package, then the Play web page, then the download URL, whose
                                // launch is wrapped in a try because nothing was checked for it.
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + VersionUtils.getPackageName()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setPackage("com.android.vending");
                                Intent toGPIntent = new Intent(Intent.ACTION_VIEW);
                                toGPIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + VersionUtils.getPackageName()));
                                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                    mContext.startActivity(intent);
                                } else if (toGPIntent.resolveActivity(mContext.getPackageManager()) != null) {
                                    mContext.startActivity(toGPIntent);
                                } else{
                                    try {
                                        Intent ni = new Intent();
                                        ni.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(path);
                                        ni.setData(content_url);
                                        mActivity.startActivity(ni);
                                    }catch (Exception e){
                                        AboutActivity.this.showToast("Please update in Play Store");
                                    }
                                }

                            }
                        }
                    });
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Shows versionName; an empty string follows when the package lookup fails.
        mVersion.setText(getString(R.string.app_name) + " V" + getVersionName(mContext));
        mVersionCode.setText("Build 20260401_186");
    }

    /**
     * Static helper that returns the installed versionName, or an empty string if the package
     * lookup throws.
     */
    public static String getVersionName(Context ctx) {
        String versionName = null;
        try {
            versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
