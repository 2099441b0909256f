package com.lorvivan.mall.http;

import android.content.Context;
import android.text.TextUtils;

import com.lorvivan.mall.activity.bongloy.smilecard.entity.ApplyCardKYCItem;
import com.lorvivan.mall.activity.masterCard.entity.ApplyCardTypeEntity;
import com.lorvivan.mall.activity.masterCard.entity.PhotoExampleEntity;
import com.lorvivan.mall.activity.pipay.PiPayUrlApi;
import com.lorvivan.mall.activity.pipay.entity.KycBaseItemEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayKYCItem;
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayRemittancePurpose;
import com.lorvivan.mall.activity.pipay.entity.PiPaySamplePicturesBean;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.view.flowtaglayout.ImageUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * Static helpers that build and send HTTP requests for the HaiTao, Bongloy, PiPay and Master Card features.
 */
public class RequestUtils {

    /***--------------------------------------地址 start ---------------------------------------------------------------**/

    /**
     * 新建/保存地址
     *
     * @param isDefault      是否是默认地址
     * @param addressId      地址ID 编辑时需要传,新增不需传
     * @param doorwayPhotoPictureId 门口照片ID
     * @param houseNumberPictureId  门牌照片ID
     * @param ztoSiteCode    站点id
     * @param ztoSiteName    站点name
     * @param ztoCityId      城市id
     * @param cityId         城市ID
     * @param contactName    收件人姓名
     * @param contactPhone   收件人电话
     * @param provinceId     省级ID
     * @param regionId       区ID
     * @param street         地址
     * @param mMyLocation    经纬度等相关信息
     * @param ztoSiteNameEn  站点英文名称
     * @param ztoSiteNameKh  站点柬埔寨文名称
     */
    public static void editOrAddMyAdrListForHaiTao(String isDefault, String addressId, String provinceId, String cityId, String regionId, String contactName, String contactPhone, String street, String doorwayPhotoPictureId, String houseNumberPictureId ,MyLocation mMyLocation, String ztoSiteCode, String ztoSiteName, String ztoCityId ,String ztoSiteNameEn , String ztoSiteNameKh, HttpCallBack<AddressItem> online_httpCallback) {
        // Chooses the endpoint from addressId: an empty or null id creates a new address, any
        // other value edits that address.
        CommonParams req;
            if (TextUtils.isEmpty(addressId)) {
                    req = new CommonParams(UrlApi.getUrl(UrlApi.address));
            } else {
                    req = new CommonParams(UrlApi.getUrl(UrlApi.modifyaddress));
                    // Only the edit request carries addressid; adding it on create would make the
                    // body name an address that does not exist yet.
                    req.addParameter("addressid", addressId);
            }
        req.addParameter("regionid", regionId);//区
        req.addParameter("cityid", cityId);//市
        req.addParameter("provinceid", provinceId);//省
        req.addParameter("street", street);//详细地址

        req.addParameter("zipcode", regionId);//邮编  没有，所以传区
        req.addParameter("contactname", contactName);//姓名
        req.addParameter("contactphone", contactPhone);//电话
        req.addParameter("isdefault", isDefault);//是否是默认
        // Optional fields below are only added when non-empty, so a blank value leaves the key out
        // of the body rather than sending an empty string.
        if (!TextUtil.isEmpty(ztoSiteCode)){
            req.addParameter("ztoSiteCode", ztoSiteCode);//站点id
        }
        if (!TextUtils.isEmpty(ztoSiteName)){
            req.addParameter("ztoSiteName", ztoSiteName);//站点
        }
        if (!TextUtils.isEmpty(ztoCityId)){
            req.addParameter("ztoCityId", ztoCityId);//城市
        }
        if (!TextUtils.isEmpty(doorwayPhotoPictureId)){
            req.addParameter("doorwayPhotoPictureId", doorwayPhotoPictureId);//门口
        }
        if (!TextUtils.isEmpty(houseNumberPictureId)){
            req.addParameter("houseNumberPictureId", houseNumberPictureId);//门牌
        }
        // A null location skips all three map fields; each one is still checked on its own, so a
        // location with only a name sends only mapAddress.
        if (mMyLocation != null){
            // A longitude of exactly "0" is treated as not set and left out; a value such as "0.0"
            // does not match and is still sent.
            if (!TextUtils.isEmpty(mMyLocation.getLongitude()) && !"0".equals(mMyLocation.getLongitude())){
                req.addParameter("longitude", mMyLocation.getLongitude());//经度
            }
            if (!TextUtils.isEmpty(mMyLocation.getLatitude()) && !"0".equals(mMyLocation.getLatitude())){
                req.addParameter("latitude", mMyLocation.getLatitude());//纬度
            }
            if (!TextUtils.isEmpty(mMyLocation.getName())){
                req.addParameter("mapAddress", mMyLocation.getName());//地图地址
            }
        }
        if (!TextUtils.isEmpty(ztoSiteNameEn)){
            req.addParameter("ztoSiteNameEn", ztoSiteNameEn);
        }
        if (!TextUtils.isEmpty(ztoSiteNameKh)){
            req.addParameter("ztoSiteNameKh", ztoSiteNameKh);
        }
        // The callback reads the address from the "data" object of the response, which matches the
        // AddressItem type.
        online_httpCallback.setObjKey("data");
        // The body is built from the parameters added above, so every addParameter call must come
        // before this line or it is left out of the JSON.
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        // Address saves always use POST with the loading dialog shown.
        RequestHelper.sendPost(true, req, online_httpCallback);
    }

