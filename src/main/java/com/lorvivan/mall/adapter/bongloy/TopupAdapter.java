/*
 * Shows top-up choices in a RecyclerView, one tile for each entry of the list given to the
 * constructor, with the entry's name as the amount text. A tile whose entry reports isChoose is
 * drawn in white on bg_orange_6, and the others in glo_bg on bg_orange_1. Taps are forwarded with
 * their position to an optional listener. The adapter itself never changes the chosen flag, so a
 * listener that changes it must also refresh the adapter.
 */
package com.lorvivan.mall.adapter.bongloy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.bongloy.TopupData;

import java.util.List;

public class TopupAdapter extends RecyclerView.Adapter<TopupAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list itself, so later changes to it show once the
     * adapter is notified.
     */
    private List<TopupData.RechargeListBean> bean;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public TopupAdapter(Context context, List<TopupData.RechargeListBean> bean) {
        super();
        this.bean = bean;
        this.context = context;
    }

    /**
     * 创建VH（ViewHolder）
     */
    @Override
    public TopupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bongloy_recharge_item, parent, false);
        TopupAdapter.ViewHolder holder = new TopupAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * 填充VH
     */
    @Override
    public void onBindViewHolder(TopupAdapter.ViewHolder holder, final int position) {
        TopupData.RechargeListBean data = bean.get(position);
        holder.money.setText(data.getName());
        // Both branches set all three styles, so a reused holder does not keep the previous row's
        // look.
        if (data.isChoose()){
            holder.money.setTextColor(context.getResources().getColor(R.color.white));
            holder.unit.setTextColor(context.getResources().getColor(R.color.white));
            holder.items.setBackgroundResource(R.drawable.bg_orange_6);
        }else{
            holder.money.setTextColor(context.getResources().getColor(R.color.glo_bg));
            holder.unit.setTextColor(context.getResources().getColor(R.color.glo_bg));
            holder.items.setBackgroundResource(R.drawable.bg_orange_1);
        }
        // The position is the one captured at bind time. With no listener set, taps do nothing.
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * 设置列表项监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 列表项的单击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 获取项数目
     */
    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the tile count.
        return bean.size();
    }

    /**
     * ViewHolder自定义类，用来存放布局内容
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView money,unit;
        LinearLayout items;

        public ViewHolder(View view) {
            super(view);
            items = view.findViewById(R.id.items);
            money = view.findViewById(R.id.money);
            unit = view.findViewById(R.id.unit);
        }
    }
}
