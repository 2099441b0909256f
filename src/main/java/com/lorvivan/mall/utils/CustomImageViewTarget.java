/*
 * Glide target that puts the loaded bitmap into its ImageView and, if the view has no size yet
 * (width or height zero or less), waits for the next global layout pass and then reports the
 * laid-out width and height to the listener. A view that already has a size gets the bitmap but no
 * callback.
 */
package com.lorvivan.mall.utils;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class CustomImageViewTarget extends ImageViewTarget<Bitmap> {
    private OnSizeGetListener sizeGetListener;

    public CustomImageViewTarget(ImageView view, OnSizeGetListener listener) {
        super(view);
        this.sizeGetListener = listener;
    }
    //设置图片，尚未完成布局时等布局完成后回调实际尺寸
    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        final int width = view.getWidth();
        final int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregistered before reading the size so the listener fires once, not on
                    // every later layout pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int w = view.getWidth();
                    int h = view.getHeight();
                    if (sizeGetListener != null) {
                        sizeGetListener.onGet(w, h);
                    }
                }
            });
        }
    }
    //自定义监听
    public interface OnSizeGetListener {
        void onGet(int width, int height);
    }
}
