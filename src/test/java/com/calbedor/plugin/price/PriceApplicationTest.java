/*
 * Checks under Robolectric that the application built from the manifest is PriceApplication. It
 * also checks that, once started, PluginContext holds a context and AHNetConfigs was handed that
 * very same context object.
 */
package com.calbedor.plugin.price;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.net.AHNetConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PriceApplicationTest {

    @Test
    public void startsFromManifestAndRegistersNetworkingWithHostContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PriceApplication);
        assertNotNull(PluginContext.getInstance().getContext());
        // assertSame tests identity, not equality: both singletons must share the one instance.
        assertSame(PluginContext.getInstance().getContext(), AHNetConfigs.getInstance().getContext());
    }
}
