/*
 * Shows transaction list rows in two layouts, chosen for each entity by its item type. Header
 * entities use the date layout and content entities use the transaction layout. Only content rows
 * respond to taps, which open the transaction detail screen.
 */
package com.lorvivan.mall.activity.masterCard.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.masterCard.config.Constant;
import com.lorvivan.mall.activity.masterCard.entity.TempTransactionEntity;
import com.lorvivan.mall.helper.NavigationHelper;

import java.util.List;

public class TempTransactionAdapter extends BaseMultiItemQuickAdapter<TempTransactionEntity,BaseViewHolder> {
    public TempTransactionAdapter(List<TempTransactionEntity> data) {
        super(data);
        // Both types must be registered here before binding. An entity with any other type has no
        // layout mapped to it.
        addItemType(Constant.TRANSACTION_TYPE_HEADER, R.layout.item_master_card_info_date);
        addItemType(Constant.TRANSACTION_TYPE_CONTENT, R.layout.item_master_card_info_transaction_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, TempTransactionEntity item) {
        // Header rows skip this block and get no listener. Because headers and content rows are
        // separate view types, a recycled header view never carries a content row's listener.
        if (item.getItemType() == Constant.TRANSACTION_TYPE_CONTENT){
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.getInstance().starMasterTransactionDetailActivity();
                }
            });
        }
    }
}
