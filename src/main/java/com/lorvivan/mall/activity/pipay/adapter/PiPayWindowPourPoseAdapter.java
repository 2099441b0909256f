/*
 * Shows transfer purposes as a single-choice list, one row per item with its description text and
 * a check icon. The adapter keeps one selected position: convert binds each row and attaches a
 * click handler, and setCheckView compares the row's position with that selection to pick the
 * checked or unchecked drawable. A tap stores the new position, asks for every row to be redrawn,
 * and then passes the position and item to the caller's callback.
 */
package com.lorvivan.mall.activity.pipay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.pipay.entity.TransferPurposes;

import java.util.List;

public class PiPayWindowPourPoseAdapter extends BaseQuickAdapter<TransferPurposes , BaseViewHolder> {

    /**
     * Callback for row taps; while it is null, taps neither change the selection nor redraw
     * anything.
     */
    private OnItemClick onItemClick;
    /**
     * Position of the checked row, compared with each row's layout position; a value that matches
     * no row, such as -1, leaves every row unchecked.
     */
    private int checkPosition;

    public interface  OnItemClick{
        void onItemClick(int position , TransferPurposes transferPurposes);
    }


    /**
     * The given checkPosition is the row shown as checked the first time the list is drawn.
     */
    public PiPayWindowPourPoseAdapter(List<TransferPurposes> resources , OnItemClick onItemClick , int checkPosition) {
        super(R.layout.item_pipay_popwindow_pourpose_remittance , resources);
        this.onItemClick = onItemClick;
        this.checkPosition = checkPosition;
    }

    /**
     * Only stores the value; the icons change on the next bind, for example after the caller calls
     * notifyDataSetChanged.
     */
    public void setCheckPosition(int position) {
        checkPosition = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, TransferPurposes item) {

        // Captured once per bind, so the click handler below reports the position the row had when
        // it was bound.
        int position = helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.iv_check);

        helper.setText(R.id.tv_content ,item.getDescription());

        helper.itemView.setOnClickListener(v -> {
            if(onItemClick != null){
                checkPosition = position;
                // Redrawing every row clears the icon on the previously checked row; e.g. tapping
                // the third row sets checkPosition to 2, and after the rebind only row 2 shows the
                // checked drawable.
                notifyDataSetChanged();
                onItemClick.onItemClick(position , item);
            }
        });

        // Runs on every bind, and both branches set an image, so a recycled row never keeps the
        // icon from its earlier item.
        setCheckView(imageView, position, helper.itemView.getContext());

    }



    private void setCheckView(ImageView img, int position, Context context) {
        if (position == checkPosition)
            img.setImageResource(R.drawable.icon_bongloy_card_check);
        else
            img.setImageResource(R.drawable.icon_bongloy_card_uncheck);
    }

}
