/*
 * Wraps the app's default SharedPreferences in static typed save and find helpers, and stores the
 * latest Update as JSON under the key appVersion. init(Context) must run before any other call
 * except clear(Context, Class), because every other method reads the static field it sets and
 * would hit a null reference otherwise. Writes use apply(), so they are queued and may not be on
 * disk yet when save returns.
 */
package com.lorvivan.mall.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.Update;
import com.lorvivan.mall.utils.GsonUtil;

public class PreferencesHelper extends Basic {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void save(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void save(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static String find(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static int find(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public static long find(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public static boolean find(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Clears the separate preferences file named after the given class, not the default file that
     * init set up, and works without init having run.
     */
    public static void clear(Context context, Class clazz) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(clazz.getName(),
                Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

    /**
     * 保存新版本app信息
     */
    public static void saveNewAppVersionInfo(Update appversion) {
        String json = GsonUtil.toJson(appversion);
        sharedPreferences.edit().putString("appVersion", json).apply();
    }

    /**
     * 查询新版本app信息
     */
    public static Update findAppVersionInfo() {
        // A null or empty stored string yields a new empty Update instead of null, so callers need
        // no null check when nothing was saved.
        String json = sharedPreferences.getString("appVersion", null);
        if(!TextUtils.isEmpty(json)){
            return GsonUtil.fromJson(json, Update.class);
        }else {
            return new Update();
        }

    }
}
