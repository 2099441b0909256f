/*
 * Lists invitation rewards, one row per InviteAward showing its client, amount and description.
 * Rows reuse convertView and find their children through ViewHolderUtil, then fill all three
 * fields from the item.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.InviteAward;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

/**
 * 邀请好友
 */
public class InviteObtainAdapter extends CommonBaseAdapter<InviteAward> {

    private String status;

    public InviteObtainAdapter(Context context, List<InviteAward> dataSource) {
        super(context, dataSource);
    }

    public InviteObtainAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A row is inflated only when there is no recycled view; otherwise the old row is refilled
        // in place.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invite_obtain, parent, false);
        InviteAward entity = getItem(position);
        TextView itemClient = (TextView) ViewHolderUtil.get(convertView, R.id.invite_obtain_client);
        TextView itemAmount = (TextView) ViewHolderUtil.get(convertView, R.id.invite_obtain_amount);
        TextView itemDesc = (TextView) ViewHolderUtil.get(convertView, R.id.invite_obtain_desc);
        itemClient.setText(entity.getClient());
        // The amount is passed to setText exactly as getAmount returns it, with no formatting.
        itemAmount.setText(entity.getAmount());
        itemDesc.setText(entity.getDesc());
        return convertView;
    }
}
