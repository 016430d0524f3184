/*
 * Deletes the roughdraft rows whose draftId column equals the draftid query parameter. It opens
 * the writable database directly instead of going through PriceDraftDb.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calbedor.plugin.price.storage.PriceDb;

public class PriceDraftDeleteDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {

        String result = "";

        String draftId = uri.getQueryParameter("draftid");

        // A missing parameter gives -2, which is distinct from the -1 given for a delete that
        // removed nothing.
        if(draftId != null){

            SQLiteDatabase db = PriceDb.getPriceDbOpenHelperInstance().getWritableDatabase();
            // delete returns the number of rows removed, not a row id; zero means no draft had
            // that id.
            int rowId = db.delete("roughdraft", "draftId=?", new String[]{draftId});
            if(rowId > 0){
                result = new DisposerResult(0,"删除成功",null).format();
            }else{
                result = new DisposerResult(-1,"删除失败",null).format();
            }
        }else{
            result = new DisposerResult(-2,"draftid参数错误").format();
        }
        return result;
    }
}
