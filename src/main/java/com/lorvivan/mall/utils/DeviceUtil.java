/*
 * Derives a device identifier that survives in shared storage: the Android ID is saved as the name
 * of a JPEG in a netimaga folder, and later calls read that file name back instead of asking the
 * system again. getBackDeviceId and getNewDeviceId share that read-or-create path through
 * readImagesFromFolder and saveImagesToFolder, with getAndroidId as both the source and the last
 * fallback. getNewDeviceId also caches an ID in preferences under "uuid". getDeiceNo and
 * getDeiceNo2 instead return a value stored or generated in preferences under "adv_id" or
 * "cache_uuid".
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.lorvivan.mall.R;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {
    /**
     * Starts from the Android ID. On Q and later with mounted storage, a file name from the folder
     * wins. Below Q it delegates entirely to getNewDeviceId. Any exception during the folder work
     * leaves the Android ID as the result.
     */
    public static String getBackDeviceId(Context mContext) {
        String deviceId = getAndroidId(mContext);
        Log.v("=======oldDeviceId", deviceId);
        if (isExternalStorageWritable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String path = "";
                String image_file_name = "";
                try {
                    path = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS
                    ) + "/netimaga";
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // listFiles gives no fixed order, so with several files in the folder the name
                    // picked as the ID is not guaranteed to be the same each time.
                    List<String> fs = readImagesFromFolder(path);
                    if (!fs.isEmpty()) {
                        // Strips the extension to recover the ID, e.g. "abc123.jpg" becomes
                        // "abc123". replace removes every ".jpg" in the name, not only a trailing
                        // one.
                        image_file_name = fs.get(0).replace(".jpg", "");
                        Log.v("=======ReadDeviceId", image_file_name);
                    } else {
                        image_file_name = saveImagesToFolder(mContext, dir).replace(".jpg", "");
                        Log.v("=======SaveDeviceId", image_file_name);
                    }
                    deviceId = image_file_name;
                } catch (Exception e) {
                    Log.v("=======error", e.getMessage());
                }
            } else {
                deviceId = getNewDeviceId(mContext);
            }
        }

        // An empty result falls back to a fresh Android ID. For example, a folder entry named just
        // ".jpg" strips to "" and lands here.
        return deviceId.isEmpty() ? getAndroidId(mContext) : deviceId;
    }

    /**
     * Returns bare file names, not paths, for every entry, including subfolders and non-JPEG
     * files. The list is empty when the path is missing, is not a directory, or cannot be listed
     * (listFiles returns null).
     */
    public static ArrayList<String> readImagesFromFolder(String path) {
        ArrayList<String> picarray = new ArrayList<String>();
        File file_folder = new File(path);
        if (file_folder.exists() && file_folder.isDirectory()) {
            File[] image_files = file_folder.listFiles();
            if (image_files != null) {
                for (File file : image_files) {
                    Log.v("=======image==", file.getName());
                    picarray.add(file.getName());
                }
            }
        }
        return picarray;
    }

    /**
     * The picture content is only the app logo; the ID travels in the file name. The name is
     * returned even when writing fails, so callers still get the Android ID plus ".jpg".
     */
    public static String saveImagesToFolder(Context context, File dir) {
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
        String deviceId = getAndroidId(context);
        String image_file_name = deviceId + ".jpg";
        File imageFile = new File(dir, image_file_name);
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Log.v("=======SaveSuccess", image_file_name);
        } catch (Exception ex) {
            Log.v("=======SaveError", ex.getMessage());
        }
        return image_file_name;
    }

    /**
     * Concatenates every line with the line breaks dropped, e.g. "ab\ncd" reads as "abcd".
     */
    private static String readDeviceIdFromFile(String filePath) throws IOException {
        FileReader fileReader = new FileReader(filePath);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        StringBuilder deviceIdBuilder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            deviceIdBuilder.append(line);
        }
        bufferedReader.close();
        return deviceIdBuilder.toString();
    }

    /**
     * createNewFile returns false for an existing file, but FileWriter then truncates and
     * overwrites it with the current Android ID.
     */
    private static String createAndSaveDeviceId(Context mContext, String filePath) throws IOException {
        String deviceId;
        File file = new File(filePath);
        file.createNewFile();
        FileWriter fileWriter = new FileWriter(file);
        deviceId = getAndroidId(mContext);
        fileWriter.write(deviceId);
        fileWriter.close();
        return deviceId;
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false.
     */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 唯一设备号 android_id
     */
    public static String getAndroidId(Context mContext) {
        String android_id;
        try {
            android_id = Settings.Secure.getString(
                    mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
        } catch (Exception e) {
            e.printStackTrace();
            // When the settings lookup throws, the ID comes from AppUtil.getUUID() instead; that
            // value is not stored here.
            android_id = AppUtil.getUUID();
        }
        return android_id;
    }

    /**
     * 获取设备号，优先使用外部存储中保存的标识
     */
    public static String getNewDeviceId(Context mContext) {
        // The preference value is seeded from the Android ID on first use and is returned only
        // when storage isn't mounted or the folder work throws before reassignment.
        String deviceId = PreferencesHelper.find("uuid", "");
        if (TextUtil.isEmpty(deviceId)) {
            deviceId = getAndroidId(mContext);
            PreferencesHelper.save("uuid", deviceId);
        }
        Log.v("=======oldDeviceId", deviceId);
        if (isExternalStorageWritable()) {
            // Below Q the folder sits at the root of external storage; from Q onward it moves
            // under the public Documents directory, the same place getBackDeviceId uses.
            String path = Environment.getExternalStorageDirectory() + "/netimaga/";
            String image_file_name = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS
                ) + "/netimaga";
            }
            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                List<String> fs = readImagesFromFolder(path);
                if (!fs.isEmpty()) {
                    image_file_name = fs.get(0).replace(".jpg", "");
                    Log.v("=======ReadDeviceId", image_file_name);
                } else {
                    image_file_name = saveImagesToFolder(mContext, dir).replace(".jpg", "");
                    Log.v("=======SaveDeviceId", image_file_name);
                }
                // The file-derived ID replaces the cached preference value for this call but is
                // not saved back to "uuid".
                deviceId = image_file_name;
            } catch (Exception e) {
                Log.v("=======error", e.getMessage());
            }
        }
        return deviceId.isEmpty() ? getAndroidId(mContext) : deviceId;
    }

    /**
     * 获取adv_id
     */
    public static String getDeiceNo() {
        // Priority order: stored "adv_id", then AppUtil.getIMEI(), then "cache_uuid". The IMEI
        // result is not saved, so it is fetched again on every call that reaches it.
        String adv_id = PreferencesHelper.find("adv_id", "");
        if (TextUtils.isEmpty(adv_id)) {
            adv_id = AppUtil.getIMEI();
        }
        if (TextUtils.isEmpty(adv_id)) {
            // The generated UUID is saved on first use so later calls return the same value.
            if (TextUtils.isEmpty(PreferencesHelper.find("cache_uuid", ""))) {
                adv_id = UuidUtils.getUUID();
                PreferencesHelper.save("cache_uuid", adv_id);
            } else {
                adv_id = PreferencesHelper.find("cache_uuid", "");
            }
        }
        return adv_id;
    }

    /**
     * 自己生成adv_id
     */
    public static String getDeiceNo2() {
        // Skips "adv_id" and the IMEI and goes straight to the shared "cache_uuid" value, so it
        // agrees with getDeiceNo whenever that method also reached the cached UUID.
        String adv_id = PreferencesHelper.find("cache_uuid", "");
        if (TextUtils.isEmpty(adv_id)) {
            if (TextUtils.isEmpty(PreferencesHelper.find("cache_uuid", ""))) {
                adv_id = UuidUtils.getUUID();
                PreferencesHelper.save("cache_uuid", adv_id);
            } else {
                adv_id = PreferencesHelper.find("cache_uuid", "");
            }
        }
        return adv_id;
    }
}
