/*
 * Builds storage paths. It prefers the app's external files directory when it is mounted and falls
 * back to internal storage. It also names photos by timestamp, extracts file extensions and picks
 * a cache directory.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.os.Environment;

import com.lorvivan.mall.base.Basic;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils extends Basic {

    /**
     * Locale.US keeps the digits ASCII whatever the device locale. One instance is shared by every
     * createImagePath call.
     */
    public final static SimpleDateFormat DATETIME_FORMATER = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    public static String createImagePath(Context context) {
        File cand = context.getExternalFilesDir(null);
        String name = DATETIME_FORMATER.format(new Date())+".jpg";
        return cand.getAbsolutePath() + File.separator + name;
    }

    public static String getFileRoot(Context context) {
        String root = null;
        // getExternalFilesDir may still return null while mounted, so root stays null and the
        // internal files directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final File extern = context.getExternalFilesDir(null);
            if (extern != null) {
                root = extern.getAbsolutePath();
            }
        }
        if (root == null) {
            root = context.getFilesDir().getAbsolutePath();
        }

        return root;
    }

    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // The dot must exist and not be the last character. "a.jpg" gives "jpg", while "a."
            // and "noext" come back unchanged, as do null and empty names.
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }



    /**
     * 获得图片相机存储的地址
     */
    public static String getPhotoPath() {
        StringBuilder builder = new StringBuilder();
        // Uses the context from the inherited getActivity. The file is named by epoch
        // milliseconds, not by the formatted timestamp.
        builder.append(getFileRoot(getActivity()))
                .append("/").append(System.currentTimeMillis())
                .append(".jpg");
        return builder.toString();
    }

    /**
     * 获取应用内部缓存或外部缓存
     *
     * @param context 上下文
     * @return 外部存储存在且可用, 或不可移除则返回外部存储, 否则返回内部存储
     */
    public static String getCachePath(Context context) {
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) ?
                context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
    }


}
