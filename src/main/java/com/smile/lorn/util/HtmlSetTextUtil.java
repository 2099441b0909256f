package com.smile.lorn.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Rich text (HTML) sent by the server, ready for TextView.setText.
 */
public class HtmlSetTextUtil {

    /**
     * A null or empty html gives an empty Spanned. Legacy mode puts two newlines between block
     * elements.
     */
    public static Spanned setHtmlText(String html) {
        return Html.fromHtml(TextUtils.isEmpty(html) ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
