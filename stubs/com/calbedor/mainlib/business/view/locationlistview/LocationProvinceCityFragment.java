package com.calbedor.mainlib.business.view.locationlistview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.common.map.AHLocation;
import com.calbedor.mainlib.common.map.AHMapLocationFactory;
import com.calbedor.mainlib.common.map.IAHMapLocation;
import com.calbedor.mainlib.common.map.ILocationOKListener;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's province/city picker (a small working list). The provinces come through
 * the net stand-in from the provinces endpoint (GET comm_v1.0.0/news/province); above them the
 * located city (from the location stand-in, after startLocationClient) and the nationwide entry
 * "全国" (after setNationwide). A province opens its cities; back returns to the provinces. A pick
 * calls back with LocationEntity "gps", "normal" or "china" and the city with its province. The
 * launch options is_gps and is_china of the activity's intent are read as the starting values of
 * the same settings; the stand-in has no whole-province rows to hide (hide_all_province and
 * setHideAllProvince change nothing).
 */
public class LocationProvinceCityFragment extends Fragment {

    private static final String URL = "https://comm.app.carportal.example/comm_v1.0.0/news/province?ts=0";

    public interface ProvinceCityOnItemClickListener {
        void onProvinceCityOnItem(LocationEntity locationEntity, CityEntity cityEntity);
    }

    private ProvinceCityOnItemClickListener mListener;
    private View.OnClickListener mCloseAction;
    private boolean mNationwide;
    private boolean mGps;
    private String mLocationCity;
    private AHLocation mFix;
    private String mGpsState = "定位中...";
    private IAHMapLocation mLocation;
    private BaseServant<List<List<CityEntity>>> mServant;
    // each province is the list of its cities; the province's id and name are on every city
    private final List<List<CityEntity>> mProvinces = new ArrayList<List<CityEntity>>();
    private List<CityEntity> mOpenProvince;
    private final List<Object> mRows = new ArrayList<Object>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTitle;
    private TextView mCurrent;

    public void setProvinceCityOnItemClickListener(ProvinceCityOnItemClickListener listener) {
        mListener = listener;
    }

    public void setNationwide() {
        mNationwide = true;
        show();
    }

    public void setHideAllProvince(boolean hide) {
    }

    public void setLocationCity(String cityName) {
        mLocationCity = cityName;
        show();
    }

    public void setCloseAction(View.OnClickListener listener) {
        mCloseAction = listener;
    }

    /** Asks the location device for one fix; the located city row shows it when it comes. */
    public void startLocationClient() {
        mGps = true;
        if (mLocation != null || getActivity() == null) {
            return;
        }
        mLocation = AHMapLocationFactory.getLocationInstance("LocationProvinceCityFragment", true, getActivity());
        mLocation.initLocation(new ILocationOKListener() {
            @Override
            public void onComplete(AHLocation location) {
                mFix = location;
                mGpsState = null;
                releaseLocation();
                show();
            }

            @Override
            public void onError(AHLocation location) {
                mGpsState = "定位失败";
                releaseLocation();
                show();
            }
        });
        mLocation.locationRequest();
        show();
    }

    /** Back on a province's cities returns to the provinces (true); false on the provinces. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mOpenProvince != null) {
            mOpenProvince = null;
            show();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        mNationwide |= option(intent, "is_china");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(getActivity());
        TextView close = new TextView(getActivity());
        close.setText("关闭");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseAction != null) {
                    mCloseAction.onClick(v);
                }
            }
        });
        mTitle = new TextView(getActivity());
        mTitle.setTextSize(17);
        mTitle.setPadding(24, 24, 24, 24);
        bar.addView(close);
        bar.addView(mTitle);
        root.addView(bar);
        mCurrent = new TextView(getActivity());
        mCurrent.setPadding(24, 12, 24, 12);
        root.addView(mCurrent);
        ListView list = new ListView(getActivity());
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mRows.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (option(getActivity().getIntent(), "is_gps")) {
            startLocationClient();
        }
        loadProvinces();
        show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseLocation();
        if (mServant != null) {
            mServant.cancel();
        }
    }

    /** A launch option given as a boolean extra or as the text "true". */
    private static boolean option(Intent intent, String key) {
        Object value = intent == null || intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }

