/*
 * Shows saved search terms in the same row layout as the hot search list, always hiding the hot
 * badge, and reports the tapped term through OnItemCLick.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;

import java.util.List;

public class HaiTaoSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnItemCLick onItemCLick;

    public HaiTaoSearchHistoryAdapter(List<String> data, OnItemCLick onItemCLick) {
        super(R.layout.item_haitao_hot_search_key, data);
        this.onItemCLick = onItemCLick;
    }

    @Override
    public int getItemCount() {
        return Math.min(getData().size(),20);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_hot = helper.getView(R.id.iv_hot);
        // Hidden on every bind because the shared layout includes the badge.
        iv_hot.setVisibility(View.GONE);
        helper.setText(R.id.tv_option_text,item);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCLick != null){
                    onItemCLick.onItemCLick(item);
                }
            }
        });
    }

    public interface OnItemCLick{
        void onItemCLick(String key);
    }
}
