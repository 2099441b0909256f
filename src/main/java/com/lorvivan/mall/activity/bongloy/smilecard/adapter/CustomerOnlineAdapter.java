/*
 * Fills each online customer-service row from a CustomerEntity with two images loaded through
 * GlideUtils over a category placeholder. The row's label is chosen by the app language, and a tap
 * handler passes the entity and the stored Context to CustomerClickUtil.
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
import com.lorvivan.mall.utils.LanguageUtil;

import java.util.List;

public class CustomerOnlineAdapter extends BaseQuickAdapter<CustomerEntity, BaseViewHolder> {
    private Context mContext;

    public CustomerOnlineAdapter(List<CustomerEntity> customerList,Context mContext) {
        super(R.layout.item_customer_online,customerList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CustomerEntity customerEntity) {
        ImageView view = baseViewHolder.getView(R.id.iv_customer_icon);
        ImageView iv_phone_do = baseViewHolder.getView(R.id.iv_phone_do);
        GlideUtils.loadImage(view, R.drawable.place_holder_cate, customerEntity.getIcon());
        GlideUtils.loadImage(iv_phone_do, R.drawable.place_holder_cate, customerEntity.getToolIcon());
        // The default label stays for any language other than the three matched. For example, a
        // "th-TH" setting shows the same text as "zh-CN".
        String label = customerEntity.getLabel();
        if (LanguageUtil.getLauguage().equals("zh-CN")){
            label = customerEntity.getLabel();
        }else if (LanguageUtil.getLauguage().equals("en-US")){
            label = customerEntity.getEnlabel();
        }else if (LanguageUtil.getLauguage().equals("km-KH")){
            label = customerEntity.getKhlabel();
        }
        baseViewHolder.setText(R.id.tv_customer_phone, label);

        // Set again on each bind because rows are reused, and the previous listener captured the
        // entity of the earlier row.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerClickUtil.onCustomerClick(customerEntity,mContext);
            }
        });
    }
}
