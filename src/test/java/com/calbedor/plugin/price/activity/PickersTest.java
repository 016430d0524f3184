/*
 * Drives the spec, city, owner-location and dealer picker activities through Robolectric. Each
 * test builds the activity from an intent made by PluginHost.intentFor, taps rows by their exact
 * text, and reads the result code and extras off the shadow activity. PluginHost.settle follows
 * every step, so PriceApiServer's replies are handled before anything is asserted. The base class
 * resets the server and clears the user and location properties around each test.
 */
package com.calbedor.plugin.price.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.host.PriceApiServer;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.ScreenTestBase;
import com.calbedor.plugin.price.entity.CityEntity;
import com.calbedor.plugin.price.entity.DealerEntity;
import com.calbedor.plugin.price.entity.SelectCityWrapperData;
import com.calbedor.plugin.price.entity.WrapperData;
import com.calbedor.plugin.price.fragment.CarBrandFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spec, city and dealer pickers, each from its intent to its result, against the API stand-in. */
public class PickersTest extends ScreenTestBase {

    /**
     * The activity under test. open sets it; screen, pick and back read it.
     */
    private Activity page;

    private Activity open(Intent intent) throws Exception {
        // The class is resolved from the intent's component name, so any page intentFor names can
        // be opened. setup runs the lifecycle up to resumed.
        page = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Lets the first load requests finish before the test looks at the screen.
        PluginHost.settle();
        return page;
    }

    private String screen() {
        return PluginHost.screenText(page.getWindow().getDecorView());
    }

    private void pick(String... rows) throws Exception {
        for (String row : rows) {
            // The failure message carries the row sought and the whole screen text, so a failed
            // pick shows what was visible.
            assertTrue(row + " in\n" + screen(), pickRow(page.getWindow().getDecorView(), row));
            // Settling after each tap lets the next list load before the next row is searched for.
            PluginHost.settle();
        }
    }

    private void back() throws Exception {
        // Only an ACTION_DOWN event is sent. The tests below see it step the picker back one
        // level.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PluginHost.settle();
    }