    /**--------------------------------------HaiTao Sy start---------------------------------------------------------------**/

    /**
     * 查询子订单详情
     * @param isLoading       是否显示加载框
     * @param merchantOrderId 商城订单ID
     * @param http            回调
     */
    public static void queryHaiTaoOrderChildDetail(boolean isLoading, String merchantOrderId, HttpCallBack http) {
        // The parameters are put into the JSON body, but sendGet receives req.toString() rather
        // than req itself.
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_ORDER_CHILD_DETAIL));
        req.addParameter("merchantOrderId", merchantOrderId);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        // The detail is read from the "data" object; the list queries below read a "list" array
        // instead.
        http.setObjKey("data");
        RequestHelper.sendGet(isLoading, req.toString(), http);
    }

    /**
     * 查询全部订单订单列表
     * @param beginRow 第几页
     * @param rowSize  每页多少
     * @param http     回调
     */
    public static void queryHaiTaoAllOrderList(String beginRow, String rowSize, HttpCallBack http) {
        // beginRow and rowSize are passed through as strings with no checks; null or non-numeric
        // values are sent as given.
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ALL_ORDER_LIST));
        req.addParameter("beginRow", beginRow);
        req.addParameter("rowSize", rowSize);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        // The order list queries in this section differ only in endpoint; all read a "list" array
        // and show the loading dialog.
        http.setArrayKey("list");
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**
     * 查询待收货订单列表
     * @param beginRow 第几页
     * @param rowSize  每页多少
     * @param http     回调
     */
    public static void queryHaiTaoWSOrderList(String beginRow, String rowSize, HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_WS_ORDER_LIST));
        req.addParameter("beginRow", beginRow);
        req.addParameter("rowSize", rowSize);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        http.setArrayKey("list");
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**
     * 查询待处理订单列表
     * @param beginRow 第几页
     * @param rowSize  每页多少
     * @param http     回调
     */
    public static void queryHaiTaoWPOrderList(String beginRow, String rowSize, HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_WP_ORDER_LIST));
        req.addParameter("beginRow", beginRow);
        req.addParameter("rowSize", rowSize);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        http.setArrayKey("list");
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**
     * 查询已完成订单列表
     * @param beginRow 第几页
     * @param rowSize  每页多少
     * @param http     回调
     */
    public static void queryHaiTaoFinishOrderList(String beginRow, String rowSize, HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_FINISH_ORDER_LIST));
        req.addParameter("beginRow", beginRow);
        req.addParameter("rowSize", rowSize);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        http.setArrayKey("list");
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**
     * 查询已取消订单列表
     * @param beginRow 第几页
     * @param rowSize  每页多少
     * @param http     回调
     */
    public static void queryHaiTaoCancelOrderList(String beginRow, String rowSize, HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CANCEL_ORDER_LIST));
        req.addParameter("beginRow", beginRow);
        req.addParameter("rowSize", rowSize);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        http.setArrayKey("list");
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**
     * 订单物流
     * @param merchantOrderId 商城订单ID
     * @param http            回调
     */
    public static void queryHaiTaoOrderLogistics(String merchantOrderId, HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_LOGISTICS));
        req.addParameter("merchantOrderId", merchantOrderId);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        http.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), http);
    }


    /**
     * 获取用户信息
     * @param http 回调
     */
    public static void getHaiTaoCustomerInfo(HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.CUSTOMER_NEW));
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        http.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**
     * 请求淘宝商品详情
     * @param itemId 商品ID
     * @param http   回调
     */
    public static void getHAITAOTAOBAOFindById(String beginRow, String rowSize, String itemId , HttpCallBack http) {
        // Unlike the other HaiTao queries, no object or array key is set on the callback here, so
        // it gets the response as the callback's defaults handle it.
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_TAOBAO_FIND_GOODS_BY_ID));
        req.addParameter("beginRow", beginRow);
        req.addParameter("itemId", itemId);
        req.addParameter("rowSize", rowSize);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**--------------------------------------HaiTao Sy end---------------------------------------------------------------**/


    /**
     * 上传图片   本地上传
     */
    public static void uploadImageToServiceLocal(final Context context, final String path , final Callback.CommonCallback http) {
        // Runs on a new thread because saveBitmap2 works on the image file before upload and would
        // otherwise block the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The upload sends the file written by saveBitmap2, not the file at the given
                // path.
                String newPath = ImageUtils.saveBitmap2(context, path);
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                // Both timeouts are 60000 ms, i.e. 60 seconds, to give large image uploads time to
                // finish.
                params.setConnectTimeout(60000);
                params.setReadTimeout(60000);

                // The hostname verifier is chosen from the request URI, so it must be set after
                // the URL is known.
                params.setHostnameVerifier(HttpHelper.getHostnameVerifier(params.getUri()));
                params.setAsJsonContent(true);
                List<KeyValue> body = new ArrayList<>();

                body.add(new KeyValue("file1", new File(newPath)));
                // The token is added to the multipart body only for a logged-in user; otherwise
                // the file is sent without it.
                if (UserLogic.isLogin()) {
                    body.add(new KeyValue("token", PreferencesHelper.find("token", "")));
                }
                /**这是将prompt 加入到body中*/
                body.add(new KeyValue("hint", ""));
                // The multipart body replaces any other request body, and its text parts are
                // encoded as UTF-8.
                MultipartBody multipartBody = new MultipartBody(body, "UTF-8");
                params.setRequestBody(multipartBody);
                // The xUtils callback is passed straight through, so its methods are called by
                // xUtils, not on the thread started here.
                x.http().post(params , http);
            }
        }).start();


    }

    /**
     * 海淘配置
     * @param helpHttp  (配置)
     */
    public static void getHAITAOConfig(HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CONFIG));
        req.setBodyContent(req.toJSONString());
        // The config is fetched without a loading dialog and with no response key set on the
        // callback.
        RequestHelper.sendGet(false, req.toString(), helpHttp);
    }

    /**************************bongLoy**********************/

    /**
     * bongloy智能卡  kyc
     */
    public static void getBongLoyKYCItemList(HttpCallBack<List<ApplyCardKYCItem>> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_APPLY_CARD_KYC));
        req.setBodyContent(req.toJSONString());
        // The KYC items are read from a "data" array, which matches the List type of the callback.
        helpHttp.setArrayKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }



    /**--------------------------------------HaiTao  start---------------------------------------------------------------**/

    /**
     * 获取中通站点信息
     * @param cityId  城市Id
     * @param http  (获取中通站点信息)
     */
    public static void getHaiTaoZTSiteList(String cityId  , HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_ZT_SITE_LIST));
        req.addParameter("cityId", cityId);
        req.setBodyContent(req.toJSONString());
        http.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), http);
    }



    /**--------------------------------------KYC PI PAY start---------------------------------------------------------------**/

    /**
     * 获取KYC列表
     */
    public static void getPiPayBaseInfoKYCItemList(HttpCallBack<KycBaseItemEntity> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_BASE_USER_INFO));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /**
     * Fetches the sample pictures without a loading dialog and reads them from the "data" object.
     */
    public static void getPiPaySamplePictures(HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_UPLOAD_INFO));
        req.setBodyContent(req.toJSONString());
        http.setObjKey("data");
        RequestHelper.sendGet(false, req.toString(), http);
    }

    /**
     * 获取首页信息
     * @param http 回调
     */
    public static void getPiPayHome(HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_HOME));
        req.setBodyContent(req.toJSONString());
        http.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), http);
    }

    /**
     * 验证用户
     * @param deviceNo 设备号
     * @param http     回调
     */
    public static void verifyPiPayUser(String deviceNo , HttpCallBack http) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_VERIFY_USER));
        req.addParameter("deviceNo", deviceNo);
        req.setBodyContent(req.toJSONString());
        http.setObjKey("data");
        // Sent as POST with the whole params object, not its string form as in the GET requests.
        RequestHelper.sendPost(true, req, http);
    }


    /**
     *  PiPay KYC提交
     * @param piPaySamplePicturesBeanList 图片list
     * @param listKYCItem  list
     * @param helpHttp 回调
     */
    public static void commitPiPayKYC(List<PiPaySamplePicturesBean> piPaySamplePicturesBeanList, List<PiPayKYCItem> listKYCItem, HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_KYC_CREATE));


        // A null list is skipped. Null items, and items whose value is empty, are left out, so
        // only filled-in fields are sent.
        if (listKYCItem != null) {
            for (int i = 0;
                 i < listKYCItem.size();
                 i++) {
                if (listKYCItem.get(i) != null && !TextUtils.isEmpty(listKYCItem.get(i).getItemValue())) {
                    // Each item's key becomes the body field name; if two items share a key, both
                    // are added with that name.
                    req.addBodyParameter(listKYCItem.get(i).getKey(), listKYCItem.get(i).getItemValue());
                }
            }
        }

        // Pictures follow the same rule: only those with an image id are sent, named by their
        // upload id.
        if (piPaySamplePicturesBeanList != null) {
            for (int i = 0;
                 i < piPaySamplePicturesBeanList.size();
                 i++) {
                if (piPaySamplePicturesBeanList.get(i) != null && !TextUtils.isEmpty(piPaySamplePicturesBeanList.get(i).getImageIdValue())) {
                    req.addBodyParameter(piPaySamplePicturesBeanList.get(i).getUploadId(),
                                         piPaySamplePicturesBeanList.get(i).getImageIdValue());
                }
            }
        }

        // The JSON body is built after both loops so that every KYC field and picture id is
        // included.
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }

    /**
     *  review信息
     * @param helpHttp 回调
     */
    public static void getPiPayAuditingHtml(HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_AUDITING_HTML));
        req.setBodyContent(req.toJSONString());
        // No response key is set, so the callback gets the response as its defaults handle it.
        RequestHelper.sendGet(false, req.toString(), helpHttp);
    }

    /**
     * 获取汇款目的
     * @param helpHttp 回调
     */
    public static void getPiPayRemittancePurpose(HttpCallBack<PiPayRemittancePurpose> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_PURPOSE_REMITTANCE));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /**
     * Create common Payee
     * @param account 账号
     * @param firstName 名称
     * @param lastName 名称
     * @param helpHttp 回调
     */
    public static void createCommonPayee(String account , String firstName , String lastName , HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CREATE_COMMON_PAYEE));
        req.addParameter("account", account);
        req.addParameter("firstName", firstName);
        req.addParameter("lastName", lastName);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }
    /**
     * edit common Payee
     * @param account 账号
     * @param firstName 名称
     * @param lastName 名称
     * @param helpHttp 回调
     */
    public static void updateCommonPayee(String account , String firstName , String lastName , String payeeId ,  HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_EDIT_COMMON_PAYEE));
        req.addParameter("account", account);
        req.addParameter("firstName", firstName);
        req.addParameter("lastName", lastName);
        req.addParameter("payeeId", payeeId);

        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }

    /**
     * 获取收款列表
     * @param helpHttp 回调
     */
    public static void getPiPayCommonPayee(HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_QUERY_COMMON_PAYEE));
        req.setBodyContent(req.toJSONString());
        helpHttp.setArrayKey("list");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /**
     * 删除常用收款人
     * @param helpHttp 回调
     */
    public static void deleteCommonPayee(String payeeId , HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_DELETE_COMMON_PAYEE));
        req.addParameter("payeeId", payeeId);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }

    /**
     * 下订单
     * @param helpHttp 回调
     */
    public static void createPiPayOrder(String account , String amount, String firstName , String isSavePayee , String lastName, String purposeDescription, String purposeKey, String purposeName, String subPurposeDescription, String subPurposeKey, HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CREATE_ORDER));
        req.addParameter("account", account);
        req.addParameter("amount", amount);
        req.addParameter("firstName", firstName);
        req.addParameter("isSavePayee", isSavePayee);
        req.addParameter("lastName", lastName);
        req.addParameter("purposeDescription", purposeDescription);
        req.addParameter("purposeKey", purposeKey);
        req.addParameter("purposeName", purposeName);
        // The two sub-purpose fields are optional and left out when empty; all other order fields
        // are always added, even if null.
        if (!TextUtil.isEmpty(subPurposeDescription)){
            req.addParameter("subPurposeDescription", subPurposeDescription);
        }
        if (!TextUtil.isEmpty(subPurposeKey)){
            req.addParameter("subPurposeKey", subPurposeKey);
        }

        req.setBodyContent(req.toJSONString());
        // No response key is set on the callback before the order is posted.
        RequestHelper.sendPost(true, req, helpHttp);
    }


    /**
     * 计算所有费用
     * @param amount   金额
     * @param helpHttp 回调
     */
    public static void calculatePiPayAmount(String amount, HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CALCULATE_AMOUNT));
        req.addParameter("amount", amount);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        // Runs without a loading dialog, and the fee calculation may be sent each time the amount
        // changes.
        RequestHelper.sendPost(false, req, helpHttp);
    }

    /**
     * 刷新收银台支付方式
     * @param orderId
     * @param useWallet
     * @param payType
     * @param helpHttp 回调
     */
    public static void piPayPaymethod(String orderId, String useWallet , String payType , HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CASHIER_REFRESH));
        // These fields use lower-case names, which differ from the camelCase names used by the
        // other PiPay requests.
        req.addBodyParameter("orderid", orderId);
        req.addBodyParameter("usewallet", useWallet);
        // An empty payType leaves paytype out of the request.
        if (!TextUtils.isEmpty(payType)) {
            req.addBodyParameter("paytype", payType);
        }
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /**
     * 支付pipay订单
     * @param orderId
     * @param helpHttp 回调
     */
    public static void piPayCash(String orderId, boolean useWallet, String walletPwd, String orderAmount, String payAmount, String payType, HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_ORDER_PAY));
        req.addBodyParameter("orderid", orderId);
        // The wallet flag is sent as "1" or "0", and the wallet password is added only when the
        // wallet is used.
        req.addBodyParameter("useWallet", useWallet ? "1" : "0");
        if (useWallet){
            req.addBodyParameter("walletPasswd", walletPwd);
        }
        req.addBodyParameter("paytype", payType);
        req.addBodyParameter("orderamount", orderAmount);
        req.addBodyParameter("payamount", payAmount);
        // The pay channel is always "APP" for this client.
        req.addBodyParameter("payChannel", "APP");
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }

    /**
     * 获取订单详情
     * @param orderId
     * @param helpHttp 回调
     */
    public static void queryPiPayOrderDetail(String orderId, HttpCallBack helpHttp) {
        // Shows the loading dialog by default; use the other overload to choose.
        queryPiPayOrderDetail(true, orderId, helpHttp);
    }

    /**
     * 获取订单详情
     * @param orderId
     * @param helpHttp 回调
     */
    public static void queryPiPayOrderDetail(boolean showDialog ,String orderId , HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_QUERY_ORDER_DETAIL));
        req.addParameter("orderId", orderId);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(showDialog, req.toString(), helpHttp);
    }

    /**
     * 获取全部的订单
     * @param helpHttp 回调
     */
    public static void queryPiPayOrderList(String beginRow , String rowsize ,  HttpCallBack<List<PiPayOrderDetailEntity>> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_ORDER_LIST));
        // This request uses lower-case beginrow and rowsize, unlike the HaiTao lists, which use
        // beginRow and rowSize.
        req.addParameter("beginrow", beginRow);
        req.addParameter("rowsize", rowsize);
        req.setBodyContent(req.toJSONString());
        helpHttp.setArrayKey("list");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }
    /**
     * 获取转账提示信息
     * @param helpHttp 回调
     */
    public static void getPiPayInternationalHint(HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_TRANSFER_INFO_HINT));
        req.setBodyContent(req.toJSONString());
        RequestHelper.sendGet(false, req.toString(), helpHttp);
    }

    /**
     * 取消支付
     * @param orderId
     * @param helpHttp 回调
     */
    public static void cancelPiPayOrder(String orderId, HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CANCel_TRANSFER_ORDER));
        req.addParameter("orderId", orderId);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }

    /**--------------------------------------KYC PI PAY end---------------------------------------------------**/
    /**--------------------------------------MasterCard start---------------------------------------------------**/

    /*
    *  获取多币卡的具体类型
    * */
    public static void masterGetApplyCardType(HttpCallBack<ApplyCardTypeEntity> helpHttp) {
        // The key is part of the query string in the path passed to getUrl, not a body parameter.
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_CARD_TYPE"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }
    /*
   *  获取多币卡的H5首页列表
   * */
    public static void masterGetHomeData(HttpCallBack<String> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_CARD_HOME"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /*
   *  获取多币卡的H5充值规则
   * */
    public static void masterGetRechargeWebViewData(HttpCallBack<String> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_TOPUP_HTML"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /*
   *  获取拍照示例图片接口
   * */
    public static void masterGetPhotoExample(HttpCallBack<List<PhotoExampleEntity>> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_KYC_FIRSTINFO_SAMPLE"));
        req.setBodyContent(req.toJSONString());
        // The examples are read from a "data" array, matching the List type of the callback.
        helpHttp.setArrayKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }
    /*
   * 获取手持身份证
   * */
    public static void masterGetHoldingIdCardPhotoExample(HttpCallBack<List<PhotoExampleEntity>> helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_KYC_PERSONHANDINFO_SAMPLE"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setArrayKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }
    /**--------------------------------------MasterCard end----------------------------------------------------**/

    /**
     * 删除订单
     *
     * @param orderId
     * @param helpHttp 回调
     */
    public static void deletePiPayOrder(String orderId, HttpCallBack helpHttp) {
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_DELETE_ORDER));
        req.addParameter("orderId", orderId);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        // Deleting an order is a POST that reads the result from the "data" object.
        RequestHelper.sendPost(true, req, helpHttp);
    }
}
