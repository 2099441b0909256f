/*
 * Shared constants: activity request and result codes, intent extra keys, and the error and H5
 * result codes and messages.
 */
package com.norraren.sdk;

public interface SDKApi {
    int SDK_RESULT_CODE = 2001;
    int SDK_REQUEST_CODE = 1001;
    String DATA = "data";
    String BASE_DATA = "base_data";
    String PAY_URL = "pay_url";
    String jsonErrorMsg = "json解析异常";
    //支付取消
    String cancelMsg = "支付取消";
    int jsonErrorCode = 0;
    String cancelCode = "-1";
    String h5Msg = "json解析异常";
    int h5Code = -100;
}
