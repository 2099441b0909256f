/*
 * Shows a list of category names with exactly one highlighted row, tracked in selectPosition and
 * moved by tapping another row.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;

import java.util.List;

public class TaoBaoCategoryLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectPosition = 0;

    public TaoBaoCategoryLeftAdapter(List<String> data) {
        super(R.layout.item_taobao_category_left, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View rootView = helper.getView(R.id.root_view);
        View categorySelect = helper.getView(R.id.category_select_tag);
        TextView tv_name = (TextView) helper.getView(R.id.tv_category_name);
        tv_name.setText(item);
        int position = helper.getLayoutPosition();
        // Both branches set the background, the text colour and the tag visibility, so recycled
        // rows don't keep the look of their previous position.
        if (selectPosition == position) {
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_name.setTextColor(Color.parseColor("#ED4D2C"));
            categorySelect.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#F1F1F1"));
            tv_name.setTextColor(Color.parseColor("#101010"));
            categorySelect.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the layout position captured when this row was bound.
                // notifyDataSetChanged rebinds every row, which clears the old highlight and draws
                // the new one.
                selectPosition = position;
                TaoBaoCategoryLeftAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
