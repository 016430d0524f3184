/*
 * Tests the published-prices screen for a signed-in user. start writes the user into the
 * UserHelper.USER property as "id,name,token", builds the activity and settles. The tests check
 * the listed rows and the extras passed to the detail screen. They also cover the request repeated
 * by pull to refresh, the no-data panel, the failed state after a connection failure, and both
 * publish buttons, which must open the publish form with the same extras.
 */
package com.calbedor.plugin.price.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.host.PriceApiServer;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.ScreenTestBase;
import com.calbedor.plugin.price.activity.OwnersPricesDetailActivity;
import com.calbedor.plugin.price.activity.PricePublishActivity;
import com.calbedor.plugin.price.activity.PublishedPricesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My published prices, started by intent for a signed-in user against the API stand-in (seed: 1001 has 9 posts, 1004 none). */
public class OwnerPriceFragmentTest extends ScreenTestBase {

    private Activity activity;

    private void start(int userId) throws Exception {
        // For 1001 this gives "1001,user1001,tok-1001"; the token appears later as the auth
        // parameter in the list request URL.
        System.setProperty(UserHelper.USER, userId + ",user" + userId + ",tok-" + userId);
        activity = Robolectric.buildActivity(PublishedPricesActivity.class,
                PluginHost.intentFor("PublishedPricesActivity")).setup().get();
        PluginHost.settle();
    }

    private void assertOpensPublish() {
        // getNextStartedActivity hands back the next recorded start intent, so each call checks
        // one start.
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PricePublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("2", publish.getStringExtra("fromtype"));
        // draftid must be an empty string and not absent, and fromtype must be the string "2"
        // rather than an int.
        assertEquals("", publish.getStringExtra("draftid"));
    }

    @Test
    public void listsTheUsersPostsAndOpensTheTappedOne() throws Exception {
        start(1001);
        AHRefreshableListView list = (AHRefreshableListView) activity.findViewById(R.id.owner_price_list);
        // The adapter includes header and footer views, so both are subtracted to count only the 9
        // data rows.
        assertEquals(9, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Data rows start right after the headers, so the first post sits at position
        // getHeaderViewsCount.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("奥迪A6L 2018款 35 TFSI 进取型", ((TextView) row.findViewById(R.id.item_owner_price_title)).getText().toString());
        assertEquals("2018-02-27", ((TextView) row.findViewById(R.id.item_owner_price_date)).getText().toString());

        list.performItemClick(row, first, first);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OwnersPricesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // These extras all come from the tapped post, including the spec name split off from the
        // row title.
        assertEquals(22, detail.getIntExtra("priceId", 0));
        assertEquals(18, detail.getIntExtra("seriesId", 0));
        assertEquals("奥迪A6L", detail.getStringExtra("seriesName"));
        assertEquals(2203, detail.getIntExtra("specid", 0));
        assertEquals("2018款 35 TFSI 进取型", detail.getStringExtra("specname"));

        // pull to refresh asks again
        list.startRefreshing();
        PluginHost.settle();
        // Splitting on the escaped URL gives one piece more than the number of matches, so 2 means
        // the first load plus the refresh.
        assertEquals(2, requests().split("getusercarpricelist.ashx\\?auth=tok-1001").length - 1);
    }

    @Test
    public void noPostsShowsThePanelAndHidesTheTitleButton() throws Exception {
        start(1004);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.owner_price_nodata_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.owner_price_list).getVisibility());
        // With no posts, the title's publish button is hidden as well, leaving the panel's button
        // as the only way to publish.
        assertEquals(View.GONE, activity.findViewById(R.id.publish_price).getVisibility());
        activity.findViewById(R.id.ownner_price_send).performClick();
        assertOpensPublish();
    }

    @Test
    public void aNetworkFailureShowsTheFailedState() throws Exception {
        // Port 1 on the loopback address refuses connections, so every request fails.
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            start(1001);
            // a pull to refresh that fails ends its spinner
            AHRefreshableListView list = (AHRefreshableListView) activity.findViewById(R.id.owner_price_list);
            list.startRefreshing();
            PluginHost.settle();
            // A failed refresh must still stop the spinner, or the list would stay in the
            // refreshing state.
            assertFalse(list.isRefreshing());
        } finally {
            // The finally block calls PriceApiServer.start even when an assertion above fails.
            PriceApiServer.start();
        }
        // Error type 1 is the failed state, also used by the other screens' tests for a failed
        // load.
        assertEquals(1, ((AHErrorLayout) activity.findViewById(R.id.owner_price_errorlayout)).getErrorType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.owner_price_errorlayout).getVisibility());
    }

    @Test
    public void titlePublishButtonOpensTheForm() throws Exception {
        start(1001);
        activity.findViewById(R.id.publish_price).performClick();
        assertOpensPublish();
    }
}
