/*
 * Inflates item_haitao_order for each string in the list. convert sets no views, so every row
 * shows the layout as inflated and the string is not displayed.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderListAdapter(List<String> data) {
        super(R.layout.item_haitao_order,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
