/*
 * Shows a list of brand names, draws the chosen entry in a highlight color and passes each row
 * tap, with its position, to a listener. Selection comes from each bean's isChoose flag at bind
 * time. Whoever handles the tap must change those flags and refresh the adapter before the
 * highlight can move.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.CatalogProductListBean;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    /**
     * Set through setOnItemClickListener; it stays null until then, and taps are ignored while it
     * is null.
     */
    private SortingAdapter.OnItemClickListener mOnItemClickListener = null;
    private List<CatalogProductListBean.ListBean> bean;
    private Context context;

    public BrandAdapter(Context context, List<CatalogProductListBean.ListBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public BrandAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.brand_item, viewGroup, false);
        BrandAdapter.ViewHolder holder = new BrandAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BrandAdapter.ViewHolder viewHolder, final int position) {
        final CatalogProductListBean.ListBean bean1 = bean.get(position);
        // The string concatenation shows a null name as the text "null" instead of passing null to
        // setText.
        viewHolder.name.setText(""+bean1.getName() );
        // The chosen brand gets font_color_10 and the others font_color_3; both branches set a
        // color because a recycled view keeps its previous one.
        if(bean1.isChoose()){
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.font_color_10));
        }else{
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.font_color_3));
        }
        viewHolder.items.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (mOnItemClickListener != null) {
                    // Passes the tapped row view and the position captured when this row was
                    // bound.
                    mOnItemClickListener.onItemClick(v, position);
                }


            }
        });
    }


    /**
     * Takes SortingAdapter's listener type, not the interface declared at the bottom of this
     * class.
     */
    public void setOnItemClickListener(SortingAdapter.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout items;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            items = (LinearLayout) view.findViewById(R.id.items);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
