package com.lorvivan.mall.http;
import android.text.TextUtils;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.Uc_LogtrackItemBean;
import com.lorvivan.mall.entity.Uc_OrderTrackBean;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.FaceUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.UuidUtils;
import java.util.List;

/**
 * Static helpers that each build one request on CommonParams and hand it to RequestHelper. Each
 * method sets the body content from the parameters added before it, so any parameter added after
 * setBodyContent is left out of that body.
 */
public class RequestUtils {

    /**
     * 验证SMS
     */
    public static void verifySMSImage(String imageCodeId, String movePosX, HttpCallBack<String> cb){
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SMS_VERITY_IMAGE));
        params.addBodyParameter("imageCodeId",imageCodeId);
        params.addParameter("movePosX",movePosX);
        // The body is set from the parameters but the request is sent as a GET built from
        // params.toString(), so the server sees whatever toString yields rather than the body.
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        // setObjKey("data") tells the callback to read its result from the "data" field of the
        // response.
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 再次验证
     * @param imageCodeId
     * @param movePosX
     * @param cb
     */
    public static void verifyAgain(String imageCodeId, String movePosX,String country,String mobile, HttpCallBack<SMS> cb){
        // Mixes body parameters (country, imageCodeId) with plain parameters (mobile, movePosX).
        // All four are read into toJSONString before the POST.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.verifyAgain));
        params.addBodyParameter("country",country);
        params.addParameter("mobile",mobile);
        params.addBodyParameter("imageCodeId",imageCodeId);
        params.addParameter("movePosX",movePosX);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void outOfStockNotice(String productItemId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.outOfStock));
        params.addParameter("productitemid", productItemId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * 加入到购物车
     *
     * @param productItemId
     * @param count
     * @param cb
     */
    public static void addCart(String productItemId, String relationId, int count, HttpCallBack cb) {
        // Logged-in users use the account cart endpoint. Guests use the temp endpoint keyed by
        // tmpid, so both branches must send the same fields apart from tmpid.
        if (UserLogic.isLogin()) {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.addcart));
            params.addParameter("productitemid", productItemId);
            // relationId is optional. An empty or null value leaves the key out of the request
            // entirely instead of sending it blank.
            if (!StringUtil.isEmpty(relationId)) {
                params.addParameter("relationId", relationId);
            }
            params.addParameter("count", count);
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        } else {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.addcarttemp));
            params.addParameter("productitemid", productItemId);
            if (!StringUtil.isEmpty(relationId)) {
                params.addParameter("relationId", relationId);
            }
            params.addParameter("count", count);
            // tmpid comes from UuidUtils.getUUID(). Guest cart calls in select, selectAll and
            // removeCart send the same value, and that is how they reach the same temp cart.
            params.addParameter("tmpid", UuidUtils.getUUID());
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        }

        // The add-to-cart event is logged as soon as the request is sent, for guests and logged-in
        // users alike, before any response and whether or not the request later succeeds.
        FaceUtils.loggerEvent("fb_mobile_add_to_cart", 10);
    }

    /**
     * 选中或取消选中购物车商品
     *
     * @param cb
     */
    public static void select(String shoppingcartitemid,boolean choose, HttpCallBack cb) {
        // The same login split as addCart: a guest sends tmpid to the temp endpoint.
        if (UserLogic.isLogin()) {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.select));
            params.addParameter("shoppingcartitemid", shoppingcartitemid);
            params.addParameter("choose", choose);
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        } else {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.selecttemp));
            params.addParameter("shoppingcartitemid", shoppingcartitemid);
            params.addParameter("choose", choose);
            params.addParameter("tmpid", UuidUtils.getUUID());
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        }
    }

    public static void selectAll(boolean choose, HttpCallBack cb) {
        if (UserLogic.isLogin()) {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.selectall));
            params.addParameter("choose", choose);
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        } else {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.selectalltemp));
            params.addParameter("choose", choose);
            params.addParameter("tmpid", UuidUtils.getUUID());
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        }
    }

    /**
     * 查询地址列表
     */
    public static void queryAddress(String queryType, HttpCallBack cb) {
        CommonParams params;
        // Only the exact string "extra_adr_type_store" picks the store address list. Null or any
        // other value falls back to the normal address list.
        if ("extra_adr_type_store".equals(queryType)) {
            params= new CommonParams(UrlApi.getUrl(UrlApi.querystoreaddress));
        } else {
            params = new CommonParams(UrlApi.getUrl(UrlApi.queryaddress));
        }
        params.setBodyContent(params.toJSONString());
        // setArrayKey("list") tells the callback to parse the "list" array of the response.
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询地址列表
     */
    public static void queryBongloyAddress(HttpCallBack cb) {
        CommonParams params;
        params = new CommonParams(UrlApi.getUrl(UrlApi.QUERY_BONGLOY_ADDRESS));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询省份列表
     */
    public static void queryProvince(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryprovince));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询城市列表
     */
    public static void queryCity(String provinceCode, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querycity));
        // The key is spelled "privinceid", all lower case here and "privinceId" in queryKycCity.
        // The server expects those exact spellings, so changing them alters the request.
        params.addParameter("privinceid", provinceCode);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询区域列表
     */
    public static void queryRegion(String cityId, HttpCallBack cb) {
        // setBodyContent runs before cityid is added here, unlike the other lookups, so the JSON
        // body holds no cityid. Only params.toString(), which is read after the add, can carry it.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryregion));
        params.setBodyContent(params.toJSONString());
        params.addParameter("cityid", cityId);
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询KYC省份列表
     */
    public static void queryKycProvince(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querykycprovince));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询KYC城市列表
     */
    public static void queryKycCity(String provinceCode, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querykyccity));
        params.addParameter("privinceId", provinceCode);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询KYC公社列表
     */
    public static void queryKycCommune(String cityId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querykyccommune));
        params.addParameter("cityId", cityId);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询KYC村庄列表
     */
    public static void queryKycVillage(String communId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querykycvillage));
        // The parameter communId is sent under the key "communeId".
        params.addParameter("communeId", communId);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询订单列表
     *
     * @param page       页码
     * @param orderState 订单状态
     * @param cb
     */
    public static void queryOrder(int page, int orderState, HttpCallBack cb) {
        CommonParams params;
        // orderState 1 to 4 each pick a filtered order list. Any other value, including 0 or a
        // negative, requests all orders.
        switch (orderState) {
            case 1:
                params = new CommonParams(UrlApi.getUrl(UrlApi.queryorderwaipay));
                break;
            case 2:
                params = new CommonParams(UrlApi.getUrl(UrlApi.queryorderwaitproduct));
                break;
            case 3:
                params = new CommonParams(UrlApi.getUrl(UrlApi.queryorderfinish));
                break;
            case 4:
                params = new CommonParams(UrlApi.getUrl(UrlApi.queryordercancel));
                break;
            default:
                params = new CommonParams(UrlApi.getUrl(UrlApi.queryorderall));
                break;

        }
        // Pages are zero-based with 10 rows each, so page 0 sends beginrow 0 and page 3 sends
        // beginrow 30. rowsize must stay 10 to keep this offset consistent.
        params.addParameter("beginrow", page * 10);
        params.addParameter("rowsize", 10);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    public static void queryGoodDetail(String productItemId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querygooddetail));
        params.addParameter("productitemid", productItemId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        // Database caching is turned off, so product detail is always fetched fresh.
        cb.setDbCache(false);
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    public static void queryGoodDetails(String productItemId, String relationId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querygooddetail));
        params.addParameter("productitemid", productItemId);
        // Unlike addCart, relationId is sent here even when it is null or empty.
        params.addParameter("relationId", relationId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        cb.setDbCache(false);
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * Shows the loading indicator by default.
     */
    public static void queryOrderDetail(String orderId, HttpCallBack cb) {
        queryOrderDetail(true, orderId, cb);
    }

    public static void queryOrderDetail(boolean showLoading, String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderDetail));
        params.addParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendGet(showLoading, params.toString(), cb);
    }

    /**
     * 查询结尾页
     * @param orderId 订单id
     * @param cb 后台相应的数据Call Back
     */
    public static void queryOrderEndpage(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderEndpage));
        params.addParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        // Runs without a loading indicator, unlike the other order queries.
        RequestHelper.sendGet(false, params.toString(), cb);
    }

    public static void queryOrderShip(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderShip));
        params.addParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    public static void launch(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.launch));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        // The launch request is sent without a loading indicator.
        RequestHelper.sendGet(false, params.toString(), cb);
    }

    public static void modifyAddress(HttpCallBack cb) {
        // This builds its request on the queryprovince URL and sends it as a POST that reads the
        // "list" array.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryprovince));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void removeAddress(String addressId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removeaddress));
        params.addParameter("addressid", addressId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void query(String addressId, HttpCallBack cb) {
        // This uses the removeaddress URL with addressid, the same request removeAddress sends.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removeaddress));
        params.addParameter("addressid", addressId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void setDefaultAddress(String addressId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.setdefaultaddress));
        params.addParameter("addressid", addressId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void removeCart(String cartItemId, HttpCallBack cb) {
        if (UserLogic.isLogin()) {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removecart));
            params.addParameter("shoppingcartitemid", cartItemId);
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        } else {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removecarttemp));
            params.addParameter("shoppingcartitemid", cartItemId);
            params.addParameter("tmpid", UuidUtils.getUUID());
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        }

    }

    /**
     * 新增修改我的地址列表
     */
    public static void editOrAddMyAdrList(String isdefault, String id,
                                          String address_code, String city_code, String county_code,
                                          String name, String phone, String street,
                                          String doorwayPhotoPictureId,String houseNumberPictureId,
                                          MyLocation locationPoint, HttpCallBack<AddressItem> cb) {
        CommonParams params;
        // A non-empty id updates that address through modifyaddress. An empty or null id creates a
        // new address, and then no addressid is sent.
        if (!TextUtils.isEmpty(id)) {
            params = new CommonParams(UrlApi.getUrl(UrlApi.modifyaddress));
            params.addParameter("addressid", id);
        } else {
            params = new CommonParams(UrlApi.getUrl(UrlApi.address));
        }
        params.addParameter("regionid", county_code);
        params.addParameter("cityid", city_code);
        params.addParameter("provinceid", address_code);
        params.addParameter("street", street);
        // zipcode gets the county code, the same value as regionid.
        params.addParameter("zipcode", county_code);
        params.addParameter("contactname", name);
        params.addParameter("contactphone", phone);
        params.addParameter("isdefault", isdefault);
        if (!TextUtils.isEmpty(doorwayPhotoPictureId)){
            params.addParameter("doorwayPhotoPictureId", doorwayPhotoPictureId);
        }
        if (!TextUtils.isEmpty(houseNumberPictureId)){
            params.addParameter("houseNumberPictureId", houseNumberPictureId);
        }
        // A null locationPoint sends no map fields. Each field is checked on its own, so any one
        // of them can be missing.
        if (locationPoint != null) {
            // A longitude or latitude of exactly "0" is treated as not set and left out. Other
            // spellings of zero, such as "0.0", are still sent.
            if (!TextUtils.isEmpty(locationPoint.getLongitude()) && !"0".equals(locationPoint.getLongitude())){
                params.addParameter("longitude", locationPoint.getLongitude());
            }
            if (!TextUtils.isEmpty(locationPoint.getLatitude()) && !"0".equals(locationPoint.getLatitude())){
                params.addParameter("latitude", locationPoint.getLatitude());
            }
            if (!TextUtils.isEmpty(locationPoint.getName())){
                params.addParameter("mapAddress", locationPoint.getName());
            }
        }
        cb.setObjKey("data");
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * 查询物流信息列表
     */
    public static void uc_quertOrderTrack(String orderId, HttpCallBack<List<Uc_OrderTrackBean>> cb) {
        // These two logistics queries post to the removecart URL with orderId or orderLogId as
        // body parameters.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removecart));
        params.addBodyParameter("orderId", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * 查询跟踪详情
     */
    public static void uc_logistictrack(String logistictrackId, HttpCallBack<List<Uc_LogtrackItemBean>> cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removecart));
        params.addBodyParameter("orderLogId", logistictrackId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderCrate(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderCreate));
        // defaultCoupon "Y" goes with every order-creation and coupon request in this class.
        params.addParameter("defaultCoupon", "Y");
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * A direct purchase sends the quantity as "productitemcount", not "count" as addCart does, and
     * it skips the cart.
     */
    public static void orderCreateDirect(String productItemId, String relationId, int count, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ordercreatedirect));
        params.addParameter("productitemid", productItemId);
        if (!StringUtil.isEmpty(relationId)) {
            params.addParameter("relationId", relationId);
        }
        params.addParameter("productitemcount", count);
        params.addParameter("defaultCoupon", "Y");
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void couponcode(String preOrderId, String code, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.couponcode));
        params.addParameter("preOrderId", preOrderId);
        params.addParameter("couponCode", code);
        params.addParameter("defaultCoupon", "Y");
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        // The coupon code is sent with a GET built from params.toString().
        RequestHelper.sendGet(true, params.toString(),cb);
    }


    public static void orderPreSave(String preOrderId, String addressId, String remark, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ordermodify));
        params.addBodyParameter("preorderid", preOrderId);
        params.addBodyParameter("addressid", addressId);
        params.addBodyParameter("remark", remark);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * shiptype/paytype 如果不传的话，后台有做处理
     *
     * @param preOrderId
     * @param shiptype
     * @param paytype
     * @param addressId
     * @param remark
     * @param cb
     */
    public static void orderModify(String preOrderId, String shiptype, String paytype, String addressId, String remark, String counponId, String couponCode, HttpCallBack cb) {
        // A null shiptype or paytype becomes an empty string so the key is still sent, and per the
        // doc comment the server fills it in. orderFinish does no such replacement.
        if (shiptype == null)
            shiptype = "";
        if (paytype == null)
            paytype = "";
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderupdate));
        params.addBodyParameter("preorderid", preOrderId);
        params.addBodyParameter("addressid", addressId);
        params.addBodyParameter("shiptype", shiptype);
        params.addBodyParameter("paytype", paytype);
        params.addBodyParameter("remark", remark);
        // The key is spelled "counponid". The coupon id and the code are each sent only when
        // non-empty, so either one, both or neither may go out.
        if (!TextUtils.isEmpty(counponId)) {
            params.addBodyParameter("counponid", counponId);
        }
        if (!TextUtils.isEmpty(couponCode)) {
            params.addBodyParameter("couponCode", couponCode);
        }
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderFinish(String preOrderId, String shiptype, String paytype, String addressId, String remark, String counponId, String couponCode, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderfinish));
        params.addBodyParameter("preorderid", preOrderId);
        params.addBodyParameter("addressid", addressId);
        params.addBodyParameter("shiptype", shiptype);
        params.addBodyParameter("paytype", paytype);
        params.addBodyParameter("remark", remark);
        if (!TextUtils.isEmpty(counponId)) {
            params.addBodyParameter("counponid", counponId);
        }
        if (!TextUtils.isEmpty(couponCode)) {
            params.addBodyParameter("couponCode", couponCode);
        }
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderFinishInstallment(String preOrderId, String shipType, String payType,
                                              String addressId, String remark, String counponId,
                                              String couponCode, String downPaymentAmount,String installmentNum, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderfinishInstallment));
        params.addBodyParameter("preorderid", preOrderId);
        params.addBodyParameter("addressid", addressId);
        params.addBodyParameter("shiptype", shipType);
        params.addBodyParameter("paytype", payType);
        params.addBodyParameter("remark", remark);
        if (!TextUtils.isEmpty(counponId)) {
            params.addBodyParameter("counponid", counponId);
        }
        if (!TextUtils.isEmpty(couponCode)) {
            params.addBodyParameter("couponCode", couponCode);
        }
        // The down payment and installment count are passed on as strings without any check.
        params.addBodyParameter("downPaymentAmount",downPaymentAmount);
        params.addBodyParameter("installmentNum",installmentNum);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderCreateFinish(String preOrderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ordercreatefinish));
        params.addBodyParameter("preorderid", preOrderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderAvator(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.paylogolist));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    public static void orderFinish(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.finish));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderCancel(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cancel));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderAgain(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.again));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void orderDelete(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.delete));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void vertifyRegister(String areanum, String phone, HttpCallBack cb) {
        // These verification calls use getApiUrl instead of getUrl, so they may resolve to a
        // different base than the rest of this class.
        CommonParams params = new CommonParams(UrlApi.getApiUrl(UrlApi.verifyregist));
        params.addBodyParameter("country", areanum);
        params.addBodyParameter("mobile", phone);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void vertifyPay(String random, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getApiUrl(UrlApi.verifypay));
        params.addBodyParameter("random", random);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

}
