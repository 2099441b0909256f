package com.lorvivan.mall.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.lorvivan.mall.entity.BorrowerInformation;
import com.lorvivan.mall.entity.EmploymentInformation;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.flowtaglayout.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class RequestUtils {

    public static void queryQRParent(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryQRParent));
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        // GET requests send params.toString(), which is presumably the URL with its parameters.
        // The JSON body set just above is therefore not what the GET call takes as its argument.
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 下载文件
     */
    public static <T> Callback.Cancelable downLoadFile(String url, String path, Callback.CommonCallback<T> progressCallback) {
        RequestParams params = new RequestParams(url);
        Log.e("TAG", url);
        // With auto-resume, an existing partial file at path can be continued rather than
        // restarted. The same path must therefore be reused for a download to resume.
        params.setAutoResume(true);
        params.setSaveFilePath(path);
        // The verifier is chosen from the URI of these params, so it must be set after the URL is
        // given to RequestParams.
        params.setHostnameVerifier(HttpHelper.getHostnameVerifier(params.getUri()));
        // The returned Cancelable lets the caller stop the download. Progress and completion are
        // reported through progressCallback.
        return x.http().get(params, progressCallback);
    }


    public static void uploadVideo(String filePath, Callback.CommonCallback callBack) {
        RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.video));
        // Both the connect timeout and the read timeout are 60 × 1000 = 60000 ms, one minute each.
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);

        params.setHostnameVerifier(HttpHelper.getHostnameVerifier(params.getUri()));
        params.setAsJsonContent(true);
        List<KeyValue> dataList = new ArrayList<KeyValue>();
        dataList.add(new KeyValue("file", new File(filePath)));
        params.addBodyParameter("file", new File(filePath));
        if (UserLogic.isLogin()) {
            // The token is attached only when UserLogic reports a login. When it is attached, its
            // value comes from stored preferences and falls back to an empty string.
            dataList.add(new KeyValue("token", PreferencesHelper.find("token", "")));
        }
        dataList.add(new KeyValue("hint", ""));
        // The multipart body is built from dataList, so the token and the hint only travel inside
        // it. The "file" entry is added to both dataList and params, so dataList is the list to
        // extend when a new field is needed.
        params.setRequestBody(new MultipartBody(dataList, "UTF-8"));
        x.http().post(params, callBack);
    }

    public static void uploadImage(final Context context, final String filePath, final Callback.CommonCallback callBack) {
        // saveBitmap works on the file before the upload. It runs on a new plain thread so the
        // caller's thread is not blocked, and this means callBack's invocation is triggered from
        // that worker thread, not from the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Whatever path saveBitmap returns is uploaded as part "file1". The original
                // filePath itself is never sent.
                final String imagePath = ImageUtils.saveBitmap(context, filePath);
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                params.setConnectTimeout(60 * 1000);
                params.setReadTimeout(60 * 1000);

                params.setHostnameVerifier(HttpHelper.getHostnameVerifier(params.getUri()));
                params.setAsJsonContent(true);
                List<KeyValue> dataList = new ArrayList<KeyValue>();
                dataList.add(new KeyValue("file1", new File(imagePath)));
                if (UserLogic.isLogin()) {
                    dataList.add(new KeyValue("token", PreferencesHelper.find("token", "")));
                }
                dataList.add(new KeyValue("hint", ""));
                params.setRequestBody(new MultipartBody(dataList, "UTF-8"));
                x.http().post(params, callBack);
            }
        }).start();
    }

    /**
     * This does the same as the single-path uploadImage, except the file is prepared with
     * saveBitmap2 rather than saveBitmap.
     */
    public static void uploadImage2(final Context context, final String filePath, final Callback.CommonCallback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String imagePath = ImageUtils.saveBitmap2(context, filePath);
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                params.setConnectTimeout(60 * 1000);
                params.setReadTimeout(60 * 1000);

                params.setHostnameVerifier(HttpHelper.getHostnameVerifier(params.getUri()));
                params.setAsJsonContent(true);
                List<KeyValue> dataList = new ArrayList<KeyValue>();
                dataList.add(new KeyValue("file1", new File(imagePath)));
                if (UserLogic.isLogin()) {
                    dataList.add(new KeyValue("token", PreferencesHelper.find("token", "")));
                }
                dataList.add(new KeyValue("hint", ""));
                params.setRequestBody(new MultipartBody(dataList, "UTF-8"));
                x.http().post(params, callBack);
            }
        }).start();
    }

    /**
     * This converts every path first and then sends them all in one multipart request. The parts
     * are numbered from file1 upwards in list order.
     */
    public static void uploadImage(final Context context, final List<String> filePaths, final Callback.CommonCallback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> imagePaths = new ArrayList<>();
                // The conversions run one after another on this worker thread, so a long list
                // delays the single upload until every file has been converted.
                for (String path : filePaths) {
                    imagePaths.add(ImageUtils.saveBitmap(context, path));
                }
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                params.setConnectTimeout(60 * 1000);
                params.setReadTimeout(60 * 1000);
                params.setHostnameVerifier(HttpHelper.getHostnameVerifier(params.getUri()));
                params.setAsJsonContent(true);
                List<KeyValue> dataList = new ArrayList<KeyValue>();
                // at most five files, named file1..file5
                for (int i = 0; i < imagePaths.size(); i++) {
                    // Paths after the fifth are still run through saveBitmap above, but they are
                    // not sent. With seven paths, only file1 to file5 go out. With an empty list,
                    // only the optional token and the hint are posted.
                    if (i < 5) {
                        dataList.add(new KeyValue("file" + (i + 1), new File(imagePaths.get(i))));
                        params.addBodyParameter("file" + (i + 1), new File(imagePaths.get(i)));
                    }
                }
                if (UserLogic.isLogin()) {
                    dataList.add(new KeyValue("token", PreferencesHelper.find("token", "")));
                }
                dataList.add(new KeyValue("hint", ""));
                // The request body set here is built only from dataList. The file parameters added
                // to params above are there as well, but dataList alone carries every file, so the
                // token and the hint must be in dataList to be sent.
                params.setRequestBody(new MultipartBody(dataList, "UTF-8"));
                x.http().post(params, callBack);
            }
        }).start();
    }

    /**
     * 填写推荐码
     */
    public static void fcodeDo(String fcode, String verifycode, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.fcode_do));
        params.addBodyParameter("fcode", fcode);
        params.addBodyParameter("verifycode", verifycode);
        // The JSON body must be built after both fields are added. If it were built earlier, fcode
        // and verifycode would be missing from the body.
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, callBack);
    }

    /**
     * 获取个人信息
     */
    public static void queryCustomInfo(boolean isLoading, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.query_custom_info));
        // isLoading is passed straight through, so the caller decides whether the loading
        // indicator is shown.
        callBack.setObjKey("data");
        RequestHelper.sendGet(isLoading, params.toString(), callBack);
    }

    /**
     * 查询绑定列表
     */
    public static void queryBind(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bindlist));
        callBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 解除绑定
     */
    public static void unbind(String thirdType, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.unbind));
        params.addBodyParameter("thirdType", thirdType);
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }

    /**
     * 查询邀请码说明
     */
    public static void queryFcodeIntro(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.query_fcode_desc));
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询邀请码
     */
    public static void queryFcode(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.query_fcode));
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 我的页面广告
     */
    public static void mineAdver(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mineAdver));
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询热门搜索关键词
     */
    public static void queryHotSearchKeyword(String oldKeyword, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryHotSearchKeyword));
        callBack.setArrayKey("list");
        // The "searchType" filter is added only when oldKeyword is non-empty. The keyword's value
        // itself is never sent.
        if (!StringUtil.isEmpty(oldKeyword)) {
            params.addBodyParameter("searchType", "SECONDHAND_MOBILE");
        }
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 根据关键词搜索商品
     */
    public static void searchProcuctByKeyword(String keyWord, String catalogId, int beginrow, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.searchByKeyword));
        // Leading and trailing whitespace is trimmed. A null keyword is left as null and still
        // added below as the "keywords" value.
        if (keyWord != null)
            keyWord = keyWord.trim();
        if (!StringUtil.isEmpty(catalogId)) {
            params.addBodyParameter("catalogId", catalogId);
        }
        params.addBodyParameter("keywords", keyWord);
        // Unlike the coupon and review queries, beginrow is sent as given, so callers pass a row
        // offset here, not a page index.
        params.addBodyParameter("beginrow", String.valueOf(beginrow));
        params.addBodyParameter("rowsize", "10");
        callBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询优惠券
     */
    public static void queryCoupons(int beginrow, int couponType, HttpCallBack callBack) {
        CommonParams params;

        // Only couponType 3 queries usable coupons. Every other value, including unknown ones,
        // falls through to the used-coupons endpoint.
        if (couponType == 3) {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usablecoupons));
        } else {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usedcoupons));
        }
        // beginrow is a page index, not a row offset. Page 2 becomes row 20 here, with 10 rows per
        // page.
        params.addParameter("beginrow", beginrow * 10);
        params.addParameter("rowsize", 10);
        params.setBodyContent(params.toJSONString());
        callBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询优惠券
     */
    public static void queryCouponsMax(int beginrow, int couponType, HttpCallBack callBack) {
        CommonParams params;

        if (couponType == 3) {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usablecoupons));
        } else {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usedcoupons));
        }
        // The offset is still page times 10, but the page size is 100. Page 1 therefore starts at
        // row 10 while returning up to 100 rows, so the pages overlap unless page 0 is the only
        // one used.
        params.addParameter("beginrow", beginrow * 10);
        params.addParameter("rowsize", 100);
        params.setBodyContent(params.toJSONString());
        callBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询所选优惠券
     */
    public static void querySelectCoupons(String preorderid, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.couponlist));
        params.addBodyParameter("preorderid", preorderid);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);

    }

    /**
     * 第三方登录
     */
    public static void thirdLogin(String thirdType, String thirdId, String thirdUserName, String imageUrl, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.thirdlogin));
        params.addBodyParameter("thirdType", thirdType);
        params.addBodyParameter("thirdId", thirdId);
        params.addBodyParameter("thirdUserName", thirdUserName);
        params.addBodyParameter("imageUrl", imageUrl);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }


    /**
     * 查询折扣比例
     */
    public static void discountratio(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.discountratio));
        callBack.setObjKey("data");
        // The first argument false is passed here, while most other queries pass true, so this
        // lookup is sent without the loading flag the others use.
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    /**
     * 查询评论
     */
    public static void appraise(int beginrow, String productId, String type, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.appraise));
        params.addBodyParameter("productid", productId);
        // beginrow is multiplied into a row offset just as for coupons: page 3 gives row 30 with
        // 10 rows per page.
        params.addParameter("beginrow", beginrow * 10);
        params.addParameter("rowsize", 10);
        params.addParameter("type", type);
        callBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询商品计数
     */
    public static void productcount(String productId, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.productcount));
        params.addBodyParameter("productid", productId);
        callBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    /**
     * 客服信息
     */
    public static void server(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.server));
        params.setBodyContent(params.toJSONString());
        // The result is read from "data" as an array, not an object. Both server methods pass
        // false and are otherwise identical.
        callBack.setArrayKey("data");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }


    /**
     * 客服信息
     */
    public static void serverWithoutLoading(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.server));
        params.setBodyContent(params.toJSONString());
        callBack.setArrayKey("data");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    /**
     * 回传错误信息
     */
    public static void errorInfo(String function, String controller, String info, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.errorInfo));
        params.addBodyParameter("function", function);
        params.addBodyParameter("controller", controller);
        params.addBodyParameter("data", info);
        params.setBodyContent(params.toJSONString());
        // Reporting an error passes false for loading and sets no response key, so the callback
        // receives the raw result.
        RequestHelper.sendPost(false, params, callBack);
    }


    /**
     * 查询谷歌地图
     */
    public static void GoogleMap(String key, String language, String latlng, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GoogleMap));
        params.addBodyParameter("key", key);
        params.addBodyParameter("language", language);
        // "sensor" is always sent as the string "false". The coordinates travel as a single
        // "latlng" string in the format the caller gives.
        params.addBodyParameter("sensor", "false");
        params.addBodyParameter("latlng", latlng);
        params.setBodyContent(params.toJSONString());
        // The callback reads the "results" key, not the "data" key that the other endpoints use.
        callBack.setObjKey("results");
        RequestHelper.sendPost(true, params, callBack);
    }

    public static void ChargePhoneList(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ChargePhoneList));
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    public static void ChargePhoneCreate(String productItemId, String phone, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ChargePhoneCreate));
        params.addBodyParameter("productItemId", productItemId);
        params.addBodyParameter("phone", phone);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }

    public static void mypageadvert(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mypageadvert));
        params.setBodyContent(params.toJSONString());
        // No response key is set here, so callBack receives the unkeyed result. mypageTopAdvert,
        // by contrast, reads the "list" array.
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    public static void mypageTopAdvert(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mypageTopAdvert));
        params.setBodyContent(params.toJSONString());
        callBack.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    public static void aeonkycAddBorrower(String numberId, String issuedBy, String nameEn,
                                          String nameKh, String gender, String nationality, String dateOfBirth,
                                          String maritalStatus, String education, String educationText,
                                          HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddBorrower));
        params.addBodyParameter("numberId", numberId);
        params.addBodyParameter("issuedBy", issuedBy);
        params.addBodyParameter("nameEn", nameEn);
        params.addBodyParameter("nameKh", nameKh);
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nationality", nationality);
        params.addBodyParameter("dateOfBirth", dateOfBirth);
        params.addBodyParameter("maritalStatus", maritalStatus);
        params.addBodyParameter("education", education);
        params.addBodyParameter("educationText", educationText);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }

    /**
     * 借款人信息
     */
    public static void aeonkycModifyBorrower(BorrowerInformation information, HttpCallBack callBack) {
        // Integer.parseInt throws NumberFormatException when any of the province, city, commune or
        // village ids is null, empty or not a plain decimal integer, and in that case no request
        // is sent. So callers must fill all four ids before calling this.
        aeonkycModifyBorrower(information.getId(), information.getNumberId(), information.getIssuedBy(),
                information.getNameEn(), information.getNameKh(), information.getGender(),
                information.getNationality(), information.getDateOfBirth(), information.getMaritalStatus(),
                information.getEducation(), information.getEducationText(), Integer.parseInt(information.getProvinceId()),
                Integer.parseInt(information.getCityId()),Integer.parseInt(information.getCommuneId()),
                Integer.parseInt(information.getVillageId()), information.getSangkat(),
                information.getVillage(), information.getGroups(), information.getSt(),
                information.getHouseRoom(), information.getTypeOfResident(), information.getLivingSince(),
                information.getLivingWith(), information.getLivingWithText(),
                information.getMobilePhone(), information.getHomePhone(), information.getEmail(),
                information.getRoleType(), information.getRoleTypeText(), information.getUsaNation(),
                information.getPoliticalPerson(), information.getUploadFrontId(),
                information.getUploadBackId(), information.getOtherId(), callBack);
    }

    /**
     * 借款人信息
     */
    public static void aeonkycModifyBorrower(String borrowerInformationId, String numberId, String issuedBy,
                                             String nameEn, String nameKh, String gender, String nationality,
                                             String dateOfBirth, String maritalStatus, String education, String eduText,
                                             int provinceId, int cityId, int communeId, int villageId, String sangkat,
                                             String village, String group, String street, String houseRoom,
                                             String typeOfResident, String livingSince, String livingWith,
                                             String livingWithText, String mobilePhone, String homePhone, String email,
                                             String roleType, String roleTypeText, String usaNation,
                                             String politicalPerson, String uploadFrontId, String uploadBackId,
                                             String otherId, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyBorrower));
        params.addBodyParameter("borrowerInformationId", borrowerInformationId);
        params.addBodyParameter("numberId", numberId);
        params.addBodyParameter("issuedBy", issuedBy);
        params.addBodyParameter("nameEn", nameEn);
        params.addBodyParameter("nameKh", nameKh);
        // Optional choice fields such as gender, nationality and marital status are left out
        // entirely when empty, rather than sent as empty strings. Free-text fields like
        // dateOfBirth are always added, even when empty.
        if (!TextUtils.isEmpty(gender))
            params.addBodyParameter("gender", gender);
        if (!TextUtils.isEmpty(nationality))
            params.addBodyParameter("nationality", nationality);
        params.addBodyParameter("dateOfBirth", dateOfBirth);
        if (!TextUtils.isEmpty(maritalStatus))
            params.addBodyParameter("maritalStatus", maritalStatus);
        if (!TextUtils.isEmpty(education))
            params.addBodyParameter("education", education);
        params.addBodyParameter("educationText", eduText);
        // The four location ids are added as int values. Callers must pass real ids here, because
        // nothing stops a default or placeholder value from being sent.
        params.addParameter("provinceId", provinceId);
        params.addParameter("cityId", cityId);
        params.addParameter("communeId", communeId);
        params.addParameter("villageId", villageId);
        params.addBodyParameter("sangkat", sangkat);
        params.addBodyParameter("village", village);
        params.addBodyParameter("groups", group);
        params.addBodyParameter("st", street);
        params.addBodyParameter("houseRoom", houseRoom);
        if (!TextUtils.isEmpty(typeOfResident))
            params.addBodyParameter("typeOfResident", typeOfResident);
        params.addBodyParameter("livingSince", livingSince);
        if (!TextUtils.isEmpty(livingWith))
            params.addBodyParameter("livingWith", livingWith);
        params.addBodyParameter("livingWithText", livingWithText);
        params.addBodyParameter("mobilePhone", mobilePhone);
        params.addBodyParameter("homePhone", homePhone);
        params.addBodyParameter("email", email);
        if (!TextUtils.isEmpty(roleType))
            params.addBodyParameter("roleType", roleType);
        params.addBodyParameter("roleTypeText", roleTypeText);
        if (!TextUtils.isEmpty(usaNation))
            params.addBodyParameter("usaNation", usaNation);
        if (!TextUtils.isEmpty(politicalPerson))
            params.addBodyParameter("politicalPerson", politicalPerson);
        params.addBodyParameter("uploadFrontId", uploadFrontId);
        params.addBodyParameter("uploadBackId", uploadBackId);
        params.addBodyParameter("otherId", otherId);
        // The body is serialised only after every parameter has been added. A parameter added
        // after this line would not appear in the posted JSON.
        params.setBodyContent(params.toJSONString());
        // Unlike the add call, no objKey is set on the callback, so the callback gets no "data"
        // key from this request.
        RequestHelper.sendPost(true, params, callBack);
    }


    /**
     * 借款人信息
     *
     * @param borrowerInformationId 借款人信息主键
     */
    public static void aeonkycQueryBorrowerById(String borrowerInformationId, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryBorrowerById));
        params.addBodyParameter("borrowerInformationId", borrowerInformationId);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 借款人信息
     */
    public static void aeonkycQueryBorrowerByUser(HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryBorrowerByUser));
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 员工单位信息
     */
    public static void aeonkycAddEmployment(String companyNameEn, String companyNameKh,
                                            String businessRegisterNo, int provinceId, int cityId, int communeId,
                                            int villageId, String sangkat, String village, String group,
                                            String street, String houseRoom, String officePhone,
                                            String contactTime, HttpCallBack callBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddEmployment));
        params.addBodyParameter("companyNameEn", companyNameEn);
        params.addBodyParameter("companyNameKh", companyNameKh);
        params.addBodyParameter("businessRegisterNo", businessRegisterNo);
        params.addParameter("provinceId", provinceId);
        params.addParameter("cityId", cityId);
        params.addParameter("communeId", communeId);
        params.addParameter("villageId", villageId);
        params.addBodyParameter("sangkat", sangkat);
        params.addBodyParameter("village", village);
        params.addBodyParameter("groups", group);
        params.addBodyParameter("st", street);
        params.addBodyParameter("houseRoom", houseRoom);
        params.addBodyParameter("officePhone", officePhone);
        params.addBodyParameter("contactTime", contactTime);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }

    /**
     * 员工单位信息
     */
    public static void aeonkycModifyEmployment(EmploymentInformation information, HttpCallBack callBack) {
        // Like the borrower overload, this throws NumberFormatException before any request when
        // any of the four location ids in the entity is null, empty or not numeric.
        aeonkycModifyEmployment(information.getId(), information.getCompanyNameEn(),
                information.getCompanyNameKh(), information.getBusinessRegisterNo(),
                Integer.parseInt(information.getProvinceId()), Integer.parseInt(information.getCityId()),
                Integer.parseInt(information.getCommuneId()), Integer.parseInt(information.getVillageId()),
                information.getSangkat(), information.getVillage(), information.getGroups(), information.getSt(),
                information.getHouseRoom(), information.getOfficePhone(), information.getContactTime(),
                information.getPosition(), information.getWorkingCondition(), information.getDepartment(),
                information.getEmail(), information.getWorkSince(), information.getCompanyStatus(),
                information.getCompanyStatusText(), information.getBasicSalary(), information.getOtherIncome(),
                information.getTotalIncome(), information.getSalaryDate(), callBack);
    }

}
