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

/**
 * Static builders for every mall API call. Each method fills a CommonParams for one UrlApi
 * endpoint, serialises the parameters into the body with toJSONString(), tells the callback which
 * response key to read (setObjKey or setArrayKey), and then hands off to RequestHelper. The
 * boolean flags passed to RequestHelper differ from method to method, so copy them with care when
 * adding a call.
 */
public class RequestUtils {

	/**
	 * This sends no country and sets no response key on the callback. Use userlogin when a
	 * LoginResultBean is expected.
	 */
	public static void login(String username,String password,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.login));
		params.addParameter("username", username);
		params.addParameter("passwd", password);
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, callback);
	}

	/**
	 * The pkg value and the ignored body are fixed. Only the query string from params.toString()
	 * is sent, because this is a GET.
	 */
	public static void update(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.update));
		params.addParameter("pkg", "com.aisi.khmi");
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * The versionCode is a fixed literal and is not read from the installed package, so it has to
	 * be updated by hand on each release.
	 */
	public static void forceUpdate(HttpCallBack callback) {
		
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.forceUpdate));
		params.addParameter("clientType", "android");
		params.addParameter("versionCode", 186);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}

	public static void queryTag(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryTag));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	/**
	 * Hits the advert endpoint with type HOMEPAGE_2, the same request as requestBannerType. The
	 * difference is that the type is sent through addParameter instead of addBodyParameter.
	 */
	public static void queryTagType(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addParameter("type", "HOMEPAGE_2");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	public static void queryTagListType(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryTag));
		params.addParameter("type", "TAG_SECONDHAND_MOBILE");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}

	/**
	 * Unlike queryAwardList, beginRow here is already a row offset. Callers advance it by 10, the
	 * fixed rowsize.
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
	 * The sort, paging, search and price parameters are always added, even when empty or null.
	 * Only type and coreProductItemId are left out when StringUtil.isEmpty reports them empty, and
	 * they go through addBodyParameter.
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
		if(!StringUtil.isEmpty(type)){
			params.addBodyParameter("type", type);
		}
		if(!StringUtil.isEmpty(coreProductItemId)){
			params.addBodyParameter("coreProductItemId", coreProductItemId);
		}
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}

	public static void querySecondhandSearchPrice(
			HttpCallBack callback
			) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querySecondhandSearchPrice));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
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
	 * beginRow is a row offset and the page size is fixed at 10, so the next page starts at
	 * beginRow + 10.
	 */
	public static void queryLike(final int beginRow, HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryLike));
		params.addParameter("beginrow", beginRow);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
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
	 * This is the only call here that pages by beginpage, a page number, and not by a row offset.
	 * It also reads the array from "data" rather than "list" and sets the ignore flag on the
	 * callback.
	 */
	public static void queryNotice(int beginPage,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryNotice));
		params.addParameter("beginpage", beginPage);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("data");
		callback.setIgnore(true);

		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	public static void queryMain(boolean loading,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.homequery));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, loading, params.toString(), callback);
	}

	public static void queryCategoryAll(HttpCallBack callback) {
		
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryCategoryAll));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	
	}
	
	/**
	 * The logged-in branch always passes false as the first RequestHelper flag. Only the guest
	 * branch forwards the caller's loading value, so the argument has no effect for a logged-in
	 * user.
	 */
	public static void queryCart(boolean loading,HttpCallBack callback) {
		if(UserLogic.isLogin()){
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartquery));
			params.setBodyContent(params.toJSONString());
			callback.setObjKey("data");
			RequestHelper.sendGet(false, params.toString(), callback);
		}else{
			// Guest carts are addressed by tmpid from UuidUtils.getUUID() instead of by the
			// session. Every *temp endpoint and merge sends this same key, so they all depend on
			// getUUID returning the same value across calls.
			CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartquerytemp));
			params.addParameter("tmpid", UuidUtils.getUUID());
			params.setBodyContent(params.toJSONString());
			callback.setObjKey("data");
			RequestHelper.sendGet(loading, params.toString(), callback);
		}
		
	}
	
	/**
	 * The parameter is named imgUrl but is sent as shoppingcartitemidlist. Pass whatever list
	 * format the removelist endpoints expect in that field.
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
	 * Reads a single object from "data". The request goes out as a GET built from the query
	 * string.
	 */
	public static void favoriteIsexist(String productitemid,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.favoriteIsexist));
		params.addBodyParameter("productitemid", productitemid);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	public static void favoriteAdd(String productitemid,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.favoriteAdd));
		params.addBodyParameter("productitemid", productitemid);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}
	
	public static void favoriteRemove(String productitemid,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.favoriteRemove));
		params.addBodyParameter("productitemid", productitemid);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}
	
	public static void querynewcount(String datetime,HttpCallBack callback){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querynewcount));
		params.addBodyParameter("datetime", datetime);
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * When type is exactly "home" (case-sensitive), the home-activity endpoint is used and
	 * categoryid is sent under the key "activityid". Any other value, including null, queries by
	 * category.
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
	 * Same endpoint and parameters as queryCategoryHasLoading. The only difference is the first
	 * RequestHelper flag.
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
	 * This overload shares a name with queryCategory(String, int, HttpCallBack) but calls the
	 * queryall endpoint with no parameters.
	 */
	public static void queryCategory(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryall));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	}
	
	public static void queryCategoryNew(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.newcategory));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	}
	
	/**
	 * queryThreeWithoutLoadind differs from this method only in the second RequestHelper flag.
	 */
	public static void queryThree(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.threelevelcategory));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, true, params.toString(), callback);
	}
	public static void queryThreeWithoutLoadind(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.threelevelcategory));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}

	public static void queryTomtop(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.tomtop));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}
	
	public static void queryAwardCustomers(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryAwardCustomer));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	
	public static void queryAward(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryAward));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	public static void querybonusAward(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bonusadvert));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	public static void loginadvert(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.loginadvert));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	
	public static void bonusAdvertun(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.bonusadvertun));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	public static void queryAwardList(int page,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryAwardList));
		params.setBodyContent(params.toJSONString());
		// beginrow is a row offset, derived from the page index at 10 rows per page. For example,
		// page 0 gives 0 and page 3 gives 30. The multiplier must stay equal to rowsize.
		params.addParameter("beginrow", page*10);
		params.addParameter("rowsize", 10);
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	public static void queryPcocessList(int page,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryProcessList));
		params.setBodyContent(params.toJSONString());
		// Same paging as queryAwardList: the row offset is page*10 with a fixed rowsize of 10.
		params.addParameter("beginrow", page*10);
		params.addParameter("rowsize", 10);
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	public static void queryFailList(int page,HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryFailList));
		params.setBodyContent(params.toJSONString());
		// Same paging as queryAwardList: the row offset is page*10 with a fixed rowsize of 10.
		params.addParameter("beginrow", page*10);
		params.addParameter("rowsize", 10);
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
	
	/**
	 * Sends the guest tmpid after login so the server can fold the guest cart into the user's
	 * cart. It uses the same UuidUtils.getUUID() key as the *temp cart calls.
	 */
	public static void merge(HttpCallBack callback) {
		
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.merge));
		params.addParameter("tmpid", UuidUtils.getUUID());
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, callback);
		
	}

	/**
	 * Logged-in and guest branches send the same item id. The guest branch also sends tmpid to the
	 * countplustemp endpoint. The same split applies in countSubs and cartRemove.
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
	
	public static void cartNotice(HttpCallBack callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cartMsg));
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callback);
	}
	
	/**
	 * The advert endpoint is shared by the banner methods and by queryTagType. Only the type value
	 * and the first RequestHelper flag tell them apart.
	 */
	public static void requestBanner(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "HOMEPAGE");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}
	
	public static void requestBannerForTaoBao(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "TAOBAO");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}

	public static void requestBannerForAlibaba(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "HAITAO");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(false, false, params.toString(), callback);
	}
	
	public static void requestBannerType(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "HOMEPAGE_2");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	
	public static void requestBannerType2(HttpCallBack<List<Adver>> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advert));
		params.addBodyParameter("type", "evaluateH5");
		params.setBodyContent(params.toJSONString());
		callback.setArrayKey("list");
		RequestHelper.sendGet(true, false, params.toString(), callback);
	}
	
	/**
	 * Unlike login(), this variant also sends country and reads the result object from "data" as a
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
	 * Logs in by mobile number and verification code, with the mobile sent under "username". A
	 * third-party binding is attached only when both thirdType and thirdId are non-empty. If just
	 * one of them is set, both are dropped.
	 */
	public static void userlogin2(String country,String mobile, String verifyCode,String thirdType,String thirdId,HttpCallBack<LoginResultBean> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.login2));
		params.addBodyParameter("country", country);
		params.addParameter("username", mobile);
		params.addParameter("verifycode", verifyCode);

		if (!TextUtils.isEmpty(thirdType) && !TextUtils.isEmpty(thirdId)){
			params.addParameter("thirdType", thirdType);
			params.addParameter("thirdId", thirdId);
		}

		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendPost(true, params, callback);
	}
	
	/**
	 * This is the slider check before an SMS is sent. imageCodeId should come from an earlier
	 * getSMSImage response, and movePosX is the horizontal position the user chose.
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
	 * The result is read from "data" as a plain String.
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
	 * Fetches the image challenge whose id is passed back to verify() as imageCodeId.
	 */
	public static void getSMSImage(HttpCallBack<SMSImageVerify> callback) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.GET_SMS_IMAGE));
		params.setBodyContent(params.toJSONString());
		callback.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callback);
	}
}
