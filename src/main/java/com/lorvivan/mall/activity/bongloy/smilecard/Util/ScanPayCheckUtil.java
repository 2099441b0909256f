/*
 * Decides how a scanned QR code is paid. The server first says whether it is a valid KHQR code.
 * Valid codes are decoded, and the details, with the raw code attached, open the scan-pay screen.
 * Any other code goes through a second check that returns a UnionPay entity for that same screen.
 * Each step is an asynchronous request chained from the previous callback.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.Util;

import android.content.Context;

import com.lorvivan.mall.activity.bongloy.smilecard.entity.DecodeQRCodeEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.UnionPayQRCodeEntity;
import com.lorvivan.mall.base.CommonActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPayCheckUtil {

    private static final String TAG = "ScanPayCheckUtil";

    // 扫码支付前验证
    public static void verifyQrCode(Context act,String qrCode,CommonActivity activity){

        // A failure at this first step toasts through the given activity, while the later steps
        // use the app-wide AppUtil toast.
        RequestUtils.bongloySmileCardVerifyKHQR(qrCode, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing isValid is read as false, so such codes go to checkQRCode instead
                    // of being decoded.
                    boolean isValid = json.optBoolean("isValid", false);
                    if (isValid)
                        decodeQrCode(qrCode);
                    else
                        checkQRCode(act,qrCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String errCode,String errMsg){
                activity.showToast(errMsg);
            }
        });

    }

    //扫码 -> 支付
    public static void checkQRCode(Context act,String qrCode){

        RequestUtils.bongloySmileCardCheckQRCode(qrCode, new HttpCallBack<UnionPayQRCodeEntity>() {
            @Override
            public void success(UnionPayQRCodeEntity unionPayQRCodeEntity, String msg) {
                // A null entity opens nothing and shows no message.
                if (unionPayQRCodeEntity != null){
                    NavigationHelper.getInstance().startSmileCardScanPay(unionPayQRCodeEntity);
                }
            }

            @Override
            public void failure(String errCode, String errMsg) {
                AppUtil.showToast(errMsg);
            }
        });

    }

    /**
     * 支付前解码
     * @param qrcode
     */
    public static void decodeQrCode(String qrcode) {
        RequestUtils.bongloySmileCardDecodeKHQR(qrcode, new HttpCallBack<DecodeQRCodeEntity>() {
            @Override
            public void success(DecodeQRCodeEntity decodeQRCodeEntity, String msg) {
                if (null != decodeQRCodeEntity) {
                    // The raw scanned text is attached to the decoded entity, so the pay screen
                    // receives both.
                    decodeQRCodeEntity.setQrCode(qrcode);
                    NavigationHelper.getInstance().startSmileCardScanPay(decodeQRCodeEntity);
                }

            }

            @Override
            public void failure(String errCode, String errMsg) {
                AppUtil.showToast(errMsg);
                // After the toast, HttpCallBack's own failure handling still runs.
                super.failure(errCode, errMsg);
            }
        });
    }


}
