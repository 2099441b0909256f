package com.lorvivan.mall.http;
import android.text.TextUtils;

import com.lorvivan.mall.activity.bongloy.smilecard.entity.ApplyCardKYCItem;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import java.util.ArrayList;
import java.util.List;

public class RequestUtils {

    /**
     * Sends the collected KYC answers together with the contact fields. Empty phone, country or
     * verify code are left out rather than sent blank.
     */
    public static void bongloyAddInfo(List<ApplyCardKYCItem> kycItems, String phoneNumber, String nationCode, String verifyCode, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyAddInfo));
        // Each KYC item's own key becomes the body field name. Null items and items with an empty
        // value are skipped, so a null or empty list sends only the phone, country and verify-code
        // fields that are present.
        if (kycItems != null && kycItems.size() > 0) {
            for (int i = 0; i < kycItems.size(); i++) {
                if (kycItems.get(i) != null && !TextUtils.isEmpty(kycItems.get(i).getItemValue())) {
                    // Two items with the same key both go into the parameters, and the JSON body
                    // may keep only one of them.
                    params.addBodyParameter(kycItems.get(i).getKey(), kycItems.get(i).getItemValue());
                }
            }
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.addBodyParameter("phone", phoneNumber);
        }
        if (!TextUtils.isEmpty(nationCode)) {
            params.addBodyParameter("country", nationCode);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            params.addBodyParameter("verifycode", verifyCode);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);

    }

    /**
     * Looks up one application by its id, expecting an object under "data".
     */
    public static void bongloyQueryInfoById(String applyId, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryInfoById));
        params.addBodyParameter("id", applyId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        // The GET requests pass params.toString() to sendGet, not the params object, so the fields
        // added above travel in whatever form that string takes. setBodyContent is still called
        // first, as in the POST requests.
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    public static void bongloyOrderQueryById(String orderId, HttpCallBack httpCallBack) {
        bongloyOrderQueryById(true, orderId, httpCallBack);
    }

    /**
     * The showLoading flag lets a caller poll or refresh without the loading overlay. The
     * one-argument overload always shows it.
     */
    public static void bongloyOrderQueryById(boolean showLoading, String orderId, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderQueryById));
        params.addBodyParameter("id", orderId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(showLoading, params.toString(), httpCallBack);
    }

    /**
     * bongloyOrderId, shipType and count are always sent. Only addressId and remarks are dropped
     * when they are empty. A quantity of 0 is still sent, as "0".
     */
    public static void bongloyOrderModify(String orderId, String addressId, String remarks, String shipType, int quantity, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderModify));
        params.addBodyParameter("bongloyOrderId", orderId);
        if (!TextUtils.isEmpty(addressId)) {
            params.addBodyParameter("addressId", addressId);
        }
        // 是否邮寄参数
        params.addBodyParameter("shipType", shipType);
        params.addBodyParameter("count", String.valueOf(quantity));
        if (!TextUtils.isEmpty(remarks)) {
            params.addBodyParameter("remark", remarks);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * In this variant every field except bongloyOrderId is optional. shipType is dropped when
     * empty, unlike in bongloyOrderModify, and the phone is sent as "mobile" rather than "phone".
     */
    public static void newBongloyOrderModify(String orderId, String addressId, String cardInfo, String phoneNumber,
                                             String contacts, String zipCode, String nationCode, String remarks,
                                             String shipType, String address, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_ORDER_MODIFY));
        params.addBodyParameter("bongloyOrderId", orderId);
        if (!TextUtils.isEmpty(addressId)) {
            params.addBodyParameter("addressId", addressId);
        }
        if (!TextUtils.isEmpty(cardInfo)) {
            params.addBodyParameter("cardInfo", cardInfo);
        }

        if (!TextUtils.isEmpty(nationCode)) {
            params.addBodyParameter("country", nationCode);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.addBodyParameter("mobile", phoneNumber);
        }
        if (!TextUtils.isEmpty(contacts)) {
            params.addBodyParameter("name", contacts);
        }
        if (!TextUtils.isEmpty(zipCode)) {
            params.addBodyParameter("zipCode", zipCode);
        }
        if (!TextUtils.isEmpty(address)) {
            params.addBodyParameter("address", address);
        }
        if (!TextUtils.isEmpty(shipType)) {
            params.addBodyParameter("shipType", shipType);
        }
        if (!TextUtils.isEmpty(remarks)) {
            params.addBodyParameter("remark", remarks);
        }

        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    public static void bongloyOrderPaymethod(String orderId, String useWallet, String paytype, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderOpenCashierRefresh));
        if (!TextUtils.isEmpty(orderId)) {
            params.addBodyParameter("bongloyOrderId", orderId);
        }
        if (!TextUtils.isEmpty(paytype)) {
            params.addBodyParameter("paytype", paytype);
        }
        // usewallet is always added, even when null. Only orderId and paytype are dropped when
        // they are empty.
        params.addBodyParameter("usewallet", useWallet);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * No object key is set on the callback here, unlike in bongloyCheckCardAccountNew, so the
     * response is handled with whatever key the callback already has.
     */
    public static void bongloyCheckCardAccount(String cardAccount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyCheckCardAccount));
        params.addBodyParameter("cardAccount", cardAccount);
        //post内容
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    public static void bongloyCheckCardAccountNew(String cardAccount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyCheckCardAccountNew));
        params.addBodyParameter("cardAccount", cardAccount);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    //根据卡号查询卡内金额
    public static void bongloyQueryRechargeAmount(String cardAccount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryRechargeAmount));
        if (!TextUtil.isEmpty(cardAccount)) {
            params.addBodyParameter("cardAccount", cardAccount);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * Same query as above, but without the loading overlay, for refreshes in the background.
     */
    public static void bongloyQueryRechargeAmountWithoutLoading(String cardAccount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryRechargeAmount));
        params.addBodyParameter("cardAccount", cardAccount);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }


    /**
     * The name field is only sent when present. The card account and top-up amount are always
     * sent, even if null.
     */
    public static void bongloyOrderAddTopup(String weChatAccount, String cardAccount, String topupAmount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderAddTopup));
        if (!TextUtils.isEmpty(weChatAccount)) {
            params.addBodyParameter("cardName", weChatAccount);
        }

        params.addBodyParameter("cardAccount", cardAccount);
        params.addBodyParameter("topupAmount", topupAmount);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendPost(true, params, httpCallBack);
    }

    public static void bongloyTopupPaymethod(String orderId, String useWallet, String paytype, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderTopupCashierRefresh));
        params.addBodyParameter("bongloyOrderId", orderId);
        if (!TextUtils.isEmpty(paytype)) {
            params.addBodyParameter("paytype", paytype);
        }

        // The order id and usewallet are always added. Only an empty paytype is dropped.
        params.addBodyParameter("usewallet", useWallet);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    public static void bongloyPay(String orderId, boolean isUseWallet, String payPassword, String orderAmount,
                                  String payAmount, String payType, HttpCallBack httpCallback) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyPay));
        params.addBodyParameter("orderid", orderId);
        params.addBodyParameter("paytype", payType);
        // usewallet and walletpasswd are sent only when the wallet is used. Whenever usewallet is
        // present, it is always "1". When the wallet is not used, neither field appears in the
        // body, and the server sees no usewallet at all.
        if (isUseWallet) {
            params.addBodyParameter("usewallet", isUseWallet ? "1" : "0");
            params.addBodyParameter("walletpasswd", payPassword);
        }
        params.addBodyParameter("orderamount", orderAmount);
        params.addBodyParameter("payamount", payAmount);

        // The pay channel is fixed to "APP" for every payment from this client.
        params.addBodyParameter("payChannel", "APP");
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallback.setObjKey("data");

        RequestHelper.sendPost(true, params, httpCallback);
    }

    public static void bongloyOrderSuccessHtml(String orderId, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderSuccessHtml));
        params.addBodyParameter("id", orderId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);

    }


    /**
     * Paging is zero-based with a fixed page size of 10, so beginrow = currentPage * 10. For
     * example, page 0 asks for rows 0 to 9 and page 3 asks for rows 30 to 39. If the page size
     * changes, change both this multiplier and rowsize below together, or pages will overlap or
     * skip rows.
     */
    public static void bongloyOrderQueryAll(int currentPage, HttpCallBack callback) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderQueryAll));
        //beginrow 第一条记录的位置，从0开始
        //rowsize 每页多少行
        params.addParameter("beginrow", currentPage * 10);
        params.addParameter("rowsize", 10);

        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callback.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callback);
    }

    /**
     * 查询Bongloy订单详情
     *
     * @param orderId
     * @param httpCallBack
     */
    public static void bongloyOrderDetail(String orderId, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderDetail));
        params.addBodyParameter("id", orderId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);

    }


    /**
     * No object key is set, so the callback receives the response in its default shape. Location
     * and device ids are sent as given, without empty checks.
     */
    public static void kamcheiRegisterOrLogin(String longitude, String latitude, String imei,
                                              String serialNo, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiRegisterOrLogin));
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("imei", imei);
        params.addBodyParameter("serialNo", serialNo);
        //post内容
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 查询账户余额
     *
     * @param httpCallBack
     */
    public static void kamcheiAmount(HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiAmount));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }


    /**
     * 钱包提现提交  amount   提取金额
     */
    public static void kamcheiWalletWithdrawal(String amount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiWalletWithdrawal));
        // An empty amount is left out, so the server receives a request with no amount field
        // rather than a blank one.
        if (!TextUtils.isEmpty(amount)) {
            params.addBodyParameter("amount", amount);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 查询钱包历史提现详情列表
     *
     * @param httpCallBack
     */
    public static void kamcheiQueryWithdrawal(HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiQueryWithdrawal));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * Like kamcheiQueryWithdrawal but against the newer endpoint. Both read an array under "list".
     */
    public static void kamcheiQueryWithdrawalNew(HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiQueryWithdrawalNew));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 查询钱包提现银行信息
     *
     * @param httpCallBack
     */
    public static void kamcheiUserBankInfo(HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiUserBankInfo));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 查询提现说明接口
     */
    public static void kamcheiWithdrawalHint(String type, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiWithdrawalHint));
        params.addBodyParameter("type", type);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }


    /**
     * Refreshes the cashier for the given periods.
     */
    public static void kamcheiCashierRefresh(String orderId, String paytype, ArrayList<String> periodNoList, HttpCallBack httpCallBack) {

        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiCashierRefresh));
        params.addBodyParameter("orderId", orderId);
        // The period list is added even when it is null. paytype is added only when it is not
        // empty.
        params.addParameter("periodNoList", periodNoList);
        if (!TextUtils.isEmpty(paytype)) {
            params.addBodyParameter("paytype", paytype);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    public static void kamcheiPay(String orderId, boolean isUseWallet, String payPassword, String orderAmount,
                                  String payAmount, String payType, ArrayList<String> periodNoList,
                                  HttpCallBack httpCallback) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiPay));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("orderamount", orderAmount);
        // This follows the same wallet rule as bongloyPay: usewallet is only ever sent as "1",
        // together with the password. Without the wallet, both fields are left out.
        if (isUseWallet) {
            params.addBodyParameter("usewallet", isUseWallet ? "1" : "0");
            params.addBodyParameter("walletpasswd", payPassword);
        }
        params.addBodyParameter("paytype", payType);
        params.addBodyParameter("payamount", payAmount);
        params.addBodyParameter("payChannel", "APP");
        // The period list goes through addParameter, not addBodyParameter, because it is a list
        // and not a single string value.
        params.addParameter("periodNoList", periodNoList);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallback.setObjKey("data");

        RequestHelper.sendPost(true, params, httpCallback);
    }

    /**
     * 查询账号注销温馨提示
     *
     * @param callback
     */
    public static void queryAccountCancellationTips(HttpCallBack callback) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.AccountCancellationTios));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callback.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), callback);

    }

    /**
     * 注销当前登陆用户
     *
     * @param callback
     */
    public static void accountCancellationConfirm(String verifyCode, HttpCallBack callback) {
        // The verify code is sent even when it is empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ConfirmLogout));
        params.addBodyParameter("verifycode", verifyCode);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callback.setObjKey("data");

        RequestHelper.sendPost(true, params, callback);

    }

    /**
     * 查询国家列表
     *
     * @param httpResponseCallBack
     */
    public static void getCountryList(HttpCallBack httpResponseCallBack) {
        // The country lists load without the overlay, because they are fetched in the background
        // for pickers.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.COUNTRY_LIST));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpResponseCallBack.setObjKey("data");

        RequestHelper.sendGet(false, params.toString(), httpResponseCallBack);

    }

    /**
     * 查询国家区号列表
     *
     * @param httpResponseCallBack
     */
    public static void getCountryCodeList(HttpCallBack httpResponseCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.COUNTRY_NATIONALITYCODE_LIST));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpResponseCallBack.setObjKey("data");

        RequestHelper.sendGet(false, params.toString(), httpResponseCallBack);

    }


    /**
     * 查询国际地区列表
     *
     * @param callBack
     */
    public static void getInternationRegionList(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.COUNTRY_INTERNATION_REGION_LIST));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callBack.setObjKey("data");

        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    /**
     * The pictures come back as an array under "data", so setArrayKey is used instead of
     * setObjKey.
     */
    public static void getSamplePictures(HttpCallBack httpResponseCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_SAMPLE_PICTURE));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpResponseCallBack.setArrayKey("data");
        RequestHelper.sendGet(false, params.toString(), httpResponseCallBack);
    }

    /**
     * 获取健康钱包预付费卡汇款说明文字
     *
     * @param httpResponseCallBack
     */
    public static void getPrepaidCardText(HttpCallBack httpResponseCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_PREPAID_CARD_TEXT));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpResponseCallBack.setArrayKey("data");

        RequestHelper.sendGet(true, params.toString(), httpResponseCallBack);
    }


    /**
     * 获取卡信息
     *
     * @param httpResponseCallBack
     */
    public static void getBongloyCardInfo(HttpCallBack httpResponseCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_CARD_INFORMATION_NEW));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpResponseCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpResponseCallBack);
    }

    /**
     * 根据健康钱包卡号查询余额信息
     *
     * @param cardAccount
     * @param httpCallBack
     */
    public static void bongloyCheckCardAccountV2(String cardAccount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_CHECK_ACCOUNT));
        //post内容
        params.addBodyParameter("cardAccount", cardAccount);
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 根据健康钱包卡号查询余额信息(不带遮罩)
     *
     * @param cardAccount
     * @param httpCallBack
     */
    public static void bongloyCheckCardAccountV2WithoutLoading(String cardAccount, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_CHECK_ACCOUNT));
        //post内容
        params.addBodyParameter("cardAccount", cardAccount);
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * 获取健康钱包充值页面底部图片
     */
    public static void bongloyGetTopupImage(HttpCallBack httpResponseCallBack) {
        // This is the only request here that calls sendGet without setBodyContent first, so it
        // carries no JSON body content.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_CARD_TOPUP_BOTTOM_IMAGE));
        //请求的是整个json对象，所以这里需要指定key
        httpResponseCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpResponseCallBack);
    }

    public static void bongloySmileCardVerify(String cardId, String phoneCode,
                                              String phoneNum, String vertifyCode,
                                              HttpCallBack callback) {
        // Verify-code flow. All four fields are always sent, even when empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_AND_PHONE_VERIFY));
        params.addBodyParameter("cardId", cardId);
        params.addBodyParameter("country", phoneCode);
        params.addBodyParameter("mobile", phoneNum);
        params.addBodyParameter("verifyCode", vertifyCode);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callback.setObjKey("data");
        RequestHelper.sendPost(true, params, callback);
    }

    /**
     * 重新绑定卡
     *
     * @param cardId
     * @param phoneCode
     * @param phoneNum
     * @param vertifyCode
     * @param callback
     */
    public static void bongloySmileCardVerifyReBindCard(String cardId, String phoneCode,
                                                        String phoneNum, String vertifyCode,
                                                        HttpCallBack callback) {
        // Same fields as bongloySmileCardVerify, posted to the re-bind endpoint.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_RE_BIND_SMILE_SHOP));
        params.addBodyParameter("cardId", cardId);
        params.addBodyParameter("country", phoneCode);
        params.addBodyParameter("mobile", phoneNum);
        params.addBodyParameter("verifyCode", vertifyCode);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callback.setObjKey("data");
        RequestHelper.sendPost(true, params, callback);
    }


    /**
     * The card, country and mobile fields are always sent. The identity fields are added only when
     * present.
     */
    public static void bongloySmileCardNotVerify(String cardId, String phoneCode,
                                                 String phoneNum, String usrName,
                                                 String usrCardID, String usrCardType,
                                                 HttpCallBack callback) {

        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_AND_PHONE_NOT_VERIFY));
        params.addBodyParameter("cardId", cardId);
        params.addBodyParameter("country", phoneCode);
        params.addBodyParameter("mobile", phoneNum);
        if (!TextUtils.isEmpty(usrName)) {
            params.addBodyParameter("name", usrName);
        }

        if (!TextUtils.isEmpty(usrCardID)) {
            params.addBodyParameter("pidNo", usrCardID);
        }
        if (!TextUtils.isEmpty(usrCardType)) {
            params.addBodyParameter("pidType", usrCardType);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callback.setObjKey("data");
        RequestHelper.sendPost(true, params, callback);
    }


    public static void bongloySmileCardActive(String cardId, String phoneCode,
                                              String cvv2Code,
                                              String cardVaildDate,
                                              String phoneNum, String usrName, String payPwd,
                                              String usrCardID,
                                              String usrCardType, String verifyCode, HttpCallBack callback) {

        // cardId and newPin are always sent. Every other field is dropped when it is empty. The
        // verify code goes out under "verifyId", not "verifyCode".
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_USER_ACTIVE));
        params.addBodyParameter("cardId", cardId);
        if (!TextUtils.isEmpty(phoneCode)) {
            params.addBodyParameter("country", phoneCode);
        }

        if (!TextUtils.isEmpty(cvv2Code)) {
            params.addBodyParameter("cvn2", cvv2Code);
        }
        if (!TextUtils.isEmpty(cardVaildDate)) {
            params.addBodyParameter("endDt", cardVaildDate);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            params.addBodyParameter("mobile", phoneNum);
        }
        if (!TextUtils.isEmpty(usrName)) {
            params.addBodyParameter("name", usrName);
        }
        params.addBodyParameter("newPin", payPwd);
        if (!TextUtils.isEmpty(usrCardID)) {
            params.addBodyParameter("pidNo", usrCardID);
        }
        if (!TextUtils.isEmpty(usrCardType)) {
            params.addBodyParameter("pidType", usrCardType);
        }

        if (!TextUtils.isEmpty(verifyCode)) {
            params.addBodyParameter("verifyId", verifyCode);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callback.setObjKey("data");
        RequestHelper.sendPost(true, params, callback);
    }

    /**
     * The new password is posted under "passwd".
     */
    public static void bongloySmileCardSetPassword(String newPasswrod, HttpCallBack callBack) {

        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_SET_PASSWORD));
        params.addBodyParameter("passwd", newPasswrod);

        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);

    }

    /**
     * The password is checked through a GET, unlike the POST used to set it, and with no
     * setBodyContent call.
     */
    public static void bongloySmileCardVerifyPassword(String oldPassword, HttpCallBack callBack) {

        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_VERIFY_PASSWORD));
        params.addBodyParameter("passwd", oldPassword);
        //请求的是整个json对象，所以这里需要指定key
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }


}
