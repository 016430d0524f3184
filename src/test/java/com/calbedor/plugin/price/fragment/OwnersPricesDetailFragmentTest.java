/*
 * Tests the owner price detail screen, built through an ActivityController from a price id plus
 * series and spec extras, then settled. The tests check the post's bound texts, the fee grid and
 * the dealer card, along with the distance, call and ask actions. They also cover a link with no
 * spec id, and the error state whose tap retries. visitorRequest searches the recorded request log
 * for the visitor call that an ask sends.
 */
package com.calbedor.plugin.price.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.ScreenTestBase;
import com.calbedor.plugin.price.activity.OwnersPricesDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The price detail, started by intent against the API stand-in (seed post 1: member 1001, dealer 101). */
public class OwnersPricesDetailFragmentTest extends ScreenTestBase {

    private Activity activity;
    /**
     * Kept so that a test can drive the lifecycle past setup, as the ask test does when it
     * destroys the screen.
     */
    private ActivityController<OwnersPricesDetailActivity> controller;

    private void start(int priceId) throws Exception {
        controller = Robolectric.buildActivity(OwnersPricesDetailActivity.class, PluginHost.intentFor(
                "OwnersPricesDetailActivity", "priceId:int=" + priceId, "seriesId:int=18", "seriesName=奥迪A6L",
                "specid:int=2201", "specname=2017款 TFSI 技术型"));
        activity = controller.setup().get();
        PluginHost.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The served visitor request containing the given text, or "". */
    private String visitorRequest(String part) throws Exception {
        // The request log holds one request per line; the first addVisitor line that also holds
        // part wins.
        for (String line : requests().split("\n")) {
            if (line.contains("/api/carprice/addVisitor") && line.contains(part)) {
                return line;
            }
        }
        return "";
    }

    @Test
    public void bindsThePostAndItsFeeGrid() throws Exception {
        start(1);
        assertEquals("车主小王", text(R.id.txtusername));
        // This post has a VIP poster and an invoice, so both marks must show.
        assertTrue(shown(R.id.imgVip));
        assertEquals("奥迪A6L 2017款 TFSI 技术型", text(R.id.txtCarname));
        assertEquals("2017-03-04发表", text(R.id.txtPosttime));
        assertTrue(shown(R.id.txtinvoice));
        assertEquals("36.03万", text(R.id.txt_nakedprice));
        assertEquals("42.79万", text(R.id.txt_fctprice));
        assertEquals("优惠方案：送保养两次", text(R.id.txt_promotionplan));
        assertEquals("北京", text(R.id.txt_boughtaddress));
        assertEquals("2017-03-01", text(R.id.txt_boughtdate));
        assertEquals("满意", text(R.id.txt_boughtevaluate));
        assertEquals("价格满意，销售很热情", text(R.id.txt_boughtfeel));
        assertEquals("0人问过", text(R.id.tv_ask_count));

        GridView grid = (GridView) activity.findViewById(R.id.griddetailfee);
        ListAdapter fees = grid.getAdapter();
        // The post has five fee items; only the first is checked for its name and its amount in 元.
        assertEquals(5, fees.getCount());
        View first = fees.getView(0, null, grid);
        assertEquals("购置税：", ((TextView) first.findViewById(R.id.txt_detailfee_pricename)).getText().toString());
        assertEquals("30795元", ((TextView) first.findViewById(R.id.txt_detailfee_price)).getText().toString());

        assertTrue(shown(R.id.dealermessage_container));
        assertEquals("北京奥之杰汽车销售服务有限公司", text(R.id.series_dealer_item_title));
        // the avatar opens the poster's page
        activity.findViewById(R.id.userImage).performClick();
        // The poster's name is percent-encoded as UTF-8 in the user page URI.
        assertEquals("autohome://otheruserinfo?userid=1001&username=%E8%BD%A6%E4%B8%BB%E5%B0%8F%E7%8E%8B",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutDealerTheCardIsHidden() throws Exception {
        start(5);
        assertEquals(View.GONE, activity.findViewById(R.id.dealermessage_container).getVisibility());
    }

    @Test
    public void dealerCardShowsTheDistanceAndCallsAfterConfirming() throws Exception {
        // LOCATION holds "lat,lng,city code,city name"; here the fix is about 9.4 km from the
        // dealer.
        System.setProperty(LOCATION, "39.9042,116.4074,110100,北京");
        start(1);
        // about 9.4 km from the fix to the dealer
        assertEquals("距您9km", text(R.id.series_dealer_item_distance));

        activity.findViewById(R.id.series_dealer_item_phone).performClick();
        AHCustomDialog dialog = (AHCustomDialog) ShadowDialog.getLatestDialog();
        // Tapping the phone opens a confirm dialog with the number first; only its OK button
        // starts the call.
        assertEquals("010-64320000", dialog.getMessage());
        dialog.getOkButton().performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://010-64320000", call.getDataString());
    }

    @Test
    public void askSignedInOpensTheLetterAndUpdatesTheCount() throws Exception {
        // User 1002 is not the poster (1001), so the ask opens a private letter to the poster.
        System.setProperty(UserHelper.USER, "1002,李先生,tok-1002");
        start(1);
        activity.findViewById(R.id.tv_ask_price).performClick();
        Intent letter = shadowOf(activity).getNextStartedActivity();
        assertTrue(letter.getDataString(), letter.getDataString().startsWith("autohome://user/privateletterdetail?friendid=1001&"));
        PluginHost.settle();
        // the visitor request names the post's owner as carPriceUid and the post as carPriceId
        String ask = visitorRequest("visitorType=3");
        // The trailing & makes each value match exactly, so 1001 cannot match a longer id.
        assertTrue(ask, ask.contains("carPriceUid=1001&") && ask.contains("carPriceId=1&"));
        // A successful ask raises the count from 0 to 1.
        assertEquals("1人问过", text(R.id.tv_ask_count));

        // leaving before the ask's answer arrives: the answer is dropped
        activity.findViewById(R.id.tv_ask_price).performClick();
        // The screen is destroyed with the second ask still pending; settling afterwards must not
        // throw when its answer arrives.
        controller.pause().stop().destroy();
        PluginHost.settle();
    }

    @Test
    public void linkWithoutASpecIdStillOpens() throws Exception {
        // The screen is opened from a URI that carries seriesId and priceId only, with no spec id
        // or spec name.
        activity = Robolectric.buildActivity(OwnersPricesDetailActivity.class, PluginHost.intentFor(
                "OwnersPricesDetailActivity", "host://ownerpricedetail?seriesId=18&priceId=1")).setup().get();
        PluginHost.settle();
        assertEquals("车主小王", text(R.id.txtusername));
    }

    @Test
    public void askSignedOutOpensTheLogin() throws Exception {
        start(1);
        activity.findViewById(R.id.tv_ask_price).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("autohome://login/?activatephone=1", login.getDataString());
        PluginHost.settle();
        // When the user is signed out, the ask goes only to login, so no visitor request is sent
        // and the count stays at 0.
        assertEquals("", visitorRequest("visitorType=3"));
        assertEquals("0人问过", text(R.id.tv_ask_count));
    }

    @Test
    public void failureShowsTheErrorStateAndATapRetries() throws Exception {
        // Price id 999 makes the detail request fail.
        start(999);
        AHErrorLayout error = (AHErrorLayout) activity.findViewById(R.id.errorLayout);
        assertTrue(shown(R.id.errorLayout));
        assertEquals(1, error.getErrorType());
        error.performClick();
        PluginHost.settle();
        // Two matches mean the first load plus the one retry made by tapping the error layout.
        assertEquals(2, requests().split("/cars/ownerpricecinfo\\?p=999").length - 1);
    }
}
