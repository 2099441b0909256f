/*
 * Lays out second-hand product cards in a RecyclerView, using one of two row layouts chosen once
 * per adapter by switchType. Each bind loads the product image and an optional logo tag. It then
 * shows either a quality line or an alternative block, depending on whether quality text exists.
 * Last, it writes the name, the hint, the current price and the struck-through original price. A
 * card tap goes, with its bound position, to the SortingAdapter.OnItemClickListener registered
 * through setOnItemClickListener.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.SecondHandListBean;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;

import java.util.List;

public class SecondHandListAdapter extends RecyclerView.Adapter<SecondHandListAdapter.ViewHolder> {
    private List<SecondHandListBean.ListBean> bean;
    private Context context;
    /**
     * Set only in the constructor, so every card of one adapter uses the same layout: true selects
     * second_hand_list_item and false selects second_hand_list_item2. Both layouts need every id
     * that ViewHolder looks up and onBindViewHolder uses.
     */
    private boolean switchType;
    // 声明自定义的接口
    private SortingAdapter.OnItemClickListener mOnItemClickListener = null;

    public SecondHandListAdapter(Context context, List<SecondHandListBean.ListBean> bean, boolean switchType) {
        this.bean = bean;
        this.context = context;
        this.switchType = switchType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = switchType ? LayoutInflater.from(parent.getContext()).inflate(R.layout.second_hand_list_item, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.second_hand_list_item2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SecondHandListAdapter.ViewHolder holder, final int position) {
        SecondHandListBean.ListBean data = bean.get(position);
        // The product image goes through GlideUtils, with place_holder_product passed as the
        // drawable argument.
        GlideUtils.loadImage(holder.img, R.drawable.place_holder_product, data.getImage());

        // The logo tag is shown only when a logo URL is present. The else branch hides it again,
        // so a recycled card does not keep the previous product's tag.
        if (!StringUtil.isEmpty(data.getListLogoUrl())) {
            holder.imgTag.setVisibility(View.VISIBLE);
            GlideUtils.loadImageInside(holder.imgTag, data.getListLogoUrl());
        } else {
            holder.imgTag.setVisibility(View.GONE);
        }

        // Both layouts go through the same steps. An empty quality hides batteryLifeValue_ll and
        // shows batteryLifeValue_ll2. Otherwise the quality text fills batteryLifeValue inside a
        // visible batteryLifeValue_ll, and the second block is hidden. Both visibilities are set
        // every time so recycled cards stay consistent.
        if (switchType) {
            if (StringUtil.isEmpty(data.getQuality())) {
                holder.batteryLifeValue_ll.setVisibility(View.GONE);
                holder.batteryLifeValue_ll2.setVisibility(View.VISIBLE);
                holder.name.setText("" + data.getItemname());
            } else {
                holder.batteryLifeValue_ll.setVisibility(View.VISIBLE);
                holder.batteryLifeValue_ll2.setVisibility(View.GONE);
                holder.batteryLifeValue.setText("" + data.getQuality());
                holder.name.setText("" + data.getItemname());
            }
        } else {
            if (StringUtil.isEmpty(data.getQuality())) {
                holder.batteryLifeValue_ll.setVisibility(View.GONE);
                holder.batteryLifeValue_ll2.setVisibility(View.VISIBLE);
                holder.name.setText("" + data.getItemname());
            } else {
                holder.batteryLifeValue_ll.setVisibility(View.VISIBLE);
                holder.batteryLifeValue_ll2.setVisibility(View.GONE);
                holder.batteryLifeValue.setText("" + data.getQuality());
                holder.name.setText("" + data.getItemname());
            }
        }
        // Concatenating with an empty string turns the hint into text, so a null hint is shown as
        // "null".
        holder.content.setText("" + data.getItemhint());
        // Each price is turned into a string, formatted by StringUtil.getDFString and prefixed
        // with a dollar sign. The current and original prices are handled the same way.
        holder.price.setText("$" + StringUtil.getDFString("" + data.getPrice()));
        holder.originalPrice.setText("$" + StringUtil.getDFString("" + data.getPrice_origin()));
        // setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing on
        // the original price. It runs on every bind, so each card shows that price struck through.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position reported is the one captured when this card was bound.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is found once per inflated card in the constructor and reused on every later
         * bind.
         */
        TextView name, content, batteryLifeValue, price, originalPrice;
        LinearLayout items, batteryLifeValue_ll, batteryLifeValue_ll2;
        ImageView img, imgTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            img = itemView.findViewById(R.id.img);
            imgTag = itemView.findViewById(R.id.imgTag);
            items = itemView.findViewById(R.id.items);
            batteryLifeValue = itemView.findViewById(R.id.batteryLifeValue);
            batteryLifeValue_ll = itemView.findViewById(R.id.batteryLifeValue_ll);
            batteryLifeValue_ll2 = itemView.findViewById(R.id.batteryLifeValue_ll2);
            price = itemView.findViewById(R.id.price);
            originalPrice = itemView.findViewById(R.id.originalPrice);
        }
    }

    //声明接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //make a method for click listener
    public void setOnItemClickListener(SortingAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //将文字设置为带有背景色
    private void addTagToTextView(Context context, TextView textView, String conent, String tag) {
        String myText = tag + (TextUtils.isEmpty(conent) ? "" : (conent));
        LinearLayout ll = new LinearLayout(context);

        TextView textView_tag = new TextView(this.context);
        textView_tag.setText(tag);
        textView_tag.setBackground(this.context.getResources().getDrawable(R.drawable.bg_orange_14));
        textView_tag.setTextSize(12);
        textView_tag.setTextColor(Color.parseColor("#ffffff"));
        textView_tag.setIncludeFontPadding(false);
        textView_tag.setPadding(DisplayUtil.dip2px(this.context, 4), 0, DisplayUtil.dip2px(this.context, 4), 0);
        textView_tag.setHeight(DisplayUtil.dip2px(this.context, 17));
        textView_tag.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams names = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        names.leftMargin = DisplayUtil.dip2px(this.context, 6);
        names.bottomMargin = DisplayUtil.dip2px(this.context, 3);
        ll.addView(textView_tag, names);

        ll.setDrawingCacheEnabled(true);
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ll.layout(0, 0, textView_tag.getMeasuredWidth() + DisplayUtil.dip2px(this.context, 7), textView_tag.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(ll.getDrawingCache());
        ll.destroyDrawingCache();
        ImageSpan imageSpan = new ImageSpan(this.context, bitmap);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(myText);
        spannableString.setSpan(imageSpan, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list each time, so changes to that list show once
        // the adapter is notified.
        return bean.size();
    }
}
