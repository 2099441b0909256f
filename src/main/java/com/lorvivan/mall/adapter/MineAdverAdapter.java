/*
 * Shows each Adver image full width with its own aspect ratio, loaded over a banner placeholder.
 * Taps go to an optional listener as the bound position. The list starts empty.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Advert banners of the mine page, one full-width image per Adver; a tap reports its position.
 */
public class MineAdverAdapter extends RecyclerView.Adapter<MineAdverAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * getItemCount reads this list's size, so the pager shows as many banners as it holds.
     */
    private final List<Adver> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MineAdverAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        // Adjusting view bounds lets the wrap_content height follow the image's aspect ratio, so a
        // wide banner takes only the height its width needs.
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        GlideUtils.loadImage(holder.image, R.drawable.place_holder_banner, mList.get(position).getImage());
        // The listener is read at tap time, so one set after binding still works; with no
        // listener, a tap does nothing.
        holder.image.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
