/*
 * Holds the relative request paths for the prepaid card, KYC and wallet features as public static
 * strings, with no host and no leading slash, so each is meant to be appended to a base address.
 * Paths starting with other/query/kv fetch a configuration value chosen by the key query
 * parameter. The other paths name actions under the prepaid/card or kyc prefixes. There are no
 * methods, and the only shared state is these fields.
 */
package com.lorvivan.mall.http;

/**
 * No field is final, so an assignment anywhere in the program changes the path that every later
 * reader gets; the values only stay fixed if nothing reassigns them.
 */
public class PrepaidUrlApi {
    //首页预付卡URL
    public static String PREPAID_HOME_URL = "other/query/kv?key=HOME_PREPAIDCARD"; //预付卡首页URL


    //实名认证URL
    public static String PREPAID_KYC_URL = "other/query/kv?key=KYC_PREPAIDCARD";   //预付卡实名认证URL


    //预付卡申请URL
    public static String PREPAID_APPLY_CARD_TYPE = "other/query/kv?key=OPENCARD_CHOOSETYPE_PREPAIDCARD";//预付卡申请URL

    public static String PREPAID_CHECK_USER_STATUS = "prepaid/card/user/query"; // 检测预付卡用户状态

    /**
     * KYC creation and modification sit under the kyc/ prefix rather than prepaid/card/, as does
     * the status query in CHECK_KYC_STATUS.
     */
    public static String CREATE_KYC = "kyc/create";                    // 申请 KYC

    public static String MODIFY_KYC = "kyc/modify";                   // 修改 KYC

    public static String CHECK_ORDER_DETAIL = "prepaid/card/order/detail/query";//获取开卡订单详情
    public static String ORDER_PAY = "prepaid/card/order/pay";//开卡订单支付

    public static String SET_PREPAID_EMAIL = "prepaid/card/email/set";//绑定邮箱
    public static String CHECK_EMAIL = "prepaid/card/email/check";//查看邮箱
    public static String GET_PREPAID_EMAIL_CODE = "prepaid/card/send/email/code"; // 获取邮箱验证码

    public  static String VERIFY_PSW = "prepaid/card/passwd/verify";   //校验预付卡密码
    public  static String VERIFY_PSW_CODE = "prepaid/card/verify/email/code"; //校验邮箱验证码
    public  static String GET_USER_CARD_LIST = "prepaid/card/list/query";//获取预付卡列表
    public  static String CREATE_PSW = "prepaid/card/passwd/set";   //创建预付卡密码
    public  static String MODIFY_PREPAID_PSW = "prepaid/card/passwd/moify";//修改预付卡密码

    public  static String CHECK_PREPAID_CARD_CVV = "prepaid/card/cvv/query"; //查询CVV码
    public  static String GET_PREPAID_CARD_BALANCE = "prepaid/card/balance/query"; // 查询预付卡余额 和 消费总额


    public  static String CARD_LOGOUT = "prepaid/card/terminate"; // 注销预付卡
    public  static String CARD_FROZEN = "prepaid/card/freeze"; // 冻结
    public  static String CARD_UNFROZEN = "prepaid/card/unfreeze";//解冻
    public  static String CARD_CREATE = "prepaid/card/open/order/create"; //创建预付卡订单
    /**
     * This is a configuration lookup keyed PREPAIDCARD_BACKGROUND, not a prepaid/card action.
     */
    public static String CARD_IMG_LIST = "other/query/kv?key=PREPAIDCARD_BACKGROUND";//获取预付卡样式列表

    /**
     * These are card transactions; wallet transactions use the separate
     * prepaid/card/wallet/transaction paths further down.
     */
    public static String CARD_TRANSACTION_RECORD = "prepaid/card/transaction/list/query";//预付卡交易记录

    public static String SET_CARD_LIMIT = "prepaid/card/limit/set";//设置预付卡限额
    public static String GET_CARD_LIMIT = "prepaid/card/limit/query";//查询预付卡限额


    public static String REMOVE_TEMPLATE = "prepaid/card/template/remove";//移除电子钱包收款人
    public static String EDIT_TEMPLATE = "prepaid/card/template/modify";//修改电子钱包收款人
    public static String GET_WALLET_INFO = "prepaid/card/wallet/query";//查询电子钱包信息

    //VISA 管理URL
    public static String WALLET_COMMON_PAYEE = "prepaid/card/template/list/query";//查询电子钱包收款人
    public static String QUERY_NAME = "prepaid/card/wallet/name/query"; // 根据邮箱、电话、名称查用户姓名


    public static String WALLET_CASH = "prepaid/card/cashier/refresh"; // 查询货币数据
    public static String DECODE_QRCODE = "prepaid/card/decode/khqr"; // 动态识别khqr码
    public static String CREATE_KHQR = "prepaid/card/generate/khqr"; // 生成khqr码

    public static String CREATE_REMITTANCE = "prepaid/card/wallet/transfer";   //预付卡转账
    public static String GET_TRANSACTION_LIST = "prepaid/card/wallet/transaction/list/query";   // 查询钱包交易记录
    public static String TRANSACTION_RECORD_CHECK = "prepaid/card/wallet/transaction/query"; // 查询钱包交易记录 详情


    public static String CREATE_RECHARGE_ORDER = "prepaid/card/topup/order/create";     // 创建 VISA 钱包 充值订单
    public static String VISA_RECHARGE_LIST = "prepaid/card/topup/list/query";    //查询充值列表
    public static String RECHARGE_BOTTOM_HINT = "other/query/kv?key=TOPUP_CONFIG";// visa充值 底部提示列表
    /**
     * Both hint fields hold the same TOPUP_CONFIG key, so Visa and Mastercard hints come from one
     * configuration entry unless either field is reassigned.
     */
    public static String RECHARGE_MASTER_BOTTOM_HINT = "other/query/kv?key=TOPUP_CONFIG";//mastercard 充值 底部提示列表

    public static String CHECK_KYC_STATUS = "kyc/query";// 查询 KYC 申请及审核结果
    /**
     * SCAN_PAY shares the khqr suffix with DECODE_QRCODE and CREATE_KHQR but uses the scan action
     * segment, so it is a separate endpoint from both.
     */
    public static String SCAN_PAY = "prepaid/card/scan/khqr";
}
