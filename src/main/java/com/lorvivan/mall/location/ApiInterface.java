/*
 * Declares the Retrofit calls to the Google Geocoding and Places web services: reverse geocoding,
 * autocomplete, nearby search and place details, each parsed into its own response type. The paths
 * are relative to the base URL of the Retrofit client that creates this interface.
 */
package com.lorvivan.mall.location;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Every parameter is marked encoded = true, so Retrofit inserts values as given without
     * percent-encoding them; callers must pass values that are already URL-safe, such as a latlng
     * of "22.5,114.0".
     */
    @GET("geocode/json?")
    Call<GeocodeAllBean> geocode(@Query(value = "latlng", encoded = true) String latlngStr,
                                 @Query(value = "language", encoded = true) String language,
                                 @Query(value = "key", encoded = true) String key);


    @GET("place/queryautocomplete/json?")
    Call<SearchLocation> doQuery(@Query(value = "location", encoded = true) String location,
                                 @Query(value = "radius", encoded = true) String radius,
                                 @Query(value = "input", encoded = true) String input,
                                 @Query(value = "language", encoded = true) String language,
                                 @Query(value = "rankby", encoded = true) String rankby,
                                 @Query(value = "key", encoded = true) String key);

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing a null pageToken
     * requests the first page.
     */
    @GET("place/nearbysearch/json?")
    Call<GoogleLocation> doPlaces(@Query(value = "location", encoded = true) String location,
                                  @Query(value = "radius", encoded = true) String radius,
                                  @Query(value = "language", encoded = true) String language,
                                  @Query(value = "pagetoken", encoded = true) String pageToken,
                                  @Query(value = "key", encoded = true) String key);


    /**
     * The placeid value picks the single place whose details are returned.
     */
    @GET("place/details/json?")
    Call<SearchLocationPlace> detail(@Query(value = "placeid", encoded = true) String ids,
                                     @Query(value = "language", encoded = true) String language,
                                     @Query(value = "key", encoded = true) String key);
}
