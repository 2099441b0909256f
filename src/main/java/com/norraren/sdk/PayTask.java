/*
 * Turns an order JSON string into a signed request, posts it to a debug or production endpoint
 * picked by the DEBUG flag, and reports every outcome to a listener as a string map. payN and
 * checkOrder follow the same steps: parse baseData into a map, add the version, sign it with
 * SDKUtils.buildOrderParam, then POST asynchronously. On a code-1 reply with a positive amount,
 * payN passes on to goToPay, which starts an activity or a deep link or reports an H5 link, while
 * checkOrder reports the order fields directly. The listener field, the static
 * PayResultActivity.listener and the singleton mPayTask are shared state, and isTest and
 * setPay_type must run before a payment call to affect it.
 */
package com.norraren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.norraren.sdk.httpurlconnectionutil.callback.HttpCallbackStringListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付SDK对外接口类
 * <p/>
 * 调用者可据此获取支付订单
 */
public class PayTask {
    /**
     * Used to read string resources, query the package manager and start the payment activities.
     */
    private Activity activity;
    /**
     * Created on the first getInstance call and cleared by release, so every getInstance call
     * until then returns the same object.
     */
    public static PayTask mPayTask;
    /**
     * Set on every payN and checkOrder call to the chosen endpoint; the POST works out the same
     * URL again instead of reading this field.
     */
    public String requestUrl = "";
    /**
     * True selects the dev key and dev URL, false (the default) selects the open key and open URL.
     */
    private boolean DEBUG = false;
    //用户的支付方式
    private String pay_type = "";
    //用户的支付方式文字描述
    private String pay_type_value = "";
    public static String pay_success_ = "alipayFundReturn?currency";
    public static String pay_success_sure = "https://pay2.sdk-vendor.example/callback/success.php";
    /**
     * Holds the listener from the latest payN or checkOrder call; each returnData variant reports
     * to it, and a null listener means results are dropped.
     */
    private OnPayFinishListener listener;


    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity argument is used only when the instance is created; later calls get the first
     * instance even when they pass a different activity.
     */
    public static PayTask getInstance(Activity activity) {
        if (null == mPayTask) {
            mPayTask = new PayTask(activity);
        }
        return mPayTask;
    }


    /**
     * 是否是测试服  true：是  false ：否
     *
     * @param debug
     */
    public void isTest(boolean debug) {
        // Read when payN or checkOrder runs, so it only affects calls made after it.
        this.DEBUG = debug;
    }

    /**
     * @param type :1 银行   2 支付宝   3 微信
     */
    public void setPay_type(String type) {
        // The type must not be null, because equals is called on it; goToPay reads the stored
        // value to choose between the app route and the H5 route.
        this.pay_type = type;
        // Empty and "1" both give HUIONEPAY; a value other than "", "1", "2" or "3" leaves the
        // previous description unchanged.
        if (type.equals("") || type.equals("1")) {
            this.pay_type_value = "HUIONEPAY";
        } else if (type.equals("2")) {
            this.pay_type_value = "ALIPAY";
        } else if (type.equals("3")) {
            this.pay_type_value = "Wechat";
        }
    }

    /**
     * 用户的支付方式
     *
     * @return
     */
    public String getPay_type() {
        return pay_type;
    }

    /**
     * 用户的支付方式文字描述
     *
     * @return
     */
    public String getPay_type_value() {
        return pay_type_value;
    }

    /**
     * 设置pay_type_value   HUIONEPAY  or ALIPAY or Wechat
     *
     * @param pay_type_value
     */
    public void setPay_type_value(String pay_type_value) {
        this.pay_type_value = pay_type_value;
    }


