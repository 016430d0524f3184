/*
 * Shows car dealers on a Baidu map as red markers, plus the user's own position as a blue marker
 * once a location fix arrives. onCreate filters the dealer list from the host activity's intent.
 * onCreateView goes through AHUIInjector's around advice, whose closure calls createMainView; that
 * inflates the layout, and initView then sets up the map once. hashMapMarker links each marker to
 * its entity, so onMarkerClick can look up the tapped marker, show a text bubble and pan to it.
 * Lifecycle calls are forwarded to the MapView.
 */
package com.calbedor.plugin.price.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.BitmapUtil;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.mainlib.common.map.AHLocation;
import com.calbedor.mainlib.common.map.AHMapLocationFactory;
import com.calbedor.mainlib.common.map.IAHMapLocation;
import com.calbedor.mainlib.common.map.ILocationOKListener;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.SaleDealerEntity;
import com.calbedor.uianalysis.AHUIInjector;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**车型详情 4s店 百度地图--面板
 */
public class SeriesDealerBaiduMapFragment extends BaseFragment implements BaiduMap.OnMarkerClickListener{

	/**
	 * Built once in the static initializer; the lifecycle methods wrap them in join points for the
	 * tracer and the UI injector.
	 */
	private static JoinPoint.StaticPart onCreatePart;
	private static JoinPoint.StaticPart onCreateViewPart;
	private static JoinPoint.StaticPart onResumePart;

	private String TAG = SeriesDealerBaiduMapFragment.class.getSimpleName();
	private BaiduMap aMap;
	private Bundle mSavedInstanceState;
	private View mainView;
	private MapView mapView;
	
	private UiSettings uiSettings;
    /**
     * Filtered list, filled in onCreate before onCreateView reaches setUpMap, which iterates it.
     */
    private ArrayList<SaleDealerEntity> dealerList;

    /***key：百度地图Marker, value：SaleDealerEntity对象getLat getLon*/
    Map<Marker, SaleDealerEntity> hashMapMarker = new HashMap<Marker, SaleDealerEntity>();
    /***地图气泡的 y轴偏移*/
    private int yPointOffset = -30;

	static {
		// Runs at class load, before any instance exists, so the static parts are non-null by the
		// time a lifecycle method builds a join point from them.
		initJoinPoints();
	}

