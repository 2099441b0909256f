package com.lorvivan.mall.http;
import android.text.TextUtils;
import com.lorvivan.mall.activity.overseaTaobao.entity.FavoriteProductEntity;
import com.lorvivan.mall.entity.ChargePhoneListKess;
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.entity.LoginCheckRegister;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardRequestInfoEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RequestUtils {
    /**
     * 冻结预付卡(延迟500毫秒发送)
     **/
    public static void setPrepaidMasterCardFrozen(String cardNumber, HttpCallBack callBack) {
        // The send is deferred 500 ms with an RxJava timer, which by default emits on the
        // computation scheduler. The request and any work in the callback therefore start off the
        // calling thread. The subscription is not kept, so the call cannot be cancelled once this
        // method returns.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) throws Exception {
                // The params are built inside accept, so they are created when the timer fires,
                // not when this method is called.
                CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_FROZEN));
                params.addParameter("cardNumber", cardNumber);
                params.setBodyContent(params.toJSONString());
                // The callback reads its result from the "data" object of the response.
                callBack.setObjKey("data");
                RequestHelper.sendPost(true, params, callBack);
            }
        });
    }

    /**
     * 解冻预付卡(延迟500毫秒发送)
     **/
    public static void setCardUnFrozen(String cardNumber, HttpCallBack callBack) {
        // Same 500 ms deferral as the freeze call. It runs on the timer's scheduler and cannot be
        // cancelled from here.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) throws Exception {
                CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_UNFROZEN));
                params.addParameter("cardNumber", cardNumber);
                params.setBodyContent(params.toJSONString());
                callBack.setObjKey("data");
                RequestHelper.sendPost(true, params, callBack);
            }
        });
    }

    /**
     * 修改预付卡密码
     **/
    public static void modifyPrepaidPsw(String newPasswd, String passwd, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.MODIFY_PREPAID_PSW));
        // Both the new and the current password are sent in the same POST body.
        params.addParameter("newPasswd", newPasswd);
        params.addParameter("passwd", passwd);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 校验邮箱验证码
     **/
    public static void verifyEmailCode(String email, String code, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.VERIFY_PSW_CODE));
        params.setBodyContent(params.toJSONString());
        params.addParameter("email", email);
        params.addParameter("code", code);
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 获取预付卡交易记录
     **/
    public static void getPrepaidCardTransactionList(String cardNumber, String from, String take, String startDate, String endDate,
            HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_TRANSACTION_RECORD));
        params.setBodyContent(params.toJSONString());
        params.addParameter("cardNumber", cardNumber);
        params.addParameter("from", from);
        params.addParameter("take", take);
        // startDate and endDate are optional filters. Each key is sent only when TextUtil.isEmpty
        // reports it non-empty, so either one can be left out by itself.
        if (!TextUtil.isEmpty(startDate)) {
            params.addParameter("startDate", startDate);
        }
        if (!TextUtil.isEmpty(endDate)) {
            params.addParameter("endDate", endDate);
        }
        // GET requests send params.toString(), while the POST helpers receive the params object
        // itself.
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取预付卡交易记录(不显示加载框)
     **/
    public static void getPrepaidCardTransactionListWithoutLoading(String cardNumber, String from, String take, String startDate, String endDate,
            HttpCallBack back) {
        // Same request as getPrepaidCardTransactionList. The only difference is that false is
        // passed to sendGet, so no loading dialog is shown.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_TRANSACTION_RECORD));
        params.setBodyContent(params.toJSONString());
        params.addParameter("cardNumber", cardNumber);
        params.addParameter("from", from);
        params.addParameter("take", take);
        if (!TextUtil.isEmpty(startDate)) {
            params.addParameter("startDate", startDate);
        }
        if (!TextUtil.isEmpty(endDate)) {
            params.addParameter("endDate", endDate);
        }
        RequestHelper.sendGet(false, params.toString(), back);
    }

    /**
     * 查询预付卡余额
     **/
    public static void getPrepaidCardBalance(boolean showLoading, String cardNumber, HttpCallBack<PrepaidCardRequestInfoEntity> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_PREPAID_CARD_BALANCE));
        params.setBodyContent(params.toJSONString());
        params.addParameter("cardNumber", cardNumber);
        back.setObjKey("data");
        RequestHelper.sendGet(showLoading, params.toString(), back);
    }

    /**
     * 查询预付卡CVV
     **/
    public static void getPrepaidCardCvv(boolean delayed, boolean showAlter, String cardNumber, String cvvType,
            HttpCallBack<PrepaidCardRequestInfoEntity> callBack) {
        // A delay of 0 still goes through the timer, so even with delayed false the request is
        // sent asynchronously on the timer's scheduler and never inline.
        Observable.timer(delayed ? 500L : 0L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) throws Exception {
                CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_PREPAID_CARD_CVV));
                params.setBodyContent(params.toJSONString());
                params.addParameter("cardNumber", cardNumber);
                // cvvType is added only when TextUtil.isEmpty says it is not empty. Otherwise the
                // key is left out of the query entirely.
                if (!TextUtil.isEmpty(cvvType)) {
                    params.addParameter("cvvType", cvvType);
                }
                callBack.setObjKey("data");
                // showAlter is passed as the loading-dialog flag of sendGet.
                RequestHelper.sendGet(showAlter, params.toString(), callBack);
            }
        });
    }

    /**
     * 获取Visa卡充值记录
     **/
    public static void getPrepaidCardVisaRechargeList(String cardNumber, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.VISA_RECHARGE_LIST));
        params.setBodyContent(params.toJSONString());
        params.addParameter("cardNumber", cardNumber);
        // The result is read as an array under "list" rather than as an object under "data".
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 钱包支付
     **/
    public static void walletPay(String passwd, String payAmount, String payOrderId, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.WALLET_PAY));
        // The password, amount and order id are all added before the body is built from them. The
        // amount is passed as a string, exactly as the caller gives it.
        params.addParameter("passwd", passwd);
        params.addParameter("payAmount", payAmount);
        params.addParameter("payOrderId", payOrderId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 注销预付卡(延迟500毫秒发送)
     **/
    public static void cardLogout(String cardNumber, String code, HttpCallBack callBack) {
        // Card cancellation is deferred 500 ms like freeze and unfreeze. The code travels with the
        // card number in the same request.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) throws Exception {
                CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_LOGOUT));
                params.addParameter("cardNumber", cardNumber);
                params.addParameter("code", code);
                params.setBodyContent(params.toJSONString());
                callBack.setObjKey("data");
                RequestHelper.sendPost(true, params, callBack);
            }
        });
    }

    /**
     * 校验预付卡邮箱
     **/
    public static void checkPrepaidEmail(String email, HttpCallBack<String> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_EMAIL));
        params.setBodyContent(params.toJSONString());
        params.addParameter("email", email);
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 校验海淘预订单优惠码
     **/
    public static void getHaiTaoPreorderCodeUse(String couponCode, String preOrderId, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.CHECK_HAITAO_COUPON_CODE));
        params.addParameter("couponCode", couponCode);
        params.addParameter("preOrderId", preOrderId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取界面配置
     **/
    public static void getUI(String type, HttpCallBack<UIEntity> back) {
        // This is the only endpoint here built with getUrlWithAPI rather than getUrl.
        CommonParams params = new CommonParams(UrlApi.getUrlWithAPI(UrlApi.GET_UI));
        params.addParameter("type", type);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        // Loading is off, so the configuration fetch does not block the screen with a dialog.
        RequestHelper.sendGet(false, params.toString(), back);
    }

    /**
     * 绑定TG
     **/
    public static void bingTG(String thirdId, String thirdUserName, String language, HttpCallBack<String> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BIND_TG));

        // thirdId is always sent. thirdUserName and language are added only when TextUtils.isEmpty
        // is false, so null and "" both omit the key.
        params.addParameter("thirdId", thirdId);
        if (!TextUtils.isEmpty(thirdUserName)) {
            params.addParameter("thirdUserName", thirdUserName);
        }
        if (!TextUtils.isEmpty(language)) {
            params.addParameter("language", language);
        }

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), back);
    }

    /**
     * 查询绑定TG信息
     **/
    public static void getTGBindStatus(HttpCallBack<CheckTGBindEntity> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_TG_BIND_STATUS));

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        // The only difference from getTGBindStatusHasLoading is the loading flag, false here.
        RequestHelper.sendGet(false, params.toString(), back);
    }

    /**
     * 查询绑定TG信息
     **/
    public static void getTGBindStatusHasLoading(HttpCallBack<CheckTGBindEntity> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_TG_BIND_STATUS));

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        // This is the same request as getTGBindStatus, except that a loading dialog is shown.
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 设置我的收藏
     **/
    public static void addHaiTaoMyFavorite(String productId, String channel, HttpCallBack<Map> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.MY_FAVORITE_ADD));

        params.addParameter("productId", productId);
        params.addParameter("channel", channel);

        back.setArrayKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 删除我的收藏
     **/
    public static void deleteMyFavorite(boolean isDeleteAll, Set<String> productIds, HttpCallBack<Map> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.MY_FAVORITE_REMOVE));

        // The boolean is passed to addParameter as it is, without being turned into a string.
        params.addParameter("isRemoveAll", isDeleteAll);
        // Ids are joined with commas in the set's iteration order, so "a" and "b" give "a,b". An
        // empty set gives an empty string, and a null set throws NullPointerException before any
        // request is sent.
        params.addParameter("productIds", String.join(",", productIds));

        // Favorite add and remove read the response's "data" key as an array.
        back.setArrayKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 需要收藏某商品时,可先调用此接口,以判断其是否已经收藏
     **/
    public static void getProductFavoriteStatus(String productId, String channel, HttpCallBack<Map> back) {
        // productId goes through addBodyParameter and channel through addParameter. Both come
        // before the body is built.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.MY_FAVORITE_STATUS_ONE));

        params.addBodyParameter("productId", productId);
        params.addParameter("channel", channel);

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), back);
    }

    /**
     * 获取我的收藏列表
     **/
    public static void getMyFavoriteList(String channel, String keyword, int beginRow, int rowSize, HttpCallBack<List<FavoriteProductEntity>> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.MY_FAVORITE_LIST));

        params.addBodyParameter("channel", channel);
        params.addBodyParameter("keyword", keyword);
        // The ints are turned into decimal strings. For example, beginRow 20 becomes "20".
        params.addBodyParameter("beginRow", beginRow + "");
        params.addBodyParameter("rowSize", rowSize + "");

        params.setBodyContent(params.toJSONString());
        // Favorite list items are read from the "list" array of the response.
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取我的收藏列表(不显示加载框)
     **/
    public static void getMyFavoriteListWithoutLoading(String channel, String keyword, int beginRow, int rowSize, HttpCallBack<List<FavoriteProductEntity>> back) {
        // Same request as getMyFavoriteList, but with the loading dialog turned off.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.MY_FAVORITE_LIST));

        params.addBodyParameter("channel", channel);
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("beginRow", beginRow + "");
        params.addBodyParameter("rowSize", rowSize + "");

        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), back);
    }


    /**
     * 校验邮件发送安全
     **/
    public static void checkEmailSecure(String email, HttpCallBack<String> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_SEND_EMAIL_SECURE));
        // The email is added before the body content is set from the parameters.
        params.addBodyParameter("email", email);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 发送邮箱验证码
     **/
    public static void sendEmail(String email, String imageCodeId, String movePosX, HttpCallBack<SMS> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SEND_EMAIL));
        params.addBodyParameter("email", email);
        params.addBodyParameter("imageCodeId", imageCodeId);
        // movePosX goes through addParameter, while email and imageCodeId use addBodyParameter.
        params.addParameter("movePosX", movePosX);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);

    }

    /**
     * 设置登录密码
     **/
    public static void setLoginPsw(String country, String email, String emailVerifyCode, String password, String phone, String smsVerifyCode, HttpCallBack<LoginResultBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SET_LOGIN_PSW));
        // Every field except the password is optional. Each one is added only when
        // TextUtil.isEmpty reports it non-empty, so the caller picks the phone or email path by
        // what it fills in.
        if (!TextUtil.isEmpty(country)) {
            params.addBodyParameter("country", country);
        }
        if (!TextUtil.isEmpty(email)) {
            params.addBodyParameter("email", email);
        }
        if (!TextUtil.isEmpty(emailVerifyCode)) {
            params.addBodyParameter("emailVerifyCode", emailVerifyCode);
        }
        if (!TextUtil.isEmpty(phone)) {
            params.addBodyParameter("phone", phone);
        }
        if (!TextUtil.isEmpty(smsVerifyCode)) {
            params.addBodyParameter("smsVerifyCode", smsVerifyCode);
        }
        // passwd is always added, even when it is empty.
        params.addBodyParameter("passwd", password);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 校验手机号是否注册
     */
    public static void getPhoneRegister(String country, String phone, HttpCallBack<LoginCheckRegister> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_REGISTER_PHONE));
        // Both country and phone are always sent, with no emptiness checks.
        params.addBodyParameter("country", country);
        params.addBodyParameter("phone", phone);

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 校验邮箱是否注册
     */
    public static void getEmailRegister(String email, HttpCallBack<LoginCheckRegister> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_REGISTER_EMAIL));
        params.addBodyParameter("email", email);

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 邮箱 + 邮箱验证码登录
     **/
    public static void loginWithEmail(String email, String emailVerifyCode, String invitationCode, HttpCallBack<LoginResultBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_BY_EMAIL));

        params.addBodyParameter("email", email);
        params.addBodyParameter("emailVerifyCode", emailVerifyCode);
        // invitationCode is optional. A null or empty value leaves the key out of the body.
        if (!TextUtils.isEmpty(invitationCode)) {
            params.addBodyParameter("invitationCode", invitationCode);
        }

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 设置登录手机号
     **/
    public static void setLoginPhone(String country, String email, String emailVerifyCode, String phone, String smsVerifyCode, HttpCallBack<LoginResultBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_SET_PHONE));
        // All five fields are optional and are each sent only when non-empty. The set of filled
        // fields decides what the request carries.
        if (!TextUtil.isEmpty(country)) {
            params.addBodyParameter("country", country);
        }
        if (!TextUtil.isEmpty(email)) {
            params.addBodyParameter("email", email);
        }
        if (!TextUtil.isEmpty(emailVerifyCode)) {
            params.addBodyParameter("emailVerifyCode", emailVerifyCode);
        }
        if (!TextUtil.isEmpty(phone)) {
            params.addBodyParameter("phone", phone);
        }
        if (!TextUtil.isEmpty(smsVerifyCode)) {
            params.addBodyParameter("smsVerifyCode", smsVerifyCode);
        }

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 密码登录邮箱
     **/
    public static void loginWithEmailPsw(String email, String passwd, HttpCallBack<LoginResultBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_WITH_EMAIL_PSW));
        // Email and password are always sent, even when empty.
        params.addBodyParameter("email", email);
        params.addBodyParameter("passwd", passwd);

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 设置/修改邮箱
     **/
    public static void setLoginEmail(String country, String email, String emailVerifyCode, String phone, String smsVerifyCode, HttpCallBack<LoginResultBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SET_LOGIN_EMAIL));
        // Same optional-field rule as setLoginPhone: each key is present only when its value is
        // non-empty.
        if (!TextUtil.isEmpty(country)) {
            params.addBodyParameter("country", country);
        }
        if (!TextUtil.isEmpty(email)) {
            params.addBodyParameter("email", email);
        }
        if (!TextUtil.isEmpty(emailVerifyCode)) {
            params.addBodyParameter("emailVerifyCode", emailVerifyCode);
        }
        if (!TextUtil.isEmpty(phone)) {
            params.addBodyParameter("phone", phone);
        }
        if (!TextUtil.isEmpty(smsVerifyCode)) {
            params.addBodyParameter("smsVerifyCode", smsVerifyCode);
        }
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 验证码登录
     **/
    public static void loginWithPhone(String country, String phone, String smsVerifyCode, String invitationCode, HttpCallBack<LoginResultBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_BY_PHONE_CODE));
        params.addBodyParameter("country", country);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("smsVerifyCode", smsVerifyCode);
        // The invitation code is sent only when TextUtils.isEmpty is false. Country, phone and
        // code are always sent.
        if (!TextUtils.isEmpty(invitationCode)) {
            params.addBodyParameter("invitationCode", invitationCode);
        }

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 密码登录手机
     **/
    public static void loginWithPhonePSW(String country, String phone, String password, HttpCallBack<LoginResultBean> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_BY_PHONE_PSW));
        // Country, phone and password are always added to the body.
        params.addBodyParameter("country", country);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("passwd", password);

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 修改登录密码
     **/
    public static void modifyLoginPsw(String newPasswd, String oldPasswd, HttpCallBack<String> back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.MODIFY_LOGIN_PSW));
        // Both passwords are added before the body is built, so the JSON carries both.
        params.addBodyParameter("newPasswd", newPasswd);
        params.addBodyParameter("oldPasswd", oldPasswd);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 获取充值商列表——新
     **/
    public static void getPhoneRechargeInfoNew(HttpCallBack<ChargePhoneListKess> back) {
        // No parameters are added, so the body is built from an empty parameter set.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_RECHARGE_INFO_KESS));

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取充值确认页的常用联系人
     **/
    public static void getCommonPhoneChargeNumber(HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_CHARGE_COMMON_NUMBER));

        params.setBodyContent(params.toJSONString());
        // Common contacts come back as an array under "list".
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 删除常用联系人
     **/
    public static void deleteCommonPhoneChargeNumber(String contactId, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.DELETE_PHONE_CHARGE_COMMON_NUMBER));

        // The contact is identified only by contactId.
        params.addParameter("contactId", contactId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 修改常用联系人
     **/
    public static void modifyCommonPhoneChargeNumber(String contactId, String name, String phone, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.MODIFY_PHONE_CHARGE_COMMON_NUMBER));

        // contactId picks the contact. name and phone are sent as given, with no emptiness checks.
        params.addParameter("contactId", contactId);
        params.addParameter("name", name);
        params.addParameter("phone", phone);

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 获取手机充值历史记录
     **/
    public static void getPhoneChargeRecord(String beginRow, String rowSize, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_CHARGE_RECORD));

        // The keys here are "beginrow" and "rowsize" in lowercase, and the values are passed as
        // strings.
        params.addParameter("beginrow", beginRow);
        params.addParameter("rowsize", rowSize);
        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取手机充值历史记录(不显示加载框)
     **/
    public static void getPhoneChargeRecordWithoutLoading(String beginRow, String rowSize, HttpCallBack back) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_CHARGE_RECORD));

        // Same request as getPhoneChargeRecord, sent without a loading dialog.
        params.addParameter("beginrow", beginRow);
        params.addParameter("rowsize", rowSize);
        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), back);
    }
}
