/*
 * Shows withdrawal records grouped under titles in a RecyclerView. The grouped map is flattened
 * into one list in which each non-empty group becomes a title entry of view type 0, followed by
 * its records marked as type 1. getItemViewType reads that type back, and onCreateViewHolder picks
 * the layout from it. onBindViewHolder then fills either the title, or a record row with its id,
 * amount, time and a colored status.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.WithDraw;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class WithdrawRecordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the flattened rows. handleWithdrawList fills it, and every position lookup in the
     * adapter reads from it.
     */
    private List<WithDraw> withDrawList = new ArrayList<>();

    public WithdrawRecordRecyclerAdapter(LinkedHashMap<String, List<WithDraw>> withDrawMap, Context context) {
        this.context = context;
        handleWithdrawList(withDrawMap);
    }

    /**
     * Returns the type set by handleWithdrawList: 0 for titles, 1 for records.
     */
    @Override
    public int getItemViewType(int position) {
        return withDrawList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return withDrawList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 gets the title layout; any other type, here only 1, gets the record layout.
        if (type == 0)
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_list_title, parent, false));
        else
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_list_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithDraw withDraw = withDrawList.get(position);
        // The holder class follows from the view type, so a title holder is bound to a title entry
        // at that position.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tvTitle.setText(withDraw.getGroupTitle());
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvId.setText("ID：" + withDraw.getId());
            // The amount is shown with two decimals via PriceUtils.setScale, prefixed by a dollar
            // sign.
            itemViewHolder.tvAmount.setText("$" + PriceUtils.setScale(withDraw.getAmount(), 2));
            itemViewHolder.tvApplyTime.setText(withDraw.getCreateTime());
            int color;
            int resourceId;
            String status = withDraw.getStatus();
            // A null or empty status is treated as INIT, which keeps null out of the switch below.
            if (TextUtil.isEmpty(status)) {
                status = "INIT";
            }
            // AGREE and INIT share one color, and REFUSE and FINISH share another. Any unlisted
            // status falls to the INIT text and color.
            switch (status) {
                case "AGREE":
                    color = context.getResources().getColor(R.color.font_color_10);
                    resourceId = R.string.withdraw_status_agree;
                    break;
                case "REFUSE":
                    color = context.getResources().getColor(R.color.font_color_5);
                    resourceId = R.string.withdraw_status_refuse;
                    break;
                case "FINISH":
                    color = context.getResources().getColor(R.color.font_color_5);
                    resourceId = R.string.withdraw_status_finish;
                    break;
                case "INIT":
                default:
                    color = context.getResources().getColor(R.color.font_color_10);
                    resourceId = R.string.withdraw_status_init;
                    break;
            }
            itemViewHolder.tvStatus.setText(resourceId);
            itemViewHolder.tvStatus.setTextColor(color);


        }

    }

    /**
     * Rebuilds the flat list from the map in its insertion order. For example, {A:[w1,w2], B:[],
     * C:[w3]} yields title A, w1, w2, title C, w3: five rows, with B skipped because it is empty.
     * A null or empty map leaves the list empty. The view type is written onto the caller's record
     * objects. The method does not notify the adapter, so a caller that refills the list after
     * construction must do that itself.
     */
    public void handleWithdrawList(LinkedHashMap<String, List<WithDraw>> withDrawMap) {
        withDrawList.clear();
        if (withDrawMap == null || withDrawMap.size() == 0) {
            return;
        }
        Iterator<String> it = withDrawMap.keySet().iterator();
        while (it.hasNext()) {
            String timeTitle = it.next();
            List<WithDraw> tempList = withDrawMap.get(timeTitle);
            if (tempList == null || tempList.size() == 0)
                continue;
            WithDraw withTitle = new WithDraw();
            withTitle.setGroupTitle(timeTitle);
            withTitle.setViewType(0);
            withDrawList.add(withTitle);
            for (WithDraw withDraw : tempList) {
                withDraw.setViewType(1);
            }
            withDrawList.addAll(tempList);
        }
        LogUtil.d("handleWithdrawList", "list size = " + withDrawList.size());

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvId;
        TextView tvAmount;
        TextView tvApplyTime;
        TextView tvStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvId = itemView.findViewById(R.id.tv_withdraw_id);
            tvAmount = itemView.findViewById(R.id.tv_withdraw_amount);
            tvApplyTime = itemView.findViewById(R.id.tv_withdraw_time);
            tvStatus = itemView.findViewById(R.id.tv_withdraw_status);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvTitle = itemView.findViewById(R.id.tv_withdraw_time_title);
        }
    }
}
