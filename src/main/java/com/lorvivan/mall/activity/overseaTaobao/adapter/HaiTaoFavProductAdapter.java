/*
 * Binds each favorited product row with its image, dollar price, tagged title, 12dp rounded
 * corners and a swipe menu, and routes its taps. The delete button in the swipe menu hands the
 * product id to the listener passed to the constructor, and the cart icon hands it the whole
 * entity. Tapping the image opens the product detail page directly, taking the TaoBao or Alibaba
 * route according to the channel string. convert runs for every bound row, so each bind replaces
 * all listeners and they capture that row's entity.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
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
import com.lorvivan.mall.view.SwipeMenuLayout;

import java.util.List;

public class HaiTaoFavProductAdapter extends BaseQuickAdapter<FavoriteProductEntity, BaseViewHolder> {

    private OnClickListener mOnDeleteClick;
    private String channel;
    /**
     * No setter exists, so this stays false and every row keeps swiping enabled.
     */
    private boolean notDelete = false;

    public HaiTaoFavProductAdapter(List<FavoriteProductEntity> data, String channel, OnClickListener onDeleteCLick) {
        super(R.layout.item_haitao_fav_product_mine_new, data);
        this.mOnDeleteClick = onDeleteCLick;
        this.channel = channel;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteProductEntity favoriteProductEntity) {
        ImageView ivProduct = helper.getView(R.id.iv_product);

        SDAdaptiveTextView tvProductName = helper.getView(R.id.tv_product_name);

        GlideUtils.loadImage(ivProduct, favoriteProductEntity.getImages(), R.drawable.place_holder_product);

        // The price is appended as-is after a dollar sign, so 12.5 shows as "$12.5", with no
        // formatting or rounding.
        helper.setText(R.id.tv_product_price, "$" + favoriteProductEntity.getPrice());

        // Exceptions from the custom title view are swallowed, leaving the title as it was on the
        // recycled view.
        try {
            tvProductName.setTagTextSize(10);
            tvProductName.setSingleTagAndContent(favoriteProductEntity.getTagChannel(), favoriteProductEntity.getTitle());
        } catch (Exception e) {

        }

        Button likeDeleteButton = helper.getView(R.id.like_delete);
        SwipeMenuLayout swipeView = helper.getView(R.id.swipe_view);

        // Both the swipe container and the image are clipped to the same 12dp rounded outline.
        setBgRadius(swipeView,12);
        setBgRadius(ivProduct,12);

        // Swipe state is set on every bind because holders are reused and would otherwise keep the
        // previous row's setting.
        if (notDelete) {
            swipeView.setSwipeEnable(false);
        } else {
            swipeView.setSwipeEnable(true);
        }
        likeDeleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnDeleteClick != null) {
                    mOnDeleteClick.onDelete(favoriteProductEntity.getProductId());
                }

            }
        });

        helper.getView(R.id.iv_cart).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnDeleteClick != null) {
                    mOnDeleteClick.onCartClick(favoriteProductEntity);
                }

            }
        });

        ivProduct.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The TaoBao route needs an Activity, so mContext must be one for the cast to
                // succeed, while the Alibaba route takes no context. Both routes pass false and
                // "ONLINE" as fixed arguments, and any other channel makes the tap do nothing.
                if ("TAOBAO".equals(channel)) {
                    NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                            (Activity) mContext,
                            favoriteProductEntity.getProductId(),
                            channel,
                            false,"ONLINE"

                    );
                } else if ("ALIBABA".equals(channel)) {
                    NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(
                            favoriteProductEntity.getProductId(),
                            channel,
                            false,"ONLINE"
                    );
                }

            }
        });
    }


    public interface OnClickListener {
        void onDelete(String productId);

        void onCartClick(FavoriteProductEntity productEntity);
    }

    /**
     * The outline reads the view's width and height each time it is queried, so the rounding
     * follows later size changes. The radius is in dp and DisplayUtil.dip2px converts it to
     * pixels.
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
