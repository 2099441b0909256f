/*
 * Collects identity photos for an application and submits them. On open it loads the applicant
 * record by the bongloyId intent extra and shows any passport, visa and portrait photos already on
 * file. Tapping a slot stores which slot in imgType and opens a camera-or-gallery sheet; the
 * picked file goes to uploadImg, and the returned image url and picture id fill that slot. Confirm
 * requires the passport, visa and portrait ids, copies all four ids into the loaded record and
 * posts it, then moves on to the sign step. A close event from the event bus finishes the screen.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.DataTextBean;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.UploadProgressView;
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_apply_upload)
public class ApplyUploadActivity extends BusinessBaseActivity {

    @ViewInject(R.id.img_passport)
    private ImageView imgPassport;
    @ViewInject(R.id.img_visa)
    private ImageView imgVisa;
    @ViewInject(R.id.img_hand_passport)
    private ImageView imgHandPassport;
    @ViewInject(R.id.img_portrait)
    private ImageView imgPortrait;

    @ViewInject(R.id.img_passport_shadow)
    private ImageView imgPassportShadow;
    @ViewInject(R.id.img_visa_shadow)
    private ImageView imgVisaShadow;
    @ViewInject(R.id.img_hand_passport_shadow)
    private ImageView imgHandPassportShadow;
    @ViewInject(R.id.img_portrait_shadow)
    private ImageView imgPortraitShadow;

    @ViewInject(R.id.ll_passport)
    private LinearLayout llPassport;
    @ViewInject(R.id.ll_visa)
    private LinearLayout llVisa;
    @ViewInject(R.id.ll_hand_passport)
    private LinearLayout llHandPassport;
    @ViewInject(R.id.ll_portrait)
    private LinearLayout llPortrait;

    @ViewInject(R.id.bongloy_logo)
    private ImageView bongloyLogo;

    @ViewInject(R.id.ll_bongloy_logo)
    private LinearLayout llBongloyLogo;

    /**
     * Modal progress view shown for the length of each upload; onCreate makes it non-cancelable so
     * it stays up until a callback dismisses it.
     */
    private UploadProgressView mProcessDialog;

    private UserInfoBean userInfoBean;
    private String bongloyId;
    /**
     * Result of the last gallery pick; it is replaced by each new result, and only its first entry
     * is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();

    /**
     * Sample-picture urls, cached per kind after the first successful fetch so later taps on the
     * same example link skip the request.
     */
    private String passportUrl;
    private String papUrl;
    private String visaUrl;
    private String personUrl;

    private ActionSheetDialog dialogAvatar;
    /**
     * Set by the four slot handlers just before the sheet opens, and read by uploadImg's callback
     * to choose which slot the result fills. It is never reset, so it keeps the last tapped slot.
     */
    private int imgType = 0;//0-护照 1-签证 2-手持护照 3-证件照

    /**
     * Server ids of the uploaded pictures. Confirm requires the passport, visa and person ids but
     * not papPictureId, and requestData fills all of them except papPictureId from the stored
     * record.
     */
    private String passportPictureId;
    private String visaPictureId;
    private String papPictureId;
    private String personPictureId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");

        // initView must run before requestData because it reads bongloyId from the intent, and the
        // query uses that id. initUploadDialog must also run before any slot tap can show the
        // sheet.
        initView();
        initUploadDialog();
        mProcessDialog = new UploadProgressView(mContext);
        mProcessDialog.setCancelable(false);
        requestData();
    }

    @Override
    public void initView() {
        // The logo row is hidden when no logo url is configured.
        if(TextUtils.isEmpty(Constant.BONGLOY_LOGO)) {
            llBongloyLogo.setVisibility(View.GONE);
        }else{
            llBongloyLogo.setVisibility(View.VISIBLE);
            GlideUtils.loadImages(bongloyLogo, Constant.BONGLOY_LOGO);
        }

        bongloyId = getIntent().getStringExtra("bongloyId");
    }

    @Override
    public void requestData() {
        // Only the success path fills userInfoBean. A tap on confirm while it is still null does
        // nothing.
        RequestUtils.bongloyQueryInfoById(bongloyId, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean t, String reason) {
                userInfoBean = t;
                // Copying the stored ids lets confirm pass for photos already on file without
                // uploading them again.
                passportPictureId = userInfoBean.getPassportPictureId();
                visaPictureId = userInfoBean.getVisaPictureId();
                personPictureId = userInfoBean.getPersonPictureId();
                setViewData();
            }
        });
    }

    /**
     * Only slots whose id is non-empty get the stored image, and for those the upload prompt and
     * shadow are hidden; an empty id leaves the prompt showing. The hand-held passport slot is not
     * prefilled here.
     */
    private void setViewData(){
        if(!TextUtils.isEmpty(passportPictureId)) {
            GlideUtils.loadImage(imgPassport,userInfoBean.getPassportPictureUrl(),R.drawable.place_holder_product);
            llPassport.setVisibility(View.GONE);
            imgPassportShadow.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(visaPictureId)) {
            GlideUtils.loadImage(imgVisa, userInfoBean.getVisaPictureUrl(),R.drawable.place_holder_product);
            llVisa.setVisibility(View.GONE);
            imgVisaShadow.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(personPictureId)) {
            GlideUtils.loadImage(imgPortrait, userInfoBean.getPersonPictureUrl(),R.drawable.place_holder_product);
            llPortrait.setVisibility(View.GONE);
            imgPortraitShadow.setVisibility(View.GONE);
        }
    }

    @Event(R.id.txt_passport_example)
    private void passportExample(View view){
        // The sample is fetched only while the cached url is empty. Only success assigns it, so
        // after a failed request the next tap tries again.
        if(TextUtils.isEmpty(passportUrl)){
            RequestUtils.bongloyQuerySamplePictures("PASSPORT", new HttpCallBack<DataTextBean>() {
                @Override
                public void success(DataTextBean t, String reason) {
                    passportUrl = t.getUrl();
                    showExample(passportUrl);
                }
            });
        }else {
            showExample(passportUrl);
        }
    }

    @Event(R.id.txt_visa_example)
    private void visaExample(View view){
        if(TextUtils.isEmpty(visaUrl)){
            RequestUtils.bongloyQuerySamplePictures("VISA", new HttpCallBack<DataTextBean>() {
                @Override
                public void success(DataTextBean t, String reason) {
                    visaUrl = t.getUrl();
                    showExample(visaUrl);
                }
            });
        }else {
            showExample(visaUrl);
        }
    }

    @Event(R.id.txt_hand_passport_example)
    private void handPassportExample(View view){
        if(TextUtils.isEmpty(papUrl)){
            RequestUtils.bongloyQuerySamplePictures("PAP", new HttpCallBack<DataTextBean>() {
                @Override
                public void success(DataTextBean t, String reason) {
                    papUrl = t.getUrl();
                    showExample(papUrl);
                }
            });
        }else {
            showExample(papUrl);
        }
    }

    @Event(R.id.txt_portrait_example)
    private void portraitExample(View view){
        if(TextUtils.isEmpty(personUrl)){
            RequestUtils.bongloyQuerySamplePictures("PERSON", new HttpCallBack<DataTextBean>() {
                @Override
                public void success(DataTextBean t, String reason) {
                    personUrl = t.getUrl();
                    showExample(personUrl);
                }
            });
        }else {
            showExample(personUrl);
        }
    }

    /**
     * Each slot handler sets imgType before it shows the shared sheet, so the value set here
     * decides where the next upload lands.
     */
    @Event(R.id.ll_passport)
    private void imgPassport(View view){
        imgType = 0;
        dialogAvatar.show();
    }

    @Event(R.id.ll_visa)
    private void imgVisa(View view){
        imgType = 1;
        dialogAvatar.show();
    }

    @Event(R.id.ll_hand_passport)
    private void imgHandPassport(View view){
        imgType = 2;
        dialogAvatar.show();
    }

    @Event(R.id.ll_portrait)
    private void imgPortrait(View view){
        imgType = 3;
        dialogAvatar.show();
    }

    @Event(R.id.bt_confirm)
    private void confirm(View view){
        // Checks passport, then visa, then portrait, and shows the hint for the first one missing.
        // For example, with passport and visa ids but no portrait id, only the portrait hint
        // appears. The hand-held passport is not required.
        if(TextUtils.isEmpty(passportPictureId)){
            showToast(mContext.getString(R.string.bongloy_upload_passport_hint));
            return;
        }else if(TextUtils.isEmpty(visaPictureId)){
            showToast(mContext.getString(R.string.bongloy_upload_visa_hint));
            return;
        }else if(TextUtils.isEmpty(personPictureId)){
            showToast(mContext.getString(R.string.bongloy_upload_portrait_hint));
            return;
        }

        if(userInfoBean == null){
            return;
        }

        userInfoBean.setPassportPictureId(passportPictureId);
        userInfoBean.setVisaPictureId(visaPictureId);
        userInfoBean.setPapPictureId(papPictureId);
        userInfoBean.setPersonPictureId(personPictureId);
        // Phone is sent as an empty string on this step.
        userInfoBean.setPhone("");

        // On success the flow moves to the sign step with the same bongloyId; a failure is left to
        // HttpCallBack's default handling.
        RequestUtils.bongloyAddInfo(userInfoBean, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean t, String reason) {
                NavigationHelper.getInstance().startBongloyApplySign(bongloyId);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event){
        String type = event.getEventType();
        switch (type){
            // Both close events finish this screen; any other event type is ignored.
            case "event_error_bongloy_close":
            case "event_bongloy_close":
                finish();
                break;
            default:
                break;
        }
    }


    private void showExample(String url){
    }

    private void initUploadDialog(){
        // Two-item sheet in which position 0 opens the camera and position 1 the gallery. It is
        // built once and shared by all four slots.
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));

        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String text) {
                switch (position){
                    case 0:
                        // The ID-card camera opens only after the storage and camera permissions
                        // are granted, and a denial does nothing. Request code 257 is the one
                        // onActivityResult matches.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                IDCardCamera.create(mActivity)
                                        .openCamera(257);
                            }
                            @Override
                            public void onDenied(List<String> deniedList) {
                            }
                        });
                        break;
                    case 1:
                        // Opens a gallery pick for one compressed image; the result comes back to
                        // onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(mActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(SelectModeConfig.SINGLE)
                                .isCamera(false)//是否显示拍照按钮
                                .previewImage(false)
                                .compress(true)
                                .glideOverride(160, 160)
                                .previewVideo(false)
                                .selectionMode(SelectModeConfig.MULTIPLE)
                                .minimumCompressSize(1000)//大于1000K才压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception while reading either result is printed and swallowed, so the super call
        // below still runs.
        try {
            // A camera result is recognised first by the camera's own result code and then by
            // request code 257, and its file path is uploaded as it is.
            if(resultCode == IDCardCamera.RESULT_CODE) {
                String path = IDCardCamera.getImagePath(data);
                if(!TextUtils.isEmpty(path)){
                    if(requestCode == 257 && !TextUtils.isEmpty(path)){
                        uploadImg(path);
                    }
                }
            }

            // For a gallery result, the first selected item's compressed path is uploaded; an
            // empty selection uploads nothing.
            if(requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                if(selectList.size()>0){
                    selectList.clear();
                }

                selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList.size() != 0) {
                    File file = new File(selectList.get(0).getCompressPath());
                    Uri uri = Uri.parse(selectList.get(0).getCompressPath());
                    System.out.println(uri + "----" + file.getPath());
                    uploadImg(selectList.get(0).getCompressPath());
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty path gets an upload_empty toast and no request. Otherwise it shows the progress
     * view, uploads the file and reads the JSON reply in onSuccess.
     */
    public void uploadImg(String filePath){
        if (!TextUtils.isEmpty(filePath)) {
            mProcessDialog.show();

            RequestUtils.uploadImage(mContext, filePath, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    mProcessDialog.dismiss();
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // The reply must hold a "list" array, and only element 0 is read, giving
                        // "image" as the url and "id" as the picture id. A missing list or an
                        // empty array throws into the catch below, which shows upload_fail and
                        // leaves every id unchanged.
                        String imageUrl = ((JSONObject) jsonObj.getJSONArray("list").get(0)).optString("image");

                        // The slot is chosen by imgType as it stands when the reply arrives. For
                        // example, imgType 2 sets papPictureId and shows the image in the
                        // hand-held slot. A value outside 0 to 3 fills nothing.
                        if(imgType == 0){
                            passportPictureId =  ((JSONObject) jsonObj.getJSONArray("list").get(0)).optString("id");
                            GlideUtils.loadImage(imgPassport,imageUrl,R.drawable.place_holder_product);
                            llPassport.setVisibility(View.GONE);
                            imgPassportShadow.setVisibility(View.GONE);
                        }else if(imgType == 1){
                            visaPictureId =  ((JSONObject) jsonObj.getJSONArray("list").get(0)).optString("id");
                            GlideUtils.loadImage(imgVisa,imageUrl,R.drawable.place_holder_product);
                            llVisa.setVisibility(View.GONE);
                            imgVisaShadow.setVisibility(View.GONE);
                        }else if(imgType == 2){
                            papPictureId =  ((JSONObject) jsonObj.getJSONArray("list").get(0)).optString("id");
                            GlideUtils.loadImage(imgHandPassport,imageUrl,R.drawable.place_holder_product);
                            llHandPassport.setVisibility(View.GONE);
                            imgHandPassportShadow.setVisibility(View.GONE);
                        }else if(imgType == 3){
                            personPictureId =  ((JSONObject) jsonObj.getJSONArray("list").get(0)).optString("id");
                            GlideUtils.loadImage(imgPortrait,imageUrl,R.drawable.place_holder_product);
                            llPortrait.setVisibility(View.GONE);
                            imgPortraitShadow.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request keeps that slot's previous id and shows upload_fail.
                    mProcessDialog.dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mProcessDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    // onFinished dismisses the view again, so it comes down after every outcome.
                    mProcessDialog.dismiss();
                }
            });

        } else {
            showToast(R.string.upload_empty);
        }
    }
}
