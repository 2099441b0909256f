/*
 * Binds a list where each row shows up to two customer-contact entries, each with a label and an
 * icon loaded through Glide over a placeholder. Tapping either half passes that entry and the
 * stored context to CustomerClickUtil, which decides what the tap does.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.MobileCustomerEntity;
import com.lorvivan.mall.utils.CustomerClickUtil;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

/**
 * Each list item holds two customer entries, one per half of the row. getCustomerEntity1() must be
 * non-null; a row without getCustomerEntity2() (an odd last entry) leaves its second half empty.
 */
public class SmileCardCustomerMobileAdapter extends BaseQuickAdapter<MobileCustomerEntity, BaseViewHolder> {
    /**
     * Context handed to CustomerClickUtil on every click.
     */
    private Context mContext;
    public SmileCardCustomerMobileAdapter(List<MobileCustomerEntity> data, Context context) {
        super(R.layout.item_smile_card_customer_phone, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileCustomerEntity item) {
        GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_customer_icon_1), R.drawable.place_holder_cate, item.getCustomerEntity1().getIcon());
        helper.setText(R.id.tv_customer_phone_1 , item.getCustomerEntity1().getLabel());
        helper.getView(R.id.customer_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerClickUtil.onCustomerClick(item.getCustomerEntity1(),mContext);
            }
        });

        // Visibility is set on every bind because rows are recycled, and a row reused from a full
        // pair would otherwise keep its second half showing. INVISIBLE, unlike GONE, still takes
        // up layout space.
        helper.getView(R.id.customer_2).setVisibility(item.getCustomerEntity2() == null ? View.INVISIBLE : View.VISIBLE);
        if (item.getCustomerEntity2() == null) {
            return;
        }
        GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_customer_icon_2), R.drawable.place_holder_cate, item.getCustomerEntity2().getIcon());
        helper.setText(R.id.tv_customer_phone_2 , item.getCustomerEntity2().getLabel());
        helper.getView(R.id.customer_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerClickUtil.onCustomerClick(item.getCustomerEntity2(),mContext);
            }
        });
    }
}
