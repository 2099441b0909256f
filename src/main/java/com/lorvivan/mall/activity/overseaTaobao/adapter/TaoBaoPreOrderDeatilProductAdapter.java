/*
 * Binds the product rows of one merchant order, showing image, title, SKU name, a dollar price and
 * a count prefixed by ×. Tapping the image opens the product detail screen for the adapter's
 * channel and then closes the current screen.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoMerchantOrderObjectListDTO;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class TaoBaoPreOrderDeatilProductAdapter extends BaseQuickAdapter<HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO, BaseViewHolder> {

   /**
    * One channel for the whole list, given by the enclosing merchant order; it decides which
    * detail screen every row opens.
    */
   private String channel;


    public TaoBaoPreOrderDeatilProductAdapter(List<HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO> data,String channel) {
        super(R.layout.item_taobao_pre_order_product, data);
        this.channel = channel;

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO haiTaoOrderSubmitChild) {
        ImageView ivPhoto = baseViewHolder.getView(R.id.cart_pay_item_avator);
        GlideUtils.loadImage(ivPhoto, R.drawable.place_holder_product, haiTaoOrderSubmitChild.getImages());
        baseViewHolder.setText(R.id.cart_pay_item_desc, haiTaoOrderSubmitChild.getCnTitle())
                .setText(R.id.cart_pay_item_sub_title, haiTaoOrderSubmitChild.getCnSkuName())
                .setText(R.id.cart_pay_item_price, "$"+haiTaoOrderSubmitChild.getPrice())
                .setText(R.id.cart_pay_item_num, "×"+haiTaoOrderSubmitChild.getCount());
        // The tap is handled in onNoDoubleClick. With channel TAOBAO or ALIBABA the detail screen
        // starts and the hosting Activity finishes, while any other channel does nothing and
        // leaves the screen open.
        ivPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ("TAOBAO".equals(channel)) {
                    NavigationHelper.getInstance().
                            startTaoBaoProductDetailActivityForTaoBao((Activity) mContext, haiTaoOrderSubmitChild.getProductId(), channel, false, haiTaoOrderSubmitChild.getProductType());
                    ((Activity) mContext).finish();
                } else if ("ALIBABA".equals(channel)) {
                    NavigationHelper.getInstance().
                            startTaoBaoProductDetailActivityForAlibaba(haiTaoOrderSubmitChild.getProductId(), channel, false, haiTaoOrderSubmitChild.getProductType());
                    ((Activity) mContext).finish();
                }
            }
        });

    }
}
