package com.lorvivan.mall.service;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's Baidu location client, made once with the application context and its default
 * options (GPS on, BD09LL coordinates).
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        // The client keeps this context, so pass the application context, not an activity.
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // BD09LL is Baidu's own coordinate system, not WGS84; points differ from other maps.
        option.setCoorType("bd09ll");
        client.setLocOption(option);
    }
}