	/** 生命周期方法的切点信息，供访问路径追踪和界面注入使用 */
	private static void initJoinPoints() {
		// The factory records the file name and class; each static part describes one lifecycle
		// method's signature.
		Factory factory = new Factory("SeriesDealerBaiduMapFragment.java", SeriesDealerBaiduMapFragment.class);
		onCreatePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate",
				"com.calbedor.plugin.price.fragment.SeriesDealerBaiduMapFragment", "android.os.Bundle",
				"savedInstanceState", "", "void"), 76);
		onCreateViewPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView",
				"com.calbedor.plugin.price.fragment.SeriesDealerBaiduMapFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 97);
		onResumePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onResume",
				"com.calbedor.plugin.price.fragment.SeriesDealerBaiduMapFragment", "", "", "", "void"), 297);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
		// The tracer is notified before super.onCreate runs, so it sees the fragment before any
		// base-class work.
		VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;

		// Only dealers with a non-empty, non-zero latitude and longitude are kept, so every later
		// Double.parseDouble on lat/lon sees parseable text. A non-numeric value here still throws
		// and stops onCreate. With an empty or absent extra the list stays empty and only the
		// user's position is shown.
		ArrayList<SaleDealerEntity> dealerListTemp = (ArrayList<SaleDealerEntity>) getActivity().getIntent().getSerializableExtra("dealerList");
		// Always a fresh list, even when the extra is absent, so setUpMap and the marker loop
		// never see null.
		dealerList = new ArrayList<SaleDealerEntity>();
		if(dealerListTemp!=null && dealerListTemp.size()>0){
			for (SaleDealerEntity dealerEntity : dealerListTemp) {
                // The isEmpty checks short-circuit before parsing, so an empty string never
                // reaches parseDouble; a value such as "0.0" parses to zero and the dealer is
                // dropped.
                if(!TextUtils.isEmpty(dealerEntity.getLat()) && !TextUtils.isEmpty(dealerEntity.getLon()) && Double.parseDouble(dealerEntity.getLat())!=0 && Double.parseDouble(dealerEntity.getLon())!=0){
                    dealerList.add(dealerEntity);
                }
			}
		}
	}

	/** 创建视图的实际逻辑，由AHUIInjector包裹执行 */
	static final View createMainView(SeriesDealerBaiduMapFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		// Inflated with no parent; the fragment framework attaches the returned view itself.
		fragment.mainView = inflater.inflate(R.layout.sale_info_map, null);
		// initView must run before changedSkin, because changedSkin only colors the background
		// once mapView has been set.
		fragment.initView();
		fragment.changedSkin();
		return fragment.mainView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] state = {this, inflater, container, savedInstanceState, point};
		// The state array order (fragment, inflater, container, bundle, join point) must match the
		// casts in the closure's run method.
		return (View) injector.aroundAllFragmentCreateView(new SeriesDealerBaiduMapFragmentCreateViewClosure(state).linkClosureAndJoinPoint(69648));
	}

	private void initView() {
		mapView = (MapView) mainView.findViewById(R.id.sale_info_map_mapview);

		// aMap is only assigned here, so map setup and markers happen once per fragment instance;
		// a second view creation skips setUpMap.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			uiSettings.setZoomGesturesEnabled(true);//缩放手势
			uiSettings.setRotateGesturesEnabled(true);//旋转手势
            uiSettings.setAllGesturesEnabled(true);
			setUpMap();
		}
        //隐藏底部栏。

        LinearLayout salesubmap_main_bottom =(LinearLayout) getActivity().findViewById(R.id.salesubmap_main_bottom);
        TextView salesubmap_main_bottom_seg = (TextView) getActivity().findViewById(R.id.salesubmap_main_bottom_seg);
        salesubmap_main_bottom.setVisibility(View.GONE);
        salesubmap_main_bottom_seg.setVisibility(View.GONE);
	}


	private void setUpMap() {
		// The location request starts first, but its blue marker is added asynchronously, normally
		// after the dealer markers below.
		showMyLocation();
		for (SaleDealerEntity dealerEntity : dealerList) {
			// The flag is true only for exactly one dealer: with one, its bubble appears right
			// away; with three, no bubble shows until a marker is tapped.
			SetDataForMapView(dealerEntity, dealerList.size() == 1);
		}
		aMap.setOnMarkerClickListener(this);
	}


	/** 设置地图数据源
	 * isOnlyOneData:地图上四个店气泡的逻辑1:只有一条数据 要显示  */
	private void SetDataForMapView(SaleDealerEntity dealerEntity, boolean isOnlyOneData) {
		LatLng point = new LatLng(Double.parseDouble(dealerEntity.getLat()), Double.parseDouble(dealerEntity.getLon()));
		BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapUtil.getBitmapFromRes(getActivity(), R.drawable.icon_map_red));

		OverlayOptions option = new MarkerOptions().icon(icon).position(point);
		// addOverlay returns an Overlay; the cast gives the Marker that later serves as the map
		// key.
		Marker marker = (Marker) aMap.addOverlay(option);

		if (isOnlyOneData) {
            Button button = new Button(getActivity());
            button.setBackgroundResource(R.drawable.popup_map_bg_down);
            button.setTextColor(Color.BLACK);
            button.setTextSize(14);
            if (TextUtils.isEmpty(dealerEntity.getDealerPrice())) {
                button.setText(dealerEntity.getShortName());
            } else {
                // Example: short name "A" and price "25.8" give the two-line text "A\n25.8万".
                String showMessage = dealerEntity.getShortName() + "\n" + dealerEntity.getDealerPrice() + "万";
                LogUtil.d("DEALER_MAP", "地图显示的信息 : " + showMessage);
                button.setText(showMessage);
            }
			LatLng pt = new LatLng(point.latitude, point.longitude);
	        // The offset of -30 dp is converted to pixels. A null listener means tapping this
	        // first bubble does not hide it.
	        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), pt, ScreenUtils.dpToPxInt(getActivity(), yPointOffset), null);
	        aMap.showInfoWindow(mInfoWindow);
		}
		// Each dealer re-centers the map on itself at zoom 12, so after the loop the map is
		// centered on the last dealer in the list.
		MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(12f).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        aMap.setMapStatus(mMapStatusUpdate);
		// The marker object is the key that onMarkerClick compares against.
		hashMapMarker.put(marker, dealerEntity);
	}


	private void showMyLocation() {
		// The instance key is this fragment's hash code as text, so it is distinct per fragment
		// instance.
		final IAHMapLocation iahMapLocation = AHMapLocationFactory.getLocationInstance(hashCode() + "", true, getActivity());
		iahMapLocation.initLocation(new ILocationOKListener() {
			public void onComplete(AHLocation location) {
                try{
                    if (location != null) {
                        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapUtil.getBitmapFromRes(getActivity(),
                                R.drawable.icon_map_blue));
                        OverlayOptions option = new MarkerOptions().icon(icon).position(point);

                        Marker marker = (Marker) aMap.addOverlay(option);

                        SaleDealerEntity dealerEntity = new SaleDealerEntity();
                        dealerEntity.setName("我的位置");
                        dealerEntity.setLat(point.latitude + "");
                        dealerEntity.setLon(point.longitude + "");
                        hashMapMarker.put(marker, dealerEntity);
                    }
                } catch (Exception ex) {
                    LogUtil.e(TAG, "显示个人位置坐标-获取用户当前定位失败:" + ex.getMessage());
                } finally {
                    // Released in finally so the one-shot location client is freed even if adding
                    // the marker throws.
                    if (null != iahMapLocation) {
                        iahMapLocation.locationRelease();
                    }
                    LogUtil.d(TAG, "---显示个人位置坐标完毕。");
                }
			}

			public void onError(AHLocation location) {
				// On error the client is released and no marker is added.
				iahMapLocation.locationRelease();
			}
		});
		// The listener is registered before the request starts, so the callback can't be missed.
		iahMapLocation.setHightAccuracyMode(true);
		iahMapLocation.locationRequest();
	}

	/**显示定位图标*/
	private void setLocationToMap(String viewName, LatLng latlng) {

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                aMap.hideInfoWindow();
            }
        };
        Button button = new Button(getActivity());
        button.setBackgroundResource(R.drawable.popup_map_bg_down);
        button.setTextColor(Color.BLACK);
        button.setTextSize(14);
        button.setText(viewName);

		//小气泡，一个按钮
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latlng, ScreenUtils.dpToPxInt(getActivity(), yPointOffset), listener);
        aMap.showInfoWindow(mInfoWindow);
        // Only the target is set, so the animation pans and keeps the current zoom.
        MapStatus mMapStatus = new MapStatus.Builder().target(latlng).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        aMap.animateMapStatus(mMapStatusUpdate);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
			// Cleared so the later null checks in onPause, onResume and changedSkin skip the
			// destroyed map.
			mapView = null;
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
		JoinPoint point = Factory.makeJP(onResumePart, this, this);
		// As in onCreate, the tracer runs before super.onResume.
		VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

    /**换肤*/
    public void changedSkin () {
        // The check is on mapView but the color goes on mainView; it does nothing before the view
        // exists or after onDestroy. The color is looked up by resource name.
        if(mapView != null){
            mainView.setBackgroundColor(ResUtil.getColor(getActivity(), "ahlib_bgcolor01"));
        }
    }

    /**换肤*/
    @Override
    public void onSkinChangedFragment() {
        changedSkin();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Tapping the bubble hides it again.
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                aMap.hideInfoWindow();
            }
        };
        for (Map.Entry<Marker, SaleDealerEntity> m : hashMapMarker.entrySet()) {

            // Markers are matched by identity; a marker not in the map, such as before the
            // location marker is added, shows nothing but the click is still consumed.
            if(marker == m.getKey()) {
                SaleDealerEntity dealerEntity = hashMapMarker.get(marker);

                Button button = new Button(getActivity());
                button.setBackgroundResource(R.drawable.popup_map_bg_down);
                button.setTextColor(Color.BLACK);
                button.setTextSize(14);

                if (TextUtils.isEmpty(dealerEntity.getDealerPrice())) {
                    // Only the location entity carries this name; dealers without a price show
                    // their short name.
                    if ("我的位置".equals(dealerEntity.getName())) {
                        button.setText(dealerEntity.getName());
                    } else {
                        button.setText(dealerEntity.getShortName());
                    }
                } else {
                    String showMessage = dealerEntity.getShortName() + "\n" + dealerEntity.getDealerPrice() + "万";
                    LogUtil.d("DEALER_MAP", "地图显示的信息 : " + showMessage);
                    button.setText(showMessage);
                }
                // Parsing succeeds because dealers were filtered in onCreate and the location
                // entity stores numeric text.
                LatLng point = new LatLng(Double.parseDouble(dealerEntity.getLat()) , Double.parseDouble(dealerEntity.getLon()));
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), point, ScreenUtils.dpToPxInt(getActivity(), yPointOffset), listener);
                aMap.showInfoWindow(mInfoWindow);
                MapStatus mMapStatus = new MapStatus.Builder().target(point).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                // Animates to the marker and keeps the zoom, unlike the fixed zoom 12 used when
                // markers are added.
                aMap.animateMapStatus(mMapStatusUpdate);
                break;
            }
        }
        // Returning true marks the click as handled.
        return true;
    }
}
