/*
 * Shows the cart grouped for order submission. Each CartGroup becomes a row with a title, detail
 * text and image. The group's CartDetail list is rendered by a nested OrderSubmitAdapterV2 inside
 * that row's RecyclerView. The adapter keeps the context and group list passed to its constructor
 * and reads them at bind time.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.CartGroup;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

public class OrderSubmitTitleAdapter extends RecyclerView.Adapter<OrderSubmitTitleAdapter.ViewHolder> {

    private Context context;
    /**
     * Groups in display order; onBindViewHolder indexes straight into this list by position.
     */
    private List<CartGroup> bean;

    public OrderSubmitTitleAdapter(Context context, List<CartGroup> bean) {
        this.bean = bean;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The row layout holds the group header views and the RecyclerView that receives the
        // nested adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_attachment_title_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        CartGroup cartGroup = bean.get(position);
        viewHolder.name.setText(cartGroup.getTitle());
        viewHolder.content.setText(cartGroup.getDetail());
        // The group image goes through GlideUtils, with the category placeholder passed as the
        // second argument.
        GlideUtils.loadImage(viewHolder.avator,R.drawable.place_holder_cate_top, cartGroup.getImage());
        // A layout manager and a new OrderSubmitAdapterV2 over the group's items are set up only
        // when StringUtil.isEmpty reports the list as non-empty. Both are rebuilt on each bind of
        // the row.
        if (!StringUtil.isEmpty(cartGroup.getList())) {
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            OrderSubmitAdapterV2 orderSubmitAdapterV2 = new OrderSubmitAdapterV2(context, cartGroup.getList());
            viewHolder.recyclerView.setAdapter(orderSubmitAdapterV2);
        }
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Loads images the same way as OrderSubmitAdapterV2.loadImage: a centre-cropped bitmap, full
     * disk caching, and the placeholder also used on error.
     */
    public void loadImage(ImageView imageView, String url, int placeholderResId) {
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(placeholderResId);
        options.error(placeholderResId);
        Glide.with(context).asBitmap().apply(options).load(url).into(imageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView name;
        ImageView avator;
        TextView content;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = ViewHolderUtil.get(itemView, R.id.recyclerView);
            name = ViewHolderUtil.get(itemView, R.id.cart_name);
            avator = ViewHolderUtil.get(itemView, R.id.cart_avator);
            content = ViewHolderUtil.get(itemView, R.id.cart_content);
        }
    }
}
