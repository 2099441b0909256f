package com.lorvivan.mall.location;

import com.lorvivan.mall.http.UrlApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the maps API (geocoding, places), under the mall server's address
 * (UrlApi.getServerAddress() + "/maps/api/"), and the API key the start-up config sends.
 */
public class APIClient {

    /**
     * Null until set from outside; requests made before then carry no key.
     */
    public static String GOOGLE_PLACE_API_KEY;

    private static Retrofit retrofit;

    private static String retrofitBase;

    public static synchronized Retrofit getClient() {
        // Retrofit needs a base url ending in "/", which the "/maps/api/" suffix gives.
        String base = UrlApi.getServerAddress() + "/maps/api/";
        // Rebuilt whenever the server address changes; callers holding an older Retrofit keep the
        // old base.
        if (retrofit == null || !base.equals(retrofitBase)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBase = base;
        }
        return retrofit;
    }
}
