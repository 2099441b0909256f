/*
 * Wraps a single string tag in an object, and the constants below are the known tags. A sender
 * builds an AnyEventType around one constant, and a receiver compares getEventType() against the
 * same constants to decide how to react. The tag is a plain String, so any value, including one
 * not declared here, can be set through the constructor or setEventType.
 */
package com.lorvivan.mall.bean.eventbus;

public class AnyEventType {

    /**
     * Every value in this class is distinct. A new constant must not reuse an existing string, or
     * two kinds of event would pass the same equality check.
     */
    public static final String EVENT_LOGOUT = "event_logout";
    public static final String EVENT_HOME = "event_home";
    public static final String EVENT_SD = "event_sd";
    public static final String EVENT_CATE = "event_cate";
    public static final String EVENT_MERGE = "event_merge";
    public static final String EVENT_CART = "event_cart";
    public static final String EVENT_SKIP = "event_skip";
    public static final String EVENT_LOGIN = "event_login";
    public static final String EVENT_LOGIN_SUCCESS = "event_login_success";
    public static final String EVENT_REGISTER_SUCCESS = "event_register_success";
    public static final String EVENT_WING = "event_wing";
    public static final String EVENT_LANGUAGE = "event_language";
    public static final String EVENT_LOGO="event_logo";
    public static final String EVENT_CATE_OPEN="event_cate_open";
    public static final String EVENT_CATE_EXPAND="event_cate_expand";

    public static final String EVENT_WECHAT_SUCC="event_wechat_succ";

    public static final String EVENT_FAIL="event_fail";

    public static final String EVENT_LEFT_CATE="event_left_cate";

    /**
     * These two values drop the event_ prefix that most constants use, so code that filters tags
     * by that prefix would skip them.
     */
    public static final String EVENT_CATE2="TopCategory";
    public static final String EVENT_Search="Search";


    //订单

    public static final String EVENT_ORDER_CANCEL="event_order_cancel";
    public static final String EVENT_ORDER_CONFIRM="event_order_confirm";

    public static final String EVENT_LIKE="event_like";
    public static final String EVENT_SHARE="event_share";

    //支付相关
    public static final String EVENT_PAYMENT_SUCC="event_payment_succ";
    public static final String EVENT_PAYMENT_CLOSE="event_payment_close";
    public static final String EVENT_PAYMENT_LOADING="event_payment_loading";
    /**
     * "event_payment" is a prefix of "event_payment_succ", "event_payment_close" and
     * "event_payment_loading", just as "event_login" is of "event_login_success". A startsWith
     * check on EVENT_PAYMENT would therefore also match the other three, so tags must be matched
     * exactly with equals.
     */
    public static final String EVENT_PAYMENT="event_payment";

    //haitao相关

    public static final String EVENT_HAITAO_TO_HOME="event_haitao_to_home";
    public static final String EVENT_ALIBABA_TO_HOME="event_alibaba_to_home";
    public static final String EVENT_HAITAO_TO_ORDER="event_haitao_to_order";
    public static final String EVENT_HAITAO_CLICK_CUSTOMER="event_haitao_click_customer";
    public static final String EVENt_HAITAO_REFRESH_CART_COUNT="event_haitao_refresh_cart_count";
    public static final String EVENT_HAITAO_TAOBO_LEFT_CATE="event_haitao_taobao_left_cate";


    public static final String EVENT_HOME_TAG_CLICK="event_home_tag_click";
    public static final String EVENT_HAITAO_HOME_TAG_CLICK="event_haitao_home_tag_click";
    /**
     * From here on several values, such as this one, "hide_info" and "refresh_payee_info", carry
     * no event_ prefix at all.
     */
    public static final String CLOSE_APPLY_CARD = "close_apply_card";
    public static final String EVENT_LOAN_BACK = "event_loan_back";
    public static final String EVENT_LOAN_CLOSE = "event_loan_close";
    public static final String EVENT_PIPAY_CLOSE_KYC="event_pipay_close_kyc";
    public static final String EVENT_HIDE_INFO="hide_info";//余额显示隐藏
    public static final String EVENT_PREPAID_KYC_CLOSE="prepaid_kyc_close";
    public static final String EVENT_PREPAID_REFRESH_INFO="prepaid_refresh_info";
    public static final String EVENT_PREPAID_REFRESH_BALANCE="prepaid_refresh_balance";

    public static final String EVENT_ERROR_BONGLOY_CLOSE="event_error_bongloy_close";

    public static final String EVENT_BONGLOY_CLOSE="event_bongloy_close";


    public static final String EVENT_DISMISS_DEVICE_CHECK_DIALOG = "dismiss_device_dialog";


    public static final String EVENT_PREPAID_SET_SHOWCVV_TEXT="prepaid_show_cvv_titile";

    //BONGLOY相关

    public static final String EVENT_BONGLOY_SMILE_CARD_START_CARD_MANAGER="event_bongloy_smlile_card_start_card_manager";
    public static final String EVENT_BONGLOY_SMILE_CARD_START_ACCOUNT_MANAGER="event_bongloy_smile_card_start_account_manager";
    public static final String EVENT_BONGLOY_SMILE_CARD_REMITTANCE_CLOSE="event_bongloy_smile_card_remittance_close";
    public static final String EVENT_BONGLOY_SMILE_CARD_QUOTA_CLOSE="event_bongloy_smile_card_quota_close";
    public static final String EVENT_BONGLOY_SMILE_CARD_SCAN_PAY_CLOSE="event_bongloy_smile_scan_pay_close";
    public static final String EVENT_BONGLOY_SMILE_CARD_CLOSE="event_bongloy_smile_card_close";
    public static final String EVENT_BONGLOY_REFRESH_SMILE_CARD_INFO="event_bongloy_refresh_smile_card_info";

    public static final String EVENT_BONGLOY_REFRESH_SMILE_CARD_INFO_SUCCESS="event_bongloy_refresh_smile_card_info_success";

    //普通用户付款刷新

    public static final String EVENT_REFRESH_CHARGE_COMMON_NUMBER="event_refresh_charge_common_number";

    public static final String EVENT_REFRESH_WALLET_PAYEE_INFO="refresh_payee_info";

    /**
     * Nothing checks this field for null, and it can still change after construction. Comparing as
     * CONSTANT.equals(getEventType()) avoids a NullPointerException when it is null.
     */
    private String eventType;

    public AnyEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
