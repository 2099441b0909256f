/*
 * Shows a list of tag types as images loaded with Glide, one per Tag. Clicks on an item's
 * container are passed, with the bound position, to an optional listener.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Tag;

import java.util.List;

public class TagTypeAdapter extends RecyclerView.Adapter<TagTypeAdapter.ViewHolder> {

    private Context context;
    /**
     * Caller-owned list, read directly for the count and for binding.
     */
    private List<Tag> bean;
    private OnItemClickListener mOnItemClickListener = null;

    public TagTypeAdapter(Context mContext, List<Tag> bean) {
        super();
        this.bean = bean;
        this.context = mContext;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        LinearLayout items;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            items = itemView.findViewById(R.id.items);
        }
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_type_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Tag data = bean.get(position);
        // The banner placeholder is shown while the image loads and also when the load fails.
        loadImage(holder.img, data.getImage(), R.drawable.place_holder_banner);
        // 如果设置了回调，则设置点击事件
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured at bind time; the listener is looked up
                    // when the click happens.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * @param imageView 加载图片的ImageView控件
     * @param url       图片的地址
     * @param place     加载中显示的默认图
     */
    public void loadImage(ImageView imageView, String url, int place) {
        // Options are set in place on one new RequestOptions object and then applied: all disk
        // caching is enabled, and the image is center-cropped into the view.
        RequestOptions mRequestOptions = new RequestOptions();
        mRequestOptions.override(0, 0);
        mRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        mRequestOptions.centerCrop();
        // 加载到的图片设置--默认的占位图
        mRequestOptions.placeholder(place);
        // 加载错误的图片 --默认的占位图
        mRequestOptions.error(place);
        // asBitmap decodes the source as a single still bitmap, so an animated image shows only
        // one frame.
        Glide.with(context).asBitmap().apply(mRequestOptions).load(url).into(imageView);
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
