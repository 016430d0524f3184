package com.calbedor.mainlib.common.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's location device (plain, no GPS): one client per key (the same key gives
 * the same client). locationRequest() answers on the main looper with the fix from the setting
 * "ah.location" (see AHLocation.fromSetting) through onComplete, or, with no setting (the
 * default), onError with an empty location. locationRelease() drops the client and its listener.
 */
public class AHMapLocationFactory {

    private static final Map<String, IAHMapLocation> CLIENTS = new HashMap<String, IAHMapLocation>();

    public static synchronized IAHMapLocation getLocationInstance(String key, boolean needAddress, Context context) {
        IAHMapLocation client = CLIENTS.get(key);
        if (client == null) {
            client = new Client(key);
            CLIENTS.put(key, client);
        }
        return client;
    }

    private static class Client implements IAHMapLocation {
        private final String key;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private ILocationOKListener listener;

        Client(String key) {
            this.key = key;
        }

        @Override
        public void initLocation(ILocationOKListener listener) {
            this.listener = listener;
        }

        @Override
        public void setHightAccuracyMode(boolean highAccuracy) {
        }

        @Override
        public void locationRequest() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ILocationOKListener l = listener;
                    if (l == null) {
                        return;
                    }
                    AHLocation fix = AHLocation.fromSetting();
                    if (fix != null) {
                        l.onComplete(fix);
                    } else {
                        l.onError(new AHLocation(0, 0, "", ""));
                    }
                }
            });
        }

        @Override
        public void locationRelease() {
            listener = null;
            handler.removeCallbacksAndMessages(null);
            synchronized (AHMapLocationFactory.class) {
                CLIENTS.remove(key);
            }
        }
    }
}
