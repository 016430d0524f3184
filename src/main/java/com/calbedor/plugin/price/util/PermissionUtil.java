/*
 * Runs Android runtime permission requests through AHPermission for plugin screens and routes the
 * results back into a callback object. A caller builds a PluginPermissionCallback, usually
 * BasePluginPermissionCallback, with a context. A request helper sets the permissions and calls
 * requestPermissionNow. That returns true at once when the callback has recorded a full grant;
 * otherwise it starts a request and reports the outcome only if it completes within 200 ms. Grant
 * and deny results update the callback's flag and fire its hooks, ending with onPermissionEnd.
 */
package com.calbedor.plugin.price.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.business.permission.AHPermission;
import com.calbedor.business.permission.Action;
import com.calbedor.business.permission.Permission;
import com.calbedor.business.permission.RequestExecutor;
import com.calbedor.business.permission.Setting;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.mainlib.common.permission.rationales.RuntimeRationale;

import java.util.Arrays;
import java.util.List;

/**
 * 插件权限统一请求
 */
public class PermissionUtil {

    /**
     * 未设置提示时默认的通用提示
     */
    private static final String defaultTips = "功能无法正常使用，为了保证您更好的体验，请授权开启";

    /**
     * 权限申请回调基类
     */
    public abstract static class PluginPermissionCallback {
        /**
         * Result of the last request: true only when every requested permission came back granted.
         * Later calls to requestPermissionNow return it without asking again.
         */
        private boolean isPermissionEnable;
        /**
         * Set by the request method before each request; true suppresses the settings dialog on
         * denial.
         */
        private boolean withPreTips = false;

        protected abstract Context getContext();

        protected abstract String[] requestPermission();

        protected String getPermissionTip() {
            return "";
        }

        protected boolean isPermissionAllEnable() {
            return isPermissionEnable;
        }

        /**
         * Checks that every permission from requestPermission() is in the granted list. For
         * example, asking for CAMERA and READ_EXTERNAL_STORAGE with only CAMERA granted leaves the
         * flag false but still calls onPermissionGranted. With a null list or array, only
         * onPermissionEnd runs.
         */
        private void permissionGranted(List<String> permissions) {
            String[] arr = requestPermission();
            if (permissions != null && arr != null) {
                boolean allGranted = true;
                for (String temp : arr) {
                    if (!permissions.contains(temp)) {
                        allGranted = false;
                        break;
                    }
                }
                isPermissionEnable = allGranted;
                onPermissionGranted(permissions);
                onPermissionEnd();
            } else {
                onPermissionEnd();
            }
        }

        /**
         * Clears the flag and notifies the subclass. It may then offer the settings dialog for
         * permanently denied permissions; onPermissionEnd always runs last.
         */
        private void permissionDenied(List<String> permissions) {
            isPermissionEnable = false;
            onPermissionDenied(permissions);
            if (AHPermission.hasAlwaysDeniedPermission(getContext(), permissions) && !withPreTips) {
                showSettingDialog(getContext(), permissions);
            }
            onPermissionEnd();
        }

        protected void onPermissionGranted(List<String> permissions) {
        }

        protected void onPermissionDenied(List<String> permissions) {
        }

        protected void onPermissionEnd() {
        }

        /**
         * Called when the user comes back from the system settings page opened by the dialog, so a
         * subclass can check or request again here.
         */
        protected void onActionRetry() {
        }

