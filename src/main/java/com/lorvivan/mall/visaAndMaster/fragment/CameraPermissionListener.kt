/*
 * Starts the scanner with a custom overlay layout once camera permission is granted, and passes
 * any successfully scanned text to ScanPayCheckUtil.checkQRCode. When permission is denied, it
 * shows a dialog whose confirm button opens the app's permission settings page. Both paths do
 * nothing once the fragment is no longer attached to an activity.
 */
package com.lorvivan.mall.visaAndMaster.fragment

import androidx.fragment.app.Fragment

import com.google.zxing.client.android.model.MNScanConfig
import com.google.zxing.client.android.other.MNCustomViewBindCallback
import com.google.zxing.client.android.other.MNScanCallback
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.qrcode.BongloyCaptureActivity
import com.lorvivan.mall.activity.qrcode.NewMNScanManager
import com.lorvivan.mall.utils.PermissionPageManagement
import com.lorvivan.mall.view.CommonDialogView
import com.lorvivan.mall.visaAndMaster.util.ScanPayCheckUtil

/**
 * The wallet's scan-to-pay: with the camera permission the scanner opens with the custom layer
 * (as SmileCardManagerHomeActivity opens it) and a scanned code goes to the prepaid QR check;
 * without it a dialog offers the app's settings page.
 */
internal class CameraPermissionListener(
    private val customViewBindCallback: MNCustomViewBindCallback,
    private val fragment: Fragment,
) : com.lorvivan.mall.listener.PermissionListener {

    override fun onGranted() {
        val activity = fragment.activity ?: return
        val mnScanConfig = MNScanConfig.Builder()
            .isShowLightController(true)
            .isShowBeep(true)
            .setScanColor("#EE4D2D")
            .isShowZoomController(false)
            .setScanHintText("")
            .setBgColor("#80FFFFFF")
            .setCustomShadeViewLayoutID(R.layout.smile_card_scan_pay_layer, customViewBindCallback)
            .builder()
        // Also handed statically to BongloyCaptureActivity, so the scan screen can bind the custom
        // overlay layout.
        BongloyCaptureActivity.setMnCustomViewBindCallback(customViewBindCallback)
        NewMNScanManager.startScan(activity, mnScanConfig, MNScanCallback { resultCode, data ->
            if (resultCode == NewMNScanManager.RESULT_SUCCESS) {
                val content = data?.getStringExtra("INTENT_KEY_RESULT_SUCCESS")
                ScanPayCheckUtil.checkQRCode(content, activity)
            }
        })
    }

    override fun onDenied(deniedPermissions: MutableList<String>?) {
        val activity = fragment.activity ?: return
        CommonDialogView.showMsgStyle17(
            fragment.getString(R.string.setting_permission_apply),
            "Smile Shop需要相机权限为您提供服务，请在设置中开启",
            object : CommonDialogView.DialogClickListener {
                override fun doConfirm() {
                    // Cancel only closes the dialog. Confirm opens the app's permission settings
                    // page.
                    PermissionPageManagement.ApplicationInfo(activity)
                }

                override fun doCancel() {
                }
            },
            fragment.getString(R.string.payment_update_cancel),
            fragment.getString(R.string.setting_permission_open)
        )
    }
}
