/*
 * Lists City names in item_order_filter_date rows and marks at most one row as selected through
 * selectedPosition, where -1 means none. The index can be set directly or found by name through
 * setSelectText. convert then gives the matching row a grey background and a visible tick, and
 * every other row white with no tick. A row tap rebinds all rows and passes that row's City to the
 * OnItemClick callback, but the tap itself does not change selectedPosition.
 */
package com.lorvivan.mall.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.City;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.List;

public class RegionDataAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;
    private OnItemClick onItemClick;
    //各个选项的文字
    private String selectText = "";

    public RegionDataAdapter(List<City> data) {
        super(R.layout.item_order_filter_date, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
        // Each entry that does not match resets the index to -1, and the first match ends the
        // loop. For names A, B, C and the text "B", the result is 1. Empty text or no match gives
        // -1, and a null or empty list leaves the previous index unchanged.
        List<City> list = getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String bean = list.get(i).getName();
                if (!TextUtil.isEmpty(selectText) && selectText.equals(bean)) {
                    selectedPosition = i;
                    break;
                } else {
                    selectedPosition = -1;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, City provinceEntity) {
        // The highlight is decided by comparing this layout position with selectedPosition.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_date, provinceEntity.getName());
        ImageView imgSelected = helper.getView(R.id.iv_selected);
        imgSelected.setVisibility(View.GONE);
        if (position == selectedPosition) {
            helper.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
            imgSelected.setVisibility(View.VISIBLE);
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            imgSelected.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyDataSetChanged();
                if (onItemClick != null) {
                    onItemClick.onItemCLick(provinceEntity);
                }
            }
        });
        // Only the last row of the data shows bottom_line.
        if (position == getData().size() - 1) {
            helper.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.bottom_line).setVisibility(View.GONE);
        }
    }

    //条目点击事件
    public interface OnItemClick {
        void onItemCLick(City city);
    }

    public void setItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
