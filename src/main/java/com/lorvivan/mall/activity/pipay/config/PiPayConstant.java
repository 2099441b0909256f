/*
 * Collects shared string and int constants for the pipay screens: key names for device and
 * location values, a key for KYC verification info, audit and order status codes, KYC form field
 * types, and jump targets.
 */
package com.lorvivan.mall.activity.pipay.config;

public class PiPayConstant {

    public static final String DEVICE_NO_TYPE = "deviceNo";
    public static final String DEVICE_NAME_TYPE = "deviceName";
    public static final String LONGITUDE_TYPE = "longitude";
    public static final String LATITUDE_TYPE = "latitude";


    public static final String KEY_KYC_VERIFY_INFO = "pipay_kyc_verify_info";

    /**
     * Three audit state codes, compared as exact strings.
     */
    public interface AuditState {
        String WA = "WA";
        String APPROVED = "APPROVED";
        String REJECT = "REJECT";
    }


    /**
     * Order status codes; the short two-letter codes are kept exactly as written here.
     */
    public interface PiPayOrderStatus{
        String CANCEL = "CANCEL";
        String FINISH = "FINISH";
        String PIPAY_ORDER_STATUS_WP = "WP";
        String PIPAY_ORDER_STATUS_WT = "WT";
        String PIPAY_ORDER_STATUS_TU = "TU";
        String PIPAY_ORDER_STATUS_TF = "TF";
        String PIPAY_ORDER_REFUND = "REFUND";
    }



    /**
     * Each KYC field kind pairs an int code from 0 to 5 with a text name; the location kind's text
     * constant is LOCATION rather than a _TEXT name.
     */
    public interface ApplyKYCType{
        int INPUT = 0;
        String INPUT_TEXT = "input";

        int NATIONALITY_CODE = 1;
        String NATIONALITY_CODE_TEXT = "nationalityCode";

        int DATE = 2;
        String DATE_TEXT = "date";

        int ONE_CHOOSE = 3;
        String ONE_CHOOSE_TEXT = "oneChoose";

        int LIST_CHOOSE = 4;
        String LIST_CHOOSE_TEXT = "listChoose";

        int LOCATION_TYPE = 5;
        String LOCATION = "location";
    }


    /**
     * Names of jump targets, kept as plain strings.
     */
    public interface jumpType {
        String CUSTOMER = "customerService";
        String CONTACTS = "contacts";
        String RECORD = "record";
        String URL = "url";
        String TRANSFER = "transfer";
    }


}
