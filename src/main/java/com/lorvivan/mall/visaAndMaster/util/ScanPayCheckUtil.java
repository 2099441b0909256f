/*
 * Sends a scanned QR string to the server for decoding while a loading dialog is shown. It then
 * either opens the scan-pay screen with the decoded entity or shows the server's error text as a
 * toast; the dialog is dismissed on both paths.
 */
package com.lorvivan.mall.visaAndMaster.util;

import android.app.Activity;

import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletPersonQrCodeEntity;

public class ScanPayCheckUtil {


    public static void checkQRCode(String qrString, Activity activity) {
        HandMakeLoadingDialog.get(activity).show();
        RequestUtils.decodePrepaidQrCode(qrString, new HttpCallBack<PrepaidWalletPersonQrCodeEntity>() {
            @Override
            public void success(PrepaidWalletPersonQrCodeEntity dt, String tip) {
                HandMakeLoadingDialog.get(activity).dismiss();
                // Navigation happens only when the decoded entity is non-null and its own QR code
                // is empty. In that case the raw scanned string is filled in so the scan-pay
                // screen receives it. In every other case nothing more happens after the dialog is
                // dismissed.
                if (dt != null && TextUtil.isEmpty(dt.getQrCode())) {
                    dt.setQrCode(qrString);

                    NavigationHelper.getInstance().startScanpayActivity(dt);
                }
            }


            @Override
            public void failure(String code, String error) {
                HandMakeLoadingDialog.get(activity).dismiss();
                AppUtil.showToast(error);

            }
        });


    }

}
