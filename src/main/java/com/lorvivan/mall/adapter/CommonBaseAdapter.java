/*
 * Base for ListView-style adapters that keep their rows in valueList and leave getView to
 * subclasses. getCount and getItem read valueList directly and treat a null list as empty.
 * setValueList and addValueList change the list without notifying the view, so callers must call
 * notifyDataSetChanged afterwards. Subclasses build rows with mInflater or mContext and can use
 * the loadImage overloads, which fetch URLs through Glide with full disk caching, and
 * updateSoldout, which toggles a sold-out overlay by the current locale.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Holds the rows; it is null when the first constructor receives null, and getCount and
     * getItem then report an empty list.
     */
    protected List<T> valueList;
    protected LayoutInflater mInflater;

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public CommonBaseAdapter(Context context, List<T> dataArray) {
        try {
            this.mContext = context;
            this.valueList = dataArray;
            this.mInflater = LayoutInflater.from(context);
        } catch (Exception e) {
        }
    }

    public CommonBaseAdapter(Context context) {
        this.mContext = context;
        this.valueList = new ArrayList<T>();
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a different row once the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return valueList == null ? 0 : valueList.size();
    }

    @Override
    public T getItem(int position) {
        // A non-null list passes position straight to List.get, so a position outside
        // 0..getCount()-1 throws.
        return valueList == null ? null : valueList.get(position);
    }

    public List<T> getValueList() {
        return valueList;
    }

    public void setValueList(List<T> valueList) {
        this.valueList = valueList;
    }

    /**
     * Appends in place to the current list, so that list must be non-null and modifiable, which
     * holds after the one-argument constructor.
     */
    public void addValueList(List<T> valueList){
        this.valueList.addAll(valueList);
    }

    public void loadImage(ImageView view, String url) {
        RequestOptions options = new RequestOptions();
        // Loads at the image's original pixel size rather than the view's size, with the loading
        // drawable shown while fetching and on failure.
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.common_loading);
        options.error(R.drawable.common_loading);
        Glide.with(mContext).asBitmap().apply(options).load(url).into(view);
    }

    public void loadImage(ImageView view, int requestHeight, String url) {
        RequestOptions options = new RequestOptions();
        // AT_MOST with an override of original width and requestHeight decodes a bitmap no taller
        // than requestHeight, while SIZE_ORIGINAL leaves the width unbounded.
        options.downsample(DownsampleStrategy.AT_MOST);
        options.override(Target.SIZE_ORIGINAL, requestHeight);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.common_loading);
        options.error(R.drawable.common_loading);
        Glide.with(mContext).asBitmap().apply(options).load(url).into(view);
    }

    public void loadImage(ImageView view, String url, int placeholder) {
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The caller's drawable serves as both the placeholder and the error image.
        options.placeholder(placeholder);
        options.error(placeholder);
        Glide.with(mContext).asBitmap().apply(options).load(url).into(view);
    }

    /**
     * Preloads the image into the cache with its height capped at requestHeight, as the
     * ImageView overload does.
     */
    public void loadImage(int requestHeight, String url) {
        RequestOptions options = new RequestOptions();
        options.downsample(DownsampleStrategy.AT_MOST);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).asBitmap().apply(options).load(url).preload(Target.SIZE_ORIGINAL, requestHeight);
    }

    /**
     * status: 是否售空：0：售空，其他：有售
     * imageView 图片控件
     *
     */
    protected void updateSoldout(int status, ImageView imageView) {
        // Status 0 shows the overlay and any other value hides it with GONE, so a recycled row
        // drops an earlier item's overlay; for a locale matching none of the three checks, the
        // overlay is made visible but its image is left unchanged.
        if (status == 0) {
            imageView.setVisibility(View.VISIBLE);
            if (LanguageUtil.getLocal().equals(Locale.CHINA)) {
                imageView.setImageResource(R.drawable.product_soldout_zh);
            } else if (LanguageUtil.getLocal().equals(Locale.ENGLISH)) {
                imageView.setImageResource(R.drawable.product_soldout_en);
            } else if (LanguageUtil.getLocal().equals(Locale.FRENCH)) {
                imageView.setImageResource(R.drawable.product_soldout_km);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

}
