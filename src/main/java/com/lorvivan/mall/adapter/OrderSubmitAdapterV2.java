/*
 * Binds the items of an order being submitted into rows. Each CartDetail becomes one row with
 * name, hint text, price, count, a channel or sales badge and a product image. The entry's Child
 * list is shown in a nested vertical RecyclerView driven by the inner AttachmentAdapter. The outer
 * adapter keeps the context and item list given to its constructor and reads them on each bind.
 * AttachmentAdapter is a non-static inner class, so its rows load images through the outer
 * loadImage and the outer context. OrderSubmitTitleAdapter creates one of these adapters for each
 * cart group.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.CartDetail;
import com.lorvivan.mall.entity.Child;
import com.lorvivan.mall.utils.BigDecimalUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.smile.lorn.util.HtmlSetTextUtil;

import java.util.List;

public class OrderSubmitAdapterV2 extends RecyclerView.Adapter<OrderSubmitAdapterV2.ViewHolder> {

    private Context context;
    /**
     * Backing list that onBindViewHolder indexes by position and getItemCount sizes. The reference
     * is stored as passed, so later changes to the caller's list appear only after the adapter is
     * notified.
     */
    private List<CartDetail> bean;

    public OrderSubmitAdapterV2(Context context, List<CartDetail> bean) {
        this.bean = bean;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the returned row view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_submit_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        CartDetail cartDetail = bean.get(position);
        viewHolder.name.setText(cartDetail.getItemname());





        // A second-hand phone entry hides the hint row and shows its quality in the battery row
        // when a quality is present. Any other entry shows the hint row and hides the battery row.
        // Each branch sets the visibility of both views because holders are reused between
        // positions.
        if (!StringUtil.isEmpty(cartDetail.getSecondhandMobile())) {
            viewHolder.itemName.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(cartDetail.getSecondhandMobile().getQuality())) {
                viewHolder.batteryLifeValue_ll.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the quality into a String for setText, whatever its
                // declared type.
                viewHolder.batteryLifeValue.setText(cartDetail.getSecondhandMobile().getQuality() + "");
            } else
                viewHolder.batteryLifeValue_ll.setVisibility(View.GONE);
        } else {
            viewHolder.itemName.setVisibility(View.VISIBLE);
            viewHolder.batteryLifeValue_ll.setVisibility(View.GONE);
        }
        // The hint is cleared first so a recycled holder never keeps the hint of an earlier item
        // when this one has no rich hint. A non-empty hint is then rendered from HTML through
        // HtmlSetTextUtil.
        viewHolder.itemName.setText("");
        if (!TextUtils.isEmpty(cartDetail.getItemHintListRich()))
            viewHolder.itemName.setText(HtmlSetTextUtil.setHtmlText(cartDetail.getItemHintListRich()));
        // The price is shown as a dollar sign followed by StringUtil.getDFString output. The count
        // gets an "x" prefix, so a count of 2 shows "x2".
        viewHolder.price.setText("$" + StringUtil.getDFString(cartDetail.getPrice()));
        viewHolder.count.setText("x" + cartDetail.getCount());

        // The badge is chosen in order. Channel exactly "TOMTOP" shows the built-in badge from
        // Constant.TOMTOP; otherwise a non-empty sales image URL is loaded into the same view;
        // otherwise the badge is hidden. Because the literal is the receiver of equals, a null
        // channel falls through without throwing, and the match is case-sensitive.
        if ("TOMTOP".equals(cartDetail.getChannel())) {
            viewHolder.tomtop.setVisibility(View.VISIBLE);
            GlideUtils.displayTomtop(viewHolder.tomtop, Constant.TOMTOP);
        } else if (!TextUtils.isEmpty(cartDetail.getSalesImageUrl())) {
            viewHolder.tomtop.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(viewHolder.tomtop, -1, cartDetail.getSalesImageUrl());
        } else {
            viewHolder.tomtop.setVisibility(View.GONE);
        }
        // The product image loads with Glide defaults, unlike attachment images, which go through
        // loadImage with a placeholder.
        Glide.with(context).load(cartDetail.getImage()).into(viewHolder.avator);
        // The nested list appears only when StringUtil.isEmpty reports the child list as non-empty
        // and it has at least one entry. A fresh layout manager and AttachmentAdapter are created
        // on every bind of the row.
        if (!StringUtil.isEmpty(cartDetail.getChild())) {
            if (cartDetail.getChild().size() > 0) {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context, cartDetail.getChild());
                viewHolder.recyclerView.setAdapter(attachmentAdapter);
            } else viewHolder.recyclerView.setVisibility(View.GONE);
        } else viewHolder.recyclerView.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Loads url as a centre-cropped bitmap with DiskCacheStrategy.ALL. placeholderResId is shown
     * both while loading and when the load fails. It uses the outer context, so AttachmentAdapter
     * rows call it too.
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

    /**
     * Looks up the row's views once per inflated layout, so onBindViewHolder only assigns content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avator;
        TextView name, price, count, itemName;
        View line;
        RecyclerView recyclerView;
        TextView batteryLifeValue;
        LinearLayout batteryLifeValue_ll;
        ImageView tomtop;

        public ViewHolder(View itemView) {
            super(itemView);
            batteryLifeValue_ll = (LinearLayout) ViewHolderUtil.get(itemView, R.id.batteryLifeValue_ll);
            batteryLifeValue = (TextView) ViewHolderUtil.get(itemView, R.id.batteryLifeValue);
            avator = ViewHolderUtil.get(itemView, R.id.orer_submit_avator);
            name = ViewHolderUtil.get(itemView, R.id.orer_submit_name);
            price = ViewHolderUtil.get(itemView, R.id.orer_submit_price);
            count = ViewHolderUtil.get(itemView, R.id.orer_submit_count);
            itemName = ViewHolderUtil.get(itemView, R.id.orer_submit_item_name);
            tomtop = ViewHolderUtil.get(itemView, R.id.orer_child_tomtop);
            recyclerView = ViewHolderUtil.get(itemView, R.id.recyclerView);
            line = ViewHolderUtil.get(itemView, R.id.order_submit_line);
        }

    }

    /**
     * Lists the gift or combination items attached to one cart entry, reading only the Child list
     * and context it was built with.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

        private Context context;
        private List<Child> bean;

        public AttachmentAdapter(Context context, List<Child> bean) {
            this.bean = bean;
            this.context = context;

        }

        @NonNull
        @Override
        public AttachmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_attachment_item, parent, false);
            return new AttachmentAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AttachmentAdapter.ViewHolder viewHolder, int position) {
            Child child = bean.get(position);
            // An image is requested only for a non-empty path, with the product placeholder shown
            // while loading and on error.
            if (!StringUtil.isEmpty(child.getImage()))
                loadImage(viewHolder.attachment_avator, child.getImage(), R.drawable.place_holder_product);
            // A type of exactly "GIFT" (case-sensitive) labels the row as a gift. Any other
            // non-empty type labels it as a combination.
            if (!StringUtil.isEmpty(child.getProductItemType())) {
                if (child.getProductItemType().equals("GIFT")) {
                    viewHolder.attachment_type.setText(context.getString(R.string.gifts));
                } else {
                    viewHolder.attachment_type.setText(context.getString(R.string.combination));
                }
            }
            // Joins name and count with two spaces before the x; for example, "Case" with count 2
            // gives "Case  x2".
            viewHolder.attachment_name.setText(child.getName() + "  x" + child.getCount());
            // The catch stops a price that the comparison or formatting rejects from breaking the
            // bind; the exception is only printed.
            try {
                if (!StringUtil.isEmpty(child.getPrice())) {
                    // A price equal to "0.00" according to BigDecimalUtils.CompareEqual hides the
                    // price view. Any other price shows "$ " followed by the
                    // StringUtil.getDFString output.
                    if (BigDecimalUtils.CompareEqual(child.getPrice(), "0.00")) {
                        viewHolder.attachment_num.setVisibility(View.GONE);
                    } else {
                        viewHolder.attachment_num.setVisibility(View.VISIBLE);
                        viewHolder.attachment_num.setText("$ " + StringUtil.getDFString(child.getPrice()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return bean.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout attachment;
            ImageView attachment_avator;
            TextView attachment_type;
            TextView attachment_name;
            TextView attachment_num;

            public ViewHolder(View itemView) {
                super(itemView);
                attachment = (LinearLayout) ViewHolderUtil.get(itemView, R.id.attachment);
                attachment_avator = (ImageView) ViewHolderUtil.get(itemView, R.id.attachment_avator);
                attachment_type = (TextView) ViewHolderUtil.get(itemView, R.id.attachment_type);
                attachment_name = (TextView) ViewHolderUtil.get(itemView, R.id.attachment_name);
                attachment_num = (TextView) ViewHolderUtil.get(itemView, R.id.attachment_num);
            }
        }
    }
}
