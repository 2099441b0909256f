/*
 * Shows a sheet of share buttons for a Share object passed in the intent and sends that object's
 * link to the chosen target: WeChat, Facebook, Messenger, LINE, Telegram, WhatsApp or the
 * clipboard. Every button on the single ViewPager page goes to one ShareListener, which dispatches
 * by view id to a per-target method. Most targets use the link from newurl when it is non-empty
 * and fall back to url; Facebook has a further fallback to qrurl. The screen closes itself after a
 * copy, when it is paused (which includes handing off to another app), on cancel, or on an
 * "event_share" bus event. Facebook dialog results return through onActivityResult into
 * callbackManager.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GlideUtils;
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

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_haitao_share)
public class HaiTaoShareActivity extends BusinessBaseActivity {

    /**
     * Pager that holds the prebuilt share page or pages; its selection drives the enabled state of
     * mSelect1 and mSelect2.
     */
    @ViewInject(R.id.share_display)
    private ViewPager mDisplay;

    @ViewInject(R.id.share_select_parent)
    private ViewGroup mSelectParent;

    /**
     * Page indicator for page 0: it is disabled while page 0 is current and enabled otherwise,
     * with mSelect2 always in the opposite state.
     */
    @ViewInject(R.id.share_select_1)
    private View mSelect1;

    @ViewInject(R.id.share_select_2)
    private View mSelect2;

    @ViewInject(R.id.share_avator)
    private ImageView avator;

    @ViewInject(R.id.share_title)
    private TextView name;

    @ViewInject(R.id.share_discount_money)
    private TextView tvPriceDiscount;

    /**
     * Created in initView and shown only while WeChat loads a remote thumbnail; both the Glide
     * callbacks and onPause dismiss it.
     */
    private UploadProgressView mProcessDialog;

    /**
     * Read once from the intent and used by every share method; each method reads newurl, url,
     * title, desc, image or qrurl from it at click time.
     */
    private Share share;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        share = getIntent().getParcelableExtra("share_content");
        // The callback manager has to exist before the dialog registers with it, and
        // onActivityResult later forwards results to it so the dialog's callback is reached.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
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
        // Runs after share is assigned, because setup reads share.getImage().
        initView();
    }

    @Override
    public void initView() {
        // Any exception during setup is caught here and stops the remaining steps, so a failure in
        // initShare also skips the avatar load and leaves mProcessDialog unset.
        try {
            initShare();
            // Shows common_loading as the placeholder while the avatar from share.getImage() loads
            // into the header.
            GlideUtils.loadImage(avator, R.drawable.common_loading, share.getImage());
            mProcessDialog = new UploadProgressView(mContext);
            // Non-cancelable, so the back key cannot dismiss it while a WeChat thumbnail is still
            // downloading.
            mProcessDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShare() {


        // Only one page is built, so the pager has a count of one and its page position always
        // equals its index in this list.
        ArrayList<View> list = new ArrayList<>();
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_haitao_share_view_1, null);
        list.add(view1);

        ViewaPagerAdapter adapter = new ViewaPagerAdapter(list);
        mDisplay.setAdapter(adapter);
        // All eight buttons on the page share one listener, and ShareListener chooses the action
        // by reading the clicked view's id.
        view1.findViewById(R.id.share_facebook).setOnClickListener(shareListener);
        view1.findViewById(R.id.share_wechat).setOnClickListener(shareListener);
        view1.findViewById(R.id.share_circle).setOnClickListener(shareListener);
        view1.findViewById(R.id.share_link).setOnClickListener(shareListener);
        view1.findViewById(R.id.share_messenger).setOnClickListener(shareListener);
        view1.findViewById(R.id.share_whatsapp).setOnClickListener(shareListener);
        view1.findViewById(R.id.share_telegram).setOnClickListener(shareListener);
        view1.findViewById(R.id.share_line).setOnClickListener(shareListener);
        // Page 0 is shown first, so its indicator starts disabled to match the state
        // onPageSelected sets for position 0.
        mSelect1.setEnabled(false);
        mDisplay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 disables mSelect1 and enables mSelect2; any other position swaps
                // them. With one page, only the first branch is reached.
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
     * Pages here are fixed, prebuilt views. instantiateItem attaches the same view instance each
     * time and returns it as the page key. destroyItem detaches it, and isViewFromObject compares
     * by identity because the key is the view itself.
     */
    public class ViewaPagerAdapter extends PagerAdapter {
        private ArrayList<View> list;

        public ViewaPagerAdapter(ArrayList<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * share_wechat calls wechat(0) for a chat message and share_circle calls wechat(1) for the
     * timeline; the other ids each map to their same-named method.
     */
    public class ShareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.share_circle:
                    wechat(1);
                    break;
                case R.id.share_facebook:
                    facebook(v);
                    break;
                case R.id.share_line:
                    line(v);
                    break;
                case R.id.share_link:
                    link(v);
                    break;
                case R.id.share_messenger:
                    messenger(v);
                    break;
                case R.id.share_poster:
                    poster(v);
                    break;
                case R.id.share_telegram:
                    telegram(v);
                    break;
                case R.id.share_wechat:
                    wechat(0);
                    break;
                case R.id.share_whatsapp:
                    whatsapp(v);
                    break;
            }
        }
    }

    /**
     * Copies newurl when it is non-empty and otherwise url, even if url is empty, then shows a
     * toast and closes the screen.
     */
    private void link(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(share.getNewurl())) {
            clipboardManager.setText(share.getNewurl());
        } else {
            clipboardManager.setText(share.getUrl());
        }
        // The toast is built on the application's base context rather than this activity, which
        // finish() ends on the next line.
        TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Event(value = R.id.share_poster)
    private void poster(View v) {
    }

    @Event(value = R.id.share_cancel)
    private void cancel(View v) {
        finish();
    }

    /**
     * type 0 sends to a WeChat chat session and any other value sends to the timeline. With no
     * image URL, a bundled drawable is used as the thumbnail at once; otherwise the remote image
     * is downloaded first.
     */
    private void wechat(int type) {
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
        } else {
            if (TextUtils.isEmpty(share.getImage())) {
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, WEIXIN_HAI_TAO_ID);
                WXWebpageObject webpage = new WXWebpageObject();
                // Link choice as elsewhere: newurl when non-empty, else url; for example, newurl
                // "" and url "u" gives "u".
                webpage.webpageUrl = TextUtils.isEmpty(share.getNewurl()) ? share.getUrl() : share.getNewurl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = share.getTitle();
                msg.description = share.getDesc();
                // The drawable is converted to a bitmap and scaled to exactly 200 by 200 with
                // filtering, ignoring aspect ratio; a 400 by 300 source comes out stretched to 200
                // by 200.
                Bitmap thumb = Bitmap.createScaledBitmap(AppUtil.drawableToBitamp(getResources().getDrawable(R.drawable.smile_shop_share)), 200, 200, true);
                msg.setThumbImage(thumb);
                thumb.recycle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction string, so
                // two taps in different milliseconds get different values.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (type == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                api.sendReq(req);
            }else {
                // The dialog is non-cancelable and stays up until Glide delivers the bitmap or the load fails.
                // onPause also dismisses it.
                mProcessDialog.show();
                // Loads the image as a Bitmap through Glide; the message is built only after the
                // bitmap arrives, so the request cannot go out until the download finishes.
                Glide.with(mActivity).asBitmap().load(share.getImage()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mProcessDialog.dismiss();
                        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, WEIXIN_HAI_TAO_ID);
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = TextUtils.isEmpty(share.getNewurl()) ? share.getUrl() : share.getNewurl();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = share.getTitle();
                        msg.description = share.getDesc();

                        // Only the scaled copy is recycled after use; resource, which Glide
                        // supplied, is left untouched.
                        Bitmap thumb = Bitmap.createScaledBitmap(resource, 200, 200, true);
                        msg.setThumbImage(thumb);
                        thumb.recycle();
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        if (type == 0) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        api.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On a failed download no request is sent; the dialog closes and a failure
                        // toast is shown.
                        mProcessDialog.dismiss();
                        showToast(getString(R.string.share_fail));
                    }
                });
            }
        }
    }

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Passed to createWXAPI on both WeChat paths as the app id for the request.
     */
    private static final String WEIXIN_HAI_TAO_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Initialised with the instance, before onCreate, so initShare can attach it to the buttons.
     */
    private ShareListener shareListener = new ShareListener();

    /**
     * Toasts on cancel and success and only logs on error; the success toast reuses the
     * link-copied text and icon.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_fail, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
            Log.d("Facebook", "Canceled");
        }

        @Override
        public void onError(com.facebook.FacebookException error) {
            Log.d("Facebook", String.format("Error: %s", error.toString()));
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
            Log.d("HelloFacebook", "Success!");
        }
    };

    /**
     * Required for the Facebook share dialog: its outcome comes back as an activity result and
     * must pass through callbackManager to reach the registered callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Picks the link in three steps: newurl if non-empty, else url if non-empty, else qrurl. For
     * example, an empty newurl with a set url shares url, and qrurl is never read.
     */
    private void facebook(View v) {
        if (!StringUtil.isEmpty(share.getNewurl())) {
            ShareLinkContent content = (new ShareLinkContent.Builder())
                    .setContentUrl(Uri.parse(share.getNewurl())).build();
            shareDialog.show(content);
        }else {
            if (!TextUtils.isEmpty(share.getUrl())) {
                ShareLinkContent content = (new ShareLinkContent.Builder())
                        .setContentUrl(Uri.parse(share.getUrl())).build();
                shareDialog.show(content);
            } else {
                ShareLinkContent content = (new ShareLinkContent.Builder())
                        .setContentUrl(Uri.parse(share.getQrurl())).build();
                shareDialog.show(content);
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND wrapped in a chooser titled "Share To". A null targetPkg
     * lets any app handle it; a non-null one limits it to that package. A failed start is only
     * printed.
     */
    public static void shareText(Activity act, String text, String targetPkg) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (targetPkg != null) {
            intent.setPackage(targetPkg);
        }
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent it = Intent.createChooser(intent, "Share To");
        try {
            act.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null or empty name, and otherwise true only if the package manager finds
     * the package; NameNotFoundException leaves info null and so yields false.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info == null ? false : true;
    }

    @Event(value = R.id.share_line)
    private void line(View v) {

        try {
            Uri uri = Uri.parse("line://msg/text/" + (TextUtils.isEmpty(share.getNewurl()) ? share.getUrl() : share.getNewurl()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            showToast(getString(R.string.share_not_install_line));
            e.printStackTrace();
        }
    }

    @Event(value = R.id.share_telegram)
    private void telegram(View v) {
        // Checks the package before sending, so a missing Telegram gets a toast instead of an
        // empty chooser.
        if (AppUtil.isInstall(mContext, "org.telegram.messenger")) {
            share("org.telegram.messenger");
        } else {
            showToast(getString(R.string.share_not_install_telegram));
        }
    }

    @Event(value = R.id.share_whatsapp)
    private void whatsapp(View v) {
        if (AppUtil.isInstall(mContext, "com.whatsapp")) {
            share("com.whatsapp");
        } else {
            showToast(getString(R.string.share_not_install_whatsapp));
        }
    }

    /**
     * Sends the chosen link as plain text through a chooser limited to appName. Any exception is
     * swallowed, so a failure here gives the user no feedback.
     */
    public void share(String appName) {
        try {
            String text = TextUtils.isEmpty(share.getNewurl()) ? share.getUrl() : share.getNewurl();
            Intent s = new Intent(Intent.ACTION_SEND);
            s.setType("text/plain");
            s.setPackage(appName);
            s.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(s, ""));
        } catch (Exception e) {
        }
    }

    private void messenger(View v) {
        try {
            String uri = TextUtils.isEmpty(share.getNewurl()) ? share.getUrl() : share.getNewurl();

            // Places the chosen link after the link= parameter of a Messenger share URI; if no app
            // handles the scheme, the catch shows the not-installed toast.
            Uri messengerUri = Uri.parse("fb-messenger://share/?app_id=YOUR_FACEBOOK_APP_ID&link=" + uri);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, messengerUri);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sendIntent);
        } catch (Exception e) {
            showToast(getString(R.string.share_not_install_Messenger));
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed before finishing so it is not left attached to a closing
        // activity.
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
        // Finishing on every pause means the screen closes as soon as any share target, chooser or
        // dialog takes the foreground.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every way of closing, whether a copy, cancel, pause or bus event, goes through here and
        // gets the fade animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_share":
                finish();
                break;
        }
    }
}
