/*
 * Wraps Glide image loading for the app. Most public methods build a RequestOptions with a size
 * override, disk cache strategy, scale option, placeholder and error drawable, and sometimes a
 * transform or cache signature, then start a request into an ImageView using the Activity from
 * Basic.getActivity(). A few methods load into custom targets instead. These resize the view to
 * the image's aspect ratio, record a splash download time in PreferencesHelper, or fetch a bitmap
 * on an RxJava io thread and save it to the system album while ProgressDialogHelper shows a
 * dialog.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.Tomtop;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.view.CornerTransform;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Extends Basic to reach its static getActivity(), which supplies the Glide context for most
 * requests here, so those requests follow that Activity's lifecycle.
 */
public class GlideUtils extends Basic {

    private static final String TAG = "GlideUtils";

    /**
     * Uses place_holder_cate as both the placeholder and the error image.
     */
    public static void loadImage(ImageView image, String url) {
        loadImage(image, com.lorvivan.mall.R.drawable.place_holder_cate, url);
    }

    public static void loadImage(ImageView image, int placeHolder, String url) {

        final RequestOptions options = new RequestOptions();
        options.override(0, 0);
        // ALL stores both the fetched source data and the decoded, transformed result on disk.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // fitCenter keeps the whole image visible, scaled to fit inside the target size without
        // cropping.
        options.fitCenter();
        options.placeholder(placeHolder);
        options.error(placeHolder);

        // asBitmap decodes to a Bitmap, so an animated GIF shows only its first frame.
        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(image);
    }


    public static void loadImageSizeOriginal(ImageView image, int placeHolder, String url) {

        final RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // This second override replaces the (0, 0) set above; Integer.MIN_VALUE is Glide's
        // Target.SIZE_ORIGINAL, so the image is decoded at its full source size rather than the
        // view's size.
        options.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        options.fitCenter();
        options.placeholder(placeHolder);
        options.error(placeHolder);

        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(image);
    }




    /**
     * Same request as loadImage but with no placeholder or error drawable set.
     */
    public static void loadImages(ImageView image,String url) {

        final RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.fitCenter();

        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(image);
    }


    /**
     * 加载图片四个角的角度
     */
    public static void CornerTransformloadImage(ImageView imageView, int placeHolder, String url) {
        CornerTransform transformation = new CornerTransform(getActivity(), DisplayUtil.dip2px(getActivity(), 10));

        transformation.setExceptCorner(false, false, false, false);//设置哪个角不为圆角
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.fitCenter();
        options.placeholder(placeHolder);
        options.error(placeHolder);
        // The CornerTransform runs after decoding, and with DiskCacheStrategy.ALL the transformed
        // result is what gets cached on disk as well.
        options.transform(transformation);

        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(imageView);
    }

    /**
     * Uses the caller's context rather than getActivity() and loads a Drawable, not a Bitmap;
     * radius is in pixels for RoundedCorners. Setting transforms(...) stops Glide from adding its
     * default ImageView scale transform, and no disk strategy is set, so Glide's default applies.
     */
    public static void loadRoundImageWithDefault(Context context, String url, ImageView imageView, int radius, Drawable holderDrawable) {

        RequestOptions options = new RequestOptions()
                .placeholder(holderDrawable)
                .error(holderDrawable)
                .transforms(new RoundedCorners(radius));

        Glide.with(context).load(url).apply(options).into(imageView);

    }


    public static void loadImageInside(ImageView image, String url) {

        final RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // centerInside only scales an image down when it is larger than the target; it never
        // enlarges it.
        options.centerInside();

        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(image);
    }


    public static void loadImageNoCache(ImageView imgView, String url) {

        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // skipMemoryCache(false) keeps the memory cache in use, and AUTOMATIC lets Glide choose
        // the disk strategy per source, so results are still cached.
        options.skipMemoryCache(false);
        options.centerInside();
        loadImage(url, options, imgView);
    }

