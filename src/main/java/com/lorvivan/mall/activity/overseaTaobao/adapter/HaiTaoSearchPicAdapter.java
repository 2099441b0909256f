/*
 * Shows image URLs as picture rows loaded through GlideUtils with a product placeholder. A tap
 * reports the row's position to an OnImageClickListener, which can be given at construction or
 * replaced later with setClickListener.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class HaiTaoSearchPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnImageClickListener clickListener;

    public HaiTaoSearchPicAdapter(List<String> data,OnImageClickListener clickListener) {
        super(R.layout.item_haitao_pic_search, data);
        this.clickListener = clickListener;
    }
    /**
     * Replacing the listener also affects rows already bound, because each click handler reads the
     * field at tap time.
     */
    public void setClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_search_pic = helper.getView(R.id.iv_search_pic);
        GlideUtils.loadImage(iv_search_pic, R.drawable.place_holder_product, item);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                  // The position is read at tap time, so it stays correct after items above are
                  // inserted or removed.
                  clickListener.onClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface OnImageClickListener{
        void onClick(int position);
    }
}
