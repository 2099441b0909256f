/*
 * Turns a raw JSON server reply into a typed success or failure call on a subclass. handle reads
 * the "code", "status" and "message" fields and intercepts certain codes to log the user out,
 * redirect, or show a dialog. It maps text codes to negative numbers and picks the payload by the
 * configured key. It then calls success with the Gson-parsed result, or both failure overloads.
 * The key and flag setters must be called before handle, since it reads them.
 */
package com.lorvivan.mall.http;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.BaseApplication;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.base.AppEnter;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.DialogShowBean;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.JumpUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.visaAndMaster.util.DeviceVerifyUtil;
import com.smile.lorn.spCache.UserInfoManager;
import com.smile.lorn.util.PreferencesUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class HttpCallBack<T> implements Serializable {
    /**
     * 退出登录 和token过期的错误码
     */
    private static final String LOGOUT_CODE = "USR00003";
    /**
     * 成功.
     *
     * @param result 返回结果.
     * @param message 返回的主要信息
     */
    public abstract void success(T result, String message);
    
    /**
     * 失败.
     *
     * @param errorCode 错误码.
     * @param message 错误消息.
     */
    public boolean failure(int errorCode, String message) {
        // Code 9 shows the generic network error toast unless setIgnore(true) was called; every
        // code returns false here.
        if (errorCode == 9 && !isIgnore) {
            AppUtil.showToast(R.string.common_net_error);
        }
        return false;
    }
    
    /**
     * 失败
     */
    public void failure(String errorCode, String message) {

    }
    
    public void onCancelled(Callback.CancelledException arg0) {
    }
    
    public void onFinished() {
    }
    
    public void onLoading(int percentage) {
    }
    
    /**
     * arrayKey.
     */
    private String arrayKey;
    
    /**
     * stringKey.
     */
    private String stringKey;

	/**
     * objKey.
     */
    private String objKey;
    
    /**
     * isIgnore.
     */
    private boolean isIgnore = false;
    
    /**
     * dbCache.
     */
    private boolean dbCache = true;

	/**
	 * Chooses which code group handle intercepts. When true it checks the prepaid card codes; when
	 * false it checks SYSTEMENABLE and BONGLOY00106. A reply is never checked against both groups.
	 */
	private boolean checkPrepaidCode = true;

	public void setCheckPrepaidCode(boolean checkPrepaidCode) {
		this.checkPrepaidCode = checkPrepaidCode;
	}

	/**
     * 返回类型.
     */
    private final Type type;
    
    /**
     * The type argument is read from the direct superclass, so callers must create a subclass with
     * a concrete argument: new HttpCallBack<String>() {...} gives String.class, and a raw subclass
     * makes the cast throw.
     */
    public HttpCallBack() {
        Type superType = getClass().getGenericSuperclass();
        this.type = ( (ParameterizedType) superType ).getActualTypeArguments()[0]; // 获取参数类型
    }
    
    public void handle(String result, String httpUrl) {
        if (!CheckUtils.isAvailable(result)) {
            AppUtil.showToast(R.string.common_net_error);
            return;
        }
        
        ResponseVo responseVo = null;

        try {
            JSONObject json = new JSONObject(result);
            responseVo = new ResponseVo();
            // optInt also accepts a numeric string, so "0" gives 0. A text code such as "USR00003"
            // leaves the Integer.MIN_VALUE sentinel, meaning there is no numeric code.
            responseVo.retCode = json.optInt("code",Integer.MIN_VALUE);
            String code = json.optString("code");
            if (code != null) {
                code = code.trim();
            }
            responseVo.code = code;

			// token 过期.
			/**
			 * 如果是退出登录 和token过期的错误码
			 */
			if (LOGOUT_CODE.equals(code) && UserLogic.isLogin()) {

				/**
				 * 注销FCM推送
				 */
				RequestUtils.firebaseUserLogout(PreferencesHelper.find("firebase_token", ""), new HttpCallBack<String>() {
					// The FCM logout reply is ignored; neither callback does anything.
					@Override
					public boolean failure(int errorCode, String message) {
						return false;
					}

					@Override
					public void success(String s, String message) {

					}
				});

				// Clears the stored token, user info and phone numbers, and resets three
				// preference flags. There is no return here, so the reply keeps going through the
				// checks below, and its text code maps to -1.
				UserInfoManager.delectUserToken();
				UserInfoManager.delectUserInfo();
				UserInfoManager.delectMobilephone();
				UserInfoManager.delectMobilephone2();
				PreferencesUtils.putBoolean(BaseApplication.getInstance().getApplicationContext(), PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG,false);
				PreferencesUtils.putBoolean(BaseApplication.getInstance().getApplicationContext(), PreferencesUtils.HAS_SIGNED,false);
				PreferencesUtils.putBoolean(BaseApplication.getInstance().getApplicationContext(), PreferencesUtils.HAS_SHOW_AGREEMENT,false);

				// 发送到首页
				AppEnter.exitAccount();
				EventBus.getDefault().post(new AnyEventType("event_logout"));
				NavigationHelper.getInstance().GoHome();
			}

			// BONGLOY00024 ends handling: neither success nor failure is called, and the reply
			// message goes to the login navigation.
			if ("BONGLOY00024".equals(code)) {
				HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
				BongloyLoginUtil.setBindStatus();
				NavigationHelper.getInstance().GoHomeAndLoginBongloy(json.optString("message"));
				return;
			}

			if (checkPrepaidCode) {
				if ("PREPAID_CARD_00040".equals(code)) {
					HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
					return;
				} else if ("PREPAID_CARD_00041".equals(code) || "PREPAID_CARD_00043".equals(code)) {
					DeviceVerifyUtil.getInstance().showDeviceChangeDialog();
					HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
					return;
				}
			} else {
				// "enableDic" is parsed into a DialogShowBean. Handling stops only when checkTip
				// says to show it; otherwise the reply falls through to the code mapping.
				if ("SYSTEMENABLE".equals(code)) {
					HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
					String info = json.optString("enableDic");
					DialogShowBean showBean = (DialogShowBean) GsonUtil.parseGson(info, DialogShowBean.class);
					if (showBean != null) {
						boolean needShow = JumpUtil.checkTip(showBean);
						if (needShow) {
							if (!TextUtils.isEmpty(showBean.getEnableType())) {
								JumpUtil.checkEnableType(showBean.getEnableType(), showBean.getEnableHTML(), showBean.getEnableTips());
							}
							return;
						}
					}
				} else if ("BONGLOY00106".equals(code)) {
					HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
					AppUtil.showToast(json.optString("message"));
					return;
				}
			}

            // Only text codes reach this mapping. For example, "EWT00004" becomes -4, "PRD00009"
            // becomes -10, and any other text becomes -1.
            if(!TextUtils.isEmpty(code) && Integer.MIN_VALUE == responseVo.retCode) {
                try {
                    if ("EWT00004".equals(code)) {
                        responseVo.retCode = -4;
                    } else if ("PRD00009".equals(code)) {
                        responseVo.retCode = -10;
                    } else {
                        responseVo.retCode = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            responseVo.statusCode = json.optInt("status",Integer.MIN_VALUE);
            responseVo.msg = json.optString("message");
            try {
                // The payload key is taken in this order: arrayKey, then objKey, then stringKey,
                // else the whole reply. A missing array or object key throws here and is caught,
                // leaving data as "".
                if (!TextUtils.isEmpty(arrayKey)) {
                    responseVo.data = json.optJSONArray(arrayKey).toString();
                } else if (!TextUtils.isEmpty(objKey)) {
					responseVo.data = json.optJSONObject(objKey).toString();
				} else if (!TextUtils.isEmpty(stringKey)) {
                    responseVo.data = json.optString(stringKey);
                } else {
                    responseVo.data = result;
                }
            } catch (Exception e) {
                responseVo.data = "";
            }
        } catch (Exception e) {
            // A body that is not valid JSON leaves responseVo null, and the check below turns that
            // into the network error toast.
            e.printStackTrace();
			HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
        }

        try {
            // A code of -10 (from PRD00009) shows the server message as a failure tip. Errors here
            // are only logged, so handling continues.
            if (responseVo.retCode == -10) {
                TipsToast.makeToast(Basic.getActivity(), R.drawable.tip_failure, responseVo.msg, 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		// Since && binds tighter than ||, a null responseVo always shows the toast. A reply
		// missing both "code" and "status" shows it only when not ignored; an ignored one reaches
		// failure(Integer.MIN_VALUE, ...).
		if (responseVo == null
				|| (Integer.MIN_VALUE == responseVo.retCode && Integer.MIN_VALUE == responseVo.statusCode)
				&& !isIgnore) {
			AppUtil.showToast(R.string.common_net_error);
			HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
			return;
		}

        // Success means a numeric code of 0 or a status of 1. For example, {"code":"X","status":1}
        // maps code to -1 but still succeeds.
        if (responseVo.retCode == 0 || 1 == responseVo.statusCode) {
            try {
                // Gson parses the payload for any non-String type. For String it parses only when
                // arrayKey is set; otherwise the text is passed as is.
                if (type != String.class
                        || !TextUtils.isEmpty(arrayKey)) { // arrayKey 不为空.内存就要去解析
                    success((T) (null != responseVo.data ?
                            GsonUtil.parseGson(responseVo.data, type) :
                            null), responseVo.msg);
                } else {
					success((T) responseVo.data, responseVo.msg);
                }
                return;
            } catch (Exception e) {
                HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();
                e.printStackTrace();
				// There is no return after this, so failure(int, ...) is called again below with
				// the reply's own code.
				failure(0, "返回格式有误");
			}
        }
        // Every reply not handled above reaches both overloads: first the numeric code, then the
        // trimmed text code.
        failure(responseVo.retCode, responseVo.msg);
        try {
            failure(responseVo.code, responseVo.msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public String getArrayKey() {
        return arrayKey;
    }
    
    public void setArrayKey(String arrayKey) {
        this.arrayKey = arrayKey;
    }
    
    public String getStringKey() {
        return stringKey;
    }
    
    public void setStringKey(String stringKey) {
        this.stringKey = stringKey;
    }
    
    public Type getType() {
        return type;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public boolean isIgnore() {
        return isIgnore;
    }
    
    /**
     * True silences the network error toasts in failure(int, ...) and in the missing-code check of
     * handle.
     */
    public void setIgnore(boolean isIgnore) {
        this.isIgnore = isIgnore;
    }
    
    public boolean isDbCache() {
        return dbCache;
    }
    
    public void setDbCache(boolean dbCache) {
        this.dbCache = dbCache;
    }
    
    /**
     * Holds one parsed reply. Integer.MIN_VALUE in retCode or statusCode marks a field that was
     * absent or not numeric.
     */
    static class ResponseVo {
        
        /**
         * 返回码.
         */
        int retCode = Integer.MIN_VALUE;

		int statusCode = Integer.MIN_VALUE;
        
        /**
         * 错误消息.
         */
        String msg;

        String code;

        /**
         * 数据 .
         */
        String data;

    }
}