    /**
     * Loads as a Drawable and logs each stage. The error(...) builder retries a failed load once
     * with a plain request for the same url, which does not carry options.
     */
    private static void loadImage(final String url, RequestOptions options, final ImageView imageView) {

        Glide.with(getActivity()).load(url)
                .error(Glide.with(getActivity()).load(url))
                .apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                Log.e("监听失败", "图片加载失败+onLoadFailed" + e.getMessage());
                e.logRootCauses(TAG);
                // Returning false lets Glide continue its normal failure path, so the target's
                // onLoadFailed below still runs and shows the error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide hand the resource on to the target's onResourceReady.
                return false;
            }
        }).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                Log.d("GlideUtils", "图片开始加载");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.e("GlideUtils", "图片加载失败");

            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                // setResource below only logs, so the super call does not put the image in the
                // view; this explicit call is what displays it.
                imageView.setImageDrawable(resource);
                Log.d("GlideUtils", "图片加载完成");
            }

            @Override
            protected void setResource(Drawable resource) {
                Log.d("GlideUtils", "设置资源");
            }
        });
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView image, String url, int placeHolder) {
        // The argument order (image, url, placeHolder) differs from loadImage(image, placeHolder,
        // url). This overload uses AUTOMATIC caching and centerInside instead of ALL and
        // fitCenter.
        final RequestOptions options = new RequestOptions();

        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        options.centerInside();

        options.placeholder(placeHolder);
        options.error(placeHolder);

        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(image);
    }

    public static void loadImageNotOverride(ImageView image, String url, int placeHolder) {
        final RequestOptions options = new RequestOptions();

        // No override or scale option is set, so Glide sizes to the view and picks its default
        // transform from the ImageView's scale type.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        options.placeholder(placeHolder);
        options.error(placeHolder);

        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(image);
    }

    private static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Callers must use the returned wrapper rather than the argument, because the tint list is
        // applied to the wrapper.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    /**
     * 加载Splash图片：以上次下载成功的时间作为缓存签名显示，
     * 同时以当前时间为签名重新下载，下载成功后记录该时间
     */
    public static void loadImageSplash(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.fitCenter();

        // On the first run nothing is saved, so the default (now) gives a fresh signature and this
        // request misses the cache. Example: saved 1000, now 5000: the view shows the copy cached
        // under key 1000 while the request below fetches under key 5000.
        long lastTimeShowSplash = PreferencesHelper.find("splash",System.currentTimeMillis());
        options.signature(new ObjectKey(lastTimeShowSplash));
        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(imageView);

        long currentTime = System.currentTimeMillis();
        RequestOptions options2 = new RequestOptions();
        options2.override(0, 0);
        options2.diskCacheStrategy(DiskCacheStrategy.ALL);
        options2.signature(new ObjectKey(currentTime));

        // Loads into a target that ignores the bitmap, only to fill the cache under the new
        // signature. The time is saved only on success, so after a failed download the next launch
        // still uses the previous key.
        Glide.with(getActivity()).asBitmap().apply(options2).load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                PreferencesHelper.save("splash",currentTime);
            }
        });
    }

    /**
     * Does nothing when bean is null. Locales are compared with ==, so the Chinese or
     * getTipsImageKh image is chosen only when LanguageUtil.getLocal() returns that exact constant
     * instance; every other locale gets the English image.
     */
    public static void displayTomtop(ImageView imageView, Tomtop bean) {
        if (bean != null) {
            String tipsImage = "";
            if (LanguageUtil.getLocal() == Locale.CHINA) {
                tipsImage = bean.getTipsImageChs();
            } else if (LanguageUtil.getLocal() == Locale.FRENCH) {
                tipsImage = bean.getTipsImageKh();

            } else {
                tipsImage = bean.getTipsImageEng();

            }

            final RequestOptions options = new RequestOptions();
            options.override(0, 0);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).asBitmap().apply(options).load(tipsImage).into(imageView);
        }
    }


    /***
     * 根据图片URL加载图片，并对图片按照宽高比例计算合适高度适配控件宽度显示
     */
    public static void loadPicsFitWidth(String imgURL, final ImageView imageView) {
        final RequestOptions options = new RequestOptions();

        options.override(0, 0);
        // NONE means nothing is written to or read from the disk cache for this image.
        options.diskCacheStrategy(DiskCacheStrategy.NONE);

        options.placeholder(com.lorvivan.mall.R.drawable.home_top_en);
        options.error(com.lorvivan.mall.R.drawable.home_top_en);

        Glide.with(getActivity()).asBitmap().apply(options).load(imgURL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                // post runs the resize on the UI thread through the view's message queue.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                        ScreenUtil.getInstance(Basic.getActivity()).refreshInfo();
                        float screenWidth = ScreenUtil.getInstance(Basic.getActivity()).getScreenWidth();
                        // The height keeps the aspect ratio at screen width, plus vertical
                        // padding. Example: screen 1080, bitmap 540x300 gives ratio 2.0 and height
                        // 600; with 10 px top and bottom padding the view becomes 620.
                        float scaleRatio = screenWidth / resource.getWidth();
                        float bitmapHeight = resource.getHeight() * scaleRatio;
                        layoutParams.height = Math.round(bitmapHeight) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
            }
        });
    }

    /**
     * 根据图片URL加载图片，并对图片按照宽高比例计算合适高度适配控件宽度显示
     */
    public static void loadPicsFitWidth2(String imgURL, final ImageView imageView, final boolean showBigBanner) {
        final RequestOptions options = new RequestOptions();

        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        // The large Chinese banner placeholder is used only when showBigBanner is set and the
        // locale is the Locale.CHINA instance; every other case uses home_top_en.
        if (showBigBanner) {
            if (LanguageUtil.getLocal() == Locale.CHINA) {
                options.placeholder(com.lorvivan.mall.R.drawable.home_top_large_cn);
                options.error(com.lorvivan.mall.R.drawable.home_top_large_cn);
            } else {
                options.placeholder(com.lorvivan.mall.R.drawable.home_top_en);
                options.error(com.lorvivan.mall.R.drawable.home_top_en);
            }
        } else {
            options.placeholder(com.lorvivan.mall.R.drawable.home_top_en);
            options.error(com.lorvivan.mall.R.drawable.home_top_en);
        }

        Glide.with(getActivity()).asBitmap().apply(options).load(imgURL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                // Same resize as loadPicsFitWidth: the height is scaled to screen width, and
                // padding is added.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                        ScreenUtil.getInstance(Basic.getActivity()).refreshInfo();
                        float screenWidth = ScreenUtil.getInstance(Basic.getActivity()).getScreenWidth();
                        float scaleRatio = screenWidth / resource.getWidth();
                        float bitmapHeight = resource.getHeight() * scaleRatio;
                        layoutParams.height = Math.round(bitmapHeight) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
            }
        });
    }

    public static void saveImgToLocal(final Context context, final String imgUrl) {

        // context must be an Activity, because the failure toast casts it. The dialog is shown on
        // the caller's thread before the work moves to an io thread.
        ProgressDialogHelper.get().show();

        Observable.just(1).subscribeOn(Schedulers.io()) .observeOn(Schedulers.io()).subscribe(integer -> {
                    {
                        // submit(...).get() blocks this io thread until the full-size bitmap is
                        // ready. On failure the listener dismisses the dialog and toasts, then
                        // get() throws and the error consumer logs it, so nothing is saved.
                        Bitmap resource = Glide.with(context).asBitmap().load(imgUrl).listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                ProgressDialogHelper.get().dismiss();

                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "Download failed： " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                ProgressDialogHelper.get().dismiss();
                                return false;
                            }
                        }).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                        // Draws onto an opaque white ARGB_8888 copy so that transparent areas come
                        // out white in the saved image.
                        Bitmap bitmap = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(resource, 0f, 0f, null);

                        // The current epoch milliseconds prefix gives each save a distinct name.
                        String fileName = Calendar.getInstance().getTimeInMillis()+"_ABA_KHQRCode.png";
                        SaveImageToSysAlbum(context, bitmap, fileName);
                    }

                }, throwable -> Log.e(TAG, "saveImgToLocal failed", throwable)
        );
    }

    /**
     * ctx must be an Activity for the runOnUiThread casts; the toasts go through the UI thread, so
     * this can be called from a background thread. A null bitmap shows a failure toast and returns
     * early.
     */
    public static void SaveImageToSysAlbum(Context ctx, Bitmap bmp, String picName) {
        if (bmp == null) {
            ((Activity) ctx).runOnUiThread(() -> Toast.makeText(ctx, "Download failed", Toast.LENGTH_SHORT).show());
            return;
        }
        // Inserts into the system image store with the title ABA_KHQRCode and an empty
        // description.
        MediaStore.Images.Media.insertImage(ctx.getContentResolver(), bmp, "ABA_KHQRCode", "");
        File file = new File(picName);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        ctx.sendBroadcast(intent);

        // Dismisses the dialog that saveImgToLocal opened.
        ProgressDialogHelper.get().dismiss();
        ((Activity) ctx).runOnUiThread(() -> Toast.makeText(ctx, "Saved to album", Toast.LENGTH_SHORT).show());
    }

    public static void loadImageDp(ImageView image, String url, int placeHolder, int height) {

        final RequestOptions options = new RequestOptions();
        // Width stays at the source size, and height is the height in dp converted to pixels and
        // truncated by the int cast. Example: 100 dp at density 2.0 gives 200 px. centerCrop then
        // scales and crops to fit.
        options.override(Target.SIZE_ORIGINAL, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, image.getResources().getDisplayMetrics()));

        options.centerCrop();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(placeHolder);
        options.error(placeHolder);

        Glide.with(getActivity()).asBitmap().apply(options).load(url).into(image);
    }


}
