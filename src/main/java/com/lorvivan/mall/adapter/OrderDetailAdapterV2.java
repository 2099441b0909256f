/*
 * Binds order product rows in a RecyclerView. Each row has a name, second-hand quality, rich hint
 * text, price, count, image and a nested list of attachments. For each product the data list is
 * scanned: an entry whose parent id equals the product's core order product item id supplies its
 * children, or supplies itself as a single child when it has none. A non-matching entry falls back
 * to the product's own children. The inner AttachmentAdapter draws each child and loads images
 * through the outer loadImage, which uses Glide with the outer context. The flags and click
 * listener are fields read at bind or click time.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.OrderChild;
import com.lorvivan.mall.entity.OrderProduct;
import com.lorvivan.mall.utils.BigDecimalUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.smile.lorn.util.HtmlSetTextUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapterV2 extends RecyclerView.Adapter<OrderDetailAdapterV2.ViewHolder> {

    /**
     * Rows shown by this adapter. Binding and getItemCount index into it, so it must be non-null.
     */
    private List<OrderProduct> bean;
    /**
     * Lookup list scanned on every bind for entries that belong to the row's product. When
     * StringUtil.isEmpty judges it empty, the product's own children are used instead.
     */
    private List<OrderProduct> data;
    private Context context;
    private boolean nameMoney = false;
    /**
     * When true, the hint line stays empty for every row bound afterwards, whatever rich hint the
     * product carries.
     */
    private boolean isRechargePhone = false;

    public OrderDetailAdapterV2(Context context, List<OrderProduct> res, List<OrderProduct> data) {
        this.bean = res;
        this.data = data;
        this.context = context;
    }

    public void setNameMoney(boolean nameMoney) {
        this.nameMoney = nameMoney;
    }

    public void setRechargePhone(boolean rechargePhone) {
        isRechargePhone = rechargePhone;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_submit, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every view below is set on each bind because the holder may carry a previous row's
        // state.
        OrderProduct orderProduct = bean.get(position);
        if (!nameMoney) {
            holder.name.setText(orderProduct.getProductItemName());
        } else {
            // With the flag on, the price appears twice: after the name with a USD suffix, and in
            // the price view with a dollar prefix.
            holder.name.setText(orderProduct.getProductItemName() + "：" + StringUtil.getDFString(orderProduct.getPrice()) + "USD");
        }
        // A second-hand device hides the hint line and shows the quality row only when a quality
        // value exists. Appending an empty string turns the quality into text.
        if (!StringUtil.isEmpty(orderProduct.getSecondhandMobile())) {
            holder.item_name.setVisibility(View.GONE);
            if (StringUtil.isEmpty(orderProduct.getSecondhandMobile().getQuality())) {
                holder.batteryLifeValue_ll.setVisibility(View.GONE);
            } else {
                holder.batteryLifeValue_ll.setVisibility(View.VISIBLE);
                holder.batteryLifeValue.setText(orderProduct.getSecondhandMobile().getQuality() + "");
            }
        } else {
            holder.item_name.setVisibility(View.VISIBLE);
            holder.batteryLifeValue_ll.setVisibility(View.GONE);
        }
        // Cleared before the branch so that a reused holder never keeps an earlier hint when this
        // product has none.
        holder.item_name.setText("");
        //这里做一个充值保号的判断，如果是，就隐藏产品名
        if (isRechargePhone) {
            holder.item_name.setText("");
        } else {
            // Only a non-empty list-form rich hint is converted from HTML and shown.
            if (!TextUtils.isEmpty(orderProduct.getItemHintListRich())) {
                holder.item_name.setText(HtmlSetTextUtil.setHtmlText(orderProduct.getItemHintListRich()));
            }
        }
        holder.price.setText("$" + StringUtil.getDFString(orderProduct.getPrice()));
        holder.count.setText("x" + orderProduct.getCount());
        loadImage(holder.avator, orderProduct.getImage(), R.drawable.place_holder_product);
        holder.recyclerView.setAdapter(null);
        if (!StringUtil.isEmpty(data)) {
            // Each entry can replace the nested adapter, so the last entry that sets one decides
            // what the row shows. For example, with data [P whose parent id matches, Q not
            // matching] and a product that has children, P first installs its attachments and Q
            // then replaces them with the product's own children.
            for (int j = 0; j < data.size(); j++) {
                // The product's core order product item id is dereferenced for every entry, so it
                // must be non-null. An entry whose parent id is null never matches, because equals
                // with null is false.
                if (orderProduct.getCoreOrderProductItemId().equals(data.get(j).getParentId())) {
                    if (!data.get(j).getProductItemType().equals("NORMAL") || !data.get(j).getProductItemType().equals("SALES")) {
                        // A matching entry with children shows those children as the attachment
                        // rows. Fixed size and disabled nested scrolling keep the inner list from
                        // scrolling apart from the outer list.
                        if (!StringUtil.isEmpty(data.get(j).getChild()) && data.get(j).getChild().size() > 0) {
                            holder.recyclerView.setVisibility(View.VISIBLE);
                            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context, data.get(j).getChild());
                            holder.recyclerView.setAdapter(attachmentAdapter);
                            holder.recyclerView.setHasFixedSize(true);
                            holder.recyclerView.setNestedScrollingEnabled(false);
                        } else {
                            holder.recyclerView.setVisibility(View.VISIBLE);

                            // A matching entry without children is wrapped in a one-element child
                            // list built from its own fields. The nested list then shows the entry
                            // itself as a single attachment row, with the entry's type, price and
                            // image.
                            List<OrderChild> childData = new ArrayList<>();
                            childData.add(new OrderChild(data.get(j).getProductItemHint(),
                                    data.get(j).getCoreProductItemId(),
                                    data.get(j).getProductItemName(),
                                    data.get(j).getCode(),
                                    data.get(j).getBasePictureId(),
                                    data.get(j).getCount(),
                                    data.get(j).describeContents(),
                                    data.get(j).getCoreOrderId(),
                                    data.get(j).getParentId(),
                                    data.get(j).getProductItemType(),
                                    data.get(j).getCoreOrderId(),
                                    data.get(j).getPrice(),
                                    data.get(j).getId(),
                                    data.get(j).getImage()
                            ));
                            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context, childData);
                            holder.recyclerView.setAdapter(attachmentAdapter);
                        }
                    }
                } else {
                    // A non-matching entry still shows the product's own children when it has any.
                    // The list's adapter is cleared earlier in the bind, so a reused holder does
                    // not keep an earlier row's attachments.
                    if (orderProduct.getChild() != null && orderProduct.getChild().size() > 0) {
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context, orderProduct.getChild());
                        holder.recyclerView.setAdapter(attachmentAdapter);
                        holder.recyclerView.setHasFixedSize(true);
                        holder.recyclerView.setNestedScrollingEnabled(false);
                    }
                }
            }
        } else {
            // With no lookup data, the product's own children are used. When it has none, the
            // adapter stays cleared from the start of the bind.
            if (!StringUtil.isEmpty(orderProduct.getChild())) {
                if (orderProduct.getChild().size() > 0) {
                    holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context, orderProduct.getChild());
                    holder.recyclerView.setAdapter(attachmentAdapter);
                }
            }
        }
        // A new listener is set on every bind and captures the bind-time position. A click
        // therefore reports the index the row had when it was last bound.
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no listener has been registered.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Null until setOnItemClickListener is called. It is read at click time, so setting it later
     * also affects rows that are already bound.
     */
    private OnItemClickListener onItemClickListener;

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avator;
        TextView name;
        TextView item_name;
        TextView price;
        TextView count;
        LinearLayout batteryLifeValue_ll;
        TextView batteryLifeValue;
        RecyclerView recyclerView;
        LinearLayout items;

        /**
         * Each view is looked up once per holder, and binds reuse the references. The item layout
         * must contain every id, because a missing one leaves its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avator = itemView.findViewById(R.id.orer_submit_avator);
            name = itemView.findViewById(R.id.orer_submit_name);
            item_name = itemView.findViewById(R.id.orer_submit_item_name);
            price = itemView.findViewById(R.id.orer_submit_price);
            count = itemView.findViewById(R.id.orer_submit_count);
            batteryLifeValue_ll = itemView.findViewById(R.id.batteryLifeValue_ll);
            batteryLifeValue = itemView.findViewById(R.id.batteryLifeValue);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            items = itemView.findViewById(R.id.items);
        }
    }

    /**
     * Loads url as a bitmap into view, center-cropped with the ALL disk cache strategy, and shows
     * iconRes while loading and on failure. It uses the outer adapter's context, and the inner
     * AttachmentAdapter calls it for child images too.
     */
    public void loadImage(ImageView view, String url, int iconRes) {
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(iconRes);
        options.error(iconRes);
        Glide.with(context).asBitmap().apply(options).load(url).into(view);
    }


    /**
     * Draws one attached child per row from the list it was given. It keeps that list reference
     * and reads it on every bind and count, so the list must be non-null.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {
        private List<OrderChild> bean;
        private Context context;

        public AttachmentAdapter(Context context, List<OrderChild> bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_attachment_item, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            OrderChild orderChild = bean.get(position);
            // The child image is requested only when an image value exists.
            if (!StringUtil.isEmpty(orderChild.getImage())) {
                loadImage(holder.attachment_avator, orderChild.getImage(), R.drawable.place_holder_product);
            }
            // A type of GIFT gets the gifts label, and any other non-empty type gets the
            // combination label. An empty type hides the label.
            if (!StringUtil.isEmpty(orderChild.getProductItemType())) {
                holder.attachment_type.setVisibility(View.VISIBLE);
                if (orderChild.getProductItemType().equals("GIFT")) {
                    holder.attachment_type.setText(context.getString(R.string.gifts));
                } else {
                    holder.attachment_type.setText(context.getString(R.string.combination));
                }
            } else {
                holder.attachment_type.setVisibility(View.GONE);
            }
            // Name and count are joined with two spaces and an x, so a child named Cable with
            // count 2 reads "Cable  x2".
            holder.attachment_name.setText(orderChild.getProductItemName() + "  x" + orderChild.getCount());

            // The price is shown with a dollar prefix unless it is empty or compares equal to 0.00
            // through BigDecimalUtils. Any exception thrown while comparing or formatting is
            // printed, and the price view keeps its earlier state.
            try {
                if (!StringUtil.isEmpty(orderChild.getPrice())) {
                    if (!BigDecimalUtils.CompareEqual(orderChild.getPrice(), "0.00")) {
                        holder.attachment_num.setVisibility(View.VISIBLE);
                        holder.attachment_num.setText("$ " + StringUtil.getDFString(orderChild.getPrice()));
                    } else {
                        holder.attachment_num.setVisibility(View.GONE);
                    }
                } else {
                    holder.attachment_num.setVisibility(View.GONE);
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

            /**
             * Each child view is looked up once per holder. The cart attachment item layout must
             * contain every id used here.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                attachment = ViewHolderUtil.get(itemView, R.id.attachment);
                attachment_avator = ViewHolderUtil.get(itemView, R.id.attachment_avator);
                attachment_type = ViewHolderUtil.get(itemView, R.id.attachment_type);
                attachment_name = ViewHolderUtil.get(itemView, R.id.attachment_name);
                attachment_num = ViewHolderUtil.get(itemView, R.id.attachment_num);
            }
        }
    }
}
