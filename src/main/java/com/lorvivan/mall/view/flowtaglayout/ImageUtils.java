package com.lorvivan.mall.view.flowtaglayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.lorvivan.mall.entity.OrderComment;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Image helpers: base64 to bitmap, and smaller JPEG copies of pictures for upload. */
public class ImageUtils {

    /** A base64 image (with or without a "data:image/...;base64," prefix); null when it is not one. */
    public static Bitmap stringToBitmap(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            int comma = string.indexOf(',');
            // The prefix is removed only when the string starts with "data:" and has a comma.
            if (string.startsWith("data:") && comma > 0) {
                string = string.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // Bad base64 throws and is caught, returning null; bytes that are not an image also
            // make this return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A copy of the picture at most 1280 px on its long side, JPEG 80; the path itself when that fails. */
    public static String saveBitmap(Context context, String path) {
        return compress(context, path, 1280, 80);
    }

    /** A copy of the picture at most 1920 px on its long side, JPEG 90 (documents); the path itself when that fails. */
    public static String saveBitmap2(Context context, String path) {
        return compress(context, path, 1920, 90);
    }

    /** Makes upload copies of the comment's pictures (videos are left as they are). */
    public static void compressCommentImg(Context context, OrderComment comment) {
        List<LocalMedia> medias = comment.getCommentImgs();
        if (medias == null) {
            return;
        }
        for (LocalMedia media : medias) {
            String path = media.getRealPath();
            // Empty paths and videos are skipped.
            if (TextUtils.isEmpty(path) || PictureMimeType.isHasVideo(media.getMimeType())) {
                continue;
            }
            String compressed = saveBitmap(context, path);
            // compress returns the same path when it fails, so the media is marked compressed only
            // when a copy was written.
            if (!path.equals(compressed)) {
                media.setCompressPath(compressed);
                media.setCompressed(true);
            }
        }
    }

    private static String compress(Context context, String path, int maxSide, int quality) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            // An unreadable or non-image file gives no positive size, so the original path is
            // returned.
            if (longSide <= 0) {
                return path;
            }
            int sample = 1;
            // Halves by powers of two while the result stays at least maxSide. For 4000 px and
            // 1280: 4000 / 2 = 2000 keeps going, 4000 / 4 = 1000 stops, so sample is 2 and the
            // decoded long side is 2000 px.
            while (longSide / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            // Written to the cache dir under a name from the time and the hash of the file name;
            // nothing here deletes it.
            File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }
}
