/*
 * Collects identity-document photos for a prepaid card KYC step. initData parses the KYC item list
 * passed as JSON in "commit_kyc", fetches photo slot definitions from the server, and addView
 * inflates one row per slot into uploadView. Tapping a slot records its index in imgPosition and
 * opens a camera/gallery sheet; the chosen image returns through onActivityResult, is uploaded,
 * and the returned id is stored on that slot's entity while its preview is updated. clickNext
 * requires an id on every slot, copies each into the KYC items by key, and starts the selfie step
 * with the list as JSON. A "prepaid_kyc_close" bus event finishes the screen.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.UploadProgressView;
import com.lorvivan.mall.view.flowtaglayout.ImageUtils;
import com.lorvivan.mall.visaAndMaster.entity.BaseKycItem;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidPhotoExampleEntity;
import com.lorvivan.mall.visaAndMaster.util.KYCUtil;
import com.smile.lorn.App;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 预付卡 上传证件照
 */
@ContentView(R.layout.activity_prepaid_upload_id_card)
public class PrepaidUploadIDCardActivity extends BusinessBaseActivity {
    /**
     * Container holding one inflated row per photo slot; its child index is the slot index used by
     * uploadImg.
     */
    @ViewInject(R.id.upload_parent_view)
    private LinearLayout uploadView;

    /**
     * Slot definitions from the server, in display order; entry i corresponds to child i of
     * uploadView because addView adds rows in list order after clearing the container.
     */
    private List<PrepaidPhotoExampleEntity> photoViews = new ArrayList<>();
    /**
     * Index of the slot last tapped; it is read when an upload succeeds, so the image is attached
     * to the slot that was tapped before the picker opened.
     */
    private int imgPosition = 0;

    /**
     * Shown during an upload; made non-cancelable so it stays up until an upload callback
     * dismisses it.
     */
    private UploadProgressView mProcessDialog;
    /**
     * Request code for camera capture, matched in onActivityResult to tell camera results from
     * gallery results.
     */
    private static final int REQ_CODE = 1;
    private ActionSheetDialog dialogAvatar;
    /**
     * Path of the image being uploaded: set before launching the camera, or from the gallery
     * selection, and loaded into the slot preview on upload success.
     */
    private String imagePath = "";

