/*
 * Tests the owner prices list opened from its data URI for series 18. start builds the activity
 * and settles. served() returns the requests made since its last call, so tests call it once to
 * drain startup requests before checking what a later action sends. choose drives the popup
 * selectors for series/spec, sort and invoice. Other tests cover paging, refresh, the city picker
 * result, the publish button's login/bind-phone/publish paths, and the empty, offline and
 * server-failure states.
 */
package com.calbedor.plugin.price.fragment;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.commonlib.view.expandableview.AHCenteredExpandView;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.host.PriceApiServer;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.ScreenTestBase;
import com.calbedor.plugin.price.activity.OwnerLocationSelectActivity;
import com.calbedor.plugin.price.activity.OwnerPriceListActivity;
import com.calbedor.plugin.price.activity.OwnersPricesDetailActivity;
import com.calbedor.plugin.price.activity.PricePublishActivity;
import com.calbedor.plugin.price.adapter.OwnersPricesAdapter;
import com.calbedor.plugin.price.entity.CityEntity;
import com.calbedor.plugin.price.entity.OwnersPricesListEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner prices list, started by its data URI against the API stand-in (seed: series 18 has 22 posts). */
public class OwnersPricesFragmentTest extends ScreenTestBase {

    /**
     * Brand 33 and series 18 here reappear in the publish and detail intent checks.
     */
    private static final String SERIES = "autohome://ownerprice?fromkey=1&brandid=33&seriesid=18&seriesname=奥迪A6L";
    private Activity activity;

    @After
    public void clearPhone() {
        // Only publishButtonPaths sets PHONE; clearing it after each test keeps a phone-unbound
        // state from reaching later tests.
        System.clearProperty(UserHelper.PHONE);
    }

    private void start(String uri) throws Exception {
        activity = Robolectric.buildActivity(OwnerPriceListActivity.class,
                PluginHost.intentFor("OwnerPriceListActivity", uri)).setup().get();
        PluginHost.settle();
    }

    private AHRefreshableListView list() {
        return (AHRefreshableListView) activity.findViewById(R.id.listview_prices);
    }

    private OwnersPricesAdapter adapter() {
        // the list has a load-more footer, so its adapter is the wrapper
        return (OwnersPricesAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AHErrorLayout errorLayout() {
        return (AHErrorLayout) activity.findViewById(R.id.errorLayout);
    }

    /** Taps an expand view and then row `position` of the select window it opens. */
    private void choose(int expandViewId, int position) throws Exception {
        activity.findViewById(expandViewId).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        ListView lv = (ListView) window.getContentView().findViewById(R.id.listview_specs);
        // Clicks with a null view and id 0; only the position decides the choice.
        lv.performItemClick(null, position, 0);
        PluginHost.settle();
    }

    @Test
    public void rowsShownAndRowOpensDetail() throws Exception {
        start(SERIES);
        assertEquals("奥迪A6L", text(R.id.txtSTitle_tv));
        assertEquals("全国", text(R.id.txtcity));
        // The first page holds 20 rows, matching s=20 in the list request.
        assertEquals(20, adapter().getCount());
        // The series view has no header; a header appears only once a spec is chosen.
        assertEquals(0, list().getHeaderViewsCount());
        assertEquals(View.GONE, errorLayout().getVisibility());
        OwnersPricesListEntity first = adapter().getList().get(0);

        list().performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OwnersPricesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), detail.getIntExtra("priceId", -1));
        assertEquals(18, detail.getIntExtra("seriesId", -1));
        assertEquals("奥迪A6L", detail.getStringExtra("seriesName"));
        assertEquals(first.getSpecId(), detail.getIntExtra("specid", -1));
        assertEquals(first.getSpecName(), detail.getStringExtra("specname"));
        // The nationwide choice 全国 sends city and province as 0.
        assertEquals(0, detail.getIntExtra("cityId", -1));
        assertEquals(0, detail.getIntExtra("province", -1));
    }