    /**
     * Copies the top-level keys of a flat JSON object into a map and passes it to
     * SDKUtils.sortMapByKey; for example {"app_id":"a","data":"d"} gives a map with those two
     * entries.
     */
    private Map<String, String> getMap(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            // 最外层解析
            Iterator<String> it = jsonObject.keys();
            Map<String, String> params = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                // Each value must be a JSON string; a number or nested object fails this cast with
                // ClassCastException, which the JSONException catch does not handle.
                String value = (String) jsonObject.get(key);
                params.put(key, value);
            }
            params = SDKUtils.sortMapByKey(params, true);
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when jsonStr is not valid JSON; payN and checkOrder call put on the result
        // at once, so they throw before any request is sent.
        return null;
    }


    /**
     * 支付主接口
     *
     * @param baseData 原始数据(即结果集中orderinfo的内容)
     */
    public void payN(String baseData, OnPayFinishListener listener) {
        LogUtils.i("pay()---------------");
        // Stored before the asynchronous request so that the callbacks and returnData deliver to
        // this listener.
        this.listener = listener;

        Map<String, String> params;
        params = getMap(baseData);
        // The SDK version "1.1.1" goes into both the posted params and the input of
        // buildOrderParam.
        params.put("version", this.getVersion());
        // 1.构造sdk订单数据
        Map<String, String> paramsData = SDKUtils.buildOrderParam(params, DEBUG ? activity.getString(R.string.dev_key) : activity.getString(R.string.open_key));
        // 2.确定请求地址
        if (DEBUG) {
            requestUrl = activity.getString(R.string.dev_url);
        } else {
            requestUrl = activity.getString(R.string.open_url);
        }
        // 3.发送异步请求
        LogUtils.i("DEBUG=" + DEBUG + "；1pay_type====" + pay_type);
        // Posts the plain params; the signed paramsData is kept for buildParams, which goToPay
        // uses to build the H5 query string.
        HttpUtils.doPost(activity, (DEBUG ? activity.getString(R.string.dev_url) : activity.getString(R.string.open_url)), new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                LogUtils.e("POST 方法：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt gives 0 when code is missing or not a number, so such a reply goes to
                    // returnData(0, msg); only code 1 counts as success.
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 1) {
                        // Throws JSONException when data is missing or not an object; the outer
                        // catch then reports it with jsonErrorCode.
                        JSONObject data = object.getJSONObject("data");
                        String payUrl = data.optString("url");
                        String totalPrice = data.optString("money");

                        double totalAmount = 0.00;
                        try {
                            // An empty or non-numeric money leaves totalAmount at 0.00, so "",
                            // "abc" and "0" all lead to code 7001, while "12.50" goes on to
                            // payment.
                            totalAmount = Double.parseDouble(totalPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (totalAmount <= 0) {
                            //金额为0或不合法
                            returnData(7001, "缺少参数 money或不合法");
                        } else {
                            LogUtils.i("pay_type=" + pay_type + ";111111" + "goToPay--else");
                            // Passes the whole response as data, because goToPay reads its nested
                            // data object again.
                            goToPay(response, baseData, payUrl, paramsData);
                        }

                    } else {
                        //请求接口失败
                        returnData(code, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Also catches JSONException thrown by goToPay, for example when baseData
                    // lacks data_sign, and any exception thrown inside the listener.
                    returnData(SDKApi.jsonErrorCode, e.toString());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("doPost onError：" + e.toString());
                // Network failures are reported with the same code 0 as JSON errors; getMessage
                // may be null.
                returnData(SDKApi.jsonErrorCode, e.getMessage());
            }
        }, params);
    }

    /**
     * 查询订单，结果通过 listener 返回
     *
     * @param baseData 原始数据(即结果集中orderinfo的内容)
     */
    public void checkOrder(String baseData, final OnPayFinishListener listener) {
        LogUtils.i("pay()---------------");
        this.listener = listener;
        // Set before the request as well as in the success path, so PayResultActivity reports to
        // the listener of this call.
        PayResultActivity.listener = listener;

        Map<String, String> params;
        params = getMap(baseData);
        params.put("version", this.getVersion());
        // 1.构造sdk订单数据
        final Map<String, String> paramsData = SDKUtils.buildOrderParam(params, DEBUG ? activity.getString(R.string.dev_key) : activity.getString(R.string.open_key));
        // 2.确定请求地址
        if (DEBUG) {
            requestUrl = activity.getString(R.string.dev_url);
        } else {
            requestUrl = activity.getString(R.string.open_url);
        }
        // 3.发送异步请求
        LogUtils.i("2pay_type====" + pay_type);
        HttpUtils.doPost(activity, (DEBUG ? activity.getString(R.string.dev_url) : activity.getString(R.string.open_url)), new HttpCallbackStringListener() {
            @Override
            public void onFinish(final String response) {
                LogUtils.i("checkOrder.onFinish()--response=" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code == 1) {
                        JSONObject data = object.getJSONObject("data");
                        String payUrl = data.optString("url");
                        String totalPrice = data.optString("money");

                        double totalAmount = 0.00;
                        try {
                            totalAmount = Double.parseDouble(totalPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (totalAmount <= 0) {
                            //金额为0或不合法
                            returnData(7001, "缺少参数 money或不合法");
                        } else {
                            //成功，直接返回
                            Map<String, String> map = new HashMap<>();
                            String money = "";
                            String order_name = "";
                            String out_trade_no = "";
                            String currency = "";
                            // This local variable hides the pay_type field, so the order's pay
                            // type from the reply does not change the value set by setPay_type.
                            String pay_type = "";
                            String url = "";
                            String symbol = "";
                            try {
                                // Parses data again as a string; getString throws if any of the
                                // seven fields is missing, and the inner catch only prints it, so
                                // in that case the listener gets no callback.
                                String data2 = object.getString("data");
                                Log.i("SDK", "data===" + data2);
                                JSONObject jsonObject = new JSONObject(data2);
                                money = jsonObject.getString("money");
                                order_name = jsonObject.getString("order_name");
                                out_trade_no = jsonObject.getString("out_trade_no");
                                currency = jsonObject.getString("currency");
                                pay_type = jsonObject.getString("pay_type");
                                url = jsonObject.getString("url");
                                symbol = jsonObject.getString("symbol");
                                map.put("money", money);
                                map.put("order_name", order_name);
                                map.put("out_trade_no", out_trade_no);
                                map.put("currency", currency);
                                map.put("pay_type", pay_type);
                                map.put("url", url);
                                map.put("symbol", symbol);
                                // Replaces the money put above with totalPrice, which optString
                                // read from the same data object.
                                map.put("money", totalPrice);
                                // A fixed extra_param marks this submission as coming from the
                                // SDK.
                                map.put("extra_param", "{\"request\":\"SDK\"}");
                                String paramsJson = new Gson().toJson(map);
                                LogUtils.i("最终提交的内容-paramsData=" + paramsJson);
                                PayResultActivity.listener = PayTask.this.listener;
                                Map<String, String> resultMap = new HashMap<>();
                                // The success result reuses the same code and message values as
                                // SDKApi.h5Code and h5Msg, so callers handle it like the H5 result
                                // of payN.
                                resultMap.put("code", "-100");
                                resultMap.put("msg", "json解析异常");
                                resultMap.put("pay_url", payUrl);
                                // The params entry holds the URL-encoded app_id, data and sign
                                // from the signed paramsData, and params_data holds the map above
                                // as JSON.
                                resultMap.put("params", buildParams(paramsData));
                                resultMap.put("params_data", new Gson().toJson(map));
                                if (null != PayTask.this.listener) {
                                    PayTask.this.listener.onPayFinish(resultMap);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        //请求接口失败
                        returnData(code, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    returnData(SDKApi.jsonErrorCode, e.toString());
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("doPost onError：" + e.toString());
                returnData(SDKApi.jsonErrorCode, e.getMessage());
            }
        }, params);
    }

    /**
     * 上送支付宝服务器获取 支付链接
     *
     * @param params
     * @param pay_url
     * @param listener
     */
    public void payAlipaySubmit(final Map<String, String> params, String pay_url, final OnPayFinishListener listener) {
        // Reports to the listener argument, not the stored field, and the map holds only a msg
        // key: the raw response on success or the exception text on failure.
        LogUtils.i("payAlipaySubmit--keyValues=" + new Gson().toJson(params) + ";\npay_url=" + pay_url);
        HttpUtils.doPost(activity, pay_url, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                LogUtils.i("onFinish--------response==" + response);
                Map<String, String> map = new HashMap<>();
                map.put("msg", response);
                if (null != listener) {
                    listener.onPayFinish(map);
                }
            }

            @Override
            public void onError(Exception e) {
                Map<String, String> map = new HashMap<>();
                map.put("msg", e.toString());
                if (null != listener) {
                    listener.onPayFinish(map);
                }
            }
        }, params);
    }

    /**
     * 返回异常数据
     *
     * @param code
     * @param msg
     */
    private void returnData(int code, String msg) {
        // The code is stored as its decimal string, for example 7001 becomes "7001", because the
        // map holds only strings.
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + code);
        map.put("msg", msg);
        if (null != listener) {
            listener.onPayFinish(map);
        }
    }

    /**
     * 返回正确数据
     *
     * @param data
     * @param code
     * @param msg
     * @param url
     * @param params
     */
    private void returnData(String data, int code, String msg, String url, String params) {
        // Builds the H5 result: pay_url is the link from the server, params is the encoded query
        // string, and params_data is the raw server response.
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + code);
        map.put("msg", msg);
        map.put("pay_url", url);
        map.put("params", params);
        map.put("params_data", data);
        if (null != listener) {
            listener.onPayFinish(map);
        }
    }

    /**
     * 返回正确数据
     *
     * @param data
     * @param code
     * @param msg
     * @param url
     * @param params
     */
    private void returnDataAlipay(String data, int code, String msg, String url, String params) {
        // Gives the same map shape as the five-argument returnData; goToPayAlipay uses it.
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + code);
        map.put("msg", msg);
        map.put("pay_url", url);
        map.put("params", params);
        map.put("params_data", data);
        if (null != listener) {
            listener.onPayFinish(map);
        }
    }

    /**
     * @param data     服务器返回的数据
     * @param baseData 原始数据(即结果集中orderinfo的内容)，包含了 data  data_sign  app_id
     * @throws JSONException
     */
    private void goToPay(String data, String baseData, String pay_url, Map<String, String> paramsData) throws JSONException {
        // Only a pay_type of "0" or "" tries the app route; any other value, including "1", goes
        // straight to the H5 result.
        final PackageManager packageManager = activity.getPackageManager();
        PayResultActivity.listener = listener;
        if (pay_type.equals("0") || pay_type.equals("")) {
            JSONObject jsonObject = new JSONObject(baseData);
            JSONObject dataObject = new JSONObject(data);
            Uri uri;
            // Builds a huionepay deep link by joining baseData's data, data_sign and app_id with
            // the reply's order fields; values are joined as they are, without the URL encoding
            // that buildParams applies.
            String huioUrl = "huionepay://&data=";
            String base_data = jsonObject.getString("data");
            huioUrl = huioUrl + base_data;
            huioUrl = huioUrl + "&sign=" + jsonObject.getString("data_sign");
            huioUrl = huioUrl + "&app_id=" + jsonObject.getString("app_id");
            huioUrl = huioUrl + "&order_name=" + dataObject.getJSONObject("data").getString("order_name");
            huioUrl = huioUrl + "&out_trade_no=" + dataObject.getJSONObject("data").getString("out_trade_no");
            huioUrl = huioUrl + "&money=" + dataObject.getJSONObject("data").getString("money");
            huioUrl = huioUrl + "&currency=" + dataObject.getJSONObject("data").getString("currency");
            // extra_param is optional in the reply, so it is added only when present.
            if (dataObject.getJSONObject("data").has("extra_param")) {
                //存在与json串
                huioUrl = huioUrl + "&extra_param=" + dataObject.getJSONObject("data").getString("extra_param");
            }
            uri = Uri.parse(huioUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Lists the activities that can open the deep link; an empty list means no installed
            // app handles it.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            // Checks in this order: package_name_two installed opens PayResultActivity, else any
            // handler of the link opens it, else package_name_one installed opens
            // PayResultActivity, else the H5 result is reported.
            if (SDKUtils.isPkgInstalled(activity, activity.getString(R.string.package_name_two))) {
                Intent intent2 = new Intent(activity, PayResultActivity.class);
                intent2.putExtra(SDKApi.DATA, data);
                intent2.putExtra(SDKApi.BASE_DATA, baseData);
                // The result comes back to the host activity's onActivityResult with
                // SDK_REQUEST_CODE, and PayResultActivity reports to the static listener set
                // above.
                activity.startActivityForResult(intent2, SDKApi.SDK_REQUEST_CODE);

            } else if (!list.isEmpty()) {
                //App已安装，启动外部app
                activity.startActivityForResult(intent, SDKApi.SDK_REQUEST_CODE);
            } else if (SDKUtils.isPkgInstalled(activity, activity.getString(R.string.package_name_one))) {
                Intent intent2 = new Intent(activity, PayResultActivity.class);
                intent2.putExtra(SDKApi.DATA, data);
                intent2.putExtra(SDKApi.BASE_DATA, baseData);
                activity.startActivityForResult(intent2, SDKApi.SDK_REQUEST_CODE);
            } else {
                //app未安装
                returnData(data, SDKApi.h5Code, SDKApi.h5Msg, pay_url, buildParams(paramsData));

            }
        } else {
            LogUtils.i("666666===" + new Gson().toJson(paramsData));
            returnData(data, SDKApi.h5Code, SDKApi.h5Msg, pay_url, buildParams(paramsData));
        }
    }


    /**
     * @param data     服务器返回的数据
     * @param baseData 原始数据(即结果集中orderinfo的内容)
     */
    private void goToPayAlipay(String data, String baseData, String pay_url, Map<String, String> params) {
        // Sets the static listener and then reports the H5 result with the given params and no app
        // check.
        PayResultActivity.listener = listener;
        LogUtils.i("goToPayAlipay===" + new Gson().toJson(params));
        returnDataAlipay(data, SDKApi.h5Code, SDKApi.h5Msg, pay_url, buildParams(params));
    }


    /**
     * 构建请求参数
     *
     * @param paramsData
     * @return
     */
    private String buildParams(Map<String, String> paramsData) {
        // Encodes each value, for example app_id "a1", data "x y", data_sign "s=" gives
        // "app_id=a1&data=x+y&sign=s%3D"; data_sign is sent under the name sign.
        return "app_id=" + handleUrl(paramsData.get("app_id")) + "&data=" + handleUrl(paramsData.get("data")) + "&sign="
                + handleUrl(paramsData.get("data_sign"));
    }

    /**
     * 对Data进行Utf-8 Url Encode编码
     *
     * @return
     */
    private String handleUrl(String URL) {
        // Returns "" only if the charset is not supported; a null argument, such as a key missing
        // from paramsData, makes URLEncoder.encode throw NullPointerException.
        String resultUrl = "";
        try {
            resultUrl = URLEncoder.encode(URL, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resultUrl;
    }

    public void release() {
        // Clears only the static reference, so the next getInstance call builds a new instance
        // with its own activity and default settings.
        mPayTask = null;
    }

    /**
     * 当前SDK版本号
     *
     * @return
     */
    public String getVersion() {
        // Sent as the version parameter with each payN and checkOrder request.
        return "1.1.1";
    }
}
