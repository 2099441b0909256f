/*
 * Lists invitations still in progress, one row per InviteProcess with its client and description.
 * Rows reuse convertView and fetch their child views through ViewHolderUtil.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.InviteProcess;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

/**
 * 邀请好友
 */
public class InviteProcessAdapter extends CommonBaseAdapter<InviteProcess> {

    public InviteProcessAdapter(Context context, List<InviteProcess> dataSource) {
        super(context, dataSource);
    }

    public InviteProcessAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A new row is inflated only when no recycled view is passed in. attachToRoot is false
        // because the list attaches it.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invite_working, parent, false);


        TextView itemClient = (TextView) ViewHolderUtil.get(convertView, R.id.invite_process_client);
        TextView itemDesc = (TextView) ViewHolderUtil.get(convertView, R.id.invite_process_desc);
        InviteProcess entity = getItem(position);
        itemClient.setText(entity.getClient());
        itemDesc.setText(entity.getDesc());
        return convertView;
    }
}
