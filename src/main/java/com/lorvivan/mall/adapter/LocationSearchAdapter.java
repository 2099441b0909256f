/*
 * Binds place-search suggestions into rows. Each row shows the main place text, followed by the
 * description in parentheses when there is one, with the first matched part of the main text
 * highlighted in a fixed colour.
 */
package com.lorvivan.mall.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.location.LocationStructured;
import com.lorvivan.mall.location.SearchLocationDetail;

import java.util.List;

public class LocationSearchAdapter extends BaseQuickAdapter<SearchLocationDetail, BaseViewHolder> {

    public LocationSearchAdapter(List<SearchLocationDetail> data) {
        super(R.layout.item_map_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLocationDetail item) {
        LocationStructured structured_formatting = item.getStructured_formatting();
        TextView location_name = helper.getView(R.id.location_name);
        // The main text comes first in this string, so match offsets measured against the main
        // text still point at the same characters here.
        String fullName = item.getStructured_formatting().getMain_text() + (item.getDescription() == null ? "" : "(" + item.getDescription() + ")");

        SpannableString spannableString = new SpannableString(fullName);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2395ff"));
        if (structured_formatting.getMain_text_matched_substrings() != null
                && structured_formatting.getMain_text_matched_substrings().size() > 0) {
            // Errors while applying the span, such as a negative offset, are swallowed, so the row
            // still shows the name without colour.
            try {
                // Only the first match is coloured, and only when its end is strictly below the
                // main text length. For example, with a main text of length 6, a match at offset 2
                // with length 4 ends at 6 and stays plain.
                if (structured_formatting.getMain_text_matched_substrings().get(0).getOffset()
                        + structured_formatting.getMain_text_matched_substrings().get(0).getLength()
                        < structured_formatting.getMain_text().length()) {
                    spannableString.setSpan(foregroundColorSpan, structured_formatting.getMain_text_matched_substrings().get(0).getOffset(), structured_formatting.getMain_text_matched_substrings().get(0).getOffset() + structured_formatting.getMain_text_matched_substrings().get(0).getLength(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }

        }
        location_name.setText(spannableString);
    }
}
