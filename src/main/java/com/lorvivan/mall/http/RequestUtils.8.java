package com.lorvivan.mall.http;

import android.text.TextUtils;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoChannelEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderSubmitEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoTaoBaoProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HotSaleEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaProductDetailEntity;
import com.lorvivan.mall.entity.ChargePhoneList;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.UuidUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import java.util.List;

public class RequestUtils {

    /**
     * 获取新手机话费充值配置
     *
     * @param httpCallBack 回调
     */
    public static void getPhoneRechargeInfo(HttpCallBack<ChargePhoneList> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_NEW_PHONE_RECHARGE_INFO));
        params.setBodyContent(params.toJSONString());

        // The result object is read from the "data" key of the response.
        httpCallBack.setObjKey("data");

        // GET requests pass params.toString(), while POST requests pass the params object itself.
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 手机充值
     *
     * @param amount       充值金额
     * @param phone        充值手机号
     * @param httpCallBack 回调
     */
    public static void ChargePhoneCreateNew(String amount, String phone, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHARGE_PHONE_CREATE_NEW));
        params.addBodyParameter("amount", amount);
        params.addBodyParameter("phone", phone);
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");

        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 手机充值
     *
     * @param amount       充值金额
     * @param phone        充值手机号
     * @param name         姓名
     * @param httpCallBack 回调
     */
    public static void ChargePhoneCreateKessNew(String amount, String phone, String name, HttpCallBack httpCallBack) {
        // This is the same endpoint as ChargePhoneCreateNew. The only difference is the optional
        // name, which is sent only when it is non-empty. With a null or empty name, the request
        // body matches ChargePhoneCreateNew.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHARGE_PHONE_CREATE_NEW));
        params.addBodyParameter("amount", amount);
        params.addBodyParameter("phone", phone);
        if (!TextUtils.isEmpty(name)) {
            params.addBodyParameter("name", name);
        }
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");

        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 微笑卡修改登陆密码接口
     */
    public static void bongloySmileCardForgetAppPSW(String passwd, String verifyCode, HttpCallBack httpCallBack) {

        // This request uses an endpoint constant from BongloySmileCardUrlApi, resolved through
        // UrlApi.getUrl like the others.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_FORGET_APP_PSW));

        params.addBodyParameter("passwd", passwd);
        params.addBodyParameter("verifyCode", verifyCode);

        params.setBodyContent(params.toJSONString());
        httpCallBack.setObjKey("data");

        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 修改购物车中的商品数量
     */
    public static void editCartProductCount(String count, String id, HttpCallBack<String> httpCallBack) {

        // The two branches hit different endpoints. Only the logged-out branch adds tmpid, a value
        // from UuidUtils.getUUID(). Neither branch sets an object or array key on the callback.
        if (!UserLogic.isLogin()) {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CART_INTPUT_COUNT_NOT_LOGIN));
            params.addParameter("shoppingcartitemid", id);
            params.addParameter("count", count);
            params.addParameter("tmpid", UuidUtils.getUUID());

            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, httpCallBack);
        } else {

            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CART_INPUT_CONUT_LOGIN));
            params.addParameter("count", count);
            params.addParameter("shoppingcartitemid", id);

            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, httpCallBack);
        }
    }

    /**
     * 获取淘宝商品列表
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoProductList2(String beginRow, String categoryId, String channel, String filterType, String keywork,
                                             String rowSize, String sortType, boolean isSearch, String shopId, HttpCallBack<String> httpCallBack) {
        // Optional filters (categoryId, filterType, keywork, sortType, shopId) are sent only when
        // non-empty. beginRow, channel and rowSize are always added, even when null. The key
        // spelling "keywork" is what this request sends.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_TAOBAO_PRODUCT_LIST));
        params.addBodyParameter("beginRow", beginRow);
        if (!TextUtils.isEmpty(categoryId)) {
            params.addBodyParameter("categoryId", categoryId);
        }
        params.addBodyParameter("channel", channel);
        if (!TextUtils.isEmpty(filterType)) {
            params.addBodyParameter("filterType", filterType);
        }
        if (!TextUtils.isEmpty(keywork)) {
            params.addBodyParameter("keywork", keywork);
        }
        params.addBodyParameter("rowSize", rowSize);
        if (!TextUtils.isEmpty(sortType)) {
            params.addBodyParameter("sortType", sortType);
        }
        // isSearch is added with addParameter as a boolean, while the other fields here use
        // addBodyParameter.
        params.addParameter("isSearch", isSearch);
        if (!TextUtils.isEmpty(shopId)) {
            params.addBodyParameter("shopId", shopId);
        }
        params.setBodyContent(params.toJSONString());
        // An empty array key is set, unlike the "list" key used by the channel and hot-sale
        // requests.
        httpCallBack.setArrayKey("");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 获取海淘商品列表(可选是否显示加载)
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoProductList2WithoutLoading(String beginRow, String categoryId, String channel, String filterType, String keywork,
                                                           String rowSize, String sortType, boolean isSearch, String shopId, boolean showProgressBar, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_TAOBAO_PRODUCT_LIST));
        params.addBodyParameter("beginRow", beginRow);
        if (!TextUtils.isEmpty(categoryId)) {
            params.addBodyParameter("categoryId", categoryId);
        }
        params.addBodyParameter("channel", channel);
        if (!TextUtils.isEmpty(filterType)) {
            params.addBodyParameter("filterType", filterType);
        }
        if (!TextUtils.isEmpty(keywork)) {
            params.addBodyParameter("keywork", keywork);
        }
        params.addBodyParameter("rowSize", rowSize);
        if (!TextUtils.isEmpty(sortType)) {
            params.addBodyParameter("sortType", sortType);
        }
        params.addParameter("isSearch", isSearch);
        if (!TextUtils.isEmpty(shopId)) {
            params.addBodyParameter("shopId", shopId);
        }
        params.setBodyContent(params.toJSONString());
        httpCallBack.setArrayKey("");
        // This is identical to getHaiTaoProductList2, except that the loading flag comes from the
        // caller instead of always being true.
        RequestHelper.sendGet(showProgressBar, params.toString(), httpCallBack);
    }

    /**
     * 获取淘宝商品列表
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoProductList(String beginRow, String categoryId, String channel, String filterType, String keywork,
                                            String rowSize, String sortType, boolean isSearch, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_TAOBAO_PRODUCT_LIST));
        params.addBodyParameter("beginRow", beginRow);
        if (!TextUtils.isEmpty(categoryId)) {
            params.addBodyParameter("categoryId", categoryId);
        }
        params.addBodyParameter("channel", channel);
        if (!TextUtils.isEmpty(filterType)) {
            params.addBodyParameter("filterType", filterType);
        }
        if (!TextUtils.isEmpty(keywork)) {
            params.addBodyParameter("keywork", keywork);
        }
        params.addBodyParameter("rowSize", rowSize);
        if (!TextUtils.isEmpty(sortType)) {
            params.addBodyParameter("sortType", sortType);
        }
        // This variant has no shopId parameter, so no shopId is ever sent from it.
        params.addParameter("isSearch", isSearch);
        params.setBodyContent(params.toJSONString());
        httpCallBack.setArrayKey("");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 获取淘宝商品列表(静默加载)
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoProductListWithoutLoading(String beginRow, String categoryId, String channel, String filterType, String keywork,
                                                          String rowSize, String sortType, boolean isSearch, String shopId, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_TAOBAO_PRODUCT_LIST));
        params.addBodyParameter("beginRow", beginRow);
        if (!TextUtils.isEmpty(categoryId)) {
            params.addBodyParameter("categoryId", categoryId);
        }
        params.addBodyParameter("channel", channel);
        if (!TextUtils.isEmpty(filterType)) {
            params.addBodyParameter("filterType", filterType);
        }
        if (!TextUtils.isEmpty(keywork)) {
            params.addBodyParameter("keywork", keywork);
        }
        params.addBodyParameter("rowSize", rowSize);
        if (!TextUtils.isEmpty(sortType)) {
            params.addBodyParameter("sortType", sortType);
        }
        params.addParameter("isSearch", isSearch);
        if (!TextUtils.isEmpty(shopId)) {
            params.addBodyParameter("shopId", shopId);
        }
        params.setBodyContent(params.toJSONString());
        httpCallBack.setArrayKey("");
        // This is the same request as getHaiTaoProductList2, but the first argument is always
        // false, the same flag the overloads below pass as showProgressBar.
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * 获取淘宝商品详情
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoTaoBaoProductDetail(String channel, String productId, boolean isSearch, String productType, HttpCallBack<HaiTaoTaoBaoProductDetailEntity> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_PRODUCT_DETAIL));
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("channel", channel);
        params.addParameter("isSearch", isSearch);
        // productType is added only when non-empty. Otherwise the request carries just productId,
        // channel and isSearch.
        if (!TextUtils.isEmpty(productType)) {
            params.addParameter("productType", productType);
        }
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 获取阿里巴巴商品详情
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoAlibabaProductDetail(String channel, String productId, boolean isSearch, String productType, HttpCallBack<HaiTaoAlibabaProductDetailEntity> httpCallBack) {
        // This uses the same endpoint and parameters as getHaiTaoTaoBaoProductDetail. Only the
        // callback's entity type differs.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_PRODUCT_DETAIL));
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("channel", channel);
        params.addParameter("isSearch", isSearch);
        if (!TextUtils.isEmpty(productType)) {
            params.addParameter("productType", productType);
        }
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 获取海淘渠道来源
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoChannelFrom(HttpCallBack<List<HaiTaoChannelEntity>> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CHANNEL_FROM));
        params.setBodyContent(params.toJSONString());

        // The response list is read from the "list" key, not from "data".
        httpCallBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    // ==============================================================海淘购物车=====================================================================
    /**
     * 海淘加入购物车
     */
    public static void haitaoAddCart(String channel, String count, String productId, String skuId, HttpCallBack<String> httpCallBack) {

        // All four fields are always added, even when null or empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_ADD));
        params.addParameter("channel", channel);
        params.addParameter("count", count);
        params.addParameter("productId", productId);
        params.addParameter("skuId", skuId);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 海淘查询购物车
     */
    public static void getHaiTaoCart(HttpCallBack<HaiTaoCartEntity> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_QUERY));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 海淘查询购物车（静默加载）
     */
    public static void getHaiTaoCartWithoutLoading(HttpCallBack<HaiTaoCartEntity> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_QUERY));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        // This is the same request as getHaiTaoCart, with the first argument false.
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * 海淘购物车中商品勾选
     */
    public static void haitaoChooseCart(boolean choose, String id, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_CHOOSE));
        params.addParameter("choose", choose);
        params.addParameter("id", id);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 海淘购物车中商品数量减一
     */
    public static void haitaoCartMinusl(String id, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_COUNT_MINUSL));
        params.addParameter("id", id);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 海淘购物车中商品数量加一
     */
    public static void haitaoCartPlus(String id, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_COUNT_PLUS));
        params.addParameter("id", id);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 海淘全选购物车中的商品
     */
    public static void haitaoChooseAll(boolean choose, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_CHOOSE_ALL));
        params.addParameter("choose", choose);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 编辑购物车中商品数量
     */
    public static void haitaoEditCartCount(String id, String count, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_EDIT));
        params.addParameter("id", id);
        params.addParameter("count", count);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 删除购物车中的商品
     */
    public static void haitaoRemoveCartProduct(String id, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_REMOVE_SHOPPING_CART_PRODUCT));
        params.addParameter("id", id);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 删除购物车中多个商品
     */
    public static void haitaoRemoveCartProductList(String ids, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_REMOVE_CART_LIST));
        // ids is passed as one string. How multiple ids are joined is left to the caller.
        params.addParameter("ids", ids);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 由购物车创建预下单
     */
    public static void haitaoCreatePreOrderFromCart(HttpCallBack<HaiTaoOrderSubmitEntity> httpCallBack) {
        // No parameters are added, so the body carries only what CommonParams puts there by
        // itself.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_PREORDER_CREATE));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 由商品详情创建预下单
     */
    public static void haitaoCreatePreOrderFromGoodDetail(String channel, String count, String productId, String skuId, HttpCallBack<HaiTaoOrderSubmitEntity> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GOOD_DETAIL_CREATE_PREORDER));
        params.addParameter("channel", channel);
        params.addParameter("count", count);
        params.addParameter("productId", productId);
        params.addParameter("skuId", skuId);
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 修改预订单信息
     */
    public static void haitaoModifyPreorder(String addressId, String preorderId, String remark, String couponCode,  HttpCallBack<HaiTaoOrderSubmitEntity> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_MODIFY_PREORDER));
        //收货地址ID
        if (!TextUtil.isEmpty(addressId)) {
            params.addParameter("addressId", addressId);
        }
        //预下单ID
        params.addParameter("preorderId", preorderId);
        //备注
        if (!TextUtil.isEmpty(remark)) {
            params.addParameter("remark", remark);
        }
        if (!TextUtils.isEmpty(couponCode)) {
            params.addParameter("couponCode", couponCode);
        }

        params.setBodyContent(params.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 提交订单
     */
    public static void haitaoFinishPreorder(String addressId, String payType, String preorderId, String remark, String shipType, String couponCode, String isConsolidation, HttpCallBack<HaiTaoOrderEntity> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_PREORDER_FINISH));
        if (!TextUtil.isEmpty(addressId)) {
            params.addParameter("addressId", addressId);
        }
        // payType, preorderId and shipType are always sent. addressId, remark, couponCode and
        // isConsolidation are left out when null or empty.
        params.addParameter("payType", payType);
        params.addParameter("preorderId", preorderId);
        if (!TextUtil.isEmpty(remark)) {
            params.addParameter("remark", remark);
        }
        params.addParameter("shipType", shipType);
        if (!TextUtils.isEmpty(couponCode)) {
            params.addParameter("couponCode", couponCode);
        }
        if (!TextUtils.isEmpty(isConsolidation)) {
            params.addParameter("isConsolidation", isConsolidation);
        }

        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);

    }

    /**
     * 获取海淘热门搜索
     */
    public static void haitaoGetHotSale(HttpCallBack<List<HotSaleEntity>> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CHECK_HOT_SALE));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setArrayKey("list");
        // Hot searches load with the first argument false, unlike most requests here.
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * 根据链接获取海淘商品详情
     */
    public static void haitaoCheckProductByUrl(String url, HttpCallBack<String> httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_PRODUCT_DETAIL_BY_URL));
        params.addParameter("url", url);

        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 根据图片搜索商品
     */
    public static void haitaoGetProductListByPic(String beginRow, String categoryId, String channel, String filterType, String keywork, String picUrl, String rowSize, String sortType, boolean isSearch, HttpCallBack<String> httpCallBack) {
        // This is the only request in this class that builds its URL with getUrlV2. It also sets
        // no object or array key on the callback.
        CommonParams params = new CommonParams(UrlApi.getUrlV2(HaiTaoUrlApi.HAITAO_GET_PRODUCT_LIST_BY_PIC));
        //开始位置
        params.addParameter("beginRow", beginRow);
        //分类id
        if (!TextUtil.isEmpty(categoryId)) {
            params.addParameter("categoryId", categoryId);
        }
        //商品渠道
        params.addParameter("channel", channel);
        //筛选条件
        if (!TextUtil.isEmpty(filterType)) {
            params.addParameter("filterType", filterType);
        }
        //搜索关键字
        if (!TextUtil.isEmpty(keywork)) {
            params.addParameter("keywork", keywork);
        }
        //图片url
        params.addParameter("picUrl", picUrl);
        //每页条数
        params.addParameter("rowSize", rowSize);
        //排序方式
        if (!TextUtil.isEmpty(sortType)) {
            params.addParameter("sortType", sortType);
        }
        params.addParameter("isSearch", isSearch);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 下单支付
     */
    public static void haitaoPaymethod(String orderId, String useWallet, String payType, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_PAYMENT_METHOD));
        // Unlike haitaoCash, this request uses all-lowercase keys (orderid, usewallet, paytype)
        // and goes out as a GET. useWallet is forwarded as given, with no "1"/"0" conversion and
        // no password. paytype is left out when it is null or empty.
        params.addBodyParameter("orderid", orderId);
        params.addBodyParameter("usewallet", useWallet);
        if (!TextUtils.isEmpty(payType)) {
            params.addBodyParameter("paytype", payType);
        }
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 获取海淘分类列表
     */
    public static void haitaoGetCategoryList(String channel, HttpCallBack<String> httpCallBack) {
        // No object or array key is set on the callback for the category list.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_CATEGORY_LIST));
        params.addParameter("channel", channel);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 平台下单支付，使用钱包时需传钱包密码
     */
    public static void haitaoCash(String orderId, boolean useWallet, String walletPasswd, String orderAmount, String payAmount, String payType, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ORDER_PAY));
        params.addBodyParameter("orderId", orderId);
        // The server receives useWallet as the string "1" or "0", not as a JSON boolean. The
        // wallet password is added only when useWallet is true, so a false call never sends
        // walletPasswd, even if one is passed in.
        params.addBodyParameter("useWallet", useWallet ? "1" : "0");
        if (useWallet) {
            params.addBodyParameter("walletPasswd", walletPasswd);
        }
        params.addBodyParameter("payType", payType);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("payAmount", payAmount);
        // payChannel is always the fixed value "APP" for every call from this method. Callers
        // cannot override it.
        params.addBodyParameter("payChannel", "APP");
        // toJSONString takes a snapshot of the parameters added so far. Any parameter added after
        // this line would not appear in the body string.
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * The end-page query is sent with the first argument false.
     */
    public static void queryHaiTaoOrderEndpage(String orderId, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ENDPAGE));
        params.addParameter("orderId", orderId);
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * Convenience overload that always passes showProgressBar as true.
     */
    public static void queryHaiTaoOrderDetail(String orderId, HttpCallBack httpCallBack) {
        queryHaiTaoOrderDetail(true, orderId, httpCallBack);
    }

    public static void queryHaiTaoOrderDetail(boolean showProgressBar, String orderId, HttpCallBack httpCallBack) {

        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ORDER_DETAIL));
        params.addParameter("orderId", orderId);
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        // showProgressBar is forwarded as the first argument of sendGet.
        RequestHelper.sendGet(showProgressBar, params.toString(), httpCallBack);
    }
}
