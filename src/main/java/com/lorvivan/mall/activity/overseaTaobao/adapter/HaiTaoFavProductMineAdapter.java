/*
 * Binds each favorite product row with its image, dollar price, tagged title and a 12dp rounded
 * image, with no swipe menu. Both the image and the cart icon open the product detail page
 * according to the channel string: the TaoBao route takes the Activity from mContext and the
 * Alibaba route takes no context. After opening the page, the cart tap also finishes the hosting
 * Activity, while the image tap leaves it open. Each convert call reinstalls the listeners so they
 * capture the entity of the row being bound.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.FavoriteProductEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.SDAdaptiveTextView;

import java.util.List;

public class HaiTaoFavProductMineAdapter extends BaseQuickAdapter<FavoriteProductEntity, BaseViewHolder> {

    private OnDeleteCLick mOnDeleteClick;
    private String channel;
    private boolean notDelete = false;

    public HaiTaoFavProductMineAdapter(List<FavoriteProductEntity> data, String channel, OnDeleteCLick onDeleteCLick) {
        super(R.layout.item_haitao_fav_product_mine, data);
        this.mOnDeleteClick = onDeleteCLick;
        this.channel = channel;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteProductEntity haiTaoOrderSubmitChild) {
        ImageView ivProduct = helper.getView(R.id.iv_product);

        SDAdaptiveTextView tvProductName = helper.getView(R.id.tv_product_name);

        GlideUtils.loadImage(ivProduct, haiTaoOrderSubmitChild.getImages(), R.drawable.place_holder_product);

        // The price is joined to a dollar sign without formatting, so 8 shows as "$8".
        helper.setText(R.id.tv_product_price, "$" + haiTaoOrderSubmitChild.getPrice());

        // Errors from the custom title view are swallowed and the title keeps its prior content.
        try {
            tvProductName.setTagTextSize(10);
            tvProductName.setSingleTagAndContent(haiTaoOrderSubmitChild.getTagChannel(), haiTaoOrderSubmitChild.getTitle());
        } catch (Exception e) {

        }

        // Only the image is rounded here, clipped to a 12dp outline.
        setBgRadius(ivProduct,12);

        helper.getView(R.id.iv_cart).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                 // After the detail page starts, the current Activity is finished, so going back
                 // skips this list. When channel matches neither value, nothing opens and nothing
                 // finishes, and mContext must be an Activity for both casts.
                 if ("TAOBAO".equals(channel)) {
                    NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                            (Activity) mContext,
                            haiTaoOrderSubmitChild.getProductId(),
                            channel,
                            false,"ONLINE"

                    );
                     ((Activity)mContext).finish();
                } else if ("ALIBABA".equals(channel)) {
                    NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(
                            haiTaoOrderSubmitChild.getProductId(),
                            channel,
                            false,"ONLINE"
                    );
                     ((Activity)mContext).finish();
                }

            }
        });

        ivProduct.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Same navigation as the cart icon, but the list stays open underneath.
                if ("TAOBAO".equals(channel)) {
                    NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                            (Activity) mContext,
                            haiTaoOrderSubmitChild.getProductId(),
                            channel,
                            false,"ONLINE"

                    );
                } else if ("ALIBABA".equals(channel)) {
                    NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(
                            haiTaoOrderSubmitChild.getProductId(),
                            channel,
                            false,"ONLINE"
                    );
                }

            }
        });
    }


    public interface OnDeleteCLick {
        void onDelete(String productId);
    }

    /**
     * The outline size is read from the view's current bounds each time it is queried, and the
     * radius of 12 is in dp, converted to pixels by DisplayUtil.dip2px.
     */
    private void setBgRadius(View view,int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(radius));
            }
        });
        view.setClipToOutline(true);
    }
}
