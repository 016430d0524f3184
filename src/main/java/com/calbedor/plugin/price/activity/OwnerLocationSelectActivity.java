/*
 * Location picker started by LocationProvinceActivity.invoke from a fragment; it hosts the same
 * LocationProvinceCityFragment but returns the plugin's own CityEntity. onCreate wires the
 * row-click listener and adds the fragment. onStart then configures it with the nationwide option,
 * the location client, the hidden all-province row, the caller's city_name and a close action. A
 * pick is converted, put in a Bundle as Serializable under "cityEntity" and returned with result
 * code REQUEST_CODE_LOCATION before the screen finishes.
 */
package com.calbedor.plugin.price.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.business.view.locationlistview.LocationProvinceCityFragment;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.mainlib.utils.anim.AnimViews;
import com.calbedor.plugin.price.R;

public class OwnerLocationSelectActivity extends BaseCustomAnimFragmentActivity {
    /**
     * Same value as in LocationProvinceActivity; a nationwide pick carries it as the id string
     * "-100".
     */
    public static final int ALLCOUNTRY_CODE = -100;
    private LocationProvinceCityFragment mProvinceCityFragment;

    public static final int REQUEST_CODE_LOCATION = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityAnimationStyle = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_province_city_activity_layout);
        AnimViews.activityTransSlideFromBottom2TopAnim(OwnerLocationSelectActivity.this, false, null);
        mProvinceCityFragment = new LocationProvinceCityFragment();
        mProvinceCityFragment.setProvinceCityOnItemClickListener(new LocationProvinceCityFragment.ProvinceCityOnItemClickListener() {
            @Override
            public void onProvinceCityOnItem(LocationEntity locationEntity, CityEntity cityEntity) {
                com.calbedor.plugin.price.entity.CityEntity resultCity = new com.calbedor.plugin.price.entity.CityEntity();
                // Same mapping as the province picker: "gps" and "normal" convert the tapped city,
                // "china" gives id "-100" and 全国, and other types return an empty entity.
                switch (locationEntity.getType()){
                    case "gps":
                    case "normal":
                        resultCity = transformCityEntity(cityEntity);
                        break;
                    case "china":
                        resultCity.setId(ALLCOUNTRY_CODE+"");
                        resultCity.setName("全国");
                        break;
                    default:
                        break;
                }
                callBack(resultCity);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content, mProvinceCityFragment);
        transaction.commit();
    }

    @Override
    protected void onStart() {
        // Runs on every start, not once, so each return to the foreground calls
        // startLocationClient again and reapplies the settings below.
        super.onStart();
        // If the extra is absent, null is passed on to setLocationCity.
        String cityName = getIntent().getStringExtra("city_name");
        mProvinceCityFragment.setNationwide();
        mProvinceCityFragment.startLocationClient();
        mProvinceCityFragment.setHideAllProvince(true);
        mProvinceCityFragment.setLocationCity(cityName);
        mProvinceCityFragment.setCloseAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void callBack(com.calbedor.plugin.price.entity.CityEntity cityEntity) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("cityEntity", cityEntity);
        // The result code is 1000 rather than RESULT_OK, so the caller must compare resultCode
        // with REQUEST_CODE_LOCATION to recognise a pick, then read "cityEntity" from the extras.
        setResult(REQUEST_CODE_LOCATION, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * transform 公用CityEntity数据 到 LocationSelect 的CityEntity
     */
    private com.calbedor.plugin.price.entity.CityEntity transformCityEntity(CityEntity cityEntity) {
        // Unlike the province picker's copy, the province name is not carried over; a null input
        // gives an empty entity.
        com.calbedor.plugin.price.entity.CityEntity resultCity = new com.calbedor.plugin.price.entity.CityEntity();
        if (cityEntity != null) {
            resultCity.setId(cityEntity.getId());
            resultCity.setName(cityEntity.getName());
            resultCity.setProvinceId(cityEntity.getProvinceId());
            resultCity.setFirstLetter(cityEntity.getFirstLetter());
            resultCity.setNameShow(cityEntity.getNameShow());
        }
        return resultCity;
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }
}
