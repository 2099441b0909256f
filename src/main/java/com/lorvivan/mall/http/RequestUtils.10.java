package com.lorvivan.mall.http;

import android.text.TextUtils;
import com.lorvivan.mall.activity.masterCard.entity.MasterUserEntity;
import com.lorvivan.mall.entity.MineEntityBase;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.BaseKycItem;
import com.lorvivan.mall.visaAndMaster.entity.CardLimitEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.entity.RechargeHintEntity;
import java.util.List;

/**
 * Each helper builds a CommonParams for one endpoint. It tells the callback whether the payload
 * sits under an object key ("data") or an array key ("data" or "list") and then sends it. The
 * boolean passed to RequestHelper controls the loading state.
 */
public class RequestUtils {

    //升级提示
    public static void notTypeHint(String id, String jumpType, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_NOT_TYPE_UPGRADE_HINT));
        params.addParameter("id", id);
        params.addParameter("jumpTyoe", jumpType);
        // The response object is read from the "data" field.
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 发送验证码
     */
    public static void masterSendEmailCode(String email,HttpCallBack<String> baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl("master/card/send/email/code"));
        params.addParameter("email",email);
        params.setBodyContent(params.toJSONString());
        // The result is read as an array under "data", not as an object, even though the callback
        // type is String.
        baseBack.setArrayKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 检查用户信息
     */
    public static void checkMasterUser(HttpCallBack<MasterUserEntity> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl("master/card/user/query"));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 创建用户信息
     */
    public static void createMasterUser(String email, String code,HttpCallBack<MasterUserEntity> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl("master/card/user/create"));
        params.addParameter("email",email);
        params.addParameter("verifyCode",code);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }


    /**
     * 获取我的页面信息
     */
    public static void getMinePageInfo(HttpCallBack<MineEntityBase> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.MINE_PAGE_INFO));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 淘宝/天猫模块
     * 淘宝广告位
     */
    public static void getHaiTaoHomeTag(String type, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_TAOBAO_HOME_TAG));
        params.addParameter("type", type);
        params.setBodyContent(params.toJSONString());
        // The response for this module is a list under "list".
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), baseBack);
    }

    /**
     * 淘宝/天猫模块
     * 分类查询
     */
    public static void queryHaiTaoTaoBaoCategory(String type, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CATEGORY_GET));
        params.addParameter("type", type);
        params.setBodyContent(params.toJSONString());
        baseBack.setArrayKey("list");
        // This overload takes an extra boolean whose meaning lies in RequestHelper. Keep it when
        // copying this call.
        RequestHelper.sendGet(false, true, params.toString(), baseBack);
    }

    /**
     * 淘宝/天猫模块
     * 分类列表查询
     */
    public static void getHaiTaoNextLevel(String parentId, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.GET_NEXT_LEVEL));
        params.addParameter("parentId", parentId);
        params.setBodyContent(params.toJSONString());
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(false, true, params.toString(), baseBack);
    }


    /**
     * 获取海淘首页数据
     */
    public static void getHaiTaoHomeRecommed(String channel, HttpCallBack back) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.GET_HAITAO_HOME_RECOMMED));
        commonParams.addParameter("channel", channel);
        commonParams.setBodyContent(commonParams.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(true, commonParams.toString(), back);
    }


    /**
     * 储值卡KYC列表
     */
    public static void getPrepaidKycList(HttpCallBack<BaseKycItem> baseBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_KYC_URL));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), baseBack);
    }


    //储值卡首页
    public static void getPrepaidHome(HttpCallBack<PrepaidBaseHomeEntity> back) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_HOME_URL));
        commonParams.setBodyContent(commonParams.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, commonParams.toString(), back);
    }

    //储值卡首页
    public static void getPrepaidHomeWithoutLoading(HttpCallBack<PrepaidBaseHomeEntity> back) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_HOME_URL));
        commonParams.setBodyContent(commonParams.toJSONString());
        back.setObjKey("data");
        // This uses the same URL and the same false flag as getPrepaidHome, so the two currently
        // behave identically.
        RequestHelper.sendGet(false, commonParams.toString(), back);
    }


    //储值卡申请可支持的卡类型列表
    public static void getPrepaidApplyList(HttpCallBack baseBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_APPLY_CARD_TYPE));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), baseBack);
    }

    /**
     * 可申请卡图
     */
    public static void getPrepaidApplyCardImgList(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_IMG_LIST));
        params.setBodyContent(params.toJSONString());
        // Card images are read as an array under "data".
        back.setArrayKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(HttpCallBack baseBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_CHECK_USER_STATUS));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        // This variant passes false for the loading flag; getUserInfoHasLoading below passes true
        // for the same request.
        RequestHelper.sendGet(false, commonParams.toString(), baseBack);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfoHasLoading(HttpCallBack baseBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_CHECK_USER_STATUS));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), baseBack);
    }

    /**
     * 发送邮箱验证码
     */
    public static void getPrepaidEmailCode(String email, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_PREPAID_EMAIL_CODE));
        params.setBodyContent(params.toJSONString());
        params.addParameter("email", email);
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 绑定邮箱
     */
    public static void SetPrepaidEmailCode(String email, String code, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.SET_PREPAID_EMAIL));
        params.setBodyContent(params.toJSONString());
        params.addParameter("email", email);
        params.addParameter("verifyCode", code);
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 查询KYC申请状态
     */
    public static void queryKycStatus(HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_KYC_STATUS));
        params.setBodyContent(params.toJSONString());
        // The busType value must match the one used in commitPrepaidKyc so the status refers to
        // that submission.
        params.addParameter("busType", "WALLET_CARD");
        baseBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), baseBack);
    }

    /**
     * KYC提交,创建用户信息
     */
    public static void commitPrepaidKyc(List<PrepaidApplyCardKYCItem> list, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_KYC));
        // A null list sends no KYC fields. Items that are null or have an empty value are dropped
        // rather than sent as blanks, so the body holds only fields the user actually filled in.
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                if (null != list.get(i) &&
                        !TextUtils.isEmpty(list.get(i).getItemValue())) {
                    // KYC answers go in as body parameters keyed by each item's own key, while
                    // busType below goes through addParameter. Both are serialized together by the
                    // toJSONString call that follows.
                    params.addBodyParameter(list.get(i).getKey(), list.get(i).getItemValue());
                }
            }
        }
        // This ties the KYC submission to the wallet-card business, the same value queryKycStatus
        // sends, so status queries match what was submitted here.
        params.addParameter("busType", "WALLET_CARD");
        // The body is built from the parameters added so far, so this call must come after every
        // addParameter or addBodyParameter call whose value should reach the server.
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 创建钱包支付密码
     */
    public static void createPrepaidPsw(String confirmPsw, String psw, String verifyId, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_PSW));
        params.addParameter("confirmPasswd", confirmPsw);
        params.addParameter("passwd", psw);
        // The verifyId is optional. When it is empty the field is omitted, so the server receives
        // only the two password fields.
        if (!TextUtil.isEmpty(verifyId))
            params.addParameter("verifyId", verifyId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 校验钱包支付密码
     */
    public static void verifyPsw(String paswsd, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.VERIFY_PSW));
        params.addParameter("passwd", paswsd);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        // Password verification runs with the loading flag off, so callers handle their own
        // progress feedback.
        RequestHelper.sendPost(false, params, baseBack);
    }

    /**
     * 获取充值提示
     */
    public static void getPrepaidRechargeHint(HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.RECHARGE_BOTTOM_HINT));
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 创建充值订单
     */
    public static void createRechargeOrder(String amount, String cardNum, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_RECHARGE_ORDER));
        params.addParameter("amount", amount);
        params.addParameter("busType", "WALLET");
        // The card number is optional, and the recharge targets the wallet busType. The MASTER and
        // VISA variants below differ only in this busType value.
        if (!TextUtil.isEmpty(cardNum))
            params.addParameter("cardNumber", cardNum);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 获取钱包信息
     */
    public static void getWalletInfo(boolean isLoading,  HttpCallBack<PrepaidWalletInfo> baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_WALLET_INFO));
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        // The caller chooses whether the loading state is shown.
        RequestHelper.sendGet(isLoading, params.toString(), baseBack);
    }

    public static void prePaidPaymethod(String orderid, String usewallet, String paymode, String cashierType ,HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.WALLET_CASH));
        // The key here is the lowercase "orderid", while prepaidCash uses "useWallet" in camel
        // case against "usewallet" here. Keep each key as the matching endpoint expects it.
        params.addBodyParameter("orderid", orderid);
        params.addBodyParameter("usewallet", usewallet);
        params.addBodyParameter("cashierType", cashierType);
        // An empty or null paymode leaves "paytype" out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(paymode))
            params.addBodyParameter("paytype", paymode);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        // Body parameters are collected and then sent through a GET using params.toString(),
        // unlike prepaidCash, which posts.
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 查询订单详情
     */
    public static void queryPrepaidOrderDetail(boolean isProgress,String orderId, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_ORDER_DETAIL));
        params.addParameter("orderId",orderId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(isProgress, params.toString(), baseBack);
    }
    //储值卡支付
    public static void prepaidCash(String cashierType,String orderId, boolean useWallet, String walletPsw, String amount, String payAmount,
                                   String paytype, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.ORDER_PAY));
        params.addBodyParameter("cashierType", cashierType);
        params.addBodyParameter("orderid", orderId);
        // The flag goes out as the string "1" or "0", not as a boolean.
        params.addBodyParameter("useWallet", useWallet ? "1" : "0");
        // The wallet password is sent only when the wallet is used. With useWallet false,
        // walletPsw is ignored even if it is non-null.
        if (useWallet) {
            params.addBodyParameter("walletPasswd", walletPsw);
        }
        params.addBodyParameter("paytype", paytype);
        params.addBodyParameter("orderamount", amount);
        params.addBodyParameter("payamount", payAmount);
        // The channel is fixed to "APP" for every payment made through this path.
        params.addBodyParameter("payChannel", "APP");
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 转账创建订单（汇款）
     */
    public static void createRemittanceOrder(String amount,String fromAccountNumber,String passwd, String remark,
                                             String templateName,String toAccountNumber,String currency, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_REMITTANCE));
        params.addParameter("amount", amount);
        params.addParameter("fromAccountNumber", fromAccountNumber);
        params.addParameter("currency", currency);
        params.addParameter("passwd", passwd);
        // The remark and templateName fields are optional and are omitted when empty. The
        // password, accounts, amount and currency are always sent, even when null.
        if (!TextUtils.isEmpty(remark))
            params.addParameter("remark", remark);
       if (!TextUtils.isEmpty(templateName))
           params.addParameter("templateName", templateName);
        params.addParameter("toAccountNumber", toAccountNumber);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        // The first argument to sendGet or sendPost is the loading flag; judging by the method
        // pairs below, false here shows no loading indicator.
        RequestHelper.sendPost(false, params, baseBack);
    }

    /**
     * 根据账户查户名
     */
    public static void getNameByAccount(String accout, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.QUERY_NAME));
        params.addParameter("accountNumber", accout);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(),baseBack);
    }

    //生成qrcode
    public static void createPrepaidKhqr(String amount, String walletId, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_KHQR));
        params.addParameter("amount", amount);
        params.addParameter("walletId", walletId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * scan pay time (getscan qr collect info)
     */
    public static void decodePrepaidQrCode(String qrCode, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.DECODE_QRCODE));
        params.addParameter("qrcode", qrCode);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(false, params, baseBack);
    }

    /**
     * scan pay time (pay)
     */
    public static void scanPayQrCode(String amount, String psw, String qrCode, String remark, String walletId,String currency, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.SCAN_PAY));
        params.addParameter("amount", amount);
        params.addParameter("passwd", psw);
        params.addParameter("qrcode", qrCode);
        // The remark is optional. The payment password and qrcode are sent as given, and the
        // walletId and currency pick the paying wallet.
        if (!TextUtils.isEmpty(remark))
            params.addParameter("remark", remark);
        params.addParameter("walletId", walletId);
        params.addParameter("currency", currency);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(false, params, baseBack);
    }

    //汇款常用联系人
    public static void getWalletCommpayeeList(HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.WALLET_COMMON_PAYEE));
        params.setBodyContent(params.toJSONString());
        // Contacts come back as a list under "list", not under "data".
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    //修改收藏
    public static void editPrepaidWalletTemplate(String account,String id,  String templateName, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.EDIT_TEMPLATE));
        params.addParameter("accountNumber", account);
        params.addParameter("id", id);
        params.addParameter("name", templateName);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    //删除模板
    public static void deletePrepaidWalletTemplate(String id, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.REMOVE_TEMPLATE));
        params.addParameter("id", id);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    //交易明细列表
    public static void getPrepaidWalletTransactionList(String endDate, String page, String startDate, String walletId,  HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_TRANSACTION_LIST));
        params.addParameter("endDate", endDate);
        params.addParameter("page", page);
        params.addParameter("startDate", startDate);
        // An empty walletId omits the filter; the dates and page are always sent as strings.
        if (!TextUtils.isEmpty(walletId))
            params.addParameter("walletId", walletId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), baseBack);
    }

    /**
     * 查询交易详情
     */
    public static void getPrepaidWalletTransactionInfo(String refId, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.TRANSACTION_RECORD_CHECK));
        params.addParameter("transactionRef", refId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        // The two transaction-detail methods differ only in this flag: this one passes true, and
        // the one named WithLoadind passes false.
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 查询交易详情
     */
    public static void getPrepaidWalletTransactionInfoWithLoadind(String refId, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.TRANSACTION_RECORD_CHECK));
        params.addParameter("transactionRef", refId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), baseBack);
    }

    //创建申请卡订单
    public static void createPrepaidCard(String amount, String busType, String cardType, String backgroundId, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_CREATE));
        params.addParameter("amount", amount);
        params.addParameter("busType", busType);
        params.addParameter("cardType", cardType);
        // The backgroundId is optional; empty means the card is created without choosing an image.
        if (!TextUtils.isEmpty(backgroundId))
            params.addParameter("backgroundId", backgroundId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 查询用户的储值卡
     */
    public static void getPrepaidMasterCardList( boolean showLoading,  HttpCallBack<List<PrepaidCardEntity>> baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_USER_CARD_LIST));
        params.setBodyContent(params.toJSONString());
        // The cards are read as a list under "list" into List<PrepaidCardEntity>.
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(showLoading, params.toString(), baseBack);
    }

    /**
     * 获取充值提示
     */
    public static void getPrepaidMasterRechargeHint(HttpCallBack<RechargeHintEntity> baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.RECHARGE_MASTER_BOTTOM_HINT));
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 创建充值订单
     */
    public static void createRechargeOrderByMaster(String amount, String cardNum, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_RECHARGE_ORDER));
        params.addParameter("amount", amount);
        // Same endpoint as createRechargeOrder; only the busType string selects the card scheme.
        params.addParameter("busType", "MASTER");
        if (!TextUtil.isEmpty(cardNum))
             params.addParameter("cardNumber", cardNum);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 创建充值订单
     */
    public static void createRechargeOrderByVisa(String amount, String cardNum, HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_RECHARGE_ORDER));
        params.addParameter("amount", amount);
        // Same endpoint as createRechargeOrder; only the busType string selects the card scheme.
        params.addParameter("busType", "VISA");
        if (!TextUtil.isEmpty(cardNum))
            params.addParameter("cardNumber", cardNum);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }


    /**
     * 储值卡额度查询
     */
    public static void getPrepaidMasterCardLimit(String cardNumber, HttpCallBack<CardLimitEntity> baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_CARD_LIMIT));
        params.addParameter("cardNumber",cardNumber);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 储值卡额度设置
     */
    public static void setPrepaidMasterCardLimit(String limitAmount, String cardNumber,String limitNumber,String singleAmount , HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.SET_CARD_LIMIT));
        // The count limit and the two amount limits travel as separate strings; the server
        // receives exactly these three field names plus cardNumber.
        params.addParameter("dailyTransactionAmountLimit", limitAmount);
        params.addParameter("dailyTransactionLimit", limitNumber);
        params.addParameter("cardNumber", cardNumber);
        params.addParameter("singleTransactionAmountLimit", singleAmount);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(false, params, baseBack);
    }
}
