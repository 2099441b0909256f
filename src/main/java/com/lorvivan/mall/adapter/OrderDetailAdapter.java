/*
 * Binds order product rows for a list adapter built on CommonBaseAdapter, reusing the row view
 * passed in as convertView. Each row shows the product's name (optionally with its price),
 * second-hand quality, rich hint text, price, count and image. It then fills a nested vertical
 * list with attached child items. Those children come from the separate data list, matched by core
 * product item id, when that list is non-empty, and from the product itself otherwise. The inner
 * AttachmentAdapter draws each child with a type label and a price that is hidden when zero.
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

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.OrderChild;
import com.lorvivan.mall.entity.OrderProduct;
import com.lorvivan.mall.utils.BigDecimalUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.smile.lorn.util.HtmlSetTextUtil;

import java.util.List;

public class OrderDetailAdapter extends CommonBaseAdapter<OrderProduct> {

    /**
     * Lookup list searched for entries whose children become a row's attachments. It is separate
     * from the displayed list given to the superclass. When StringUtil.isEmpty judges it empty,
     * each row falls back to its own children.
     */
    List<OrderProduct> data;
    List<OrderProduct> datas;
    /**
     * When true, the name line also carries the formatted price and a USD suffix, joined by a
     * full-width colon. It is read on every getView, so a change reaches only rows drawn
     * afterwards.
     */
    private boolean nameMoney = false;

    public OrderDetailAdapter(Context context, List<OrderProduct> list, List<OrderProduct> data) {
        super(context, list);
        this.data = data;
    }

    public void setNameMoney(boolean nameMoney) {
        this.nameMoney = nameMoney;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. A reused view still holds the
        // previous row's texts and visibilities, which is why every field below is set on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_submit, parent, false);
        }
        ImageView avator = ViewHolderUtil.get(convertView, R.id.orer_submit_avator);
        TextView name = ViewHolderUtil.get(convertView, R.id.orer_submit_name);
        TextView item_name = ViewHolderUtil.get(convertView, R.id.orer_submit_item_name);
        TextView price = ViewHolderUtil.get(convertView, R.id.orer_submit_price);
        TextView count = ViewHolderUtil.get(convertView, R.id.orer_submit_count);
        LinearLayout batteryLifeValue_ll = ViewHolderUtil.get(convertView, R.id.batteryLifeValue_ll);
        TextView batteryLifeValue = ViewHolderUtil.get(convertView, R.id.batteryLifeValue);
        OrderProduct orderProduct = getItem(position);
        if (!nameMoney) {
            name.setText(orderProduct.getProductItemName());
        } else {
            name.setText(orderProduct.getProductItemName() + "：" + StringUtil.getDFString(orderProduct.getPrice()) + "USD");
        }
        // A second-hand device hides the hint line and shows its quality row, but only when a
        // quality value exists. Any other product shows the hint line and hides the quality row.
        if (!StringUtil.isEmpty(orderProduct.getSecondhandMobile())) {
            item_name.setVisibility(View.GONE);
            if (StringUtil.isEmpty(orderProduct.getSecondhandMobile().getQuality())) {
                batteryLifeValue_ll.setVisibility(View.GONE);
            } else {
                batteryLifeValue_ll.setVisibility(View.VISIBLE);
                // Appending an empty string turns the quality into text, whatever type the getter
                // returns.
                batteryLifeValue.setText(orderProduct.getSecondhandMobile().getQuality() + "");
            }
        } else {
            item_name.setVisibility(View.VISIBLE);
            batteryLifeValue_ll.setVisibility(View.GONE);
        }
        // Cleared first so that a recycled row does not keep the previous product's hint when this
        // product has none.
        item_name.setText("");
        if (!TextUtils.isEmpty(orderProduct.getItemHintRich())) {
            item_name.setText(HtmlSetTextUtil.setHtmlText(orderProduct.getItemHintRich()));
        }
        price.setText("$" + StringUtil.getDFString(orderProduct.getPrice()));
        count.setText("x" + orderProduct.getCount());
        loadImage(avator, orderProduct.getImage(), R.drawable.place_holder_product);
        RecyclerView recyclerView = ViewHolderUtil.get(convertView, R.id.recyclerView);
        // Stays null until a matching entry with children builds the nested adapter. The loop then
        // uses it as a flag, so later entries can neither hide nor replace that list.
        AttachmentAdapter attachmentAdapter = null;
        // Every entry of data is compared with this product. A non-matching entry hides the nested
        // list only while no matching entry has built the nested adapter.
        if (!StringUtil.isEmpty(data)) {
            for (int j = 0; j < data.size(); j++) {
                // equals is called on the displayed product's id, so that id must be non-null. For
                // example, with data [A no match, B match with two children, C no match]: A hides
                // the list, B shows B's two children, and C leaves that list shown.
                if (orderProduct.getCoreProductItemId().equals(data.get(j).getCoreProductItemId())) {
                    if (!StringUtil.isEmpty(data.get(j).getChild()) && data.get(j).getChild().size() > 0) {
                        if (attachmentAdapter == null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            attachmentAdapter = new AttachmentAdapter(mContext, data.get(j).getChild());
                            recyclerView.setAdapter(attachmentAdapter);
                            recyclerView.setHasFixedSize(true);
                            // Nested scrolling is turned off so the inner list does not scroll on
                            // its own inside the outer row.
                            recyclerView.setNestedScrollingEnabled(false);
                        }

                    } else if (attachmentAdapter == null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (attachmentAdapter == null) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // Without lookup data, the product's own children are shown. A child list that is
            // empty by StringUtil.isEmpty, or has size zero, hides the nested list.
            if (!StringUtil.isEmpty(orderProduct.getChild())) {
                if (orderProduct.getChild().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    AttachmentAdapter adapter = new AttachmentAdapter(mContext, orderProduct.getChild());
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
        return convertView;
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
            if (!StringUtil.isEmpty(orderChild.getImage())) {
                loadImage(holder.attachment_avator, orderChild.getImage(), R.drawable.place_holder_product);
            }
            // A type of GIFT gets the gifts label, and any other non-empty type gets the
            // combination label. An empty type hides the label.
            if (!StringUtil.isEmpty(orderChild.getProductItemType())) {
                holder.attachment_type.setVisibility(View.VISIBLE);
                if (orderChild.getProductItemType().equals("GIFT")) {
                    holder.attachment_type.setText(mContext.getString(R.string.gifts));
                } else {
                    holder.attachment_type.setText(mContext.getString(R.string.combination));
                }
            } else {
                holder.attachment_type.setVisibility(View.GONE);
            }
            // Name and count are joined with two spaces and an x, so a child named Cable with
            // count 2 reads "Cable  x2".
            holder.attachment_name.setText(orderChild.getProductItemName() + "  x" + orderChild.getCount());

            // The price is shown with a dollar prefix unless it is empty or compares equal to
            // 0.00. Any exception thrown while comparing or formatting is printed, and the price
            // view keeps whatever state it had.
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
             * Each view is looked up once per holder, and every bind reuses those references.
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
