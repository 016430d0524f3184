package com.calbedor.mainlib.common.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.net.AHNetConfigs;

/**
 * Stand-in for the host's HTTP response cache (a small working replacement): an SQLite table in
 * the registered context, one row per cache key. search() gives {key, raw body, saved-at millis},
 * so the body is at index 1.
 */
public class HttpCacheDb {

    private static final HttpCacheDb INSTANCE = new HttpCacheDb();
    private Context context;
    private SQLiteOpenHelper helper;

    public static HttpCacheDb getInstance() {
        return INSTANCE;
    }

    private synchronized SQLiteDatabase db() {
        Context now = AHNetConfigs.getInstance().getContext();
        if (now == null) {
            now = PluginContext.getInstance().getContext();
        }
        if (now == null) {
            return null;
        }
        if (now != context) {
            context = now;
            helper = new SQLiteOpenHelper(now, "ahnet_httpcache.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE httpcache (cachekey TEXT PRIMARY KEY, body TEXT, savedat INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The cached row {key, body, saved-at} or null. */
    public synchronized String[] search(String key) {
        SQLiteDatabase db = db();
        if (db == null || key == null) {
            return null;
        }
        try (Cursor c = db.query("httpcache", new String[]{"cachekey", "body", "savedat"}, "cachekey = ?",
                new String[]{key}, null, null, null)) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), String.valueOf(c.getLong(2))} : null;
        }
    }

    public synchronized void insert(String key, String body) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("cachekey", key);
        values.put("body", body);
        values.put("savedat", System.currentTimeMillis());
        db.insertWithOnConflict("httpcache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
