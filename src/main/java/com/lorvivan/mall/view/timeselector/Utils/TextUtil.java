package com.lorvivan.mall.view.timeselector.Utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.lorvivan.mall.entity.Adver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small text helpers: empty checks, e-mail and birth-date checks, URL query building, deep links. */
public class TextUtil {
    private static final String BIRTH_INPUT = "dd/MM/yyyy";
    private static final String BIRTH_SERVER = "yyyy-MM-dd";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isValidEmail(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A birth date typed as dd/MM/yyyy (the field adds the slashes) that is a real, past date. */
    public static boolean isValidBirth(String birth) {
        Date date = parseBirth(birth);
        // Today's date passes, since it parses to midnight, which is before now.
        return date != null && date.before(new Date());
    }

    /** dd/MM/yyyy as typed, to yyyy-MM-dd for the server; "" when empty or not a date. */
    public static String patternBirth(String birth) {
        Date date = parseBirth(birth);
        // Locale.US keeps ASCII digits whatever the device language is.
        return date == null ? "" : new SimpleDateFormat(BIRTH_SERVER, Locale.US).format(date);
    }

    private static Date parseBirth(String birth) {
        if (isEmpty(birth)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(BIRTH_INPUT, Locale.US);
        // Strict parsing: 31/02/2000 fails instead of rolling over into March.
        format.setLenient(false);
        try {
            return format.parse(birth);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Adds a query part such as "lan=en" to a URL, with "?" or "&" as needed. */
    public static String appendUri(String uri, String appendQuery) {
        if (isEmpty(uri)) {
            // Null or empty comes back unchanged.
            return uri;
        }
        int hash = uri.indexOf('#');
        // The fragment is set aside so the query goes in before it.
        String fragment = hash >= 0 ? uri.substring(hash) : "";
        String base = hash >= 0 ? uri.substring(0, hash) : uri;
        // No "?" yet needs "?", and a trailing "?" or "&" needs nothing. Example: "a?x=1#top" with
        // "lan=en" gives "a?x=1&lan=en#top".
        String sep = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + sep + appendQuery + fragment;
    }

    /**
     * A khmi:// deep link as an Adver, read like MainActivity reads one: jumptype, param1 (the jump
     * value), param2 and param3.
     */
    public static Adver parseUrl(Uri uri) {
        Adver adver = new Adver();
        adver.setJumpType(uri.getQueryParameter("jumptype"));
        adver.setJumpValue(uri.getQueryParameter("param1"));
        String param2 = uri.getQueryParameter("param2");
        // A missing or empty param2 or param3 leaves that field of the Adver unset.
        if (!TextUtils.isEmpty(param2)) {
            adver.setParam2(param2);
        }
        String param3 = uri.getQueryParameter("param3");
        if (!TextUtils.isEmpty(param3)) {
            adver.setParam3(param3);
        }
        return adver;
    }
}
