package com.lorvivan.mall.visaAndMaster.fragment

import androidx.fragment.app.Fragment

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.qrcode.BongloyCaptureActivity
import com.lorvivan.mall.listener.PermissionListener
import com.lorvivan.mall.utils.AppUtil

/**
 * The scan page's album button: with the media permissions the album opens to pick a QR picture.
 */
internal class PhotoPermissionListener(private val fragment: Fragment) : PermissionListener {

    override fun onGranted() {
        BongloyCaptureActivity.openAlbumPage()
    }

    override fun onDenied(deniedPermissions: MutableList<String>?) {
        // A denial only shows a toast. Unlike the camera case, no settings page is offered.
        AppUtil.showToast(fragment.getString(R.string.capture_permission))
    }
}
