/*
 * Lets the parent adapter build or recycle each row first, then writes the address fields and the
 * edit tap over that row. Whatever the parent bound to these views is replaced on every call.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.BongloyAdrlistAdpater;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

/**
 * List adapter for the user's delivery addresses: BongloyAdrlistAdpater's rows (delete, select),
 * with the mall address's contact, phone, street and default flag, and its own edit screen.
 */
public class AdrlistAdpater extends BongloyAdrlistAdpater {

    public AdrlistAdpater(Context context, List<AddressItem> data, String type) {
        super(context, data, type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        AddressItem item = getItem(position);
        // Only an isDefault of exactly "Y" shows the default mark. Null or any other value hides
        // it, which also clears the mark on a recycled row.
        ViewHolderUtil.get(row, R.id.adr_default).setVisibility("Y".equals(item.getIsDefault()) ? View.VISIBLE : View.GONE);
        ((TextView) ViewHolderUtil.get(row, R.id.adr_name)).setText(item.getContactName());
        ((TextView) ViewHolderUtil.get(row, R.id.adr_phone)).setText(item.getContactPhone());
        ((TextView) ViewHolderUtil.get(row, R.id.adr_val)).setText(GoodUtils.getStreet(item));
        // The listener is reset on every call, so a recycled row opens the edit screen for the
        // item it now shows.
        ViewHolderUtil.get(row, R.id.item_edit).setOnClickListener(v -> NavigationHelper.getInstance().startAdrEdit(item));
        return row;
    }
}
