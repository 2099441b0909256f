/*
 * Gives each row of the list its own three-column grid of category cells, built from a fixed list
 * of six labels in which the first two appear twice.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoCategoryLeftGroupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

   private   Context mContext;

    public TaoBaoCategoryLeftGroupAdapter(List<String> data,Context context) {
        super(R.layout.item_taobao_category_recyclerview, data);
        mContext = context;
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_group_product);
        // A new layout manager and a new TaoBaoCategoryProductAdapter are created on every bind,
        // so a recycled row always gets its grid rebuilt rather than reused.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        List<String> list = new ArrayList<>();
        list.add("家具");
        list.add("3C数码");
        list.add("通用家电");
        list.add("运动户外");
        list.add("家具");
        list.add("3C数码");
        TaoBaoCategoryProductAdapter adapter = new TaoBaoCategoryProductAdapter(list);
        recyclerView.setAdapter(adapter);
    }
}
