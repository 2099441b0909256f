/*
 * Binds the child products of a pre-order group in the same row layout as the order detail
 * products: image, title, SKU name, a dollar price and a count prefixed by ×. These rows have no
 * click handling.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderSubmitChildEntity;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class TaoBaoPreOrderProductAdapter extends BaseQuickAdapter<HaiTaoOrderSubmitChildEntity, BaseViewHolder> {

    public TaoBaoPreOrderProductAdapter(List<HaiTaoOrderSubmitChildEntity> data) {
        super(R.layout.item_taobao_pre_order_product, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, HaiTaoOrderSubmitChildEntity haiTaoOrderSubmitChild) {
        ImageView ivPhoto = baseViewHolder.getView(R.id.cart_pay_item_avator);
        GlideUtils.loadImage(ivPhoto, R.drawable.place_holder_product, haiTaoOrderSubmitChild.getImages());
        // Reads getTitle and getSkuName of the child entity; for a count of 2 the quantity cell
        // reads ×2.
        baseViewHolder.setText(R.id.cart_pay_item_desc, haiTaoOrderSubmitChild.getTitle())
                .setText(R.id.cart_pay_item_sub_title, haiTaoOrderSubmitChild.getSkuName())
                .setText(R.id.cart_pay_item_price, "$"+haiTaoOrderSubmitChild.getPrice())
                .setText(R.id.cart_pay_item_num, "×"+haiTaoOrderSubmitChild.getCount());


    }
}
