package com.calbedor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the host's runtime permission library (plain: no system dialog). A request looks
 * at what the host has granted: all granted → onGranted; otherwise the rationale (if any) is
 * shown, and going on looks again; what is still missing goes to onDenied.
 */
public class AHPermission {

    private final Context context;

    private AHPermission(Context context) {
        this.context = context;
    }

    public static AHPermission with(Context context) {
        return new AHPermission(context);
    }

    public AHPermission runtime() {
        return this;
    }

    public Setting setting() {
        return new Setting(context);
    }

    public Request permission(String... permissions) {
        return new Request(context, permissions);
    }

    /** True when a permission is denied and the activity would no longer explain it. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        if (context instanceof Activity && permissions != null) {
            for (String permission : permissions) {
                if (!granted(context, permission) && !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean granted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static class Request {
        private final Context context;
        private final String[] permissions;
        private Rationale<List<String>> rationale;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions == null ? new String[0] : permissions;
        }

        public Request rationale(Rationale<List<String>> rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            if (missing().isEmpty() || rationale == null) {
                deliver();
                return;
            }
            rationale.showRationale(context, missing(), new RequestExecutor() {
                @Override
                public void execute() {
                    deliver();
                }

                @Override
                public void cancel() {
                    if (denied != null) {
                        denied.onAction(missing());
                    }
                }
            });
        }

        private List<String> missing() {
            List<String> missing = new ArrayList<String>();
            for (String permission : permissions) {
                if (!granted(context, permission)) {
                    missing.add(permission);
                }
            }
            return missing;
        }

        private void deliver() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(new ArrayList<String>(Arrays.asList(permissions)));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
