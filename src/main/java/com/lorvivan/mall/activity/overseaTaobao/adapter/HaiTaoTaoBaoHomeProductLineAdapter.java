/*
 * Renders a product list from one of three sources, chosen by the type string ("TAOBAO", "ALIBABA"
 * or "TAOBAO_IMG"), with an optional header row at position 0. The caller must call setType and
 * setBaseEntity before the list is laid out, because getItemCount reads the matching list of
 * baseEntity for the current type. When the header flag is on, every adapter position is shifted
 * down by one to index that list. onBindViewHolder hands each row to a type-specific bind method
 * that fills the image, title and price. It then attaches a click handler that opens the product
 * detail screen through NavigationHelper.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.text.LineBreakConfig;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoImageSearchEntityV2;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtilV2;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.SDAdaptiveTextView;

public class HaiTaoTaoBaoHomeProductLineAdapter extends RecyclerView.Adapter<HaiTaoTaoBaoHomeProductLineAdapter.ProductViewHolder> {

    /**
     * Used for image loading and also cast to Activity when a TAOBAO or TAOBAO_IMG row is clicked,
     * so those types need an Activity context.
     */
    private Context mContext;
    private View headerView;
    /**
     * Drives the index offset in binding, clicks and getItemCount; it is set independently of
     * headerView, which alone decides the header view type.
     */
    private boolean hasHeader = false;

    /**
     * Compared exactly against "TAOBAO", "ALIBABA" and "TAOBAO_IMG"; any other value, null
     * included, binds nothing and counts only the header slot.
     */
    private String type;
    /**
     * Forwarded to the detail screen for ALIBABA and TAOBAO_IMG rows, and for TAOBAO rows that
     * have neither home flag set.
     */
    private boolean isSearch = false;
    /**
     * Holds the three product lists; getItemCount dereferences it without a null check for the
     * three known types, so it must be set before the adapter is attached.
     */
    private HaiTaoProductListBaseEntity baseEntity;

    public HaiTaoTaoBaoHomeProductLineAdapter(Context context) {
        this.mContext = context;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setBaseEntity(HaiTaoProductListBaseEntity entity) {
        this.baseEntity = entity;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @NonNull
    @Override
    public HaiTaoTaoBaoHomeProductLineAdapter.ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType only when headerView is set and the position is
        // 0, so the header is wrapped in the same holder class as product rows.
        if (viewType == 0) {
            return new ProductViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taobao_line_product, parent, false);
        return new ProductViewHolder(view);
    }


    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull HaiTaoTaoBaoHomeProductLineAdapter.ProductViewHolder holder, int position) {
        // The header row has nothing to bind and gets no click handler.
        if (hasHeader) {
            if (position == 0) {
                return;
            }
        }
        // position - hasHeader() maps an adapter position to a list index; with a header, position
        // 3 reads index 2, and without one it reads index 3.
        if ("TAOBAO".equals(type)) {
            bindTaoBaoListData(holder, position - hasHeader());
        } else if ("ALIBABA".equals(type)) {
            bindAlibabaListData(holder, position - hasHeader());
        } else if ("TAOBAO_IMG".equals(type)) {
            bindTaoBaoSearchListData(holder, position - hasHeader());
        }
        // The listener captures the position from this bind and is replaced on every bind, so a
        // recycled row always opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no entity set, a click does nothing.
                if (baseEntity != null) {
                    if ("TAOBAO".equals(type)) {

                        // The first flag forces the detail flag to true and the second forces it
                        // to false; only when neither is set does isSearch decide.
                        if (baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).isUsePengFeiHome()) {
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                    (Activity) mContext, baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getItemId(), type, true,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getProductType());
                        } else if (baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).isUseGUOLIANGHome()) {
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                    (Activity) mContext, baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getItemId(), type, false,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getProductType());
                        } else {
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                    (Activity) mContext, baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getItemId(), type, isSearch,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getProductType());
                        }


                    } else if ("ALIBABA".equals(type)) {
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(String.valueOf(baseEntity.getAlibabaProductEntities().get(position - hasHeader()).getOfferId()),
                                type, isSearch, baseEntity.getAlibabaProductEntities().get(position - hasHeader()).getProductType());
                    } else if ("TAOBAO_IMG".equals(type)) {
                        // Image-search results open the detail screen with type "TAOBAO" rather
                        // than this adapter's "TAOBAO_IMG".
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao((Activity) mContext, baseEntity.getTaoBaoImageSearchEntities().get(position - hasHeader()).getItemId(),
                                "TAOBAO", isSearch, baseEntity.getTaoBaoImageSearchEntities().get(position - hasHeader()).getProductType());

                    }

                }

            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Depends on headerView alone, so a header view added without setHasHeader(true) still
        // takes position 0 but is not counted in the offset.
        if (headerView != null && position == 0) {
            return 0;
        } else {
            return 1;
        }

    }


    /**
     * Only stores the view; setHasHeader(true) is also needed for the count and the index offset
     * to include it.
     */
    public void addHeaderView(View view) {
        this.headerView = view;

    }

    /**
     * 淘宝产品列表绑定数据
     */
    private void bindTaoBaoListData(ProductViewHolder holder, int position) {

        TaoBaoProductEntity entity = baseEntity.getTaoBaoProductEntity().get(position);
        if (entity != null) {

            // The 4dp corner radius is converted to pixels before loading.
            GlideUtilV2.loadRounded(mContext, entity.getImages(), R.drawable.place_holder_product, DisplayUtil.dip2px(4), holder.ivProduct);

            // Any exception from the tag-and-title setup is swallowed, so the price is still
            // bound.
            try {
                holder.tvProductName.setTagTextSize(10);
                holder.tvProductName.setSingleTagAndContent(entity.getChannel(), entity.getTitle());
            } catch (Exception e) {
                // 忽略异常
            }


            try {
                // The price string is parsed as a double and formatted; if parsing fails, the raw
                // string is shown after "$" instead.
                holder.tvProductPrice.setText("$" + StringUtil.numFormat2(Double.valueOf(entity.getPrice())));
            } catch (Exception e) {
                holder.tvProductPrice.setText("$" + entity.getPrice());
            }
        }
    }


    /**
     * 淘宝图片搜索列表绑定数据
     */
    private void bindTaoBaoSearchListData(ProductViewHolder holder, int position) {

        HaiTaoTaoBaoImageSearchEntityV2 entity = baseEntity.getTaoBaoImageSearchEntities().get(position);
        if (entity != null) {
            GlideUtils.loadImage(holder.ivProduct, R.drawable.place_holder_product, entity.getMainImageUrl());
            // A Chinese locale shows the plain title; any other language shows the title from the
            // multi-language info.
            holder.tvProductName.setText(LanguageUtil.isZhLan() ? entity.getTitle() : entity.getMultiLanguageInfo().getTitle());
            try {
                holder.tvProductPrice.setText("$" + StringUtil.numFormat2(Double.valueOf(entity.getPrice())));
            } catch (Exception e) {
                holder.tvProductPrice.setText("$" + entity.getPrice());
            }
        }
    }


    /**
     * 1688产品列表绑定数据
     */
    private void bindAlibabaListData(ProductViewHolder holder, int position) {
        AlibabaProductEntity entity = baseEntity.getAlibabaProductEntities().get(position);
        if (entity != null) {
            GlideUtils.loadImage(holder.ivProduct, R.drawable.place_holder_product, entity.getImageUrl());

            // setLineBreakStyle exists only from API 33 (TIRAMISU), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                holder.tvProductName.setLineBreakStyle(LineBreakConfig.LINE_BREAK_STYLE_NONE);
            }
            try {
                holder.tvProductName.setTagTextSize(10);
                holder.tvProductName.setSingleTagAndContent(entity.getCnChannel(), entity.getSubject());

            } catch (Exception e) {

                // 忽略异常
            }


            // With no price info, the price text is cleared so a recycled row does not keep its
            // previous value.
            if (entity.getPriceInfo() != null) {
                try {
                    holder.tvProductPrice.setText("$" + StringUtil.numFormat2(Double.valueOf(entity.getPriceInfo().getPrice())));
                } catch (Exception e) {
                    holder.tvProductPrice.setText("$" + entity.getPriceInfo().getPrice());
                }
            } else {
                holder.tvProductPrice.setText("");
            }
        }
    }

    /**
     * 商品list总个数
     */
    @Override
    public int getItemCount() {
        // One is added only when headerView is set, with hasHeader() contributing 1 only if the
        // flag is on; for example, 10 items plus a flagged header gives 11.
        if ("TAOBAO".equals(type)) {
            return headerView == null ? baseEntity.getTaoBaoProductEntity().size() : baseEntity.getTaoBaoProductEntity().size() + hasHeader();
        } else if ("ALIBABA".equals(type)) {
            return headerView == null ? baseEntity.getAlibabaProductEntities().size() : baseEntity.getAlibabaProductEntities().size() + hasHeader();
        } else if ("TAOBAO_IMG".equals(type)) {
            return headerView == null ? baseEntity.getTaoBaoImageSearchEntities().size() : baseEntity.getTaoBaoImageSearchEntities().size() + hasHeader();
        }
        // For an unrecognised type the list holds at most the header slot, or nothing at all.
        return hasHeader();
    }

    /**
     * Turns the header flag into the 0 or 1 offset used for indexing and counting.
     */
    private int hasHeader() {
        return hasHeader ? 1 : 0;
    }

    public static class HeaderView extends RecyclerView.ViewHolder {
        public HeaderView(View itemView) {
            super(itemView);
        }
    }


    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProduct;
        SDAdaptiveTextView tvProductName;

        TextView tvProductPrice;
        LinearLayout parentView;

        /**
         * Looks up the product-row views once per holder; for a header view these fields stay
         * unused, since onBindViewHolder returns early at position 0 when the header flag is on.
         */
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            // 查找控件
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.tv_product_price);
            parentView = itemView.findViewById(R.id.product_parent);
        }
    }
}
