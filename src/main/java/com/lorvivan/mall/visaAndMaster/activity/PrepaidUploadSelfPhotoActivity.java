/*
 * Activity for the self-photo step of the prepaid card KYC flow. initData reads the KYC items
 * collected so far from the "commit_kyc" intent extra and fetches the photo requirements, which
 * addView turns into one upload row each. Tapping a row stores its index in imgPosition and opens
 * a camera/album sheet. The capture or gallery result arrives in onActivityResult, which calls
 * uploadImg; on success the returned id is stored on the entity at imgPosition and the local image
 * is shown in that row. nextClick requires an id on every entity, writes them into commitKycList,
 * submits, then opens the review screen and posts the close event that onUserEvent answers by
 * finishing.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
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
import com.lorvivan.mall.visaAndMaster.entity.TitleEntity;
import com.lorvivan.mall.visaAndMaster.util.KYCUtil;
import com.smile.lorn.App;

import de.greenrobot.event.EventBus;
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

@ContentView(R.layout.activity_prepaid_upload_id_card)
public class PrepaidUploadSelfPhotoActivity extends BusinessBaseActivity {
    /**
     * Request code for the camera capture, kept apart from PictureConfig.CHOOSE_REQUEST so
     * onActivityResult can tell the camera branch from the gallery branch.
     */
    private static final int REQ_CODE = 1;

    /**
     * Container for the upload rows; child i is the row built for photoViews entry i, and
     * uploadImg depends on that index match.
     */
    @ViewInject(R.id.upload_parent_view)
    private LinearLayout uploadView;

    /**
     * Photo requirements from the server; each entity's itemValue starts empty and gets the
     * uploaded image id, which nextClick checks before submitting.
     */
    private List<PrepaidPhotoExampleEntity> photoViews = new ArrayList<>();
    /**
     * KYC items from the earlier steps, replaced in initData by the parsed intent extra; nextClick
     * fills in the photo values before sending the whole list.
     */
    private List<PrepaidApplyCardKYCItem> commitKycList = new ArrayList<>();
    private ActionSheetDialog dialogAvatar;
    private UploadProgressView mProcessDialog;
    /**
     * Gallery picks; only the first entry is ever read, since the selector is limited to one
     * image.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String pictureId;
    /**
     * Index of the row the user last tapped; the upload callback reads it when the response
     * arrives to decide which entity and row to update.
     */
    private int imgPosition = 0;
    /**
     * Local path of the image being uploaded: set to the target file before the camera opens, or
     * to the picked file's real path; also used to show the image after upload.
     */
    private String imagePath = "";

    /**
     * Finishes this screen when the prepaid_kyc_close event is posted, as nextClick does after a
     * successful submit; other event types are ignored.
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
        initUploadDialog();
        // The progress dialog cannot be cancelled by the user, so it stays up until an upload
        // callback dismisses it.
        mProcessDialog = new UploadProgressView(mContext);
        mProcessDialog.setCancelable(false);
    }

    @Override
    protected void initData() {
        // The extra is a JSON array of PrepaidApplyCardKYCItem; the photo values are later merged
        // into this list instead of being sent on their own.
        commitKycList = GsonUtil.fromJsonToList(getIntent().getStringExtra("commit_kyc"), PrepaidApplyCardKYCItem.class);
        RequestUtils.getPrepaidKycList(new HttpCallBack<BaseKycItem>() {
            @Override
            public void success(BaseKycItem t, String result) {
                // Only the self-photo group of the KYC response is used here; addView then
                // rebuilds the rows from it.
                photoViews = t.getMySelfPhoto();
                addView();
            }

            @Override
            public void failure(String code, String message) {
                // On failure photoViews stays as it was, so with no rows nextClick only shows the
                // upload_info_hint toast.
                showToast(message);
            }
        });
    }

    private void addView() {
        // Clearing first keeps the children index-aligned with photoViews if addView runs again,
        // and returns an empty container when there is nothing to show.
        uploadView.removeAllViews();
        if (photoViews == null || photoViews.size() <= 0) {
            return;
        }
        if (photoViews.get(0).getHint() != null && photoViews.get(0).getHint().size() > 0) {
            String hintStr = "";
            for (int i = 0; i < photoViews.get(0).getHint().size(); i++) {
                if (i > 0) {
                    if (LanguageUtil.isKmLan()) {
                        hintStr = hintStr + "\n" + photoViews.get(0).getHint().get(i).getTitleKh();
                    } else if (LanguageUtil.isZhLan()) {
                        hintStr = hintStr + "\n" + photoViews.get(0).getHint().get(i).getTitleCn();
                    } else {
                        hintStr = hintStr + "\n" + photoViews.get(0).getHint().get(i).getTitleEn();
                    }
                } else {
                    if (LanguageUtil.isKmLan()) {
                        hintStr = hintStr + photoViews.get(0).getHint().get(i).getTitleKh();
                    } else if (LanguageUtil.isZhLan()) {
                        hintStr = hintStr + photoViews.get(0).getHint().get(i).getTitleCn();
                    } else {
                        hintStr = hintStr + photoViews.get(0).getHint().get(i).getTitleEn();
                    }
                }
            }
        }

        for (int i = 0; i < photoViews.size(); i++) {
            final PrepaidPhotoExampleEntity entity = photoViews.get(i);
            View vg = LayoutInflater.from(this).inflate(R.layout.item_upload_vertical_photo, null);
            TextView tvTitle = vg.findViewById(R.id.tv_title);
            TextView tvHint = vg.findViewById(R.id.tv_upload_hint);
            tvTitle.setText(photoViews.get(i).getTitle().getTitle());
            // Hint lines are joined with a newline, each in Khmer, Chinese or, otherwise, English
            // text; for example two English hints "A" and "B" give "A\nB". Without hints the hint
            // view is hidden.
            if (photoViews.get(i).getHint() != null && photoViews.get(i).getHint().size() > 0) {
                String hintStr = "";
                for (int j = 0; j < photoViews.get(i).getHint().size(); j++) {
                    if (j > 0) {
                        if (LanguageUtil.isKmLan()) {
                            hintStr = hintStr + "\n" + photoViews.get(i).getHint().get(j).getTitleKh();
                        } else if (LanguageUtil.isZhLan()) {
                            hintStr = hintStr + "\n" + photoViews.get(i).getHint().get(j).getTitleCn();
                        } else {
                            hintStr = hintStr + "\n" + photoViews.get(i).getHint().get(j).getTitleEn();
                        }
                    } else {
                        if (LanguageUtil.isKmLan()) {
                            hintStr = hintStr + photoViews.get(i).getHint().get(j).getTitleKh();
                        } else if (LanguageUtil.isZhLan()) {
                            hintStr = hintStr + photoViews.get(i).getHint().get(j).getTitleCn();
                        } else {
                            hintStr = hintStr + photoViews.get(i).getHint().get(j).getTitleEn();
                        }
                    }
                }
                tvHint.setText(hintStr);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            View photoView = vg.findViewById(R.id.photo_view);
            ImageView imgPhoto = vg.findViewById(R.id.img_photo);
            ImageView imgPhotoShadow = vg.findViewById(R.id.img_photo_shadow);
            // Both the image and its shadow overlay get a 12dp rounded-rectangle outline, and
            // setClipToOutline below makes their content follow those rounded corners.
            imgPhoto.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(mActivity, 12.0F));
                }
            });
            imgPhotoShadow.setOutlineProvider(new ViewOutlineProvider() {
                @SuppressLint("NewApi")
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(mActivity, 12.0F));
                }
            });
            imgPhoto.setClipToOutline(true);
            imgPhotoShadow.setClipToOutline(true);
            // The cast requires photo_view's parent in the row layout to be a LinearLayout. Width
            // and height from the entity are dp values converted to pixels and applied to the
            // frame, image and shadow together so they stay the same size; a null dimension keeps
            // the layout's own value.
            LinearLayout.LayoutParams photoParam = (LinearLayout.LayoutParams) photoView.getLayoutParams();
            ViewGroup.LayoutParams imgParam = imgPhoto.getLayoutParams();
            ViewGroup.LayoutParams imgPhotoShadowParam = imgPhotoShadow.getLayoutParams();
            if (entity.getWidth() != null) {
                photoParam.width = DisplayUtil.dip2px(entity.getWidth());
                imgParam.width = DisplayUtil.dip2px(entity.getWidth());
                imgPhotoShadowParam.width = DisplayUtil.dip2px(entity.getWidth());
                imgPhoto.setLayoutParams(imgParam);
                imgPhotoShadow.setLayoutParams(imgPhotoShadowParam);
                photoView.setLayoutParams(photoParam);
            }
            if (entity.getHeight() != null) {
                photoParam.height = DisplayUtil.dip2px(entity.getHeight());
                imgParam.height = DisplayUtil.dip2px(entity.getHeight());
                imgPhotoShadowParam.height = DisplayUtil.dip2px(entity.getHeight());
                imgPhoto.setLayoutParams(imgParam);
                imgPhotoShadow.setLayoutParams(imgPhotoShadowParam);
                photoView.setLayoutParams(photoParam);
            }
            if (!TextUtils.isEmpty(entity.getBaseImageUrl())) {
                // The base image is drawn with a rounded translucent placeholder while it loads;
                // with no URL the row keeps the layout's default look.
                GlideUtils.loadImage(imgPhoto, R.drawable.bg_77000000_corner_12dp, entity.getBaseImageUrl());
            }
            // The example button opens the sample image dialog and is shown only when the entity
            // has a sample URL.
            View vTemplate = vg.findViewById(R.id.photo_example);
            View exampleClose = vg.findViewById(R.id.photo_example);
            exampleClose.setOnClickListener(v -> showExample(entity.getSampleImageUrl()));
            if (TextUtils.isEmpty(entity.getSampleImageUrl())) {
                vTemplate.setVisibility(View.GONE);
            } else {
                vTemplate.setVisibility(View.VISIBLE);
            }
            // i is copied to an effectively final local so the click lambda can record which row
            // was tapped before opening the action sheet.
            int finalI = i;
            vg.findViewById(R.id.photo_view).setOnClickListener(v -> {
                imgPosition = finalI;
                dialogAvatar.show();
            });
            uploadView.addView(vg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Camera branch: the capture was given the file at imagePath, so the Intent data is
            // not read and the file path set in onGranted is uploaded.
            if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath)) {
                    if (requestCode == REQ_CODE) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            //上传图片
                            uploadImg(imagePath);
                        }
                    }
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                // 图片选择结果回调
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // The gallery result replaces the list; with SINGLE mode and a maximum of one,
                // index 0 is the only pick.
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {
                    File pictureFile = new File(selectList.get(0).getRealPath());
                    Uri pictureUri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(pictureUri + "----" + pictureFile.getPath());
                    String picturePath = selectList.get(0).getRealPath();
                    ImageUtils.saveBitmap2(mActivity, picturePath);
                    imagePath = selectList.get(0).getRealPath();
                    //上传图片
                    uploadImg(imagePath);
                }
            }
        } catch (Exception e) {
            // Any exception here is printed and dropped, so a failed pick or upload start leaves
            // the row unchanged with no message.
            e.printStackTrace();
        }
        // The superclass call runs after both branches, including after a caught exception.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化上传文件dialog
    private void initUploadDialog() {
        dialogAvatar = new ActionSheetDialog(mActivity);
        // Menu order matters: index 0 is the camera and index 1 the album, matching the switch in
        // onItemSelected.
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int which, String name) {
                switch (which) {
                    case 0: //照相机
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {

                                // The file name is the current millisecond timestamp plus .jpg.
                                // From Android 11 the file goes in the app-specific Pictures
                                // directory, on older versions in the external storage root.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                                }
                                File phoneFile = new File(imagePath);
                                // The result comes back to onActivityResult with REQ_CODE.
                                CaptureUtil.startFrontActionCapture(mActivity, phoneFile, REQ_CODE);
                            }

                            // A denied camera permission does nothing, so the sheet simply closes.
                            @Override
                            public void onDenied(List<String> deniedList) {

                            }
                        });
                        break;
                    case 1: //相册
                        // From Android 13 the READ_MEDIA_IMAGES permission is requested before the
                        // gallery opens; on older versions the gallery opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Single-image picker with no camera tile and no preview; the
                                    // pick returns through PictureConfig.CHOOSE_REQUEST.
                                    PictureSelector.create((Context) mActivity)
                                            .openGallery(SelectMimeType.ofImage())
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
                                public void onDenied(List<String> deniedList) {

                                }
                            });
                        } else {
                            PictureSelector.create((Context) mActivity)
                                    .openGallery(SelectMimeType.ofImage())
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
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Shows the sample image URL in a dialog from CommonDialogView.
     */
    private void showExample(String templateUrl) {
        CommonDialogView.showBongloyExample(templateUrl);
    }

    @Event({R.id.btn_next})
    private void nextClick(View view) {
        // With no requirements loaded the step cannot be completed, so the user gets the same hint
        // as for a missing photo.
        if (photoViews == null || photoViews.isEmpty()) {
            showToast(getResources().getString(R.string.upload_info_hint));
            return;
        }
        // The loop stops at the first entity without an uploaded id; entities before it have
        // already been written into commitKycList. With two entries and only the first uploaded,
        // the first value is written, the toast shows and nothing is submitted.
        for (int i = 0; i < photoViews.size(); i++) {
            if (TextUtils.isEmpty(photoViews.get(i).getItemValue())) {
                showToast(getResources().getString(R.string.upload_info_hint));
                return;
            } else {
                KYCUtil.setKyaValue(photoViews.get(i).getItemValue(), photoViews.get(i).getKey(), commitKycList);
            }
        }
        // The whole KYC list, earlier steps plus photo ids, goes in one request; a failure only
        // shows the server message and leaves the screen open.
        RequestUtils.commitPrepaidKyc(commitKycList, new HttpCallBack<String>() {
            @Override
            public void success(String t, String msg) {
                // The review screen is started before the close event is posted, so the flow moves
                // on before this screen finishes.
                NavigationHelper.getInstance().startKycInReviewActivity();
                EventBus.getDefault().post(new AnyEventType("prepaid_kyc_close"));
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 上传文件
     *
     * @param filePath
     */
    public void uploadImg(String filePath) {
        // An empty path shows upload_empty and sends no request.
        if (!TextUtils.isEmpty(filePath)) {
            // Every callback below dismisses the progress dialog, so it closes on success, error
            // or cancel, and again in onFinished.
            mProcessDialog.show();
            RequestUtils.uploadImage2(mContext, filePath, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mProcessDialog.dismiss();
                    try {
                        // The response must hold a list whose first object has an id; for
                        // {"list":[{"id":"42","image":"..."}]} the entity's itemValue becomes
                        // "42". A parsing error shows upload_fail and leaves the entity unchanged.
                        JSONObject obj = new JSONObject(result);
                        String url = ((JSONObject) obj.getJSONArray("list").get(0)).optString("image");
                        String id = ((JSONObject) obj.getJSONArray("list").get(0)).optString("id");
                        // The row at imgPosition shows the local file at imagePath, not the
                        // returned URL, and hiding the plus sign and shadow overlay leaves the
                        // photo uncovered.
                        View childView = uploadView.getChildAt(imgPosition);
                        photoViews.get(imgPosition).setItemValue(id);
                        GlideUtils.loadImage((ImageView) childView.findViewById(R.id.img_photo), imagePath);
                        childView.findViewById(R.id.ll_plus).setVisibility(View.GONE);
                        childView.findViewById(R.id.img_photo_shadow).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mProcessDialog.dismiss();
                    // A network or server error shows upload_fail; the row keeps its earlier
                    // state.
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
}
