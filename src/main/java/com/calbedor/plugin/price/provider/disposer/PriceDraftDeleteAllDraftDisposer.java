/*
 * Clears every stored draft and reports returncode 0 when deleteAllDrafts returns true and -1
 * otherwise. The uri is not read.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.net.Uri;

import com.calbedor.plugin.price.storage.PriceDraftDb;

public class PriceDraftDeleteAllDraftDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {
        String result = "";
        PriceDraftDb priceDraftDb = PriceDraftDb.getInstance();
        boolean isOk = priceDraftDb.deleteAllDrafts();
        if(isOk){
            result = new DisposerResult(0,"删除成功",null).format();
        }else{
            result = new DisposerResult(-1,"删除失败",null).format();
        }

        return result;
    }
}
