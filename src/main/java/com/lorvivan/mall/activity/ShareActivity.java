/*
 * Presents share targets for either a product or a generic link, and sends the share link to
 * WeChat, Facebook, Messenger, LINE, WhatsApp, Telegram or the clipboard. onCreate reads the
 * product, share type and Share payload from the intent. initView then builds the pager pages
 * through initShare and fills in either the product card or a GoodDetail derived from the Share.
 * Each button in the pager pages goes through ShareListener to one per-target method, and most
 * targets use newurl when it is non-empty, otherwise url. The activity finishes itself on pause,
 * after copying a link, on cancel, or when an event_share bus event arrives.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.H5Details;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.UploadProgressView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 分享
 */
@ContentView(R.layout.activity_share)
public class ShareActivity extends BusinessBaseActivity {

    /**
     * One listener instance serves every share button and dispatches on the view id, so a new
     * button needs its own case in onClick.
     */
    private ShareListener shareListener = new ShareListener();

    // 海报、头像、商品名称、原价、现价
    @ViewInject(R.id.share_avator)
    private ImageView avator;
    @ViewInject(R.id.share_title)
    private TextView name;
    @ViewInject(R.id.share_discount_money)
    private TextView tvPriceDiscount;
    @ViewInject(R.id.share_price_origin)
    private TextView tvPriceOrigin; // 原价

    // 切换的显示框
    @ViewInject(R.id.share_select_parent)
    private ViewGroup mSelectParent;
    @ViewInject(R.id.share_display)
    private ViewPager mDisplay;
    @ViewInject(R.id.share_select_1)
    private View mSelect1;
    @ViewInject(R.id.share_select_2)
    private View mSelect2;

    /**
     * Product shown on the card; for non-product types initView replaces it with a GoodDetail
     * built from the Share, and the poster screen receives that object.
     */
    private GoodDetail detail;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the extra is absent, so a
     * missing share_type is handled by the non-product branches rather than by this default.
     */
    private String type = "share_type_normal";
    /**
     * Share payload whose newurl, url, qrurl, title, desc and image feed the targets; in the
     * product branch its image and title are overwritten with the product's.
     */
    private Share share;
    // 进度展示
    private UploadProgressView mProcessDialog;

