/*
 * Holds the request paths and configuration query strings for the cross-border transfer flow as
 * string constants. The numbers in the comments give the order of the steps: checking the
 * receiver, the KYC information and upload, the transfer purpose, managing saved payees,
 * calculating and creating the transfer order, listing, deleting, paying and cancelling it, and
 * then refreshing the cashier and querying the order detail. The entries built on other/query/kv
 * differ only in their key parameter and fetch configured text or settings instead of performing
 * an action.
 */
package com.lorvivan.mall.activity.pipay;

/**
 * 跨国汇款相关接口
 */

public class PiPayUrlApi {
    /**
     * 跨国汇款配置
     */
    public static String PI_PAY_HOME = "other/query/kv?key=INTERNATIONAL_TRANSFER_HOME";

    /***
     * 1:验证接收人信息
     */
    public static String PI_PAY_VERIFY_USER = "pipay/transfer/user/verify";

    /**
     * 2:验证基础信息(姓名 出生年月)
     */
    public static String PI_PAY_BASE_USER_INFO = "other/query/kv?key=INTERNATIONAL_TRANSFER_KYC_CONTROLLER_LIST";

    /**
     * 3:上传信息
     */
    public static String PI_PAY_KYC_CREATE = "pipay/transfer/kyc/create";

    /**
     * 4:检验用户信息是否通过
     */
    public static String PI_PAY_AUDITING_HTML = "other/query/kv?key=International_Transfer_ExaminingKYC";

    /**
     * 5:转账目的
     */
    public static String PI_PAY_PURPOSE_REMITTANCE = "pipay/transfer/config/query";

    /**
     * 6:注册常用收款人
     */
    public static String PI_PAY_CREATE_COMMON_PAYEE = "pipay/transfer/payee/create";

    /**
     * 7:编辑常用收款人
     */
    public static String PI_PAY_EDIT_COMMON_PAYEE = "pipay/transfer/payee/modify";

    /**
     * 8:分页查询收款人
     */

    public static String PI_PAY_QUERY_COMMON_PAYEE = "pipay/transfer/payee/list";

    /**
     * 9:删除常用收款人
     */
    public static String PI_PAY_DELETE_COMMON_PAYEE = "pipay/transfer/payee/remove";

    /**
     * 10:转账单计算
     */
    public static String PI_PAY_CALCULATE_AMOUNT = "pipay/transfer/calculate/amount";
    /**
     * 11:创建转账单
     */
    public static String PI_PAY_CREATE_ORDER = "pipay/transfer/order/create";
    /**
     * 12:订单列表
     */
    public static String PI_PAY_ORDER_LIST = "pipay/transfer/order/list";
    /**
     * 13:删除订单
     */
    public static String PI_PAY_DELETE_ORDER = "pipay/transfer/order/remove";

    /**
     * 14:订单支付
     */
    public static String PI_PAY_ORDER_PAY = "pipay/transfer/order/pay";

    /**
     * 15:等待支付取消订单
     */
    public static String PI_PAY_CANCel_TRANSFER_ORDER = "pipay/transfer/order/wp/cancel";

    /***
     * 16:跨国汇款转账信息健文字
     */
    public static String PI_PAY_TRANSFER_INFO_HINT = "other/query/kv?key=Info_Transfer_International";

    /**
     * 17:刷新收银台(根据pay_id返回)
     */
    public static String PI_PAY_CASHIER_REFRESH = "pipay/cashier/refresh";
    /**
     * 18:查询完整订单有状态
     */
    public static String PI_PAY_QUERY_ORDER_DETAIL = "pipay/transfer/order/detail/query";

    /**
     * 跨国汇款上传图片描述
     */
    public static String PI_PAY_UPLOAD_INFO = "other/query/kv?key=INTERNATIONAL_TRANSFER_UPLOAD_PICTURES";

    /**
     * Cashier refresh path for prepaid cards, set out apart from the transfer cashier refresh
     * PI_PAY_CASHIER_REFRESH.
     */
    public static String PREPAID_CASH = "prepaid/card/cashier/refresh";
}
