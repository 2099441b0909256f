/*
 * Holds the shared constants for the prepaid card screens: intent extra keys, runtime permission
 * names, and nested interfaces that group the coupon types, error codes, card types, KYC statuses,
 * jump actions and KYC field kinds.
 */
package com.lorvivan.mall.visaAndMaster.config;

public class Constant {
    public static final String EXTRA_SCAN_PAY_ENTITY = "wallet_scan_pay_entity";
    public static final String EXTRA_TRANSFER_BEAN = "transfer_bean";
    public static final String EXTRA_SCAN_PAY_SUCCESS = "scan_pay_success_entity";

    /**
     * These have the same values as the platform permission names, kept as literals so callers
     * need no Manifest.permission reference.
     */
    public static final String POST_NOTIFICATIONS="android.permission.POST_NOTIFICATIONS";
    public static final String READ_MEDIA_IMAGES="android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO="android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_AUDIO="android.permission.READ_MEDIA_AUDIO";

    /**
     * Fields in these interfaces are implicitly public static final, so they are read as
     * CouponCodeType.FULL and the like, with no instance.
     */
    public interface CouponCodeType {
        String FULL = "FULL";
        String DISCOUNT = "DISCOUNT";
        String CASH = "CASH";
    }

    public interface ErrorCode {
        String PREPAID_CARD_00040 = "PREPAID_CARD_00040";
        String PREPAID_CARD_00041 = "PREPAID_CARD_00041";
        String PREPAID_CARD_00042 = "PREPAID_CARD_00042";
        String PREPAID_CARD_00043 = "PREPAID_CARD_00043";
    }

    public interface CardType {
        String VISA_CARD_TYPE = "VISA";
        String MASTER_CARD_TYPE = "MASTER";
    }

    public interface KYCStatus {
        String INIT = "INIT";
        String APPROVED = "APPROVED";
        String WA = "WA";
        String REJECT = "REJECT";
    }

    /**
     * Several constant names differ from their values, such as Recharge_Card holding "topup", so
     * trace a jump string by its value.
     */
    public interface PrepaidJumpType {
        String KYC = "kyc";
        String Scan_Pay = "sacnCodePay";
        String Recharge_Card = "topup";
        String QRCODE = "qrCode";
        String SHOW_CVV = "showCVV";
        String TRANSFER = "transfer";
        String SHOW_CARD_NUMBER = "showCardNumber";
        String FROZEN_CARD = "freeze";
        String UN_FROZEN_CARD = "unFreeze";
        String TOP_UP_PHONE_KESS = "TopUp_KESS";
        String APPLY_CARD = "applyCard";
        String TRANSACTION_LIST = "tradingCheck";
        String SET_LIMIT = "limit";
    }
    /**
     * The string kinds and the int codes describe the same field categories. Nationality has an
     * int code and its own string, NATIONALITY_CODE_TEXT, but no entry in the first string group.
     */
    public interface KYCType {
        String INPUT_TEXT="input";
        String DATE_TEXT="date";
        String ONE_CHOOSE_TEXT="oneChoose";
        String LIST_CHOOSE_TEXT="listChoose";
        String LOCATION="location";

        int INPUT=0;//标准输入(身份证)
        int NATIONALITY_CODE=1;//国籍
        int DATE=2;//选择日期
        int ONE_CHOOSE=3;//样条目选顶（性别）
        int LIST_CHOOSE=4;//多条目支线选顶(职业)
        int LOCATION_TYPE=5;//省地市县连弹
        String NATIONALITY_CODE_TEXT="nationalityCode";
    }
}
