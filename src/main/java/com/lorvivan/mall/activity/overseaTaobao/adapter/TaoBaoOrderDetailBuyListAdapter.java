/*
 * Lists the merchant orders of an order detail, one row per merchant with its supplier nick, its
 * purchase id and a nested list of that merchant's products. Each nested list gets the merchant's
 * channel, so a product tap opens the matching detail screen. A copy icon puts the purchase id on
 * the clipboard.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoMerchantOrderObjectListDTO;
import com.smile.lorn.util.TipsToast;

import java.util.List;

public class TaoBaoOrderDetailBuyListAdapter extends BaseQuickAdapter<HaiTaoMerchantOrderObjectListDTO, BaseViewHolder> {
    /**
     * Context from the constructor, used for the nested layout manager, the clipboard service and
     * the toast.
     */
    private Context mContext;
    private String currency="";


    public TaoBaoOrderDetailBuyListAdapter(Context context, List<HaiTaoMerchantOrderObjectListDTO> list) {
        super(R.layout.item_haitao_order_detail_recyclerview, list);
        mContext = context;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HaiTaoMerchantOrderObjectListDTO haiTaoOrderSubmitEntity) {
        baseViewHolder.setText(R.id.tv_store_name, haiTaoOrderSubmitEntity.getSupplierNick())
                .setText(R.id.tv_child_order_id, haiTaoOrderSubmitEntity.getPurchaseId());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_group_product);
        // Built on each bind from the row's own product list and channel, so the nested rows match
        // the merchant shown even when the holder is recycled.
        TaoBaoPreOrderDeatilProductAdapter adapter = new TaoBaoPreOrderDeatilProductAdapter(haiTaoOrderSubmitEntity.getHaitaoMerchantOrderProductList(),haiTaoOrderSubmitEntity.getChannel());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        baseViewHolder.setOnClickListener(R.id.iv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the purchase id captured at bind time, then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(haiTaoOrderSubmitEntity.getPurchaseId());
                TipsToast.makeToast(mContext,
                        R.drawable.share_copy_success,
                        mContext.getString(R.string.bongloy_share_link_copy),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

}
