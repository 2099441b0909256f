/*
 * Lists failed invitations, one row per InviteFail showing its client and description. Rows reuse
 * convertView and look up their child views through ViewHolderUtil.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.InviteFail;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

/**
 * 邀请好友
 */
public class InviteFailAdapter extends CommonBaseAdapter<InviteFail> {

    public InviteFailAdapter(Context context, List<InviteFail> dataSource) {
        super(context, dataSource);
    }

    public InviteFailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A view is inflated only when the list has none to recycle. attachToRoot is false because
        // the list adds the row itself.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_invite_fail, parent, false);

        TextView itemClient = (TextView) ViewHolderUtil.get(convertView, R.id.invite_fail_client);
        TextView itemDesc = (TextView) ViewHolderUtil.get(convertView, R.id.invite_fail_desc);
        // getItem comes from CommonBaseAdapter and returns the entry at this position.
        InviteFail entity = getItem(position);
        itemClient.setText(entity.getClient());
        itemDesc.setText(entity.getDesc());
        return convertView;
    }
}
