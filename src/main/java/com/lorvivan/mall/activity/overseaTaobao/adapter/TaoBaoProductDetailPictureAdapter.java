/*
 * Shows product detail pictures, one image for each string in the list.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class TaoBaoProductDetailPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TaoBaoProductDetailPictureAdapter(List<String> data) {
        super(R.layout.item_taobao_product_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView imageView = baseViewHolder.getView(R.id.img_icon);
        // The string is handed to GlideUtils as the image source, with place_holder_product as the
        // placeholder drawable.
        GlideUtils.loadImage(imageView, R.drawable.place_holder_product, item);


    }
}
