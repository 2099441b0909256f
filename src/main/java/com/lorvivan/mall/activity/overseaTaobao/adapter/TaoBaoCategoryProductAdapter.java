/*
 * Inflates one item_category_product_info cell per string. convert sets nothing, so each cell
 * shows the layout's own content whatever its string is.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;

import java.util.List;

public class TaoBaoCategoryProductAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TaoBaoCategoryProductAdapter(List<String> data) {
        super(R.layout.item_category_product_info, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
    }
}
