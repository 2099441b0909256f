package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.CommonDialogView;

import java.util.List;

/**
 * List adapter for the user's delivery addresses (the mall twin of BongloyAdrlistAdpater). Each row
 * shows contact, phone and street, and offers edit, delete and select actions.
 */
public class AdrlistAdpater extends CommonBaseAdapter<AddressItem> {

    /** The list mode of AdrListActivity (edit, select, store). */
    private String type = "extra_adr_type_edit";

    public AdrlistAdpater(Context context) {
        super(context);
    }

    public AdrlistAdpater(Context context, List<AddressItem> data) {
        super(context, data);
    }

    public AdrlistAdpater(Context context, List<AddressItem> data, String type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled. Every view property and listener below is set again on each call, so
        // nothing from a previous address stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_adrlist_item, parent, false);
        }

        AddressItem item = getItem(position);

        TextView adr_name = (TextView) ViewHolderUtil.get(convertView, R.id.adr_name);
        TextView adr_phone = (TextView) ViewHolderUtil.get(convertView, R.id.adr_phone);
        TextView adr_val = (TextView) ViewHolderUtil.get(convertView, R.id.adr_val);
        TextView item_del = (TextView) ViewHolderUtil.get(convertView, R.id.item_del);
        TextView item_edit = ViewHolderUtil.get(convertView, R.id.item_edit);
        TextView adr_default = ViewHolderUtil.get(convertView, R.id.adr_default);
        ViewGroup adrlist_item_bottom = ViewHolderUtil.get(convertView, R.id.adrlist_item_bottom);

        // Only the exact string "Y" shows the default badge; null, "y" or any other value hides
        // it.
        if("Y".equals(item.getIsDefault())){
            adr_default.setVisibility(View.VISIBLE);
        }else {
            adr_default.setVisibility(View.GONE);
        }

        adr_name.setText(item.getContactName());
        adr_phone.setText(item.getContactPhone());
        adr_val.setText(GoodUtils.getStreet(item));

        ItemEdit(item_edit, item);
        ItemDel(item_del, item);

        // The listener is looked up at click time, so setting it after rows are drawn still takes
        // effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        return convertView;
    }

    private void ItemEdit(View view, final AddressItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startAdrEdit(item);
            }
        });
    }

    private void ItemDel(View view, final AddressItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete request goes out only after the user confirms; cancelling does
                // nothing.
                CommonDialogView.showMsgStyle2(mContext.getString(R.string.adredit_delete), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        RequestUtils.removeAddress(item.getId(), new HttpCallBack<String>() {
                            @Override
                            public void success(String response, String responseBody) {
                                // The listener is told only after the server accepts the removal.
                                // Removing the row from the list is the listener's job.
                                if (listener != null) {
                                    listener.onItemDelete(item);
                                }
                                CommonDialogView.showMsg(mContext.getString(R.string.common_success));
                            }

                            @Override
                            public boolean failure(int errorCode, String errorMsg) {
                                // The server message is shown first, then the base callback still
                                // gets the failure.
                                CommonDialogView.showMsg(errorMsg);
                                return super.failure(errorCode, errorMsg);
                            }
                        });
                    }
                    @Override
                    public void doCancel() {
                    }
                });
            }
        });
    }

    private OnItemDefaultListener listener;

    public OnItemDefaultListener getListener() {
        return listener;
    }

    public void setListener(OnItemDefaultListener listener) {
        this.listener = listener;
    }

    public interface OnItemDefaultListener {
        void onItemDefault(AddressItem item);
        void onItemDelete(AddressItem item);
        void onItemClick(AddressItem item);
    }
}
