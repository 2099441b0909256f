/*
 * Shows the subcategories of the chosen category as rows of image and name. A tap is ignored if it
 * comes too soon after the previous one; otherwise it logs an analytics event whose name joins
 * title, title2, the item name and part of the item id, then opens the category screen with
 * title2, the tapped position and the whole list. Only the constructor taking title and title2
 * sets them, so with the other constructors both stay empty strings in the event name.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.CateRight;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CateRightAdapter extends CommonBaseAdapter<CateRight> {
    /**
     * Used in the logged event name, and title2 is also passed to the category screen.
     */
    private String title = "", title2 = "";
    private String cateName = "";

    public CateRightAdapter(Context mContext) {
        super(mContext);
    }

    public CateRightAdapter(Context mContext, List<CateRight> mValueList, String title, String title2) {
        super(mContext, mValueList);
        this.title = title;
        this.title2 = title2;
    }

    public CateRightAdapter(Context mContext, String cateName, List<CateRight> mValueList) {
        super(mContext, mValueList);
        this.cateName = cateName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate_right, parent, false);
        }
        final CateRight item = getItem(position);
        ImageView cate_right_avator = ViewHolderUtil.get(convertView, R.id.cate_right_avator);
        TextView cate_right_name = ViewHolderUtil.get(convertView, R.id.cate_right_name);
        loadImage(cate_right_avator, item.getUncheckedimage(), R.drawable.place_holder_cate);
        cate_right_name.setText(item.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringUtil.isFastDoubleClick filters repeated taps so one tap logs and navigates
                // once.
                if (StringUtil.isFastDoubleClick()) return;
                Map<String, String> params = new HashMap<>();
                params.put("name", item.getName());
                params.put("param2", "");
                EventUtils.logEvent(mContext, "分类-" + title + "-" + title2 +
                        "-" + item.getName() + "-" + StringUtil.getSubstringAfter(item.getId()), params);
                // The whole list is cast to ArrayList for navigation, so the list given to the
                // adapter must be an ArrayList or the cast throws ClassCastException.
                NavigationHelper.getInstance().startCategory(title2, position, (ArrayList<CateRight>) valueList);
            }
        });
        return convertView;
    }


    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
