/*
 * Shows local media as a grid of thumbnails and, in video mode, lets the user select up to
 * maxSelectNum items. bindImagesData supplies the list. Each bind loads the thumbnail and, when
 * mimeType is 2, shows the duration and the selected state, found by path in selectImages. A tap
 * either reports the item through onPictureClick when mimeType is 1 or toggles it through
 * changeCheckboxState. That toggle updates selectImages and the item numbers, then passes the
 * selection to onChange. Selection is matched by path, not by object, so rebinding a list of new
 * LocalMedia objects keeps matching earlier selections.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.media.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PictureImageGridAdapter.OnPhotoSelectChangedListener imageSelectChangedListener;
    private Context context;
    /**
     * Selection cap: with 9 items selected, tapping a tenth unselected item only shows a toast.
     */
    private int maxSelectNum = 9;
    /**
     * A value of 2 shows the check marker on every row; any other value hides it.
     */
    private int selectionMode;

    /**
     * When true, selected rows show their 1-based selection order in the check view, and removals
     * renumber the remaining selections.
     */
    private boolean is_checked_num;

    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();

    public PictureImageGridAdapter(Context context,int mimeType,int selectionMode) {
        this.context = context;
        this.selectionMode = selectionMode;
        this.mimeType = mimeType;
    }

    /**
     * A value of 1 routes taps to onPictureClick; any other value toggles selection on tap. A
     * value of 2 also enables duration and checked state on bind.
     */
    private int mimeType;

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Never returns null: a null list is replaced by a new empty one first. The adapter's own list
     * is returned, so a caller's changes alter the adapter's selection.
     */
    public List<LocalMedia> getSelectedImages() {
        if (selectImages == null) {
            selectImages = new ArrayList<>();
        }
        return selectImages;
    }

    public List<LocalMedia> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setOnPhotoSelectChangedListener(
            PictureImageGridAdapter.OnPhotoSelectChangedListener imageSelectChangedListener) {
        this.imageSelectChangedListener = imageSelectChangedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_grid, parent, false);
        return new PictureImageGridAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder contentHolder = (ViewHolder) holder;
        final LocalMedia image = images.get(position);
        // Stores the row's adapter position on the media so subSelectPosition can later refresh
        // that row by the stored position.
        image.position = contentHolder.getAdapterPosition();
        String path = image.getPath();
        contentHolder.check.setVisibility(selectionMode == 2 ? View.VISIBLE : View.GONE);
        //视频
        if (mimeType == 2) {
            if (is_checked_num) {
                notifyCheckChanged(contentHolder, image);
            }
            selectImage(contentHolder, isSelected(image));
            contentHolder.tv_duration.setText(DateUtils.formatDurationTime(image.getDuration()));
            contentHolder.tv_duration.setVisibility(View.VISIBLE);
        }else {
            contentHolder.tv_duration.setVisibility(View.GONE);
        }

        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.button_mymovie);

        // The thumbnail loads as a bitmap from the local path with a 500 ms cross-fade and shows
        // the movie placeholder while loading.
        Glide.with(context).asBitmap().load(path).apply(options).transition(new BitmapTransitionOptions().crossFade(500)).into(contentHolder.iv_picture);

        contentHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mimeType == 1) {
                    if (imageSelectChangedListener != null) {
                        imageSelectChangedListener.onPictureClick(image, position);
                    }
                } else {
                    changeCheckboxState(contentHolder, image);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int viewType) {
        // Every row reports type 2, so all rows share one layout and one holder pool.
        return 2;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Linear scan over selectImages comparing paths, so its cost grows with the number of selected
     * items.
     */
    public boolean isSelected(LocalMedia image) {
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text is cleared first so unselected rows show nothing. For a selected path, the entry's
     * number is copied onto this media, this media's position is stored back into the entry, and
     * the number is shown.
     */
    private void notifyCheckChanged(ViewHolder contentHolder, LocalMedia image) {
        contentHolder.check.setText("");
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                image.setNum(media.getNum());
                media.setPosition(image.getPosition());
                contentHolder.check.setText(String.valueOf(image.getNum()));
            }
        }
    }

    /**
     * 选择按钮状态切换
     */
    private void changeCheckboxState(ViewHolder contentHolder, LocalMedia image) {
        // The check view's selected flag serves as the current state, so the toggle is relative to
        // what the row shows.
        boolean isChecked = contentHolder.check.isSelected();
        // The cap applies only to adding; deselecting always goes through, even at the limit.
        if (selectImages.size() >= maxSelectNum && !isChecked) {
            String str = "你最多可以选择" + maxSelectNum + "个视频";
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
            return;
        }
        if (isChecked) {
            // Removal matches by path and stops at the first hit. The break right after remove
            // stops the for-each from continuing over a modified list, which would throw
            // ConcurrentModificationException.
            for (LocalMedia media : selectImages) {
                if (media.getPath().equals(image.getPath())) {
                    selectImages.remove(media);
                    subSelectPosition();
                    break;
                }
            }
        } else {
            // New selections are appended and numbered by list size, so the third pick gets number
            // 3.
            selectImages.add(image);
            image.setNum(selectImages.size());
        }
        // The row is refreshed and its check flag flipped immediately. The listener then receives
        // the whole selection list.
        notifyItemChanged(contentHolder.getAdapterPosition());
        selectImage(contentHolder, !isChecked);
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);

        }
    }

    /**
     * 减少已选item
     */
    private void subSelectPosition() {
        // Renumbers the remaining selections 1 to n in list order and refreshes each at its stored
        // position. For example, removing number 2 of 3 turns the old number 3 into 2.
        if (is_checked_num) {
            int size = selectImages.size();
            for (int index = 0; index < size; index++) {
                LocalMedia media = selectImages.get(index);
                media.setNum(index + 1);
                notifyItemChanged(media.position);
            }
        }
    }

    public void selectImage(ViewHolder holder, boolean isChecked) {
        holder.check.setSelected(isChecked);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        ImageView iv_picture;
        TextView check;
        TextView tv_duration;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            iv_picture = itemView.findViewById(R.id.iv_picture);
            check = itemView.findViewById(R.id.check);
            tv_duration = itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface OnPhotoSelectChangedListener {
        void onPictureClick(LocalMedia media, int position);

        void onChange(List<LocalMedia> selectImages);
    }
}