    @Test
    public void seriesThenSpecFromTitlePopup() throws Exception {
        start(SERIES);
        String s = served();
        // The initial request uses city 0, sort 1, invoice 0 and page 1, and the spec groups for
        // the popup load at the same time.
        assertTrue(s, s.contains("/cars/seriespricelist?ss=18&c=0&o=1&i=0&s=20&p=1"));
        assertTrue(s, s.contains("/cars/specgrouplist?ss=18&c=0"));

        // popup: 0 = the series, 1 = the first group's title, 2 = its first spec
        choose(R.id.txtSTitle, 2);
        s = served();
        assertTrue(s, s.contains("/cars/specpricelist?sp="));
        String spec = adapter().getList().get(0).getSpecName();
        assertEquals(spec, text(R.id.txtSTitle_tv));
        // Every row must belong to the chosen spec, whose name also replaces the title.
        for (OwnersPricesListEntity row : adapter().getList()) {
            assertEquals(spec, row.getSpecName());
        }
        // the spec head: owner count, average and guide price, one bar per price range
        assertEquals(1, list().getHeaderViewsCount());
        // The header's owner count equals the rows loaded.
        assertEquals(String.valueOf(adapter().getCount()), text(R.id.txt_ownernum));
        assertTrue(text(R.id.txt_averageprice).endsWith("万"));
        assertTrue(((ViewGroup) activity.findViewById(R.id.chartprice_container)).getChildCount() > 0);

        // back to the series: the head goes
        choose(R.id.txtSTitle, 0);
        assertTrue(served().contains("/cars/seriespricelist?ss=18"));
        assertEquals(0, list().getHeaderViewsCount());
        assertEquals("奥迪A6L", text(R.id.txtSTitle_tv));
    }

    @Test
    public void loadMoreAppendsAndRefreshStartsOver() throws Exception {
        start(SERIES);
        served();
        list().getFooterView().performClick();
        PluginHost.settle();
        // The footer tap asks for page 2; the 22 posts give 20 plus 2, and the footer hides once
        // all are loaded.
        assertTrue(served().contains("&p=2"));
        assertEquals(22, adapter().getCount());
        assertEquals(View.GONE, list().getFooterView().getVisibility());

        list().startRefreshing();
        PluginHost.settle();
        String s = served();
        assertTrue(s, s.contains("&p=1"));
        // A refresh reloads page 1 only and does not fetch the spec groups again.
        assertFalse(s, s.contains("specgrouplist"));
        assertEquals(20, adapter().getCount());
    }

    @Test
    public void sortAndInvoiceFilterSent() throws Exception {
        start(SERIES);
        served();
        // Popup row 2 sends sort o=4, shown as 价格最低.
        choose(R.id.filter_criteria_left, 2); // price lowest first
        assertTrue(served().contains("&o=4&i=0&"));
        assertEquals("价格最低", ((AHCenteredExpandView) activity.findViewById(R.id.filter_criteria_left))
                .getContentView().getText().toString());
        // Prices are checked as non-decreasing; starting at 0 assumes none is negative.
        double prev = 0;
        for (OwnersPricesListEntity row : adapter().getList()) {
            assertTrue(Double.parseDouble(row.getNakedPrice()) >= prev);
            prev = Double.parseDouble(row.getNakedPrice());
        }
        choose(R.id.filter_criteria_left, 3); // price highest first
        assertTrue(served().contains("&o=3&"));
        choose(R.id.filter_criteria_left, 1); // bought earliest
        assertTrue(served().contains("&o=2&"));

        choose(R.id.filter_criteria_right, 1); // with invoice
        // The invoice filter keeps the earlier sort choice o=2, so the two filters combine in one
        // request.
        assertTrue(served().contains("&o=2&i=1&"));
        assertTrue(adapter().getCount() > 0);
        for (OwnersPricesListEntity row : adapter().getList()) {
            assertEquals(1, row.getHaveinvoice());
        }
    }

    @Test
    public void cityResultReloadsSpecGroupsAndList() throws Exception {
        start(SERIES);
        served();
        activity.findViewById(R.id.city_container).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(OwnerLocationSelectActivity.class.getName(), pick.getComponent().getClassName());

        CityEntity city = new CityEntity();
        city.setId("310100");
        city.setName("上海");
        city.setProvinceId("310000");
        // The picker answers with result code 1000 and a CityEntity under "cityEntity"; both the
        // spec groups and the list reload with c=310100.
        shadowOf(activity).receiveResult(pick, 1000, new Intent().putExtra("cityEntity", city));
        PluginHost.settle();
        String s = served();
        assertTrue(s, s.contains("/cars/specgrouplist?ss=18&c=310100"));
        assertTrue(s, s.contains("/cars/seriespricelist?ss=18&c=310100"));
        assertEquals("上海", text(R.id.txtcity));
        for (OwnersPricesListEntity row : adapter().getList()) {
            assertEquals("上海", row.getBoughtAddress());
        }
        list().performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(310100, detail.getIntExtra("cityId", -1));
        // The city and province string ids are passed on to the detail screen as ints.
        assertEquals(310000, detail.getIntExtra("province", -1));
    }

