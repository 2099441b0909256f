/*
 * Binds a list of online customer-contact entries. Each row shows the entry's icon, a second tool
 * icon and a label, with both images loaded through Glide over the same placeholder. Tapping
 * anywhere on the row hands the entry and the stored context to CustomerClickUtil.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;
import com.lorvivan.mall.utils.CustomerClickUtil;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class SmileCardCustomerOnlineAdapter extends BaseQuickAdapter<CustomerEntity, BaseViewHolder> {
    private Context mContext;

    public SmileCardCustomerOnlineAdapter(List<CustomerEntity> data, Context context) {
        super(R.layout.item_customer_online, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEntity item) {
        ImageView view = helper.getView(R.id.iv_customer_icon);
        ImageView iv_phone_do = helper.getView(R.id.iv_phone_do);
        GlideUtils.loadImage(view, R.drawable.place_holder_cate, item.getIcon());
        GlideUtils.loadImage(iv_phone_do, R.drawable.place_holder_cate, item.getToolIcon());
        helper.setText(R.id.tv_customer_phone , item.getLabel());
        // The listener captures the item from this bind, so a recycled row acts on the entry it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerClickUtil.onCustomerClick(item,mContext);
            }
        });
    }
}
