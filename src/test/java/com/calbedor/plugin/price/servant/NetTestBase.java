/*
 * Gives every servant test the same setup. PriceApiServer is started and reset to its seed data
 * before each test, and the UserHelper.USER system property is cleared before and after, so a
 * sign-in never carries over between tests. signIn sets that property, and Rec records each
 * listener callback so a test can wait with PluginHost.settle and then assert on what arrived.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.host.PriceApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Servants through the real net layer against the API stand-in, fresh seed, nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class NetTestBase {

    @Before
    public void startApi() throws Exception {
        PriceApiServer.start();
        PriceApiServer.reset();
        System.clearProperty(UserHelper.USER);
    }

    @After
    public void signOut() {
        System.clearProperty(UserHelper.USER);
    }

    static void signIn(int id) {
        // Writes the id, name and token as one comma-separated value: signIn(1001) gives
        // "1001,user1001,tok-1001".
        System.setProperty(UserHelper.USER, id + ",user" + id + ",tok-" + id);
    }

    /** Records every callback. */
    static class Rec<T> extends ResponseListener<T> {
        /**
         * data and from grow together, one entry per delivery, so index i of each describes the
         * same delivery.
         */
        final List<T> data = new ArrayList<T>();
        final List<EDataFrom> from = new ArrayList<EDataFrom>();
        /**
         * Holds only the latest failure, and a later one overwrites it.
         */
        AHError error;
        int starts;

        @Override
        public void onStart(Object tag) {
            starts++;
        }

        @Override
        public void onReceiveData(T d, EDataFrom f, Object tag) {
            data.add(d);
            from.add(f);
        }

        @Override
        public void onFailure(AHError e, Object tag) {
            error = e;
        }

        /** Waits for the callbacks; expects exactly one delivery from the network and no failure. */
        T one() throws InterruptedException {
            PluginHost.settle();
            // The message argument prints the failure when there is one, so a failed assertion
            // shows why the request failed.
            assertNull(String.valueOf(error), error);
            assertEquals(1, data.size());
            assertEquals(EDataFrom.FromNet, from.get(0));
            return data.get(0);
        }

        AHError failure() throws InterruptedException {
            PluginHost.settle();
            assertEquals(0, data.size());
            // Confirms that no request is still pending after the failure, so nothing can deliver
            // after the assertions.
            assertEquals(0, AHBaseServant.inFlight());
            return error;
        }
    }
}
