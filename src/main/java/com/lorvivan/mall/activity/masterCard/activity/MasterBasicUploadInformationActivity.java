/*
 * Builds an upload screen for identity photos from a server-supplied list of photo entries, one
 * row per entry. onCreate reads the isProPlus flag, asks the server for the entries, and creates
 * the camera/gallery action sheet. When the data arrives, addView fills the container and takes
 * the page title and hint from the first entry. Each row's photo opens that one shared sheet, and
 * its example link shows a sample image. The next button picks the following screen from
 * isProPlus.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.masterCard.entity.PhotoExampleEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.App;
import com.smile.lorn.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_basic_upload_information)
public class MasterBasicUploadInformationActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.tv_upload_hint)
    private TextView tvUploadHint;

    @ViewInject(R.id.upload_parent_view)
    private LinearLayout uploadView;

    /**
     * Request code for the camera capture only; the gallery picker reports under
     * PictureConfig.CHOOSE_REQUEST instead.
     */
    private static final int REQ_CODE = 1;
    /**
     * One action sheet shared by every row's photo click, so it carries no information about which
     * row opened it.
     */
    private ActionSheetDialog dialogAvatar;

    /**
     * Replaced wholesale by the server response, which may be null; addView checks for that before
     * reading it.
     */
    private List<PhotoExampleEntity> photoViews = new ArrayList<>();

    /**
     * Read from the launching intent and used only to choose the next screen.
     */
    private boolean isProPlus = false;

    /**
     * Overwritten each time camera permission is granted, with a fresh millisecond-based file
     * name.
     */
    private String imagePath = "";

    /**
     * 上传身份证、手持身份证基本信息页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_honme_title));
        // initData runs before the request so the intent flag is already read when the screen
        // starts loading.
        initData();
        requestData();
        initUploadDialog();
    }

    @Override
    protected void initData() {
        // Defaults to false when the launching intent carries no such extra.
        isProPlus = getIntent().getBooleanExtra("isProPlus", false);
    }

    @Override
    public void requestData() {
        RequestUtils.masterGetPhotoExample(new HttpCallBack<List<PhotoExampleEntity>>() {
            @Override
            public void success(List<PhotoExampleEntity> data, String msg) {
                // On success the list is replaced and the rows rebuilt; on failure the current
                // list and rows stay as they are and only the message is shown.
                photoViews = data;
                addView();
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    private void addView() {
        // Clearing first keeps a repeated requestData from stacking duplicate rows; an empty or
        // null result leaves the container blank and the title and hint unchanged.
        uploadView.removeAllViews();
        if (photoViews == null || photoViews.size() <= 0) return;
        tvTitle.setText(photoViews.get(0).getTitle());
        // Only the first entry's hint lines are shown, joined with newlines; when that list is
        // null or empty, tvUploadHint keeps its layout text.
        if (photoViews.get(0).getHint() != null && photoViews.get(0).getHint().size() > 0){
            String hint = "";
            for (int j = 0; j < photoViews.get(0).getHint().size(); j++){
                // The separator goes before every item except the first, so ["a","b","c"] becomes
                // "a\nb\nc" with no leading newline.
                if (j > 0){
                    hint = hint + "\n" + photoViews.get(0).getHint().get(j);
                }else {
                    hint = hint + photoViews.get(0).getHint().get(j);
                }
            }
            tvUploadHint.setText(hint);
        }
        for (int i = 0; i < photoViews.size(); i++) {
            PhotoExampleEntity photoExampleEntity = photoViews.get(i);
            //添加多个View
            View view = LayoutInflater.from(this).inflate(R.layout.item_master_upload_photo, null);
            // The item is inflated with no parent, so it gets LinearLayout's default layout params
            // when added to the container.
            ImageView imgPhoto = view.findViewById(R.id.img_photo);
            imgPhoto.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline reads the view's size each time it is computed, so the 10dp
                    // rounded corners follow the image's final measured size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dip2px(MasterBasicUploadInformationActivity.this, 10));
                }
            });
            // Without clipping to the outline, the rounded outline would affect only the shadow
            // and the image corners would stay square.
            imgPhoto.setClipToOutline(true);
            GlideUtils.loadImage(view.findViewById(R.id.img_photo), photoExampleEntity.getBaseImageUrl(), R.drawable.place_holder_product);
            //点击示例
            view.findViewById(R.id.photo_example).setOnClickListener(v -> {
                // The entry is captured per loop pass, so each row's example link opens its own
                // sample image.
                showExample(photoExampleEntity.getSampleImageUrl());
            });
            //点击上传
            view.findViewById(R.id.img_photo).setOnClickListener(v -> {
                // Every row opens the same sheet; the choice made there is not tied to the tapped
                // row.
                dialogAvatar.show();
            });
            uploadView.addView(view);
        }
    }

    private void initUploadDialog() {
        // Menu indexes follow the order items are added: 0 is camera, 1 is gallery, as
        // onItemSelected expects.
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int index, String item) {
                if (index == 0) {
                    // 相机
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            String filename = System.currentTimeMillis() + ".jpg";
                            // From Android 11 the photo goes into the app-specific external
                            // pictures folder; older versions write to the external storage root.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //大于等于11
                                imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + filename;
                            } else {
                                imagePath = Environment.getExternalStorageDirectory() + "/" + filename;
                            }
                            File avatar = new File(imagePath);
                            // The target file and REQ_CODE go to the capture helper; the photo
                            // path stays in imagePath for later use.
                            CaptureUtil.startFrontActionCapture(mActivity, avatar, REQ_CODE);
                        }

                        // A denied camera permission is ignored, and the sheet simply closes
                        // without further action.
                        @Override
                        public void onDenied(List<String> deniedList) {

                        }
                    });
                } else if (index == 1) {
                    // 相册
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // READ_MEDIA_IMAGES exists only from Android 13, so only those versions
                        // request it before opening the gallery.
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // Opens an image-only picker in single mode that requires exactly
                                // one pick, with no camera tile and no preview, reporting under
                                // CHOOSE_REQUEST.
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
                        // Same picker configuration as the Android 13 path, opened without a
                        // runtime permission request.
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
                }
            }

            // Cancelling the sheet needs no cleanup, since nothing was started yet.
            @Override
            public void onCancel() {

            }
        });
    }

    private void showExample(String url) {
        // The sample URL goes unchanged to a static dialog helper.
        CommonDialogView.showBongloyExample(url);
    }

    @Event({R.id.tv_no_next_step})
    private void clickNext(View view) {
        // Pro-plus applicants continue to the extra information step; everyone else returns to the
        // master home screen.
        if (isProPlus) {
            NavigationHelper.getInstance().startMasterApplyProPlusInformation();
        } else {
            NavigationHelper.getInstance().startMasterHomeActivity();
        }
    }
}
