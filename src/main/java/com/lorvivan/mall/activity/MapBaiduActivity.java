/*
 * Lets the user pick a place on a Baidu map and returns it to the calling screen as a "location"
 * extra with RESULT_OK. On create, the activity sets up the map and the places web API, wires the
 * two lists, then asks for location permission. Once a device fix arrives, it centres the map and
 * loads nearby places. Every later pan reloads that list, and pull-to-refresh or load-more pages
 * through it via pagetoken. A separate search box sends each edit as an autocomplete query around
 * the current centre. Picking a suggestion fetches its coordinates before returning.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.LocationSearchAdapter;
import com.lorvivan.mall.adapter.MapAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.MapLocation;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.location.APIClient;
import com.lorvivan.mall.location.ApiInterface;
import com.lorvivan.mall.location.GoogleLocation;
import com.lorvivan.mall.location.GoogleLocationDetail;
import com.lorvivan.mall.location.MyLocationManager;
import com.lorvivan.mall.location.SearchLocation;
import com.lorvivan.mall.location.SearchLocationDetail;
import com.lorvivan.mall.location.SearchLocationPlace;
import com.lorvivan.mall.utils.LanguageUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@ContentView(R.layout.activity_baidumap)
public class MapBaiduActivity extends BusinessBaseActivity {
    /**
     * Paging cursor from the last nearby response; an empty string asks for the first page, and it
     * is reset to "" whenever the centre changes or the list is refreshed.
     */
    private String pagetoken = "";
    private ApiInterface apiService;
    private String apiKey = null;
    /**
     * Latitude and longitude of the current query centre: first the device fix, then the map
     * target after each pan; both nearby and search requests send them as "lat,long".
     */
    private double dLat;
    private double dLong;
    /**
     * Taken from mMapView in onCreate; status-change listeners and camera moves go through it.
     */
    BaiduMap mBaiduMap;
    private static final int DEFAULT_ZOOM = 15;
    @ViewInject(R.id.map_loading)
    private ViewGroup mLoading;
    @ViewInject(R.id.map_refre)
    private RefreshLayout mRefresh;
    @ViewInject(R.id.map_baidu)
    private MapView mMapView;
    @ViewInject(R.id.map_list)
    private RecyclerView mList;
    /**
     * Holds the nearby places; clicking a row returns it to the caller.
     */
    private MapAdapter mAdapter;

    @ViewInject(R.id.map_marker)
    private ImageView mMarker;
    @ViewInject(R.id.map_shadow)
    private ImageView mShadow;

    @ViewInject(R.id.map_search)
    private EditText mSearchContent;

    @ViewInject(R.id.map_search_display)
    private RecyclerView mSearchDisplay;
    /**
     * Holds autocomplete predictions; clicking one triggers a detail request for its coordinates
     * before returning.
     */
    private LocationSearchAdapter mSearchAdapter;

    /**
     * Search panel, shown by tapping the search field and hidden by the cancel button.
     */
    @ViewInject(R.id.map_search_content_parent)
    private ViewGroup mSearchContentParent;
    /**
     * Spinner shown while an autocomplete request is in flight.
     */
    @ViewInject(R.id.map_search_loading)
    private ViewGroup mSearchLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is already injected at this point, so the map can be read directly.
        mBaiduMap = mMapView.getMap();
        // One Retrofit service built from the shared client; nearby, autocomplete and detail calls
        // all use it.
        apiService = APIClient.getClient().create(ApiInterface.class);
        // The key comes from the client constant when one is set, else from preferences with an
        // empty default.
        if (APIClient.GOOGLE_PLACE_API_KEY != null) {
            // strip the filler markers from the stored key
            apiKey = APIClient.GOOGLE_PLACE_API_KEY.replace("hU0z", "").replace("H0nG", "");
        } else {
            apiKey = PreferencesHelper.find("GOOGLE_API_KEY", "");
        }
        // initLocation must run before getDeviceLocation, because the location callback calls
        // getNearby, which uses mAdapter and mRefresh.
        initView();
        initLocation();
        getDeviceLocation();
    }

    @Override
    public void initView() {

    }

    /**
     * Sets up the nearby list with paging, the search list with its detail lookup, and the text
     * watcher that drives autocomplete.
     */
    private void initLocation() {
        mAdapter = new MapAdapter(new ArrayList<GoogleLocationDetail>());
        mList.setLayoutManager(new LinearLayoutManager(mActivity));
        mList.setAdapter(mAdapter);
        // Refresh restarts paging from the first page at the same centre; load-more asks for the
        // next page with the stored pagetoken.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the token first makes the request return page one rather than continue
                // the old sequence.
                pagetoken = "";
                getNearby(true, false);
                // Re-enables load-more, which a previous page may have switched off when no token
                // came back.
                mRefresh.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNearby(false, true);
            }
        });
        // The returned name is built as "name(vicinity)", with coordinates as strings, so the
        // caller gets a label and a point without another request.
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoogleLocationDetail result = mAdapter.getItem(position);

                Intent data = new Intent();
                // MyLocation takes longitude before latitude here, and the same order is used in
                // the search path.
                MyLocation location = new MyLocation(result.getName() + "(" + result.getVicinity() + ")", result.getGeometry().getLocation().getLng() + "",
                        result.getGeometry().getLocation().getLat() + "");


                data.putExtra("location", location);
                // The result is set before finish so the caller's onActivityResult receives it.
                setResult(RESULT_OK, data);
                finish();
            }
        });

        //调用接口接送建议
        mSearchAdapter = new LocationSearchAdapter(new ArrayList<SearchLocationDetail>());
        // Predictions start empty and are replaced by each autocomplete response.
        mSearchDisplay.setItemAnimator(new DefaultItemAnimator());
        mSearchDisplay.setLayoutManager(new LinearLayoutManager(mActivity));
        mSearchDisplay.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final SearchLocationDetail detail = (SearchLocationDetail) adapter.getItem(position);

                //调详情
                ProgressDialogHelper.get().show();
                // The prediction has only a place id, so coordinates need this detail request; a
                // dialog blocks input meanwhile.
                Call<SearchLocationPlace> detailCall = apiService.detail(detail.getPlace_id(), LanguageUtil.getCurrentLan(), apiKey);
                detailCall.enqueue(new Callback<SearchLocationPlace>() {
                    @Override
                    public void onResponse(Call<SearchLocationPlace> call, Response<SearchLocationPlace> response) {
                        ProgressDialogHelper.get().dismiss();

                        // Only a successful call with a non-null body and result returns a
                        // location; otherwise the dialog closes and the user stays on the screen.
                        if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                            MapLocation mapLocation = response.body().getResult().getGeometry().getLocation();

                            Intent data = new Intent();
                            // The label pairs the prediction's main text with its full
                            // description, in the same "main(detail)" form as nearby rows.
                            MyLocation location = new MyLocation(detail.getStructured_formatting().getMain_text() + "(" + detail.getDescription() + ")", mapLocation.getLng() + "", mapLocation.getLat() + "");


                            data.putExtra("location", location);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchLocationPlace> call, Throwable t) {
                        ProgressDialogHelper.get().dismiss();
                    }
                });

            }
        });

        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Each non-empty edit sends its own request, so typing "cafe" issues four queries;
                // empty text just hides the suggestions.
                if (!TextUtils.isEmpty(content)) {
                    // The query is biased to the current centre, with "10" and "distance" as fixed
                    // parameters and the app's current language.
                    Call<SearchLocation> serarchCall = apiService.doQuery(dLat + "," + dLong, "10", content, LanguageUtil.getCurrentLan(), "distance", apiKey);
                    mSearchLoading.setVisibility(View.VISIBLE);
                    serarchCall.enqueue(new Callback<SearchLocation>() {
                        @Override
                        public void onResponse(Call<SearchLocation> call, Response<SearchLocation> response) {
                            mSearchLoading.setVisibility(View.GONE);
                            // On a non-success response, the suggestion list is hidden instead of
                            // keeping stale predictions.
                            if (response.isSuccessful()) {
                                mSearchDisplay.setVisibility(View.VISIBLE);
                                SearchLocation result = response.body();
                                mSearchAdapter.setNewData(result.getPredictions());
                                mSearchAdapter.notifyDataSetChanged();
                            } else {
                                mSearchDisplay.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<SearchLocation> call, Throwable t) {
                            mSearchLoading.setVisibility(View.GONE);
                        }
                    });

                } else {
                    // Clearing the field hides old suggestions without a network call.
                    mSearchDisplay.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Location work starts only after fine and coarse permissions are granted; if they are denied,
     * nothing loads and the list stays empty.
     */
    private void getDeviceLocation() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionListener() {
            @Override
            public void onGranted() {//授权之后再定位

                // Everything that depends on a fix is set up inside this callback, including the
                // pan listener, so panning does not query places before a centre is known.
                MyLocationManager.getLocationBaidu(true, mContext, new MyLocationManager.BDLocationCallback() {
                    @Override
                    public void onLocation(final BDLocation bdLocation) {
                        // Seeds the query centre, so the first getNearby below searches around the
                        // device.
                        dLat = bdLocation.getLatitude();
                        dLong = bdLocation.getLongitude();
                        // 监听屏幕移动事件
                        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                            // When a drag or zoom begins, the pin lifts and its shadow grows;
                            // onMapStatusChangeFinish plays the reverse.
                            @Override
                            public void onMapStatusChangeStart(MapStatus mapStatus) {

                                startMapMoveAnimation();
                            }

                            @Override
                            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                            }

                            @Override
                            public void onMapStatusChange(MapStatus mapStatus) {

                            }

                            // When a move ends, the new target becomes the centre and page one is
                            // reloaded with the full-screen loader. For example, panning to
                            // 31.2,121.5 sends "31.2,121.5" with an empty token.
                            @Override
                            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                                // 获取缩放后的坐标点
                                endMapMoveAnimation();

                                LatLng target;
                                if ((target = mapStatus.target) != null) {
                                    dLat = target.latitude;
                                    dLong = target.longitude;
                                    pagetoken = "";
                                    getNearby(false, false);
                                    mRefresh.setNoMoreData(false);
                                }
                            }
                        });
                        // The camera is centred on the fix at zoom 18, closer than DEFAULT_ZOOM.
                        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(latLng).zoom(18.0f);
                        // 设置地图中心点以及缩放级别
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        // Loads the first page at the device position, using the non-paging path
                        // that shows mLoading.
                        getNearby(false, false);
                    }
                });
            }

            @Override
            public void onDenied(List<String> denialPermissions) {
            }
        });
    }

    /**
     * refresh and loadMore pick how results are applied; with both false, it is a fresh load that
     * shows the loader and replaces the list.
     */
    private void getNearby(final boolean refresh, final boolean loadMore) {
        // Paging calls rely on the refresh layout's own indicator, so only a fresh load shows
        // mLoading.
        if (refresh || loadMore) {
        } else {
            mLoading.setVisibility(View.VISIBLE);
        }
        // Radius "60" and language "zh" are fixed here, unlike the search calls, which use the app
        // language.
        Call<GoogleLocation> placesCall = apiService.doPlaces(dLat + "," + dLong, "60", "zh", pagetoken, apiKey);
        placesCall.enqueue(new Callback<GoogleLocation>() {
            @Override
            public void onResponse(Call<GoogleLocation> call, Response<GoogleLocation> response) {
                if (response.isSuccessful()) {
                    if (mLoading.getVisibility() == View.VISIBLE) {
                        mLoading.setVisibility(View.GONE);
                    }
                    GoogleLocation googleLocation = response.body();
                    if (googleLocation != null && googleLocation.getResults() != null && googleLocation.getResults().size() > 0) {
                        // Saved before the list updates so the next load-more continues from here;
                        // an empty token ends paging below.
                        pagetoken = googleLocation.getNext_page_token();
                        List<GoogleLocationDetail> results = googleLocation.getResults();
                        // The first and last results are dropped. With 5 results this is
                        // subList(1,4), giving 3 rows, while 1 or 2 results give an empty list.
                        List<GoogleLocationDetail> subResults = results.subList(Math.min(1, results.size() - 1), results.size() - 1);
                        if (refresh) {
                            mRefresh.finishRefresh();
                            mAdapter.refresh(subResults);
                        } else if (loadMore) {
                            mRefresh.finishLoadMore();
                            mAdapter.loadMore(subResults);
                        } else {
                            mAdapter.refresh(subResults);
                        }
                        // No next token means the service has no more pages, so load-more is
                        // disabled until a refresh or pan clears it.
                        if (TextUtils.isEmpty(pagetoken)) {
                            mRefresh.setNoMoreData(true);
                        }
                    } else {
                        // An empty page ends a pending refresh as failed or marks load-more as
                        // exhausted; a fresh load leaves the old list and the loader as they were.
                        if (refresh) {
                            mRefresh.finishRefresh(false);
                        } else if (loadMore) {
                            mRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GoogleLocation> call, Throwable t) {
                // On a network failure, the loader is hidden and any pending refresh or load-more
                // is ended, so the indicators do not spin forever.
                mLoading.setVisibility(View.GONE);
                if (refresh) {
                    mRefresh.finishRefresh(false);
                } else if (loadMore) {
                    mRefresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * Lifts the pin 30 px and doubles its shadow around the centre in 300 ms.
     */
    private void startMapMoveAnimation() {
        // 平移动画
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -30);
        animation.setDuration(300);
        // Fill-after keeps the raised state after the animation, until endMapMoveAnimation starts
        // from the same values.
        animation.setFillAfter(true);
        mMarker.startAnimation(animation);

        // 阴影面积缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        mShadow.startAnimation(scaleAnimation);

    }

    /**
     * The mirror of startMapMoveAnimation, with the pin dropping from -30 to 0 and the shadow
     * shrinking from 2x to 1x.
     */
    private void endMapMoveAnimation() {
        // 平移动画
        TranslateAnimation animation = new TranslateAnimation(0, 0, -30, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        mMarker.startAnimation(animation);

        // 阴影面积缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        mShadow.startAnimation(scaleAnimation);
    }

    /**
     * Hides the search panel only, so typed text and the last predictions stay for the next open.
     */
    @Event(R.id.map_search_cancel)
    private void searchCancel(View view) {
        mSearchContentParent.setVisibility(View.GONE);
    }

    /**
     * Tapping the search field opens the panel if it is hidden.
     */
    @Event(R.id.map_search)
    private void mapSearch(View view) {
        if (mSearchContentParent.getVisibility() == View.GONE) {
            mSearchContentParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The MapView has to be told about lifecycle changes; these calls pass them on after the
     * activity's own handling.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The map view is destroyed last, after the base class cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Turns off the static custom-style flag for MapView.
        MapView.setMapCustomEnable(false);
        mMapView.onDestroy();
    }
}
