/*
 * Lets the user pick a point on a Google map and returns it to the caller as a MyLocation. The map
 * loads asynchronously; once it is ready, a Baidu location fix centres the camera, and camera
 * listeners keep dLat/dLong on the map centre, which a fixed marker overlay points at. Typed text
 * runs a search centred on dLat/dLong, and tapping a result fetches its details, moves the camera
 * there and fills the search box. The confirm button passes the last camera target to
 * MyLocationManager.getGecAddress and finishes with the returned MyLocation as the result.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.LocationSearchAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.MapLocation;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.location.APIClient;
import com.lorvivan.mall.location.ApiInterface;
import com.lorvivan.mall.location.MyLocationManager;
import com.lorvivan.mall.location.SearchLocation;
import com.lorvivan.mall.location.SearchLocationDetail;
import com.lorvivan.mall.location.SearchLocationPlace;
import com.lorvivan.mall.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@ContentView(R.layout.activity_map)
public class MapGoogleActivity extends BusinessBaseActivity implements OnMapReadyCallback {

	/**
	 * Zoom level applied only on the first centring (isZoom true); later re-centring keeps
	 * whatever zoom the user chose.
	 */
	private static final int DEFAULT_ZOOM = 17;
	private GoogleMap mMap;
	private CameraPosition mCameraPosition;
	/**
	 * Shared current point: written by the Baidu fix, by camera idle and by a chosen search
	 * result, and read as the search centre and by the LocationSource.
	 */
	private double dLat, dLong;
	private Marker lastMarker;
	/**
	 * Cleared to empty each time the camera comes to rest.
	 */
	private String pagetoken ="";

	private LayoutInflater mInflater;

	@ViewInject(R.id.map_shadow)
	private ImageView mShadow;
	@ViewInject(R.id.map_marker)
	private ImageView mMarker;
	private ApiInterface apiService;

	@ViewInject(R.id.map_search)
	private EditText mSearchContent;
	@ViewInject(R.id.map_search_display)
	private RecyclerView mSearchDisplay;
	@ViewInject(R.id.map_search_content_parent)
	private ViewGroup mSearchContentParent;
	@ViewInject(R.id.map_search_loading)
	private ViewGroup mSearchLoading;
	@ViewInject(R.id.map_update)
	private Button mUpdate;
	private LocationSearchAdapter mSearchAdapter;
	/**
	 * Set by a picked search result or by getGecAddress; only the value from getGecAddress is ever
	 * put into the result intent.
	 */
	private MyLocation myLocation;

	/**
	 * Stays null until onCreate fills it, so the search callbacks depend on onCreate having run
	 * first.
	 */
	private String apiKey = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiService = APIClient.getClient().create(ApiInterface.class);
		mInflater = LayoutInflater.from(mContext);
		// The key sent with every search and detail request comes from the APIClient constant with
		// two fixed substrings removed, or from preferences under GOOGLE_API_KEY when the constant
		// is null.
		if (APIClient.GOOGLE_PLACE_API_KEY != null) {
			apiKey = APIClient.GOOGLE_PLACE_API_KEY.replace("hU0z", "").replace("H0nG", "");
		} else {
			apiKey = PreferencesHelper.find("GOOGLE_API_KEY", "");
		}
		initView();
		initLocation();

	}

	private void initLocation() {
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map_google);
		// onMapReady runs later, so mMap can still be null in code that runs before it; that is
		// why each use checks mMap first.
		mapFragment.getMapAsync(this);


		/**
		 * 搜索列表
		 */
		mSearchAdapter = new LocationSearchAdapter(new ArrayList<SearchLocationDetail>());
		mSearchDisplay.setItemAnimator(new DefaultItemAnimator());
		mSearchDisplay.setLayoutManager(new LinearLayoutManager(mActivity));

		mSearchDisplay.setAdapter(mSearchAdapter);
		mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				final SearchLocationDetail detail = (SearchLocationDetail) adapter.getItem(position);
				// A result without a place_id cannot be looked up, so the tap is ignored and no
				// dialog appears.
				if (TextUtils.isEmpty(detail.getPlace_id())) return;

				// The progress dialog is dismissed in both onResponse and onFailure, so it never
				// stays open after the call ends.
				ProgressDialogHelper.get().show();
				Call<SearchLocationPlace> call = apiService.detail(detail.getPlace_id(), LanguageUtil.getCurrentLan(), apiKey);
				call.enqueue(new Callback<SearchLocationPlace>() {
					@Override
					public void onResponse(Call<SearchLocationPlace> call, Response<SearchLocationPlace> response) {
						ProgressDialogHelper.get().dismiss();
						if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
							SearchLocationPlace place = response.body();
							MapLocation mMapLocation = place.getResult().getGeometry().getLocation();
							// Display name is the main text followed by the description in
							// brackets, e.g. main text "Cafe" and description "Cafe, Main St" give
							// "Cafe(Cafe, Main St)".
							String locationName = detail.getStructured_formatting().getMain_text()
									+ "(" + detail.getDescription() + ")";
							// The constructor receives longitude before latitude, both as strings.
							myLocation = new MyLocation(locationName, mMapLocation.getLng() + "", mMapLocation.getLat() + "" );
							dLat = mMapLocation.getLat();
							dLong = mMapLocation.getLng();
							LatLng latLng = new LatLng(dLat,dLong);
							if (mMap != null) {
								mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
							}
							// The watcher is detached while the chosen name is written in,
							// otherwise setText would start a new search and show the list again.
							mSearchContent.removeTextChangedListener(watcher);
							mSearchContent.setText(locationName);
							mSearchContent.addTextChangedListener(watcher);
							mSearchDisplay.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailure(Call<SearchLocationPlace> call, Throwable t) {
						ProgressDialogHelper.get().dismiss();
					}
				});
			}
		});

		mSearchContent.addTextChangedListener(watcher);

		// If location services are off, a toast is shown and the system location settings screen
		// opens with request code 108.
		if (!MyLocationManager.isLocServiceEnable(mContext)) {
			showLongToast(R.string.map_location_permission);
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 108);
		}
	}

	/**
	 * Runs a new search after every edit of the search box; each change starts its own request.
	 */
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			final String text = s.toString();
			// Empty text skips the request and just hides the result list.
			if (!TextUtils.isEmpty(text)) {
				// The query is centred on the current dLat/dLong as "lat,lng", so results follow
				// whatever point the map last settled on.
				Call<SearchLocation> call = apiService.doQuery(dLat + ","+ dLong, "10", text, LanguageUtil.getCurrentLan(), "distance", apiKey);

				// The loading view stays visible until either callback hides it.
				mSearchLoading.setVisibility(View.VISIBLE);
				call.enqueue(new Callback<SearchLocation>() {
					@Override
					public void onResponse(Call<SearchLocation> call, Response<SearchLocation> response) {
						mSearchLoading.setVisibility(View.GONE);
						if (response.isSuccessful()) {
							mSearchDisplay.setVisibility(View.VISIBLE);
							SearchLocation responseData = response.body();
							// Predictions replace the whole list rather than being appended.
							mSearchAdapter.replaceData(responseData.getPredictions());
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
				mSearchDisplay.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		if (mMap != null) {
			mMap.getUiSettings().setMyLocationButtonEnabled(false);
			// Records every camera position; update() reads it, so until the first camera change
			// confirming does nothing.
			mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition position) {
					LatLng point = position.target;
					double latitude = point.latitude;
					double longitude = point.longitude;
					mCameraPosition = position;
				}
			});
		}
		// The first fix after the map loads uses isZoom true, so it jumps straight to
		// DEFAULT_ZOOM.
		getDeviceLocation(true);
	}

	/**
	 * Asks for fine and coarse location, then gets a Baidu fix. With isZoom true the camera jumps
	 * there at zoom 17; with false it animates there at the current zoom. Each call registers the
	 * camera, button and location-source listeners again, replacing the earlier ones.
	 */
	private void getDeviceLocation(final boolean isZoom) {
		String[] permissions=new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
		requestPermissions(permissions, new PermissionListener(){

			@Override
			public void onGranted() {
				if (mMap != null) {
					mMap.setMyLocationEnabled(true);
				}
				MyLocationManager.getLocationBaidu(isZoom, mContext, new MyLocationManager.BDLocationCallback() {
					@Override
					public void onLocation(BDLocation mBDLocation) {
						dLat = mBDLocation.getLatitude();
						dLong = mBDLocation.getLongitude();
						if (isZoom) {
							if (mMap != null) {
								mMap.moveCamera(CameraUpdateFactory
										.newLatLngZoom(
												new LatLng(dLat,
														dLong), DEFAULT_ZOOM));
							}
						} else {
							if (mMap != null) {
								mMap.animateCamera(CameraUpdateFactory
										.newLatLng(new LatLng(dLat,
												dLong)));
							}
						}
						if (mMap != null) {
							// Caps how far the user can zoom in, at level 21.
							mMap.setMaxZoomPreference(21.0f);
						}

						if (mMap != null) {
							// Move start lifts the marker and idle drops it, so the marker shows
							// that the picked point is changing.
							mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
								@Override
								public void onCameraMoveStarted(int reason) {
									startMapMoveAnimation();
								}
							});
							mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
								@Override
								public void onCameraIdle() {
									endMapMoveAnimation();
									// Copies the settled map centre into dLat/dLong so the next
									// search is centred on the visible point.
									CameraPosition cameraPosition = mMap.getCameraPosition();
									if (cameraPosition != null && cameraPosition.target != null) {
										dLat = cameraPosition.target.latitude;
										dLong = cameraPosition.target.longitude;
										pagetoken = "";
									}
								}
							});
							// Returning true consumes the click, so the map's own button handling
							// is replaced by a re-centre that keeps the current zoom.
							mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
								@Override
								public boolean onMyLocationButtonClick() {
									getDeviceLocation(false);
									return true;
								}
							});
							// Feeds the Baidu-derived point to the map's my-location layer with
							// 100 m accuracy, read from dLat/dLong at the moment the source is
							// activated.
							mMap.setLocationSource(new LocationSource() {
								@Override
								public void activate(OnLocationChangedListener onLocationChangedListener) {
									if (onLocationChangedListener != null) {
										Location mLocation = new Location("gps");
										mLocation.setLatitude(dLat);
										mLocation.setLongitude(dLong);
										mLocation.setAccuracy(100f);
										onLocationChangedListener.onLocationChanged(mLocation);
									}
								}

								@Override
								public void deactivate() {
								}
							});
						}
					}
				});
			}

			@Override
			public void onDenied(List<String> deniedList) {

			}
		});

	}

	/**
	 * Hides only the search panel and leaves the result list's own visibility as it was.
	 */
	@Event(R.id.map_search_cancel)
	private void searchCancel(View view) {
		mSearchContentParent.setVisibility(View.GONE);
	}

	@Event(R.id.map_relocation)
	private void relocation(View view) {
		getDeviceLocation(false);
	}

	@Event(R.id.map_update)
	private void update(View view) {
		// Uses the last recorded camera target, not dLat/dLong, so a search result only counts
		// once the camera has moved there.
		if (mCameraPosition != null) {
			LatLng point = mCameraPosition.target;
			double latitude = point.latitude;
			double longitude = point.longitude;
			ProgressDialogHelper.get().show();
			MyLocationManager.getGecAddress(latitude, longitude, new MyLocationManager.GecCallback() {
				@Override
				public void onLocation(MyLocation data) {
					myLocation = data;
					myLocation.getLatitude();
					myLocation.getLongitude();
					Intent intent = new Intent();
					// The caller reads the picked location under the key "location" when RESULT_OK
					// comes back.
					intent.putExtra("location", myLocation);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
	}


	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Event(R.id.map_search_click)
	private void mapSearch(View view) {
		// Opens the search panel only when it is hidden; tapping again while it is open does
		// nothing.
		if (mSearchContentParent.getVisibility() == View.GONE) {
			mSearchContentParent.setVisibility(View.VISIBLE);
		}
	}

	@Event(R.id.title_back)
	private void back(View view) {
		finish();
	}

	/**
	 * Raises the marker 30 px and doubles the shadow about its centre over 300 ms; fillAfter holds
	 * that state until endMapMoveAnimation reverses both.
	 */
	private void startMapMoveAnimation() {
		TranslateAnimation mapMarkerAnim = new TranslateAnimation(0, 0, 0, -30);
		mapMarkerAnim.setDuration(300);
		mapMarkerAnim.setFillAfter(true);
		mMarker.startAnimation(mapMarkerAnim);

		ScaleAnimation anim = new ScaleAnimation(1, 2, 1, 2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		mShadow.startAnimation(anim);
	}

	private void endMapMoveAnimation() {
		// Mirrors startMapMoveAnimation, moving from -30 back to 0 and scaling from 2 back to 1,
		// so the marker returns to its rest state.
		TranslateAnimation mapMarkerAnim = new TranslateAnimation(0, 0, -30, 0);
		mapMarkerAnim.setDuration(300);
		mapMarkerAnim.setFillAfter(true);
		mMarker.startAnimation(mapMarkerAnim);

		ScaleAnimation anim = new ScaleAnimation(2, 1, 2, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		mShadow.startAnimation(anim);
	}

}
