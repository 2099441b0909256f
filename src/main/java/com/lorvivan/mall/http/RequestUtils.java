/*
 * Static request builders for the app's HTTP API. Almost every method follows the same steps. It
 * creates a CommonParams for a URL resolved through UrlApi (sometimes from a HaiTaoUrlApi,
 * PiPayUrlApi, PrepaidUrlApi or BongloySmileCardUrlApi constant) and adds the caller's values. It
 * usually stores the JSON of those values with setBodyContent, tells the HttpCallBack which
 * response key to read, and ends in RequestHelper.sendGet with params.toString() or
 * RequestHelper.sendPost with the params object. Login state from UserLogic switches the cart
 * calls between account endpoints and guest endpoints keyed by UuidUtils.getUUID(), and the token
 * read from PreferencesHelper is attached to shares and uploads. File transfers skip RequestHelper
 * and call xUtils directly, image uploads run on a new thread, and some prepaid-card calls are
 * delayed with an RxJava timer.
 */
package com.lorvivan.mall.http;

import android.text.TextUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.SMSImageVerify;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.UuidUtils;
import java.util.List;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.entity.Uc_LogtrackItemBean;
import com.lorvivan.mall.entity.Uc_OrderTrackBean;
import com.lorvivan.mall.utils.FaceUtils;
import com.lorvivan.mall.entity.Register;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.content.Context;
import android.util.Log;
import com.lorvivan.mall.entity.BorrowerInformation;
import com.lorvivan.mall.entity.EmploymentInformation;
import com.lorvivan.mall.view.flowtaglayout.ImageUtils;
import java.io.File;
import java.util.ArrayList;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.entity.DocumentDetail;
import com.lorvivan.mall.entity.GuarantorReferrerInfo;
import java.util.Map;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ApplyCardKYCItem;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.DecodeQRCodeEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferSuccessBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.UnionPayQRCodeEntity;
import com.lorvivan.mall.bean.bongloy.VIPListBean;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoChannelEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderSubmitEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoTaoBaoProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HotSaleEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaProductDetailEntity;
import com.lorvivan.mall.entity.ChargePhoneList;
import com.lorvivan.mall.activity.masterCard.entity.ApplyCardTypeEntity;
import com.lorvivan.mall.activity.masterCard.entity.PhotoExampleEntity;
import com.lorvivan.mall.activity.pipay.PiPayUrlApi;
import com.lorvivan.mall.activity.pipay.entity.KycBaseItemEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayKYCItem;
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayRemittancePurpose;
import com.lorvivan.mall.activity.pipay.entity.PiPaySamplePicturesBean;
import com.lorvivan.mall.activity.masterCard.entity.MasterUserEntity;
import com.lorvivan.mall.entity.MineEntityBase;
import com.lorvivan.mall.visaAndMaster.entity.BaseKycItem;
import com.lorvivan.mall.visaAndMaster.entity.CardLimitEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.entity.RechargeHintEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.FavoriteProductEntity;
import com.lorvivan.mall.entity.ChargePhoneListKess;
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.entity.LoginCheckRegister;
import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardRequestInfoEntity;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields and only static methods, so nothing is kept between calls. Across the file, the
 * first boolean of sendGet and sendPost receives the callers' showLoading, isLoading or
 * showProgressBar values. In the four-argument sendGet, the second boolean is the one queryMain
 * fills from its loading argument.
 */
public class RequestUtils {

