/*
 * Feeds a product grid whose rows come from one of three lists inside a shared base entity, chosen
 * by the type string: "TAOBAO", "ALIBABA" or "TAOBAO_IMG" for image-search results. An optional
 * header can sit at position 0. The view passed to addHeaderView decides the header view type,
 * while the hasHeader flag shifts every data index by one and adds one to the count, so callers
 * must set both together. The base entity and type must be set before the RecyclerView calls
 * getItemCount, which reads the entity's lists without null checks. Each bind sets column margins,
 * rounded clipping and the product content, plus a click that opens the matching detail page.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import static android.graphics.text.LineBreakConfig.LINE_BREAK_STYLE_NONE;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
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
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.SDAdaptiveTextView;

public class HaiTaoHomeProductAdapter extends RecyclerView.Adapter<HaiTaoHomeProductAdapter.ProductViewHolder> {
    private Context mContext;
    private HaiTaoProductListBaseEntity baseEntity;
    private String type;
    private View headerView;
    private boolean hasHeader = false;
    /**
     * Passed to the detail page as the search flag on every item click.
     */
    private boolean isSearch = false;

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public HaiTaoHomeProductAdapter(Context mContext) {
        this.mContext = mContext;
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

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 only occurs at position 0 when a header view is set, and it wraps that
        // single header instance instead of inflating a row.
        if (viewType == 0) {
            return new ProductViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taobao_home_product, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // The header holder has no product content, so binding stops here and its product fields
        // are never touched.
        if (headerView != null && position == 0) {
            return;
        }
        // The cast requires the product_parent view to sit in a LinearLayout. Margins alternate by
        // the parity of the data index: an even index gets 5dp left and 3dp right, an odd index
        // gets 3dp left and 5dp right. With a header the adapter position is one higher, so the
        // parity test is flipped to keep that rule; for example, adapter position 1 is data index
        // 0 and gets 5dp left.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.parentView.getLayoutParams();
        if (hasHeader) {
            if (position % 2 == 0) {
                layoutParams.leftMargin = DisplayUtil.dip2px(3.0);
                layoutParams.rightMargin = DisplayUtil.dip2px(5.0);
            } else {
                layoutParams.leftMargin = DisplayUtil.dip2px(5.0);
                layoutParams.rightMargin = DisplayUtil.dip2px(3.0);
            }
        } else {
            if (position % 2 == 0) {
                layoutParams.leftMargin = DisplayUtil.dip2px(5.0);
                layoutParams.rightMargin = DisplayUtil.dip2px(3.0);
            } else {
                layoutParams.leftMargin = DisplayUtil.dip2px(3.0);
                layoutParams.rightMargin = DisplayUtil.dip2px(5.0);
            }
        }
        // Setting the params back makes the recycled view lay out again with the changed margins.
        holder.parentView.setLayoutParams(layoutParams);

        // Clips each card to a 4dp rounded rectangle computed from its current size.
        holder.parentView.setClipToOutline(true);
        holder.parentView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(4.0));
            }
        });

        // The data index is the adapter position minus the header offset, so position 3 with a
        // header reads entry 2.
        if ("TAOBAO".equals(type)) {
            bindTaoBaoListData(holder, position - hasHeader());
        } else if ("ALIBABA".equals(type)) {
            bindAlibabaListData(holder, position - hasHeader());
        } else if ("TAOBAO_IMG".equals(type)) {
            bindTaoBaoSearchListData(holder, position - hasHeader());
        }

        // The listener captures this bind's position and re-reads the entry from the base entity
        // at click time, so the clicked item must still be at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseEntity != null) {
                    if ("TAOBAO".equals(type)) {
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(
                                (Activity) mContext,
                                baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getItemId(),
                                type,
                                isSearch,
                                baseEntity.getTaoBaoProductEntity().get(position - hasHeader()).getProductType()
                        );

                    } else if ("ALIBABA".equals(type)) {
                        // String.valueOf turns the Alibaba offer id into a string before
                        // navigation, and no Activity is passed on this route.
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(
                                String.valueOf(baseEntity.getAlibabaProductEntities().get(position - hasHeader()).getOfferId()),
                                type,
                                isSearch,
                                baseEntity.getAlibabaProductEntities().get(position - hasHeader()).getProductType()
                        );
                    } else if ("TAOBAO_IMG".equals(type)) {
                        // Image-search results open through the TaoBao route with the type fixed
                        // to "TAOBAO" rather than "TAOBAO_IMG".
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
        // Type 0 marks the header and type 1 every product row, and onCreateViewHolder relies on
        // these values.
        if (headerView != null && position == 0) {
            return 0;
        }
        return 1;
    }

    public void addHeaderView(View view) {
        this.headerView = view;
    }

    private void bindTaoBaoListData(ProductViewHolder holder, int position) {
        TaoBaoProductEntity productEntity = baseEntity.getTaoBaoProductEntity().get(position);

        // A null entry skips binding, so the recycled row shows whatever it held before.
        if (productEntity != null) {
            GlideUtils.loadImage(holder.ivProduct, R.drawable.place_holder_product, productEntity.getImages());

            try {
                holder.tvProductName.setSingleTagAndContent(productEntity.getChannel(), productEntity.getTitle());
            } catch (Exception e) {

            }
            holder.tvProductPrice.setText("$" + productEntity.getPrice());
        }

    }

    private void bindTaoBaoSearchListData(ProductViewHolder holder, int position) {
        HaiTaoTaoBaoImageSearchEntityV2 taobaoImageSearchDataVO = baseEntity.getTaoBaoImageSearchEntities().get(position);

        if (taobaoImageSearchDataVO != null) {
            // The title is the original one when LanguageUtil.isZhLan() is true and the
            // multi-language title otherwise, and this list shows no channel tag.
            GlideUtils.loadImage(holder.ivProduct, R.drawable.place_holder_product, taobaoImageSearchDataVO.getMainImageUrl());
            holder.tvProductName.setText(LanguageUtil.isZhLan() ? taobaoImageSearchDataVO.getTitle() : taobaoImageSearchDataVO.getMultiLanguageInfo().getTitle());
            holder.tvProductPrice.setText("$" + taobaoImageSearchDataVO.getPrice());
        }

    }

    private void bindAlibabaListData(ProductViewHolder holder, int position) {
        AlibabaProductEntity productEntity = baseEntity.getAlibabaProductEntities().get(position);

        if (productEntity != null) {
            GlideUtils.loadImage(holder.ivProduct, R.drawable.place_holder_product, productEntity.getImageUrl());

            // setLineBreakStyle exists only from API 33 (TIRAMISU), so older devices keep the
            // default line breaking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                holder.tvProductName.setLineBreakStyle(LINE_BREAK_STYLE_NONE);
            }

            // Exceptions from the tagged title are swallowed, leaving the title unchanged.
            try {
                holder.tvProductName.setSingleTagAndContent(productEntity.getCnChannel(), productEntity.getSubject());
            } catch (Exception e) {

            }
            // Alibaba price is optional; when priceInfo is null the price view is cleared.
            if (productEntity.getPriceInfo() != null) {
                holder.tvProductPrice.setText("$" + productEntity.getPriceInfo().getPrice());

            } else {
                holder.tvProductPrice.setText("");
            }
        }

    }

    @Override
    public int getItemCount() {
        if ("TAOBAO".equals(type)) {
            // With no header view the count is the list size even if hasHeader is true. Otherwise
            // one is added when hasHeader is set, so 20 items plus a header give 21.
            return headerView == null ? baseEntity.getTaoBaoProductEntity().size() : baseEntity.getTaoBaoProductEntity().size() + hasHeader();
        } else if ("ALIBABA".equals(type)) {
            return headerView == null ? baseEntity.getAlibabaProductEntities().size() : baseEntity.getAlibabaProductEntities().size() + hasHeader();
        } else if ("TAOBAO_IMG".equals(type)) {
            return headerView == null ? baseEntity.getTaoBaoImageSearchEntities().size() : baseEntity.getTaoBaoImageSearchEntities().size() + hasHeader();
        }
        // An unknown type shows only the header slot when hasHeader is set, and nothing otherwise.
        return hasHeader();
    }

    /**
     * Turns the flag into the 0 or 1 offset used for both indexes and counts.
     */
    private int hasHeader() {
        return hasHeader ? 1 : 0;
    }

    public static class HeaderView extends RecyclerView.ViewHolder {
        public HeaderView(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * For the header holder these lookups run on the header view and may return null, but binding
     * never reads them there.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProduct;

        SDAdaptiveTextView tvProductName;

        TextView tvProductPrice;

        LinearLayout parentView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ivProduct = (ImageView) itemView.findViewById(R.id.iv_product);
            tvProductName = (SDAdaptiveTextView) itemView.findViewById(R.id.tv_product_name);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            parentView = (LinearLayout) itemView.findViewById(R.id.product_parent);
        }
    }
}
