/*
 * Shows one size-select item per string in the given list, inflating the item layout for each
 * entry through BaseQuickAdapter, so the row count follows the list's size.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;

import java.util.List;

public class TaoBaoSizeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TaoBaoSizeAdapter(List<String> data) {
        super(R.layout.item_taobao_size_select, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
    }
}