	/**
	 * Posts the account name and password under the keys username and passwd. No response key is
	 * set on the callback here, whereas userlogin also sends country and sets data for a
	 * LoginResultBean.
	 */
	public static void login(String username,String password,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.login));
		params.addParameter("username", username);
		params.addParameter("passwd", password);
		// The JSON string handed to setBodyContent is built at this call, so this step must stay
		// after the last parameter is added; anything added later would not be in that string.
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, callback);
	}

	/**
	 * Asks the update endpoint about a fixed package name with a GET and the showLoading flag set
	 * to true. The callback reads the data object.
	 */
	public static void update(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.update));
		// The package name is a literal here, not read from the installed app, so asking about
		// another package means editing this string.
		params.addParameter("pkg", "com.aisi.khmi");
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Sends the fixed values "android" and 186 instead of reading the installed build, so a new
	 * build number means editing this literal. Unlike update, the showLoading flag passed here is
	 * false.
	 */
	public static void forceUpdate(HttpCallBack callback) {
		
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.forceUpdate));
		params.addParameter("clientType", "android");
		params.addParameter("versionCode", 186);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}

	/**
	 * Uses the four-argument sendGet with the flags true then false, so the second flag, which
	 * queryMain ties to loading, is off. The callback reads the list array.
	 */
	public static void queryTag(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryTag));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	/**
	 * Uses the advert endpoint, not queryTag, with the type HOMEPAGE_2. requestBannerType asks the
	 * same endpoint with the same type, but adds it as a body parameter and types its callback as
	 * a list of Adver.
	 */
	public static void queryTagType(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addParameter("type", "HOMEPAGE_2");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	/**
	 * Same shape as queryTag, with a type filter of TAG_SECONDHAND_MOBILE added on the same
	 * queryTag endpoint.
	 */
	public static void queryTagListType(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryTag));
		params.addParameter("type", "TAG_SECONDHAND_MOBILE");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}

	/**
	 * Pages through one tag's items ten rows at a time. beginRow is a row offset, not a page
	 * number, so the caller advances it by 10 per page (0, 10, 20 and so on).
	 */
	public static void queryTagTypeList(final String tagId, final int beginRow, HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryTagList));
		params.addParameter("tagid", tagId);
		params.addParameter("beginrow", beginRow);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}

	/**
	 * Sends sort, paging and the price range even when they are null or empty. Only type and
	 * coreProductItemId are conditional: they are left out entirely when StringUtil.isEmpty
	 * reports no content.
	 */
	public static void querySecondhandMbile(
			final String type, 
			final int beginPage, 
			final int rowSize, 
			final String sort,
			final String searchKey,
			final String coreProductId,
			final String lowestPrice,
			final String highestPrice,
			final String coreProductItemId,
			HttpCallBack callback
			) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querySecondhandMbile));
		params.addParameter("sort", sort);
		params.addParameter("beginPage", beginPage);
		params.addParameter("rowSize", rowSize);
		params.addParameter("searchKey", searchKey);
		params.addParameter("coreProductId", coreProductId);
		params.addParameter("lowestPrice", lowestPrice);
		params.addParameter("highestPrice", highestPrice);
		// The two optional values go through addBodyParameter, while the fields above use
		// addParameter. Both kinds are added before the single toJSONString call below, so both
		// reach the JSON.
		if(!StringUtil.isEmpty(type)){
			params.addBodyParameter("type", type);
		}
		if(!StringUtil.isEmpty(coreProductItemId)){
			params.addBodyParameter("coreProductItemId", coreProductItemId);
		}
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		// rowSize comes from the caller here, unlike most list calls in this file, which fix 10
		// rows.
		RequestHelper.sendGet(true, params.toString(), callback);
	}

	/**
	 * Takes no input beyond the URL. It reads a list array with the showLoading flag false.
	 */
	public static void querySecondhandSearchPrice(
			HttpCallBack callback
			) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querySecondhandSearchPrice));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * Fixed type EVA_SECONDHAND_BRAND against the catalog product list, read as a list with the
	 * showLoading flag false.
	 */
	public static void catalogProductList(
			HttpCallBack callback
			) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.catalogProductList));
		params.addParameter("type", "EVA_SECONDHAND_BRAND");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * beginRow is a row offset with 10 rows per call, so page n is requested as beginRow 10·n by
	 * the caller.
	 */
	public static void queryLike(final int beginRow, HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryLike));
		params.addParameter("beginrow", beginRow);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Same parameters as queryTagTypeList (tagid, beginrow, rowsize 10) but against queryTagItem,
	 * and through the three-argument sendGet.
	 */
	public static void queryTagItem(final String tagId, final int beginRow, HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryTagItem));
		params.addParameter("tagid", tagId);
		params.addParameter("beginrow", beginRow);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Pages by page number rather than row offset: beginpage is sent as given with 10 rows. The
	 * callback reads an array under data, not list.
	 */
	public static void queryNotice(int beginPage,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryNotice));
		params.addParameter("beginpage", beginPage);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("data");
		// setIgnore(true) is set on the callback before the send, so the flag is in place before
		// RequestHelper receives the callback.
		callback.setIgnore(true);

		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Forwards the caller's loading flag as the second argument of the four-argument sendGet; the
	 * first argument is fixed to true.
	 */
	public static void queryMain(boolean loading,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.homequery));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, loading, params.toString(), callback);
	}

	/**
	 * Calls the four-argument sendGet with false then true: the opposite pair to queryTag.
	 */
	public static void queryCategoryAll(HttpCallBack callback) {
		
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryCategoryAll));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	
	}
	
	/**
	 * Chooses between the account cart and a guest cart with UserLogic.isLogin(). A logged-in user
	 * gets cartquery with no id. A guest gets cartquerytemp plus tmpid from UuidUtils.getUUID(),
	 * so the guest cart is found again only while getUUID returns the same id.
	 */
	public static void queryCart(boolean loading,HttpCallBack callback) {
		if(UserLogic.isLogin()){
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartquery));
			params.setBodyContent(params.toJSONString());
			callback.setObjKey("data");
			// The logged-in branch always passes false as the showLoading flag; the caller's
			// loading value is used only on the guest branch below.
			RequestHelper.sendGet(false, params.toString(), callback);
		}else{
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartquerytemp));
			params.addParameter("tmpid", UuidUtils.getUUID());
			params.setBodyContent(params.toJSONString());
			callback.setObjKey("data");
			RequestHelper.sendGet(loading, params.toString(), callback);
		}
		
	}
	
	/**
	 * The imgUrl argument is sent unchanged under the key shoppingcartitemidlist. Both branches
	 * post and read data; only the guest branch adds tmpid and switches to removelisttemp.
	 */
	public static void removeCartList(String imgUrl,HttpCallBack callback) {
		if(UserLogic.isLogin()){	
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removelist));
			params.addParameter("shoppingcartitemidlist", imgUrl);
			params.setBodyContent(params.toJSONString());
			callback.setObjKey("data");
			RequestHelper.sendPost(true, params, callback);
		}else{
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removelisttemp));
			params.addParameter("shoppingcartitemidlist", imgUrl);
			params.addParameter("tmpid", UuidUtils.getUUID());
			params.setBodyContent(params.toJSONString());
			callback.setObjKey("data");
			RequestHelper.sendPost(true, params, callback);
		}
	}
	
	/**
	 * Checks whether one product item is a favourite with a GET. favoriteAdd and favoriteRemove
	 * send the same single productitemid key as POSTs and differ only by endpoint.
	 */
	public static void favoriteIsexist(String productitemid,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.favoriteIsexist));
		params.addBodyParameter("productitemid", productitemid);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * Posts productitemid to favoriteAdd with the showLoading flag true and reads the data object.
	 */
	public static void favoriteAdd(String productitemid,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.favoriteAdd));
		params.addBodyParameter("productitemid", productitemid);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}
	
	/**
	 * Mirror of favoriteAdd against favoriteRemove. Calling add then remove for the same id leaves
	 * the two requests in the order they were handed to RequestHelper.
	 */
	public static void favoriteRemove(String productitemid,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.favoriteRemove));
		params.addBodyParameter("productitemid", productitemid);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}
	
	/**
	 * The datetime string is passed through as given, so its format is decided entirely by the
	 * caller.
	 */
	public static void querynewcount(String datetime,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querynewcount));
		params.addBodyParameter("datetime", datetime);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * A type of "home" switches to the home activity product list and sends categoryid under the
	 * key activityid. Any other type, including null ("home".equals(null) is false), asks the
	 * category product list with categoryid. begin is a row offset with 10 rows per call.
	 */
	public static void queryCategoryDetail(String type,String categoryid,int begin,HttpCallBack callback){
		CommonParams params;
		if("home".equals(type)){
			params = new CommonParams(UrlApi.getUrl(UrlApi.queryhomeproductitem));
			params.addParameter("activityid", categoryid);				
		}else{
			params = new CommonParams(UrlApi.getUrl(UrlApi.queryproductitem));
			params.addParameter("categoryid", categoryid);
		}
		params.addParameter("beginrow", begin);
		params.addParameter("rowsize", 10);				
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Same request as queryCategoryHasLoading except for the showLoading flag: false here, true
	 * there. begin is a row offset and parentId is sent as categoryid.
	 */
	public static void queryCategory(String parentId,int begin,HttpCallBack callBack){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.categorydetail));
		params.addParameter("rowsize", 10);
		params.addParameter("beginrow", begin);
		params.addParameter("categoryid", parentId);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callBack);
	}
	
	/**
	 * Variant of queryCategory(String, int, HttpCallBack) that passes true as the showLoading
	 * flag.
	 */
	public static void queryCategoryHasLoading(String parentId,int begin,HttpCallBack callBack){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.categorydetail));
		params.addParameter("rowsize", 10);
		params.addParameter("beginrow", begin);
		params.addParameter("categoryid", parentId);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}
	
	/**
	 * Overload with no arguments that asks the queryall endpoint; it shares only its name with the
	 * paging queryCategory above.
	 */
	public static void queryCategory(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryall));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	}
	
	/**
	 * Same four-argument call shape as queryCategory(HttpCallBack), pointed at newcategory.
	 */
	public static void queryCategoryNew(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.newcategory));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	}
	
	/**
	 * Asks the three-level category tree with flags false, true; queryThreeWithoutLoadind below
	 * differs only in the second flag.
	 */
	public static void queryThree(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.threelevelcategory));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	}
	/**
	 * Identical to queryThree except that the second flag of the four-argument sendGet is false.
	 */
	public static void queryThreeWithoutLoadind(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.threelevelcategory));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}

	/**
	 * Reads a single data object rather than a list, with both sendGet flags false.
	 */
	public static void queryTomtop(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.tomtop));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}
	
	/**
	 * Reads the award customers as a list with the showLoading flag false.
	 */
	public static void queryAwardCustomers(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryAwardCustomer));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	
	/**
	 * Reads award information as a data object with the showLoading flag true.
	 */
	public static void queryAward(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryAward));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Reads the bonus advert as a data object with the showLoading flag false.
	 */
	public static void querybonusAward(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bonusadvert));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * Reads the login advert as a data object with the showLoading flag false.
	 */
	public static void loginadvert(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.loginadvert));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	
	/**
	 * Same shape as querybonusAward against the bonusadvertun endpoint.
	 */
	public static void bonusAdvertun(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bonusadvertun));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * page is a zero-based page number turned into a row offset: page 3 gives beginrow 30 and
	 * rowsize 10, which means rows 30 to 39.
	 */
	public static void queryAwardList(int page,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryAwardList));
		params.setBodyContent(params.toJSONString());
		params.addParameter("beginrow", page*10);
		params.addParameter("rowsize", 10);
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Same paging as queryAwardList (beginrow = page·10, rowsize 10) against the process list.
	 */
	public static void queryPcocessList(int page,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryProcessList));
		params.setBodyContent(params.toJSONString());
		params.addParameter("beginrow", page*10);
		params.addParameter("rowsize", 10);
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Same paging as queryAwardList against the fail list; page 0 asks rows 0 to 9.
	 */
	public static void queryFailList(int page,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryFailList));
		params.setBodyContent(params.toJSONString());
		params.addParameter("beginrow", page*10);
		params.addParameter("rowsize", 10);
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Posts only the guest tmpid from UuidUtils.getUUID(). No login check is made here, so the
	 * caller decides when the guest cart is merged.
	 */
	public static void merge(HttpCallBack callback) {
		
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.merge));
		params.addParameter("tmpid", UuidUtils.getUUID());
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, callback);
		
	}

	/**
	 * Adds one to a cart line. Logged-in users hit countplus; guests hit countplustemp with their
	 * tmpid. No response key is set, so the callback gets the reply without a data or list key.
	 */
	public static void countPlus(String countcartid,HttpCallBack callback) {
		if(UserLogic.isLogin()){
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.countplus));
			params.addParameter("shoppingcartitemid", countcartid);
			params.setBodyContent(params.toJSONString());
			RequestHelper.sendPost(true, params, callback);
		}else{
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.countplustemp));
			params.addParameter("shoppingcartitemid", countcartid);
			params.addParameter("tmpid", UuidUtils.getUUID());
			params.setBodyContent(params.toJSONString());
			RequestHelper.sendPost(true, params, callback);
		}
	}

	/**
	 * Counterpart of countPlus that subtracts one, with the same account and guest split over
	 * countSubs and countSubstemp.
	 */
	public static void countSubs(String countcartid,HttpCallBack callback) {
		if(UserLogic.isLogin()){
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.countSubs));
			params.addParameter("shoppingcartitemid", countcartid);
			params.setBodyContent(params.toJSONString());
			RequestHelper.sendPost(true, params, callback);
		}else{
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.countSubstemp));
			params.addParameter("shoppingcartitemid", countcartid);
			params.addParameter("tmpid", UuidUtils.getUUID());
			params.setBodyContent(params.toJSONString());
			RequestHelper.sendPost(true, params, callback);
		}
	}

	/**
	 * Removes one cart line with the same account and guest split. removeCart below does the same
	 * with the removecart endpoints.
	 */
	public static void cartRemove(String cartid,HttpCallBack callback) {
		if(UserLogic.isLogin()){
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartRemove));
			params.addParameter("shoppingcartitemid", cartid);
			params.setBodyContent(params.toJSONString());
			RequestHelper.sendPost(true, params, callback);
		}else{
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartRemovetemp));
			params.addParameter("shoppingcartitemid", cartid);
			params.addParameter("tmpid", UuidUtils.getUUID());
			params.setBodyContent(params.toJSONString());
			RequestHelper.sendPost(true, params, callback);
		}
	}
	
	/**
	 * Reads the cart messages as a list with the showLoading flag false.
	 */
	public static void cartNotice(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartMsg));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * Home-page banner query: the type HOMEPAGE goes in as a body parameter and both flags of the
	 * four-argument sendGet are false.
	 */
	public static void requestBanner(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "HOMEPAGE");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}
	
	/**
	 * Same advert request as requestBanner with the type TAOBAO.
	 */
	public static void requestBannerForTaoBao(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "TAOBAO");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}

	/**
	 * Same advert request as requestBanner with the type HAITAO.
	 */
	public static void requestBannerForAlibaba(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "HAITAO");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}
	
	/**
	 * Advert type HOMEPAGE_2 with the first flag true. queryTagType asks the same type through
	 * addParameter and an untyped callback.
	 */
	public static void requestBannerType(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "HOMEPAGE_2");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	
	/**
	 * Advert type evaluateH5, with the same flags as requestBannerType.
	 */
	public static void requestBannerType2(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "evaluateH5");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	/**
	 * Password login that also sends the country code. The callback reads the data object as a
	 * LoginResultBean.
	 */
	public static void userlogin(String country,String username,String password, HttpCallBack<LoginResultBean> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.login));
		params.addBodyParameter("country", country);
		params.addParameter("username", username);
		params.addParameter("passwd", password);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}

	/**
	 * SMS-code login: the mobile number goes under username and the code under verifycode.
	 */
	public static void userlogin2(String country,String mobile, String verifyCode,String thirdType,String thirdId,HttpCallBack<LoginResultBean> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.login2));
		params.addBodyParameter("country", country);
		params.addParameter("username", mobile);
		params.addParameter("verifycode", verifyCode);

		// thirdType and thirdId are sent only as a pair. If either is null or empty, both are left
		// out, so a half-filled third-party binding never reaches the server.
		if (!TextUtils.isEmpty(thirdType) && !TextUtils.isEmpty(thirdId)){
			params.addParameter("thirdType", thirdType);
			params.addParameter("thirdId", thirdId);
		}

		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}
	
	/**
	 * Requests an SMS code for a country and mobile number. It passes the captcha id from
	 * getSMSImage and the movePosX value from the slider check, then reads an SMS object from
	 * data.
	 */
	public static void verify(String imageCodeId, String movePosX, String country,String mobile,
			HttpCallBack<SMS> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.verify));
		params.addBodyParameter("country", country);
		params.addParameter("mobile", mobile);
		params.addBodyParameter("imageCodeId", imageCodeId);
		params.addParameter("movePosX", movePosX);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}

	/**
	 * Without the slider captcha: the same request with empty captcha values.
	 */
	public static void verify(String country, String mobile, HttpCallBack<SMS> callback) {
		// Argument order matters: the two empty strings fill imageCodeId and movePosX, then
		// country and mobile follow in the four-argument overload's order.
		verify("", "", country, mobile, callback);
	}

	/**
	 * Takes the same country and mobile pair as verify, but as a GET whose result is read as a
	 * String under data.
	 */
	public static void checkSMSSecure(String country,String mobile, HttpCallBack<String> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_SMS_SECURE));
		params.addBodyParameter("country", country);
		params.addParameter("mobile", mobile);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callback);
	}

	/**
	 * Takes no parameters; the data object becomes an SMSImageVerify, whose id is what verify and
	 * verifySMSImage later send as imageCodeId.
	 */
	public static void getSMSImage(HttpCallBack<SMSImageVerify> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_SMS_IMAGE));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callback);
	}

    /**
     * 验证SMS
     */
    public static void verifySMSImage(String imageCodeId, String movePosX, HttpCallBack<String> cb){
        // Checks only the slider answer, without a phone number, and does it with a GET. verify
        // and verifyAgain post the same two captcha fields together with country and mobile.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SMS_VERITY_IMAGE));
        params.addBodyParameter("imageCodeId",imageCodeId);
        params.addParameter("movePosX",movePosX);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 再次验证
     * @param imageCodeId
     * @param movePosX
     * @param cb
     */
    public static void verifyAgain(String imageCodeId, String movePosX,String country,String mobile, HttpCallBack<SMS> cb){
        // Same fields as verify, posted to the verifyAgain endpoint, reading an SMS object.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.verifyAgain));
        params.addBodyParameter("country",country);
        params.addParameter("mobile",mobile);
        params.addBodyParameter("imageCodeId",imageCodeId);
        params.addParameter("movePosX",movePosX);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Without the slider captcha: the same request with empty captcha values.
     */
    public static void verifyAgain(String country, String mobile, HttpCallBack<SMS> cb) {
        // Fills the captcha fields with empty strings and keeps country and mobile in third and
        // fourth position, as the overload expects.
        verifyAgain("", "", country, mobile, cb);
    }

    /**
     * Posts one product item id to outOfStock. No response key is set.
     */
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
        // Logged-in users post to addcart; guests post to addcarttemp with their tmpid. relationId
        // is optional in both branches, and count is sent as an int.
        if (UserLogic.isLogin()) {
            CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.addcart));
            params.addParameter("productitemid", productItemId);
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
            params.addParameter("tmpid", UuidUtils.getUUID());
            params.setBodyContent(params.toJSONString());
            RequestHelper.sendPost(true, params, cb);
        }

        // The analytics event is logged once per call with the fixed value 10, right after the
        // request is handed off. It runs in both branches and before any response, so it fires
        // even when the add later fails.
        FaceUtils.loggerEvent("fb_mobile_add_to_cart", 10);
    }

    /**
     * 选中或取消选中购物车商品
     *
     * @param cb
     */
    public static void select(String shoppingcartitemid,boolean choose, HttpCallBack cb) {
        // Sets or clears the selection of one cart line. choose is sent as a boolean, and guests
        // again add tmpid and use selecttemp.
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

    /**
     * Sets the selection of every cart line with one boolean, using the same account and guest
     * split as select.
     */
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
        // The queryType "extra_adr_type_store" selects the store address list; any other value,
        // including null, selects the user's own addresses.
        if ("extra_adr_type_store".equals(queryType)) {
            params= new CommonParams(UrlApi.getUrl(UrlApi.querystoreaddress));
        } else {
            params = new CommonParams(UrlApi.getUrl(UrlApi.queryaddress));
        }
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询地址列表
     */
    public static void queryBongloyAddress(HttpCallBack cb) {
        // A single fixed endpoint for the address list of the card service, read as a list.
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
        // First step of the address picker: takes no input and reads the province list.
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
        // The province code is sent under the key privinceid as spelled; the KYC variant below
        // uses privinceId with a capital I.
        params.addParameter("privinceid", provinceCode);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询区域列表
     */
    public static void queryRegion(String cityId, HttpCallBack cb) {
        // Third step of the address picker: the city id chosen from queryCity's list is sent as
        // cityid.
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
        // Province list for KYC forms. Each following KYC level (city, commune, village) is asked
        // with the id of its parent level.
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
        // provinceCode goes under privinceId, spelled differently from queryCity's key.
        params.addParameter("privinceId", provinceCode);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * 查询KYC公社列表
     */
    public static void queryKycCommune(String cityId, HttpCallBack cb) {
        // Commune level of the KYC chain, keyed by the city id.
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
        // The communId argument is sent under the key communeId.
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
        // orderState picks the endpoint: 1 waiting for payment, 2 waiting for goods, 3 finished, 4
        // cancelled; any other value (0, 5, -1) reads all orders. page 2 becomes beginrow 20 with
        // 10 rows.
        CommonParams params;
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
        params.addParameter("beginrow", page * 10);
        params.addParameter("rowsize", 10);
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * Product item detail with setDbCache(false) set on the callback before the send, so the flag
     * is set before the response can be handled.
     */
    public static void queryGoodDetail(String productItemId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querygooddetail));
        params.addParameter("productitemid", productItemId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        cb.setDbCache(false);
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * Same as queryGoodDetail plus relationId, which is always sent here, even when null or empty,
     * unlike addCart and querySKU, which drop it when empty.
     */
    public static void queryGoodDetails(String productItemId, String relationId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querygooddetail));
        params.addParameter("productitemid", productItemId);
        params.addParameter("relationId", relationId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        cb.setDbCache(false);
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * Convenience overload that passes true as showLoading.
     */
    public static void queryOrderDetail(String orderId, HttpCallBack cb) {
        queryOrderDetail(true, orderId, cb);
    }

    /**
     * showLoading is passed straight to sendGet as its first flag.
     */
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
        // Reads the page shown after an order, with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderEndpage));
        params.addParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), cb);
    }

    /**
     * Shipping information for one order, read as a data object.
     */
    public static void queryOrderShip(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderShip));
        params.addParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * Takes no parameters and reads a list with the showLoading flag false.
     */
    public static void launch(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.launch));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), cb);
    }

    public static void modifyAddress(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryprovince));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Posts the address id to removeaddress; no response key is set.
     */
    public static void removeAddress(String addressId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.removeaddress));
        params.addParameter("addressid", addressId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Posts addressid to the queryaddress endpoint without a response key, unlike queryAddress,
     * which uses a GET and reads a list.
     */
    public static void query(String addressId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryaddress));
        params.addParameter("addressid", addressId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Posts one address id to setdefaultaddress without a response key.
     */
    public static void setDefaultAddress(String addressId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.setdefaultaddress));
        params.addParameter("addressid", addressId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Same account and guest split as cartRemove, but with the removecart and removecarttemp
     * endpoints.
     */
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
        // A non-empty id means edit, sent to modifyaddress with addressid; a null or empty id
        // creates a new address at the address endpoint.
        CommonParams params;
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
        // zipcode receives county_code, the same value sent as regionid.
        params.addParameter("zipcode", county_code);
        params.addParameter("contactname", name);
        params.addParameter("contactphone", phone);
        params.addParameter("isdefault", isdefault);
        // The two photo ids are picture ids from earlier uploads; each is left out when empty.
        if (!TextUtils.isEmpty(doorwayPhotoPictureId)){
            params.addParameter("doorwayPhotoPictureId", doorwayPhotoPictureId);
        }
        if (!TextUtils.isEmpty(houseNumberPictureId)){
            params.addParameter("houseNumberPictureId", houseNumberPictureId);
        }
        // Each coordinate is skipped when it is missing or exactly the string "0", so a location
        // with longitude "0" and latitude "11.5" sends only latitude. mapAddress comes from the
        // location's name.
        if (locationPoint != null) {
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

    /**
     * Creates an order with defaultCoupon "Y" and no item ids in the request, then reads the data
     * object.
     */
    public static void orderCrate(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.orderCreate));
        params.addParameter("defaultCoupon", "Y");
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Buy-now order for one product item: the count goes under productitemcount, and relationId is
     * added only when non-empty.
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

    /**
     * Applies a coupon code to a pre-order with a GET, again with defaultCoupon "Y".
     */
    public static void couponcode(String preOrderId, String code, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.couponcode));
        params.addParameter("preOrderId", preOrderId);
        params.addParameter("couponCode", code);
        params.addParameter("defaultCoupon", "Y");
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(),cb);
    }


    /**
     * Posts preorderid, addressid and remark, each sent even when null. No response key is set.
     */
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
        // Null shiptype and paytype become empty strings, so both keys are always present.
        // counponid (spelled that way) and couponCode are sent only when non-empty.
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

    /**
     * Same fields as orderModify sent to orderfinish, but null shiptype and paytype are passed on
     * as they are instead of being replaced with empty strings.
     */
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

    /**
     * Extends orderFinish with downPaymentAmount and installmentNum, both passed as strings
     * without checks.
     */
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
        params.addBodyParameter("downPaymentAmount",downPaymentAmount);
        params.addBodyParameter("installmentNum",installmentNum);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Posts only the preorder id; no response key is set.
     */
    public static void orderCreateFinish(String preOrderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ordercreatefinish));
        params.addBodyParameter("preorderid", preOrderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Reads the payment logo list from paylogolist with the showLoading flag true.
     */
    public static void orderAvator(HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.paylogolist));
        params.setBodyContent(params.toJSONString());
        cb.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), cb);
    }

    /**
     * One-argument overload that shares its name with the pre-order orderFinish above but posts a
     * placed order's id to the finish endpoint.
     */
    public static void orderFinish(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.finish));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Posts orderid to the cancel endpoint; no response key is set.
     */
    public static void orderCancel(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cancel));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Posts orderid to the again endpoint; same shape as orderCancel.
     */
    public static void orderAgain(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.again));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    /**
     * Posts orderid to the delete endpoint; same shape as orderCancel.
     */
    public static void orderDelete(String orderId, HttpCallBack cb) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.delete));
        params.addBodyParameter("orderid", orderId);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, cb);
    }

    public static void vertifyRegister(String areanum, String phone, HttpCallBack cb) {
        // Built with UrlApi.getApiUrl rather than getUrl, so its base URL comes from a different
        // UrlApi method from most calls here.
        CommonParams params = new CommonParams(UrlApi.getApiUrl(UrlApi.verifyregist));
        params.addBodyParameter("country", areanum);
        params.addBodyParameter("mobile", phone);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

    public static void vertifyPay(String random, HttpCallBack cb) {
        // Also resolved through getApiUrl; the random code is the only parameter.
        CommonParams params = new CommonParams(UrlApi.getApiUrl(UrlApi.verifypay));
        params.addBodyParameter("random", random);
        params.setBodyContent(params.toJSONString());
        cb.setObjKey("data");
        RequestHelper.sendPost(true, params, cb);
    }

	/**
	 * 查询库存
	 */
	public static void querySKU(String productItem,String relationId, HttpCallBack callBack) {
		// relationId is added only when StringUtil.isEmpty reports content; the product item id is
		// always sent.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SKU));
		params.addBodyParameter("productitemid", productItem);
		if (!StringUtil.isEmpty(relationId)){
			params.addBodyParameter("relationId",relationId);
		}
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void querySkuCount(String productItem,HttpCallBack callBack){
		// Stock count for one product item, read as a list with the showLoading flag false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SkuCount));
		params.addBodyParameter("productitemid", productItem);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callBack);
	}

	public static void vertifyForget(String username, String verifyCode, HttpCallBack httpCallBack) {
		// The username argument is sent under mobile and the verification code under random, on a
		// getApiUrl endpoint.
		CommonParams params = new CommonParams(UrlApi.getApiUrl(UrlApi.verifyforget));
		params.addBodyParameter("mobile", username);
		params.addBodyParameter("random", verifyCode);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, params, httpCallBack);
	}
	/**
	 * 用户注册
	 */
	public static void register(String country, String usename, String password, String vertifyCode, String email,
			HttpCallBack httpCallBack) {
		// email is optional and tested with TextUtil.isEmpty, a different helper from the android
		// TextUtils used elsewhere in this file.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.register));
		params.addBodyParameter("country", country);
		params.addBodyParameter("username", usename);
		params.addBodyParameter("passwd", password);
		params.addBodyParameter("verifycode", vertifyCode);
		if(!TextUtil.isEmpty(email)){
			params.addBodyParameter("email", email);
		}
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 忘记密码修改密码
	 */
	public static void forgetPassword(String country, String phone, String password, String vertifyCode,
			HttpCallBack httpCallBack) {
		// Resets the password with country, phone (sent as username), the new password and the SMS
		// code.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.forgetpasswd));
		params.addBodyParameter("username", phone);
		params.addBodyParameter("country", country);
		params.addBodyParameter("passwd", password);
		params.addBodyParameter("verifycode", vertifyCode);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 修改密码
	 */
	public static void changepasswd(String oldPassword, String newPassword, HttpCallBack httpCallBack) {
		// Argument order is old then new, but newPassword goes under passwd and oldPassword under
		// oldpasswd. No response key is set.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.changepasswd));
		params.addBodyParameter("passwd", newPassword);
		params.addBodyParameter("oldpasswd", oldPassword);
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 设置交易密码
	 */
	public static void payPassword(String payPassword, String vertifyCode, HttpCallBack httpCallBack) {
		// Sets the payment password together with an SMS code.
		CommonParams paramsMap = new CommonParams(UrlApi.getUrl(UrlApi.paypasswd));
		paramsMap.addBodyParameter("passwd", payPassword);
		paramsMap.addBodyParameter("verifycode", vertifyCode);
		paramsMap.setBodyContent(paramsMap.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, paramsMap, httpCallBack);
	}

	/**
	 * 是否设置交易密码
	 */
	public static void payEsxit(HttpCallBack httpCallBack) {
		// Reads whether a payment password exists as a data object.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.payexsit));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	public static void setemail(String email, HttpCallBack httpCallBack) {
		// Sends email even when it is empty; the three-argument overload below drops empty fields.
		CommonParams paramsMap = new CommonParams(UrlApi.getUrl(UrlApi.setemail));
		paramsMap.addBodyParameter("email", email);
		paramsMap.setBodyContent(paramsMap.toJSONString());
		RequestHelper.sendPost(true, paramsMap, httpCallBack);
	}

	public static void setemail(String email, String gender, String birthday, HttpCallBack httpCallBack) {
		// Each of email, gender and birthday is sent only when non-empty, so one field can be
		// updated without touching the others.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.setemail));
		if (!TextUtils.isEmpty(email)) {
			params.addBodyParameter("email", email);
		}
		if (!TextUtils.isEmpty(gender)) {
			params.addBodyParameter("gender", gender);
		}
		if (!TextUtils.isEmpty(birthday)) {
			params.addBodyParameter("birthday", birthday);
		}
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	public static void queryLogo(HttpCallBack httpCallBack) {
		// Reads the user logo as a data object through a POST with the showLoading flag false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querylogo));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(false, params, httpCallBack);
	}

	public static void queryLogoWithoutLoading(HttpCallBack callBack) {
		// Sends the same request as queryLogo, with the same false showLoading flag.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querylogo));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(false, params, callBack);
	}

	public static void queryOrderCount(HttpCallBack httpCallBack) {
		CommonParams params;
		try {
			// URLEncoder.encode turns the space in the fixed timestamp into + and each colon into
			// %3A, and the same encoded value is sent for both the waitPay and waitProduct keys.
			// UTF-8 is always present on the JVM, so the catch exists only for the checked
			// exception; if it ran, nothing would be sent and the callback would never be called.
			params = new CommonParams(UrlApi.getUrl(UrlApi.queryorder));
			String lastDate = URLEncoder.encode("2017-01-01 00:00:00", "UTF-8");
			params.addBodyParameter("waitPayLastTime",lastDate );
			params.addBodyParameter("waitProductLastTime", lastDate);
			params.setBodyContent(params.toJSONString());
			httpCallBack.setObjKey("data");
			RequestHelper.sendGet(false, params.toString(), httpCallBack);
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}

	}

	public static void vertifyImg(String username, HttpCallBack callBack) {
		// Image captcha request for a mobile number through getApiUrl, read from data.
		CommonParams params = new CommonParams(UrlApi.getApiUrl(UrlApi.verifyimg));
		params.addBodyParameter("mobile", username);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(),callBack);
	}
	public static void setlogo(String pictureId, HttpCallBack httpCallBack) {
		// Posts a picture id, typically one returned by uploadImage, as the new logo; no response
		// key is set.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.setlogo));
		params.addBodyParameter("pictureid", pictureId);
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 下单成功后调用此支付方式 自己选择支付方式
	 */
	public static void paymethod(String orderId, String useBalance, String payType, HttpCallBack httpCallBack) {
		// Payment-method refresh after an order is placed: useBalance is passed through as a
		// string under usewallet, and paytype is added only when non-empty. This is a GET read
		// from data.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.paymethod));
		params.addBodyParameter("orderid",orderId);
		params.addBodyParameter("usewallet",useBalance);
		if(!TextUtils.isEmpty(payType)){
			params.addBodyParameter("paytype",payType);
		}

		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	public static void aeonpaymethod(String orderId, String useBalance, String payType, HttpCallBack httpCallBack){
		// Same parameters as paymethod against the aeonpaymethod endpoint.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonpaymethod));
		params.addBodyParameter("orderid",orderId);
		params.addBodyParameter("usewallet",useBalance);
		if(!TextUtils.isEmpty(payType)){
			params.addBodyParameter("paytype",payType);
		}

		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	/**
	 * 钱包支付
	 */
	public static void cash(String orderId, boolean useBalance, String walletPasswd,String orderAmount, String yunPrice, String payType,
			HttpCallBack httpCallBack) {
		// useBalance becomes "1" or "0", and walletpasswd is added only for "1". orderamount
		// carries orderAmount and payamount carries yunPrice.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cash));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("usewallet", useBalance ? "1" : "0");
		if(useBalance){
			params.addBodyParameter("walletpasswd", walletPasswd);
		}

		params.addBodyParameter("paytype", payType);
		params.addBodyParameter("orderamount", orderAmount);
		params.addBodyParameter("payamount", yunPrice);
		// payChannel is upper-case "APP" here and in alipay, pipay and wechat; mpay, mpayLocal,
		// abaPay and wing send lower-case "app".
		params.addBodyParameter("payChannel","APP");
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 支付宝支付
	 */
	public static void alipay(String orderId, String amount, HttpCallBack callBack) {
		// Posts orderid, amount and payChannel, then reads data.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.alipay));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","APP");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void pipay(String orderId, String amount, HttpCallBack callBack){
		// Same three fields as alipay, sent to the pipay endpoint.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.pipay));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","APP");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	/**
	 * 微信支付
	 */
	public static void wechat(String orderId, String amount, HttpCallBack callBack) {
		// Same three fields as alipay, sent to the wechat endpoint.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.wechat));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","APP");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void mpay(String orderId, String amount, HttpCallBack callBack) {
		// Same fields as alipay but with the lower-case payChannel "app".
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mpay));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","app");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void mpayLocal(String orderId, String amount, HttpCallBack callBack) {
		// Same request as mpay against the mpaylocal endpoint.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mpaylocal));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","app");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void abaPay(String orderId, String amount, HttpCallBack callBack) {
		// Same fields as mpay against the ABA endpoint.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ABA));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","app");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void wing(String orderId, String amount, HttpCallBack callBack) {
		// Same fields as mpay against the wing endpoint.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.wing));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","app");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	/**
	 * 根据订单号查询订单
	 */
	public static void queryOrder(String orderId, HttpCallBack callBack) {
		// Single-order lookup by id, a one-argument overload beside the paged queryOrder(int, int,
		// HttpCallBack).
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.order));
		params.addBodyParameter("orderid", orderId);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	/**
	 * 查询订单商品
	 */
	public static void queryOrderComment(String orderIdString, HttpCallBack callBack) {
		// Reads the ordered items to comment on for one order.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ordercomment));
		params.addBodyParameter("orderid", orderIdString);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	/**
	 * 添加评论
	 */
	public static void addComment(String orderId, String productId, String score, String contentString, String servieStar, String logisticsStart, List<String> urlList, String voiceUrl, HttpCallBack callBack) {
		// packagescore and speedscore are sent together only when servieStar is non-empty;
		// logisticsStart is not checked on its own.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.addcomment));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("orderproductitemid", productId);
		params.addBodyParameter("productscore", score);
		params.addBodyParameter("content", contentString);
		if (!TextUtils.isEmpty(servieStar)) {
			params.addBodyParameter("packagescore", servieStar);
			params.addBodyParameter("speedscore", logisticsStart);
		}
		// Joins urlList with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and one
		// item gives just that item. urlList must not be null because size() is called; an empty
		// list gives an empty string, so picturelist is left out.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < urlList.size(); i++) {
			builder.append(urlList.get(i));
			if (i != urlList.size() - 1) {
				builder.append(",");
			}
		}
		if (!TextUtils.isEmpty(builder.toString())) {
			params.addBodyParameter("picturelist", builder.toString());
		}
		// voiceUrl is sent under the key videolist, and only when non-empty.
		if(!TextUtils.isEmpty(voiceUrl)){
			params.addBodyParameter("videolist",voiceUrl);
		}
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void cashbackAlipay(String type, String money, HttpCallBack callBack) {
		// The type "extra_cashback_type_return" chooses returnAlipay; any other value, null
		// included, chooses cashAlipay.
		CommonParams params;
		if ("extra_cashback_type_return".equals(type)) {
			params = new CommonParams(UrlApi.getUrl(UrlApi.returnAlipay));
		} else {
			params = new CommonParams(UrlApi.getUrl(UrlApi.cashAlipay));
		}
		params.addBodyParameter("amount", money);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void cashbackWechat(String type, String money, HttpCallBack callBack) {
		// Same type switch as cashbackAlipay, between returnWechat and cashWechat.
		CommonParams params;
		if ("extra_cashback_type_return".equals(type)) {
			params = new CommonParams(UrlApi.getUrl(UrlApi.returnWechat));
		} else {
			params = new CommonParams(UrlApi.getUrl(UrlApi.cashWechat));
		}
		params.addBodyParameter("amount", money);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void wallet(String orderId, String amount, String payPwd, HttpCallBack callBack) {
		// Wallet payment posting the order id, amount and payment password together.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.wallet));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("paypasswd", payPwd);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	/**
	 * 钱包余额
	 */
	public static void queryBalance(HttpCallBack httpCallBack) {
		// Reads the wallet balance from data with the showLoading flag true.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querybalance));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	/**
	 * 钱包余额
	 */
	public static void queryBalanceWithLoading(HttpCallBack httpCallBack) {
		// Same request as queryBalance with the showLoading flag false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querybalance));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), httpCallBack);
	}

	/**
	 * 钱包流水
	 */
	public static void queryAccount(String year, String month, int page, HttpCallBack httpCallBack) {
		// Statement for one year and month, paged as page·10 with 10 rows and read as a data
		// object.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryaccount));
		params.addBodyParameter("year", year);
		params.addBodyParameter("month", month);
		params.addParameter("beginrow", page * 10);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	/**
	 * 钱包流水
	 */
	public static void queryAccount(int page, HttpCallBack httpCallBack) {
		// Unfiltered statement overload: no year or month is sent, and the result is read as a
		// list instead of a data object.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryaccount));
		params.addParameter("beginrow", page * 10);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	public static void queryWithdrawLimit(HttpCallBack httpCallBack) {
		// Reads the withdrawal limits with the showLoading flag false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LIMIT_WITH_DRAWAL));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), httpCallBack);
	}

	public static void reqWithdraw(String value, HttpCallBack httpCallBack) {
		// The amount string is sent as given; the POST passes false as the showLoading flag.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.REQUEST_WITH_DRAWAL));
		params.addParameter("amount", value);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(false, params, httpCallBack);
	}

	public static void usableCount(HttpCallBack callBack) {
		// Usable count with the showLoading flag true; the next method sends the same request with
		// false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.usableCount));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void usableCountWithLoadind(HttpCallBack callBack) {
		// Same request as usableCount with the showLoading flag false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.usableCount));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callBack);
	}

	public static void usedCount(HttpCallBack callBack) {
		// Counterpart of usableCount on the usedCount endpoint, with the showLoading flag false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.usedCount));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callBack);
	}

	public static void queryWithdrawal(int page, HttpCallBack callBack) {
		// Withdrawal history paged as page·10 with 10 rows.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.QUERY_WITH_DRAWAL));
		params.addParameter("beginrow", page * 10);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void queryStore(int page, HttpCallBack callBack) {
		// Branch store list with the same page·10 paging.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querybranch));
		params.addParameter("beginrow", page * 10);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void queryShare(String id, String url, HttpCallBack callBack) {
		// id goes under type and url under param1. For a logged-in user the stored token is added
		// as param2, read from PreferencesHelper with "" as the fallback.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryShare));
		params.addParameter("type", id);
		params.addBodyParameter("param1", url);
		if (UserLogic.isLogin()) {
			params.addBodyParameter("param2", PreferencesHelper.find("token", ""));
		}
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void registerConfirm(Register register, HttpCallBack callBack) {
		// Copies the Register fields into the body. A null register throws before anything is
		// sent, and null fields are sent as they are.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.register));
		params.addBodyParameter("username", register.getPhone());
		params.addBodyParameter("passwd", register.getPassword());
		params.addBodyParameter("paypasswd", register.getPayPassword());
		params.addBodyParameter("verifycode", register.getVertify());
		params.addBodyParameter("name", register.getName());
		params.addBodyParameter("certid", register.getCertid());
		params.addBodyParameter("referrermobile", register.getReferrermobile());
		params.addBodyParameter("provinceid", register.getProvinceid());
		params.addBodyParameter("cityid", register.getCityid());
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void registerAlipay(String pushId, String productId, HttpCallBack callBack) {
		// pushId is sent under username and productId under level.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.buystockalipay));
		params.addBodyParameter("username", pushId);
		params.addBodyParameter("level", productId);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void registerWechat(String pushId, String productId, HttpCallBack callBack) {
		// Same two fields as registerAlipay on the buystockwechat endpoint.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.buystockwechat));
		params.addBodyParameter("username", pushId);
		params.addBodyParameter("level", productId);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void advice(String string, HttpCallBack callBack) {
		// Posts free-text feedback under the key advice.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advice));
		params.addBodyParameter("advice", string);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}


	public static void createQRCode(HttpCallBack httpCallBack) {
		// Reads a QR code as a data object with the showLoading flag false.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.qrcode));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), httpCallBack);
	}

	public static void scanResult(String result, HttpCallBack httpCallBack) {
		// The scanned text is sent unchanged under userId.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.scan));
		params.addBodyParameter("userId", result);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, params, httpCallBack);
	}


	public static void queryQRCode(HttpCallBack httpCallBack) {
		// Reads QR information from data with the showLoading flag true.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryQR));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

    public static void queryQRParent(HttpCallBack callBack) {
        // Same shape as queryQRCode against queryQRParent.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryQRParent));
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 下载文件
     */
    public static <T> Callback.Cancelable downLoadFile(String url, String path, Callback.CommonCallback<T> progressCallback) {
        // Uses a plain xUtils RequestParams and calls xUtils directly, so neither CommonParams nor
        // RequestHelper is involved.
        RequestParams params = new RequestParams(url);
        Log.e("TAG", url);
        // Asks xUtils to resume a partial file at the save path instead of starting the download
        // again.
        params.setAutoResume(true);
        params.setSaveFilePath(path);
        // xUtils 3.3.42 takes no per-request hostname verifier; the platform's check applies.
        // The returned Cancelable lets the caller stop the download. Progress and completion are
        // reported through progressCallback.
        return x.http().get(params, progressCallback);
    }


    public static void uploadVideo(String filePath, Callback.CommonCallback callBack) {
        // Unlike the image uploads, this builds and posts on the caller's thread. The connect and
        // read timeouts are 60·1000 ms, so 60 seconds each.
        RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.video));
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);

        // xUtils 3.3.42 takes no per-request hostname verifier; the platform's check applies.
        params.setAsJsonContent(true);
        // The multipart body holds file, then token only for a logged-in user, then a hint field
        // with an empty value. setRequestBody installs this body, and the file is also added
        // through addBodyParameter just before.
        List<KeyValue> dataList = new ArrayList<KeyValue>();
        dataList.add(new KeyValue("file", new File(filePath)));
        params.addBodyParameter("file", new File(filePath));
        if (UserLogic.isLogin()) {
            dataList.add(new KeyValue("token", PreferencesHelper.find("token", "")));
        }
        dataList.add(new KeyValue("hint", ""));
        params.setRequestBody(new MultipartBody(dataList, "UTF-8"));
        x.http().post(params, callBack);
    }

    /**
     * The work runs on a new thread, so saveBitmap does not hold the caller's thread. The path
     * saveBitmap returns, not filePath, is what gets uploaded, under the part name file1. The
     * thread is not kept, so the upload cannot be stopped from here, and results reach callBack
     * through xUtils.
     */
    public static void uploadImage(final Context context, final String filePath, final Callback.CommonCallback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This path must be non-null for new File below; the upload always uses this
                // processed copy.
                final String imagePath = ImageUtils.saveBitmap(context, filePath);
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                params.setConnectTimeout(60 * 1000);
                params.setReadTimeout(60 * 1000);

                // xUtils 3.3.42 takes no per-request hostname verifier; the platform's check applies.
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
     * Same as uploadImage but processes the picture with ImageUtils.saveBitmap2.
     */
    public static void uploadImage2(final Context context, final String filePath, final Callback.CommonCallback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String imagePath = ImageUtils.saveBitmap2(context, filePath);
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                params.setConnectTimeout(60 * 1000);
                params.setReadTimeout(60 * 1000);

                // xUtils 3.3.42 takes no per-request hostname verifier; the platform's check applies.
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
     * Every path goes through saveBitmap before the count check, so with seven paths all seven are
     * processed, but only the first five are sent.
     */
    public static void uploadImage(final Context context, final List<String> filePaths, final Callback.CommonCallback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> imagePaths = new ArrayList<>();
                for (String path : filePaths) {
                    imagePaths.add(ImageUtils.saveBitmap(context, path));
                }
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                params.setConnectTimeout(60 * 1000);
                params.setReadTimeout(60 * 1000);
                // xUtils 3.3.42 takes no per-request hostname verifier; the platform's check applies.
                params.setAsJsonContent(true);
                List<KeyValue> dataList = new ArrayList<KeyValue>();
                // at most five files, named file1..file5
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (i < 5) {
                        // Part names are 1-based: index 0 becomes file1 and index 4 becomes file5.
                        dataList.add(new KeyValue("file" + (i + 1), new File(imagePaths.get(i))));
                        params.addBodyParameter("file" + (i + 1), new File(imagePaths.get(i)));
                    }
                }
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
     * 填写推荐码
     */
    public static void fcodeDo(String fcode, String verifycode, HttpCallBack callBack) {
        // Posts the invitation code with a verification code; no response key is set.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.fcode_do));
        params.addBodyParameter("fcode", fcode);
        params.addBodyParameter("verifycode", verifycode);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, callBack);
    }

    /**
     * 获取个人信息
     */
    public static void queryCustomInfo(boolean isLoading, HttpCallBack callBack) {
        // Profile request with no setBodyContent call; isLoading is passed on as the showLoading
        // flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.query_custom_info));
        callBack.setObjKey("data");
        RequestHelper.sendGet(isLoading, params.toString(), callBack);
    }

    /**
     * 查询绑定列表
     */
    public static void queryBind(HttpCallBack callBack) {
        // Reads the list of linked third-party accounts.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bindlist));
        callBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 解除绑定
     */
    public static void unbind(String thirdType, HttpCallBack callBack) {
        // Posts thirdType without a setBodyContent call and reads data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.unbind));
        params.addBodyParameter("thirdType", thirdType);
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }

    /**
     * 查询邀请码说明
     */
    public static void queryFcodeIntro(HttpCallBack callBack) {
        // Reads the invitation-code description from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.query_fcode_desc));
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询邀请码
     */
    public static void queryFcode(HttpCallBack callBack) {
        // Reads the user's invitation code from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.query_fcode));
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 我的页面广告
     */
    public static void mineAdver(HttpCallBack callBack) {
        // Reads the advert of the "mine" page as a data object.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mineAdver));
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询热门搜索关键词
     */
    public static void queryHotSearchKeyword(String oldKeyword, HttpCallBack callBack) {
        // oldKeyword is only tested for content and never sent; a non-empty value adds searchType
        // SECONDHAND_MOBILE.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryHotSearchKeyword));
        callBack.setArrayKey("list");
        if (!StringUtil.isEmpty(oldKeyword)) {
            params.addBodyParameter("searchType", "SECONDHAND_MOBILE");
        }
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 根据关键词搜索商品
     */
    public static void searchProcuctByKeyword(String keyWord, String catalogId, int beginrow, String sort, String lowestPrice, String highestPrice, HttpCallBack callBack) {
        // A non-null keyword is trimmed before sending, and null is passed on as null. beginrow is
        // a raw row offset turned into a string, and rowsize is fixed at "10".
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.searchByKeyword));
        if (keyWord != null)
            keyWord = keyWord.trim();
        if (!StringUtil.isEmpty(catalogId)) {
            params.addBodyParameter("catalogId", catalogId);
        }
        params.addBodyParameter("keywords", keyWord);
        params.addBodyParameter("beginrow", String.valueOf(beginrow));
        params.addBodyParameter("rowsize", "10");
        params.addBodyParameter("sort", sort);
        params.addBodyParameter("lowestPrice", lowestPrice);
        params.addBodyParameter("highestPrice", highestPrice);
        callBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    /**
     * 查询优惠券
     */
    public static void queryCoupons(int beginrow, int couponType, HttpCallBack callBack) {
        // A couponType of 3 asks for usable coupons; any other value asks for used ones. beginrow
        // is a page number, so 2 becomes offset 20 with 10 rows.
        CommonParams params;

        if (couponType == 3) {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usablecoupons));
        } else {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usedcoupons));
        }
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
        // Same switch and offset as queryCoupons but asks 100 rows, so beginrow 1 starts at row 10
        // and returns up to 100 coupons.
        CommonParams params;

        if (couponType == 3) {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usablecoupons));
        } else {
            params = new CommonParams(UrlApi.getUrl(UrlApi.usedcoupons));
        }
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
        // Coupons that apply to one pre-order, read as a data object.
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
        // Posts the third-party type, id, user name and image URL, reading a data object.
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
        // Reads the discount ratio without setBodyContent, with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.discountratio));
        callBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    /**
     * 查询评论
     */
    public static void appraise(int beginrow, String productId, String type, HttpCallBack callBack) {
        // beginrow is a page number (page·10 with 10 rows), while productid and type select the
        // comments.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.appraise));
        params.addBodyParameter("productid", productId);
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
        // Counts for one product, read as a data object with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.productcount));
        params.addBodyParameter("productid", productId);
        callBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    /**
     * 客服信息
     */
    public static void server(HttpCallBack callBack) {
        // The customer-service list is read as an array under data rather than list.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.server));
        params.setBodyContent(params.toJSONString());
        callBack.setArrayKey("data");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }


    /**
     * 客服信息
     */
    public static void serverWithoutLoading(HttpCallBack callBack) {
        // Sends the same request as server, with the same false showLoading flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.server));
        params.setBodyContent(params.toJSONString());
        callBack.setArrayKey("data");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    /**
     * 回传错误信息
     */
    public static void errorInfo(String function, String controller, String info, HttpCallBack callBack) {
        // info is sent under the key data, and the POST passes false as the showLoading flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.errorInfo));
        params.addBodyParameter("function", function);
        params.addBodyParameter("controller", controller);
        params.addBodyParameter("data", info);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(false, params, callBack);
    }


    /**
     * 查询谷歌地图
     */
    public static void GoogleMap(String key, String language, String latlng, HttpCallBack callBack) {
        // Goes through the app's GoogleMap URL from UrlApi with the caller's key, language and
        // latlng, plus sensor "false". The callback reads results instead of data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GoogleMap));
        params.addBodyParameter("key", key);
        params.addBodyParameter("language", language);
        params.addBodyParameter("sensor", "false");
        params.addBodyParameter("latlng", latlng);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("results");
        RequestHelper.sendPost(true, params, callBack);
    }

    public static void ChargePhoneList(HttpCallBack callBack) {
        // Reads the top-up product list as a data object.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ChargePhoneList));
        callBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), callBack);
    }

    public static void ChargePhoneCreate(String productItemId, String phone, HttpCallBack callBack) {
        // Posts the chosen product item and phone number and reads data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ChargePhoneCreate));
        params.addBodyParameter("productItemId", productItemId);
        params.addBodyParameter("phone", phone);
        params.setBodyContent(params.toJSONString());
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }

    public static void mypageadvert(HttpCallBack callBack) {
        // No response key is set, so the callback receives the reply without data or list
        // selected.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mypageadvert));
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    public static void mypageTopAdvert(HttpCallBack callBack) {
        // Reads the top advert of the "mine" page as a list with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mypageTopAdvert));
        params.setBodyContent(params.toJSONString());
        callBack.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    public static void aeonkycAddBorrower(String numberId, String issuedBy, String nameEn,
                                          String nameKh, String gender, String nationality, String dateOfBirth,
                                          String maritalStatus, String education, String educationText,
                                          HttpCallBack callBack) {
        // Posts each borrower field as given, nulls included, and reads data.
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
        // Flattens the bean into the long overload. The four location ids are parsed with
        // Integer.parseInt, so a null or non-numeric id throws NumberFormatException here and
        // nothing is sent. The call is positional, so swapping two String arguments would still
        // compile and send values under the wrong keys.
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
        // gender, nationality, maritalStatus, education, typeOfResident, livingWith, roleType,
        // usaNation and politicalPerson are sent only when non-empty. The other text fields and
        // ids are always sent, even when null, and the four location ids go through addParameter
        // as ints.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyBorrower));
        params.addBodyParameter("borrowerInformationId", borrowerInformationId);
        params.addBodyParameter("numberId", numberId);
        params.addBodyParameter("issuedBy", issuedBy);
        params.addBodyParameter("nameEn", nameEn);
        params.addBodyParameter("nameKh", nameKh);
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
        params.setBodyContent(params.toJSONString());
        // No response key is set here, unlike aeonkycAddBorrower, which reads data.
        RequestHelper.sendPost(true, params, callBack);
    }


    /**
     * 借款人信息
     *
     * @param borrowerInformationId 借款人信息主键
     */
    public static void aeonkycQueryBorrowerById(String borrowerInformationId, HttpCallBack callBack) {
        // Reads one borrower record by id from data.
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
        // Reads the current user's borrower record, with no id sent.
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
        // Location ids are ints added with addParameter; all other fields are sent as given.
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
        // Parses the four location ids with Integer.parseInt; invalid ids throw before any
        // request. The rest is passed positionally to the long overload.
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

    public static void aeonkycModifyEmployment(String employmentInformationId,
                                               String companyNameEn,
                                               String companyNameKh,
                                               String businessRegisterNo,
                                               int provinceId,
                                               int cityId,
                                               int communeId,
                                               int villageId,
                                               String sangkat,
                                               String village,
                                               String groups,
                                               String st,
                                               String houseRoom,
                                               String officePhone,
                                               String contactTime,
                                               String position,
                                               String workingCondition,
                                               String department,
                                               String email,
                                               String workSince,
                                               String companyStatus,
                                               String companyStatusText,
                                               String basicSalary,
                                               String otherIncome,
                                               String totalIncome,
                                               String salaryDate,
                                               HttpCallBack httpCallBack) {
        // The id goes under employmentinformationId with a lower-case i, while the query method
        // below uses employmentInformationId. contactTime, position, workingCondition and
        // companyStatus are sent only when non-empty.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyEmployment));
        commonParams.addBodyParameter("employmentinformationId", employmentInformationId);
        commonParams.addBodyParameter("companyNameEn", companyNameEn);
        commonParams.addBodyParameter("companyNameKh", companyNameKh);
        commonParams.addBodyParameter("businessRegisterNo", businessRegisterNo);
        commonParams.addParameter("provinceId", provinceId);
        commonParams.addParameter("cityId", cityId);
        commonParams.addParameter("communeId", communeId);
        commonParams.addParameter("villageId", villageId);
        commonParams.addBodyParameter("sangkat", sangkat);
        commonParams.addBodyParameter("village", village);
        commonParams.addBodyParameter("groups", groups);
        commonParams.addBodyParameter("st", st);
        commonParams.addBodyParameter("houseRoom", houseRoom);
        commonParams.addBodyParameter("officePhone", officePhone);
        if (!TextUtils.isEmpty(contactTime)) {
            commonParams.addBodyParameter("contactTime", contactTime);
        }
        if (!TextUtils.isEmpty(position)) {
            commonParams.addBodyParameter("position", position);
        }
        if (!TextUtils.isEmpty(workingCondition)) {
            commonParams.addBodyParameter("workingCondition", workingCondition);
        }
        commonParams.addBodyParameter("department", department);
        commonParams.addBodyParameter("email", email);
        commonParams.addBodyParameter("workSince", workSince);
        if (!TextUtils.isEmpty(companyStatus)) {
            commonParams.addBodyParameter("companyStatus", companyStatus);
        }
        commonParams.addBodyParameter("companyStatusText", companyStatusText);
        commonParams.addBodyParameter("basicSalary", basicSalary);
        commonParams.addBodyParameter("otherIncome", otherIncome);
        commonParams.addBodyParameter("totalIncome", totalIncome);
        commonParams.addBodyParameter("salaryDate", salaryDate);

        commonParams.setBodyContent(commonParams.toJSONString());
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    /**
     * Reads one employment record by id.
     */
    public static void aeonkycQueryEmploymentById(String employmentInformationId, HttpCallBack httpCallBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryEmploymentById));
        commonParams.addBodyParameter("employmentInformationId", employmentInformationId);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Reads the current user's employment record.
     */
    public static void aeonkycQueryEmploymentByUser(HttpCallBack httpCallBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryEmploymentByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycAddBankTransaction(String bankTransactionStatus,
                                                 String loanFrom,
                                                 String balance,
                                                 String purpose,
                                                 String monthlyPayment,
                                                 String endOfPayment,
                                                 HttpCallBack httpCallBack){
        // Posts all six loan fields as given and reads data.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddBankTransaction));
        commonParams.addBodyParameter("bankTransactionStatus", bankTransactionStatus);
        commonParams.addBodyParameter("loanFrom", loanFrom);
        commonParams.addBodyParameter("balance", balance);
        commonParams.addBodyParameter("purpose", purpose);
        commonParams.addBodyParameter("monthlyPayment", monthlyPayment);
        commonParams.addBodyParameter("endOfPayment", endOfPayment);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycModifyBankTransaction(String bankTransactionId,
                                                    String bankTransactionStatus,
                                                    String loanFrom,
                                                    String balance,
                                                    String purpose,
                                                    String monthlyPayment,
                                                    String endOfPayment,
                                                    HttpCallBack httpCallBack){
        // Same six fields as the add call plus bankTransactionId; no response key is set.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyBankTransaction));
        commonParams.addBodyParameter("bankTransactionId", bankTransactionId);
        commonParams.addBodyParameter("bankTransactionStatus", bankTransactionStatus);
        commonParams.addBodyParameter("loanFrom", loanFrom);
        commonParams.addBodyParameter("balance", balance);
        commonParams.addBodyParameter("purpose", purpose);
        commonParams.addBodyParameter("monthlyPayment", monthlyPayment);
        commonParams.addBodyParameter("endOfPayment", endOfPayment);
        commonParams.setBodyContent(commonParams.toJSONString());
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycQueryBankTransactionById(String bankTransactionId,
                                                       HttpCallBack httpCallBack){
        // Reads one bank-transaction record by id.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryBankTransactionById));
        commonParams.addBodyParameter("bankTransactionId", bankTransactionId);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryBankTransactionByUser(HttpCallBack httpCallBack){
        // Reads the current user's bank-transaction record.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryBankTransactionByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycAddKycDocuments(List<DocumentDetail> children, HttpCallBack httpCallBack){
        // Adds one body parameter per DocumentDetail, keyed by getKey with the picture id as
        // value. An empty list sends only what CommonParams holds by default.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddKycDocuments));
        for(DocumentDetail documentDetail : children) {
            commonParams.addBodyParameter(documentDetail.getKey(), documentDetail.getPictureId());
        }
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycModifyKycDocuments(String kycDocumentsId, List<DocumentDetail> children, HttpCallBack httpCallBack){
        // kycDocumentsId is added before the per-document keys; no response key is set.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyKycDocuments));
        commonParams.addBodyParameter("kycDocumentsId", kycDocumentsId);
        for(DocumentDetail documentDetail : children) {
            commonParams.addBodyParameter(documentDetail.getKey(), documentDetail.getPictureId());
        }
        commonParams.setBodyContent(commonParams.toJSONString());
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycQueryKycDocumentsById(String kycDocumentsId, HttpCallBack httpCallBack){
        // Reads one document set by id.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryKycDocumentsById));
        commonParams.addBodyParameter("kycDocumentsId", kycDocumentsId);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycQueryKycDocumentsByUser(HttpCallBack httpCallBack){
        // Reads the current user's document set.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryKycDocumentsByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void aeonkycAddGuarantor(String numberId,
                                           String type,
                                           String relation,
                                           String gender,
                                           String nameEn,
                                           String nameKh,
                                           String nationality,
                                           String dateOfBirth,
                                           String maritalStatus,
                                           HttpCallBack httpCallBack){
        // Posts the guarantor fields as given, nulls included, and reads data.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycAddGuarantor));
        commonParams.addBodyParameter("numberId", numberId);
        commonParams.addBodyParameter("type", type);
        commonParams.addBodyParameter("relation", relation);
        commonParams.addBodyParameter("gender", gender);
        commonParams.addBodyParameter("nameEn", nameEn);
        commonParams.addBodyParameter("nameKh", nameKh);
        commonParams.addBodyParameter("nationality", nationality);
        commonParams.addBodyParameter("dateOfBirth", dateOfBirth);
        commonParams.addBodyParameter("maritalStatus", maritalStatus);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void aeonkycModifyGuarantor(GuarantorReferrerInfo guarantorReferrerInfo, HttpCallBack httpCallBack){
        // type comes before numberId here, matching the overload's order rather than the add
        // method's. provinceId, cityId, companyProvinceId and companyCityId are parsed with
        // Integer.parseInt and throw on invalid text before anything is sent.
        aeonkycModifyGuarantor(guarantorReferrerInfo.getId(),
                guarantorReferrerInfo.getType(),
                guarantorReferrerInfo.getNumberId(),
                guarantorReferrerInfo.getRelation(),
                guarantorReferrerInfo.getGender(),
                guarantorReferrerInfo.getNameEn(),
                guarantorReferrerInfo.getNameKh(),
                guarantorReferrerInfo.getNationality(),
                guarantorReferrerInfo.getDateOfBirth(),
                guarantorReferrerInfo.getMaritalStatus(),
                Integer.parseInt(guarantorReferrerInfo.getProvinceId()),
                Integer.parseInt(guarantorReferrerInfo.getCityId()),
                guarantorReferrerInfo.getSangkat(),
                guarantorReferrerInfo.getVillage(),
                guarantorReferrerInfo.getGroups(),
                guarantorReferrerInfo.getSt(),
                guarantorReferrerInfo.getHouseRoom(),
                guarantorReferrerInfo.getMobilePhone(),
                guarantorReferrerInfo.getHomePhone(),
                guarantorReferrerInfo.getEmail(),
                guarantorReferrerInfo.getTypeOfResident(),
                guarantorReferrerInfo.getLivingSince(),
                Integer.parseInt(guarantorReferrerInfo.getCompanyProvinceId()),
                Integer.parseInt(guarantorReferrerInfo.getCompanyCityId()),
                guarantorReferrerInfo.getCompanyNameEn(),
                guarantorReferrerInfo.getCompanyNameKh(),
                guarantorReferrerInfo.getBusinessRegisterNo(),
                guarantorReferrerInfo.getOfficePhone(),
                guarantorReferrerInfo.getCompanySangkat(),
                guarantorReferrerInfo.getCompanyVillage(),
                guarantorReferrerInfo.getCompanyGroups(),
                guarantorReferrerInfo.getCompanySt(),
                guarantorReferrerInfo.getCompanyHouseRoom(),
                guarantorReferrerInfo.getMailingAddress(),
                httpCallBack);
    }

    public static void aeonkycModifyGuarantor(String guarantorReferrerId,
                                              String type,
                                              String numberId,
                                              String relation,
                                              String gender,
                                              String nameEn,
                                              String nameKh,
                                              String nationality,
                                              String dateOfBirth,
                                              String maritalStatus,
                                              int provinceId,
                                              int cityId,
                                              String sangkat,
                                              String village,
                                              String groups,
                                              String st,
                                              String houseRoom,
                                              String mobilePhone,
                                              String homePhone,
                                              String email,
                                              String typeOfResident,
                                              String livingSince,
                                              int companyProvinceId,
                                              int companyCityId,
                                              String companyNameEn,
                                              String companyNameKh,
                                              String businessRegisterNo,
                                              String officePhone,
                                              String companySangkat,
                                              String companyVillage,
                                              String companyGroups,
                                              String companySt,
                                              String companyHouseRoom,
                                              String mailingAddress,
                                              HttpCallBack httpCallBack){
        // type, relation, gender, nationality, maritalStatus, typeOfResident and mailingAddress
        // are sent only when non-empty. The four location ids are ints, and everything else is
        // sent as given.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycModifyGuarantor));
        commonParams.addBodyParameter("guarantorReferrerId", guarantorReferrerId);
        commonParams.addBodyParameter("numberId", numberId);
        if (!TextUtils.isEmpty(type)) {
            commonParams.addBodyParameter("type", type);
        }
        if (!TextUtils.isEmpty(relation)) {
            commonParams.addBodyParameter("relation", relation);
        }
        if (!TextUtils.isEmpty(gender)) {
            commonParams.addBodyParameter("gender", gender);
        }
        commonParams.addBodyParameter("nameEn", nameEn);
        commonParams.addBodyParameter("nameKh", nameKh);
        if (!TextUtils.isEmpty(nationality)) {
            commonParams.addBodyParameter("nationality", nationality);
        }
        commonParams.addBodyParameter("dateOfBirth", dateOfBirth);
        if (!TextUtils.isEmpty(maritalStatus)) {
            commonParams.addBodyParameter("maritalStatus", maritalStatus);
        }
        commonParams.addParameter("provinceId", provinceId);
        commonParams.addParameter("cityId", cityId);
        commonParams.addBodyParameter("sangkat", sangkat);
        commonParams.addBodyParameter("village", village);
        commonParams.addBodyParameter("groups", groups);
        commonParams.addBodyParameter("st", st);
        commonParams.addBodyParameter("houseRoom", houseRoom);
        commonParams.addBodyParameter("mobilePhone", mobilePhone);
        commonParams.addBodyParameter("homePhone", homePhone);
        commonParams.addBodyParameter("email", email);
        if (!TextUtils.isEmpty(typeOfResident)) {
            commonParams.addBodyParameter("typeOfResident", typeOfResident);
        }
        commonParams.addBodyParameter("livingSince", livingSince);
        commonParams.addParameter("companyProvinceId", companyProvinceId);
        commonParams.addParameter("companyCityId", companyCityId);
        commonParams.addBodyParameter("companyNameEn", companyNameEn);
        commonParams.addBodyParameter("companyNameKh", companyNameKh);
        commonParams.addBodyParameter("businessRegisterNo", businessRegisterNo);
        commonParams.addBodyParameter("officePhone", officePhone);
        commonParams.addBodyParameter("companySangkat", companySangkat);
        commonParams.addBodyParameter("companyVillage", companyVillage);
        commonParams.addBodyParameter("companyGroups", companyGroups);
        commonParams.addBodyParameter("companySt", companySt);
        commonParams.addBodyParameter("companyHouseRoom", companyHouseRoom);
        if (!TextUtils.isEmpty(mailingAddress)) {
            commonParams.addBodyParameter("mailingAddress", mailingAddress);
        }
        commonParams.setBodyContent(commonParams.toJSONString());
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    /**
     * The id argument goes under guarantorReferrerId.
     */
    public static void aeonkycQueryGuarantorById(String id, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryGuarantorById));
        commonParams.addBodyParameter("guarantorReferrerId", id);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Reads the current user's guarantor record.
     */
    public static void aeonkycQueryGuarantorByUser(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryGuarantorByUser));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * The down payment and prepare id select a repayment schedule; showLoading is passed on as the
     * first flag.
     */
    public static void aeonkycQueryInstallmentRepayment(boolean showLoading, String downPaymentAmount, String prepareId, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryInstallmentRepayment));
        commonParams.addBodyParameter("downPaymentAmount", downPaymentAmount);
        commonParams.addBodyParameter("prepareId", prepareId);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(showLoading, commonParams.toString(), httpCallBack);
    }

    /**
     * Reads the installment status from data.
     */
    public static void aeonkycQueryInstallmentStatus(HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryInstallmentStatus));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Reads the installment explanation text from data.
     */
    public static void aeonkycQueryInstallmentRepaymentText(HttpCallBack httpCallBack) {
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.aeonkycQueryInstallmentRepaymentText));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * An empty or null device token sends nothing, and the callback is then never called.
     */
    public static void firebaseUserSet(String deviceToken, HttpCallBack httpCallBack){
        if (!TextUtils.isEmpty(deviceToken)) {
            CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.firebaseUserSet));
            commonParams.addBodyParameter("deviceToken", deviceToken);
            commonParams.setBodyContent(commonParams.toJSONString());
            httpCallBack.setObjKey("data");
            RequestHelper.sendPost(false, commonParams, httpCallBack);
        }
    }

    public static void firebaseUserLogout(String deviceToken, HttpCallBack httpCallBack){
        // Posts the device token without checking it, with the showLoading flag false.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.firebaseUserLogout));
        commonParams.addBodyParameter("deviceToken", deviceToken);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(false, commonParams, httpCallBack);
    }

    public static void firebaseUserLogoutWithLoading(String deviceToken, HttpCallBack httpCallBack){
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.firebaseUserLogout));
        commonParams.addBodyParameter("deviceToken", deviceToken);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(false, commonParams, httpCallBack);
    }

    public static void bongloyCollaborativerelationUrl(HttpCallBack httpCallBack){
        // Reads data with no parameters.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyCollaborativerelationUrl));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyHtmlUrl(String type, HttpCallBack httpCallBack){
        // The type string selects which HTML link is returned.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyHtmlUrl));
        commonParams.addBodyParameter("type", type);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyQueryPrepaidCardText(HttpCallBack httpCallBack){
        // Reads the prepaid card text from data.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryPrepaidCardText));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyQuerySamplePictures(String type, HttpCallBack httpCallBack){
        // The type string selects the sample pictures.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQuerySamplePictures));
        commonParams.addBodyParameter("type", type);
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyQueryCardInformationText(HttpCallBack httpCallBack){
        // Reads the card information text from data.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryCardInformationText));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyOpenCardHtml(HttpCallBack httpCallBack){
        // Reads the card-opening HTML from data.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOpenCardHtml));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    public static void bongloyQueryCardInformation(HttpCallBack httpCallBack){
        // Reads the card information as a data object.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryCardInformation));
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), httpCallBack);
    }

    /**
     * Passes null for the annual-income map and sends occupation under profession through the long
     * overload.
     */
    public static void bongloyAddInfo(UserInfoBean userInfo, HttpCallBack httpCallBack){
        bongloyAddInfo(userInfo.getId(),
                userInfo.getName(),
                userInfo.getFirstName(),
                userInfo.getGender(),
                userInfo.getLastName(),
                userInfo.getNationalityCode(),
                userInfo.getPassportId(),
                userInfo.getBirthday(),
                userInfo.getBirthplace(),
                userInfo.getCertificateValidity(),
                userInfo.getPhone(),
                userInfo.getCountry(),
                userInfo.getVerifycode(),
                userInfo.getPassportPictureId(),
                userInfo.getVisaPictureId(),
                userInfo.getPapPictureId(),
                userInfo.getPersonPictureId(),
                userInfo.getSignPictureId(),
                userInfo.getOccupation(),
                null,
                userInfo.getEmail(),
                userInfo.getCurrentAddress(),
                httpCallBack);
    }

    /**
     * Same as the bean overload but forwards the caller's map, whose entries become extra body
     * parameters.
     */
    public static void bongloyAddInfo(UserInfoBean userInfo, Map<String, String> map, HttpCallBack httpCallBack){
        bongloyAddInfo(userInfo.getId(),
                userInfo.getName(),
                userInfo.getFirstName(),
                userInfo.getGender(),
                userInfo.getLastName(),
                userInfo.getNationalityCode(),
                userInfo.getPassportId(),
                userInfo.getBirthday(),
                userInfo.getBirthplace(),
                userInfo.getCertificateValidity(),
                userInfo.getPhone(),
                userInfo.getCountry(),
                userInfo.getVerifycode(),
                userInfo.getPassportPictureId(),
                userInfo.getVisaPictureId(),
                userInfo.getPapPictureId(),
                userInfo.getPersonPictureId(),
                userInfo.getSignPictureId(),
                userInfo.getOccupation(),
                map,
                userInfo.getEmail(),
                userInfo.getCurrentAddress(),
                httpCallBack);
    }

    public static void bongloyAddInfo(String id,
                                      String name,
                                      String firstName,
                                      String gender,
                                      String lastName,
                                      String nationalityCode,
                                      String passportId,
                                      String birthday,
                                      String birthplace,
                                      String certificateValidity,
                                      String phone,
                                      String country,
                                      String verifycode,
                                      String passportPictureId,
                                      String visaPictureId,
                                      String papPictureId,
                                      String personPictureId,
                                      String signPictureId,
                                      String profession,
                                      Map<String, String> annualIncome,
                                      String email,
                                      String currentAddress,
                                      HttpCallBack httpCallBack){
        // Every field except passportId is sent only when non-empty; passportId is always sent.
        // currentAddress is placed before certificateValidity, and email is added last, after the
        // map entries.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(UrlApi.bongloyAddInfo));
        if (!TextUtils.isEmpty(id)) {
            commonParams.addBodyParameter("id", id);
        }
        if (!TextUtils.isEmpty(name)) {
            commonParams.addBodyParameter("name", name);
        }
        if (!TextUtils.isEmpty(firstName)) {
            commonParams.addBodyParameter("firstName", firstName);
        }
        if (!TextUtils.isEmpty(nationalityCode)) {
            commonParams.addBodyParameter("nationalityCode", nationalityCode);
        }
        if (!TextUtils.isEmpty(gender)) {
            commonParams.addBodyParameter("gender", gender);
        }
        if (!TextUtils.isEmpty(lastName)) {
            commonParams.addBodyParameter("lastName", lastName);
        }
        commonParams.addBodyParameter("passportId", passportId);
        if (!TextUtils.isEmpty(birthday)) {
            commonParams.addBodyParameter("birthday", birthday);
        }
        if (!TextUtils.isEmpty(birthplace)) {
            commonParams.addBodyParameter("birthplace", birthplace);
        }
        if (!TextUtils.isEmpty(currentAddress)) {
            commonParams.addBodyParameter("currentAddress", currentAddress);
        }
        if (!TextUtils.isEmpty(certificateValidity)) {
            commonParams.addBodyParameter("certificateValidity", certificateValidity);
        }
        if (!TextUtils.isEmpty(phone)) {
            commonParams.addBodyParameter("phone", phone);
        }
        if (!TextUtils.isEmpty(country)) {
            commonParams.addBodyParameter("country", country);
        }
        if (!TextUtils.isEmpty(verifycode)) {
            commonParams.addBodyParameter("verifycode", verifycode);
        }
        if (!TextUtils.isEmpty(passportPictureId)) {
            commonParams.addBodyParameter("passportPictureId", passportPictureId);
        }
        if (!TextUtils.isEmpty(visaPictureId)) {
            commonParams.addBodyParameter("visaPictureId", visaPictureId);
        }
        if (!TextUtils.isEmpty(papPictureId)) {
            commonParams.addBodyParameter("papPictureId", papPictureId);
        }
        if (!TextUtils.isEmpty(personPictureId)) {
            commonParams.addBodyParameter("personPictureId", personPictureId);
        }
        if (!TextUtils.isEmpty(signPictureId)) {
            commonParams.addBodyParameter("signPictureId", signPictureId);
        }
        if (!TextUtils.isEmpty(profession)) {
            commonParams.addBodyParameter("profession", profession);
        }
        // A null or empty map adds nothing. Otherwise each entry is added under its own key in the
        // map's iteration order.
        if (annualIncome != null && annualIncome.size() > 0) {
            for (Map.Entry<String, String> entry : annualIncome.entrySet()) {
                commonParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(email)) {
            commonParams.addBodyParameter("email", email);
        }
        commonParams.setBodyContent(commonParams.toJSONString());
        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, commonParams, httpCallBack);
    }

    public static void bongloyAddInfo(List<ApplyCardKYCItem> kycItems, String phoneNumber, String nationCode, String verifyCode, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyAddInfo));
        // Items that are null or have an empty value are skipped, and the rest are sent under
        // their own keys. phone, country and verifycode are then added only when non-empty.
        if (kycItems != null && kycItems.size() > 0) {
            for (int i = 0; i < kycItems.size(); i++) {
                if (kycItems.get(i) != null && !TextUtils.isEmpty(kycItems.get(i).getItemValue())) {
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

    public static void bongloyQueryInfoById(String applyId, HttpCallBack httpCallBack) {
        // The apply id goes under id.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryInfoById));
        params.addBodyParameter("id", applyId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * Convenience overload that passes true as showLoading.
     */
    public static void bongloyOrderQueryById(String orderId, HttpCallBack httpCallBack) {
        bongloyOrderQueryById(true, orderId, httpCallBack);
    }

    public static void bongloyOrderQueryById(boolean showLoading, String orderId, HttpCallBack httpCallBack) {
        // showLoading becomes the first flag of sendGet.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderQueryById));
        params.addBodyParameter("id", orderId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(showLoading, params.toString(), httpCallBack);
    }

    public static void bongloyOrderModify(String orderId, String addressId, String remarks, String shipType, int quantity, HttpCallBack httpCallBack) {
        // quantity is converted with String.valueOf, so 3 becomes "3". shipType is always sent,
        // while addressId and remark are added only when non-empty.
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

    public static void newBongloyOrderModify(String orderId, String addressId, String cardInfo, String phoneNumber,
                                             String contacts, String zipCode, String nationCode, String remarks,
                                             String shipType, String address, HttpCallBack httpCallBack) {
        // phoneNumber goes under mobile, contacts under name and nationCode under country. Every
        // field except the order id is dropped when empty.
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
        // Refreshes the cashier for a card order. The order id and paytype are optional, and
        // usewallet is always sent.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderOpenCashierRefresh));
        if (!TextUtils.isEmpty(orderId)) {
            params.addBodyParameter("bongloyOrderId", orderId);
        }
        if (!TextUtils.isEmpty(paytype)) {
            params.addBodyParameter("paytype", paytype);
        }
        params.addBodyParameter("usewallet", useWallet);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    public static void bongloyCheckCardAccount(String cardAccount, HttpCallBack httpCallBack) {
        // Posts the card number without a response key; the New variant below reads data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyCheckCardAccount));
        params.addBodyParameter("cardAccount", cardAccount);
        //post内容
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    public static void bongloyCheckCardAccountNew(String cardAccount, HttpCallBack httpCallBack) {
        // Same card check as bongloyCheckCardAccount on a different endpoint, reading data.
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
        // The card number is optional here, tested with TextUtil, but is always sent in the
        // variant below.
        if (!TextUtil.isEmpty(cardAccount)) {
            params.addBodyParameter("cardAccount", cardAccount);
        }
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    public static void bongloyQueryRechargeAmountWithoutLoading(String cardAccount, HttpCallBack httpCallBack) {
        // Sends the card number unconditionally and passes false as the showLoading flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyQueryRechargeAmount));
        params.addBodyParameter("cardAccount", cardAccount);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }


    public static void bongloyOrderAddTopup(String weChatAccount, String cardAccount, String topupAmount, HttpCallBack httpCallBack) {
        // weChatAccount is sent under cardName, and only when non-empty.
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
        // Same cashier refresh as bongloyOrderPaymethod on the top-up endpoint, with the order id
        // always sent.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderTopupCashierRefresh));
        params.addBodyParameter("bongloyOrderId", orderId);
        if (!TextUtils.isEmpty(paytype)) {
            params.addBodyParameter("paytype", paytype);
        }

        params.addBodyParameter("usewallet", useWallet);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    public static void bongloyPay(String orderId, boolean isUseWallet, String payPassword, String orderAmount,
                                  String payAmount, String payType, HttpCallBack httpCallback) {
        // usewallet and walletpasswd are added only when isUseWallet is true, so a payment without
        // the wallet sends neither key; when present, usewallet is "1".
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyPay));
        params.addBodyParameter("orderid", orderId);
        params.addBodyParameter("paytype", payType);
        if (isUseWallet) {
            params.addBodyParameter("usewallet", isUseWallet ? "1" : "0");
            params.addBodyParameter("walletpasswd", payPassword);
        }
        params.addBodyParameter("orderamount", orderAmount);
        params.addBodyParameter("payamount", payAmount);

        params.addBodyParameter("payChannel", "APP");
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallback.setObjKey("data");

        RequestHelper.sendPost(true, params, httpCallback);
    }

    public static void bongloyOrderSuccessHtml(String orderId, HttpCallBack httpCallBack) {
        // Reads the success-page HTML for one order.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderSuccessHtml));
        params.addBodyParameter("id", orderId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);

    }


    public static void bongloyOrderQueryAll(int currentPage, HttpCallBack callback) {
        // Same beginrow = page·10 paging as the other order lists: page 4 requests rows 40 to 49.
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
        // Reads one card order's detail by id.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bongloyOrderDetail));
        params.addBodyParameter("id", orderId);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpCallBack);

    }


    public static void kamcheiRegisterOrLogin(String longitude, String latitude, String imei,
                                              String serialNo, HttpCallBack httpCallBack) {
        // Posts the location and device identifiers as given, without a response key.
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
        // Reads the account balance from data.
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
        // The amount is sent only when non-empty, and no response key is set.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiWalletWithdrawal));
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
        // Reads the withdrawal history as a list.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiQueryWithdrawal));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    public static void kamcheiQueryWithdrawalNew(HttpCallBack httpCallBack) {
        // Same request against the newer withdrawal endpoint.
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
        // Reads the bank details for withdrawals from data.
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
        // The type string selects which withdrawal explanation is returned.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiWithdrawalHint));
        params.addBodyParameter("type", type);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }


    public static void kamcheiCashierRefresh(String orderId, String paytype, ArrayList<String> periodNoList, HttpCallBack httpCallBack) {

        // periodNoList is added as a whole ArrayList through addParameter, so its form in the
        // request is decided by CommonParams.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiCashierRefresh));
        params.addBodyParameter("orderId", orderId);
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
        // Wallet fields follow the same rule as bongloyPay: added only when isUseWallet is true.
        // periodNoList is passed whole, as in kamcheiCashierRefresh.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.kamcheiPay));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("orderamount", orderAmount);
        if (isUseWallet) {
            params.addBodyParameter("usewallet", isUseWallet ? "1" : "0");
            params.addBodyParameter("walletpasswd", payPassword);
        }
        params.addBodyParameter("paytype", payType);
        params.addBodyParameter("payamount", payAmount);
        params.addBodyParameter("payChannel", "APP");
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
        // Reads the account-cancellation notice as a data object.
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
        // Posts the verification code to confirm cancellation of the logged-in account.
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
        // Reads the country list with the showLoading flag false.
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
        // Reads the country calling codes with the showLoading flag false.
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
        // Reads the international region list with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.COUNTRY_INTERNATION_REGION_LIST));
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callBack.setObjKey("data");

        RequestHelper.sendGet(false, params.toString(), callBack);
    }

    public static void getSamplePictures(HttpCallBack httpResponseCallBack) {
        // Reads the sample pictures as an array under data, with the showLoading flag false.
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
        // Reads the prepaid card text as an array under data rather than as an object.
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
        // Reads the card information from data with the showLoading flag true.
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
        // Reads the balance information of one card number from data.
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
        // Same request as bongloyCheckCardAccountV2 with the showLoading flag false.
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
        // Takes no parameters and makes no setBodyContent call, then reads data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_CARD_TOPUP_BOTTOM_IMAGE));
        //请求的是整个json对象，所以这里需要指定key
        httpResponseCallBack.setObjKey("data");

        RequestHelper.sendGet(true, params.toString(), httpResponseCallBack);
    }

    public static void bongloySmileCardVerify(String cardId, String phoneCode,
                                              String phoneNum, String vertifyCode,
                                              HttpCallBack callback) {
        // phoneCode goes under country and vertifyCode under verifyCode.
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
        // Same four fields as bongloySmileCardVerify, sent to the rebind endpoint.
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


    public static void bongloySmileCardNotVerify(String cardId, String phoneCode,
                                                 String phoneNum, String usrName,
                                                 String usrCardID, String usrCardType,
                                                 HttpCallBack callback) {

        // usrCardID goes under pidNo and usrCardType under pidType; name and both identity fields
        // are sent only when non-empty.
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

        // cvv2Code goes under cvn2, cardVaildDate under endDt and verifyCode under verifyId.
        // payPwd is always sent as newPin, while the other fields are dropped when empty.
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

    public static void bongloySmileCardSetPassword(String newPasswrod, HttpCallBack callBack) {

        // Posts the new password under passwd and reads data.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_SET_PASSWORD));
        params.addBodyParameter("passwd", newPasswrod);

        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);

    }

    /**
     * The password is checked through a POST, as it is set, so it stays out of the URL.
     */
    public static void bongloySmileCardVerifyPassword(String oldPassword, HttpCallBack callBack) {

        // Uses the same passwd key as the set-password call.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_VERIFY_PASSWORD));
        params.addBodyParameter("passwd", oldPassword);
        //post内容
        params.setBodyContent(params.toJSONString());
        //请求的是整个json对象，所以这里需要指定key
        callBack.setObjKey("data");
        RequestHelper.sendPost(true, params, callBack);
    }

    /**
     * 查询卡状态
     */
    public static void bongloySmileCardQueryCardStatus(String cardId, HttpCallBack back) {
        // Status of one card, read with a GET and without setBodyContent.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_STATUS));
        params.addBodyParameter("cardId", cardId);
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 查询账户列表信息
     */
    public static void bongloySmileCardQueryCardListInfo(HttpCallBack back) {
        // Reads the account list as a list without setBodyContent.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_LIST_INFO));
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }



    //查询账户列表信息
    public static void bongloySmileCardQueryCardListWithoutLoading(HttpCallBack back) {
        // Same request as bongloySmileCardQueryCardListInfo with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_ACCOUNT_LIST_INFO));
        back.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), back);
    }



    /**
     * 查询账户交易明细(交易ID字段非必填)
     */
    public static void bongloySmileCardQueryTransactionDetails(String acctId, String endDt, String extCardId, String pageNum, String pageSize, String startDt, String txnCategory, String txnSeqId, String txnType, HttpCallBack back) {
        // pageNum and pageSize are always sent; every other filter, including the transaction id,
        // is added only when non-empty.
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
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 查询流水明细
     */
    public static void bongloySmileCardQueryTransactionDetailsSingel(String id, HttpCallBack back) {
        // Reads one statement line by id.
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
        // Reads the limits of one card by its external id.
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
        // All seven limit fields are sent as given, nulls included, so the caller must fill each
        // one.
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
        RequestHelper.sendPost(true, params, back);
    }

    // BONGLOYCARD ===============================  start

    /**
     * 冻结卡
     */
    public static void bongloySmileCardFrozen(String extCardId, HttpCallBack back) {
        // Posts the external card id to freeze the card.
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
        // Posts the external card id to thaw the card.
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
        // newPin is always sent; the current pin is added only when non-empty, so the same call
        // serves both a first setting and a change.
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
        // The identity number and type are optional; the external card id is always sent.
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
        // Posts the card id and name without a setBodyContent call.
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
        // Reads the template list as a list.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_QUERY_TEMPLATE_LIST));
        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 删除模板
     */
    public static void bongloySmileRemoveTemplate(String id, HttpCallBack back) {
        // Posts the template id without setBodyContent.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_REMOVE_TEMPLATE));
        params.addBodyParameter("id", id);
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 修改模板
     */
    public static void bongloySmileModifyTemplate(String cardId, String id, String name, HttpCallBack back) {
        // Posts cardId, id and name without setBodyContent.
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
        // Only note is optional, tested with TextUtil; every other transfer field is always sent,
        // and no setBodyContent call is made.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_TRANSFER_ACCOUNT));
        params.addBodyParameter("extCardId", extCardId);
        params.addBodyParameter("keyIdIN", keyIdIN);
        params.addBodyParameter("keyIdINType", keyIdINType);
        params.addBodyParameter("keyIdOUT", keyIdOUT);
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
        // Posts the external card id with the new pin and reads a String from data.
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
        // Reads the card home data from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_CARD_HOME));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 充值最大限额提示
     */
    public static void getBongloyRechargeMaxHint(HttpCallBack back) {
        // Reads the top-up limit hint from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BONGLOY_RECHARGE_GO_BEYONG_CARD_HOME));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取卡片私密信息
     */
    public static void getCardPrivateInfo(String extCardId, HttpCallBack back) {
        // Reads the private details of one card by its external id.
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
        // Checks whether the account has a bound card, read from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_CHECK_BIND));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 检查是否已设置密码
     */
    public static void checkSetPassword(HttpCallBack back) {
        // Checks whether a password has been set, read from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_ALREADY_SET_PASSWORD));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 校验KHQR码
     */
    public static void bongloySmileCardVerifyKHQR(String qrCode, HttpCallBack<String> back) {
        // Posts the QR text to be checked and reads a String result.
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
        // Posts the QR text and reads the decoded fields as a DecodeQRCodeEntity.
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
        // Unlike the two KHQR calls above, this is a GET, and its result becomes a
        // UnionPayQRCodeEntity.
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
        // acctIdOUT, assetId, destAccountId and txnAt are always sent; the bank fields, note and
        // qrCode are added only when non-empty.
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
        params.addBodyParameter("txnAt", txnAt);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 银联扫码支付
     */
    public static void bongloySmileCardUnoionPayScanPay(String extCardId, String receivingQR, String txnAmt, String txnCurrency, String txnID, HttpCallBack<TransferSuccessBean> back) {
        // All five UnionPay fields are sent as given.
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
        // Reads the function images from data with the showLoading flag true.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_FUNCTION_IMAGE));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }



    /**
     * 获取功能图片(不显示加载框)
     */
    public static void getBongloyLoginTopBgWithoutLoading(HttpCallBack back) {
        // Same request as getBongloyLoginTopBg with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_FUNCTION_IMAGE));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), back);
    }



    /**
     * 检查卡是否已经绑定
     */
    public static void checkBongloyCardBinded(String cardId, HttpCallBack<String> back) {
        // Reads whether the card id is already bound, as a String.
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
        // Posts no fields and reads the new application id as a String.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_OLD_USER_APPLY_CARD));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 判断是否是新用户
     */
    public static void bongloyApplyCardCheckIsNew(String pidNo, HttpCallBack<String> back) {
        // Sends the identity number and reads the new-user check as a String.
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
        // Reads the last application record from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CUSTOMER_NEW));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 修改地址
     */
    public static void bongloySmileCardModifyAddress(String address, String country, String countryCode, String countryName, String id, String isDefault, String mobile, String name, String remarks, String telegram, String wechat, String whatsApp, String zipCode, HttpCallBack<String> back) {
        // address, country, countryCode, countryName, id, isDefault, mobile and name are always
        // sent; remarks and the messenger and zip fields only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.MODIFY_SMILE_CARD_ADDRESS));
        params.addBodyParameter("address", address);
        params.addBodyParameter("country", country);
        params.addBodyParameter("countryCode", countryCode);
        params.addBodyParameter("countryName", countryName);
        params.addBodyParameter("id", id);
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
        // Same fields as the modify call without id, so the server receives a new address.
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
        // The id goes through addParameter, and no response key is set.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.DELETE_SMILE_CARD_ADDRESS));
        params.addParameter("id", id);
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 获取默认地址
     */
    public static void getSmileCardDefaultAddress(HttpCallBack<AddressItem> back) {
        // Reads the default address as an AddressItem.
        CommonParams params = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.SMILE_CARD_DEFAULT_ADDRESS));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * VIP用户每日消费上限
     */
    public static void getVIPUserConsumeDayMax(HttpCallBack<VIPListBean> back) {
        // Reads the VIP daily-spend limits as a VIPListBean.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_SMILE_CARD_VIP_LIST_CONSUME_DAY_MAX));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取扫码支付最大限额
     */
    public static void getBongloyScanPayMax(HttpCallBack<String> back) {
        // Sets no response key although the callback is typed String.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_SMILE_CARD_SCAN_PAY_MAX));
        params.setBodyContent(params.toJSONString());
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取新手机话费充值配置
     *
     * @param httpCallBack 回调
     */
    public static void getPhoneRechargeInfo(HttpCallBack<ChargePhoneList> httpCallBack) {
        // Reads the phone top-up configuration as a ChargePhoneList.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_NEW_PHONE_RECHARGE_INFO));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");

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
        // Posts the amount and phone number to the new top-up endpoint.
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
        // Same endpoint as ChargePhoneCreateNew; the name is added only when non-empty.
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

        // Posts the new password with its verification code.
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

        // The guest branch posts to the not-logged-in endpoint with tmpid. count is a String here,
        // unlike addCart's int.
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
        // beginRow, channel, rowSize and isSearch are always sent; the other filters only when
        // non-empty.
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
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 获取海淘商品列表(可选是否显示加载)
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoProductList2WithoutLoading(String beginRow, String categoryId, String channel, String filterType, String keywork,
                                                           String rowSize, String sortType, boolean isSearch, String shopId, boolean showProgressBar, HttpCallBack<String> httpCallBack) {
        // Same request as getHaiTaoProductList2 with the showLoading flag taken from
        // showProgressBar.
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
        RequestHelper.sendGet(showProgressBar, params.toString(), httpCallBack);
    }

    /**
     * 获取淘宝商品列表
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoProductList(String beginRow, String categoryId, String channel, String filterType, String keywork,
                                            String rowSize, String sortType, boolean isSearch, HttpCallBack<String> httpCallBack) {
        // Same as getHaiTaoProductList2 but without a shopId filter.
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
        // Same request as getHaiTaoProductList2 with the showLoading flag false.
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
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * 获取淘宝商品详情
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoTaoBaoProductDetail(String channel, String productId, boolean isSearch, String productType, HttpCallBack<HaiTaoTaoBaoProductDetailEntity> httpCallBack) {
        // productType is added only when non-empty, and isSearch goes in as a boolean.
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
     * 获取阿里巴巴商品详情
     *
     * @param httpCallBack 回调
     */
    public static void getHaiTaoAlibabaProductDetail(String channel, String productId, boolean isSearch, String productType, HttpCallBack<HaiTaoAlibabaProductDetailEntity> httpCallBack) {
        // Same endpoint and parameters as the Taobao detail call; only the callback's result type
        // differs.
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
        // Reads the source channels as a list.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CHANNEL_FROM));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    // ==============================================================海淘购物车=====================================================================
    /**
     * 海淘加入购物车
     */
    public static void haitaoAddCart(String channel, String count, String productId, String skuId, HttpCallBack<String> httpCallBack) {

        // Unlike addCart, this makes no login check and has no guest branch, and no response key
        // is set.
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
        // Reads the cart as a HaiTaoCartEntity from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_QUERY));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 海淘查询购物车（静默加载）
     */
    public static void getHaiTaoCartWithoutLoading(HttpCallBack<HaiTaoCartEntity> httpCallBack) {
        // Same request as getHaiTaoCart with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_QUERY));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * 海淘购物车中商品勾选
     */
    public static void haitaoChooseCart(boolean choose, String id, HttpCallBack<String> httpCallBack) {
        // Sets the selection of one cart line by id.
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
        // Subtracts one from a cart line by id.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_COUNT_MINUSL));
        params.addParameter("id", id);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 海淘购物车中商品数量加一
     */
    public static void haitaoCartPlus(String id, HttpCallBack<String> httpCallBack) {
        // Adds one to a cart line by id.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_COUNT_PLUS));
        params.addParameter("id", id);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 海淘全选购物车中的商品
     */
    public static void haitaoChooseAll(boolean choose, HttpCallBack<String> httpCallBack) {
        // Sets the selection of all cart lines with one boolean.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_CART_CHOOSE_ALL));
        params.addParameter("choose", choose);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 编辑购物车中商品数量
     */
    public static void haitaoEditCartCount(String id, String count, HttpCallBack<String> httpCallBack) {
        // Sets the count of a cart line to the given string.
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
        // Removes one cart line by id.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_REMOVE_SHOPPING_CART_PRODUCT));
        params.addParameter("id", id);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 删除购物车中多个商品
     */
    public static void haitaoRemoveCartProductList(String ids, HttpCallBack<String> httpCallBack) {
        // The ids string is sent as given, so the caller builds any list separator itself.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_SHOPPING_REMOVE_CART_LIST));
        params.addParameter("ids", ids);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 由购物车创建预下单
     */
    public static void haitaoCreatePreOrderFromCart(HttpCallBack<HaiTaoOrderSubmitEntity> httpCallBack) {
        // Creates a pre-order from the cart with no parameters and reads data.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_PREORDER_CREATE));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * 由商品详情创建预下单
     */
    public static void haitaoCreatePreOrderFromGoodDetail(String channel, String count, String productId, String skuId, HttpCallBack<HaiTaoOrderSubmitEntity> httpCallBack) {
        // Buy-now pre-order from a product page with channel, count, product and SKU.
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
        // preorderId is always sent; addressId, remark and couponCode are added only when
        // non-empty.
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
        // payType, preorderId and shipType are always sent; addressId, remark, couponCode and
        // isConsolidation only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_PREORDER_FINISH));
        if (!TextUtil.isEmpty(addressId)) {
            params.addParameter("addressId", addressId);
        }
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
        // Reads the hot-search list with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CHECK_HOT_SALE));
        params.setBodyContent(params.toJSONString());

        httpCallBack.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * 根据链接获取海淘商品详情
     */
    public static void haitaoCheckProductByUrl(String url, HttpCallBack<String> httpCallBack) {
        // Sends a product link and reads the detail as a String.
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
        // Built with UrlApi.getUrlV2 instead of getUrl. No response key is set.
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
        // usewallet is passed through as a string, and paytype is added only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_PAYMENT_METHOD));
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
        // Sends the channel and sets no response key.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_CATEGORY_LIST));
        params.addParameter("channel", channel);

        params.setBodyContent(params.toJSONString());
        RequestHelper.sendGet(true, params.toString(), httpCallBack);
    }

    /**
     * 平台下单支付，使用钱包时需传钱包密码
     */
    public static void haitaoCash(String orderId, boolean useWallet, String walletPasswd, String orderAmount, String payAmount, String payType, HttpCallBack httpCallBack) {
        // The keys are camelCase here (orderId, useWallet, walletPasswd), unlike the lower-case
        // keys in cash. walletPasswd is added only when useWallet is true.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ORDER_PAY));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("useWallet", useWallet ? "1" : "0");
        if (useWallet) {
            params.addBodyParameter("walletPasswd", walletPasswd);
        }
        params.addBodyParameter("payType", payType);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("payAmount", payAmount);
        params.addBodyParameter("payChannel", "APP");
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendPost(true, params, httpCallBack);
    }

    /**
     * Reads the end page with the showLoading flag false.
     */
    public static void queryHaiTaoOrderEndpage(String orderId, HttpCallBack httpCallBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ENDPAGE));
        params.addParameter("orderId", orderId);
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), httpCallBack);
    }

    /**
     * Convenience overload that passes true as the progress flag.
     */
    public static void queryHaiTaoOrderDetail(String orderId, HttpCallBack httpCallBack) {
        queryHaiTaoOrderDetail(true, orderId, httpCallBack);
    }

    /**
     * showProgressBar becomes the showLoading flag of sendGet.
     */
    public static void queryHaiTaoOrderDetail(boolean showProgressBar, String orderId, HttpCallBack httpCallBack) {

        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ORDER_DETAIL));
        params.addParameter("orderId", orderId);
        params.setBodyContent(params.toJSONString());

        httpCallBack.setObjKey("data");
        RequestHelper.sendGet(showProgressBar, params.toString(), httpCallBack);
    }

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
        // A null or empty addressId creates an address; otherwise the modify endpoint is used with
        // addressid.
        CommonParams req;
            if (TextUtils.isEmpty(addressId)) {
                    req = new CommonParams(UrlApi.getUrl(UrlApi.address));
            } else {
                    req = new CommonParams(UrlApi.getUrl(UrlApi.modifyaddress));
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
        // ztoSiteCode is tested with TextUtil, while the next fields use TextUtils.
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
        if (mMyLocation != null){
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
        online_httpCallback.setObjKey("data");
        // Same effect as the inline setBodyContent(req.toJSONString()) calls elsewhere: the string
        // is taken after all parameters are added.
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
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
        // isLoading is passed on as the showLoading flag.
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_GET_ORDER_CHILD_DETAIL));
        req.addParameter("merchantOrderId", merchantOrderId);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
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
        // beginRow and rowSize are strings passed as given, not multiplied like the page arguments
        // elsewhere in this file.
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_ALL_ORDER_LIST));
        req.addParameter("beginRow", beginRow);
        req.addParameter("rowSize", rowSize);
        String bodyContent = req.toJSONString();
        req.setBodyContent(bodyContent);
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
        // Same paging as queryHaiTaoAllOrderList on the waiting-for-receipt list.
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
        // Same paging on the pending list.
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
        // Same paging on the finished list.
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
        // Same paging on the cancelled list.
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
        // Reads the shipment tracking for one merchant order.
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
        // Uses HaiTaoUrlApi.CUSTOMER_NEW, whereas getNewCustomerInfo uses UrlApi.CUSTOMER_NEW.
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
        // Sends no response key, so the callback gets the reply without data or list selected.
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
        // Same steps as uploadImage2 for one path, on its own new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String newPath = ImageUtils.saveBitmap2(context, path);
                RequestParams params = new RequestParams(UrlApi.getUrl(UrlApi.upload));
                params.setConnectTimeout(60000);
                params.setReadTimeout(60000);

                // xUtils 3.3.42 takes no per-request hostname verifier; the platform's check applies.
                params.setAsJsonContent(true);
                List<KeyValue> body = new ArrayList<>();

                body.add(new KeyValue("file1", new File(newPath)));
                if (UserLogic.isLogin()) {
                    body.add(new KeyValue("token", PreferencesHelper.find("token", "")));
                }
                /**这是将prompt 加入到body中*/
                body.add(new KeyValue("hint", ""));
                MultipartBody multipartBody = new MultipartBody(body, "UTF-8");
                params.setRequestBody(multipartBody);
                x.http().post(params , http);
            }
        }).start();


    }

    /**
     * 海淘配置
     * @param helpHttp  (配置)
     */
    public static void getHAITAOConfig(HttpCallBack helpHttp) {
        // Reads the configuration without a response key and with the showLoading flag false.
        CommonParams req = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CONFIG));
        req.setBodyContent(req.toJSONString());
        RequestHelper.sendGet(false, req.toString(), helpHttp);
    }

    /**************************bongLoy**********************/

    /**
     * bongloy智能卡  kyc
     */
    public static void getBongLoyKYCItemList(HttpCallBack<List<ApplyCardKYCItem>> helpHttp) {
        // Reads the KYC item list as an array under data.
        CommonParams req = new CommonParams(UrlApi.getUrl(BongloySmileCardUrlApi.BONGLOY_SMILE_CARD_APPLY_CARD_KYC));
        req.setBodyContent(req.toJSONString());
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
        // Sends the city id and reads the site list from data.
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
        // Reads the KYC base info as a KycBaseItemEntity.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_BASE_USER_INFO));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /**
     * Reads the upload sample data with the showLoading flag false.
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
        // Reads the home data from data.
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
        // Posts the device number and reads data.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_VERIFY_USER));
        req.addParameter("deviceNo", deviceNo);
        req.setBodyContent(req.toJSONString());
        http.setObjKey("data");
        RequestHelper.sendPost(true, req, http);
    }


    /**
     *  PiPay KYC提交
     * @param piPaySamplePicturesBeanList 图片list
     * @param listKYCItem  list
     * @param helpHttp 回调
     */
    public static void commitPiPayKYC(List<PiPaySamplePicturesBean> piPaySamplePicturesBeanList, List<PiPayKYCItem> listKYCItem, HttpCallBack helpHttp) {
        // Both lists may be null. Items that are null or have an empty value are skipped. KYC
        // items go under their key, and pictures under their uploadId with the image id as value.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_KYC_CREATE));


        if (listKYCItem != null) {
            for (int i = 0;
                 i < listKYCItem.size();
                 i++) {
                if (listKYCItem.get(i) != null && !TextUtils.isEmpty(listKYCItem.get(i).getItemValue())) {
                    req.addBodyParameter(listKYCItem.get(i).getKey(), listKYCItem.get(i).getItemValue());
                }
            }
        }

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

        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }

    /**
     *  review信息
     * @param helpHttp 回调
     */
    public static void getPiPayAuditingHtml(HttpCallBack helpHttp) {
        // Reads the HTML without a response key and with the showLoading flag false.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_AUDITING_HTML));
        req.setBodyContent(req.toJSONString());
        RequestHelper.sendGet(false, req.toString(), helpHttp);
    }

    /**
     * 获取汇款目的
     * @param helpHttp 回调
     */
    public static void getPiPayRemittancePurpose(HttpCallBack<PiPayRemittancePurpose> helpHttp) {
        // Reads the remittance purposes as a PiPayRemittancePurpose.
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
        // Posts the account and both names.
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
        // Same fields as createCommonPayee plus payeeId.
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
        // Reads the saved payees as a list.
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
        // Posts the payee id to delete it.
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
        // Sub-purpose fields are optional and tested with TextUtil. isSavePayee is a string, and
        // no response key is set.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CREATE_ORDER));
        req.addParameter("account", account);
        req.addParameter("amount", amount);
        req.addParameter("firstName", firstName);
        req.addParameter("isSavePayee", isSavePayee);
        req.addParameter("lastName", lastName);
        req.addParameter("purposeDescription", purposeDescription);
        req.addParameter("purposeKey", purposeKey);
        req.addParameter("purposeName", purposeName);
        if (!TextUtil.isEmpty(subPurposeDescription)){
            req.addParameter("subPurposeDescription", subPurposeDescription);
        }
        if (!TextUtil.isEmpty(subPurposeKey)){
            req.addParameter("subPurposeKey", subPurposeKey);
        }

        req.setBodyContent(req.toJSONString());
        RequestHelper.sendPost(true, req, helpHttp);
    }


    /**
     * 计算所有费用
     * @param amount   金额
     * @param helpHttp 回调
     */
    public static void calculatePiPayAmount(String amount, HttpCallBack helpHttp) {
        // Posts the amount with the showLoading flag false and reads the computed fees.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CALCULATE_AMOUNT));
        req.addParameter("amount", amount);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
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
        // Same cashier refresh shape as paymethod: paytype is optional and usewallet is always
        // sent.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_CASHIER_REFRESH));
        req.addBodyParameter("orderid", orderId);
        req.addBodyParameter("usewallet", useWallet);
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
        // useWallet becomes "1" or "0", and walletPasswd is added only for "1". The other keys
        // stay lower-case.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_ORDER_PAY));
        req.addBodyParameter("orderid", orderId);
        req.addBodyParameter("useWallet", useWallet ? "1" : "0");
        if (useWallet){
            req.addBodyParameter("walletPasswd", walletPwd);
        }
        req.addBodyParameter("paytype", payType);
        req.addBodyParameter("orderamount", orderAmount);
        req.addBodyParameter("payamount", payAmount);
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
        // Convenience overload that passes true as the dialog flag.
        queryPiPayOrderDetail(true, orderId, helpHttp);
    }

    /**
     * 获取订单详情
     * @param orderId
     * @param helpHttp 回调
     */
    public static void queryPiPayOrderDetail(boolean showDialog ,String orderId , HttpCallBack helpHttp) {
        // showDialog becomes the showLoading flag of sendGet.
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
        // beginRow and rowsize are passed as given under beginrow and rowsize.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_ORDER_LIST));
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
        // Reads the transfer hint without a response key.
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
        // Posts the order id to cancel the transfer.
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
        // The path itself carries the query key MASTER_CARD_TYPE, so getUrl receives the key
        // inside the path.
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_CARD_TYPE"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }
    /*
   *  获取多币卡的H5首页列表
   * */
    public static void masterGetHomeData(HttpCallBack<String> helpHttp) {
        // Same key-in-path form with MASTER_CARD_HOME, read as a String.
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_CARD_HOME"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /*
   *  获取多币卡的H5充值规则
   * */
    public static void masterGetRechargeWebViewData(HttpCallBack<String> helpHttp) {
        // Key-in-path request for MASTER_TOPUP_HTML.
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_TOPUP_HTML"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }

    /*
   *  获取拍照示例图片接口
   * */
    public static void masterGetPhotoExample(HttpCallBack<List<PhotoExampleEntity>> helpHttp) {
        // Key-in-path request read as an array under data.
        CommonParams req = new CommonParams(UrlApi.getUrl("other/query/kv?key=MASTER_KYC_FIRSTINFO_SAMPLE"));
        req.setBodyContent(req.toJSONString());
        helpHttp.setArrayKey("data");
        RequestHelper.sendGet(true, req.toString(), helpHttp);
    }
    /*
   * 获取手持身份证
   * */
    public static void masterGetHoldingIdCardPhotoExample(HttpCallBack<List<PhotoExampleEntity>> helpHttp) {
        // Same key-in-path form for the holding-ID sample.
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
        // Posts the order id to delete it.
        CommonParams req = new CommonParams(UrlApi.getUrl(PiPayUrlApi.PI_PAY_DELETE_ORDER));
        req.addParameter("orderId", orderId);
        req.setBodyContent(req.toJSONString());
        helpHttp.setObjKey("data");
        RequestHelper.sendPost(true, req, helpHttp);
    }

    //升级提示
    public static void notTypeHint(String id, String jumpType, HttpCallBack baseBack) {
        // jumpType is sent under the key jumpTyoe as spelled, and no setBodyContent call is made.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_NOT_TYPE_UPGRADE_HINT));
        params.addParameter("id", id);
        params.addParameter("jumpTyoe", jumpType);
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 发送验证码
     */
    public static void masterSendEmailCode(String email,HttpCallBack<String> baseBack) {
        // Reads the reply as an array under data although the callback is typed String.
        CommonParams params = new CommonParams(UrlApi.getUrl("master/card/send/email/code"));
        params.addParameter("email",email);
        params.setBodyContent(params.toJSONString());
        baseBack.setArrayKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 检查用户信息
     */
    public static void checkMasterUser(HttpCallBack<MasterUserEntity> back) {
        // Reads the master-card user as a MasterUserEntity.
        CommonParams params = new CommonParams(UrlApi.getUrl("master/card/user/query"));
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 创建用户信息
     */
    public static void createMasterUser(String email, String code,HttpCallBack<MasterUserEntity> back) {
        // code is sent under verifyCode.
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
        // Reads the "mine" page data as a MineEntityBase.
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
        // Reads the advert tags for a type as a list.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_TAOBAO_HOME_TAG));
        params.addParameter("type", type);
        params.setBodyContent(params.toJSONString());
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), baseBack);
    }

    /**
     * 淘宝/天猫模块
     * 分类查询
     */
    public static void queryHaiTaoTaoBaoCategory(String type, HttpCallBack baseBack) {
        // Uses the four-argument sendGet with false, true, like queryCategoryAll.
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.HAITAO_CATEGORY_GET));
        params.addParameter("type", type);
        params.setBodyContent(params.toJSONString());
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(false, true, params.toString(), baseBack);
    }

    /**
     * 淘宝/天猫模块
     * 分类列表查询
     */
    public static void getHaiTaoNextLevel(String parentId, HttpCallBack baseBack) {
        // Reads the child categories of parentId with the same flags.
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
        // Reads the recommendations for a channel as a list.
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
        // Reads the KYC items as a BaseKycItem.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_KYC_URL));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), baseBack);
    }


    //储值卡首页
    public static void getPrepaidHome(HttpCallBack<PrepaidBaseHomeEntity> back) {
        // Reads the prepaid home data with the showLoading flag false.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_HOME_URL));
        commonParams.setBodyContent(commonParams.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, commonParams.toString(), back);
    }

    //储值卡首页
    public static void getPrepaidHomeWithoutLoading(HttpCallBack<PrepaidBaseHomeEntity> back) {
        // Sends the same request as getPrepaidHome.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_HOME_URL));
        commonParams.setBodyContent(commonParams.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, commonParams.toString(), back);
    }


    //储值卡申请可支持的卡类型列表
    public static void getPrepaidApplyList(HttpCallBack baseBack) {
        // Reads the card types that can be applied for.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_APPLY_CARD_TYPE));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), baseBack);
    }

    /**
     * 可申请卡图
     */
    public static void getPrepaidApplyCardImgList(HttpCallBack back) {
        // Reads the available card images as an array under data.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_IMG_LIST));
        params.setBodyContent(params.toJSONString());
        back.setArrayKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(HttpCallBack baseBack) {
        // Reads the user status with the showLoading flag false.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_CHECK_USER_STATUS));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(false, commonParams.toString(), baseBack);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfoHasLoading(HttpCallBack baseBack) {
        // Same request as getUserInfo with the showLoading flag true.
        CommonParams commonParams = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.PREPAID_CHECK_USER_STATUS));
        commonParams.setBodyContent(commonParams.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, commonParams.toString(), baseBack);
    }

    /**
     * 发送邮箱验证码
     */
    public static void getPrepaidEmailCode(String email, HttpCallBack baseBack) {
        // Posts the email address to receive a code.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_PREPAID_EMAIL_CODE));
        params.addParameter("email", email);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 绑定邮箱
     */
    public static void SetPrepaidEmailCode(String email, String code, HttpCallBack baseBack) {
        // code is sent under verifyCode together with the email.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.SET_PREPAID_EMAIL));
        params.addParameter("email", email);
        params.addParameter("verifyCode", code);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    /**
     * 查询KYC申请状态
     */
    public static void queryKycStatus(HttpCallBack baseBack) {
        // Adds busType WALLET_CARD and reads the KYC status.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_KYC_STATUS));
        params.setBodyContent(params.toJSONString());
        params.addParameter("busType", "WALLET_CARD");
        baseBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), baseBack);
    }

    /**
     * KYC提交,创建用户信息
     */
    public static void commitPrepaidKyc(List<PrepaidApplyCardKYCItem> list, HttpCallBack back) {
        // Null items and empty values are skipped; busType WALLET_CARD is added after the items.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_KYC));
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                if (null != list.get(i) &&
                        !TextUtils.isEmpty(list.get(i).getItemValue())) {
                    params.addBodyParameter(list.get(i).getKey(), list.get(i).getItemValue());
                }
            }
        }
        params.addParameter("busType", "WALLET_CARD");
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 创建钱包支付密码
     */
    public static void createPrepaidPsw(String confirmPsw, String psw, String verifyId, HttpCallBack baseBack) {
        // verifyId is added only when non-empty; both password fields are always sent.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_PSW));
        params.addParameter("confirmPasswd", confirmPsw);
        params.addParameter("passwd", psw);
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
        // Posts the password with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.VERIFY_PSW));
        params.addParameter("passwd", paswsd);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(false, params, baseBack);
    }

    /**
     * 获取充值提示
     */
    public static void getPrepaidRechargeHint(HttpCallBack baseBack) {
        // Reads the top-up hint from data.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.RECHARGE_BOTTOM_HINT));
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 创建充值订单
     */
    public static void createRechargeOrder(String amount, String cardNum, HttpCallBack baseBack) {
        // busType is WALLET here, MASTER and VISA in the two ByMaster and ByVisa variants on the
        // same endpoint. The card number is optional.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_RECHARGE_ORDER));
        params.addParameter("amount", amount);
        params.addParameter("busType", "WALLET");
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
        // isLoading is passed on as the showLoading flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_WALLET_INFO));
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(isLoading, params.toString(), baseBack);
    }

    /**
     * cashierType is always sent, and paymode goes under paytype only when non-empty.
     */
    public static void prePaidPaymethod(String orderid, String usewallet, String paymode, String cashierType ,HttpCallBack baseBack) {
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.WALLET_CASH));
        params.addBodyParameter("orderid", orderid);
        params.addBodyParameter("usewallet", usewallet);
        params.addBodyParameter("cashierType", cashierType);
        if (!TextUtils.isEmpty(paymode))
            params.addBodyParameter("paytype", paymode);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 查询订单详情
     */
    public static void queryPrepaidOrderDetail(boolean isProgress,String orderId, HttpCallBack baseBack) {
        // isProgress is passed on as the showLoading flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_ORDER_DETAIL));
        params.addParameter("orderId",orderId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(isProgress, params.toString(), baseBack);
    }
    //储值卡支付
    public static void prepaidCash(String cashierType,String orderId, boolean useWallet, String walletPsw, String amount, String payAmount,
                                   String paytype, HttpCallBack baseBack) {
        // useWallet becomes "1" or "0", and walletPasswd is added only for "1". cashierType is
        // always sent.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.ORDER_PAY));
        params.addBodyParameter("cashierType", cashierType);
        params.addBodyParameter("orderid", orderId);
        params.addBodyParameter("useWallet", useWallet ? "1" : "0");
        if (useWallet) {
            params.addBodyParameter("walletPasswd", walletPsw);
        }
        params.addBodyParameter("paytype", paytype);
        params.addBodyParameter("orderamount", amount);
        params.addBodyParameter("payamount", payAmount);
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
        // remark and templateName are optional; the POST passes false as the showLoading flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_REMITTANCE));
        params.addParameter("amount", amount);
        params.addParameter("fromAccountNumber", fromAccountNumber);
        params.addParameter("currency", currency);
        params.addParameter("passwd", passwd);
        if (!TextUtils.isEmpty(remark))
            params.addParameter("remark", remark);
       if (!TextUtils.isEmpty(templateName))
           params.addParameter("templateName", templateName);
        params.addParameter("toAccountNumber", toAccountNumber);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(false, params, baseBack);
    }

    /**
     * 根据账户查户名
     */
    public static void getNameByAccount(String accout, HttpCallBack baseBack) {
        // Sends the account under accountNumber and reads the account name.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.QUERY_NAME));
        params.addParameter("accountNumber", accout);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(),baseBack);
    }

    //生成qrcode
    public static void createPrepaidKhqr(String amount, String walletId, HttpCallBack baseBack) {
        // Posts the amount and wallet id to get a KHQR code.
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
        // The QR text goes under qrcode, with the showLoading flag false.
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
        // remark is optional, and the POST passes false as the showLoading flag.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.SCAN_PAY));
        params.addParameter("amount", amount);
        params.addParameter("passwd", psw);
        params.addParameter("qrcode", qrCode);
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
        // Reads the saved payees as a list.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.WALLET_COMMON_PAYEE));
        params.setBodyContent(params.toJSONString());
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    //修改收藏
    public static void editPrepaidWalletTemplate(String account,String id,  String templateName, HttpCallBack baseBack) {
        // account goes under accountNumber and templateName under name.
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
        // Posts the template id to delete it.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.REMOVE_TEMPLATE));
        params.addParameter("id", id);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(true, params, baseBack);
    }

    //交易明细列表
    public static void getPrepaidWalletTransactionList(String endDate, String page, String startDate, String walletId,  HttpCallBack baseBack) {
        // walletId is optional, and the date range and page are always sent.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_TRANSACTION_LIST));
        params.addParameter("endDate", endDate);
        params.addParameter("page", page);
        params.addParameter("startDate", startDate);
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
        // Reads one transaction by its reference.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.TRANSACTION_RECORD_CHECK));
        params.addParameter("transactionRef", refId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 查询交易详情
     */
    public static void getPrepaidWalletTransactionInfoWithLoadind(String refId, HttpCallBack baseBack) {
        // Same request with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.TRANSACTION_RECORD_CHECK));
        params.addParameter("transactionRef", refId);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), baseBack);
    }

    //创建申请卡订单
    public static void createPrepaidCard(String amount, String busType, String cardType, String backgroundId, HttpCallBack baseBack) {
        // backgroundId is added only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_CREATE));
        params.addParameter("amount", amount);
        params.addParameter("busType", busType);
        params.addParameter("cardType", cardType);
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
        // showLoading is passed on, and the cards are read as a list.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.GET_USER_CARD_LIST));
        params.setBodyContent(params.toJSONString());
        baseBack.setArrayKey("list");
        RequestHelper.sendGet(showLoading, params.toString(), baseBack);
    }

    /**
     * 获取充值提示
     */
    public static void getPrepaidMasterRechargeHint(HttpCallBack<RechargeHintEntity> baseBack) {
        // Reads the master-card top-up hint as a RechargeHintEntity.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.RECHARGE_MASTER_BOTTOM_HINT));
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), baseBack);
    }

    /**
     * 创建充值订单
     */
    public static void createRechargeOrderByMaster(String amount, String cardNum, HttpCallBack baseBack) {
        // Same as createRechargeOrder with busType MASTER.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_RECHARGE_ORDER));
        params.addParameter("amount", amount);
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
        // Same as createRechargeOrder with busType VISA.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CREATE_RECHARGE_ORDER));
        params.addParameter("amount", amount);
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
        // Reads the limits of one card number as a CardLimitEntity.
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
        // limitAmount goes under dailyTransactionAmountLimit, limitNumber under
        // dailyTransactionLimit and singleAmount under singleTransactionAmountLimit. The argument
        // order differs from the key order.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.SET_CARD_LIMIT));
        params.addParameter("dailyTransactionAmountLimit", limitAmount);
        params.addParameter("dailyTransactionLimit", limitNumber);
        params.addParameter("cardNumber", cardNumber);
        params.addParameter("singleTransactionAmountLimit", singleAmount);
        params.setBodyContent(params.toJSONString());
        baseBack.setObjKey("data");
        RequestHelper.sendPost(false, params, baseBack);
    }
    /**
     * 冻结预付卡(延迟500毫秒发送)
     **/
    public static void setPrepaidMasterCardFrozen(String cardNumber, HttpCallBack callBack) {
        // The request is built and sent 500 ms later from RxJava's timer, which emits on the
        // computation scheduler by default. The Disposable is not kept, so once scheduled the call
        // cannot be cancelled from here.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) throws Exception {
                CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CARD_FROZEN));
                params.addParameter("cardNumber", cardNumber);
                params.setBodyContent(params.toJSONString());
                callBack.setObjKey("data");
                RequestHelper.sendPost(true, params, callBack);
            }
        });
    }

    /**
     * 解冻预付卡(延迟500毫秒发送)
     **/
    public static void setCardUnFrozen(String cardNumber, HttpCallBack callBack) {
        // Same 500 ms timer pattern as the freeze call, sent to the unfreeze endpoint.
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
        // Posts the new password and the current one.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.MODIFY_PREPAID_PSW));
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
        // Posts the email and its code.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.VERIFY_PSW_CODE));
        params.addParameter("email", email);
        params.addParameter("code", code);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 获取预付卡交易记录
     **/
    public static void getPrepaidCardTransactionList(String cardNumber, String from, String take, String startDate, String endDate,
            HttpCallBack back) {
        // from and take are passed as given; the two dates are optional.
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
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取预付卡交易记录(不显示加载框)
     **/
    public static void getPrepaidCardTransactionListWithoutLoading(String cardNumber, String from, String take, String startDate, String endDate,
            HttpCallBack back) {
        // Same request with the showLoading flag false.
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
        // showLoading is passed on as the first flag.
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
        // A delayed value of true waits 500 ms and false waits 0 ms, but both go through the
        // timer. showAlter becomes the showLoading flag, and cvvType is optional.
        Observable.timer(delayed ? 500L : 0L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long l) throws Exception {
                CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_PREPAID_CARD_CVV));
                params.setBodyContent(params.toJSONString());
                params.addParameter("cardNumber", cardNumber);
                if (!TextUtil.isEmpty(cvvType)) {
                    params.addParameter("cvvType", cvvType);
                }
                callBack.setObjKey("data");
                RequestHelper.sendGet(showAlter, params.toString(), callBack);
            }
        });
    }

    /**
     * 获取Visa卡充值记录
     **/
    public static void getPrepaidCardVisaRechargeList(String cardNumber, HttpCallBack back) {
        // Reads the Visa top-up list for one card.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.VISA_RECHARGE_LIST));
        params.setBodyContent(params.toJSONString());
        params.addParameter("cardNumber", cardNumber);
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 钱包支付
     **/
    public static void walletPay(String passwd, String payAmount, String payOrderId, HttpCallBack back) {
        // Posts the password, amount and payment order id.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.WALLET_PAY));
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
        // Same 500 ms timer pattern as the freeze call, with card number and code.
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
        // Sends the email without a response key.
        CommonParams params = new CommonParams(UrlApi.getUrl(PrepaidUrlApi.CHECK_EMAIL));
        params.setBodyContent(params.toJSONString());
        params.addParameter("email", email);
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 校验海淘预订单优惠码
     **/
    public static void getHaiTaoPreorderCodeUse(String couponCode, String preOrderId, HttpCallBack back) {
        // Checks a coupon code against a pre-order and reads data.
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
        // Built with UrlApi.getUrlWithAPI, a different base from getUrl.
        CommonParams params = new CommonParams(UrlApi.getUrlWithAPI(UrlApi.GET_UI));
        params.addParameter("type", type);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), back);
    }

    /**
     * 绑定TG
     **/
    public static void bingTG(String thirdId, String thirdUserName, String language, HttpCallBack<String> back) {
        // thirdUserName and language are optional, and this is a GET.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.BIND_TG));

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
        // Reads the binding status with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_TG_BIND_STATUS));

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(false, params.toString(), back);
    }

    /**
     * 查询绑定TG信息
     **/
    public static void getTGBindStatusHasLoading(HttpCallBack<CheckTGBindEntity> back) {
        // Same request with the showLoading flag true.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_TG_BIND_STATUS));

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 设置我的收藏
     **/
    public static void addHaiTaoMyFavorite(String productId, String channel, HttpCallBack<Map> back) {
        // No setBodyContent call is made, and the reply is read as an array under data.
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

        params.addParameter("isRemoveAll", isDeleteAll);
        // String.join separates the ids with commas in the Set's own iteration order, for example
        // "a,b"; an empty set gives an empty string, and a null set throws.
        params.addParameter("productIds", String.join(",", productIds));

        back.setArrayKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 需要收藏某商品时,可先调用此接口,以判断其是否已经收藏
     **/
    public static void getProductFavoriteStatus(String productId, String channel, HttpCallBack<Map> back) {
        // productId goes through addBodyParameter and channel through addParameter.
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
        // beginRow and rowSize become strings: 20 becomes "20".
        CommonParams params = new CommonParams(UrlApi.getUrl(HaiTaoUrlApi.MY_FAVORITE_LIST));

        params.addBodyParameter("channel", channel);
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("beginRow", beginRow + "");
        params.addBodyParameter("rowSize", rowSize + "");

        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取我的收藏列表(不显示加载框)
     **/
    public static void getMyFavoriteListWithoutLoading(String channel, String keyword, int beginRow, int rowSize, HttpCallBack<List<FavoriteProductEntity>> back) {
        // Same request with the showLoading flag false.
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
        // Checks the email with a GET and reads data.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_SEND_EMAIL_SECURE));
        params.addBodyParameter("email", email);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 发送邮箱验证码
     **/
    public static void sendEmail(String email, String imageCodeId, String movePosX, HttpCallBack<SMS> back) {
        // Sends the captcha id and movePosX along with the email.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SEND_EMAIL));
        params.addBodyParameter("email", email);
        params.addBodyParameter("imageCodeId", imageCodeId);
        params.addParameter("movePosX", movePosX);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);

    }

    /**
     * 设置登录密码
     **/
    public static void setLoginPsw(String country, String email, String emailVerifyCode, String password, String phone, String smsVerifyCode, HttpCallBack<LoginResultBean> back) {
        // passwd is always sent; every other field only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SET_LOGIN_PSW));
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
        params.addBodyParameter("passwd", password);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 校验手机号是否注册
     */
    public static void getPhoneRegister(String country, String phone, HttpCallBack<LoginCheckRegister> back) {
        // Checks whether the country and phone pair is registered.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.CHECK_REGISTER_PHONE));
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
        // Checks whether the email is registered.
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
        // invitationCode is added only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_BY_EMAIL));

        params.addBodyParameter("email", email);
        params.addBodyParameter("emailVerifyCode", emailVerifyCode);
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
        // Each field is added only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_SET_PHONE));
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
        // Posts the email and password.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_WITH_EMAIL_PSW));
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
        // Each field is added only when non-empty.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SET_LOGIN_EMAIL));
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
        // invitationCode is optional; country, phone and code are always sent.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_BY_PHONE_CODE));
        params.addBodyParameter("country", country);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("smsVerifyCode", smsVerifyCode);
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
        // Posts country, phone and password.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LOGIN_BY_PHONE_PSW));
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
        // Posts the new password and the old one.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.MODIFY_LOGIN_PSW));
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
        // Reads the top-up providers as a ChargePhoneListKess.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_RECHARGE_INFO_KESS));

        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 获取充值确认页的常用联系人
     **/
    public static void getCommonPhoneChargeNumber(HttpCallBack back) {
        // Reads the saved top-up contacts as a list.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_CHARGE_COMMON_NUMBER));

        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(true, params.toString(), back);
    }

    /**
     * 删除常用联系人
     **/
    public static void deleteCommonPhoneChargeNumber(String contactId, HttpCallBack back) {
        // Posts the contact id to delete it.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.DELETE_PHONE_CHARGE_COMMON_NUMBER));

        params.addParameter("contactId", contactId);
        params.setBodyContent(params.toJSONString());
        back.setObjKey("data");
        RequestHelper.sendPost(true, params, back);
    }

    /**
     * 修改常用联系人
     **/
    public static void modifyCommonPhoneChargeNumber(String contactId, String name, String phone, HttpCallBack back) {
        // Posts the contact id with its new name and phone.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.MODIFY_PHONE_CHARGE_COMMON_NUMBER));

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
        // beginRow and rowSize are passed as given.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_CHARGE_RECORD));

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
        // Same request with the showLoading flag false.
        CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_PHONE_CHARGE_RECORD));

        params.addParameter("beginrow", beginRow);
        params.addParameter("rowsize", rowSize);
        params.setBodyContent(params.toJSONString());
        back.setArrayKey("list");
        RequestHelper.sendGet(false, params.toString(), back);
    }
}
