/*
 * Drives PluginUtil and NotificationsUtils under Robolectric. For the host screens, the started
 * intents are read back from ShadowActivity, and a result is fed in to check that it reaches the
 * fragment that asked. The notification check is flipped through the shadow AppOpsManager. Each
 * test builds its own activity or reads the application, so the tests share no state.
 */
package com.calbedor.plugin.price.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host screens the plug-in opens, and the notification check behind the push prompt. */
@RunWith(RobolectricTestRunner.class)
public class PluginUtilTest {

    /**
     * Keeps the last result delivered to it. It is public and static because the framework
     * re-creates fragments by reflection through a public no-argument constructor.
     */
    public static class ResultFragment extends Fragment {
        int requestCode;
        int resultCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    @Test
    public void loginOpensTheHostLoginAndAnswersTheFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResultFragment fragment = new ResultFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commit();
        // Makes the add take effect now, so the fragment is attached before it starts an activity
        // for a result. A detached fragment would throw.
        activity.getSupportFragmentManager().executePendingTransactions();

        // 10001 must come back unchanged as the fragment's requestCode.
        PluginUtil.launchLoginAndRegistPlugin(fragment, 10001, 1);

        ShadowActivity shadow = shadowOf(activity);
        // The peek leaves the record in place, so receiveResult below can match this intent to the
        // request that started it.
        Intent login = shadow.peekNextStartedActivityForResult().intent;
        assertEquals("autohome://login/?activatephone=1", login.getDataString());
        // a new task would answer the fragment at once with a cancel
        assertEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Delivers RESULT_OK to the activity for this intent's request. The activity must route it
        // on to the fragment, which only happens if the request was made through the fragment.
        shadow.receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(10001, fragment.requestCode);
        assertEquals(Activity.RESULT_OK, fragment.resultCode);
    }

    @Test
    public void otherUserPageCarriesIdAndName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The name holds a space and non-ASCII characters, so reading it back with
        // getQueryParameter checks that it was encoded into the URI and decodes to the same text.
        PluginUtil.viewUserDetailInfo(activity, "42", "张 三");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("otheruserinfo", intent.getData().getHost());
        assertEquals("42", intent.getData().getQueryParameter("userid"));
        assertEquals("张 三", intent.getData().getQueryParameter("username"));
    }

    @Test
    public void notificationsCountAsOffWhenTheAppOpIsDenied() {
        Context context = RuntimeEnvironment.getApplication();
        // With no app op mode set, the check reports notifications enabled. This baseline shows
        // that the MODE_IGNORED set below is what turns the answer to false.
        assertTrue(NotificationsUtils.isNotificationEnabled(context));
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is set for this process's uid and this package name. With MODE_IGNORED, the
        // check must then report notifications as off.
        shadowOf(appOps).setMode(11 /* OP_POST_NOTIFICATION */, Process.myUid(), context.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        assertFalse(NotificationsUtils.isNotificationEnabled(context));
    }
}