    /**
     * KYC items from the earlier step; clickNext fills in photo ids and forwards the list.
     */
    private List<PrepaidApplyCardKYCItem> applyCardKYCItems;
    private String pictureId;

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Handles bus events on the main thread; only "prepaid_kyc_close" acts, finishing this screen,
     * and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "prepaid_kyc_close":
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_kyc_authentication));
        // Built here because every slot tap calls dialogAvatar.show(), which needs the sheet to
        // exist.
        initUploadDialog();
        mProcessDialog = new UploadProgressView(mContext);
        mProcessDialog.setCancelable(false);
    }

    @Override
    protected void initData() {
        // Parsed before the slot request so clickNext has the list to fill once photos are
        // uploaded.
        applyCardKYCItems = GsonUtil.fromJsonToList(getIntent().getStringExtra("commit_kyc"), PrepaidApplyCardKYCItem.class);
        RequestUtils.getPrepaidKycList(new HttpCallBack<BaseKycItem>() {
            @Override
            public void success(BaseKycItem photoList, String otherData) {
                // The server list replaces the current slots wholesale and the rows are rebuilt to
                // match; a failed request only shows the error, leaving no rows.
                photoViews = photoList.getIdCardPhoto();
                addView();
            }

            @Override
            public void failure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void addView() {
        // Clearing first keeps a rebuild from duplicating rows and keeps child index equal to list
        // index.
        uploadView.removeAllViews();
        // With a null or empty slot list the container stays empty, and clickNext then refuses to
        // continue.
        if (photoViews == null || photoViews.size() <= 0) {
            return;
        }
        for (int j = 0; j < photoViews.size(); j++) {
            // Final copy of the loop index so each click lambda captures its own slot number.
            final int position = j;
            PrepaidPhotoExampleEntity item = photoViews.get(j);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_upload_photo, null);
            TextView title = itemView.findViewById(R.id.tv_title);
            TextView hint = itemView.findViewById(R.id.tv_upload_hint);
            title.setText(photoViews.get(j).getTitle().getTitle());
            // Hint lines are joined with newlines, each in Khmer, Chinese or otherwise English by
            // the current language. For example, two English hints "A" and "B" give "A\nB"; the i
            // > 0 branch puts the newline only between items. No hints hides the hint view.
            if (photoViews.get(j).getHint() != null && photoViews.get(j).getHint().size() > 0) {
                String content = "";
                for (int i = 0; i < photoViews.get(j).getHint().size(); i++) {
                    if (i > 0) {
                        if (LanguageUtil.isKmLan()) {
                            content = content + "\n" + photoViews.get(j).getHint().get(i).getTitleKh();
                        } else if (LanguageUtil.isZhLan()) {
                            content = content + "\n" + photoViews.get(j).getHint().get(i).getTitleCn();
                        } else {
                            content = content + "\n" + photoViews.get(j).getHint().get(i).getTitleEn();
                        }
                    } else {
                        if (LanguageUtil.isKmLan()) {
                            content = content + photoViews.get(j).getHint().get(i).getTitleKh();
                        } else if (LanguageUtil.isZhLan()) {
                            content = content + photoViews.get(j).getHint().get(i).getTitleCn();
                        } else {
                            content = content + photoViews.get(j).getHint().get(i).getTitleEn();
                        }
                    }
                }
                hint.setText(content);
                hint.setVisibility(View.VISIBLE);
            } else {
                hint.setVisibility(View.GONE);
            }
            View photoView = itemView.findViewById(R.id.photo_view);
            ImageView imgPhoto = itemView.findViewById(R.id.img_photo);
            ImageView imgPhotoShadow = itemView.findViewById(R.id.img_photo_shadow);
            // Both the photo and its shadow get a rounded outline with a 12dp radius; the corners
            // are clipped only because setClipToOutline(true) is set below.
            imgPhoto.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(mActivity, 12.0f));
                }
            });
            imgPhotoShadow.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(mActivity, 12.0f));
                }
            });
            imgPhoto.setClipToOutline(true);
            imgPhotoShadow.setClipToOutline(true);
            ViewGroup.LayoutParams photoLp = imgPhoto.getLayoutParams();
            ViewGroup.LayoutParams photoShadowLp = imgPhotoShadow.getLayoutParams();
            // The cast requires the photo container's parent in item_upload_photo to be a
            // LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) photoView.getLayoutParams();
            // Server width and height, in dp, override the layout size only when present; a null
            // value keeps the size from the XML for that dimension.
            if (item.getWidth() != null) {
                lp.width = DisplayUtil.dip2px(item.getWidth());
                photoLp.width = DisplayUtil.dip2px(item.getWidth());
                photoShadowLp.width = DisplayUtil.dip2px(item.getWidth());
                imgPhoto.setLayoutParams(photoLp);
                imgPhotoShadow.setLayoutParams(photoShadowLp);
                photoView.setLayoutParams(lp);
            }
            if (item.getHeight() != null) {
                lp.height = DisplayUtil.dip2px(item.getHeight());
                photoLp.height = DisplayUtil.dip2px(item.getHeight());
                photoShadowLp.height = DisplayUtil.dip2px(item.getHeight());
                imgPhoto.setLayoutParams(photoLp);
                imgPhotoShadow.setLayoutParams(photoShadowLp);
                photoView.setLayoutParams(lp);
            }
            // Loads the slot's base image with a rounded dark drawable as placeholder; no URL
            // leaves the image as laid out.
            if (!TextUtils.isEmpty(item.getBaseImageUrl())) {
                GlideUtils.loadImage(imgPhoto, R.drawable.bg_77000000_corner_12dp, item.getBaseImageUrl());
            }
            View photoEx = itemView.findViewById(R.id.photo_example);
            itemView.findViewById(R.id.photo_example).setOnClickListener(v -> {
                showExample(item.getSampleImageUrl());
            });
            // The example link is hidden when the slot has no sample image URL, so showExample is
            // never reached with an empty URL from this row.
            if (TextUtils.isEmpty(item.getSampleImageUrl())) {
                photoEx.setVisibility(View.GONE);
            } else {
                photoEx.setVisibility(View.VISIBLE);
            }
            // The slot index must be stored before the sheet opens, because the upload result
            // later uses imgPosition to find the row.
            itemView.findViewById(R.id.photo_view).setOnClickListener(v -> {
                imgPosition = position;
                dialogAvatar.show();
            });
            uploadView.addView(itemView);
        }
    }

    private void initUploadDialog() {
        dialogAvatar = new ActionSheetDialog(mActivity);
        // Menu order sets the index passed to onItemSelected: 0 is camera, 1 is gallery.
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int which, String value) {
                switch (which) {
                    case 0:

                        PrepaidUploadIDCardActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // A millisecond timestamp gives each capture a new file name.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                // On Android 11 (API R) and above, the photo goes to the app's
                                // external pictures directory; on older versions, to the external
                                // storage root.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                                }
                                File imgFile = new File(imagePath);
                                // The request code must be REQ_CODE so onActivityResult
                                // picks up the captured file.
                                CaptureUtil.startFrontActionCapture(PrepaidUploadIDCardActivity.this.mActivity, imgFile, REQ_CODE);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissionList) {
                                Log.d(TAG, "onDenied: ");
                            }
                        });

                        break;
                    case 1:
                        // From Android 13 (TIRAMISU), READ_MEDIA_IMAGES is requested before the
                        // gallery opens; if it is denied, nothing happens. Earlier versions open
                        // the gallery directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PrepaidUploadIDCardActivity.this.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Single image only, with no camera tile and no preview; the
                                    // result returns with PictureConfig.CHOOSE_REQUEST.
                                    PictureSelector.create((Context) mActivity).openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setMaxSelectNum(1)
                                            .setMinSelectNum(1)
                                            .setImageSpanCount(3)
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .isDisplayCamera(false)
                                            .isPreviewImage(false)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissionList) {
                                }
                            });
                        } else {
                            PictureSelector.create((Context) mActivity).openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(3)
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isDisplayCamera(false)
                                    .isPreviewImage(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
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
        try {
            // Camera result: the capture was written to imagePath, set before launch, so that path
            // is uploaded.
            if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath)) {
                    if (requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {
                        //处理拍照后的事情
                        uploadImg(imagePath);
                    }
                }
            }
            // Gallery result: the first selected item's real path becomes imagePath and is
            // uploaded; an empty selection does nothing.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {

                    File file = new File(selectList.get(0).getRealPath());
                    Uri uri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(uri + "----" + file.getPath());

                    String path = selectList.get(0).getRealPath();
                    ImageUtils.saveBitmap2(mActivity, path);
                    imagePath = selectList.get(0).getRealPath();
                    uploadImg(imagePath);
                }
            }
        } catch (Exception e) {
            // Any failure while handling a result is only logged, and the slot stays without an
            // id.
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty path only shows the upload_empty toast. Otherwise the progress dialog is shown
     * while the file is sent.
     */
    public void uploadImg(String path) {
        if (!TextUtils.isEmpty(path)) {
            mProcessDialog.show();
            RequestUtils.uploadImage2(mContext, path, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String response) {

                    mProcessDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The response must hold a "list" array; its first element's "id" becomes
                        // the slot value. A missing array or element throws, which shows
                        // upload_fail and leaves the slot unmarked.
                        JSONArray array = jsonObject.getJSONArray("list");

                        String url = ((JSONObject) array.get(0)).optString("image");
                        String imageId = ((JSONObject) array.get(0)).optString("id");

                        // Finds the row through imgPosition, so a tap on another slot before this
                        // callback would send the result to that slot.
                        View uploadView = PrepaidUploadIDCardActivity.this.uploadView.getChildAt(imgPosition);

                        // Storing the id on the entity is what clickNext checks; the preview
                        // changes below are only visual.
                        photoViews.get(imgPosition).setItemValue(imageId);
                        ImageView imgPhoto = uploadView.findViewById(R.id.img_photo);
                        GlideUtils.loadImage(imgPhoto, imagePath);
                        // Hiding the plus and shadow overlays shows the uploaded image as filled.
                        uploadView.findViewById(R.id.ll_plus).setVisibility(View.GONE);
                        uploadView.findViewById(R.id.img_photo_shadow).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The dialog is dismissed in every callback, so it closes however the request
                    // ends.
                    mProcessDialog.dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(CancelledException cex) {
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

    /**
     * Validation stops at the first slot without an id, but slots before it have already been
     * written into applyCardKYCItems by then.
     */
    @Event(R.id.tv_done)
    private void clickNext(View view) {
        if (photoViews == null || photoViews.isEmpty()) {
            showToast(getResources().getString(R.string.upload_info_hint));
            return;
        }
        for (int i = 0; i < photoViews.size(); i++) {
            if (TextUtils.isEmpty(photoViews.get(i).getItemValue())) {
                showToast(getResources().getString(R.string.upload_info_hint));
                return;
            }
            // Each slot's uploaded id and its key are passed with the KYC list to KYCUtil, which
            // fills the matching item.
            KYCUtil.setKyaValue(photoViews.get(i).getItemValue(), photoViews.get(i).getKey(), applyCardKYCItems);
        }
        // The updated list is serialized to JSON for the selfie step, which continues the same KYC
        // flow.
        NavigationHelper.getInstance().startPrepaidUploadSelfPhoto(GsonUtil.toJson(applyCardKYCItems));
    }

    private void showExample(String url) {
        // Opens the example dialog for the slot's sample image; called only from rows whose
        // example link is visible.
        CommonDialogView.showBongloyExample(url);
    }
}
