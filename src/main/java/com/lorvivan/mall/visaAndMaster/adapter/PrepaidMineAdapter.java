/*
 * Lists menu entries, each with an icon and a localized title, hides the divider under the last
 * row, and passes the tapped entry to OnItemClick.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity;

import java.util.List;

public class PrepaidMineAdapter extends BaseQuickAdapter<PrepaidHOMEEntity, BaseViewHolder> {

    private OnItemClick mOnItemClick;
    Activity mActivity;
    public PrepaidMineAdapter(List<PrepaidHOMEEntity> data,OnItemClick onItemClick,Activity activity) {
        super(R.layout.item_prepaid_person, data);
        mActivity = activity;
        mOnItemClick = onItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidHOMEEntity data) {
        int position = helper.getLayoutPosition();
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtils.loadImage(ivIcon,data.getImage());
        View bottomLineView = helper.getView(R.id.bottom_line_view);
        helper.setText(R.id.tv_name, data.getTitleLng().getTitle());
        // The divider is hidden only on the last row, and the else branch restores it when a
        // recycled holder moves to a middle row.
        if (position == getData().size() - 1) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each bind and captures this row's entry.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClick!=null){
                    mOnItemClick.onCLick(data);
                }
            }
        });
    }

    /**
     * Callers receive the entry itself, not its position.
     */
    public interface OnItemClick{
        void onCLick(PrepaidHOMEEntity data);
    }
}
