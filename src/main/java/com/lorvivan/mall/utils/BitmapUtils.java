package com.lorvivan.mall.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saving pictures to the gallery and shrinking picked photos.
 */
public class BitmapUtils {

    /**
     * Saves a screenshot or poster to the gallery under a time-stamped name.
     */
    public static Uri saveCroppedImage(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, "IMG_" + System.currentTimeMillis());
    }

    /**
     * Saves the picture to the gallery (Pictures folder) as a JPEG; name may be the picture's
     * address, from which the file name is made. Returns the saved picture's address, or null.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // The name is hashed, so the same address always gives the same file name. String.valueOf
        // turns a null name into "null".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "mall_" + Math.abs(String.valueOf(name).hashCode()) + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Relative paths are honoured only on Android 10 and later.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Nothing was inserted, so there is nothing to write to.
            if (uri == null) {
                return null;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // Quality 100. The stream is closed by the try block before the address is
                // returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a photo at most 800 px on its long side.
     */
    public static Bitmap compressImageFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles until the long side fits: for 4000 px, 2000 and 1000 are still too big, so the
        // sample is 8 and the result is 500 px. The decoder rounds other values down to a power of
        // two anyway. An unreadable file keeps the sample at 1, and the decode returns null.
        while (longSide / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
