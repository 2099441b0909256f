/*
 * Sends a WeChat Pay request through the WeChat open SDK using payment fields supplied by the
 * caller. getInstance keeps one static helper built from the first Context it receives and ignores
 * later ones; genPayReq fills the shared PayReq and passes it to the registered IWXAPI.
 */
package com.lorvivan.mall.helper;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

public class WXPayHelper {
    private IWXAPI msgApi = null;
    PayReq req;
    StringBuffer sb;
    private static WXPayHelper helper;


    public WXPayHelper(Context cont) {
        // If creating the API or registering fails, the exception is printed and the remaining
        // fields stay null.
        try {
            msgApi = WXAPIFactory.createWXAPI(cont, "YOUR_WX_APP_ID", true);
            msgApi.registerApp("YOUR_WX_REGISTER_APP_ID");
            req = new PayReq();
            sb = new StringBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WXPayHelper getInstance(Context cont) {
        if (helper == null) {
            helper = new WXPayHelper(cont);
        }
        return helper;
    }

    public static String getUUID() {
        // A random UUID string has 36 characters including four hyphens, so the result is 32
        // hexadecimal characters.
        return UUID.randomUUID().toString().trim().replaceAll("-", "");
    }

    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }


    public void genPayReq(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {

        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        sb.append("sign\n" + req.sign + "\n\n");

        msgApi.sendReq(req);
    }
}
