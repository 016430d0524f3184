/*
 * Robolectric tests for the sale map screen, which reads either one titled position (pageTo 1) or
 * a list of dealers (pageTo 2) from its intent. Each test may put a location fix in the
 * "ah.location" system property, then builds the activity through start. It then checks the
 * BaiduMap markers, the text of the info-window bubble and the camera target and zoom. Clicks on
 * markers, on the bubble and on the return button are checked as well.
 */
package com.calbedor.plugin.price.activity;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.SaleDealerEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SaleSubMapActivityTest {

    private SaleSubMapActivity activity;

    @After
    public void tearDown() {
        // The other tests show that a fix adds a trailing my-location marker, so a fix left set
        // here would change the single-marker count that dealerWithoutPositionGetsNoMarker
        // expects.
        System.clearProperty("ah.location");
    }

    private BaiduMap start(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(SaleSubMapActivity.class, intent).setup().get();
        // Settling runs before the map is read, so callers see the state after PluginHost.settle
        // returns and not a half-built map.
        PluginHost.settle();
        return ((MapView) activity.findViewById(R.id.sale_info_map_mapview)).getMap();
    }

    /**
     * Lat, lon and price stay strings, as the entity takes them; tests pass "", "0" or null to
     * reach the no-position and no-price cases.
     */
    private static SaleDealerEntity dealer(String shortName, String lat, String lon, String price) {
        SaleDealerEntity d = new SaleDealerEntity();
        d.setName(shortName + "汽车销售服务有限公司");
        d.setShortName(shortName);
        d.setLat(lat);
        d.setLon(lon);
        d.setDealerPrice(price);
        return d;
    }

    private Intent dealerIntent(SaleDealerEntity... dealers) {
        // pageTo 2 selects dealer-list mode; the dealers go in as an ArrayList under the
        // "dealerList" extra.
        Intent intent = PluginHost.intentFor("SaleSubMapActivity", "pageTo:int=2");
        intent.putExtra("dealerList", new ArrayList<SaleDealerEntity>(Arrays.asList(dealers)));
        return intent;
    }

    private static String bubble(BaiduMap map) {
        // Throws a NullPointerException when no info window is open, so tests that expect no
        // bubble use assertNull on getInfoWindow instead.
        return ((TextView) map.getInfoWindow().getBitmapDescriptor().getView()).getText().toString();
    }

    private static void assertAt(double lat, double lng, LatLng p) {
        // The tolerance allows for the coordinates being parsed from strings into doubles.
        assertEquals(lat, p.latitude, 1e-9);
        assertEquals(lng, p.longitude, 1e-9);
    }

    @Test
    public void onePositionShowsTitledMarkerMyLocationAndReturnCloses() throws Exception {
        // The first two fields are the fix's latitude and longitude, as the my-location marker at
        // 81 shows: 39.95 and 116.3.
        System.setProperty("ah.location", "39.95,116.3,110100,北京");
        BaiduMap map = start(PluginHost.intentFor("SaleSubMapActivity", "pageTo:int=1",
                "map_position=39.9,116.4", "map_title=某经销商"));

        assertTrue(PluginHost.screenText(activity.getWindow().getDecorView()).startsWith("地图\n某经销商\n"));
        List<Marker> markers = map.getMarkers();
        // The titled position comes first and the my-location marker second.
        assertEquals(2, markers.size());
        assertAt(39.9, 116.4, markers.get(0).getPosition());
        assertAt(39.95, 116.3, markers.get(1).getPosition());
        assertEquals("某经销商", bubble(map));
        MapStatus status = map.getMapStatus();
        assertAt(39.9, 116.4, status.target);
        // A delta of 0 demands exactly zoom 12.
        assertEquals(12f, status.zoom, 0f);

        activity.findViewById(R.id.salesubmap_main_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneDealerShowsNamePriceBubbleAndMyLocation() throws Exception {
        System.setProperty("ah.location", "39.95,116.3,110100,北京");
        BaiduMap map = start(dealerIntent(dealer("奥迪4S", "39.91", "116.41", "25.8")));

        List<Marker> markers = map.getMarkers();
        assertEquals(2, markers.size());
        assertAt(39.91, 116.41, markers.get(0).getPosition());
        assertAt(39.95, 116.3, markers.get(1).getPosition());
        // Short name and price are joined by a newline, with 万 added after the price: "25.8"
        // becomes "25.8万".
        assertEquals("奥迪4S\n25.8万", bubble(map));
        assertAt(39.91, 116.41, map.getMapStatus().target);
    }

    @Test
    public void markerTapShowsBubbleAndPansAndBubbleTapHidesIt() throws Exception {
        System.setProperty("ah.location", "39.95,116.3,110100,北京");
        BaiduMap map = start(dealerIntent(dealer("甲店", "39.91", "116.41", null), dealer("乙店", "39.8", "116.5", "30")));

        // With two dealers, no bubble opens at start, and the camera rests on the last dealer, 乙店
        // at 39.8,116.5.
        assertNull(map.getInfoWindow());
        assertAt(39.8, 116.5, map.getMapStatus().target);
        List<Marker> markers = map.getMarkers();
        // Two dealers plus the my-location marker, which is last at index 2.
        assertEquals(3, markers.size());

        assertTrue(map.performMarkerClick(markers.get(0)));
        // 甲店 has a null price, so its bubble holds only the name and no 万 line.
        assertEquals("甲店", bubble(map));
        assertAt(39.91, 116.41, map.getMapStatus().target);
        // A marker tap pans to that marker and keeps zoom 12.
        assertEquals(12f, map.getMapStatus().zoom, 0f);

        map.performMarkerClick(markers.get(2));
        // The my-location marker's bubble has a fixed label instead of a dealer name.
        assertEquals("我的位置", bubble(map));
        assertAt(39.95, 116.3, map.getMapStatus().target);

        map.getInfoWindow().getBitmapDescriptor().getView().performClick();
        assertNull(map.getInfoWindow());
    }

    @Test
    public void dealerWithoutPositionGetsNoMarker() throws Exception {
        // Only 丙店 has both coordinates non-empty and non-zero: 甲店 has empty strings, 乙店 has
        // "0","0" and 丁店 has no longitude. No fix is set, so no my-location marker is added.
        BaiduMap map = start(dealerIntent(dealer("甲店", "", "", "20"), dealer("乙店", "0", "0", null),
                dealer("丙店", "39.91", "116.41", null), dealer("丁店", "39.9", "", null)));

        List<Marker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertAt(39.91, 116.41, markers.get(0).getPosition());
        // A single remaining dealer gets its bubble opened at once, as in the one-dealer test.
        assertEquals("丙店", bubble(map));
    }
}
