/*
 * Renders each CartDetail on the order-submission screen. A row shows its name, variation hint,
 * price, quantity and image, plus a channel badge when one applies. A separator line appears under
 * every row except the last. When a detail has child items, a nested vertical RecyclerView shows
 * them through the inner AttachmentAdapter. AttachmentAdapter labels each child as a gift or a
 * combination.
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
import com.lorvivan.mall.R;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.CartDetail;
import com.lorvivan.mall.entity.Child;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

public class OrderSubmitAdapter extends CommonBaseAdapter<CartDetail> {

    public OrderSubmitAdapter(Context context, List<CartDetail> mValueList) {
        super(context, mValueList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is passed in; otherwise the existing
        // views are refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_submit, parent, false);
        }
        ImageView avator= (ImageView) ViewHolderUtil.get(convertView,R.id.orer_submit_avator);
        TextView name= (TextView) ViewHolderUtil.get(convertView,R.id.orer_submit_name);
        TextView price= (TextView) ViewHolderUtil.get(convertView,R.id.orer_submit_price);
        TextView count= (TextView) ViewHolderUtil.get(convertView,R.id.orer_submit_count);
        TextView variation= (TextView) ViewHolderUtil.get(convertView,R.id.orer_submit_item_name);
        ImageView channel= (ImageView) ViewHolderUtil.get(convertView,R.id.orer_child_tomtop);
        RecyclerView recyclerView= (RecyclerView) ViewHolderUtil.get(convertView,R.id.recyclerView);
        View line=ViewHolderUtil.get(convertView,R.id.order_submit_line);

        CartDetail detail=getItem(position);
        name.setText(detail.getItemname());
        variation.setText(detail.getHint());
        price.setText( "$"+detail.getPrice());
        count.setText("x"+detail.getCount());
        // One fixed channel value shows its own built-in badge. Otherwise a non-empty sales image
        // URL is shown as the badge, and with neither the badge is hidden, so recycled rows don't
        // keep an old badge.
        if("TOMTOP".equals(detail.getChannel())){
            channel.setVisibility(View.VISIBLE);
            GlideUtils.displayTomtop(channel,Constant.TOMTOP);
        }else if(!TextUtils.isEmpty(detail.getSalesImageUrl())){
            channel.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(channel,-1,detail.getSalesImageUrl());
        }else {
            channel.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(detail.getImage()).into(avator);

        // Hides the separator on the last row only. For example, with 3 items the line is hidden
        // at position 2.
        if(position==getCount()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        // A new layout manager and AttachmentAdapter are set on every bind, so a recycled row
        // shows this detail's children. A null or empty child list hides the nested list.
        if(detail.getChild()!=null){
            if(detail.getChild().size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
                recyclerView.setAdapter(new AttachmentAdapter(mContext,detail.getChild()));
            }else {
                recyclerView.setVisibility(View.GONE);
            }

        }else {
            recyclerView.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * An inner class, so it can use the outer adapter's mContext and loadImage when binding each
     * Child.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {
        private Context context;
        private List<Child> bean;
        public AttachmentAdapter(Context context, List<Child> listChild){
            this.bean=listChild;
            this.context=context;
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            LinearLayout attachment;
            ImageView attachment_avator;
            TextView attachment_type,attachment_name,attachment_num;
            public ViewHolder(View itemView){
                super(itemView);
                attachment = (LinearLayout) ViewHolderUtil.get(itemView,R.id.attachment);
                attachment_avator = (ImageView) ViewHolderUtil.get(itemView,R.id.attachment_avator);
                attachment_type = (TextView) ViewHolderUtil.get(itemView,R.id.attachment_type);
                attachment_name = (TextView) ViewHolderUtil.get(itemView,R.id.attachment_name);
                attachment_num = (TextView) ViewHolderUtil.get(itemView,R.id.attachment_num);
            }
        }
        @Override
        public OrderSubmitAdapter.AttachmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_attachment_item,parent,false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(AttachmentAdapter.ViewHolder holder, int position) {
            // A product item type of exactly "GIFT" is labelled with the gifts string; any other
            // type gets the combination label.
            Child b = bean.get(position);
            //加载封面
            loadImage(holder.attachment_avator,b.getImage(),R.drawable.place_holder_product);
            //设置赠品或是套餐的类型
            if(b.getProductItemType().equals("GIFT")){
                holder.attachment_type.setText(mContext.getString(R.string.gifts));
            }else{
                holder.attachment_type.setText(mContext.getString(R.string.combination));
            }
            holder.attachment_name.setText(b.getName()+"  "+"x"+ b.getCount());//设置名字
            holder.attachment_num.setText("$ "+b.getPrice());//设置显示的数字
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from the Child list passed to the constructor.
            return bean.size();
        }
    }

}
