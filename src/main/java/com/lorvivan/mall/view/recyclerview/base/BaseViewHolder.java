/*
 * ViewHolder that wraps one inflated row, forwards clicks on the row to an OnItemClickListener and
 * offers chained setters that find child views by id through a per-holder cache. get inflates a
 * layout into a new holder; getView serves the text, image and click helpers, each of which
 * returns this.
 */
package com.lorvivan.mall.view.recyclerview.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.view.recyclerview.inter.OnItemClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    //缓存每一条的view
    private SparseArray<View> cacheViews;

    public View getRootView() {
        return mRootView;
    }

    //item的view
    private View mRootView;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.mRootView = itemView;
        // Registered once here; the listener field is read at click time, so
        // setOnItemClickListener can be called after construction. getLayoutPosition counts the
        // header row, so with a header the first data row reports 1.
        this.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, getLayoutPosition());
                }
            }
        });
    }

    public static BaseViewHolder get(ViewGroup parent, int layoutRes) {
        // Inflated with attachToRoot false so RecyclerView can add the view itself while the
        // parent's layout params still apply.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BaseViewHolder(rootView);
    }

    /**
     * 使用泛型简化findview
     *
     * @param viewId view的id
     * @param <T>
     * @return View
     */
    @SuppressWarnings("unchecked")
    public <T> T getView(int viewId) {
        if (cacheViews == null) {
            cacheViews = new SparseArray<View>();
        }
        View view = cacheViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null result is stored too, but SparseArray.get returns null for it, so a missing
            // id is searched again on each call.
            cacheViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type throws ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    /**
     * 设置文本
     *
     * @param viewId 设置文本的id
     * @param text   显示的文本值
     * @return
     */
    public BaseViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 加载资源图片
     */
    public BaseViewHolder loadImageResouce(int viewId, int resId) {
        ImageView imageview = getView(viewId);
        imageview.setImageResource(resId);
        return this;
    }

    /**
     * 加载Url图片
     */
    public BaseViewHolder loadImageUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // The Glide request is tied to the activity returned by Basic.getActivity(), not to this
        // row's context.
        Glide.with(Basic.getActivity()).load(url).into(imageView);
        return this;
    }

    /**
     * 加载Bitmap格式的图片
     */
    public BaseViewHolder loadImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageview = getView(viewId);
        imageview.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 加载Drawble格式的图片
     */
    public BaseViewHolder loadImageDrawable(int viewId, Drawable drawable) {
        ImageView imageview = getView(viewId);
        imageview.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置条目中控件的事件
     */
    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        ((View) getView(id)).setOnClickListener(listener);
        return this;
    }
}
