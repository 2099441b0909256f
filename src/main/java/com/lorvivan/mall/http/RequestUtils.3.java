package com.lorvivan.mall.http;

import android.text.TextUtils;
import com.lorvivan.mall.entity.Register;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class RequestUtils {

	/**
	 * 查询库存
	 */
	public static void querySKU(String productItem,String relationId, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SKU));
		params.addBodyParameter("productitemid", productItem);
		// relationId is optional and left out when empty, so the same endpoint serves lookups with
		// or without a relation.
		if (!StringUtil.isEmpty(relationId)){
			params.addBodyParameter("relationId",relationId);
		}
		// This step appears in every method. The body is built from whatever parameters exist at
		// this point, so any parameter added after setBodyContent is left out of the JSON body.
		params.setBodyContent(params.toJSONString());
		// Tells the callback to read its result from the "list" array of the response. Calls that
		// use setObjKey("data") read a single object from "data" instead.
		callBack.setArrayKey("list");
		// GET requests pass the string form of params, while POST requests pass the params object
		// itself. Keep that pairing when switching a call between sendGet and sendPost.
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void querySkuCount(String productItem,HttpCallBack callBack){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.SkuCount));
		params.addBodyParameter("productitemid", productItem);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(false, params.toString(), callBack);
	}

	public static void vertifyForget(String username, String verifyCode, HttpCallBack httpCallBack) {
		// This method builds its URL with getApiUrl rather than getUrl, unlike most calls here.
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.register));
		params.addBodyParameter("country", country);
		params.addBodyParameter("username", usename);
		params.addBodyParameter("passwd", password);
		params.addBodyParameter("verifycode", vertifyCode);
		// Email is optional at registration and is sent only when it is non-empty.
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.changepasswd));
		params.addBodyParameter("passwd", newPassword);
		params.addBodyParameter("oldpasswd", oldPassword);
		params.setBodyContent(params.toJSONString());
		// No response key is set here, so the callback gets the response without a "data" or
		// "list" selection.
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 设置交易密码
	 */
	public static void payPassword(String payPassword, String vertifyCode, HttpCallBack httpCallBack) {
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.payexsit));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	public static void setemail(String email, HttpCallBack httpCallBack) {
		CommonParams paramsMap = new CommonParams(UrlApi.getUrl(UrlApi.setemail));
		paramsMap.addBodyParameter("email", email);
		paramsMap.setBodyContent(paramsMap.toJSONString());
		// Like changepasswd, this sets no response key.
		RequestHelper.sendPost(true, paramsMap, httpCallBack);
	}

	/**
	 * Each field is added only when it is non-empty, so callers can update any subset. If all
	 * three are empty, the request carries no fields.
	 */
	public static void setemail(String email, String gender, String birthday, HttpCallBack httpCallBack) {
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querylogo));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(false, params, httpCallBack);
	}

	public static void queryLogoWithoutLoading(HttpCallBack callBack) {
		// Same request as queryLogo, with the same first flag passed to sendPost.
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querylogo));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(false, params, callBack);
	}

	public static void queryOrderCount(HttpCallBack httpCallBack) {
		CommonParams params;
		try {
			params = new CommonParams(UrlApi.getUrl(UrlApi.queryorder));
			// The fixed timestamp is URL-encoded before it is added, so both "last time" fields
			// carry the encoded form, not the raw text. Java guarantees UTF-8 support, so the
			// catch should not run in practice. If it ever did, no request would be sent and the
			// callback would never be called.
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
		// Builds its URL with getApiUrl, like vertifyForget; the username is sent as "mobile".
		CommonParams params = new CommonParams(UrlApi.getApiUrl(UrlApi.verifyimg));
		params.addBodyParameter("mobile", username);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(),callBack);
	}
	public static void setlogo(String url, HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.setlogo));
		// The url argument is sent under the key "pictureid".
		params.addBodyParameter("pictureid", url);
		params.setBodyContent(params.toJSONString());
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 下单成功后调用此支付方式 自己选择支付方式
	 */
	public static void paymethod(String orderId, String useBalance, String payType, HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.paymethod));
		params.addBodyParameter("orderid",orderId);
		params.addBodyParameter("usewallet",useBalance);
		// paytype is optional; when it is empty, only the order and wallet flag are sent.
		if(!TextUtils.isEmpty(payType)){
			params.addBodyParameter("paytype",payType);
		}

		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	public static void aeonpaymethod(String orderId, String useBalance, String payType, HttpCallBack httpCallBack){
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.aeonpaymethod));
		params.addBodyParameter("orderid",orderId);
		params.addBodyParameter("usewallet",useBalance);
		// Same optional paytype rule as paymethod, but sent to a different endpoint.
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.cash));
		params.addBodyParameter("orderid", orderId);
		// The wallet flag is sent as "1" or "0". The wallet password is added only when the
		// balance is used, so walletPasswd may be null otherwise.
		params.addBodyParameter("usewallet", useBalance ? "1" : "0");
		if(useBalance){
			params.addBodyParameter("walletpasswd", walletPasswd);
		}

		params.addBodyParameter("paytype", payType);
		params.addBodyParameter("orderamount", orderAmount);
		params.addBodyParameter("payamount", yunPrice);
		params.addBodyParameter("payChannel","APP");
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, params, httpCallBack);
	}

	/**
	 * 支付宝支付
	 */
	public static void alipay(String orderId, String amount, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.alipay));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","APP");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void pipay(String orderId, String amount, HttpCallBack callBack){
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.wechat));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","APP");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void mpay(String orderId, String amount, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mpay));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		// The channel value is lowercase "app" here and in the other wallet-style payments below,
		// while the alipay, pipay, wechat and cash calls send "APP". Keep the case each endpoint
		// currently receives.
		params.addBodyParameter("payChannel","app");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void mpayLocal(String orderId, String amount, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.mpaylocal));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","app");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void abaPay(String orderId, String amount, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.ABA));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("payChannel","app");
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void wing(String orderId, String amount, HttpCallBack callBack) {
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.addcomment));
		params.addBodyParameter("orderid", orderId);
		params.addBodyParameter("orderproductitemid", productId);
		params.addBodyParameter("productscore", score);
		params.addBodyParameter("content", contentString);
		// Both the package score and the speed score depend only on servieStar. If servieStar is
		// empty, logisticsStart is dropped even when it is set.
		if (!TextUtils.isEmpty(servieStar)) {
			params.addBodyParameter("packagescore", servieStar);
			params.addBodyParameter("speedscore", logisticsStart);
		}
		StringBuilder builder = new StringBuilder();
		// Joins the URLs with commas and no trailing comma; for example, ["a.jpg","b.jpg"] becomes
		// "a.jpg,b.jpg". urlList must not be null, or size() throws. An empty list gives an empty
		// string, so no "picturelist" is sent.
		for (int i = 0; i < urlList.size(); i++) {
			builder.append(urlList.get(i));
			if (i != urlList.size() - 1) {
				builder.append(",");
			}
		}
		if (!TextUtils.isEmpty(builder.toString())) {
			params.addBodyParameter("picturelist", builder.toString());
		}
		// The voiceUrl argument is sent under the key "videolist".
		if(!TextUtils.isEmpty(voiceUrl)){
			params.addBodyParameter("videolist",voiceUrl);
		}
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void cashbackAlipay(String type, String money, HttpCallBack callBack) {
		CommonParams params;
		// The literal-first equals handles a null type. Any value other than this exact string,
		// including null, goes to the cash endpoint.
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
		CommonParams params;
		// Same endpoint choice as cashbackAlipay: only the exact return type selects the return
		// endpoint, and anything else uses the cash endpoint.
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querybalance));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		// This differs from queryBalanceWithLoading only in the first flag passed to sendGet.
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	/**
	 * 钱包余额
	 */
	public static void queryBalanceWithLoading(HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querybalance));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), httpCallBack);
	}

	/**
	 * 钱包流水
	 */
	public static void queryAccount(String year, String month, int page, HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryaccount));
		params.addBodyParameter("year", year);
		params.addBodyParameter("month", month);
		// Paging is zero-based with a page size of 10: page 0 asks for rows from 0 and page 3 from
		// 30. The multiplier must stay equal to rowsize, or pages will overlap or skip rows.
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryaccount));
		// Same paging as the dated query, 10 rows per page starting at page * 10. This overload
		// reads "list" instead of "data".
		params.addParameter("beginrow", page * 10);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}

	public static void queryWithdrawLimit(HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.LIMIT_WITH_DRAWAL));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), httpCallBack);
	}

	public static void reqWithdraw(String value, HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.REQUEST_WITH_DRAWAL));
		// The amount is added with addParameter rather than addBodyParameter.
		params.addParameter("amount", value);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(false, params, httpCallBack);
	}

	public static void usableCount(HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.usableCount));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void usableCountWithLoadind(HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.usableCount));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		// This differs from usableCount only in the first flag passed to sendGet.
		RequestHelper.sendGet(false, params.toString(), callBack);
	}

	public static void usedCount(HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.usedCount));
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), callBack);
	}

	public static void queryWithdrawal(int page, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.QUERY_WITH_DRAWAL));
		// Zero-based paging with 10 rows per page; beginrow is page * 10.
		params.addParameter("beginrow", page * 10);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void queryStore(int page, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.querybranch));
		// Zero-based paging with 10 rows per page; beginrow is page * 10.
		params.addParameter("beginrow", page * 10);
		params.addParameter("rowsize", 10);
		params.setBodyContent(params.toJSONString());
		callBack.setArrayKey("list");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	public static void queryShare(String id, String url, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryShare));
		// The type is added with addParameter, while param1 and param2 use addBodyParameter.
		params.addParameter("type", id);
		params.addBodyParameter("param1", url);
		// The stored token is sent only for a logged-in user. When no token is stored, the value
		// falls back to an empty string.
		if (UserLogic.isLogin()) {
			params.addBodyParameter("param2", PreferencesHelper.find("token", ""));
		}
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), callBack);
	}

	/**
	 * Posts to the same register endpoint as register(), but with a different set of fields taken
	 * from the Register entity.
	 */
	public static void registerConfirm(Register register, HttpCallBack callBack) {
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
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.buystockalipay));
		// The push id is sent as "username" and the product id as "level".
		params.addBodyParameter("username", pushId);
		params.addBodyParameter("level", productId);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void registerWechat(String pushId, String productId, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.buystockwechat));
		// Same field mapping as registerAlipay, but sent to the wechat endpoint.
		params.addBodyParameter("username", pushId);
		params.addBodyParameter("level", productId);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}

	public static void advice(String string, HttpCallBack callBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.advice));
		params.addBodyParameter("advice", string);
		params.setBodyContent(params.toJSONString());
		callBack.setObjKey("data");
		RequestHelper.sendPost(true, params, callBack);
	}


	public static void createQRCode(HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.qrcode));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(false, params.toString(), httpCallBack);
	}

	public static void scanResult(String result, HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.scan));
		// The scanned result is sent as the "userId" value.
		params.addBodyParameter("userId", result);
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendPost(true, params, httpCallBack);
	}


	public static void queryQRCode(HttpCallBack httpCallBack) {
		CommonParams params = new CommonParams(UrlApi.getUrl(UrlApi.queryQR));
		params.setBodyContent(params.toJSONString());
		httpCallBack.setObjKey("data");
		RequestHelper.sendGet(true, params.toString(), httpCallBack);
	}
}
