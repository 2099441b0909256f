/*
 * Gets the device position through the Baidu location SDK and turns it into an address through the
 * Google reverse-geocoding call. A one-shot fix is stored in the static currentLocation and in
 * preferences, and the saved-only mode reads those preferences back. getGecAddress chains a fresh
 * fix into a geocode request and passes the first formatted address to the caller. A separate
 * periodic client is kept in a static field so that starting a new one stops the old one.
 */
package com.lorvivan.mall.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.LanguageUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLocationManager {

    /**
     * Holds the periodic client started by getLocationBaiduNormal, so the next call can stop it
     * before replacing it.
     */
    private static LocationClient locationClient;
    /**
     * Last fix accepted by getLocationBaidu; it stays null until one arrives.
     */
    public static BDLocation currentLocation;
    private static boolean hasSend = true;

    // 定位回调
    public interface LocationCallback {
        public void onLocation(Location location);
    }

    public interface BDLocationCallback {
        public void onLocation(BDLocation location);
    }

    public static void getLocation(final Context context, final GecCallback locationCallback) {
    }

    // 进行一次定位
    public static void getLocationBaidu(final boolean savedOnly, Context context, final BDLocationCallback locationCallback) {
        LocationClient mLocClient;
        try {
            // Each call builds a new client; if construction throws, the callback is never
            // invoked.
            mLocClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // In savedOnly mode the cached coordinates are delivered at once, but a live fix is still
        // requested below, so the callback can run twice.
        if (savedOnly) {
            String lat = PreferencesHelper.find("lat", "");
            String lon = PreferencesHelper.find("lon", "");

            // Stored values that are missing or cannot be parsed only skip the early callback; the
            // live request still starts.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                try {
                    BDLocation location = new BDLocation();
                    location.setLatitude(Double.parseDouble(lat));
                    location.setLongitude(Double.parseDouble(lon));
                    locationCallback.onLocation(location);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        BDLocationListener listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Fixes with latitude or longitude within 0.001 of zero are dropped.
                if (bdLocation == null || Math.abs(bdLocation.getLatitude()) < 0.001 || Math.abs(bdLocation.getLongitude()) < 0.001) {
                    return;
                }

                currentLocation = bdLocation;
                locationCallback.onLocation(bdLocation);
                // Coordinates are saved as strings, and the savedOnly branch parses them back with
                // Double.parseDouble.
                PreferencesHelper.save("lat", bdLocation.getLatitude() + "");
                PreferencesHelper.save("lon", bdLocation.getLongitude() + "");
                // Stopping after the first accepted fix makes this a one-shot request; near-zero
                // fixes that are rejected leave the client running.
                mLocClient.stop();
            }
        };

        mLocClient.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        // Fixes are returned in the GCJ-02 coordinate system.
        option.setCoorType("gcj02");
        option.setScanSpan(-1);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * Starts a periodic client without GPS that only shows each fix as a toast of longitude then
     * latitude.
     */
    public static void getLocationBaiduNormal(Context context) {
        LocationClient mLocClient;
        try {
            mLocClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        BDLocationListener listener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                AppUtil.showToast("定位" + bdLocation.getLongitude() + "," + bdLocation.getLatitude());
            }
        };

        mLocClient.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(false);//可选，默认false,设置是否使用gps
        option.setCoorType("gcj02");
        // 10 * 1500 = 15000 ms between periodic fixes; a previously started periodic client is stopped first.
        option.setScanSpan(10 * 1500);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocClient.setLocOption(option);
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = mLocClient;
        mLocClient.start();

    }

    public interface GecCallback {
        public void onLocation(MyLocation geo);
    }

    //根据谷歌经纬度 获取谷歌地址
    public static void getGecAddress(final double lat, final double lon, final GecCallback locationCallback) {
        ApiInterface apiService = APIClient.getClient().create(ApiInterface.class);
        // The key comes from the constant after two fixed substrings are removed, or from the
        // stored GOOGLE_API_KEY preference when the constant is null.
        String key = APIClient.GOOGLE_PLACE_API_KEY != null ? APIClient.GOOGLE_PLACE_API_KEY.replace("hU0z", "").replace("H0nG", "") : PreferencesHelper.find("GOOGLE_API_KEY", "");

        // The comma-joined "lat,lon" reaches the URL unescaped because of encoded = true, and the
        // language follows the app's current language.
        apiService.geocode(lat + "," + lon, LanguageUtil.getCurrentLan(), key).enqueue(new Callback<GeocodeAllBean>() {
            @Override
            public void onResponse(Call<GeocodeAllBean> call, Response<GeocodeAllBean> response) {
                // The progress dialog is dismissed on both success and failure, so a caller may
                // show it before making this request.
                ProgressDialogHelper.get().dismiss();
                if (response.isSuccessful()) {
                    GeocodeAllBean all = response.body();
                    // A null body or an empty results list ends quietly without calling the
                    // callback; so does an unsuccessful response.
                    if (all == null || all.getResults() == null || all.getResults().size() <= 0) {
                        return;
                    }
                    // Arguments go in as address, then longitude, then latitude as strings; for
                    // example, lat 22.5 and lon 114.0 give (address, "114.0", "22.5").
                    locationCallback.onLocation(new MyLocation(all.getResults().get(0).getFormatted_address(), lon + "", lat + ""));
                }
            }

            @Override
            public void onFailure(Call<GeocodeAllBean> call, Throwable t) {
                ProgressDialogHelper.get().dismiss();
            }
        });

    }

    /**
     * Requests a live one-shot Baidu fix without reading the cache first, then feeds its
     * coordinates into the geocoding overload above.
     */
    public static void getGecAddress(Context context, final GecCallback locationCallback) {
        getLocationBaidu(false, context, new BDLocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                if (location != null) {
                    getGecAddress(location.getLatitude(), location.getLongitude(), locationCallback);
                }

            }
        });

    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network
                = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        // True when either the GPS provider or the network provider is enabled.
        return (gps || network);

    }

}
