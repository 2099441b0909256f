/*
 * Holds the relative endpoint paths used for the co-branded card and international mailing address
 * requests, as public static strings with no host and no leading slash. Most paths sit under
 * bongloy/coBrandedCard and cover card checks, templates, freezing and closing, passwords,
 * transfers, limits, user verification and KHQR code handling; the address paths sit under
 * address/international. Two entries already carry a query string of the form
 * other/query/kv?key=..., so anything appended to them needs & rather than ?.
 */
package com.lorvivan.mall.http;

/**
 * Every field is non-final, so any code can reassign a path at runtime and all later readers see
 * the new value; the class has no methods and only the implicit constructor. CommonParams adds a
 * token parameter only when the URL does not already contain the text token, and none of these
 * paths contain it.
 */
public class BongloySmileCardUrlApi {
    //添加邮寄地址
    public static String ADD_SMILE_CARD_ADDRESS = "address/international/add";
    //删除邮寄地址
    public static String DELETE_SMILE_CARD_ADDRESS = "address/international/remove";
    //修改邮寄地址
    public static String MODIFY_SMILE_CARD_ADDRESS = "address/international/modify";
    //获取smilecard 默认邮寄地址
    public static String SMILE_CARD_DEFAULT_ADDRESS = "address/international/default/query";


    //检测是否已绑定卡
    public static String BONGLOY_SMILE_CARD_CHECK_CARD_BINDED = "bongloy/coBrandedCard/card/exists";
    //检测交易密码是否设置
    public static String SMILE_CARD_ALREADY_SET_PASSWORD = "bongloy/coBrandedCard/passwd/exists";
    //获取SMILECard 卡功能图片
    public static String BONGLOY_SMILE_CARD_FUNCTION_IMAGE = "other/query/kv?key=BONGLOY_INTRODUCE_ENTRANC";
    //老用户申请会否签卡
    public static String BONGLOY_SMILE_CARD_OLD_USER_APPLY_CARD = "bongloy/coBrandedCard/old/order";
    //老用户申请SMILE卡检测kyc
    public static String BONGLOY_SMILE_CARD_APPLY_CARD_KYC = "other/query/kv?key=BONGLOY_KYC_CONTROLLER_LIST";
    //重新绑定新卡接口
    public static String BONGLOY_SMILE_CARD_RE_BIND_SMILE_SHOP="bongloy/coBrandedCard/card/change";

    //获取card模板
    public static String SMILE_CARD_QUERY_TEMPLATE="bongloy/coBrandedCard/card/template";
    //新增卡模板
    public static String SMILE_CARD_ADD_TEMPLATE="bongloy/coBrandedCard/card/template/add";
    //修改卡模板
    public static String SMILE_CARD_MODIFY_TEMPLATE="bongloy/coBrandedCard/card/template/modify";
    //删除卡模板
    public static String SMILE_CARD_REMOVE_TEMPLATE="bongloy/coBrandedCard/card/template/remove";
    //获取模板列表
    public static String SMILE_CARD_QUERY_TEMPLATE_LIST="bongloy/coBrandedCard/card/template/list";
    //冻卡
    public static String SMILE_CARD_CARD_FROZEN="bongloy/coBrandedCard/applyFreezeCard";
    //解冻
    public static String SMILE_CARD_CARD_THAW="bongloy/coBrandedCard/applyUnfreezeCard";
    //注销
    public static String SMILE_CARD_CARD_CANCELLATION="bongloy/coBrandedCard/cardClose";



    //SMILE 转美点充值
    public static String SMILE_CARD_BAKONG_TOPUP_WALLET = "bongloy/coBrandedCard/bakongTopUpWallet";
    //设置交易密码
    public static String SMILE_CARD_SET_PASSWORD = "bongloy/coBrandedCard/set/passwd";
    //重置app 密码
    public static String SMILE_CARD_FORGET_APP_PSW="bongloy/coBrandedCard/reset/passwd";
    //验证交易密码
    public static String SMILE_CARD_VERIFY_PASSWORD = "bongloy/coBrandedCard/verify/passwd";
    //获取sens 方式及状态
    public static String SMILE_CARD_PRIVATE_INFO = "bongloy/coBrandedCard/physicalCardSensQuery";
    //转账
    public static String SMILE_CARD_TRANSFER_ACCOUNT = "bongloy/coBrandedCard/cardTransfer";
    // 修改账户密码
    public static String SMILE_CARD_SET_ACCOUNT_PASSWORD = "bongloy/coBrandedCard/cardChgPwd";
    //查询账户状态
    public static String SMILE_CARD_QUERY_ACCOUNT_STATUS = "bongloy/coBrandedCard/card/status";
    // 获取账户列表信息
    public static String SMILE_CARD_QUERY_ACCOUNT_LIST_INFO = "bongloy/coBrandedCard/card/list";
    // 查询交易记录
    public static String SMILE_CARD_QUERY_ACCOUNT_TRANSACTION_DETAILS = "bongloy/coBrandedCard/queryOrderDetail";
    // 查询一条交易记录
    public static String SMILE_CARD_QUERY_ACCOUNT_TRANSACTION_DETAILS_SINGEL = "bongloy/coBrandedCard/queryOrder";
    //重置atm卡密码
    public static String SMILE_CARD_RESET_ATM_PASSWORD = "bongloy/coBrandedCard/resetCardPwd";
    //查询卡余额限额
    public static String SMILE_CARD_QUERY_CARD_LIMIT = "bongloy/coBrandedCard/queryCardLimit";
    //设置卡余额限额
    public static String SMILE_CARD_SET_CARD_LIMIT = "bongloy/coBrandedCard/setCardLimit";


    //注册新用户
    public static String SMILE_CARD_USER_ACTIVE = "bongloy/coBrandedCard/user/active";
    //检测商家是否签约SMILE
    public static String BONGLOY_SMILE_CARD_CHECK_IS_NEW_USER = "bongloy/coBrandedCard/user";
    //查询SMILE CARD CLIENTID
    public static String SMILE_CARD_AND_PHONE_VERIFY = "bongloy/coBrandedCard/user/verify/info";
    /**
     * This path is SMILE_CARD_AND_PHONE_VERIFY without its trailing /info segment, so it is a
     * prefix of that one; code telling the two apart must compare whole strings, since a
     * startsWith or contains test on user/verify matches both paths.
     */
    public static String SMILE_CARD_AND_PHONE_NOT_VERIFY = "bongloy/coBrandedCard/user/verify";
    //验证用户是否绑定SMILE CARD 账号
    public static String SMILE_CARD_CHECK_BIND = "bongloy/coBrandedCard/user/exists";




    //生成khqr
    public static String SMILE_CARD_CREATE_KHQR="bongloy/coBrandedCard/bakongGenIndividualKHQR";


    //扫码收款
    public static String SMILE_CARD_SCAN_RECEIVINGQR="bongloy/coBrandedCard/scanReceivingQR";

    //解析二维码
    public static String SMILE_CARD_DECODE_QR="bongloy/coBrandedCard/bakongDecodeKHQR";
    //校验二维码解析信息
    public static String SMILE_CARD_CHECK_QRCODE_INFO="bongloy/coBrandedCard/qrCodeInfoQuery";
    //验证付款信息
    public static String SMILE_CARD_VERIFY_KHQR="bongloy/coBrandedCard/bakongVerifyKHQR";

}
