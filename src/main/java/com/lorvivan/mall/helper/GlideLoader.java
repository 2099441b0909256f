/*
 * Loads banner items with Glide: an ImageView gets the item's bitmap directly, using defaultBg as
 * placeholder and error image unless it is -1, while any other view is treated as a JzvdStd player
 * whose thumbnail receives a center-cropped bitmap. Both paths cache on disk with
 * DiskCacheStrategy.ALL.
 */
package com.lorvivan.mall.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvivan.mall.view.banner.loader.ImageLoader;
import com.lorvivan.mall.view.jzvd.JzvdStd;

public class GlideLoader extends ImageLoader {

    /**
     * -1 means no placeholder or error image is set.
     */
    private int defaultBg;

    /**
     * @param defaultBg if given defaultBg != -1, then the placeholder and error will
     *                  both be set to the given default background.
     */

    public GlideLoader(int defaultBg) {
        this.defaultBg = defaultBg;
    }

    public GlideLoader() {
        this.defaultBg = -1;
    }

    @Override
    public void displayImage(final Context context, Object item, View imageView) {
        // Any view that is not an ImageView must be a JzvdStd, or the cast in the else branch
        // throws.
        if(imageView instanceof ImageView){
            ImageView iv = (ImageView) imageView;
            RequestOptions options = new RequestOptions();
            options.override(0, 0);
            // Caches both the original data and the decoded result on disk.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            if (defaultBg != -1) {
                options.placeholder(defaultBg);
                options.error(defaultBg);
            }
            Glide.with(context)
                    .asBitmap()
                    .apply(options)
                    .load(item)
                    .into(iv);

        }else{
            final JzvdStd video = (JzvdStd) imageView;
            RequestOptions options = new RequestOptions();
            options.override(0, 0);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // A player is not an ImageView, so the bitmap goes to a SimpleTarget and is set on its
            // thumbImageView; defaultBg is not used on this path.
            Glide.with(context)
                    .asBitmap()
                    .apply(options)
                    .load(item)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            video.thumbImageView.setImageBitmap(resource);
                        }
                    });
        }

    }
}
