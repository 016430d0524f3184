/*
 * Stores, reads and deletes price drafts in the roughdraft table, one row per draftId, through the
 * shared helper from PriceDb. getInstance hands out a single PriceDraftDb. Among the data methods,
 * only addPriceDraft is synchronized and runs in a transaction. Read methods catch query errors
 * and return what they had gathered so far. addPriceDraft and updateDraft report 0 for success and
 * 1 for failure.
 */
package com.calbedor.plugin.price.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calbedor.mainlib.common.util.DateTimeUtil;
import com.calbedor.plugin.price.entity.DraftsEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class PriceDraftDb {

    private static final String TAG = "PriceDraftDb";

    private static PriceDraftDb mRoughDraftDb = null;


    public synchronized static PriceDraftDb getInstance() {
        if (mRoughDraftDb == null) {
            mRoughDraftDb = new PriceDraftDb();
        }
        return mRoughDraftDb;
    }

    /**
     * 添加一条草稿
     *
     * @return 0 on success, 1 on failure
     */
    public synchronized int addPriceDraft(String draftId, String bbstitle, String bbstype, String bbsid, String title, String content, String time, int type) {
        SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        int ret = 1;
        db.beginTransaction();
        try {
            // Empty or null time becomes the current time in the same format updateDraft writes,
            // which keeps time text sortable in getAllPriceDraft.
            if(TextUtils.isEmpty(time)){
                time= DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
            }
            // Deletes before inserting, so each draftId keeps at most one row and re-adding a
            // draft replaces it. Both run in one transaction, so a failed insert keeps the old row.
            db.execSQL("delete from roughdraft where draftId=?", new String[]{draftId});
            String insertSql = "insert into roughdraft(draftId,bbsTitle,bbsType,bbsId,title,content,time,type,location,lat,lon,landmark) values(?,?,?,?,?,?,?,?,?,?,?,?)";
            // type is bound as text and stored as an integer through the column's INTEGER
            // affinity. topicId, floor, replyName, targetReplyId and picUrl take their table
            // defaults, so floor is 0 and picUrl is null.
            db.execSQL(insertSql, new String[]{draftId, bbstitle, bbstype, bbsid, title, content, time, String.valueOf(type), "", "", "", ""});
            db.setTransactionSuccessful();
            // ret becomes 0 only after the transaction is marked successful, so any earlier
            // exception returns 1.
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return ret;
    }

    /**
     * 查询某个草稿是否存在
     */
    public boolean draftIsExist(String draftId) {
        SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        boolean flag = false;
        Cursor cursor = null;
        try {
            String sql = "select draftId from roughdraft where draftId=?";
            // String.valueOf turns a null draftId into the text "null", so a null argument
            // searches for that text instead of throwing.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(draftId)});
            // One matching row is enough for true. If the query throws, the flag as set so far is
            // returned, and finally closes the cursor.
            while (cursor.moveToNext()) {
                flag = true;
            }
            cursor.close();
        } catch (Exception e) {
            return flag;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return flag;
    }

    public int updateDraft(String draftId,String content) {
        SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        String time = DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        int ret = 1;
        try {
            // Prefixing with "" turns null content or draftId into the text "null". The time is
            // reset to now. Returns 0 whenever the statement runs, even when no row has that
            // draftId, since execSQL reports no row count.
            db.execSQL("update roughdraft set content=? ,time=? where draftId=?", new String[]{""+content,time,""+draftId});
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }
    /**
     * 查询草稿的数量
     */
    public int getCount() {
        SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        int rowCount = 0;
        Cursor cursor = null;
        try {
            String sql = "select count(1) from roughdraft ";
            cursor = db.rawQuery(sql, new String[]{});
            // count(1) yields exactly one row, so this loop reads it once. 0 is returned if the
            // query throws.
            while (cursor.moveToNext()) {
                rowCount = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            return rowCount;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return rowCount;
    }

    public String getPriceById(String id) {
        SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        Cursor cursor = null;
        String result = null;
        try {
            String sql = "select content from roughdraft where draftId=?";
            cursor = db.rawQuery(sql, new String[]{id});
            // With addPriceDraft keeping one row per draftId, this reads at most one value. result
            // stays null when the draftId is absent or its content is null.
            while (cursor.moveToNext()) {
                result = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            return result;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 查询多条草稿Files
     */
    public List<DraftsEntity> getAllPriceDraft() {
        SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        List<DraftsEntity> DataRef = new ArrayList<DraftsEntity>();
        Cursor cursor = null;
        try {
            // Sorting the time text descending puts the newest first, because the fixed-width,
            // zero-padded yyyy-MM-dd HH:mm:ss format orders the same as text and as time. The
            // getters below read by position in this select list, so reordering it means changing
            // their indexes too.
            String sql = "select title,content,bbsTitle,bbsType,bbsId,time,type,topicId,floor,targetReplyId,replyName,draftId ,picUrl from roughdraft order by time desc";
            cursor = db.rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                DraftsEntity temp = new DraftsEntity();
                temp.setTitle(cursor.getString(0));
                temp.setContent(cursor.getString(1));
                temp.setBbsTitle(cursor.getString(2));
                temp.setBbsType(cursor.getString(3));
                temp.setBbsID(cursor.getString(4));
                temp.setTime(cursor.getString(5));
                temp.setType(cursor.getInt(6));
                temp.setTopicId(cursor.getString(7));
                temp.setFloor(cursor.getInt(8));
                temp.setTargetReplyId(cursor.getString(9));
                temp.setReplyName(cursor.getString(10));
                temp.setId(cursor.getString(11));
                temp.setPicUrl(cursor.getString(12));
                DataRef.add(temp);
            }
            cursor.close();
        } catch (Exception e) {
            // Returns the drafts read before the failure rather than an empty list.
            return DataRef;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return DataRef;
    }

    /**
     * Delete all drafts.
     *
     * @return true if the rows in db table named 'roughdraft' were deleted.
     */
    public boolean deleteAllDrafts() {
        SQLiteDatabase writableDatabase = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        boolean flag = false;
        try {
            // true means the statement ran, including on an already empty table. No rows are
            // counted.
            writableDatabase.execSQL("delete from roughdraft");
            flag = true;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }


    /**
     * Delete the specified draft.
     *
     * @return true if at least one row was deleted.
     */
    public boolean deleteDraftById(String id) {
        SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
        // delete returns the number of rows removed, so false means no row had this draftId.
        int rowId = db.delete("roughdraft", "draftId=?", new String[]{id});
        if (rowId > 0) {
            return true;
        } else {
            return false;
        }
    }
}
