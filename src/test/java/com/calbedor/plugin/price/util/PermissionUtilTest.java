/*
 * Checks on a Robolectric activity that PermissionUtil's request methods report true only when the
 * permission asked for is granted. One BasePluginPermissionCallback is reused across calls, and
 * grants are set through the application's shadow.
 */
package com.calbedor.plugin.price.util;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One callback asked again: for other permissions, and after a denial. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity
     * and callback.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PermissionUtil.BasePluginPermissionCallback callback = new PermissionUtil.BasePluginPermissionCallback(activity);

    @Test
    public void aCameraGrantDoesNotStandForLocation() {
        // Only CAMERA is granted, and location stays ungranted, so the same callback must answer
        // false for it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.requestCameraPermission(callback));
        assertFalse(PermissionUtil.requestLocationPermission(callback));
    }

    @Test
    public void askingAgainAfterADenialWorks() {
        // Nothing is granted yet, so the first request fails. The second request, through the same
        // callback, must see the grant made in between.
        assertFalse(PermissionUtil.requestCameraPermission(callback));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.requestCameraPermission(callback));
    }
}
