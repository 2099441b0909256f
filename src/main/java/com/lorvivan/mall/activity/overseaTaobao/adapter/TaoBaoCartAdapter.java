/*
 * Shows the cart grouped by supplier. Each row is clipped to an 8dp rounded outline, shows the
 * supplier name, and hosts a nested RecyclerView driven by a TaoBaoCartGroupAdapter over that
 * group's children. Every nested adapter receives the same check listener that was passed to this
 * adapter's constructor.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.utils.DisplayUtil;

import java.util.List;

public class TaoBaoCartAdapter extends BaseQuickAdapter<HaiTaoCartEntity.GroupDTO, BaseViewHolder> {
    /**
     * Keeps the context passed in, which builds each nested list's layout manager.
     */
    private Context mContext;
    /**
     * Passed unchanged to every group's inner adapter, so check events from every supplier reach
     * one listener.
     */
    private TaoBaoCartGroupAdapter.CheckListener onCheckListener;

    public interface OnCheckListener {
        void onCheck(boolean isChecked, String supplierId);
    }

    public TaoBaoCartAdapter(List<HaiTaoCartEntity.GroupDTO> data, Context context, TaoBaoCartGroupAdapter.CheckListener onCheckListener) {
        super(R.layout.item_cart_recyclerview, data);
        this.mContext = context;
        this.onCheckListener = onCheckListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, HaiTaoCartEntity.GroupDTO groupDTO) {

        View parentView = holder.getView(R.id.cart_parent_view);
        // Without clipping to the outline, children would draw past the rounded corners defined
        // below.
        parentView.setClipToOutline(true);
        //设置圆角为8dp
        parentView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Recomputed from the view's current size each time the outline is requested, with
                // the 8dp radius converted to pixels.
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),DisplayUtil.dip2px(8));
            }
        });

        holder.setText(R.id.tv_store_name,groupDTO.getSupplierName());
        final RecyclerView productRv = holder.getView(R.id.rv_group_product);
        // A new inner adapter and layout manager are created on each bind, so a recycled row shows
        // the current group's products rather than the previous group's.
        TaoBaoCartGroupAdapter cartGroupAdapter = new TaoBaoCartGroupAdapter(groupDTO.getChild());
        cartGroupAdapter.setCheckListener(onCheckListener);
        productRv.setLayoutManager(new LinearLayoutManager(mContext));
        productRv.setAdapter(cartGroupAdapter);
    }
}
