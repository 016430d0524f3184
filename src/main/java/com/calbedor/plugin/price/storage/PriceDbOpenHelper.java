/*
 * Opens the price plugin's SQLite file and, on creation, builds its single roughdraft table for
 * saved drafts. onCreate is the only place the schema is made, and onUpgrade only logs the two
 * versions. tabbleIsExist lets callers check for a table by querying sqlite_master.
 */
package com.calbedor.plugin.price.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.mainlib.common.stroage.AHSQLiteOpenHelper;
import com.calbedor.mainlib.common.util.LogUtil;

public class PriceDbOpenHelper extends AHSQLiteOpenHelper {

    private static final String TAG = "PriceDbOpenHelper";

    private static final String DB_FILE_NAME = "ahome_price.db";
    private static final int DB_VERSION = 1;

    public PriceDbOpenHelper(Context context) {
        super(context, DB_FILE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(TAG, "creating table");
        createRoughDraftsTable(db);
    }
    /**
     * IF NOT EXISTS makes a repeat call harmless. Every column except content and picUrl is not
     * null with a default, so inserts may leave them out. content and picUrl stay null when no
     * value is given.
     */
    private void createRoughDraftsTable(SQLiteDatabase db) {
        try {
            db.execSQL("create table IF NOT EXISTS roughdraft (\n"
                    + "_id  INTEGER PRIMARY KEY AUTOINCREMENT,\n"
                    + "draftId INTEGER not null default 0, \n"
                    + "bbsTitle varchar(12) not null default '', \n"
                    + "bbsType varchar(12) not null default '' , \n"
                    + "bbsId varchar(12) not null default '', \n"
                    + "time varchar(20) not null default '', \n"
                    + "title varchar(100) not null default '', \n"
                    + "replyName varchar(30) not null default '', \n"
                    + "topicId varchar(12) not null default '', \n"
                    + "targetReplyId varchar(12) not null default '', \n"
                    + "floor INTEGER not null default 0, \n"
                    + "location varchar(30) not null default '', \n"
                    + "lat DOUBLE not null default 0.0, \n"
                    + "lon DOUBLE not null default 0.0, \n"
                    + "type INTEGER not null default 0, \n"
                    + "content TEXT, \n"
                    + "landmark varchar(30) not null default '', \n"
                    + "picUrl TEXT \n"
                    + ");");
        } catch (SQLException e) {
            // A failed create is only printed, so onCreate returns normally and the table may be
            // absent. tabbleIsExist can detect that case.
            e.printStackTrace();
        }
    }

    private void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing but logging happens here, so an upgrade changes neither stored data nor schema.
        LogUtil.d(TAG, "onUpgrage table oldVersion=" + oldVersion + ";newVersion=" + newVersion);
    }

    /**
     * Returns false for a null name or on any exception. Otherwise it returns true when
     * sqlite_master lists a table with the trimmed name, so " roughdraft " matches roughdraft.
     */
    public boolean tabbleIsExist(String tabName){
        boolean result = false;
        if(tabName == null){
            return false;
        }
        try {
            SQLiteDatabase mDb = getReadableDatabase();
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            Cursor cursor = mDb.rawQuery(sql, new String[]{tabName.trim()});
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    result = true;
                }
            }
            cursor.close();
        }catch (Exception e) {
        }
        return result;
    }
}
