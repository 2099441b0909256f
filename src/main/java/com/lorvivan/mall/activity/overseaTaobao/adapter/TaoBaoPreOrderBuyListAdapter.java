/*
 * Shows pre-order groups, one row per supplier with its name, shipping fee, line total and a
 * nested list of the group's child products. Both amounts are prefixed with the currency set
 * through setCurrency.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderSubmitEntity;
import com.lorvivan.mall.utils.StringUtil;

import java.util.List;

public class TaoBaoPreOrderBuyListAdapter extends BaseQuickAdapter<HaiTaoOrderSubmitEntity.ProductsDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * Empty until setCurrency is called, so rows bound earlier show their amounts with no prefix.
     * Call it before the list is bound or refreshed.
     */
    private String currency = "";


    public TaoBaoPreOrderBuyListAdapter(Context context, List<HaiTaoOrderSubmitEntity.ProductsDTO> list) {
        super(R.layout.item_taobao_pre_order_recyclerview, list);
        mContext = context;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HaiTaoOrderSubmitEntity.ProductsDTO haiTaoOrderSubmitEntity) {
        baseViewHolder.setText(R.id.tv_store_name, haiTaoOrderSubmitEntity.getSupplierName());
        // Double.valueOf throws on a null or non-numeric fee or amount, and nothing in this bind
        // catches it. The parsed value is formatted by StringUtil with "," and the arguments 3 and
        // 2.
        baseViewHolder.setText(R.id.tv_china_freight,
                currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(haiTaoOrderSubmitEntity.getShippingFee()), ",", 3, 2))
                .setText(R.id.tv_total_amount, currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(haiTaoOrderSubmitEntity.getLineOfAmount()), ",", 3, 2));
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_group_product);
        TaoBaoPreOrderProductAdapter adapter = new TaoBaoPreOrderProductAdapter(haiTaoOrderSubmitEntity.getChild());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }
}
