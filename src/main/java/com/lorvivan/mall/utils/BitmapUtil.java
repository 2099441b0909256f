/*
 * Static helpers for images on Android: drawing a Drawable into a Bitmap of a given size, decoding
 * a file scaled to about 200 pixels high, re-encoding a Bitmap as JPEG until it is near 100 KB or
 * less, and turning a content URI into a file path through MediaStore. The methods share no state
 * and can be called in any order. The path lookup tries the document-id route first and falls back
 * to querying the URI itself.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Drawable转化成Bitmap；
     *
     * @param drawable
     * @param listWidth
     * @param listHeight
     * @return
     */
    public static Bitmap drawableToBitamp(Drawable drawable, int listWidth, int listHeight) {
        Bitmap bitmap;
        int width = listWidth;
        int height = listHeight;
        // Drawables that are not opaque get ARGB_8888 so transparency survives; opaque ones use
        // RGB_565, which has no alpha and takes two bytes per pixel instead of four.
        bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the full bitmap size makes the drawable stretch to fill it;
        // without this it would draw into whatever bounds it already had, which may be empty.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取图片，按高度200计算采样率
     *
     * @param path
     * @return
     */
    public static Bitmap getNativeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns
        // null, so the branch below runs and does the real decode.
        options.inJustDecodeBounds=true;
        Bitmap originBm = BitmapFactory.decodeFile(path, options);
        if (originBm == null) {
            int w = 200;
            // The sample size is the height divided by 200, rounded to nearest: a height of 1100
            // gives 5.5, truncated to 5, and the remainder 100/200 = 0.5 bumps it to 6; a height
            // of 90 gives 0, which is raised to 1 below.
            float size = options.outHeight / (float) w;
            int size1 = (int) size;
            if (options.outHeight % w / (float) w >= 0.5) {
                size1++;
            }
            options.inSampleSize = size1 > 0 ? size1 : 1;
            // Must be cleared before the second decode, or it would again return only the bounds.
            options.inJustDecodeBounds=false;
            originBm = BitmapFactory.decodeFile(path, options);
        }
        return originBm;
    }


    /**
     * 质量压缩方法
     *
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {
        Bitmap bitmap;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // This first pass at quality 100 only measures the size; each later pass re-encodes
            // from the original bitmap, so losses do not pile up.
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            /**
             * baos.toByteArray().length为byte数组大小，单位是byte
             * 将100kb以上大小的图片压缩至100kb以下
             */
            int options = 100;
            // Integer division by 1024 lets anything under 101 KB stop the loop, e.g. 103,000
            // bytes gives 100. The passes use quality 100 again, then 90, 80 and so on; once the
            // quality would drop below zero, compress throws and the catch takes over.
            while (baos.toByteArray().length / 1024 > 100) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // Decoding the compressed bytes yields a new bitmap that carries the JPEG loss; the
            // input bitmap is not changed.
            bitmap = BitmapFactory.decodeStream(isBm, null, null);
        } catch (Exception e) {
            // Any failure, including a quality below zero, returns the input bitmap instead of
            // null.
            bitmap = image;
        }
        return bitmap;
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        return getRealPathFromUri_AboveApi19(context, contentUri);
    }

    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);
            // A document id such as "image:42" yields "42". getDocumentId throws for non-document
            // URIs, and an id without a colon makes the index throw; both fall to the catch.
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            String filePath = null;
            // A null cursor from the query throws here and also falls back to the catch.
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } catch (Exception e) {
            // Fallback for URIs that are not documents: read the DATA column of the URI itself; if
            // the provider gives no cursor, the URI's own path is returned.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null)
                return uri.getPath();
            else {
                String result = null;
                try {
                    String idx = MediaStore.Images.ImageColumns.DATA;
                    int dataIndex = cursor.getColumnIndex(idx);
                    // getColumnIndex returns -1 when the provider has no DATA column, so the
                    // result stays null instead of throwing.
                    if (cursor.moveToFirst() && dataIndex >= 0) {
                        result = cursor.getString(dataIndex);
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
        }
    }

    /**
     * Loads the DATA column through a CursorLoader; loadInBackground runs the query synchronously
     * on the calling thread.
     */
    private static String getRealPathFromUri_Api11To18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;
        CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }


    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks for purgeable pixel memory; inSampleSize is used as given, so the caller picks the
        // downscale factor for each side.
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

}
