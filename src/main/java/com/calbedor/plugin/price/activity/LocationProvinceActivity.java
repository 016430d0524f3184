/*
 * Full-screen province and city picker that hosts a LocationProvinceCityFragment and turns a
 * tapped row into a SelectCityWrapperData result. Callers launch it through the three-flag invoke
 * with request code REQUEST_SELECTCITY, while the shorter invoke overloads start
 * OwnerLocationSelectActivity from a fragment with REQUEST_CODE_LOCATION. The fragment's click
 * listener maps the row type to a CityEntity. callBack packs it under DATA with RESULT_OK and
 * finishes, and the back key is offered to the fragment first.
 */
package com.calbedor.plugin.price.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.business.view.locationlistview.LocationProvinceCityFragment;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.mainlib.utils.anim.AnimViews;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.SelectCityWrapperData;

/**
 * 所在地 选择省份、城市 Activity
 *
 */
public class LocationProvinceActivity extends BaseFragmentActivity {
    private LocationProvinceCityFragment mProvinceCityFragment;
    public static final String DATA = "data";
    /**
     * Stored in the city id as the string "-100" when the nationwide row is picked.
     */
    public static final int ALLCOUNTRY_CODE = -100;
    /**
     * +启动requestcode
     */
    public static final int REQUEST_SELECTCITY = 34;


    public static final int REQUEST_CODE_LOCATION = 1000;

    public static void invoke(Activity activity,Fragment fragment) {
        // Delegates with is_china false.
        invoke(activity, fragment,false);
    }

    /**
     * Despite the class it is declared in, this overload starts OwnerLocationSelectActivity,
     * always with is_gps true. The result comes back to the fragment's onActivityResult under
     * request code 1000.
     */
    public static void invoke(Activity activity, Fragment fragment, boolean is_china) {
        Intent it = new Intent(activity,OwnerLocationSelectActivity.class);
        it.putExtra("is_gps", true);
        it.putExtra("is_china", is_china);
        fragment.startActivityForResult(it,REQUEST_CODE_LOCATION);
    }

    public static void invoke(Activity activity, boolean is_china, boolean is_gps,boolean hide_all_province) {
        Intent it = new Intent(activity,LocationProvinceActivity.class);
        it.putExtra("is_gps", is_gps);
        it.putExtra("is_china", is_china);
        it.putExtra("hide_all_province", hide_all_province);
        // The pick arrives in the caller activity's onActivityResult with request code 34 and the
        // wrapper under DATA.
        activity.startActivityForResult(it, REQUEST_SELECTCITY);
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the base class's
        // onCreate runs.
        activityAnimationStyle = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        AnimViews.activityTransSlideFromBottom2TopAnim(LocationProvinceActivity.this, false, null);
        mProvinceCityFragment = new LocationProvinceCityFragment();
        mProvinceCityFragment.setProvinceCityOnItemClickListener(new LocationProvinceCityFragment.ProvinceCityOnItemClickListener() {
            @Override
            public void onProvinceCityOnItem(LocationEntity locationEntity, CityEntity cityEntity) {
                CityEntity resultCity = new CityEntity();
                // The row type decides the result: "gps" and "normal" copy the tapped city,
                // "china" builds a nationwide entry with id "-100", name 全国 and no province, and
                // any other type leaves the empty CityEntity, which is still returned.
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
        transaction.replace(R.id.content_fragment, mProvinceCityFragment);
        transaction.commit();

    }


    /**
     * Wraps the pick into SelectCityWrapperData, returns it with RESULT_OK and closes the screen.
     */
    private void callBack(CityEntity cityEntity) {
        // For the nationwide entry the province fields come from a freshly created CityEntity, so
        // they hold whatever that class starts with.
        SelectCityWrapperData d = new SelectCityWrapperData();
        d.mProvinceId = cityEntity.getProvinceId();
        d.mProvinceName = cityEntity.getProvinceName();
        d.mCityId = cityEntity.getId();
        d.mCityName = cityEntity.getName();
        Intent it = new Intent();
        it.putExtra(DATA, d);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * 复制 公用CityEntity数据
     */
    private CityEntity transformCityEntity(CityEntity cityEntity) {
        // A null input yields an empty CityEntity rather than null, so callBack can read it
        // without a check; otherwise six fields, province name included, are copied across.
        CityEntity resultCity = new CityEntity();
        if (cityEntity != null) {
            resultCity.setId(cityEntity.getId());
            resultCity.setName(cityEntity.getName());
            resultCity.setProvinceId(cityEntity.getProvinceId());
            resultCity.setProvinceName(cityEntity.getProvinceName());
            resultCity.setFirstLetter(cityEntity.getFirstLetter());
            resultCity.setNameShow(cityEntity.getNameShow());
        }
        return resultCity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is offered to the fragment first; if it returns true the key was handled there
            // and the activity stays open, otherwise default handling proceeds.
            if(mProvinceCityFragment.onKeyDown(keyCode,event))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
