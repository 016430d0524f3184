/*
 * Exercises the price publish page end to end under Robolectric. Before each test a user is signed
 * in through a system property. The page is opened from an intentFor intent and filled by typing,
 * clicking, and feeding results back into its startActivityForResult calls. Each test then sends
 * and checks the toast, the finishing state, or what the server stored. Picker results come either
 * from running the real picker activity (pickIn) or from a hand-made WrapperData,
 * SelectCityWrapperData or DealerEntity. Stored posts are read back through OwnerPriceServant and
 * OwnersPricesDetailServant into a list, and PluginHost.settle follows every step so pending
 * requests and UI work finish first.
 */
package com.calbedor.plugin.price.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.host.PriceApiServer;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.ScreenTestBase;
import com.calbedor.plugin.price.entity.DealerEntity;
import com.calbedor.plugin.price.entity.OwnersPricesDetailDetailfeeEntity;
import com.calbedor.plugin.price.entity.OwnersPricesDetailResultEntity;
import com.calbedor.plugin.price.entity.PriceResultEntity;
import com.calbedor.plugin.price.entity.SelectCityWrapperData;
import com.calbedor.plugin.price.entity.WrapperData;
import com.calbedor.plugin.price.servant.OwnerPriceServant;
import com.calbedor.plugin.price.servant.OwnersPricesDetailServant;
import com.calbedor.plugin.price.util.DataSourceUtil;
import com.calbedor.plugin.price.view.PricePublishAddLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish page started by intent against the API stand-in, on a fresh seed. */
public class PricePublishActivityTest extends ScreenTestBase {

    private Activity page;

    @Before
    public void signIn() {
        // User 1001 is signed in before every test. allowAsk(1001) later reads this user's stored
        // setting, and the base class clears the property afterwards.
        System.setProperty(UserHelper.USER, "1001,车主小王,tok-1001");
    }

    private Activity open(String... args) throws Exception {
        // Each call replaces the page field; draftSavedThenReopened opens twice with the same
        // draft id.
        page = Robolectric.buildActivity(PricePublishActivity.class, PluginHost.intentFor(args)).setup().get();
        PluginHost.settle();
        return page;
    }

    private TextView view(int id) {
        return (TextView) page.findViewById(id);
    }

    private void type(int id, String text) throws Exception {
        // setText fires the page's text watchers. Settling lets any lookup they start, such as the
        // tax request, finish before the next step.
        view(id).setText(text);
        PluginHost.settle();
    }

    private void click(int id) throws Exception {
        page.findViewById(id).performClick();
        PluginHost.settle();
    }

