/*
 * Shows a brand's products as image-and-name tiles, marks the chosen one with an orange background
 * and passes tile taps, with their position, to a listener. Selection is read from each product's
 * isChoose flag at bind time, so a change only appears after the adapter is refreshed. Images are
 * loaded through loadImage, which uses Glide with a placeholder.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.CatalogProductListBean;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder> {

    private SortingAdapter.OnItemClickListener mOnItemClickListener = null;
    private List<CatalogProductListBean.ListBean.ProductBean> bean;
    private Context context;

    public BrandListAdapter(Context context, List<CatalogProductListBean.ListBean.ProductBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public BrandListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.brand_list_item, viewGroup, false);
        BrandListAdapter.ViewHolder holder = new BrandListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BrandListAdapter.ViewHolder viewHolder, final int position) {

        final CatalogProductListBean.ListBean.ProductBean bean1 = bean.get(position);

        // The string concatenation shows a null name as the text "null" instead of passing null to
        // setText.
        viewHolder.name.setText("" + bean1.getName());
        loadImage(viewHolder.img, bean1.getImage(), R.drawable.place_holder_product);

        // The chosen product gets bg_orange_1 and the others bg_white_2; both are set because
        // recycled tiles keep their last background.
        if (bean1.isChoose()) {
            viewHolder.items.setBackgroundResource(R.drawable.bg_orange_1);
        } else {
            viewHolder.items.setBackgroundResource(R.drawable.bg_white_2);
        }
        viewHolder.items.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the tapped tile view and the position captured when this tile was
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

    /**
     * Loads url as a bitmap into imageView with center crop and all disk cache strategies, and
     * shows the same placeholder resource while loading and after a failed load.
     */
    public void loadImage(ImageView imageView, String url, int placeholder) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(0, 0);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        requestOptions.placeholder(placeholder);
        requestOptions.error(placeholder);
        Glide.with(context).asBitmap().apply(requestOptions).load(url).into(imageView);
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout items;
        ImageView img;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            items = (LinearLayout) view.findViewById(R.id.items);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
