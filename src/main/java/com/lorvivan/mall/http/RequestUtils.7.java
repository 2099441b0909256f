package com.lorvivan.mall.http;
import android.text.TextUtils;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.DecodeQRCodeEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferSuccessBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.UnionPayQRCodeEntity;
import com.lorvivan.mall.bean.bongloy.VIPListBean;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

/**
 * Every method here builds a CommonParams for one endpoint, tells the callback which response key
 * to read ("data" as an object or "list" as an array), and then sends. The first argument to
 * sendGet and sendPost is true everywhere except the WithoutLoading variants, which pass false.
 */
public class RequestUtils {

    /**
     * 查询卡状态
     */
    public static void bongloySmileCardQueryCardStatus(String cardId, HttpCallBack back) {
        // cardId is sent even when it is null or empty. Only the endpoints below that test with
        // isEmpty leave a key out.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_STATUS));
        params.addBodyParameter("cardId", cardId);
        // setObjKey and setArrayKey are set on the shared callback before the request goes out, so
        // a callback reused for another call keeps whatever key was set last.
        back.setObjKey("data");
        // GET requests pass params.toString() rather than the params object, so only what toString
        // carries reaches sendGet.
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 查询账户列表信息
     */
    public static void bongloySmileCardQueryCardListInfo(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_LIST_INFO));
        // This endpoint returns an array under "list", not an object under "data". Code reading it
        // must use setArrayKey or the parsed result will not match.
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }



    //查询账户列表信息
    public static void bongloySmileCardQueryCardListWithoutLoading(HttpCallBack back) {
        // This is the same request as bongloySmileCardQueryCardListInfo. The only difference is
        // false as the first argument, matching the "不显示加载框" variants further down.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_LIST_INFO));
        back.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), back);
    }



    /**
     * 查询账户交易明细(交易ID字段非必填)
     */
    public static void bongloySmileCardQueryTransactionDetails(String acctId, String endDt, String extCardId, String pageNum, String pageSize, String startDt, String txnCategory, String txnSeqId, String txnType, HttpCallBack back) {
        // Every filter except paging is optional. A null or empty string leaves its key out of the
        // request entirely rather than sending an empty value.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_TRANSACTION_DETAILS));
        if (!TextUtils.isEmpty(acctId)) {
            params.addBodyParameter("acctId", acctId);
        }
        if (!TextUtils.isEmpty(endDt)) {
            params.addBodyParameter("endDt", endDt);
        }
        if (!TextUtils.isEmpty(extCardId)) {
            params.addBodyParameter("extCardId", extCardId);
        }
        // pageNum and pageSize are added unconditionally, so the caller must supply both. A null
        // here is passed straight to addBodyParameter.
        params.addBodyParameter("pageNum", pageNum);
        params.addBodyParameter("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDt)) {
            params.addBodyParameter("startDt", startDt);
        }
        if (!TextUtils.isEmpty(txnCategory)) {
            params.addBodyParameter("txnCategory", txnCategory);
        }
        if (!TextUtils.isEmpty(txnSeqId)) {
            params.addBodyParameter("txnSeqId", txnSeqId);
        }
        if (!TextUtils.isEmpty(txnType)) {
            params.addBodyParameter("txnType", txnType);
        }
        // toJSONString is taken only after every addBodyParameter call. A parameter added after
        // this line would not appear in the body snapshot, so keep new fields above it.
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 查询流水明细
     */
    public static void bongloySmileCardQueryTransactionDetailsSingel(String id, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_TRANSACTION_DETAILS_SINGEL));
        params.addBodyParameter("id", id);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 查询卡片限额
     */
    public static void bongloySmileCardQueryCardLimit(String extCardId, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_CARD_LIMIT));
        params.addBodyParameter("extCardId", extCardId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 设置卡片限额
     */
    public static void bongloySmileCardSetCardLimit(String consumeDayMax, String consumeDayMaxNum, String consumeSingleMax, String extCardId, String withdrawDayMax, String withdrawDayMaxNum, String withdrawSingleMax, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_SET_CARD_LIMIT));
        params.addBodyParameter("consumeDayMax", consumeDayMax);
        params.addBodyParameter("consumeDayMaxNum", consumeDayMaxNum);
        params.addBodyParameter("consumeSingleMax", consumeSingleMax);
        params.addBodyParameter("extCardId", extCardId);
        params.addBodyParameter("withdrawDayMax", withdrawDayMax);
        params.addBodyParameter("withdrawDayMaxNum", withdrawDayMaxNum);
        params.addBodyParameter("withdrawSingleMax", withdrawSingleMax);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        // This is a POST, so the params object itself is handed to sendPost along with the body
        // content set above.
        RequestHelper.sendPost(true, params, back);
    }

    // BONGLOYCARD ===============================  start

    /**
     * 冻结卡
     */
    public static void bongloySmileCardFrozen(String extCardId, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_CARD_FROZEN));
        params.addBodyParameter("extCardId", extCardId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 解冻卡
     */
    public static void bongloySmileCardThaw(String extCardId, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_CARD_THAW));
        params.addBodyParameter("extCardId", extCardId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 设置账户ATM密码和有卡支付密码
     */
    public static void bongloySmileSetAccountATMPassword(String extCardId, String newPin, String pin, HttpCallBack back) {
        // newPin is always sent. pin is sent only when it is non-empty, so an empty pin produces a
        // request without the "pin" key at all.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_SET_ACCOUNT_PASSWORD));
        params.addBodyParameter("extCardId", extCardId);
        params.addBodyParameter("newPin", newPin);
        if (!TextUtils.isEmpty(pin)) {
            params.addBodyParameter("pin", pin);
        }
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }


    /**
     * 注销卡
     */
    public static void bongloySmileCardCancellation(String extCardId, String pidNo, String pidType, HttpCallBack back) {
        // pidNo and pidType are each optional, and either can be left out independently of the
        // other.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_CARD_CANCELLATION));
        params.addBodyParameter("extCardId", extCardId);
        if (!TextUtils.isEmpty(pidNo)) {
            params.addBodyParameter("pidNo", pidNo);
        }
        if (!TextUtils.isEmpty(pidType)) {
            params.addBodyParameter("pidType", pidType);
        }
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    // BONGLOYCARD ===============================  end

    /**
     * 添加模板
     */
    public static void bongloySmileAddTemplate(String cardId, String name, HttpCallBack back) {
        // This request goes out without setBodyContent, unlike most POSTs in this class. Only the
        // parameters added via addBodyParameter are passed in the params object.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_ADD_TEMPLATE));
        params.addBodyParameter("cardId", cardId);
        params.addBodyParameter("name", name);
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 查询模板列表
     */
    public static void bongloySmileCardQueryTemplateList(HttpCallBack back) {
        // Nothing is added to this request besides the URL. setBodyContent is still called before
        // the GET, but sendGet only receives toString().
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_TEMPLATE_LIST));
        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 删除模板
     */
    public static void bongloySmileRemoveTemplate(String id, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_REMOVE_TEMPLATE));
        params.addBodyParameter("id", id);
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 修改模板
     */
    public static void bongloySmileModifyTemplate(String cardId, String id, String name, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_MODIFY_TEMPLATE));
        params.addBodyParameter("cardId", cardId);
        params.addBodyParameter("id", id);
        params.addBodyParameter("name", name);
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 账户间转账
     * <p>
     * keyIdINType String 是 账户类型
     */
    public static void bongloySmileTransferAccount(String extCardId, String keyIdIN, String keyIdINType, String keyIdOUT, String note, String prdtNoIN, String prdtNoOUT, String txnAt, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_TRANSFER_ACCOUNT));
        params.addBodyParameter("extCardId", extCardId);
        params.addBodyParameter("keyIdIN", keyIdIN);
        params.addBodyParameter("keyIdINType", keyIdINType);
        params.addBodyParameter("keyIdOUT", keyIdOUT);
        // The emptiness check here uses TextUtil from the timeselector package, not
        // android.text.TextUtils like the rest of this class. Its behaviour for null and empty
        // input is whatever that class defines.
        if (!TextUtil.isEmpty(note)) {
            params.addBodyParameter("note", note);
        }
        params.addBodyParameter("prdtNoIN", prdtNoIN);
        params.addBodyParameter("prdtNoOUT", prdtNoOUT);
        params.addBodyParameter("txnAt", txnAt);
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 重置账户atm密码
     */
    public static void bongloySmileReSetAccountATMPassword(String extCardId, String pin, HttpCallBack<String> back) {
        // pin is required here and is always sent. Compare bongloySmileSetAccountATMPassword,
        // where the old pin is optional.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_RESET_ATM_PASSWORD));
        params.addBodyParameter("extCardId", extCardId);
        params.addBodyParameter("pin", pin);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 首页
     */
    public static void getBongloyHome(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_CARD_HOME));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 充值最大限额提示
     */
    public static void getBongloyRechargeMaxHint(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_RECHARGE_GO_BEYONG_CARD_HOME));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取卡片私密信息
     */
    public static void getCardPrivateInfo(String extCardId, HttpCallBack back) {
        // The card's private information is requested with a GET, so extCardId goes through
        // params.toString() rather than a POST body.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_PRIVATE_INFO));
        params.addBodyParameter("extCardId", extCardId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 检查账号是否绑卡
     */
    public static void checkBindOrNot(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_CHECK_BIND));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 检查是否已设置密码
     */
    public static void checkSetPassword(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_ALREADY_SET_PASSWORD));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 校验KHQR码
     */
    public static void bongloySmileCardVerifyKHQR(String qrCode, HttpCallBack<String> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_VERIFY_KHQR));
        params.addBodyParameter("qrCode", qrCode);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 解析KHQR码
     */
    public static void bongloySmileCardDecodeKHQR(String qrCode, HttpCallBack<DecodeQRCodeEntity> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_DECODE_QR));
        params.addBodyParameter("qrCode", qrCode);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 查询二维码信息
     */
    public static void bongloySmileCardCheckQRCode(String qrCode, HttpCallBack<UnionPayQRCodeEntity> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_CHECK_QRCODE_INFO));
        params.addBodyParameter("qrCode", qrCode);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 扫码支付
     */
    public static void bongloySmileCardScanPay(String acctIdOUT, String assetId, String destAccountId, String destAccountName, String destBankCode, String destBankName, String note, String qrCode, String txnAt, HttpCallBack<TransferSuccessBean> back) {
        // destAccountId, acctIdOUT, assetId and txnAt are always sent. The destination name, bank
        // code, bank name, note and qrCode are each dropped when empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_BAKONG_TOPUP_WALLET));
        params.addBodyParameter("acctIdOUT", acctIdOUT);
        params.addBodyParameter("assetId", assetId);
        params.addBodyParameter("destAccountId", destAccountId);
        if (!TextUtils.isEmpty(destAccountName)) {
            params.addBodyParameter("destAccountName", destAccountName);
        }
        if (!TextUtils.isEmpty(destBankCode)) {
            params.addBodyParameter("destBankCode", destBankCode);
        }
        if (!TextUtils.isEmpty(destBankName)) {
            params.addBodyParameter("destBankName", destBankName);
        }
        if (!TextUtils.isEmpty(note)) {
            params.addBodyParameter("note", note);
        }
        if (!TextUtils.isEmpty(qrCode)) {
            params.addBodyParameter("qrCode", qrCode);
        }
        // txnAt is added after the optional fields but still before toJSONString, so it is
        // included in the body.
        params.addBodyParameter("txnAt", txnAt);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 银联扫码支付
     */
    public static void bongloySmileCardUnoionPayScanPay(String extCardId, String receivingQR, String txnAmt, String txnCurrency, String txnID, HttpCallBack<TransferSuccessBean> back) {
        // All five UnionPay fields are always sent. The amount and currency are forwarded as the
        // caller's strings with no formatting applied here.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_SCAN_RECEIVINGQR));
        params.addBodyParameter("extCardId", extCardId);
        params.addBodyParameter("receivingQR", receivingQR);
        params.addBodyParameter("txnAmt", txnAmt);
        params.addBodyParameter("txnCurrency", txnCurrency);
        params.addBodyParameter("txnID", txnID);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 获取功能图片
     */
    public static void getBongloyLoginTopBg(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_FUNCTION_IMAGE));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }



    /**
     * 获取功能图片(不显示加载框)
     */
    public static void getBongloyLoginTopBgWithoutLoading(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_FUNCTION_IMAGE));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), back);
    }



    /**
     * 检查卡是否已经绑定
     */
    public static void checkBongloyCardBinded(String cardId, HttpCallBack<String> back) {
        // The callback is typed String, so the "data" value is expected to parse as a string.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_CHECK_CARD_BINDED));
        params.addBodyParameter("cardId", cardId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 老用户申请会员第一步接口,获取会员申请交易ID
     */
    public static void bongloySmileCardOldUserApplyGetOrderId(HttpCallBack<String> back) {
        // This is the first step of the old-user application and takes no parameters. The order ID
        // returned under "data" is what later steps need.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_OLD_USER_APPLY_CARD));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 判断是否是新用户
     */
    public static void bongloyApplyCardCheckIsNew(String pidNo, HttpCallBack<String> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_CHECK_IS_NEW_USER));
        params.addBodyParameter("pidNo", pidNo);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取上次申请的记录(会员信息)
     */
    public static void getNewCustomerInfo(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CUSTOMER_NEW));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 修改地址
     */
    public static void bongloySmileCardModifyAddress(String address, String country, String countryCode, String countryName, String id, String isDefault, String mobile, String name, String remarks, String telegram, String wechat, String whatsApp, String zipCode, HttpCallBack<String> back) {
        // Modify and add send the same fields except "id", which identifies the address to change.
        // The last five fields are optional in both.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.MODIFY_SMILE_CARD_ADDRESS));
        params.addBodyParameter("address", address);
        params.addBodyParameter("country", country);
        params.addBodyParameter("countryCode", countryCode);
        params.addBodyParameter("countryName", countryName);
        params.addBodyParameter("id", id);
        // isDefault is a string and is sent even when it is null.
        params.addBodyParameter("isDefault", isDefault);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("name", name);

        if (!TextUtils.isEmpty(remarks)) {
            params.addBodyParameter("remarks", remarks);
        }
        if (!TextUtils.isEmpty(telegram)) {
            params.addBodyParameter("telegram", telegram);
        }
        if (!TextUtils.isEmpty(wechat)) {
            params.addBodyParameter("wechat", wechat);
        }
        if (!TextUtils.isEmpty(whatsApp)) {
            params.addBodyParameter("whatsApp", whatsApp);
        }
        if (!TextUtils.isEmpty(zipCode)) {
            params.addBodyParameter("zipCode", zipCode);
        }

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 新增地址
     */
    public static void bongloySmileCardAddAddress(String address, String country, String countryCode, String countryName, String isDefault, String mobile, String name, String remarks, String telegram, String wechat, String whatsApp, String zipCode, HttpCallBack<String> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.ADD_SMILE_CARD_ADDRESS));
        params.addBodyParameter("address", address);
        params.addBodyParameter("country", country);
        params.addBodyParameter("countryCode", countryCode);
        params.addBodyParameter("countryName", countryName);
        params.addBodyParameter("isDefault", isDefault);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("name", name);
        if (!TextUtils.isEmpty(remarks)) {
            params.addBodyParameter("remarks", remarks);
        }
        if (!TextUtils.isEmpty(telegram)) {
            params.addBodyParameter("telegram", telegram);
        }
        if (!TextUtils.isEmpty(wechat)) {
            params.addBodyParameter("wechat", wechat);
        }
        if (!TextUtils.isEmpty(whatsApp)) {
            params.addBodyParameter("whatsApp", whatsApp);
        }
        if (!TextUtils.isEmpty(zipCode)) {
            params.addBodyParameter("zipCode", zipCode);
        }
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }


    /**
     * 删除地址
     */
    public static void removeSmileCardAddress(String id, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.DELETE_SMILE_CARD_ADDRESS));
        // This method uses addParameter, not addBodyParameter, and sets no object key on the
        // callback. The callback therefore gets the response without a "data" extraction
        // configured by this method.
        params.addParameter("id", id);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 获取默认地址
     */
    public static void getSmileCardDefaultAddress(HttpCallBack<AddressItem> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_DEFAULT_ADDRESS));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * VIP用户每日消费上限
     */
    public static void getVIPUserConsumeDayMax(HttpCallBack<VIPListBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_SMILE_CARD_VIP_LIST_CONSUME_DAY_MAX));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取扫码支付最大限额
     */
    public static void getBongloyScanPayMax(HttpCallBack<String> back) {
        // No setObjKey is called here either, so the callback's existing key setting, if any, is
        // what applies to this response.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_SMILE_CARD_SCAN_PAY_MAX));
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendGet(true, params.toString(), back);
    }


}