    private String send() throws Exception {
        // Resetting first means the toast read afterwards comes from this send only.
        ShadowToast.reset();
        // The title bar's right button is the send action.
        click(R.id.publishprice_titlebar_right);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the picker the page started, picks the rows with these texts, and hands its result back. */
    private void pickIn(String... rows) throws Exception {
        // The page must already have called startActivityForResult. The picker intent is taken
        // from the shadow's queue of started activities.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup().get();
        PluginHost.settle();
        for (String row : rows) {
            assertTrue(row, pickRow(picker.getWindow().getDecorView(), row));
            PluginHost.settle();
        }
        // The picker must have finished after its last tap, or there would be no result to hand
        // back.
        assertTrue(picker.isFinishing());
        // Delivers the picker's own result code and intent to the page, as the platform would on
        // return.
        shadowOf(page).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PluginHost.settle();
    }

    /** Turns the date wheels to the labels and confirms. */
    private void pickDate(String year, String month, String day) throws Exception {
        click(R.id.publishprice_boughtdate_layout);
        // The date picker is a PopupWindow, found as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = popup.getContentView();
        turn((WheelView) root.findViewById(R.id.wvyear), year);
        // In this popup, wvday holds the month labels and wvday_1 holds the day labels.
        turn((WheelView) root.findViewById(R.id.wvday), month);
        turn((WheelView) root.findViewById(R.id.wvday_1), day);
        // Confirming writes the chosen date into the bought-date field.
        root.findViewById(R.id.buttonsure).performClick();
        PluginHost.settle();
    }

    private static void turn(WheelView wheel, String label) {
        // Matches the label text exactly, for example 2018年. A label that is not present fails the
        // test with that label.
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            if (label.equals(wheel.getViewAdapter().getItemText(i).toString())) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        throw new AssertionError(label);
    }

    private void giveSpec() throws Exception {
        // A spec built by hand, so tests that do not need the real spec picker skip it.
        WrapperData spec = new WrapperData();
        spec.mBrandidId = "33";
        spec.mSeriesId = "18";
        spec.specid = "2203";
        spec.mSeriesName = "奥迪A6L";
        spec.mSpecName = "2018款 35 TFSI 进取型";
        click(R.id.publishprice_specname_layout);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The page reads the spec from the data extra of the result intent.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", spec));
        PluginHost.settle();
    }

    private PricePublishAddLayout others() {
        return (PricePublishAddLayout) page.findViewById(R.id.postprice_item_add_others_cost_layout);
    }

    /** Adds a cost row and fills it; returns the row. */
    private ViewGroup addCost(String name, String price) throws Exception {
        // Each tap on the add view appends one row at the end of the content layout, so the last
        // child is the new row.
        others().findViewById(PricePublishAddLayout.ID_ADDITEMVIEW).performClick();
        ViewGroup rows = (ViewGroup) others().findViewById(PricePublishAddLayout.ID_CONTENTLAYOUT);
        ViewGroup row = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.postprice_item_add_others_name)).setText(name);
        ((EditText) row.findViewById(R.id.postprice_item_add_others_price)).setText(price);
        return row;
    }

    /**
     * Settles first so the servant's reply arrives, then requires exactly one reply.
     */
    private <T> T fetch(List<T> box) throws Exception {
        PluginHost.settle();
        assertEquals(1, box.size());
        return box.get(0);
    }

    /**
     * Collects every value received into the box so fetch can check the count.
     */
    private static <T> ResponseListener<T> into(final List<T> box) {
        return new ResponseListener<T>() {
            @Override
            public void onReceiveData(T data, EDataFrom from, Object tag) {
                box.add(data);
            }
        };
    }

    @Test
    public void publishWithEveryField() throws Exception {
        open("PricePublishActivity", "fromtype=2", "draftid=");
        // The notice is hidden for user 1001, who may publish.
        assertFalse(view(R.id.publishprice_notice).isShown());

        click(R.id.publishprice_specname_layout);
        // Runs the real spec picker through its brand, series and spec rows.
        pickIn("奥迪", "奥迪A6L", "2018款 35 TFSI 进取型");
        assertEquals("2018款 35 TFSI 进取型", view(R.id.publishprice_specname).getText().toString());
        // Year, month and day labels carry their unit characters; the field shows them joined.
        pickDate("2018年", "6月", "1日");
        assertEquals("2018年6月1日", view(R.id.publishprice_boughtdate).getText().toString());
        // The naked price is in units of ten thousand: 40.5 counts as 405000 in the total.
        type(R.id.publishprice_price_edit, "40.5");
        // the tax lookup fills the purchase tax, use tax and compulsory insurance
        assertEquals("34914", view(R.id.postprice_item_purchase_tax_et).getText().toString());
        assertEquals("480", view(R.id.postprice_item_vehicleuse_tax).getText().toString());
        assertEquals("950", view(R.id.postprice_item_n_insurance_et).getText().toString());
        // These two fees are typed by hand and each is added into the total.
        type(R.id.postprice_item_insurance_et, "8000");
        type(R.id.postprice_item_number_price_et, "500");
        addCost("贴膜", "2000");
        type(R.id.publishprice_promotion_edit, "送保养两次");
        click(R.id.publishprice_boughtcity_Layout);
        // Province, then city; both rows carry the same label here.
        pickIn("北京", "北京");
        assertEquals("北京", view(R.id.publishprice_boughtcity).getText().toString());
        click(R.id.publishprice_dealer_layout);
        // This dealer is stored with id 103, which the detail check below reads.
        pickIn("北京燕宝汽车服务有限公司");
        // Stored as boughtevaluate 1.
        click(R.id.publishprice_very_satisfied);
        type(R.id.publishprice_boughtreception_edit, "提车很快");
        // Without this click the send stores 1, as eachMissingFieldStopsTheSend shows; one click
        // turns the box off.
        click(R.id.allow_other_ask);

        // invoice from the gallery
        click(R.id.publishprice_invoice_layout);
        ListView options = (ListView) page.findViewById(R.id.lv_photo_item);
        // Position 1 of the photo options opens the gallery, while position 0 is the camera used
        // in cameraInvoiceUploadFillsTheUrl.
        options.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A real 8x8 JPEG is written to a temp file so the page can decode and upload it.
        File image = File.createTempFile("invoice", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        PluginHost.settle();
        // The delete icon shows once an invoice image is attached.
        assertTrue(page.findViewById(R.id.publishprice_invoice_delete).isShown());
        // 405000 from 40.5, plus 34914, 480, 950, 8000, 500 and 2000, gives 451844.
        assertEquals("451844元", view(R.id.publishprice_autoallprice).getText().toString());

        send();
        assertTrue(page.isFinishing());
        // Success is signalled by the isSuccess extra, not by RESULT_OK.
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isSuccess", false));

        List<PriceResultEntity> mine = new ArrayList<PriceResultEntity>();
        // Reads the signed-in user's posts; the newest one is first in the list.
        new OwnerPriceServant().getPriceList(into(mine));
        PriceResultEntity.PriceEntity newest = fetch(mine).getPriceEntities().get(0);
        assertEquals(2203, newest.getSpecId());
        List<OwnersPricesDetailResultEntity> detail = new ArrayList<OwnersPricesDetailResultEntity>();
        // Requests the detail by post id, city 110100, series 18 and spec 2203.
        new OwnersPricesDetailServant().getRequestParams(newest.getCarpriceid(), "110100", 18, 2203, into(detail));
        OwnersPricesDetailResultEntity d = fetch(detail);
        // The price typed as 40.5 is stored with two decimals.
        assertEquals("40.50", d.getPricemessage().getNakedprice());
        // The wheel date is stored as yyyy-MM-dd.
        assertEquals("2018-06-01", d.getBoughtmessage().getBoughtdate());
        assertEquals(1, d.getBoughtmessage().getBoughtevaluate());
        assertEquals("提车很快", d.getBoughtmessage().getBoughtfeel());
        assertEquals(110100, d.getBoughtmessage().getCityid());
        assertEquals(103, d.getDealermessage().getDealereid());
        assertEquals("送保养两次", d.getCopa());
        assertEquals(1, d.getHaveinvoice());
        assertTrue(d.getInvoicurl(), d.getInvoicurl().contains("/invoice/"));
        // The added cost row sits at index 5, after the fee rows the page fills from its own
        // fields.
        OwnersPricesDetailDetailfeeEntity other = d.getPricemessage().getDetailfee().get(5);
        assertEquals("贴膜 2000", other.getName() + " " + other.getFee());
        // 45.18 is the 451844 total expressed in ten-thousands, to two decimals.
        assertEquals("45.18", d.getPricemessage().getFullprice());
        // the box was switched off: allow-other-ask is sent as type 0
        assertEquals(0, PriceApiServer.allowAsk(1001));
    }

    private String text(int res) {
        return page.getString(res);
    }

    private void giveCity(String id, String name) throws Exception {
        SelectCityWrapperData city = new SelectCityWrapperData();
        city.mProvinceId = "110000";
        city.mCityId = id;
        city.mCityName = name;
        click(R.id.publishprice_boughtcity_Layout);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // 34 is the request code the page uses when it opens the city picker.
        assertEquals(34, started.requestCode);
        // Only the province id, city id and city name are given; the province name stays unset.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", city));
        PluginHost.settle();
    }

    private String wheel(View popup, int id) {
        WheelView wheel = (WheelView) popup.findViewById(id);
        // Reads the label of the wheel's current item, to see what the popup shows.
        return wheel.getViewAdapter().getItemText(wheel.getCurrentItem()).toString();
    }

    @Test
    public void eachMissingFieldStopsTheSend() throws Exception {
        open("PricePublishActivity", "fromtype=2", "draftid=");
        // Each send stops at the first gap, in this order: spec, date, price, cost names, city,
        // dealer, satisfaction.
        assertEquals(text(R.string.price_msg_choose_spec), send());
        giveSpec();
        assertEquals(text(R.string.price_msg_choose_buycar_date), send());
        pickDate("2017年", "3月", "5日");
        assertEquals(text(R.string.price_msg_edit_nakedprice), send());
        type(R.id.publishprice_price_edit, "30");
        // A cost row that has a price but no name blocks the send.
        ViewGroup row = addCost("", "100");
        assertEquals(text(R.string.price_msg_edit_cost_name), send());
        ((EditText) row.findViewById(R.id.postprice_item_add_others_name)).setText("贴膜");
        assertEquals(text(R.string.price_msg_choose_city), send());
        // Before a city is chosen, the dealer field shows a toast instead of opening the picker.
        click(R.id.publishprice_dealer_layout);
        assertEquals(text(R.string.price_msg_priority_choose_city), ShadowToast.getTextOfLatestToast());
        // Nationwide (-100) is not accepted as the bought city.
        giveCity("-100", "全国");
        assertEquals(text(R.string.price_msg_choose_city), send());
        giveCity("110100", "北京");
        assertEquals(text(R.string.price_msg_choose_dealer), send());
        click(R.id.publishprice_dealer_layout);
        ShadowActivity.IntentForResult dealer = shadowOf(page).getNextStartedActivityForResult();
        // The dealer picker receives the chosen city id and the spec id as string extras.
        assertEquals("110100", dealer.intent.getStringExtra("mCityId"));
        assertEquals("2203", dealer.intent.getStringExtra("mSpecId"));
        // The result is delivered without settling, and the next send still sees the dealer.
        shadowOf(page).receiveResult(dealer.intent, Activity.RESULT_OK, new Intent().putExtra("data", new DealerEntity(101, "北京奥之杰")));
        assertEquals(text(R.string.price_msg_choose_satisfied), send());
        click(R.id.publishprice_dissatisfied);
        // With every field filled, this send succeeds and the page finishes.
        send();
        PluginHost.settle();
        assertTrue(page.isFinishing());
        // The ask box was never touched, so 1 is stored.
        assertEquals(1, PriceApiServer.allowAsk(1001));
    }

    @Test
    public void dateDaysFollowTheYear() throws Exception {
        open("PricePublishActivity", "fromtype=2", "draftid=");
        // 29 February exists in 2016, so this date is accepted.
        pickDate("2016年", "2月", "29日");
        // leap February to a year without the 29th, the month wheel staying put
        click(R.id.publishprice_boughtdate_layout);
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        turn((WheelView) root.findViewById(R.id.wvyear), "2017年");
        root.findViewById(R.id.buttonsure).performClick();
        // With the year moved to 2017, the day wheel left at 29 gives way to 28, the last day of
        // that February.
        assertEquals("2017年2月28日", view(R.id.publishprice_boughtdate).getText().toString());
    }

    @Test
    public void totalFollowsPriceFeesAndRemovedRow() throws Exception {
        open("PricePublishActivity", "fromtype=2", "draftid=");
        type(R.id.publishprice_price_edit, "12.5");
        // 12.5 becomes 125000 yuan when there are no fees yet.
        assertEquals("125000元", view(R.id.publishprice_autoallprice).getText().toString());
        type(R.id.postprice_item_purchase_tax_et, "1000");
        // Retyping replaces the earlier 1000, so the total gains 800 only once: 125800.
        type(R.id.postprice_item_purchase_tax_et, "800");
        assertEquals("125800元", view(R.id.publishprice_autoallprice).getText().toString());
        ViewGroup row = addCost("贴膜", "500.5");
        // A cost of 500.5 keeps its fraction: 125800 + 500.5 = 126300.5.
        assertEquals("126300.5元", view(R.id.publishprice_autoallprice).getText().toString());
        row.findViewById(R.id.postprice_item_add_others_delete).performClick();
        // Deleting the row takes its 500.5 back out of the total.
        assertEquals("125800元", view(R.id.publishprice_autoallprice).getText().toString());
    }

    @Test
    public void draftSavedThenReopened() throws Exception {
        // A non-empty draft id makes back with edits offer to save a draft.
        open("PricePublishActivity", "fromtype=2", "draftid=55");
        giveSpec();
        pickDate("2016年", "12月", "31日");
        type(R.id.publishprice_price_edit, "30");
        addCost("贴膜", "2000");
        type(R.id.publishprice_boughtreception_edit, "还在考虑");
        String total = view(R.id.publishprice_autoallprice).getText().toString();
        // Back with edits asks whether to save; OK saves the draft and finishes.
        page.onBackPressed();
        ((AHCustomDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        assertTrue(page.isFinishing());
        assertEquals(text(R.string.price_publish_save_draft_succes), ShadowToast.getTextOfLatestToast());

        // Opening the same draft id restores the fields and the same total.
        open("PricePublishActivity", "fromtype=2", "draftid=55");
        assertEquals("2018款 35 TFSI 进取型", view(R.id.publishprice_specname).getText().toString());
        assertEquals("30", view(R.id.publishprice_price_edit).getText().toString());
        assertEquals("还在考虑", view(R.id.publishprice_boughtreception_edit).getText().toString());
        assertEquals(total, view(R.id.publishprice_autoallprice).getText().toString());
        // the date wheels come back on the draft's date, later in the year than today
        click(R.id.publishprice_boughtdate_layout);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("2016年12月31日", wheel(popup, R.id.wvyear) + wheel(popup, R.id.wvday) + wheel(popup, R.id.wvday_1));
        // Kept so the check below can see that back opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // With no new edits, back finishes at once without asking.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Identity comparison: the latest dialog is still the earlier one.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void cameraInvoiceUploadFillsTheUrl() throws Exception {
        open("PricePublishActivity", "fromtype=2", "draftid=57");
        click(R.id.publishprice_invoice_layout);
        ((ListView) page.findViewById(R.id.lv_photo_item)).performItemClick(null, 0, 0);
        // Without the CAMERA permission, the camera option only shows a toast.
        assertEquals(text(R.string.cannot_open_camera), ShadowToast.getTextOfLatestToast());
        // Once the permission is granted, the next attempt starts the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.publishprice_invoice_layout);
        ((ListView) page.findViewById(R.id.lv_photo_item)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The photo comes back as a Bitmap in the data extra.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        PluginHost.settle();
        // The image view shows once the photo is attached.
        assertTrue(page.findViewById(R.id.publishprice_invoice_image).isShown());
        page.onBackPressed();
        ((AHCustomDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // The saved draft for id 57 holds the uploaded invoice address.
        String draft = DataSourceUtil.getReplyInfoNew("57");
        // start() is used for its return value, which prefixes the invoice path stored in the
        // draft.
        assertTrue(draft, draft.contains("\"invoicePath\":\"" + PriceApiServer.start() + "/invoice/"));
    }

    @Test
    public void userWhoMayNotPublish() throws Exception {
        // User 1004 is one the server does not allow to publish.
        System.setProperty(UserHelper.USER, "1004,限制用户,tok-1004");
        open("PricePublishActivity", "fromtype=2", "draftid=");
        // The notice shows the banned text as soon as the page opens.
        assertTrue(view(R.id.publishprice_notice).isShown());
        assertEquals(text(R.string.price_banned), view(R.id.publishprice_notice).getText().toString());
        // Sending shows the same text, and the page stays open.
        assertEquals(text(R.string.price_banned), send());
        assertFalse(page.isFinishing());
    }

    @Test
    public void fromtypeAsStringOrInt() throws Exception {
        // fromtype given as the string 2 leaves the spec empty.
        open("PricePublishActivity", "fromtype=2", "draftid=");
        assertEquals("", view(R.id.publishprice_specname).getText().toString());
        // fromtype given as an int, together with the spec ids and names, fills the spec in
        // advance.
        open("PricePublishActivity", "fromtype:int=3", "brandId:int=33", "seriesid:int=18", "seriesname=奥迪A6L",
                "specid:int=2201", "specname=2017款 TFSI 技术型");
        assertEquals("2017款 TFSI 技术型", view(R.id.publishprice_specname).getText().toString());
        click(R.id.publishprice_specname_layout);
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // The spec picker is opened with the current series and spec ids as int extras.
        assertEquals(18, picker.getIntExtra("seriesid", 0));
        assertEquals(2201, picker.getIntExtra("specid", 0));
    }
}
