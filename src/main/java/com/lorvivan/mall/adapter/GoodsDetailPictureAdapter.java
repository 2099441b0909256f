/*
 * Shows product detail pictures from H5Picture items, one image per RecyclerView row. Binding asks
 * Glide to download the item's image URL to a file. It then decodes that file itself with options
 * from BitmapUtil and puts the bitmap into the row's ImageView. Row taps go to an optional
 * ItemClickListener, along with the position the row was bound at.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.H5Picture;
import com.lorvivan.mall.utils.BitmapUtil;

import java.io.File;

public class GoodsDetailPictureAdapter extends BaseRecycleViewAdapter {

    private Context context;

    public GoodsDetailPictureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_detail_picture_item, parent, false);
        return new GoodsDetailPictureHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates GoodsDetailPictureHolder instances and
        // no other holder type.
        final GoodsDetailPictureHolder pictureHolder = (GoodsDetailPictureHolder) holder;
        final H5Picture item = (H5Picture) datas.get(position);
        // The download finishes later, so a recycled holder can receive the bitmap of an earlier
        // position; the view is tagged with its current item and results for other items are dropped.
        pictureHolder.imgIcon.setTag(item);
        // Clears the previous picture so a reused row stays blank until its own download arrives,
        // instead of showing another item's image meanwhile.
        pictureHolder.imgIcon.setImageDrawable(null);
        // downloadOnly delivers the cached file rather than a decoded image, so the decoding below
        // uses BitmapUtil's options and not Glide's own sizing.
        Glide.with(context).load(item.getImageUrl()).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                if (pictureHolder.imgIcon.getTag() != item) {
                    return;
                }
                // If the file can't be decoded, BitmapFactory returns null, and the view is then
                // given a null bitmap and shows nothing.
                Bitmap bbitmap = BitmapFactory.decodeFile(resource.getAbsolutePath(),
                        BitmapUtil.getBitmapOption(1));
                pictureHolder.imgIcon.setImageBitmap(bbitmap);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Holds the single ImageView that each row displays.
     */
    public class GoodsDetailPictureHolder extends RecyclerView.ViewHolder {

        public ImageView imgIcon;

        public GoodsDetailPictureHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        }
    }

    /**
     * While this is null, row taps are ignored.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
