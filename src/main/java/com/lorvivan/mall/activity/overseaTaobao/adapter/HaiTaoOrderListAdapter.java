/*
 * Renders each overseas order as a card with supplier, creation time, currency-prefixed amount, a
 * product count phrase, up to four product thumbnails, and status-dependent buttons and label.
 * Taps on the card or its detail button pass the merchant order id to the OnItemClickListener. The
 * customer-service button posts an "event_haitao_click_customer" event on EventBus. The logistics
 * button queries the order's shipments, then either opens a single shipment directly or falls back
 * to the order-detail callback.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoLogisticsEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoMerchantOrderObjectListDTO;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderListEntity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.List;

public class HaiTaoOrderListAdapter extends BaseQuickAdapter<HaiTaoOrderListEntity, BaseViewHolder> {

    /**
     * Optional; every click handler checks it for null before calling.
     */
    private OnItemClickListener itemClickListener;


    public HaiTaoOrderListAdapter(List<HaiTaoOrderListEntity> data,OnItemClickListener itemClickListener) {
        super(R.layout.item_haitao_order, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HaiTaoOrderListEntity item) {
        // The amount is appended to the currency string with no separator, so currency "USD" and
        // amount "12.50" show "USD12.50".
        helper.setText(R.id.tv_store_name,item.getMerchantOrderObject().getSupplierFullName())
                .setText(R.id.tv_create_time,item.getOrder().getCreateTime())
                .setText(R.id.tv_pay_amount,item.getCurrency()+item.getMerchantOrderObject().getAmount());
        // The count arrives as a string and is parsed as a Double only to choose the wording: "3"
        // takes the haitao_order_list_total_count_right suffix, while "1" or "0" takes the
        // _right_s one. A value that fails to parse throws, the empty catch swallows it, and the
        // three count views keep their previous text.
        try {
            if (Double.valueOf(item.getMerchantOrderObject().getProductCount()) > 1){
                helper.setText(R.id.tv_total_left,mContext.getString(R.string.haitao_order_list_total_count_left))
                        .setText(R.id.tv_total_count,item.getMerchantOrderObject().getProductCount())
                        .setText(R.id.tv_total_right,mContext.getString(R.string.haitao_order_list_total_count_right));
            }else {
                helper.setText(R.id.tv_total_count,MessageFormat.format(mContext.getString(R.string.haitao_order_list_total_count_one),item.getMerchantOrderObject().getProductCount()));
                helper.setText(R.id.tv_total_left,mContext.getString(R.string.haitao_order_list_total_count_left))
                        .setText(R.id.tv_total_count,item.getMerchantOrderObject().getProductCount())
                        .setText(R.id.tv_total_right,mContext.getString(R.string.haitao_order_list_total_count_right_s));
            }
        }catch (Exception e){}

        LinearLayout product_pic_view = helper.getView(R.id.product_pic_view);
        // Clearing first is required because the row may be recycled; without it, thumbnails from
        // an earlier order would stay and new ones would be appended.
        product_pic_view.removeAllViews();
        ImageView iv_pic;
        // At most four thumbnails are shown: an order with seven products shows the first four,
        // and one with none adds nothing.
        int size = Math.min(item.getMerchantOrderObject().getHaitaoMerchantOrderProductList().size(),4);
        for (int i = 0; i < size; i ++){
            iv_pic = new ImageView(mContext);
            // Splits the screen into four equal squares after reserving five 17 dp gaps. On a 1080
            // px screen where 17 dp is 51 px, that gives (1080 - 255) / 4 = 206 px per side after
            // integer division.
            int width = (ScreenUtil.getInstance(mContext).getScreenWidth() - DisplayUtil.dip2px(17) * 5) / 4;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,width);
            // Only the gaps between thumbnails get a margin, so the last one has none.
            if (i != size - 1){
                lp.rightMargin = DisplayUtil.dip2px(17);
            }
            iv_pic.setLayoutParams(lp);
            GlideUtils.loadImage(iv_pic,R.drawable.place_holder_product,item.getMerchantOrderObject().getHaitaoMerchantOrderProductList().get(i).getImages());
            product_pic_view.addView(iv_pic);
        }

        // Each of the four known statuses hides the buy-again, delete, check-logistics and confirm
        // buttons and sets the status label. Any other status leaves those views as the recycled
        // row last had them.
        switch (item.getMerchantOrderObject().getStatus()){
            case "FINISH":
                bindFinishView(helper,item);
                break;
            case "CANCEL":
                bindCancelView(helper,item);
                break;
            case "WR":
                bindWRView(helper,item);
                break;
            case "WS":
                bindWSView(helper,item);
                break;
            default:
                break;

        }

        // Both the detail button and the whole card lead to the same callback with the merchant
        // order id.
        helper.getView(R.id.tv_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(item.getMerchantOrderObject().getId());
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(item.getMerchantOrderObject().getId());
                }
            }
        });

        helper.getView(R.id.tv_call_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacting support is left to whatever subscribes to this event on the default
                // EventBus.
                EventBus.getDefault().post(new AnyEventType("event_haitao_click_customer"));
            }
        });

        helper.getView(R.id.tv_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.queryHaiTaoOrderLogistics(item.getMerchantOrderObject().getId(),new HttpCallBack<HaiTaoLogisticsEntity>() {
                    @Override
                    public void success(HaiTaoLogisticsEntity result, String msg) {
                        // A null or empty result does nothing. With exactly one shipment, the
                        // logistics page opens directly with its bill code, the shipment
                        // serialized to JSON, the order id and the overseas logistic fee. With two
                        // or more, the user goes to the order detail through the item callback
                        // instead.
                        if (result != null && result.getLogistics() != null && result.getLogistics().size() > 0){
                            if (result.getLogistics().size() <= 1){
                                NavigationHelper.getInstance().startHaiTaoOrderDetailLogistics(result.getLogistics().get(0).getBillCode(), GsonUtil.toJson(result.getLogistics().get(0)),item.getMerchantOrderObject().getId(),result.getLogistics().get(0).getOverseasLogisticFee());
                            }else {
                                if (itemClickListener != null){
                                    itemClickListener.onItemClick(item.getMerchantOrderObject().getId());
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Status "WS" hides all five action buttons and labels the order with the to_be_shipped
     * string.
     */
    private void bindWSView(BaseViewHolder helper, HaiTaoOrderListEntity item) {
        helper.setGone(R.id.tv_buy_again,false)
                .setGone(R.id.tv_delete,false)
                .setGone(R.id.tv_check_logistics,false)
                .setGone(R.id.tv_confirm_order,false)
                .setGone(R.id.tv_logistics,false)
                .setText(R.id.tv_order_Status,mContext.getString(R.string.to_be_shipped));
    }

    /**
     * Status "WR" is the only binding that shows the logistics button; its label uses
     * haitao_order_title_transfer.
     */
    private void bindWRView(BaseViewHolder helper, HaiTaoOrderListEntity item) {
        helper.setGone(R.id.tv_buy_again,false)
                .setGone(R.id.tv_delete,false)
                .setGone(R.id.tv_check_logistics,false)
                .setGone(R.id.tv_confirm_order,false)
                .setGone(R.id.tv_logistics,true)
                .setText(R.id.tv_order_Status,mContext.getString(R.string.haitao_order_title_transfer));
    }

    private void bindFinishView(BaseViewHolder helper,HaiTaoOrderListEntity item) {
        helper.setGone(R.id.tv_buy_again,false)
                .setGone(R.id.tv_delete,false)
                .setGone(R.id.tv_check_logistics,false)
                .setGone(R.id.tv_confirm_order,false)
                .setGone(R.id.tv_logistics,false)
                .setText(R.id.tv_order_Status,mContext.getString(R.string.haitao_order_title_complete));
    }
    private void bindCancelView(BaseViewHolder helper,HaiTaoOrderListEntity item) {
        helper.setGone(R.id.tv_buy_again,false)
                .setGone(R.id.tv_delete,false)
                .setGone(R.id.tv_check_logistics,false)
                .setGone(R.id.tv_confirm_order,false)
                .setGone(R.id.tv_logistics,false)
                .setText(R.id.tv_order_Status,mContext.getString(R.string.haitao_order_title_cancel));
    }

    /**
     * Receives the merchant order id, not the list position.
     */
    public interface OnItemClickListener{
        void onItemClick(String orderId);
    }
}
