/*
 * Renders one row of SKU attribute values as selectable chips, using a plain, color-swatch or
 * remote-image layout for each value. setSkuData supplies the entities for the values that can be
 * reached, chooses the selected index and refreshes. Binding then matches each SKU to its entity
 * by value and styles it by level, stock status and selection. Clicking a row that has an entity
 * moves the selection, reports it through ItemClickListener and rebinds everything. Binding the
 * selected row reports it again, adding onLastAttributeSelect when the entity is at the last
 * level, and setSelectSkuList with setFristSelete makes the next setSkuData call restore an
 * earlier choice once.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.SKU;
import com.lorvivan.mall.entity.SkuExtendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：规格单元3
 */
public class SkuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Entities for the values currently offered; onBindViewHolder looks each SKU up here by value,
     * and a SKU with no match is drawn as unavailable and its clicks select nothing.
     */
    private List<SkuExtendEntity> skuExtendList = new ArrayList<>();
    /**
     * Adapter position of the selected chip, or -1 for none; it starts at 0, so the first row
     * counts as selected until setSkuData recomputes it.
     */
    private int checkItemIndex = 0;
    private ItemClickListener clickListener;
    private List<SKU> skuList;
    private final int TYPE_NORMAL = 0;
    private final int TYPE_COLOR = 1;
    private final int TYPE_IMAGE = 2;
    /**
     * One-shot flag: when true, the next setSkuData takes the selection from selectSkuList and
     * then clears the flag.
     */
    private boolean isFristSelete = false;//history select sku

    public void setFristSelete(boolean fristSelete) {
        isFristSelete = fristSelete;
    }

    public void setSelectSkuList(List<SKU> selectSkuList) {
        this.selectSkuList = selectSkuList;
    }

    /**
     * Previously chosen SKUs, matched against the offered entities by both name and value in
     * setSkuData while the one-shot flag is set.
     */
    private List<SKU> selectSkuList = new ArrayList<>();

    public SkuRecyclerAdapter(List<SKU> skuList, Context context) {
        this.skuList = skuList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    @Override
    public int getItemViewType(int position) {
        SKU sku = skuList.get(position);
        String skuTypeCode = sku.getSKUType();
        // Any value containing http is treated as an image address and wins over the type code;
        // for example, a COLOR SKU whose value is an image URL still gets TYPE_IMAGE.
        if(sku.getSKUValue().contains("http")){// Judging by field
            return TYPE_IMAGE;
        } else {
            switch (skuTypeCode) {//Or, the judgment is based on the data specified by the back end
                case "NORMAL"://normal
                    return TYPE_NORMAL;
                case "COLOR"://color
                    return TYPE_COLOR;
            }
        }
        // Type codes other than NORMAL and COLOR fall back to the plain layout.
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than color or image, including TYPE_NORMAL, gets the plain layout
        // and holder.
        switch (viewType) {
            case TYPE_COLOR:
                View colorView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sku_list_item_type_color, viewGroup, false);
                viewHolder = new ColorViewHolder(colorView);
                break;
            case TYPE_IMAGE:
                View imageView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sku_list_item_type_image, viewGroup, false);
                viewHolder = new ImageViewHolder(imageView);
                break;
            default:
                View normalView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sku_list_item_type_normal, viewGroup, false);
                viewHolder = new NormalViewHolder(normalView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        SKU sku = skuList.get(position);
        SkuExtendEntity mySkuEntity = null;
        // Linear scan for the first entity whose value equals this SKU's value; the result stays
        // null when the list is null, empty or has no match.
        if (skuExtendList != null && skuExtendList.size() > 0) {
            for (SkuExtendEntity skuExtendEntity : skuExtendList) {
                if (sku.getSKUValue().equals(skuExtendEntity.getSKUValue())) {
                    mySkuEntity = skuExtendEntity;
                    break;
                }
            }
        }
        boolean isSelect = false;
        // Only the row at checkItemIndex is selected; with -1 no row is.
        if (checkItemIndex == position) {
            isSelect = true;
        }
        final SkuExtendEntity finalSkuExtendEntity = mySkuEntity;
        // Content is set before the click handler because setViewContent returns the holder's root
        // view, which is the view that receives the listener.
        View view = setViewContent(viewHolder, sku, mySkuEntity, isSelect);
        setClickEvent(view, finalSkuExtendEntity, position, isSelect);
    }

    private View setViewContent(RecyclerView.ViewHolder viewHolder, SKU sku, SkuExtendEntity skuExtendEntity, boolean isSelected) {
        View rootView = null;
        TextView tvValue = null;
        if (viewHolder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
            rootView = normalViewHolder.rootView;
            tvValue = normalViewHolder.tvValue;
        } else if (viewHolder instanceof ColorViewHolder) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
            rootView = colorViewHolder.rootView;
            tvValue = colorViewHolder.tvValue;
            // The extend field is parsed as a color string; if parsing throws, the swatch falls
            // back to the zero (fully transparent) color instead of keeping a recycled holder's
            // tint.
            try {
                String hexColor = sku.getSKUValueExtend();
                colorViewHolder.ivColor.setColorFilter(Color.parseColor(hexColor));
            } catch (Exception e) {
                e.printStackTrace();
                colorViewHolder.ivColor.setColorFilter(0x00000000);
            }
        } else if (viewHolder instanceof ImageViewHolder){
            ImageViewHolder colorViewHolder = (ImageViewHolder) viewHolder;
            rootView = colorViewHolder.rootView;
            tvValue = colorViewHolder.tvValue;
            // For URL values the text is hidden and the image is loaded with Glide; otherwise the
            // label stays visible.
            if(sku.getSKUValue().contains("http")){
                tvValue.setVisibility(View.GONE);
                Glide.with(context).load(sku.getSKUValue()).into(colorViewHolder.ivImage);
            }else{
                tvValue.setVisibility(View.VISIBLE);
            }
        }
        // Every holder branch above assigns tvValue, and onCreateViewHolder only creates these
        // three holder types.
        tvValue.setText(sku.getSKUValue());
        // Styling rules: first-level entities reflect only selection, later levels follow stock
        // status, and a null status is styled like EXIST.
        if (skuExtendEntity != null) {
            if (skuExtendEntity.isFirstLevel()) {//The first level does not consider stock status
                if (isSelected) {
                    rootView.setBackgroundResource(R.drawable.sku_stock_status_exist_check);
                    tvValue.setTextColor(context.getResources().getColor(R.color.font_color_3));
                } else {
                    rootView.setBackgroundResource(R.drawable.sku_stock_status_exist);
                    tvValue.setTextColor(context.getResources().getColor(R.color.font_color_3));
                }
            } else {
                if (skuExtendEntity.getStockStatus() != null) {
                    switch (skuExtendEntity.getStockStatus()) {
                        // NOT_EXIST is greyed out the same way whether or not it is selected.
                        case NOT_EXIST:
                            rootView.setBackgroundResource(R.drawable.sku_stock_status_not_exist);
                            tvValue.setTextColor(context.getResources().getColor(R.color.font_color_11));
                            break;
                        // A selected out-of-stock value gets the checked out-of-stock background
                        // with the normal text color; when unselected it uses the muted color.
                        case OUT_OF_STOCK:
                            if (isSelected) {
                                rootView.setBackgroundResource(R.drawable.sku_stock_status_out_of_stock_check);
                                tvValue.setTextColor(context.getResources().getColor(R.color.font_color_3));
                            } else {
                                rootView.setBackgroundResource(R.drawable.sku_stock_status_out_of_stock);
                                tvValue.setTextColor(context.getResources().getColor(R.color.font_color_11));
                            }
                            break;
                        case EXIST:
                            if (isSelected) {
                                rootView.setBackgroundResource(R.drawable.sku_stock_status_exist_check);
                                tvValue.setTextColor(context.getResources().getColor(R.color.font_color_3));
                            } else {
                                rootView.setBackgroundResource(R.drawable.sku_stock_status_exist);
                                tvValue.setTextColor(context.getResources().getColor(R.color.font_color_3));
                            }
                            break;
                        // Any other status leaves the background and text color unchanged, which
                        // on a recycled holder means the previous row's styling.
                        default:
                            break;
                    }
                } else {
                    if (isSelected) {
                        rootView.setBackgroundResource(R.drawable.sku_stock_status_exist_check);
                        tvValue.setTextColor(context.getResources().getColor(R.color.font_color_3));
                    } else {
                        rootView.setBackgroundResource(R.drawable.sku_stock_status_exist);
                        tvValue.setTextColor(context.getResources().getColor(R.color.font_color_3));
                    }
                }
            }
        } else {
            // No matching entity: the value is drawn as unavailable, the same as NOT_EXIST.
            rootView.setBackgroundResource(R.drawable.sku_stock_status_not_exist);
            tvValue.setTextColor(context.getResources().getColor(R.color.font_color_11));
        }
        return rootView;
    }

    private void setClickEvent(View view, final SkuExtendEntity finalSkuExtendEntity, final int position, boolean isSelected) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection only moves when a listener is set and the row has an entity; the
                // refresh below runs on every click regardless.
                if (clickListener != null && finalSkuExtendEntity != null) {
                    checkItemIndex = position;
                    clickListener.onCheck(finalSkuExtendEntity);
                }
                // Rebinding all rows redraws both the old and the new selection, and binding the
                // newly selected row calls onCheck again through the block below.
                notifyDataSetChanged();
            }
        });
        // Binding the selected row reports it again, so the listener hears the current choice
        // after every setSkuData or click refresh; for a last-level entity, its product detail is
        // also passed to onLastAttributeSelect.
        if (isSelected && clickListener != null && finalSkuExtendEntity != null) {
            clickListener.onCheck(finalSkuExtendEntity);
            if (finalSkuExtendEntity.isLastLevel()) {
                clickListener.onLastAttributeSelect(finalSkuExtendEntity.getProductItem());
            }
        }
    }

    public void setSkuData(List<SkuExtendEntity> skuExtendList) {
        this.skuExtendList = skuExtendList;
        // Reset to none, so a row is selected only when one of the loops below finds a match.
        checkItemIndex = -1;
        try {
            // select the first item matching the previously selected skus
            if (isFristSelete) {
                // Cleared before the search, so the history selection applies only on this call.
                isFristSelete = false;
                selectLoop:
                for (SKU sku : selectSkuList) {
                    // indexOf relies on SKU equality and returns the first equal element, or -1
                    // when the earlier SKU is not in this row, which leaves nothing selected.
                    int index = skuList.indexOf(sku);
                    String skuValue = sku.getSKUValue();
                    String skuKey = sku.getSKUName();
                    for (SkuExtendEntity skuExtendEntity : skuExtendList) {
                        String selectKey = skuExtendEntity.getSKUName();
                        String selectValue = skuExtendEntity.getSKUValue();
                        // Both name and value must match; the first earlier SKU in selectSkuList
                        // order that is still offered wins.
                        if (skuKey.equals(selectKey) && skuValue.equals(selectValue)) {
                            checkItemIndex = index;
                            break selectLoop;
                        }
                    }
                }
            } else {
                skuLoop:
                for (SKU sku : skuList) {
                    int index = skuList.indexOf(sku);
                    String skuValue = sku.getSKUValue();
                    for (SkuExtendEntity skuExtendEntity : skuExtendList) {
                        String selectValue = skuExtendEntity.getSKUValue();
                        if (skuValue.equals(selectValue)) {
                            checkItemIndex = index;
                            break skuLoop;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemclickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Selection callbacks: onCheck for any selected value, and onLastAttributeSelect with the
     * entity's product detail when the value is at the last level.
     */
    public interface ItemClickListener {
        void onCheck(SkuExtendEntity skuExtendEntity);

        void onLastAttributeSelect(GoodDetail productItem);
    }

    /**
     * Holder for plain values; its root view is the chip that gets restyled and clicked.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvValue;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * Adds a tinted swatch image for COLOR values.
     */
    private class ColorViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvValue;
        ImageView ivColor;

        public ColorViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            ivColor = (ImageView) itemView.findViewById(R.id.iv_color);
        }
    }

    /**
     * Adds an image view that receives the value loaded as a URL.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvValue;
        ImageView ivImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
