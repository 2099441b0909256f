/*
 * Holds the string and int codes shared across the card screens: key strings under which values
 * are stored, card and account states, currencies, transaction and QR types, colour values, error
 * codes, targets to jump to after a password and kinds of form field. Every member here is a
 * constant except one mutable static string. The nested interfaces only group codes, so a caller
 * compares a received value with a member, using equals for strings and == for ints.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.config;

public class SmileCardConstant {

    /**
     * Key strings come first, and each must differ from every other key here, because two equal
     * keys would let one stored value overwrite another.
     */
    public static final String CARD_TRANSACTION_DETAIL = "smile_card_transaction_detail";

    public static final String CARD_VERIFY_BEAN = "cardVerifyInfo";

    public static final String CARD_EXTCARD_ID = "smile_card_extCardId";

    /**
     * Keys such as "old_pwd" and "status" carry no card prefix, so check a new key against these
     * short ones as well.
     */
    public static final String CARD_OLD_PWD = "old_pwd";
    public static final String CARD_STATUS = "status";
    /**
     * 密码验证后的跳转类型，取值见 PasswordJumpType
     */
    public static final String PASSWORD_JUMP_TYPE = "password_jump_type";

    /**
     * 卡信息实体类
     */
    public static final String CARD_INFO_BEAN = "smile_card_info";
    public static final String SMILE_CARD_SET_CARD_LIMIT = "card_limit";
    public static final String SMILE_CARD_TRANSFER_ACCOUNT_BEAN = "transfer_bean";
    public static final String SMILE_CARD_TRANSFER_SUCCESS_BEAN = "transfer_success_bean";
    public static final String SMILE_CARD_SCAN_PAY_CONFIRM_BEAN = "scan_pay_confirm_bean";
    public static final String SMILE_CARD_UNIONPAY_BEAN = "qrcode_UnionPay_bean";

    public static final String SMILE_CARD_DECODE_BEAN = "qrcode_decode_bean";

    public static final String SMILE_CARD_TEMPLATE_BEAN = "template_bean";

    public static final String SMILE_CARD_RESET_PASSWORD = "resetPassword";

    public static final String SMILE_CARD_FROM_FORGET_PASSWORD = "forget_password";

    public static final String KEY_SMILE_CARD_LOGIN_USER_PHONE = "bongloy_user_phone";

    public static final String TO_SMILE_CARD = "to_smile_card";

    public static final String VERIFY_ID = "verifyId";

    /**
     * Identity document type codes. Only 1 and 3 are defined, and no constant here holds 2, so a
     * value of 2 matches neither.
     */
    public static final int SMILE_CARD_ID_CARD = 1;

    public static final int SMILE_CARD_PASSPORT = 3;

    /**
     * 输入密码页面的标识
     */
    public static String SMILE_CARD_INPUT_PWS = "";

    /**
     * Card state codes are one character long and account state codes are two, so "0" and "00" are
     * different values. A check must use the family of codes the value came from.
     */
    public interface CardStatus {

        String CARD_NORMAL = "0";

        /**
         * 当前挂失状态
         */
        String CARD_REPORTED_LOSS = "1";

        String CARD_NOT_ACTIVE = "2";

        String CARD_LOGGED_OUT = "3";


        /**
         * No code 4 exists among the card states here, so a value of "4" matches none of them.
         */
        String CARD_LOCKING = "5";

        /**
         * 账户正常状态
         */
        String ACCOUNT_NORMAL = "00";

        /**
         * 账户冻结状态
         */
        String ACCOUNT_FROZEN = "02";

        /**
         * 账户注销状态
         */
        String ACCOUNT_LOGGED_OUT = "04";
    }

    /**
     * 管理卡信息
     */
    public interface CardManagementStatus {
        /**
         * 卡正常使用中
         */
        String CARD_NORMAL = "0";
        /**
         * 当前卡为冻结状态
         */
        String CARD_FROZEN = "1";
        /**
         * 当前还未激活
         */
        String CARD_NOT_ACTIVE = "2";
        /**
         * 当前卡被注销
         */
        String CARD_LOGGED_OUT = "3";

        /**
         * 有效期过期
         */
        String CARD_EXPIRE = "6";

        /**
         * 账户锁定
         */
        String CARD_LOCKING = "5";
    }

    /**
     * Currency codes are four-digit strings with leading zeros, so compare them as text, since
     * parsing would turn "0003" into 3.
     */
    public interface Currency {
        /**
         * USD
         */
        String CURRENCY_DOLLAR = "0003";

        /**
         * KHR
         */
        String CURRENCY_RIEL = "0004";
    }

    /**
     * 交易状态标识，对应交易管理返回的堵信息
     */
    public interface TransactionStatusCode {

        /**
         * 交易状态  交易取消
         */
        String STATUS_CODE_CANCEL = "4";

        /**
         * 交易状态  交易完成
         */
        String STATUS_CODE_COMPLETED = "2";

        /**
         * 交易状态  交易冲正
         */
        String STATUS_CODE_REVERSED = "3";

        /**
         * 交易状态  等待成功
         */
        String STATUS_CODE_WAIT_SUCCESS = "5";
    }

    /**
     * Three codes mean success (1, 2 and 5) and two mean failed or cancelled (3 and 4). A success
     * test must therefore accept all three success values, not only STATUS_CODE_SUCCESS.
     */
    public interface BakongSatusCode {
        /**
         * 状态码 初始化
         */
        String STATUS_CODE_INITIALIZATION = "0";

        /**
         * 状态码 成功
         */
        String STATUS_CODE_SUCCESS = "1";
        
        /**
         * 状态码 失败或取消
         */
        String STATUS_CODE_FAILED = "3";

        /**
         * 状态码 成功
         */
        String STATUS_CODE_SUCCESS_2 = "2";

        /**
         * 状态码 失败或取消
         */
        String STATUS_CODE_FAILED_4 = "4";

        /**
         * 状态码 退单
         */
        String STATUS_CODE_DRAWBACK = "6";

        /**
         * 状态码 成功
         */
        String STATUS_CODE_SUCCESS_5 = "5";
    }


    /**
     * 交易类型标识，对应交易管理返回的堵信息
     */
    public interface TransactionType {

        /**
         * 交易类型 充值
         */
        String TRANSACTION_TYPE_RECHARGE = "1";

        /**
         * 交易类型 消费
         */
        String TRANSACTION_TYPE_CONSUMPTION = "2";

        /**
         * 交易类型 预授权
         */
        String TRANSACTION_TYPE_PRE_LICENSING = "3";

        /**
         * 交易类型 ATM 取现
         */
        String TRANSACTION_TYPE_WITHDRAWAL_ATM = "4";

        /**
         * 交易类型 转账
         */
        String TRANSACTION_TYPE_TRANSFER_ACCOUNT = "5";

        /**
         * 交易类型 月卡管理费
         */
        String TRANSACTION_TYPE_MONTHLY_CARD_MANAGEMENT_FEE = "6";

        /**
         * 交易类型 卡激活
         */
        String TRANSACTION_TYPE_CARD_ACTIVATION = "7";

        /**
         * 交易类型 卡延期
         */
        String TRANSACTION_TYPE_CARD_CREDIT = "8";

        /**
         * 交易类型 bakong 转账
         */
        String TRANSACTION_TYPE_BAKONG_TRANSFER = "9";

        /**
         * 交易类型 国际汇款
         */
        String TRANSACTION_TYPE_INTERNATIONAL_REMITTANCE = "10";

        /**
         * 退货
         */
        String RETURN_OF_THE_GOODS = "11";

        /**
         * 清算
         */
        String RECONCILIATION = "12";

        /**
         * bakong 关联账户
         */
        String BAKONG_RELATED_ACCOUNT = "13";

    }

    /**
     * 二维码类型标识，对应扫一扫返回的
     */
    public interface QRCodeType {

        /**
         * 二维码类型，KHQR_STATIC 静态二维码
         */
        String KHQR_STATIC = "11";

        /**
         * 二维码类型，KHQR_TRENDS 动态二维码
         */
        String KHQR_TRENDS = "12";

    }

    /**
     * Six colours for CARD_1 to CARD_6, each written as a "#RRGGBB" hex string whose comment
     * repeats the value itself.
     */
    public interface AccountColor {
        /**
         * #DF3131
         */
        String CARD_1 = "#DF3131";
        /**
         * 	#004788
         */
        String CARD_2 = "#004788";
        /**
         * 	#008088
         */
        String CARD_3 = "#008088";
        /**
         * #FCD537
         */
        String CARD_4 = "#FCD537";
        /**
         * #03BBD4
         */
        String CARD_5 = "#03BBD4";
        /**
         * #9B58B4
         */
        String CARD_6 = "#9B58B4";

    }

    /**
     * Error codes are whole strings made of the BONGLOY prefix and five digits. BIND_ERROR_CODE
     * and BIND_OTHER_CARD_ERROR share the same comment but differ in their last digit.
     */
    public interface ErrorCode {

        /**
         * 未设置ATM密码
         */
        String NOT_SET_ACCOUNT_PASSWORD = "BONGLOY00100";


        /**
         * 绑卡出现异常
         */
        String BIND_ERROR_CODE = "BONGLOY00102";

        /**
         * 绑卡出现异常
         */
        String BIND_OTHER_CARD_ERROR = "BONGLOY00103";

        /**
         * 其他地方登录
         */
        String OTHER_DEVICE_LOGIN_CODE = "BONGLOY00024";

        /**
         * 密码失效
         */
        String PWS_LOSE_EFFICACY = "BONGLOY00106";

    }

    /**
     * Targets for the value stored under PASSWORD_JUMP_TYPE. They run from 0 to 17 with no gaps,
     * so a new target would take 18.
     */
    public interface PasswordJumpType {
        /**
         * Zero is also the default of an unset int field, so a jump type that was never assigned
         * reads as this do-nothing value.
         */
        int SMILE_DO_NOTING = 0;
        /**
         * 返回主页
         */
        int SMILE_CARD_JUMP_HOME = 1;
        /**
         * 卡设置页面
         */
        int SMILE_CARD_JUMP_SETTING = 2;
        /**
         * 执行转账
         */
        int SMILE_CARD_JUMP_DO_TRANSFER = 3;
        /**
         * 修改ATM 密码
         */
        int SMILE_CARD_TO_RESET_ATM_PASSWORD = 4;
        /**
         * 设置卡限额
         */
        int SMILE_CARD_TO_SET_CARD_LIMIT = 5;
        /**
         * 账户管理
         */
        int SMILE_CARD_ACCOUNT_MANAGER = 6;
        /**
         * 卡管理
         */
        int SMILE_CARD_CARD_MANAGER = 7;
        /**
         * 申请卡片
         */
        int SMILE_CARD_APPLY_CARD = 8;
        /**
         * 转账
         */
        int SMILE_CARD_TRANSFER = 9;
        /**
         * 跨境汇款
         */
        int SMILE_CARD_INTERNETTION_TRANSFER = 10;
        /**
         * 扫一扫
         */
        int SMILE_CARD_SCAN_PAY = 11;
        /**
         * 充值
         */
        int SMILE_CARD_RECHARGE = 12;
        /**
         * 汇率
         */
        int SMILE_CARD_EXCHANGE_RATE = 13;
        /**
         * 更多服务
         */
        int SMILE_CARD_MORE_SERVICE = 14;

        /**
         * 重置密码
         */
        int SMILE_CARD_RESET_PASSWORD = 15;

        /**
         * 扫一扫 转账
         */
        int SMILE_CARD_SCAN_PAY_CONFIRM = 16;

        /**
         * 扫一扫 银联转账
         */
        int SMILE_CARD_SCAN_PAY_UNIONPAY_CONFIRM = 17;
    }

    /**
     * Kinds of form field. Each int code from 0 to 4 is paired, in the same order, with a text
     * name below, for example DATE = 2 with "date".
     */
    public interface ApplyKYCType {
        /**
         * 文本框
         */
        int INPUT = 0;
        /**
         * 国籍
         */
        int NATIONALITY_CODE = 1;
        /**
         * 日期选择框
         */
        int DATE = 2;
        /**
         * 单选框
         */
        int ONE_CHOOSE = 3;
        /**
         * 列表选择框
         */
        int LIST_CHOOSE = 4;

        /**
         * These text names follow the order of the int codes above, so adding a field kind needs a
         * matching int and text entry.
         */
        String INPUT_TEXT = "input";
        String NATIONALITY_CODE_TEXT = "nationalityCode";
        String DATE_TEXT = "date";
        String ONE_CHOOSE_TEXT = "oneChoose";
        String LIST_CHOOSE_TEXT = "listChoose";

    }
}
