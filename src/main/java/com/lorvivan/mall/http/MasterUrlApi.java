/*
 * Holds relative endpoint paths for Master card user checks, user creation and email codes. The
 * "other/query/kv" paths fetch one configuration entry named by the key parameter.
 */
package com.lorvivan.mall.http;

/**
 * The kv paths already carry a query string, so any further parameter goes after "&".
 */
public class MasterUrlApi {
    //校验是否创建用户
    public static final String CHECK_USER_MASTER_CARD = "master/card/user/query";
    //新用户创建
    public static final String CREATE_USER = "master/card/user/create";
    //发送邮箱验证码
    public static final String GET_EMAIL_CODE_FROM_MASTER = "master/card/send/email/code";
    //获取申卡类型
    public static final String GET_APPLY_CARD_TYPE = "other/query/kv?key=MASTER_CARD_TYPE";
    // 获取master_card_home的配置信息
    public static final String GET_MASTER_CARD_HOME = "other/query/kv?key=MASTER_CARD_HOME";
    //获取master的kyc示例图的配置信息
    public static final String GET_MASTER_EXAMPLE_OF_ID_PHOTO = "other/query/kv?key=MASTER_KYC_FIRSTINFO_SAMPLE";
    //获取master的kyc持证示例图的配置信息
    public static final String GET_MASTER_HOLDING_ID_CARD = "other/query/kv?key=MASTER_KYC_PERSONHANDINFO_SAMPLE";
    //获取master面值充值链接
    public static final String GET_MASTER_RECHARGE_WEB_VIEW_INFO = "other/query/kv?key=MASTER_TOPUP_HTML";
}