        private void showSettingDialog(Context context, List<String> permissions) {
            if (context != null) {
                String tips = getPermissionTip();
                // With no tip set, the readable permission names are joined with 、 and followed by
                // the default tip.
                if (TextUtils.isEmpty(tips)) {
                    List<String> permissionNames = Permission.transformText(context, permissions);
                    tips = TextUtils.join("、", permissionNames) + defaultTips;
                }
                AHCustomDialog ahCustomDialog = AHCustomDialog.showOKAndCancelDialog(context,"提示",
                        tips, "设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v != null) {
                                    setPermission(v.getContext());
                                }
                            }
                        },"取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                if (ahCustomDialog != null) {
                    // Not cancelable, so the user must pick settings or cancel; cancel does
                    // nothing further.
                    ahCustomDialog.setCancelable(false);
                }
            }
        }

        private void setPermission(Context context) {
            if (context != null) {
                AHPermission.with(context)
                        .runtime()
                        .setting()
                        .onComeback(new Setting.Action() {
                            @Override
                            public void onAction() {
                                onActionRetry();
                            }
                        })
                        .start();
            }
        }

    }

    /**
     * Holds the permission array, context and tip used by the request helpers below. The tip can
     * be given as text or as a string resource.
     */
    public static class BasePluginPermissionCallback extends PluginPermissionCallback {
        private String[] permissions;
        private Context context;
        private String tips;

        public BasePluginPermissionCallback(Context context) {
            this.context = context;
        }

        public BasePluginPermissionCallback(Context context, @StringRes int tip) {
            this.context = context;
            setTipRes(tip);
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTipRes(@StringRes int tipRes) {
            if (context != null) {
                // The resource is resolved immediately, so a null context leaves the tip unset and
                // the generated default is used.
                tips = context.getString(tipRes);
            }
        }

        public void setPermissions(String[] permissions) {
            // A grant recorded for other permissions does not stand for the new ones.
            if (!Arrays.equals(this.permissions, permissions)) {
                super.isPermissionEnable = false;
            }
            this.permissions = permissions;
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected String[] requestPermission() {
            return permissions;
        }

        @Override
        protected String getPermissionTip() {
            return tips;
        }
    }

    /**
     * Rationale dialog shown before the system prompt: 同意 continues the request and 取消 cancels it.
     */
    private static class PluginRuntimeRationale extends RuntimeRationale {
        private String tips;

        private PluginRuntimeRationale() {
        }

        private PluginRuntimeRationale(String tip) {
            this.tips = tip;
        }

        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            // The generated text is stored in the field, so later showings of this instance reuse
            // it.
            if (TextUtils.isEmpty(tips)) {
                List<String> permissionNames = Permission.transformText(context, permissions);
                tips = TextUtils.join("、", permissionNames) + defaultTips;
            }
            AHCustomDialog ahCustomDialog = AHCustomDialog.showOKAndCancelDialog(context, "提示",
                    tips, "同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            executor.execute();
                        }
                    }, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            executor.cancel();
                        }
                    });
            if (ahCustomDialog != null) {
                ahCustomDialog.setCancelable(false);
            }
        }
    }

    /**
     * 同步判断权限是否已全部授予
     */
    private static boolean requestPermission(PluginPermissionCallback callback) {
        // A null callback counts as not granted.
        return callback != null && callback.isPermissionAllEnable();
    }

    /**
     * 请求权限
     * 该方式会立即返回结果，请求在200毫秒内完成时返回其结果
     */
    public static boolean requestPermissionNow(PluginPermissionCallback callback) {
        // When a full grant is already recorded, no request is made.
        boolean result = requestPermission(callback);
        if (!result) {
            long time = System.currentTimeMillis();
            doRequestPermission(callback);
            // The flag is read back only when start() returns in under 200 ms, so callbacks that
            // ran in that window are counted. A slower result reaches only the callback hooks, and
            // this returns false. A negative elapsed time from a clock change is treated as slow.
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed >=0 && elapsed < 200) {
                result = callback.isPermissionAllEnable();
            }
        }
        return result;
    }

    /**
     *  通过回调发起权限请求
     */
    private static void doRequestPermission(final PluginPermissionCallback callback) {
        if (callback != null) {
            // Plain request without a rationale, so a permanent denial leads to the settings
            // dialog.
            callback.withPreTips = false;
            AHPermission.with(callback.getContext())
                    .runtime()
                    .permission(callback.requestPermission())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            callback.permissionGranted(permissions);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            callback.permissionDenied(permissions);
                        }
                    })
                    .start();
        }
    }

    /**
     * 带提示框的请求
     */
    public static void doRequestPermissionWithPreTips(final PluginPermissionCallback callback) {
        if (callback != null) {
            // With a rationale shown first, a denial never opens the settings dialog.
            callback.withPreTips = true;
            AHPermission.with(callback.getContext())
                    .runtime()
                    .permission(callback.requestPermission())
                    .rationale(new PluginRuntimeRationale(callback.getPermissionTip()))
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            callback.permissionGranted(permissions);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            callback.permissionDenied(permissions);
                        }
                    })
                    .start();
        }
    }

    /**
     * 申请读取SD卡权限
     */
    public static boolean requestReadExternalPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            // Each helper replaces the callback's permissions, which clears a stored grant if the
            // set differs, then asks at once. A null callback returns false without a request.
            callback.setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请写入SD卡权限
     */
    public static boolean requestWriteExternalPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            callback.setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请读取写入SD卡权限
     */
    public static boolean requestReadWriteExternalPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            // Both storage permissions must be granted for the flag, and so the return value, to
            // be true.
            callback.setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请CAMERA权限
     */
    public static boolean requestCameraPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            callback.setPermissions(new String[]{"android.permission.CAMERA"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请CAMERA读取SD卡权限
     */
    public static boolean requestCameraReadExternalPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            callback.setPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请CAMERA 写入SD卡权限
     */
    public static boolean requestCameraWriteExternalPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            callback.setPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请CAMERA 读取写入SD卡权限
     */
    public static boolean requestCameraReadWriteExternalPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            // All three must be granted; a partial grant returns false even though
            // onPermissionGranted still fires.
            callback.setPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请位置权限
     */
    public static boolean requestLocationPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            callback.setPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请通讯录权限
     */
    public static boolean requestContactsPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            callback.setPermissions(new String[]{"android.permission.READ_CONTACTS"});
            result = requestPermissionNow(callback);
        }
        return result;
    }

    /**
     * 申请拨打电话权限
     */
    public static boolean requestCallPermission(BasePluginPermissionCallback callback) {
        boolean result = false;
        if (callback != null) {
            // Same flow with a single permission, so a recorded grant for a different set is
            // cleared first.
            callback.setPermissions(new String[]{"android.permission.CALL_PHONE"});
            result = requestPermissionNow(callback);
        }
        return result;
    }
}
