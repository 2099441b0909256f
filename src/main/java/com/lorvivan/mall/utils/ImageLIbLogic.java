/*
 * Lets the user pick a photo from the gallery or take one with the camera through GalleryFinal,
 * and hands the result to one registered listener. showPhoneImagePicker stores the listener and
 * shows an action sheet. It then starts the gallery with request code 1000, or, after a
 * camera-permission check, the camera with 1001; both use one shared result callback. A success
 * goes to the stored listener and a failure is shown as a toast. The class is used as an eagerly
 * created singleton, so all callers share the listener field and the last one set receives
 * results.
 */
package com.lorvivan.mall.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.baoyz.actionsheet.ActionSheet;
import com.lorvivan.mall.base.Basic;

import java.util.List;

public class ImageLIbLogic extends Basic {

    public static final int PERMISSION_REQUEST_CAMERA = 1;


    /**
     * 相机权限标识
     */
    private static final int RC_CAMERA_PERM = 123;

    private static ImageLIbLogic helper = new ImageLIbLogic();

    /**
     * Overwritten by each showPhoneImagePicker or setter call. While it is null, successful picks
     * are dropped.
     */
    private ImagePickerListener imagePickerListener;

    public static ImageLIbLogic getInstance() {
        return helper;
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if(imagePickerListener != null){
                imagePickerListener.onSuccess(reqeustCode,resultList);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failures never reach the listener; the user only sees the error text.
            AppUtil.showToast(errorMsg);
        }
    };

    public ImagePickerListener getImagePickerListener() {
        return imagePickerListener;
    }

    public void setImagePickerListener(ImagePickerListener imagePickerListener) {
        this.imagePickerListener = imagePickerListener;
    }

    /**
     * 弹出选择相册或拍照的菜单
     */
    public void showPhoneImagePicker(ImagePickerListener listener){
        imagePickerListener = listener;
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("打开相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index) {
                            case 0:
                                // Single-selection gallery. Request code 1000 comes back as
                                // reqeustCode, so the listener can tell gallery results from
                                // camera results.
                                GalleryFinal.openGallerySingle(1000, mOnHanlderResultCallback);
                                break;
                            case 1:
                                // 打开相机
                                if(!cameraTask()){
                                    return;
                                }
                                GalleryFinal.openCamera(1001, mOnHanlderResultCallback);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Opens the camera directly with the same code and callback, without any permission check.
     */
    public void openCamera(){
        GalleryFinal.openCamera(1001, mOnHanlderResultCallback);
    }

    /**
     * Uses the platform permission API with request code PERMISSION_REQUEST_CAMERA. It returns
     * false whenever it had to ask, and the grant result arrives later in the activity's
     * onRequestPermissionsResult.
     */
    private boolean checkCamerPermission(){
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_CAMERA);

            return false;
        }
        return true;
    }


    /**
     * Returns true only if camera permission is already held. Otherwise it asks through
     * EasyPermissions with the rationale text and RC_CAMERA_PERM, and returns false at once.
     */
    public boolean cameraTask() {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            return true;
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(getActivity(), "申请权限", RC_CAMERA_PERM,
                    Manifest.permission.CAMERA );
            return false;
        }
    }

    public interface ImagePickerListener{
        /**
         * Receives the request code (1000 for the gallery, 1001 for the camera) and the chosen
         * photos.
         */
        void onSuccess(int reqeustCode,List<PhotoInfo> resultList);
    }
}
