/*
 * Binds each grid control to an image cell sized by the caller, loads the control's image with
 * Glide, and sends a click on the cell to NavigationHelper's ad jump for that control.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.UICtrlsDTO;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class UIGridAdapter extends BaseQuickAdapter<UICtrlsDTO, BaseViewHolder> {
    int mImgWidth;
    int mImgHeight;
    public UIGridAdapter(List<UICtrlsDTO> data,int imgWidth,int imgHeight) {
        super(R.layout.item_image, data);
        this.mImgWidth = imgWidth;
        this.mImgHeight = imgHeight;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UICtrlsDTO uiCtrlsDTO) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
        // A height of zero or less keeps the layout's own height, while the width is always
        // applied.
        if(mImgHeight>0){
            layoutParams.height = mImgHeight;
        }
        layoutParams.width = mImgWidth;
        // Re-applying the params is what makes the new size take effect on a recycled cell.
        ivImg.setLayoutParams(layoutParams);
        GlideUtils.loadImage(ivImg, uiCtrlsDTO.getImage());
        // The listener is replaced on every bind, so a recycled cell jumps for its current
        // control.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().adverJump(uiCtrlsDTO);
            }
        });
    }
}
