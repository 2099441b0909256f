/*
 * Binds Region entries to item_region rows, writing each region's title and country into two text
 * views. One constructor hands a list to CommonBaseAdapter, and the other passes only the context.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Region;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

public class RegionAdapter extends CommonBaseAdapter<Region> {

    public RegionAdapter(Context context) {
        super(context);
    }

    public RegionAdapter(Context context, List<Region> datas) {
        super(context, datas);
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        // Reports an empty array of autofill options for this adapter.
        return new CharSequence[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, so a recycled row is reused and gets both texts
        // rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_region, parent, false);
        }

        Region data = getItem(position);
        TextView regionTitle = (TextView) ViewHolderUtil.get(convertView, R.id.region_title);
        TextView regionCountry = (TextView) ViewHolderUtil.get(convertView, R.id.region_country);

        regionTitle.setText(data.getTitle());
        regionCountry.setText(data.getCountry());
        return convertView;
    }

}
