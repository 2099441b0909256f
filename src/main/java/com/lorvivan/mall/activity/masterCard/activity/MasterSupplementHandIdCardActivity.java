/*
 * Builds a screen that fetches photo example entries from the server and shows one upload row per
 * entry. The title and joined hint lines come from the first entry. Tapping any row's photo opens
 * one shared action sheet, built in initUploadDialog. The sheet either starts a CaptureUtil
 * capture into a file named after the current time, or opens a single-image gallery pick. The
 * camera path always asks for its permission, while the gallery asks only from API 33.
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
import org.xutils.view.annotation.ViewInject;

/**
 * 大师卡：补充手持身份证信息
 */
@ContentView(R.layout.activity_master_supplement_hand_id_card_information)
public class MasterSupplementHandIdCardActivity extends BusinessBaseActivity {

    @ViewInject(R.id.upload_parent_view)
    private LinearLayout uploadView;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_upload_hint)
    private TextView tvUploadHint;

    private ActionSheetDialog dialogAvatar;
    /**
     * Replaced wholesale by the success callback; addView treats a null or empty value as no rows.
     */
    private List<PhotoExampleEntity> photoViews = new ArrayList<>();
    /**
     * Request code for the camera capture, which keeps its result apart from the gallery result
     * returned under PictureConfig.CHOOSE_REQUEST.
     */
    private static final int REQ_CODE = 0x0001;
    /**
     * Path of the file the latest camera capture writes to; stays empty until the camera
     * permission is granted.
     */
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_honme_title));
        // Starting the request before the dialog exists works because row click listeners read
        // dialogAvatar only when tapped, not when rows are built.
        requestData();
        initUploadDialog();
    }

    @Override
    public void requestData() {
        RequestUtils.masterGetHoldingIdCardPhotoExample(new HttpCallBack<List<PhotoExampleEntity>>() {
            @Override
            public void success(List<PhotoExampleEntity> data, String message) {
                photoViews = data;
                addView();
            }

            @Override
            public void failure(String errorCode, String errorMessage) {
                // Only the message is toasted, so rows from an earlier response stay on screen.
                showToast(errorMessage);
            }
        });
    }

    private void addView() {
        // Clearing first keeps repeated calls from stacking new rows under the old ones.
        uploadView.removeAllViews();
        if (photoViews != null && photoViews.size() > 0) {
            tvTitle.setText(photoViews.get(0).getTitle());

            // When the first entry has no hint lines, tvUploadHint keeps whatever text it already
            // had.
            if (photoViews.get(0).getHint() != null && photoViews.get(0).getHint().size() > 0) {
                String hintBox = "";
                // Joins hint lines with a newline before every line but the first, so hints a, b,
                // c show on three lines with no trailing blank line.
                for (int i = 0; i < photoViews.get(0).getHint().size(); i++) {
                    if (i > 0) {
                        hintBox += "\n" + photoViews.get(0).getHint().get(i);
                    } else {
                        hintBox += photoViews.get(0).getHint().get(i);
                    }
                }
                tvUploadHint.setText(hintBox);
            }

            for (int i = 0; i < photoViews.size(); i++) {
                PhotoExampleEntity item = photoViews.get(i);
                // Inflated without a parent, so the row root's layout_ attributes are not applied;
                // the row is attached to uploadView at the end of the loop.
                View uploadItemView = LayoutInflater.from(this).inflate(R.layout.item_master_upload_photo, null);
                ImageView imgPhoto = uploadItemView.findViewById(R.id.img_photo);
                // The outline is built from the view's current width and height each time it is
                // requested, so the rounded corners follow the laid-out size.
                imgPhoto.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dip2px(MasterSupplementHandIdCardActivity.this, 10));
                    }
                });
                // Without clipping, the outline would shape only shadows and the image would still
                // draw square corners.
                imgPhoto.setClipToOutline(true);
                GlideUtils.loadImage(uploadItemView.findViewById(R.id.img_photo), item.getBaseImageUrl(), R.drawable.place_holder_product);
                uploadItemView.findViewById(R.id.photo_example).setOnClickListener(v -> {
                    showExample(item.getSampleImageUrl());
                });
                // Every row opens the same sheet, so nothing here records which row was tapped.
                uploadItemView.findViewById(R.id.img_photo).setOnClickListener(v -> {
                    dialogAvatar.show();
                });

                uploadView.addView(uploadItemView);
            }
        }
    }

    //初始化上传照片的弹窗
    private void initUploadDialog() {
        // Menu items are added in order, and that order sets the positions the switch matches: 0
        // for the camera item, 1 for the album item.
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String title) {
                switch (position) {
                    case 0:
                        // 拍摄照片
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                String name = System.currentTimeMillis() + ".jpg";

                                // From API 30 the file goes in the app-specific Pictures
                                // directory, which needs no storage permission; earlier versions
                                // use the root of shared external storage.
                                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R){
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+name;
                                }else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/"  + name;
                                }
                                File photo = new File(imagePath);
                                CaptureUtil.startFrontActionCapture(mActivity, photo, REQ_CODE);
                            }

                            // A denied camera permission leaves the menu choice without effect.
                            @Override
                            public void onDenied(List<String> deniedPermission) {
                            }
                        });
                        break;
                    case 1:
                        //相册
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // 读取自增媒体文件权限：图片
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Picker settings: images only, exactly one item in single
                                    // mode, a three-column grid, no camera tile, no preview.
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
                                public void onDenied(List<String> deniedPermission) {

                                }
                            });

                        } else {
                            // Below API 33 the gallery opens with no permission request here,
                            // using the same picker settings as the granted branch.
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

    //照片示例
    private void showExample(String imgUrl) {
        CommonDialogView.showBongloyExample(imgUrl);
    }

}
