/*
 * Shows a product share poster built from the good detail and share data passed in the intent.
 * From it the user can copy the poster's link, send it to WeChat or Facebook, open Messenger, or
 * save it to the device. initView fills the poster card and turns on its drawing cache, and each
 * image-sharing handler snapshots that card through loadBitmapFromView, so the cache must be set
 * up before those buttons work. Most actions end by calling finish, which this class overrides to
 * fade out. Pausing the screen or receiving an "event_share" bus event closes it too.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.BitmapUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.QRCodeUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.UploadProgressView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_share_poster)
public class SharePosterActivity extends BusinessBaseActivity {

    @ViewInject(R.id.share_avator)
    private ImageView avator;

    @ViewInject(R.id.share_title)
    private TextView name;

    @ViewInject(R.id.share_price_origin)
    private TextView tvPriceOrigin;

    @ViewInject(R.id.share_discount_money)
    private TextView tvPriceDiscount;

    @ViewInject(R.id.share_desc)
    private TextView mDesc;

    @ViewInject(R.id.share_poster_qrcode)
    private ImageView mQRCode;


    @ViewInject(R.id.share_content)
    private CardView mContent;


    /**
     * Default share type, replaced in onCreate by the "share_type" extra, which gives null when
     * that extra is absent.
     */
    private String type = "share_type_normal";
    private GoodDetail detail;
    private Share share;
    /**
     * Progress dialog created non-cancelable in initView; onPause dismisses it when it is showing.
     */
    private UploadProgressView mProcessDialog;
    /**
     * Facebook callback manager that facebook() registers its share callback with; it is created
     * in onCreate right after initView.
     */
    private CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "extra_good_detail" supplies the product and "share_content" the links and QR URL;
        // initView copies the product image and name into the Share object.
        detail = getIntent().getParcelableExtra("extra_good_detail");
        type = getIntent().getStringExtra("share_type");
        share = getIntent().getParcelableExtra("share_content");
        initView();
        callbackManager = CallbackManager.Factory.create();
    }


    @Override
    public void initView() {
        // A null detail or share, or a price that BigDecimal cannot parse, throws inside this
        // block. The catch skips the rest of the poster setup but not the drawing-cache setup
        // after it.
        try {
            share.setImage(detail.getImage());
            share.setTitle(detail.getName());
            String priceDiscount = detail.getPrice().trim();
            String priceOrigin = detail.getPrice_origin().trim();
            tvPriceDiscount.setText("$" + priceDiscount);
            tvPriceOrigin.setText("$" + priceOrigin);
            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // compareTo ignores scale, so "10.0" and "10" count as equal and the struck-through
            // original price is hidden. INVISIBLE keeps its space, so the layout does not shift.
            // With "8" against "10" it stays visible.
            if (new BigDecimal(priceDiscount).compareTo(new BigDecimal(priceOrigin)) == 0) {
                tvPriceOrigin.setVisibility(View.INVISIBLE);
            } else {
                tvPriceOrigin.setVisibility(View.VISIBLE);
            }
            name.setText(detail.getName());
            GlideUtils.loadImage(avator, R.drawable.place_holder_detail, detail.getImage());
            mProcessDialog = new UploadProgressView(mContext);
            mProcessDialog.setCancelable(false);

            initQRCode(share.getQrurl());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 开启DrawingCache, 允许截屏
        mContent.setDrawingCacheEnabled(true);
        mContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A white background colour fills any transparent areas of the snapshot.
        mContent.setDrawingCacheBackgroundColor(Color.WHITE);
    }

    private void initQRCode(String qrurl) {
        // Builds a square QR code, 95dp per side converted to pixels, for the share's QR URL, with
        // the share_poster_icon drawable passed as its logo.
        Bitmap qRCode = QRCodeUtil.createHaveLogoQRCode(qrurl, DisplayUtil.dip2px(95), DisplayUtil.dip2px(95),
                BitmapFactory.decodeResource(getResources(), R.drawable.share_poster_icon));
        mQRCode.setImageBitmap(qRCode);
    }

    @Event(R.id.share_link)
    private void link(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The newer URL is copied when it is non-empty; otherwise the plain URL is copied.
        if (!TextUtils.isEmpty(share.getNewurl())) {
            cm.setText(share.getNewurl());
        } else {
            cm.setText(share.getUrl());
        }
        // The toast is built on the application's base context, so it is not tied to this
        // activity, which finishes on the next line.
        TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Event(R.id.share_cancel)
    private void cancel(View view) {
        finish();
    }

    @Event(R.id.share_wechat)
    private void wechat(View view) {
        Bitmap bmp = loadBitmapFromView(mContent);
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
        WXMediaMessage msg = new WXMediaMessage();
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        msg.mediaObject = new WXImageObject(thumbBmp);
        thumbBmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The current time in milliseconds serves as the transaction id of this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the image to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Event(R.id.share_wechat_circle)
    private void wechatCircle(View view) {

    }

    @Event(R.id.share_facebook)
    private void facebook(View view) {
        // Same card snapshot as the WeChat path, taken from the drawing cache.
        final Bitmap bmp = loadBitmapFromView(mContent);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(thumbBmp)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareDialog shareDialog = new ShareDialog(this);

        // Results arrive through callbackManager. A cancel shows the share-failure toast, while an
        // error is only logged.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("tag", "");
            }

            @Override
            public void onCancel() {
                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_fail, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("tag", error.toString());
            }
        });
        // AUTOMATIC lets the Facebook SDK choose how the share dialog is presented.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    @Event(R.id.share_messenger)
    private void messenger(View view) {
        try {
            // The product's H5 URL is appended to a Messenger deep link. If no app can open it, or
            // the detail or its H5 data is null, the exception is caught and the not-installed
            // toast is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://share/?app_id=YOUR_MESSENGER_APP_ID&link=" + detail.getH5().getH5url()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            showToast(getString(R.string.share_not_install_Messenger));
            e.printStackTrace();
        }
    }

    @Event(R.id.share_close)
    private void shareClose(View view) {
        finish();
    }

    @Event(R.id.share_local)
    private void local(View view) {

        // Android 13 and later use the image read permission; older versions use external
        // storage write permission.
        requestPermissions(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ? new String[]{
                Manifest.permission.READ_MEDIA_IMAGES
        } : new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                // After the permission is granted, the card snapshot is saved through BitmapUtils,
                // then a toast confirms it and the screen closes; a denial does nothing.
                Bitmap bmp = loadBitmapFromView(mContent);
                BitmapUtils.saveCroppedImage(mActivity, bmp);
                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_success, getString(R.string.share_local_copy), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    private Bitmap loadBitmapFromView(View v) {
        // Returns the view's cached drawing, which initView enabled with high quality and a white
        // background.
        return v.getDrawingCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mProcessDialog && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
        // Any pause, for example switching to another app to share, closes the poster rather than
        // leaving it to be resumed.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path goes through finish, so each of them gets the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        // Only "event_share" closes the screen; other event types are ignored.
        switch (event.getEventType()) {
            case "event_share":
                finish();
                break;
        }
    }
}
