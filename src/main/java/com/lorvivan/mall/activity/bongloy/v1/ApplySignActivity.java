/*
 * Captures a handwritten signature, uploads it as an image, stores the returned picture id on the
 * user's info record and saves that record before opening the card-order screen. requestData loads
 * the UserInfoBean for the bongloyId extra. confirm crops the drawing, turns it into a file path
 * and uploads it while a progress dialog blocks the screen; on success modifyBongloy sends the
 * updated record. The upload success path uses userInfoBean, so it relies on requestData's reply
 * having arrived first.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.HandwritingBoardView;
import com.lorvivan.mall.view.UploadProgressView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_apply_sign)
public class ApplySignActivity extends BusinessBaseActivity {

    @ViewInject(R.id.ll_sign_panel)
    HandwritingBoardView signPanel;

    /**
     * Created in onCreate and made non-cancelable so the user cannot dismiss it mid-upload; every
     * upload callback dismisses it.
     */
    private UploadProgressView mProcessDialog;

    private UserInfoBean userInfoBean;
    private String bongloyId;
    private String bongloyOrderId;
    private String signPictureId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
        mProcessDialog = new UploadProgressView(mContext);
        mProcessDialog.setCancelable(false);
        requestData();
    }

    @Override
    public void initView() {
        bongloyId = getIntent().getStringExtra("bongloyId");
    }

    @Override
    public void requestData() {
        RequestUtils.bongloyQueryInfoById(bongloyId, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean obj, String msg) {
                // Kept so confirm can add the picture id and modifyBongloy can send the whole
                // record back.
                userInfoBean = obj;
            }
        });
    }

    @Event(R.id.empty)
    private void cleanSign(View view) {
        // Clears the board through its redo method.
        signPanel.redo();
    }

    @Event({R.id.confirm})
    private void confirm(View view) {
        // A null bitmap from the board is treated as no signature drawn, so a toast is shown and
        // nothing is uploaded.
        if (signPanel.getBitmap() == null) {
            showToast("\u8bf7\u7b7e\u540d");
            return;
        }
        // Enabling and building the drawing cache makes getDrawingCache return a snapshot of the
        // panel as it is now drawn.
        signPanel.setDrawingCacheEnabled(true);
        signPanel.buildDrawingCache();
        // A 2 dp margin converted to pixels; on a density of 3 this is 6 px.
        int strokeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Trims strokeInPx from every edge, e.g. a 900 by 600 panel with a 6 px margin yields an
        // 888 by 588 region starting at (6, 6).
        Bitmap canvasBitmap = Bitmap.createBitmap(signPanel.getDrawingCache(),
                strokeInPx,
                strokeInPx,
                signPanel.getWidth() - 2 * strokeInPx,
                signPanel.getHeight() - 2 * strokeInPx);
        // The cache is released once the cropped bitmap has been created from it.
        signPanel.destroyDrawingCache();
        // An empty path from the board is treated as nothing to upload and shows the upload_empty
        // message.
        String drawingPath = signPanel.getFilePath(mContext, canvasBitmap);
        if (!TextUtils.isEmpty(drawingPath)) {
            mProcessDialog.show();
            RequestUtils.uploadImage(mContext, drawingPath, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mProcessDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(result);
                        ((JSONObject) object.getJSONArray("list").get(0)).optString("image");
                        // Takes the id of the first entry in the response's "list" array; a parse
                        // error, missing array or empty array lands in the catch and shows
                        // upload_fail.
                        signPictureId = ((JSONObject) object.getJSONArray("list").get(0)).optString("id");
                        // The picture id must be set on the record before modifyBongloy sends it.
                        userInfoBean.setSignPictureId(signPictureId);
                        modifyBongloy();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mProcessDialog.dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    mProcessDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    mProcessDialog.dismiss();
                }
            });
        } else {
            showToast(R.string.upload_empty);
        }
    }

    private void modifyBongloy() {
        // The phone field is cleared to an empty string before the record is sent.
        userInfoBean.setPhone("");
        RequestUtils.bongloyAddInfo(userInfoBean, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean obj, String msg) {
                // The next screen is opened with the order id from the locally held record and a
                // false flag.
                NavigationHelper.getInstance().startBongloyApplyOpenCard(userInfoBean.getCoreBongloyOrderId(), false);
            }
        });
    }

    //region EventbusMethods
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType userEvent) {
        // Only the two close events finish the screen; other event types are ignored.
        String action = userEvent.getEventType();
        switch (action) {
            case "event_bongloy_close":
            case "event_error_bongloy_close":
                finish();
                break;
        }
    }
    //endregion
}