    /**
     * Receives the Facebook dialog's activity results through onActivityResult; it must exist
     * before shareDialog registers with it.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Feedback handler for Facebook shares: a toast on cancel and on success, a log line on error.
     * The dialog in onCreate is registered with a different callback whose bodies are empty.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_fail, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
            Log.d("Facebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("Facebook", String.format("Error: %s", error.toString()));
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
            Log.d("HelloFacebook", "Success!");
        }
    };


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All three extras are read before initView, which depends on detail in the product branch
        // and on share in every branch.
        detail = getIntent().getParcelableExtra("extra_good_detail");
        type = getIntent().getStringExtra("share_type");
        share = getIntent().getParcelableExtra("share_content");
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // The registered callback has empty bodies, so Facebook results reach the callback manager
        // but give the user no toast.
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }

                });
        initView();
    }

    @Override
    public void initView() {
        // Any exception in either branch, such as an unparsable price, is caught and logged here
        // and skips the remaining steps, including creating mProcessDialog.
        try {
            initShare();
            if ("share_type_normal".equals(type)) {
                mSelectParent.setVisibility(View.VISIBLE);
                // Copying the product image and name into share makes WeChat use them as the
                // thumbnail and title.
                share.setImage(detail.getImage());
                share.setTitle(detail.getName());
                String Price = detail.getPrice().trim();  // 商品抵用后价格
                String  Price_origin = detail.getPrice_origin().trim(); // 商品原价

                tvPriceDiscount.setText("$" +  Price);
                tvPriceOrigin.setText("$" + Price_origin);
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                // Prices are compared as BigDecimal values, so scale is ignored: "12.50" and
                // "12.5" compare equal and the struck-through original price is hidden. A price
                // that is not a plain number throws here.
                BigDecimal minPrice = new BigDecimal(Price);
                BigDecimal maxPrice = new BigDecimal(Price_origin);
                if (minPrice.compareTo(maxPrice) == 0)  // 最低价 和 最高价一样 prcie_origin 则不显示
                    tvPriceOrigin.setVisibility(View.INVISIBLE);
                else
                    tvPriceOrigin.setVisibility(View.VISIBLE);
                name.setText(detail.getName());
                GlideUtils.loadImage(avator, R.drawable.common_loading, detail.getImage());
            } else {
                mSelectParent.setVisibility(View.GONE);
                // Reads the same share_content extra as the field, into a local that shadows it.
                Share share = getIntent().getParcelableExtra("share_content");

                detail = new GoodDetail();
                detail.setHint(share.getDesc());
                detail.setItemname(share.getTitle());
                detail.setImage(share.getImage());
                // 语言参数：中文 chs，法语区域 kh，其余 eng
                String language;
                // Locale.equals needs an exact match: zh_CN equals CHINA, but en_US does not equal
                // ENGLISH and fr_FR does not equal FRENCH, so regional English reaches the
                // fallback as eng, and so does regional French.
                if (LanguageUtil.getLocal().equals(Locale.CHINA)) {
                    language = "chs";

                } else if (LanguageUtil.getLocal().equals(Locale.ENGLISH)) {
                    language = "eng";

                } else if (LanguageUtil.getLocal().equals(Locale.FRENCH)) {
                    language = "kh";

                } else {
                    language = "eng";
                }
               // Appends the stored userid (an empty string when absent) and the language code as
               // query parameters, and appendQueryParameter encodes the values; for example, a url
               // ending in /p gains ?olduserid=42&language=eng.
               Uri.Builder builder  = Uri.parse(share.getUrl()).buildUpon();
                builder.appendQueryParameter("olduserid", PreferencesHelper.find("userid",""));
                builder.appendQueryParameter("language",language);

                Log.e("result",builder.toString());
                // The tagged URL is stored on detail's H5 object only; share.getUrl() is not
                // changed, so link and chat targets still send the untagged URL.
                H5Details details = new H5Details();
                details.setH5url(builder.toString());
                detail.setH5(details);
            }
            // Created last, so it exists only after either branch completes; wechat shows it while
            // the thumbnail loads.
            mProcessDialog = new UploadProgressView(mContext);
            mProcessDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShare() {
        // Product shares get two pages: the first holds the poster button and most app buttons,
        // the second only LINE. Other types get a single page without the poster button.
        if ("share_type_normal".equals(type)) {
            ArrayList<View> views = new ArrayList<>();
            // Inflated with a null parent so the adapter can attach each page to the pager later.
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_share_view_1, null);
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_share_view_2, null);

            views.add(view1);
            views.add(view2);
            ViewaPagerAdapter adapter = new ViewaPagerAdapter(views);
            mDisplay.setAdapter(adapter);

            view1.findViewById(R.id.share_poster).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_facebook).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_wechat).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_circle).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_link).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_messenger).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_whatsapp).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_telegram).setOnClickListener(shareListener);
            view2.findViewById(R.id.share_line).setOnClickListener(shareListener);
        } else {

            ArrayList<View> views = new ArrayList<>();
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_share_view_3, null);
            views.add(view1);
            ViewaPagerAdapter adapter = new ViewaPagerAdapter(views);
            mDisplay.setAdapter(adapter);

            view1.findViewById(R.id.share_facebook).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_wechat).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_circle).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_link).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_messenger).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_whatsapp).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_telegram).setOnClickListener(shareListener);
            view1.findViewById(R.id.share_line).setOnClickListener(shareListener);

        }
        // A disabled indicator marks the current page. Page 0 is shown first, and onPageSelected
        // keeps exactly one of the two indicators disabled. In the single-page layout the
        // indicators are hidden along with their parent.
        mSelect1.setEnabled(false);
        mDisplay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mSelect1.setEnabled(false);
                    mSelect2.setEnabled(true);
                } else {
                    mSelect1.setEnabled(true);
                    mSelect2.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 复制链接
     */
    private void link(View v) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies newurl when it is non-empty, otherwise url, then confirms with a toast and closes
        // the screen.
        if (!TextUtils.isEmpty(share.getNewurl()))
            cm.setText(share.getNewurl());
        else
            cm.setText(share.getUrl());
        TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
        finish();

    }

    /**
     * 生成海报
     */
    @Event({R.id.share_poster})
    private void poster(View v) {
        // 启动海报生成界面
        NavigationHelper.getInstance().startSharePoster(detail, share);

    }

    @Event({R.id.common_cancel})
    private void cancel(View v) {
        finish();
    }

    /**
     * Routes each button click by view id to its target method; ids without a case are ignored.
     */
    public class ShareListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 微信
                case R.id.share_wechat:
                    wechat(SendMessageToWX.Req.WXSceneSession);
                    break;

                // 朋友圈
                case R.id.share_circle:
                    wechat(SendMessageToWX.Req.WXSceneTimeline);
                    break;

                // 分享链接
                case R.id.share_link:
                    link(v);
                    break;

                case R.id.share_facebook:
                    facebook(v);
                    break;

                case R.id.share_poster:
                    ShareActivity.this.poster(v);
                    break;

                case R.id.share_line:
                    ShareActivity.this.line(v);
                    break;

                case R.id.share_messenger:
                    ShareActivity.this.messenger(v);
                    break;

                case R.id.share_whatsapp:
                    ShareActivity.this.whatsapp(v);
                    break;
                case R.id.share_telegram:
                    ShareActivity.this.telegram(v);
                    break;


            }
        }
    }

    /**
     * 微信分享
     */
    private void wechat(final int scene) {
        // Checks for WeChat first, so no progress dialog appears when the app is missing.
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        // The message needs a thumbnail, so the request is sent only from the Glide callback after
        // share.getImage() has loaded.
        mProcessDialog.show();
        // The dialog is dismissed when the image is ready or fails to load.
        Glide.with(mActivity).asBitmap().load(share.getImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                mProcessDialog.dismiss();

                IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
                WXWebpageObject wxWebpageObject = new WXWebpageObject();
                // Same preference as the other chat targets: newurl when non-empty, url otherwise.
                if (TextUtils.isEmpty(share.getNewurl())) {
                    wxWebpageObject.webpageUrl = share.getUrl();
                } else {
                    wxWebpageObject.webpageUrl = share.getNewurl();
                }
                WXMediaMessage message = new WXMediaMessage(wxWebpageObject);
                message.title = share.getTitle();
                message.description = share.getDesc();

                // 定义thumb
                Bitmap target = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                // setThumbImage takes the 200 by 200 copy scaled above, which ignores the source
                // aspect ratio; that copy is recycled right after.
                message.setThumbImage(target);
                target.recycle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id of the request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = message;
                // Only 0 selects a chat session; any other scene value sends to the timeline.
                // ShareListener passes either WXSceneSession or WXSceneTimeline.
                if (scene == 0)
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                else
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(req);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On load failure nothing is sent; the dialog closes and a failure toast appears.
                mProcessDialog.dismiss();
                showToast(getString(R.string.share_fail));
            }
        });
    }

    /**
     * 展示的Adapter
     */
    public class ViewaPagerAdapter extends PagerAdapter {

        /**
         * Pages are inflated once, before the adapter is built, and then reused; the adapter never
         * creates views itself.
         */
        private ArrayList<View> list;

        public ViewaPagerAdapter(ArrayList<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the pre-built page to the pager and returns that same view as the page key,
            // which isViewFromObject compares by identity.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal detaches the view but keeps it in list, so returning to the page re-adds the
            // same instance.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook SDK deliver the ShareDialog result to the callback
        // registered in onCreate; the null check covers results that arrive before onCreate has
        // created the manager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void facebook(View v) {
        // Unlike the other targets, the fallback when newurl is empty is qrurl, not url.
        if(!StringUtil.isEmpty(share.getNewurl())){
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(share.getNewurl()))
                    .build();
            shareDialog.show(content);
        }else{
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(share.getQrurl()))
                    .build();
            shareDialog.show(content);
        }
    }

    /**
     * Builds a plain-text ACTION_SEND wrapped in a chooser titled Share To, and a non-null
     * packageName limits the choices to that app. Failures to start the chooser are logged and
     * ignored.
     */
    public static void shareText(Activity context, String fmsg, String packageName) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (packageName != null)
            it.setPackage(packageName);
        it.setType("text/plain");
        it.putExtra(Intent.EXTRA_TEXT, fmsg);
        it = Intent.createChooser(it, "Share To");
        try {
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        // A null or empty name reports the app as not installed without querying PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and the catch
            // turns that into a false result.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    @Event({R.id.share_line})
    private void line(View v) {
        try {
            Uri uri;
            if (TextUtils.isEmpty(share.getNewurl())) {
                uri = Uri.parse("line://msg/text/" + share.getUrl());
            } else {
                uri = Uri.parse("line://msg/text/" + share.getNewurl());
            }
            Intent intents = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intents);
        } catch (Exception e) {
            showToast(getString(R.string.share_not_install_line));
            e.printStackTrace();

        }
    }

    @Event({R.id.share_telegram})
    private void telegram(View v) {
        // Checks for the Telegram package name before building the send intent.
        if (AppUtil.isInstall(mContext, "org.telegram.messenger")) {
            share("org.telegram.messenger");
        } else {
            showToast(getString(R.string.share_not_install_telegram));
        }
    }

    @Event({R.id.share_whatsapp})
    private void whatsapp(View v) {

        if (AppUtil.isInstall(mContext, "com.whatsapp")) {
            share("com.whatsapp");
        } else {
            showToast(getString(R.string.share_not_install_whatsapp));
        }
    }

    /**
     * Sends the link as plain text to one package through a chooser with an empty title, and
     * setPackage narrows the chooser to that app. Any exception is caught without feedback to the
     * user.
     */
    public void share(String package_name) {
        try {
            String linkUrl;
            if (TextUtils.isEmpty(share.getNewurl())) {
                linkUrl = share.getUrl();
            } else {
                linkUrl = share.getNewurl();
            }
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setPackage(package_name);
            sendIntent.putExtra(Intent.EXTRA_TEXT, linkUrl);
            startActivity(Intent.createChooser(sendIntent, ""));
        } catch (Exception e) {

        }
    }

    private void messenger(View v) {
        try {
            String url = null;
            if (TextUtils.isEmpty(share.getNewurl())) {
                url = share.getUrl();
            } else {
                url = share.getNewurl();
            }
            // Opens Messenger's share URI with the link appended after link=; if no app handles
            // it, the catch shows the Messenger-not-installed toast.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb-messenger://share/?app_id=YOUR_APP_ID&link=" + url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            showToast(getString(R.string.share_not_install_Messenger));
            e.printStackTrace();

        }
    }

    /**
     * Leaving the screen for any reason, including switching to a target app, dismisses the
     * progress dialog and finishes the activity, so every share that opens another app also ends
     * this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Runs on the main thread; an event of type event_share closes the screen, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_share":
                finish();
                break;
        }
    }
}
