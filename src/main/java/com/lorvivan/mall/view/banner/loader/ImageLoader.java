package com.lorvivan.mall.view.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Puts one banner item (a URL, resource id, ...) into a banner page's view. */
public abstract class ImageLoader {

    /**
     * Called for every banner page, video pages included, so the view may not be an ImageView.
     */
    public abstract void displayImage(Context context, Object item, View imageView);

    /**
     * Override to change the page view; the default crops to fill.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
