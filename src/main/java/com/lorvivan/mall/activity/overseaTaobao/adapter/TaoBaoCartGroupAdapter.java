/*
 * Binds cart product rows with image, title, SKU name, dollar price and count, and passes every
 * tap on a row to the single CheckListener. The adapter never changes an item itself. Selection,
 * minus, plus, count editing and deletion are reported with the item's id and quantity data, and
 * the listener is left to update the cart and refresh the list. Tapping the image opens a product
 * detail screen chosen by the item's channel.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductPriceListEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaitaoCartProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.util.StartQuantityUtil;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class TaoBaoCartGroupAdapter extends BaseQuickAdapter<HaitaoCartProductEntity, BaseViewHolder> {

    /**
     * Callbacks for row actions. The quantity callbacks receive the item's current count, start
     * quantity, quantity and price list exactly as they stand on the item.
     */
    public interface CheckListener {
        void onCheck(boolean isChecked, String id);

        void onMinusl(String id, String count, String startQuantity, String quantity, List<HaiTaoProductPriceListEntity> productPriceList);

        void onPlus(String id, String count, String startQuantity, String quantity, List<HaiTaoProductPriceListEntity> productPriceList);

        void onCartDelete(String id);

        void onEditCartCount(String id, String count, String startQuantity, String quantity, List<HaiTaoProductPriceListEntity> productPriceList);
    }

    /**
     * Null until setCheckListener is called; every handler checks it, so taps made before then are
     * dropped.
     */
    private CheckListener checkListener;

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public TaoBaoCartGroupAdapter(List<HaitaoCartProductEntity> data) {
        super(R.layout.item_taobao_cart_expired, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HaitaoCartProductEntity item) {
        ImageView ivPhoto = helper.getView(R.id.cart_pay_item_avator);
        View lineView = helper.getView(R.id.order_submit_line);
        // Hides the divider under the last row only. The else branch is needed because a recycled
        // holder may arrive with its divider hidden.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImage(ivPhoto, R.drawable.place_holder_product, item.getImages());
        helper.setText(R.id.cart_pay_item_desc, item.getCnTitle())
                .setText(R.id.cart_pay_item_sub_title, item.getCnSkuName())
                .setText(R.id.cart_pay_item_price, "$" + item.getPrice())
                .setText(R.id.cart_pay_item_num, item.getCount());
        CheckBox checkBox = helper.getView(R.id.cart_pay_item_select);
        // The old listener is removed before setChecked so that restoring a recycled box's state
        // doesn't fire a callback for the previous row.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked("Y".equals(item.getChoose()));

        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (checkListener != null) {
                // Reports the inverse of the item's stored choose flag, not the box state b, so
                // the item stays the reference until the listener changes it; with choose "Y" the
                // call is onCheck(false, id).
                checkListener.onCheck(!"Y".equals(item.getChoose()),item.getId());
            }
        });

        helper.setOnClickListener(R.id.cart_pay_item_subs, v -> {
            try {
                int count = Integer.valueOf(item.getCount());
                // A decrement is requested only when the count is above 1 and above the start
                // quantity StartQuantityUtil derives from the price list: count 3 with start
                // quantity 3 sends nothing, count 4 sends onMinusl.
                if (count > 1) {
                    int minSubCount = StartQuantityUtil.getStartQuantity(item.getProductPriceList());
                    if (count > minSubCount) {
                        if (checkListener != null) {
                            checkListener.onMinusl(item.getId(), item.getCount(),item.getStartQuantity(),item.getQuantity(),item.getProductPriceList());
                        }
                    }
                }
            } catch (Exception e) {
                // a count that can't be parsed is ignored
            }

        });
        // Unlike minus, no bound is checked here; the listener gets the quantity data to decide.
        helper.setOnClickListener(R.id.cart_pay_item_plus, v -> {
            if (checkListener != null) {
                checkListener.onPlus(item.getId(), item.getCount(),item.getStartQuantity(),item.getQuantity(),item.getProductPriceList());
            }
        });

        helper.setOnClickListener(R.id.cart_pay_item_num, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    checkListener.onEditCartCount(item.getId(), item.getCount(),item.getStartQuantity(),item.getQuantity(),item.getProductPriceList());
                }
            }
        });

        helper.setOnClickListener(R.id.cart_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    checkListener.onCartDelete(item.getId());
                }
            }
        });

        // Only the TAOBAO and ALIBABA channels navigate, and other channels ignore the tap. The
        // TAOBAO path casts mContext to Activity.
        helper.getView(R.id.cart_pay_item_avator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channel = item.getChannel();
                if ("TAOBAO".equals(channel)) {
                    NavigationHelper.getInstance().
                            startTaoBaoProductDetailActivityForTaoBao((Activity) mContext, item.getProductId(), channel, false, item.getProductType());
                } else if ("ALIBABA".equals(channel)) {
                    NavigationHelper.getInstance().
                            startTaoBaoProductDetailActivityForAlibaba(item.getProductId(), channel, false, item.getProductType());
                }
            }
        });
    }
}
