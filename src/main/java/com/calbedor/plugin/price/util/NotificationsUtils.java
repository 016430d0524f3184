/*
 * Checks whether the app may post notifications and, if not, prompts the user to turn them on.
 * openSettingPushDialog asks isNotificationEnabled using the plugin context. When that returns
 * false, it posts a task to the given handler that runs after 3100 ms and shows an OK/cancel
 * dialog; the OK button opens the system app-details settings page. Each display is counted
 * through SpHelper, and each display and button click is reported through PvAnalyticsUtil.
 */
package com.calbedor.plugin.price.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.plugin.price.R;
import com.letv.component.utils.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 应用通知管理类
 */
public class NotificationsUtils {

    public static final int MAX_REMIND_COUNT = 2;

    /**
     * Does nothing when notifications are already enabled; otherwise the dialog is delayed and so
     * may come up after the screen has changed.
     */
    public static void openSettingPushDialog(final FragmentActivity activity, final Fragment fragment, Handler handler) {
        if (!NotificationsUtils.isNotificationEnabled(PluginContext.getInstance().getContext())) {
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    // Logs the activity and fragment state before the guard, so the log shows why
                    // a scheduled dialog was skipped.
                    DebugLog.log(TAG, "====postDelayed=====activity is finish=" + activity.isFinishing() + "  ,visible=" + fragment.isVisible() + "  ,hiden=" + fragment.isHidden());
                    // The delayed task can outlive the screen, so the dialog is dropped if the
                    // fragment is detached or the activity is finishing by then.
                    if (!fragment.isAdded() || activity.isFinishing()) {
                        return;
                    }
                    //埋点
                    int userid = UmsAnalytics.getUserId();
                    PvAnalyticsUtil.createPvParamsForShowPushDialog(userid,5);
                    AHCustomDialog.showOKAndCancelDialog(activity, "",
                            activity.getResources().getString(R.string.open_push_hint),
                            activity.getResources().getString(R.string.open_push_ok_btn_text),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The OK button passes 2 as the last argument and the cancel
                                    // button passes 1, so the two clicks can be told apart.
                                    PvAnalyticsUtil.createPvParamsForClickPushDialog(userid,5,2);
                                    Uri uri = Uri.parse("package:com.miravex.autohome");
                                    // A package: URI with the app-details settings action opens
                                    // the system page for the package named in the URI, where
                                    // notifications can be switched on.
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                                    activity.startActivity(intent);
                                }
                            },
                            activity.getResources().getString(R.string.open_push_cencel_btn_text),
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PvAnalyticsUtil.createPvParamsForClickPushDialog(userid,5,1);
                        }
                    });
                    DebugLog.log(TAG , "====设置前====count=" + SpHelper.getShowPushDialogCount());
                    // The count rises each time the dialog is shown, whichever button is pressed
                    // or if none is.
                    SpHelper.setShowPushDialogCount(SpHelper.getShowPushDialogCount() + 1);
                    DebugLog.log(TAG , "====设置后====count=" + SpHelper.getShowPushDialogCount());
                }
            }, 3100);
        }
    }
    private static final String TAG = NotificationsUtils.class.getSimpleName();
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    /**
     * 判断通知是否开启(兼容4.4以上版本)
     */
    public static boolean isNotificationEnabled(Context context) {
        // Stays false for a null context, on versions below KitKat, and on any reflection failure,
        // so an unknown state reads as disabled.
        boolean result = false;
        if (context == null) {
            return result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // checkOpNoThrow(int op, int uid, String pkg) and the OP_POST_NOTIFICATION
                // constant are looked up by name through reflection rather than called directly.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                // OP_POST_NOTIFICATION is a static field, so the argument to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any other mode returned for this uid and
                // package gives false.
                result = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg}) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