    private void releaseLocation() {
        if (mLocation != null) {
            mLocation.locationRelease();
        }
    }

    private void loadProvinces() {
        mServant = new BaseServant<List<List<CityEntity>>>() {
            @Override
            public List<List<CityEntity>> parseData(String data) throws ApiException {
                try {
                    List<List<CityEntity>> provinces = new ArrayList<List<CityEntity>>();
                    JSONArray array = new JSONObject(data).getJSONObject("result").getJSONArray("provinces");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject province = array.getJSONObject(i);
                        JSONArray citys = province.getJSONArray("citys");
                        List<CityEntity> cities = new ArrayList<CityEntity>();
                        for (int j = 0; j < citys.length(); j++) {
                            JSONObject item = citys.getJSONObject(j);
                            CityEntity city = new CityEntity();
                            city.setId(item.getString("id"));
                            city.setName(item.getString("name"));
                            city.setFirstLetter(item.optString("firstletter"));
                            city.setNameShow(item.getString("name"));
                            city.setProvinceId(province.getString("id"));
                            city.setProvinceName(province.getString("name"));
                            cities.add(city);
                        }
                        if (!cities.isEmpty()) {
                            provinces.add(cities);
                        }
                    }
                    return provinces;
                } catch (Exception e) {
                    throw new ApiException(-20002, "解析Json异常", e);
                }
            }
        };
        mServant.getData(URL, new ResponseListener<List<List<CityEntity>>>() {
            @Override
            public void onReceiveData(List<List<CityEntity>> provinces, EDataFrom from, Object tag) {
                mProvinces.clear();
                mProvinces.addAll(provinces);
                show();
            }

            @Override
            public void onFailure(AHError error, Object tag) {
            }
        });
    }

    /** The located city with its province, when the provinces list it. */
    private CityEntity gpsCity() {
        CityEntity city = new CityEntity();
        city.setId(mFix.getCityId());
        city.setName(mFix.getCity());
        city.setNameShow(mFix.getCity());
        for (List<CityEntity> province : mProvinces) {
            for (CityEntity known : province) {
                if (known.getId().equals(mFix.getCityId())) {
                    return known;
                }
            }
        }
        return city;
    }

    private void pick(Object row) {
        if (row instanceof List) {
            mOpenProvince = (List<CityEntity>) row;
            show();
        } else if (mListener == null) {
            return;
        } else if (row instanceof CityEntity) {
            mListener.onProvinceCityOnItem(new LocationEntity("normal"), (CityEntity) row);
        } else if ("gps".equals(row) && mFix != null) {
            mListener.onProvinceCityOnItem(new LocationEntity("gps"), gpsCity());
        } else if ("china".equals(row)) {
            CityEntity china = new CityEntity();
            china.setName("全国");
            mListener.onProvinceCityOnItem(new LocationEntity("china"), china);
        }
    }

    private void show() {
        if (mAdapter == null) {
            return;
        }
        mRows.clear();
        mAdapter.clear();
        if (mOpenProvince != null) {
            mTitle.setText(mOpenProvince.get(0).getProvinceName());
            for (CityEntity city : mOpenProvince) {
                mRows.add(city);
                mAdapter.add(city.getName());
            }
            return;
        }
        mTitle.setText("选择城市");
        mCurrent.setText(mLocationCity == null ? "" : "当前城市：" + mLocationCity);
        mCurrent.setVisibility(mLocationCity == null ? View.GONE : View.VISIBLE);
        if (mGps) {
            mRows.add("gps");
            mAdapter.add("定位城市：" + (mFix != null ? mFix.getCity() : mGpsState));
        }
        if (mNationwide) {
            mRows.add("china");
            mAdapter.add("全国");
        }
        for (List<CityEntity> province : mProvinces) {
            mRows.add(province);
            mAdapter.add(province.get(0).getProvinceName());
        }
    }
}
