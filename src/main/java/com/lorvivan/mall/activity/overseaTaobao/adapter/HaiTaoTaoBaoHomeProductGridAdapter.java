/*
 * Fills a RecyclerView grid with product cards taken from one of three lists in a
 * HaiTaoProductListBaseEntity, chosen by the type string "TAOBAO", "ALIBABA" or "TAOBAO_IMG". The
 * caller sets the entity and the type, and may add a header view. When set, the header sits at
 * adapter position 0 and spans every column of a StaggeredGridLayoutManager. Each card binds an
 * image, a name and a dollar price, and a click opens the product detail screen through
 * NavigationHelper. With the header flag on, positions shift by one, so adapter position p reads
 * list index p minus one.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.text.LineBreakConfig;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoImageSearchEntityV2;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtilV2;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.SDAdaptiveTextView;

public class HaiTaoTaoBaoHomeProductGridAdapter extends RecyclerView.Adapter<HaiTaoTaoBaoHomeProductGridAdapter.ProductViewHolder> {
    private Context mContext;
    /**
     * Holds all three product lists; only the list matching type is ever read.
     */
    private HaiTaoProductListBaseEntity baseEntity;
    /**
     * Selects which list and binding method are used. Any value other than the three known strings
     * binds nothing, and getItemCount then returns only the header offset.
     */
    private String type;
    //是否有头部
    private boolean hasHeader = false;
    /**
     * Passed to NavigationHelper for Alibaba items, image-search items and the Taobao case where
     * neither item flag is set.
     */
    private boolean isSearch = false;

    public HaiTaoTaoBaoHomeProductGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setBaseEntity(HaiTaoProductListBaseEntity baseEntity) {
        this.baseEntity = baseEntity;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only when headerView is set, so the header view itself becomes
        // the item view and no card is inflated.
        if (viewType == 0) {
            return new ProductViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_taobao_home_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        if (hasHeader) {
            // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager, whose items
            // carry this LayoutParams type.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            {
                if (layoutParams == null) {
                    layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.itemView.setLayoutParams(layoutParams);
                }
                // This is set on every bind because holders are recycled. Position 0 spans all
                // columns, and a holder reused at any other position must drop the full span it
                // may have had.
                layoutParams.setFullSpan(position == 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            // The header has no card views to fill, so binding stops here before the outline and
            // click listener are applied.
            if (headerView != null && position == 0) {
                return;
            }
        }
        // Clips the card to a rounded rectangle with a 4dp radius, sized from the view's current
        // width and height each time the outline is requested.
        holder.parentView.setClipToOutline(true);
        holder.parentView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(),
                        view.getHeight(), DisplayUtil.dip2px(4.0));
            }
        });

        // The list index is the adapter position minus the header offset; for example, with a
        // header, position 3 binds index 2.
        if ("TAOBAO".equals(type)) {
            bindTaoBaoListData(holder, position - hasHeader());
        } else if ("ALIBABA".equals(type)) {
            bindAlibabaListData(holder, position - hasHeader());
        } else if ("TAOBAO_IMG".equals(type)) {
            bindTaoBaoSearchListData(holder, position - hasHeader());
        }
        // The listener keeps the position from this bind and reads the item again at click time.
        // If baseEntity is null, the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseEntity != null) {
                    if ("TAOBAO".equals(type)) {
                        // For Taobao items the fourth argument is true when the first flag is set,
                        // false when only the second is set, and isSearch when neither is. The
                        // first flag is checked first.
                        if (baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).isUsePengFeiHome()) {
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                    (Activity) mContext,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getItemId(),
                                    type,
                                    true,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getProductType()
                            );
                        } else if (baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).isUseGUOLIANGHome()) {
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                    (Activity) mContext,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getItemId(),
                                    type,
                                    false,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getProductType()
                            );
                        } else {
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                    (Activity) mContext,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getItemId(),
                                    type,
                                    isSearch,
                                    baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getProductType()
                            );
                        }
                    } else if ("ALIBABA".equals(type)) {
                        // The offer id is passed as a string, and unlike the Taobao calls no
                        // Activity is handed over.
                        NavigationHelper.getInstance()
                                .startTaoBaoProductDetailActivityForAlibaba(
                                        String.valueOf(baseEntity.getAlibabaProductEntities().get(position - hasHeader()).getOfferId()),
                                        type,
                                        isSearch,
                                        baseEntity.getAlibabaProductEntities().get(position - hasHeader()).getProductType()
                                );
                    } else if ("TAOBAO_IMG".equals(type)) {
                        // Image-search results open the Taobao detail screen, so the literal
                        // "TAOBAO" is passed instead of the adapter's own type.
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                (Activity) mContext,
                                baseEntity.getTaoBaoImageSearchEntities().get(position - hasHeader()).getItemId(),
                                "TAOBAO",
                                isSearch,
                                baseEntity.getTaoBaoImageSearchEntities().get(position - hasHeader()).getProductType()
                        );
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only headerView decides the header type, while the index offset comes from the hasHeader
        // flag. Both must agree for items to line up with their positions.
        if (headerView != null && position == 0) {
            return 0; // 头部
        }
        return 1; // 普通项
    }

    // Header ViewHolder
    public static class HeaderView extends RecyclerView.ViewHolder {
        /**
         * Wraps a view as a holder without looking up any child views.
         */
        public HeaderView(View itemView) {
            super(itemView);
        }
    }

    // 头部视图
    private View headerView;
    // 添加头部视图的方法
    public void addHeaderView(View headerView) {
        // Only stores the view; nothing is notified here, so the count and view types change the
        // next time the RecyclerView queries them.
        this.headerView = headerView;
    }

    // 绑定TAOBAO数据
    private void bindTaoBaoListData(ProductViewHolder holder, int position) {
        // The caller has already removed the header offset from the index. A null entry skips all
        // binding for this holder.
        TaoBaoProductEntity entity = baseEntity.getTaoBaoProductEntity().get(position);
        if (entity != null) {
            GlideUtilV2.loadRounded(
                    mContext,
                    entity.getImages(),
                    R.drawable.place_holder_product,
                    DisplayUtil.dip2px(4.0),
                    holder.ivProduct
            );
            // Exceptions from setting the tag and title are ignored, so the image and price are
            // still bound for that entry.
            try {
                holder.tvProductName.setTagTextSize(10);
                holder.tvProductName.setSingleTagAndContent(
                        entity.getChannel(),
                        entity.getTitle()
                );
            } catch (Exception e) {
            }
            // Formats with numFormat2 when the price parses as a double. If parsing or formatting
            // throws, the raw value is shown after the dollar sign instead.
            try {
                holder.tvProductPrice.setText("$" + StringUtil.numFormat2(Double.valueOf(entity.getPrice())));
            } catch (Exception e) {
                holder.tvProductPrice.setText("$" + entity.getPrice());
            }
        }
    }

    private void bindTaoBaoSearchListData(ProductViewHolder holder, int position) {
        HaiTaoTaoBaoImageSearchEntityV2 entity = baseEntity.getTaoBaoImageSearchEntities().get(position);
        if (entity != null) {
            GlideUtilV2.loadRounded(
                    mContext,
                    entity.getMainImageUrl(),
                    R.drawable.place_holder_product,
                    DisplayUtil.dip2px(4.0),
                    holder.ivProduct
            );

            holder.tvProductName.setTagTextSize(10);

            // In a Chinese locale the entity's own title is shown; in other languages the title
            // comes from getMultiLanguageInfo.
            holder.tvProductName.setText(
                    LanguageUtil.isZhLan() ? entity.getTitle() : entity.getMultiLanguageInfo().getTitle()
            );

            try {
                holder.tvProductPrice.setText("$" + StringUtil.numFormat2(Double.valueOf(entity.getPrice())));
            } catch (Exception e) {
                holder.tvProductPrice.setText("$" + entity.getPrice());
            }
        }
    }

    // 绑定ALIBABA数据
    private void bindAlibabaListData(ProductViewHolder holder, int position) {
        AlibabaProductEntity entity = baseEntity.getAlibabaProductEntities().get(position);
        if (entity != null) {
            GlideUtilV2.loadRounded(
                    mContext,
                    entity.getImageUrl(),
                    R.drawable.place_holder_product,
                    DisplayUtil.dip2px(4.0),
                    holder.ivProduct
            );
            // setLineBreakStyle and LineBreakConfig exist only from API 33, hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                holder.tvProductName.setLineBreakStyle(LineBreakConfig.LINE_BREAK_STYLE_NONE);
            }
            try {
                holder.tvProductName.setTagTextSize(10);
                holder.tvProductName.setSingleTagAndContent(
                        entity.getCnChannel(),
                        entity.getSubject()
                );
            } catch (Exception e) {
            }

            // When priceInfo is null the price view is cleared, so a recycled cell does not
            // show the previous item's price.
            if (entity.getPriceInfo() != null) {
                try {
                    // Same parse-then-fallback price formatting as the Taobao binding, read from
                    // the nested price info.
                    holder.tvProductPrice.setText("$" + StringUtil.numFormat2(Double.valueOf(entity.getPriceInfo().getPrice())));
                } catch (Exception e) {
                    holder.tvProductPrice.setText("$" + entity.getPriceInfo().getPrice());
                }
            } else {
                holder.tvProductPrice.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // For the known types, the list size is counted plus the header offset when headerView is
        // set. baseEntity must be non-null here for these three types.
        if ("TAOBAO".equals(type)) {
            return headerView == null ? baseEntity.getTaoBaoProductEntity().size() : baseEntity.getTaoBaoProductEntity().size() + hasHeader();
        } else if ("ALIBABA".equals(type)) {
            return headerView == null ? baseEntity.getAlibabaProductEntities().size() : baseEntity.getAlibabaProductEntities().size() + hasHeader();
        } else if ("TAOBAO_IMG".equals(type)) {
            return headerView == null ? baseEntity.getTaoBaoImageSearchEntities().size() : baseEntity.getTaoBaoImageSearchEntities().size() + hasHeader();
        } else {
            // An unknown or unset type shows at most the header.
            return hasHeader();
        }
    }

    //有头部时返回1，否则返回0
    private int hasHeader() {
        return hasHeader ? 1 : 0;
    }

    /**
     * Looks up the card's child views once per holder. When the header view is wrapped,
     * findViewById returns null for any id the header lacks.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProduct;
        SDAdaptiveTextView tvProductName;
        TextView tvProductPrice;
        LinearLayout parentView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.tv_product_price);
            parentView = itemView.findViewById(R.id.product_parent);
        }
    }
}
