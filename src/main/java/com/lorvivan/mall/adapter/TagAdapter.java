/*
 * Supplies tiles for a flow-tag grid of picked photos and videos. Each entry is shown as a
 * thumbnail with delete and play markers, and an entry with no path at all is drawn as an
 * add-photo or add-video tile. The complete flag switches tiles between an editable state that
 * shows delete controls and a finished state that shows a play marker on videos. Data is replaced
 * as a whole through onlyAddAll or clearAndAddAll, both of which refresh the grid.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.FileUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.flowtaglayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final List<T> mDataList;
    /**
     * True once publishing is done; getView reads it to hide delete controls and decide on the
     * play marker.
     */
    private boolean isComplete;
    /**
     * Holds the image path chosen during the most recent getView call.
     */
    private String path;
    private final Context mContext;

    public TagAdapter(Context mContext) {
        this.mContext = mContext;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_tag, null);
        ImageView image = convertView.findViewById(R.id.send_comment_image);
        LinearLayout send_del = convertView.findViewById(R.id.send_del);
        TextView tvDuration = convertView.findViewById(R.id.tv_duration);
        ImageView tag_play = convertView.findViewById(R.id.tag_play);

        if (mDataList.size() > 0 && position != mDataList.size()) {
            // Elements must be LocalMedia instances, because the cast runs before the instanceof
            // test.
            LocalMedia media = (LocalMedia) mDataList.get(position);
            if (media instanceof LocalMedia) {
                // A media entry with neither a real path nor a path is an add tile: it has no
                // delete control, and its mime type picks the photo or video add icon.
                if (TextUtils.isEmpty(media.getRealPath()) && TextUtils.isEmpty(media.getPath())) {
                    send_del.setVisibility(View.GONE);
                    if (!PictureMimeType.isHasVideo(media.getMimeType())) {
                        image.setBackground(mContext.getResources().getDrawable(R.drawable.add_pic));
                    } else {
                        image.setBackground(mContext.getResources().getDrawable(R.drawable.add_video));
                    }
                } else {
                    if (isComplete == true) {//表示发布完成
                        send_del.setVisibility(View.GONE);
                        // In the finished state, the play marker depends on the file extension of
                        // the path, while the duration label below depends on the mime type.
                        if (PictureMimeType.isHasVideo(FileUtils.getExtensionName(media.getPath()))) {
                            tag_play.setVisibility(View.VISIBLE);
                        } else {
                            tag_play.setVisibility(View.GONE);
                        }
                    } else {//表示发布中并未完成
                        send_del.setVisibility(View.VISIBLE);
                        tag_play.setVisibility(View.GONE);
                    }

                    // Because && binds tighter than ||, the real path is used for compressed
                    // non-GIF items or for items that are both cut and compressed; otherwise the
                    // plain path is used. Example: a compressed, uncut a.gif uses getPath.
                    if (media.isCompressed() && !media.getPath().endsWith(".gif") || media.isCut() && media.isCompressed()) {
                        path = media.getRealPath();
                    } else {
                        // 原图
                        path = media.getPath();
                    }
                    // Failed loads show the data-error drawable.
                    GlideUtils.loadImage(image, R.drawable.picture_icon_data_error, path);

                    if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
                        tvDuration.setVisibility(View.VISIBLE);
                    } else {
                        tvDuration.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Reached only for an empty list or a position equal to the size, and shows a plain
            // add-photo tile.
            send_del.setVisibility(View.GONE);
            image.setBackground(mContext.getResources().getDrawable(R.drawable.add_pic));
        }

        return convertView;
    }


    public void onlyAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and then delegates to onlyAddAll, which clears it again before adding, so
     * both methods leave exactly the given items and refresh.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {

        // Even positions report selected: 0 and 4 return true, 3 returns false.
        if (position % 2 == 0) {
            return true;
        }
        return false;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    private OnclickListener onclickListener;

    public void setOnStatusClickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public interface OnclickListener {

        void onDeleteClickListener(int position, int status);

        void onSetClickListener(int position);

        void onSetClickStatusListener(int position);
    }
}
