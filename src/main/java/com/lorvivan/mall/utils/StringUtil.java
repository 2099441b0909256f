package com.lorvivan.mall.utils;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvivan.mall.entity.CartDetail;
import com.lorvivan.mall.entity.CartGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Text helpers: emptiness checks, amounts, masked card and account numbers, dates from the card
 * server, double-click guard and cart counts.
 */
public class StringUtil {

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Shared by every caller in the app, so a click on one button also blocks a click on another
     * within the interval.
     */
    private static long lastClickTime;

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True for null, an empty text, collection or map.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Whitespace counts as content: " " is not empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object, arrays included, is never empty.
        return false;
    }

    public static boolean isNumeric(String str) {
        // Accepts "-12" and "3.5". Rejects "+1", ".5", "1.", "1e3" and "1,000".
        return !TextUtils.isEmpty(str) && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * An amount with thousands separators and two decimals ("1,234.50"); text that is not a
     * number comes back unchanged.
     */
    public static String getDFString(String amount) {
        try {
            return getNumberMarkSimple(new BigDecimal(amount.trim()));
        } catch (Exception e) {
            // Null comes back as "", not null.
            return amount == null ? "" : amount;
        }
    }

    public static String getNumberMarkSimple(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 stays 2.675 and rounds to
        // "2.68". new BigDecimal(2.675) would hold 2.67499... and give "2.67".
        return getNumberMarkSimple(BigDecimal.valueOf(value));
    }

    public static String getNumberMarkSimple(BigDecimal value) {
        // US symbols keep "," and "." whatever the device locale. A new format is made per call
        // because DecimalFormat is not thread-safe.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat defaults to HALF_EVEN, which would turn 0.125 into "0.12". HALF_UP gives
        // "0.13".
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Null is shown as "0.00".
        return format.format(value == null ? BigDecimal.ZERO : value);
    }

    /**
     * The number with mark between groups of groupSize digits and the given number of decimals.
     */
    public static String formatNumberWithMarkSplit(double value, String mark, int groupSize, int decimals) {
        // Rounding happens before grouping, so a carry can add a digit: 999.996 with 2 decimals
        // gives "1,000.00".
        BigDecimal number = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP);
        // Grouping works on the digits without the sign, so the "-" is never counted as a digit.
        String plain = number.abs().toPlainString();
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // groupSize must be at least 1, because % 0 throws ArithmeticException.
            if (i > 0 && (integer.length() - i) % groupSize == 0) {
                sb.append(mark);
            }
            sb.append(integer.charAt(i));
        }
        // A value that rounds to zero gets no "-": -0.001 with 2 decimals gives "0.00".
        return (number.signum() < 0 ? "-" : "") + sb + fraction;
    }

    /**
     * Two decimals, no separators ("1234.50").
     */
    public static String numFormat2(double value) {
        // 1234.5 gives "1234.50". toPlainString keeps large values out of exponent form.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /**
     * True when the previous click was less than the given milliseconds ago.
     */
    public static boolean isFastDoubleClick(int interval) {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        // A negative diff, from a clock set back, counts as a normal click. The first call always
        // passes, since lastClickTime starts at 0.
        if (diff >= 0 && diff < interval) {
            return true;
        }
        // The stamp moves only on accepted clicks. Taps at 0, 300 and 600 ms with 500 ms: the
        // first and third pass.
        lastClickTime = now;
        return false;
    }

    /**
     * An account number with its middle hidden ("123****6789").
     */
    public static String getStringPlace(String str) {
        // Texts of 7 characters or fewer come back whole. "13812345678" gives "138****5678".
        if (str == null || str.length() <= 7) {
            return str == null ? "" : str;
        }
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    /**
     * A card number showing only its first and last four digits ("1234 **** **** 5678").
     */
    public static String maskCardNumberRegex(String cardNumber) {
        // Under 8 characters the first and last four would overlap, so the number comes back
        // whole. The eight stars do not depend on the length.
        if (cardNumber == null || cardNumber.length() < 8) {
            return cardNumber == null ? "" : cardNumber;
        }
        return cardNumber.substring(0, 4) + " **** **** " + cardNumber.substring(cardNumber.length() - 4);
    }

    /**
     * A card number in groups of four digits.
     */
    public static String formatCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        // Spaces are removed first, so formatting an already grouped number gives the same text
        // again.
        String digits = cardNumber.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * A card expiry date ("yyyyMMdd", "yyyyMM" or "yyMM") as "MM/yy".
     */
    public static String strToMonDayFormat(String date) {
        if (date == null) {
            return "";
        }
        // Separators are dropped first, so "yyyy-MM" reads like "yyyyMM".
        String digits = date.replaceAll("\\D", "");
        // Six or more digits are read as yyyyMM..., taking the month from digits 5-6 and the year
        // from digits 3-4. Lengths other than 4 below six come back unchanged.
        if (digits.length() >= 6) {
            return digits.substring(4, 6) + "/" + digits.substring(2, 4);
        }
        if (digits.length() == 4) {
            return digits.substring(2, 4) + "/" + digits.substring(0, 2);
        }
        return date;
    }

    /**
     * A card server time stamp ("yyyyMMddHHmmss") as "yyyy-MM-dd HH:mm:ss".
     */
    public static String strToDateFormat(String str) throws ParseException {
        // Throws ParseException for text that does not start with the pattern. SimpleDateFormat is
        // lenient by default, so an out-of-range month rolls over. Both formats use the default
        // time zone, so the clock time is not shifted.
        Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(str);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * A month number ("03") as its English short name ("Mar").
     */
    public static String formatEnglishDate(String month) {
        try {
            // "03" gives index 2, "Mar". A month outside 1-12, or text that is not a number, comes
            // back unchanged.
            return MONTHS[Integer.parseInt(month.trim()) - 1];
        } catch (Exception e) {
            return month;
        }
    }

    /**
     * The text without special characters (only letters, digits, spaces and Chinese).
     */
    public static String stringFilter(String str) {
        return str == null ? "" : str.replaceAll("[^a-zA-Z0-9 \\u4E00-\\u9FA5]", "");
    }

    /**
     * The part of an id after its last '-', or the whole id.
     */
    public static String getSubstringAfter(String id) {
        if (id == null) {
            return "";
        }
        int index = id.lastIndexOf('-');
        // "a-b-c" gives "c". A trailing '-' gives "".
        return index < 0 ? id : id.substring(index + 1);
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of zero or less gives "".
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static float getTextwidth(TextView textView, String text) {
        // Measured with the view's current paint, so text size and typeface must be set before
        // calling.
        return textView.getPaint().measureText(text == null ? "" : text);
    }

    public static CharSequence trimTrailingWhitespace(Spanned source) {
        if (source == null) {
            return "";
        }
        int end = source.length();
        // Leading whitespace stays. A source that is all whitespace gives an empty sequence.
        while (end > 0 && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }
        return source.subSequence(0, end);
    }

    /**
     * A byte count as "x.xKB" or "x.xMB".
     */
    public static String bytes2kb(long bytes) {
        if (bytes >= 1024 * 1024) {
            // 1 MB and up is shown in MB, anything smaller in KB: 1572864 gives "1.5MB" and 512
            // gives "0.5KB".
            return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fKB", bytes / 1024f);
    }

    /**
     * The number of pieces in the cart.
     */
    public static int getCardCount(List<CartGroup> groups) {
        int count = 0;
        if (groups != null) {
            for (CartGroup group : groups) {
                if (group.getList() != null) {
                    for (CartDetail detail : group.getList()) {
                        // Sums piece counts, not lines. Groups with a null list add nothing.
                        count += detail.getCount();
                    }
                }
            }
        }
        return count;
    }

    /**
     * The number of pieces chosen ("Y") for payment.
     */
    public static int getCardSelectedCount(List<CartGroup> groups) {
        int count = 0;
        if (groups != null) {
            for (CartGroup group : groups) {
                if (group.getList() != null) {
                    for (CartDetail detail : group.getList()) {
                        // Only an exact "Y" counts. A null choice is not selected.
                        if ("Y".equals(detail.getChoose())) {
                            count += detail.getCount();
                        }
                    }
                }
            }
        }
        return count;
    }
}
