/*
 * Shows a transaction detail screen with two click handlers bound by xUtils @Event. One returns to
 * the master home screen through NavigationHelper. The other captures the info_view area as a
 * bitmap and saves it. The save asks for a permission chosen by API level and runs only after it
 * is granted, and a denial does nothing.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.BitmapUtils;
import com.lorvivan.mall.utils.SysShareUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 大师：交易详情
 */
@ContentView(R.layout.activity_master_account_transaction_details_info)
public class MasterTransactionDetailActivity extends BusinessBaseActivity {

    @ViewInject(R.id.info_view)
    private ConstraintLayout infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_transaction_detail_title));

    }

    @Event(R.id.back_home)
    private void backToHome(View view) {
        // Navigation goes through the shared NavigationHelper instance, and this screen is not
        // finished here.
        NavigationHelper.getInstance().startMasterHomeActivity();
    }

    //截图保存
    @Event(R.id.img_save)
    private void clickSave(View view) {
        String permission;
        // On API 33+, only the image read permission is requested. Older versions need
        // WRITE_EXTERNAL_STORAGE to save to shared storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_AUDIO;
            String imges = Manifest.permission.READ_MEDIA_IMAGES;
            String video = Manifest.permission.READ_MEDIA_VIDEO;
            // Both grant branches run the same capture, save and toast steps, so a change to
            // saving must be made in both.
            requestPermissions(new String[]{imges}, new PermissionListener() {
                @Override
                public void onGranted() {
                    // The bitmap is taken from the view with id info_view in this activity, so the
                    // layout must keep that id.
                    Bitmap bitmap = SysShareUtil.shotView(mActivity, R.id.info_view);
                    BitmapUtils.saveCroppedImage(mActivity,bitmap);
                    showToast("截图成功");
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestPermissions(new String[]{permission}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Bitmap bitmap = SysShareUtil.shotView(mActivity, R.id.info_view);
                    BitmapUtils.saveCroppedImage(mActivity,bitmap);
                    showToast("截图成功");
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }

    }

}
