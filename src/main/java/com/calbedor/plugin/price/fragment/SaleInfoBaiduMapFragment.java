/*
 * Shows a dealer's position on a Baidu map. onCreate reads a title, an address and a
 * "latitude,longitude" string from the hosting activity's intent. When the view is created, that
 * string is parsed, a red marker with a name bubble is placed and the camera animates to zoom 12
 * around it. The device location is then requested once, and a blue marker is added for it. Each
 * marker is recorded in hashMapMarker, so onMarkerClick can look it up, re-show its bubble and
 * recenter the map.
 */
package com.calbedor.plugin.price.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.BitmapUtil;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.mainlib.common.map.AHLocation;
import com.calbedor.mainlib.common.map.AHMapLocationFactory;
import com.calbedor.mainlib.common.map.IAHMapLocation;
import com.calbedor.mainlib.common.map.ILocationOKListener;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.price.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class SaleInfoBaiduMapFragment extends BaseFragment implements BaiduMap.OnMarkerClickListener {
	final String TAG = "SaleInfoBaiduMapFragment";

	private MapView mapView = null;
	private BaiduMap aMap;
	private UiSettings mUiSettings;
	private View mainView;
	private double mXpos;
	private double mYpos;
	/**
	 * Dealer coordinates parsed in initView and cleared in destroyViews; the local named marker in
	 * setUpMap is a separate variable.
	 */
	private LatLng marker;
	private String dealerName;
	private String dealerAddress;
	private String loc;
	/**
	 * Price infowindow offsert Y axis position
	 */
	private int yPointOffset = -30;
	
	/**
	 * Record kept per marker: the bubble text and the point to recenter on when that marker is
	 * clicked.
	 */
	class LocationTempEntity{
		public LatLng latlng;
		public String locationName;
		public void setLocationName(String locTag){
			this.locationName = locTag;
		}
		public String getLocationName(){
			return locationName;
		}
		public void setLatlng(LatLng latlng){
			this.latlng = latlng;
		}
		public LatLng getLatlng(){
			return latlng;
		}
	}

	// 标记对应的东西
	Map<Marker, LocationTempEntity> hashMapMarker = new HashMap<Marker, LocationTempEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dealerName = getActivity().getIntent().getStringExtra("map_title");
		dealerAddress = getActivity().getIntent().getStringExtra("map_address");
		// The launching intent must carry map_position, because initView splits it with no null
		// check.
		loc = getActivity().getIntent().getStringExtra("map_position");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; initView must run before returning, since it looks up the
		// MapView inside this view.
		mainView = inflater.inflate(R.layout.sale_info_map, null);
		initView();

		return mainView;
	}

	private void initView() {
		mapView = (MapView) mainView.findViewById(R.id.sale_info_map_mapview);
		// For example, "39.9,116.4" gives latitude 39.9 and longitude 116.4. With fewer than two
		// fields, map setup is skipped and aMap stays null. A non-numeric field makes parseDouble
		// throw NumberFormatException.
		String[] arrPostion = loc.split(",");
		
		if (arrPostion != null && arrPostion.length > 1) {
			mXpos = Double.parseDouble(arrPostion[0]);
			mYpos = Double.parseDouble(arrPostion[1]);
			marker = new LatLng(mXpos, mYpos);
			init(mXpos, mYpos);
		}
		
		// These views are looked up in the hosting activity's layout, not this fragment's, so that
		// layout must contain both ids or the setVisibility calls fail.
		LinearLayout salesubmap_main_bottom = (LinearLayout)getActivity().findViewById(R.id.salesubmap_main_bottom);
		TextView salesubmap_main_bottom_seg = (TextView)getActivity().findViewById(R.id.salesubmap_main_bottom_seg);
		salesubmap_main_bottom.setVisibility(View.GONE);
		salesubmap_main_bottom_seg.setVisibility(View.GONE);
	}

	/**
	 * 初始化AMap对象
	 * @param mXpos
	 * @param mYpos
	 */
	private void init(double mXpos, double mYpos) {
		// Setup happens only on the first call, so calling it again adds no second dealer marker.
		if (aMap == null) {
			aMap = mapView.getMap();
			mUiSettings = aMap.getUiSettings();
			mUiSettings = aMap.getUiSettings();
			mUiSettings.setZoomGesturesEnabled(true);
			mUiSettings.setRotateGesturesEnabled(true);
			// Enables every gesture, which already covers the zoom and rotate flags set just
			// above.
			mUiSettings.setAllGesturesEnabled(true);
			setUpMap(mXpos, mYpos);
		}
	}

	/**
	 * 显示经销商在地图上的气泡
	 * @param mXpos
	 * @param mYpos
	 */
	private void setUpMap(double mXpos, double mYpos) {
		LatLng point = new LatLng(mXpos, mYpos);
		//构建Marker图标
	    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(
	    		BitmapUtil.getBitmapFromRes(getActivity(), R.drawable.icon_map_red));
	    //构建MarkerOption，用于在地图上添加Marker  
	    OverlayOptions option = new MarkerOptions()
	    .icon(bitmap)
	    .position(point);
	    //在地图上添加Marker，并显示  
	    Marker marker = (Marker) aMap.addOverlay(option);
	    // The dealer marker is registered so that clicking it re-shows the dealer name.
	    LocationTempEntity locationEntity = new LocationTempEntity();
	    locationEntity.setLatlng(point);
	    locationEntity.setLocationName(dealerName);
	    hashMapMarker.put(marker, locationEntity);
	    
	    //设置popwindow的view
		Button button = new Button(getActivity());  
		button.setBackgroundResource(R.drawable.popup_map_bg_down);
		button.setTextColor(Color.BLACK);
		button.setTextSize(14);
		button.setText(dealerName);
		// 创建InfoWindow
		LatLng pt = new LatLng(mXpos, mYpos);
		// The Button is rendered into a bitmap, so it is never clickable itself. The null listener
		// means this first bubble ignores taps, unlike the bubbles built in setLocationToMap.
		InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), pt,
				ScreenUtils.dpToPxInt(getActivity(), yPointOffset), null);
		//显示InfoWindow
		aMap.showInfoWindow(mInfoWindow);
		
		// Zoom 12 is set only here; later recentering keeps whatever zoom the user has chosen.
		MapStatus mMapStatus = new MapStatus.Builder()
       .target(point)
       .zoom(12)
       .build();
		//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化 
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		//改变地图状态  
		aMap.animateMapStatus(mMapStatusUpdate);
		
		//设置Marker点击事件的监听
		aMap.setOnMarkerClickListener(this);
		// Started after the dealer marker exists; the own-position marker arrives asynchronously,
		// whenever the location callback fires.
		showMyLocation(); 
	}
	
	/**
	 * 显示自己的地理位置
	 */
	private void showMyLocation() {
		// The location instance is keyed by this fragment's hashCode, so each fragment gets its
		// own request.
		final IAHMapLocation iahMapLocation = AHMapLocationFactory.getLocationInstance(String.valueOf(hashCode()), true, getActivity());
		iahMapLocation.initLocation(new ILocationOKListener() {
			@Override
			public void onError(AHLocation location) {
				// Released on error as well as on completion, so the location provider does not
				// keep running.
				iahMapLocation.locationRelease();
			}
			@Override
			public void onComplete(AHLocation location) {
				if(location != null){
					// Any exception while building the blue marker is logged and swallowed; the
					// release below still runs.
					try{
						LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
						//构建Marker图标
					    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(
					    		BitmapUtil.getBitmapFromRes(getActivity(), R.drawable.icon_map_blue));
					    //构建MarkerOption，用于在地图上添加Marker  
					    OverlayOptions option = new MarkerOptions()
					    .icon(bitmap)
					    .position(point);
					    //在地图上添加Marker，并显示  
					    Marker marker = (Marker) aMap.addOverlay(option);
					    LocationTempEntity locationEntity = new LocationTempEntity();
					    locationEntity.setLatlng(point);
					    locationEntity.setLocationName("我的位置");
					    
					    hashMapMarker.put(marker, locationEntity);
					}catch(Exception ex){
						LogUtil.e(TAG, "显示个人位置坐标-获取用户当前定位失败:" + ex.getMessage());
					}
				}
				if(iahMapLocation != null) iahMapLocation.locationRelease(); 
				LogUtil.d(TAG, "---显示个人位置坐标完毕。");
			}
		});
		// Configured and started only after the listener is registered, so the first result cannot
		// be missed.
		iahMapLocation.setHightAccuracyMode(true);    
		iahMapLocation.locationRequest();
	}  
	
	/**
	 * 显示选中标记的气泡并将地图移到该位置
	 * @param viewName
	 * @param latlng
	 */
	private void setLocationToMap(String viewName,LatLng latlng) {
		// Tapping this bubble hides it; the map keeps its current position.
		InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
			public void onInfoWindowClick() {
				// 关闭infowindow
				aMap.hideInfoWindow();
			}
		};
		
		//设置popwindow的view
		Button button = new Button(getActivity());  
		button.setBackgroundResource(R.drawable.popup_map_bg_down);
		button.setTextColor(Color.BLACK);
		button.setTextSize(14);
		button.setText(viewName);
		// 创建InfoWindow
		InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latlng,
				ScreenUtils.dpToPxInt(getActivity(), yPointOffset), listener);
		//显示InfoWindow
		aMap.showInfoWindow(mInfoWindow);
		
		// Only the target is set, so the current zoom level is kept while the map pans.
		MapStatus mMapStatus = new MapStatus.Builder()
        .target(latlng)
        .build();
		//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化 
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		//改变地图状态  
		aMap.animateMapStatus(mMapStatusUpdate);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroys the MapView as the fragment goes away; pause and resume are forwarded the same
		// way below.
		destroyViews();
	}

	/**
	 * 释放资源
	 */
	private void destroyViews() {
		if (mapView != null) {
			mapView.onDestroy();
			// Nulling mapView makes any later onPause or onResume skip the map.
			mapView = null;
		}
		if (marker != null) {
			marker = null;
		}
		
		if (mUiSettings != null) {
			mUiSettings = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onSkinChangedFragment() {
		
	}

	@Override
	/**
	 * 标记点击事件
	 * return false：标记点击事件可以向下传递
	 * return true：标记点击事件不向下传递
	 */
	public boolean onMarkerClick(Marker marker) {
		// The clicked marker is found by identity in a linear scan. Clicking the blue marker, for
		// instance, shows a "我的位置" bubble at the device point. True is returned for every marker,
		// so the map's default marker handling never runs.
		for (Marker m : hashMapMarker.keySet()) {  
		    if(m == marker){
		        if(hashMapMarker.get(m) != null){
		        	setLocationToMap(hashMapMarker.get(m).getLocationName(),hashMapMarker.get(m).getLatlng());
		        }
		    }
		}
		//覆盖物点击事件不向下传递
		return true;
	}

}
