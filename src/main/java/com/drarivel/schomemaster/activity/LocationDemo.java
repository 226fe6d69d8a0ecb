/*
 * Shows a Baidu map centred on the device, lists places, and sends a chosen position to the
 * server. onCreate wires the search, geocoder and location clients and starts locating.
 * LocationReceiver takes the first fix, marks and centres it, stores it in currentLatLng and asks
 * for a reverse geocode. It then stops the client until button1 starts it again. POI search
 * results arrive in onGetPoiResult and replace searchResults, which poiListView shows, while the
 * map list shows poiList. The OK button passes currentLatLng to submitLocation, which posts it
 * behind a progress dialog that onErrorResponse dismisses on failure.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationDemo extends BaseActivity implements Response.ErrorListener,OnGetPoiSearchResultListener,OnGetSuggestionResultListener{
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	public LocationReceiver locationReceiver = new LocationReceiver();
	private MyLocationConfiguration.LocationMode locationMode;
	PoiSearch poiSearch = null;
	private SuggestionSearch suggestionSearch = null;
	Button locateButton;
	ListView mapListView, poiListView;
	List<PoiInfo> poiList;
	ArrayList<PoiInfo> searchResults;
	ArrayItemAdapter<PoiInfo> mapAdapter;
	RelativeLayout mapLayout;
	EditText searchEdit;
	GeoCoder geoCoder = null;
	OnGetGeoCoderResultListener geoCoderListener  = new GeoCodeResultListener(this);
	float latitude;
	float longitude;
	/**
	 * Null until the first location fix.
	 */
	LatLng currentLatLng;
	private ArrayItemAdapter<PoiInfo> searchResultAdapter;
	String city;
	/**
	 * Default city, replaced in onCreate by the PREF_KEY_LOCATED_CITY preference, which is read
	 * with the same default.
	 */
	String cityName = "南昌";
	boolean locating = true;
	private ImageButton backButton;
	ImageButton okButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK must be initialised before setContentView inflates the MapView in the
		// layout.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_location);
		cityName = PrefsUtils.getString(this, "PREF_KEY_LOCATED_CITY", "南昌");
		mapLayout = (RelativeLayout) findViewById(R.id.location_map_RL);
		poiListView = (ListView) findViewById(R.id.poi_lv);
		searchEdit = (EditText) findViewById(R.id.top_edit);
		
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		locateButton = (Button) findViewById(R.id.button1);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		locateButton.setOnClickListener(this);
		poiList = new ArrayList<PoiInfo>();
		searchResults = new ArrayList<PoiInfo>();
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);;
		mapListView = (ListView) findViewById(R.id.map_lv);
		// Both adapters wrap poiList and searchResults by reference, so the lists are changed in
		// place and the adapter is then notified.
		mapAdapter = new PoiResultAdapter(this, this, poiList, R.layout.location_map_lv_item);
		mapListView.setOnItemClickListener(new NearbyItemClickListener(this));
		mapListView.setAdapter(mapAdapter);
		searchResultAdapter = new PoiSearchAdapter(this, this, searchResults, R.layout.location_map_lv_item);
		poiListView.setAdapter(searchResultAdapter);
		poiListView.setOnItemClickListener(new SearchResultClickListener(this));
		mapView = (MapView) findViewById(R.id.bmapView);
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		okButton = (ImageButton) findViewById(R.id.ok_imgBtn);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		searchEdit.addTextChangedListener(new KeywordTextWatcher(this));
		locationClient = new LocationClient(LocationDemo.this);
		locationClient.registerLocationListener(locationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll is the Baidu latitude/longitude system the map itself uses, so fixes line up with
		// the map without conversion.
		option.setCoorType("bd09ll");
		// Asks for a fix every 1000 ms, but LocationReceiver stops the client after the first one
		// it handles.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		bindMapListeners();
	}

	private void bindMapListeners() {
		baiduMap.setOnMapStatusChangeListener(new MapStatusReverseListener(this));
		baiduMap.setOnMapTouchListener(new MapTouchListener(this));
	}

	@Override
	protected void onPause() {
		// MapView must receive the activity's pause, resume and destroy calls to manage its
		// rendering.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops locating and releases the three search objects before the map view.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		poiSearch.destroy();
		suggestionSearch.destroy();
		geoCoder.destroy();
		mapView.onDestroy();
		// Nulling mapView makes any location callback that still arrives return early in
		// onReceiveLocation.
		mapView = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.ok_imgBtn:
			submitLocation(currentLatLng);
			break;
		case R.id.button1:
			// Restarts the client for one fresh fix, which again re-centres the map and refreshes
			// currentLatLng.
			locationClient.start();
			break;
			
		default:
			break;
		}
		
	}
	
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mapView == null)
				return;
			// Accuracy comes from the fix's radius; the heading is a fixed value, not read from
			// the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
			// currentLatLng is what the OK button submits.
			currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			// Float copies of the fix; submitLocation overwrites them with the submitted point.
			latitude = (float) location.getLatitude();
			longitude = (float) location.getLongitude();
			// Zoom level 17 is applied together with the new centre in one animated move.
			MapStatus mMapStatus = new MapStatus.Builder().target(currentLatLng).zoom(17.0f).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			baiduMap.animateMapStatus(mMapStatusUpdate);
			// The address for this point arrives asynchronously in geoCoderListener.
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
			// Stopping here makes each start() deliver one handled fix rather than one per second.
			locationClient.stop();
		}

	}

	void submitLocation(LatLng latLng) {
		// Before the first fix OK has no position to send and is refused; a tapped POI brings its
		// own.
		if (latLng == null) {
			showToast("请选择位置");
			return;
		}
		// The sent position is the one LocationUpdateListener stores on the user.
		latitude = (float) latLng.latitude;
		longitude = (float) latLng.longitude;
		// The dialog is hidden by onErrorResponse on failure; success is handled by
		// LocationUpdateListener.
		DialogHelper.showProgressById(this, R.string.please_wait);
		// Coordinates go out as decimal strings of the double values, e.g. 28.68 becomes "28.68",
		// not as the float copies.
		ServerApi.setPosition(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude),
				new LocationUpdateListener(this), this);
	}



	@Override
	public void onErrorResponse(VolleyError error) {
		DialogHelper.dismissProgress();
		// The progress dialog from submitLocation is dismissed and the failure reported;
		// currentLatLng is kept for another tap of OK.
		showToast("位置更新失败");
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
		
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// No result or RESULT_NOT_FOUND shows a message and keeps the previous list.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(LocationDemo.this, "未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Removes every overlay drawn on the map before showing new results.
			baiduMap.clear();
			if (result.getAllPoi() != null ) {
				for (PoiInfo info : result.getAllPoi()) {
					System.out.println("name:" + info.name + " address:" + info.address);
				}
				// Replaced in place so searchResultAdapter, which wraps this same list, sees the
				// new items; a null POI list keeps the old items but still notifies.
				searchResults.clear();
				searchResults.addAll(result.getAllPoi());
			}
			searchResultAdapter.notifyDataSetChanged();
			return;
		}
		// An ambiguous keyword lists the suggested cities, e.g. cities A and B give 在A,B,找到结果; any
		// other error code shows nothing.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			String strInfo = "在";
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(LocationDemo.this, strInfo, Toast.LENGTH_LONG).show();
		}
	}
}
