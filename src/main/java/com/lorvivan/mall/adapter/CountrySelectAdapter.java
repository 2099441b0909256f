/*
 * Holds multi-type entities for a RecyclerView, but its constructor registers no item layouts and
 * its convert leaves every row unbound.
 */
package com.lorvivan.mall.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CountrySelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public CountrySelectAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {

    }
}
