/*
 * Exposes draft storage to other components through a content provider whose operation is chosen
 * by the path of the uri passed to getType. The static UriMatcher maps seven fixed paths under
 * AUTHORITY to codes. getType picks the disposer for that code and hands it the whole uri so it
 * can read its query parameters. It returns the disposer's JSON text as the type string. The
 * standard insert, delete, query and update overrides return null or -1 without reading their
 * arguments, so callers reach drafts only through getType.
 */
package com.calbedor.plugin.price.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.price.provider.disposer.DisposerResult;
import com.calbedor.plugin.price.provider.disposer.PriceDraftDeleteAllDraftDisposer;
import com.calbedor.plugin.price.provider.disposer.PriceDraftDeleteDisposer;
import com.calbedor.plugin.price.provider.disposer.PriceDraftInsertDisposer;
import com.calbedor.plugin.price.provider.disposer.PriceDraftQueryContentDisposer;
import com.calbedor.plugin.price.provider.disposer.PriceDraftQueryDisposer;
import com.calbedor.plugin.price.provider.disposer.PriceDraftQueryIsExitDisposer;
import com.calbedor.plugin.price.provider.disposer.PriceDraftUpdateDisposer;

public class PriceDraftProvider extends ContentProvider {

    private static final String TAG = "PriceDraftProvider";

    public static final String AUTHORITY = "com.calbedor.plugin.price.data.roughdraft";


    /**
     * NO_MATCH is the code returned for any uri whose path is not registered below, which sends
     * getType to its default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final int INSERT_PRICE_DRAFT = 11;
    public static final int DELETE_PRICE_DRAFT_BY_DRAFT_ID = 12;
    public static final int DELETE_PRICE_ALL_DRAFT = 13;
    public static final int UPDATE_PRICE_DRAFT_BY_DRAFT_ID = 14;
    public static final int QUERY_PRICE_DRAFT_IS_EXIST = 15;
    public static final int QUERY_PRICE_DRAFT_BY_DRAFT_ID = 16;
    public static final int QUERY_PRICE_ALL_DRAFT = 17;

    static {
        // Paths are matched exactly, with no wildcard segments. For example, a uri with path
        // delete and query draftid=5 maps to DELETE_PRICE_DRAFT_BY_DRAFT_ID, and the query string
        // is left for the disposer to read.
        uriMatcher.addURI(AUTHORITY, "insert", INSERT_PRICE_DRAFT);
        uriMatcher.addURI(AUTHORITY, "delete", DELETE_PRICE_DRAFT_BY_DRAFT_ID);
        uriMatcher.addURI(AUTHORITY, "deleteall", DELETE_PRICE_ALL_DRAFT);
        uriMatcher.addURI(AUTHORITY, "update", UPDATE_PRICE_DRAFT_BY_DRAFT_ID);
        uriMatcher.addURI(AUTHORITY, "queryexist", QUERY_PRICE_DRAFT_IS_EXIST);
        uriMatcher.addURI(AUTHORITY, "querycontent", QUERY_PRICE_DRAFT_BY_DRAFT_ID);
        uriMatcher.addURI(AUTHORITY, "queryall", QUERY_PRICE_ALL_DRAFT);
    }

    @Override
    public boolean onCreate() {

        LogUtil.d(TAG, "onCreate....");
        // Returning true tells the system the provider loaded; no storage is opened here.
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return -1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        return -1;
    }

    @Override
    public String getType(Uri uri) {

        LogUtil.d(TAG,"getType Uri:" + uri);
        String result = "";
        // A new disposer is created on each call, so no state carries between requests through
        // this method.
        switch (uriMatcher.match(uri)) {
            case INSERT_PRICE_DRAFT:
                result = new PriceDraftInsertDisposer().execute(uri);
                break;
            case DELETE_PRICE_DRAFT_BY_DRAFT_ID:
                result = new PriceDraftDeleteDisposer().execute(uri);
                break;
            case DELETE_PRICE_ALL_DRAFT:
                result = new PriceDraftDeleteAllDraftDisposer().execute(uri);
                break;
            case UPDATE_PRICE_DRAFT_BY_DRAFT_ID:
                result = new PriceDraftUpdateDisposer().execute(uri);
                break;
            case QUERY_PRICE_ALL_DRAFT:
                result = new PriceDraftQueryDisposer().execute(uri);
                break;
            case QUERY_PRICE_DRAFT_BY_DRAFT_ID:
                result = new PriceDraftQueryContentDisposer().execute(uri);
                break;
            case QUERY_PRICE_DRAFT_IS_EXIST:
                result = new PriceDraftQueryIsExitDisposer().execute(uri);
                break;
            default:
                // Unknown paths yield returncode -1 instead of null, so callers still get a JSON
                // object to parse.
                result = new DisposerResult(-1,"操作失败,请检查传入uri是否合法").format();
                break;
        }

        return result;
    }
}
