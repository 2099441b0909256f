package com.lorvivan.mall.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices and amounts as shown to the user.
 */
public class PriceUtils {

    /**
     * "$1,234.50"; text that is not a number is shown after the "$" unchanged.
     */
    public static String getFormatPrice(String price) {
        return "$" + StringUtil.getDFString(price);
    }

    /**
     * A price row: "$1,234.50", or "+$1,234.50" for an added charge (plus true).
     */
    public static String getFormatSymbolPrice(String price, boolean plus) {
        try {
            BigDecimal value = new BigDecimal(price.trim());
            String text = "$" + StringUtil.getNumberMarkSimple(value.abs());
            // The sign goes before the "$" ("-$5.00"), and a negative amount never gets the "+",
            // even when plus is true.
            if (value.signum() < 0) {
                return "-" + text;
            }
            return plus ? "+" + text : text;
        } catch (Exception e) {
            // Text that is not a number is shown after the "$" as it is.
            return "$" + price;
        }
    }

    /**
     * A balance with thousands separators and two decimals.
     */
    public static String getMoneyFormat(String money) {
        return StringUtil.getDFString(money);
    }

    /**
     * The amount rounded half up to scale decimals; text that is not a number comes back as it is.
     */
    public static String setScale(String amount, int scale) {
        try {
            // HALF_UP turns 2.345 at scale 2 into "2.35". toPlainString never gives exponent form
            // such as "1E+3".
            return new BigDecimal(amount.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * An amount being typed, with thousands separators in its whole part and its decimals kept as
     * typed.
     */
    public static String getPricePoint(String amount) {
        if (amount == null) {
            return "";
        }
        int dot = amount.indexOf('.');
        String integer = dot < 0 ? amount : amount.substring(0, dot);
        String fraction = dot < 0 ? "" : amount.substring(dot);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // A comma goes before a digit when the number of digits after it is a multiple of
            // three: "1234567.8" becomes "1,234,567.8".
            if (i > 0 && (integer.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(integer.charAt(i));
        }
        return sb + fraction;
    }

    /**
     * The discount of price against origin in whole percent ("20" for 100 to 80); "0" when either
     * is not a number.
     */
    public static String exceptPercent(String origin, String price) {
        try {
            BigDecimal o = new BigDecimal(origin.trim());
            BigDecimal p = new BigDecimal(price.trim());
            // A zero or negative original price gives "0" and never reaches the division.
            if (o.signum() <= 0) {
                return "0";
            }
            // The result is rounded down to whole percent: origin 30 and price 20 give 10 * 100 /
            // 30 = 33.3, shown as "33". A price above origin gives a negative result.
            return o.subtract(p).multiply(BigDecimal.valueOf(100)).divide(o, 0, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * True when the first percentage ("25%") is at least the second ("20%").
     */
    public static boolean comparePrecent(String percent, String than) {
        try {
            // compareTo ignores scale, so "20%" against "20.0%" is true. Text that is not a number
            // gives false.
            return new BigDecimal(percent.replace("%", "").trim()).compareTo(new BigDecimal(than.replace("%", "").trim())) >= 0;
        } catch (Exception e) {
            return false;
        }
    }
}
