/*
 * Turns a custom mystrong tag, met while Html.fromHtml parses markup, into bold text that can also
 * be colored and sized from the tag's attributes. When the tag opens, handleTag clears the shared
 * attribute map, fills it by reading the parser's private fields through reflection, and records
 * the current output length. When the tag closes, the end offset is taken and spans are set over
 * that range. The start offset and the attributes live in instance fields between the two calls,
 * so the opening must come before the closing.
 */
package com.lorvivan.mall.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler{
    /**
     * Output length at the most recent mystrong opening. Only one value is kept, so each closing
     * uses the latest opening.
     */
    private int startIndex = 0;

    private int stopIndex = 0;

    /**
     * Attribute values are cleared and read again when each custom strong tag opens.
     */
    final HashMap<String, String> attributes = new HashMap<>();

    public static final String TAG_STRONG_FONT = "mystrong";


    @Override
    public void handleTag(boolean opening, String tag,
                          Editable output, XMLReader xmlReader) {

        // Attributes are read only when the custom strong tag opens.
        if (tag.equalsIgnoreCase(TAG_STRONG_FONT))
        {
            // 个性化处理
            if (opening) {
                // Cleared first so that a size or style from an earlier tag cannot carry over to a
                // tag that lacks it.
                attributes.clear();
                processAttributes(xmlReader);
                startMyStrongTag(tag,output, xmlReader);
            } else {
                endMyStrongTag(tag, output, xmlReader);
            }
        }
    }

    public void startMyStrongTag(String tag,Editable output, XMLReader xmlReader) {
        startIndex = output.length();
    }

    public void endMyStrongTag(String tag,Editable output, XMLReader xmlReader)
    {
        // Example: if the output was "Hi " (length 3) at the opening and is "Hi bold" (length 7)
        // now, every span covers offsets 3 to 7, the text "bold".
        stopIndex = output.length();
        String color = ColorUtil.rgb2hex(attributes.get("style"));
        String size = attributes.get("size");
        if(!TextUtils.isEmpty(color)){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that exception leaves the handler.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));// 颜色
            output.setSpan(colorSpan, startIndex, stopIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        if(!TextUtils.isEmpty(size)){
            // AbsoluteSizeSpan(int) takes pixels, and a non-numeric size throws
            // NumberFormatException.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Integer.parseInt(size));
            output.setSpan(sizeSpan, startIndex, stopIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Bold is applied even when neither attribute is present.
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        output.setSpan(boldSpan, startIndex, stopIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void processAttributes(final XMLReader xmlReader) {
        // Any failure during the lookup is swallowed. The map then keeps only the entries put
        // before the failure, and the tag is still made bold.
        try {
            // Use reflection to get the node attributes from the XMLReader
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                // The data array holds five strings per attribute, with slot 1 used as the name
                // and slot 4 as the value. For two attributes, i=0 reads data[1] and data[4], and
                // i=1 reads data[6] and data[9].
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }

        } catch (Exception e) {
        }
    }
}