    @Test
    public void publishButtonPaths() throws Exception {
        start(SERIES);
        View publish = activity.findViewById(R.id.price_publish_btn);

        // not signed in: the host's login; its OK answer opens the publish screen
        publish.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("autohome://login/?activatephone=1", login.getDataString());
        // An OK login result opens the publish screen directly, with no second tap.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        assertPublish(shadowOf(activity).getNextStartedActivity());

        // signed in, phone not bound: the host's bind-phone screen
        System.setProperty(UserHelper.USER, "1001,车主小王,tok-1001");
        // The PHONE property "false" marks the phone as not bound, so no activity starts and
        // UserHelper logs invokeBindPhone instead.
        System.setProperty(UserHelper.PHONE, "false");
        // Clearing the log makes the match below come only from this click.
        ShadowLog.clear();
        publish.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("UserHelper").stream().anyMatch(l -> l.msg.equals("invokeBindPhone")));

        // signed in with a phone: the publish screen; its isSuccess answer brings the push prompt
        // (notifications off)
        System.clearProperty(UserHelper.PHONE);
        Context app = RuntimeEnvironment.getApplication();
        // OP_POST_NOTIFICATION is read by reflection, then set to ignored to turn notifications
        // off for this app.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.class.getDeclaredField("OP_POST_NOTIFICATION").getInt(null),
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        publish.performClick();
        Intent pub = shadowOf(activity).getNextStartedActivity();
        assertPublish(pub);
        shadowOf(activity).receiveResult(pub, PricePublishActivity.RESULT_PUBLISHED, new Intent().putExtra("isSuccess", true));
        // A successful publish result starts no activity; the prompt comes later as a dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The prompt is delayed, so the main looper is advanced 3200 ms before looking for the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
    }

    private static void assertPublish(Intent intent) {
        assertEquals(PricePublishActivity.class.getName(), intent.getComponent().getClassName());
        // Here fromtype is the int 3, and specid 0 since the list is at series level.
        assertEquals(3, intent.getIntExtra("fromtype", -1));
        assertEquals(33, intent.getIntExtra("brandId", -1));
        assertEquals(18, intent.getIntExtra("seriesid", -1));
        assertEquals("奥迪A6L", intent.getStringExtra("seriesname"));
        assertEquals(0, intent.getIntExtra("specid", -1));
    }

    @Test
    public void emptyAndFailureStatesWithRetry() throws Exception {
        // Series 526 has no posts, giving error type 3 with the no-data text.
        start("autohome://ownerprice?fromkey=1&brandid=99&seriesid=526&seriesname=卡罗拉");
        assertEquals(View.VISIBLE, errorLayout().getVisibility());
        assertEquals(3, errorLayout().getErrorType());
        assertEquals("暂无车主价格", errorLayout().getText());
        // a link with a word for the series id opens on no series
        start("autohome://ownerprice?fromkey=1&seriesid=abc");
        assertEquals(3, errorLayout().getErrorType());

        // offline at start: the failed state; a tap once online loads the rows
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be put back before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network makes the screen start in the failed state, type 1, without loading
        // rows.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(SERIES);
        assertEquals(View.VISIBLE, errorLayout().getVisibility());
        assertEquals(1, errorLayout().getErrorType());
        shadowOf(cm).setActiveNetworkInfo(online);
        errorLayout().performClick();
        PluginHost.settle();
        assertEquals(View.GONE, errorLayout().getVisibility());
        assertEquals(20, adapter().getCount());
    }

    @Test
    public void serverFailuresShowTheFailureAndEndTheRefresh() throws Exception {
        // the first list request fails: the failed state, and a tap loads the rows
        System.setProperty("api.base", "http://127.0.0.1:1");
        start(SERIES);
        assertEquals(1, errorLayout().getErrorType());
        PriceApiServer.start();
        errorLayout().performClick();
        PluginHost.settle();
        assertEquals(20, adapter().getCount());

        // the new city's spec groups fail: the refresh ends, and the next one asks for them again
        activity.findViewById(R.id.city_container).performClick();
        CityEntity city = new CityEntity();
        city.setId("310100");
        city.setName("上海");
        city.setProvinceId("310000");
        // The address is made unreachable before the city result is delivered, so the reload for
        // the new city fails.
        System.setProperty("api.base", "http://127.0.0.1:1");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1000,
                new Intent().putExtra("cityEntity", city));
        PluginHost.settle();
        // The failed spec-group load must still end the refresh.
        assertFalse(list().isRefreshing());
        PriceApiServer.start();
        served();
        list().startRefreshing();
        PluginHost.settle();
        // Unlike a normal refresh, this one asks for the new city's spec groups again, because
        // they were never loaded.
        assertTrue(served().contains("/cars/specgrouplist?ss=18&c=310100"));
    }
}
