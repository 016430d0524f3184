/*
 * Checks the draft store through two routes that share one backing store: DataSourceUtil's static
 * calls, and raw content URIs sent through PluginDataHelper.getData to the provider's authority.
 * Each test starts from an emptied store, so the tests do not depend on their order. Every reply
 * is a JSON object whose returncode the assertions pin down: 0 on success, -1 when a draft or list
 * is absent, and -2 when a required query parameter is missing.
 */
package com.calbedor.plugin.price.provider;

import android.net.Uri;

import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.plugin.price.util.DataSourceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Drafts through DataSourceUtil and the provider registered in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PriceDraftProviderTest {

    /** Asks the registered provider as the host does; paths DataSourceUtil has no call for. */
    private static JSONObject ask(String pathAndQuery) throws Exception {
        return new JSONObject(PluginDataHelper.getData(Uri.parse("content://" + PriceDraftProvider.AUTHORITY + "/" + pathAndQuery)));
    }

    @Before
    public void empty() throws Exception {
        // Wipes every draft before each test, so counts such as the two-entry list below depend
        // only on that test's own inserts.
        assertEquals(0, ask("deleteall").getInt("returncode"));
    }

    @Test
    public void draftLifecycle() throws Exception {
        assertTrue(DataSourceUtil.addTopic("1001", "", "", "", "Spec A", "{\"nakedprice\":12.5}", "2017-03-05 10:00:00", 3));
        assertTrue(DataSourceUtil.addTopic("1002", "", "", "", "Spec B", "{\"nakedprice\":20}", "2018-01-01 09:00:00", 3));
        assertTrue(DataSourceUtil.isExistOldData("1001"));
        assertEquals("{\"nakedprice\":12.5}", DataSourceUtil.getReplyInfoNew("1001"));

        // The content is URI-encoded because its braces, quotes and colon would otherwise be read
        // as part of the URI.
        assertEquals(0, ask("update?draftid=1001&content=" + Uri.encode("{\"nakedprice\":13}")).getInt("returncode"));
        assertEquals("{\"nakedprice\":13}", DataSourceUtil.getReplyInfoNew("1001"));

        // the update stamps the current time, so 1001 is now the newest
        JSONArray list = ask("queryall").getJSONObject("result").getJSONArray("list");
        assertEquals(2, list.length());
        assertEquals("1001", list.getJSONObject(0).getString("id"));
        assertEquals("Spec A", list.getJSONObject(0).getString("title"));
        assertEquals(3, list.getJSONObject(0).getInt("type"));
        // 1002 keeps the time it was inserted with, so it sorts second behind the freshly stamped
        // 1001.
        assertEquals("2018-01-01 09:00:00", list.getJSONObject(1).getString("time"));

        assertTrue(DataSourceUtil.deleteTopicNew("1001"));
        assertFalse(DataSourceUtil.isExistOldData("1001"));
        assertTrue(DataSourceUtil.isExistOldData("1002"));
        // deleteall also clears the remaining draft, which DataSourceUtil has no call for.
        assertEquals(0, ask("deleteall").getInt("returncode"));
        assertFalse(DataSourceUtil.isExistOldData("1002"));
    }

    @Test
    public void missingRequiredParameterIsMinusTwo() throws Exception {
        // Each of these requests lacks a parameter its path requires. The provider answers -2
        // rather than -1, so a malformed call is told apart from an absent draft.
        assertEquals(-2, ask("insert?draftid=1&time=t&type=0").getInt("returncode"));
        assertEquals(-2, ask("querycontent").getInt("returncode"));
        assertEquals(-2, ask("update?draftid=1").getInt("returncode"));
    }

    @Test
    public void absentDraftIsMinusOneAndNotExisting() throws Exception {
        // A well-formed query for an unknown id gives -1, and DataSourceUtil maps the same case to
        // null or false.
        assertEquals(-1, ask("querycontent?draftid=404").getInt("returncode"));
        assertNull(DataSourceUtil.getReplyInfoNew("404"));
        assertFalse(DataSourceUtil.isExistOldData("404"));
        assertFalse(DataSourceUtil.deleteTopicNew("404"));
    }

    @Test
    public void emptyListIsMinusOne() throws Exception {
        JSONObject reply = ask("queryall");
        assertEquals(-1, reply.getInt("returncode"));
        // On an empty store the result object is still present but has no list key, so readers
        // must check has("list") before reading it.
        assertFalse(reply.getJSONObject("result").has("list"));
    }
}
