/*
 * Fills item_queryqr rows from QueryQR entries, showing each username after a fixed label and
 * passing the avatar value to the inherited loadImage.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.QueryQR;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

public class QueryQRAdapter extends CommonBaseAdapter<QueryQR> {

    public QueryQRAdapter(Context context, List<QueryQR> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, and a recycled one is refilled in place. Its child
        // views are looked up through ViewHolderUtil.get on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_queryqr, parent, false);
        }

        QueryQR data = getItem(position);
        TextView queryqrName = (TextView) ViewHolderUtil.get(convertView, R.id.queryqr_name);
        ImageView queryqrAvator = (ImageView) ViewHolderUtil.get(convertView, R.id.queryqr_avator);

        queryqrName.setText("团队账号:" + data.getUsername());
        loadImage(queryqrAvator, data.getAvatar());
        return convertView;
    }
}
