/*
 * Loads images into ImageViews through Glide with rounded-corner transforms, optionally rewriting
 * URLs through a process-wide hook first. Each public loader builds a RequestOptions and a
 * RequestBuilder, then hands both to the private load method, which applies the options and starts
 * the request while swallowing exceptions. The interceptor is one static field shared by every
 * caller, so setInterceptor should run before any load that must see rewritten URLs. The two
 * loadRounded overloads first check isValidContextForGlide and quietly skip loading for a
 * destroyed activity.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.transform.GlideRoundTransform;

public class GlideUtilV2 {

    /**
     * Hook that maps an image URL to the URL actually requested; installed through setInterceptor.
     */
    public interface ImageUriInterceptor {
        String intercept(String url);
    }

    private static ImageUriInterceptor imageUriInterceptor;

    public static void setInterceptor(ImageUriInterceptor interceptor) {
        imageUriInterceptor = interceptor;
    }

    /**
     * Returns the URL unchanged when no interceptor is set, so callers can pass every URL through
     * it unconditionally.
     */
    public static String intercept(String url) {
        if (imageUriInterceptor != null)
            return imageUriInterceptor.intercept(url);
        return url;
    }

    /**
     * Passing -1 as drawableRes skips the placeholder; otherwise the resource is loaded as a
     * thumbnail with the same rounding, so it matches the final image. The URL goes to Glide as
     * given.
     */
    public static void loadRoundedCenterCrop(Context context, String url, @DrawableRes int drawableRes, int radius, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(radius, true));
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        if (drawableRes != -1) {
            requestBuilder = requestBuilder.thumbnail(Glide.with(context).load(drawableRes).apply(requestOptions));
        }
        load(requestBuilder, requestOptions, imageView);
    }

    /**
     * Same placeholder rule as the URL overload, but the source is an already-built Drawable.
     */
    public static void loadRoundedCenterCrop(Context context, Drawable drawable, @DrawableRes int drawableRes, int radius, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(radius, true));
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(drawable);
        if (drawableRes != -1) {
            requestBuilder = requestBuilder.thumbnail(Glide.with(context).load(drawableRes).apply(requestOptions));
        }
        load(requestBuilder, requestOptions, imageView);
    }

    /**
     * The thumbnail is always attached here; there is no -1 check as in the center-crop loaders.
     */
    public static void loadRounded(Context context, String url, @DrawableRes int drawableRes, int radius, ImageView imageView) {
        if (!isValidContextForGlide(context))
            return;
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(radius, false));
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(intercept(url));
        requestBuilder = requestBuilder.thumbnail(Glide.with(context).load(drawableRes).apply(requestOptions));
        load(requestBuilder, requestOptions, imageView);
    }

    /**
     * Decodes as a Bitmap, fits it inside the view before rounding the corners, turns animation
     * off, and keeps both source and transformed images in the disk cache.
     */
    public static void loadRounded(Context context, String url, int radius, ImageView imageView) {
        if (!isValidContextForGlide(context))
            return;
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(false)
                .dontAnimate()
                .transform(new FitCenter(), new GlideRoundTransform(radius, false))
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存策略：原图，转换后的图

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(intercept(url));

        load(requestBuilder, requestOptions, imageView);
    }

    /**
     * Does nothing for a null view. Options are applied after any thumbnail was attached, so they
     * shape the main request. Any exception from into, such as starting a load for a destroyed
     * activity, is printed and dropped instead of reaching the caller.
     */
    private static <TranscodeType> void load(@NonNull RequestBuilder<TranscodeType> requestBuilder, RequestOptions requestOptions, ImageView imageView) {
        if (imageView == null)
            return;
        try {
            if (requestOptions != null) {
                requestBuilder = requestBuilder.apply(requestOptions);
            }
            requestBuilder.into(imageView);
        } catch (Exception e) { // Exception type: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity
            e.printStackTrace();
        }
    }

    /**
     * 判断 context 是否可用于 Glide 加载：所属 Activity 未被销毁
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null)
            return false;

        // An Application context is not tied to an activity, so it is always treated as usable.
        if (context instanceof Application)
            return true;

        if (context instanceof Activity) {
            return !((Activity)context).isDestroyed();
        }

        // For wrapped contexts, resolve the owning Activity; if none is found, nothing can be
        // destroyed, so the context counts as usable.
        final Activity activity = ExViewUtil.getActivityFrom(context);
        if (activity == null)
            return true;

        return !activity.isDestroyed();
    }

}
