package com.calbedor.plugin.price;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.host.PriceApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Screens against the API stand-in on a fresh seed: nobody signed in, no location fix, and the
 * requests the stand-in prints to System.out kept to check what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected static final String LOCATION = "ah.location";
    private final ByteArrayOutputStream served = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        PriceApiServer.start();
        PriceApiServer.reset();
        System.clearProperty(UserHelper.USER);
        // Cleared both before and after each test, so a user or location set in one test never
        // leaks into another.
        System.clearProperty(LOCATION);
        // the API stand-in prints each request it serves
        out = System.out;
        System.setOut(new PrintStream(served, true, "UTF-8"));
    }

    @After
    public void tearDown() {
        // Restore the real stream; otherwise later output would keep landing in this buffer.
        System.setOut(out);
        System.clearProperty(UserHelper.USER);
        System.clearProperty(LOCATION);
    }

    /** The requests served in this test. */
    protected String requests() throws Exception {
        return served.toString("UTF-8");
    }

    /** The requests served since the last call. */
    protected String served() throws Exception {
        String s = requests();
        served.reset();
        return s;
    }

    /** Taps the first row, in the shown lists under the view, whose text is exactly this; false if none. */
    protected static boolean pickRow(View view, String text) {
        // Only shown lists count, so a hidden list holding the same text is never tapped.
        if (view instanceof ListView && view.isShown()) {
            ListView list = (ListView) view;
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // A fresh row view is built only to read its text. The click goes through the list
                // with that position and id.
                View row = adapter.getView(i, null, list);
                if (PluginHost.screenText(row).trim().equals(text)) {
                    return list.performItemClick(row, i, adapter.getItemId(i));
                }
            }
        }
        // A ListView is also a ViewGroup, so when no row matched, its children are searched too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pickRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