    @Test
    public void specPickerReturnsBrandSeriesAndSpec() throws Exception {
        open(PluginHost.intentFor("SelectSpecNameActivity"));
        // Three taps walk brand, series and spec. The third tap ends the activity with RESULT_OK.
        pick("奥迪", "奥迪A6L", "2018款 35 TFSI 进取型");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        WrapperData data = shadowOf(page).getResultIntent().getParcelableExtra(SelectSpecNameActivity.DATA);
        // Ids come back as strings: brand 33, series 18 and spec 2203 for the rows tapped.
        assertEquals("33", data.mBrandidId);
        assertEquals("18", data.mSeriesId);
        assertEquals("2203", data.specid);
        assertEquals("奥迪A6L", data.mSeriesName);
        assertEquals("2018款 35 TFSI 进取型", data.mSpecName);
        CarBrandFragment fragment = (CarBrandFragment) ((SelectSpecNameActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.wrapper_layout);
        // After the pick, the fragment reports the series it opened, here 18.
        assertEquals("18", fragment.getInitSeriesId());
    }

    @Test
    public void specPickerBackAndNavArrowStepBackOneLevel() throws Exception {
        open(PluginHost.intentFor("SelectSpecNameActivity"));
        CarBrandFragment fragment = (CarBrandFragment) ((SelectSpecNameActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.wrapper_layout);
        // the fragment alone, with no host listener on brand taps
        fragment.setProxyOnBrandClickListener(null);
        // Brand then series; the spec list then shows that series' specs, checked here by one spec
        // name.
        pick("宝马", "宝马3系");
        assertTrue(screen().contains("2017款 320Li 时尚型"));
        // the spec list's nav arrow: back to the series of the brand picked
        ((ViewGroup) ((ViewGroup) fragment.getCarSpecsListView()).getChildAt(0)).getChildAt(0).performClick();
        PluginHost.settle();
        // The spec list hides and the series list is on screen again.
        assertEquals(View.GONE, fragment.getCarSpecsListView().getVisibility());
        assertTrue(screen().contains("宝马3系"));
        // The first back closes the series list but keeps the page open on the brand list.
        back();
        assertEquals(View.GONE, fragment.getCarSeriesListView().getVisibility());
        assertTrue(screen().contains("丰田"));
        assertFalse(page.isFinishing());
        // A second back, with no sub-list left open, finishes the page with RESULT_CANCELED.
        back();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void cityPickerReturnsProvinceAndCity() throws Exception {
        open(PluginHost.intentFor("LocationProvinceActivity"));
        // Opening a province and pressing back returns to the province list without finishing.
        pick("河北");
        back();
        assertFalse(page.isFinishing());
        // The province is tapped again, then a city. The city tap ends the page with RESULT_OK.
        pick("河北", "保定");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        SelectCityWrapperData data = shadowOf(page).getResultIntent().getParcelableExtra(LocationProvinceActivity.DATA);
        // Province and city ids come back as six-digit strings, here 130000 and 130600.
        assertEquals("130000", data.mProvinceId);
        assertEquals("河北", data.mProvinceName);
        assertEquals("130600", data.mCityId);
        assertEquals("保定", data.mCityName);
    }

    @Test
    public void cityPickerReturnsNationwideAsMinus100() throws Exception {
        // With is_china set, a nationwide row is offered in the list.
        open(PluginHost.intentFor("LocationProvinceActivity").putExtra("is_china", true));
        pick("全国");
        SelectCityWrapperData data = shadowOf(page).getResultIntent().getParcelableExtra(LocationProvinceActivity.DATA);
        // Nationwide is reported as city id -100 instead of a real city code.
        assertEquals("-100", data.mCityId);
        assertEquals("全国", data.mCityName);
    }

    @Test
    public void ownerCityPickerReturnsTheLocatedCityWithCode1000() throws Exception {
        // A location is set before the page opens, so the located city can differ from the
        // city_name passed in.
        System.setProperty(LOCATION, "39.9087,116.3975,110100,北京");
        open(PluginHost.intentFor("OwnerLocationSelectActivity", "city_name=上海"));
        assertTrue(screen().contains("当前城市：上海"));
        pick("定位城市：北京");
        // The result code is the activity's REQUEST_CODE_LOCATION constant, not RESULT_OK.
        assertEquals(OwnerLocationSelectActivity.REQUEST_CODE_LOCATION, shadowOf(page).getResultCode());
        CityEntity city = (CityEntity) shadowOf(page).getResultIntent().getSerializableExtra("cityEntity");
        assertEquals("110100", city.getId());
        // The province id 110000 is filled in, although the location property carries only the
        // city id 110100.
        assertEquals("110000", city.getProvinceId());
        assertEquals("北京", city.getName());
    }

    @Test
    public void dealerPickerMarksThePreselectedAndReturnsThePick() throws Exception {
        // mDealerId goes in as an int extra; the city and spec ids go in as strings.
        open(PluginHost.intentFor("SelectDealerActivity", "mDealerId:int=103", "mCityId=110100", "mSpecId=2201"));
        ListView list = (ListView) page.findViewById(R.id.ah_list_drawer_list);
        // Two dealers are served for this city and spec.
        assertEquals(2, list.getCount());
        // On open, the checked row is the one whose id equals mDealerId, 103.
        assertEquals(103, ((DealerEntity) list.getItemAtPosition(list.getCheckedItemPosition())).getId());
        // Tapping a different row returns that dealer, id 101, with RESULT_OK.
        pick("北京奥之杰汽车销售服务有限公司");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        DealerEntity dealer = (DealerEntity) shadowOf(page).getResultIntent().getSerializableExtra(SelectDealerActivity.DATA);
        assertEquals(101, dealer.getId());
        assertEquals("北京奥之杰汽车销售服务有限公司", dealer.getName());
    }

    @Test
    public void dealerPickerWithoutIdsShowsNoData() throws Exception {
        open(PluginHost.intentFor("SelectDealerActivity", "mCityId=110100"));
        // Without a spec id the page shows error type 3, the no-data state, instead of a list.
        assertEquals(3, ((AHErrorLayout) page.findViewById(R.id.loadingLayout)).getErrorType());
    }

    @Test
    public void dealerPickerFailureRetries() throws Exception {
        // Loopback port 1 refuses connections, so the first load fails.
        System.setProperty("api.base", "http://127.0.0.1:1");
        open(PluginHost.intentFor("SelectDealerActivity", "mCityId=310100", "mSpecId=3301"));
        AHErrorLayout state = (AHErrorLayout) page.findViewById(R.id.loadingLayout);
        // Error type 1 is the failed-load state, which accepts a click.
        assertEquals(1, state.getErrorType());
        // The server is started again before the retry, so the second request can succeed.
        PriceApiServer.start();
        // Clicking the error layout retries. On success the layout hides and the dealer list
        // shows.
        state.performClick();
        PluginHost.settle();
        assertEquals(View.GONE, state.getVisibility());
        assertTrue(screen().contains("上海宝诚宝马"));
    }
}
