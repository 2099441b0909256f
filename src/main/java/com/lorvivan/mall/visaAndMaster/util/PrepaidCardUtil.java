/*
 * Small helpers that classify a card by its bin type and pick card background strings out of a map
 * supplied by the caller.
 */
package com.lorvivan.mall.visaAndMaster.util;

import java.util.Map;

public class PrepaidCardUtil {

    /**
     * Only the exact string "VIRTUAL" counts as virtual; null or any other value is treated as
     * physical.
     */
    public static boolean isPhysicalCard(String bintype) {
        if ("VIRTUAL".equals(bintype)) {
            return false;
        }
        return true;
    }

    /**
     * Physical cards read the VIRTUAL2 key and virtual cards read the VIRTUAL key. A null map
     * throws inside the try and yields "".
     */
    public static String getMasterCardBg(boolean isPhysicalCard, Map<String, String> map) {
        try {
            if (isPhysicalCard) {
                return map.get("VIRTUAL2");
            } else {
                return map.get("VIRTUAL");
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the VIRTUAL key whatever the flag says.
     */
    public static String getMasterCardBgBack(boolean isPhysicalCard, Map<String, String> map) {
        try {
                return map.get("VIRTUAL");
        } catch (Exception e) {
            return "";
        }
    }
}
