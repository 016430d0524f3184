/*
 * Replaces the stored content of the draft named by draftid with the content query parameter.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.net.Uri;

import com.calbedor.plugin.price.storage.PriceDraftDb;

public class PriceDraftUpdateDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {

        String result = "";

        String draftId = uri.getQueryParameter("draftid");
        String content = uri.getQueryParameter("content");

        // Both parameters are required; if either is missing the reply is -2, and draftid is
        // checked first.
        if(draftId != null){

            if(content == null){
                result = new DisposerResult(-2,"content参数错误").format();

            }else{

                PriceDraftDb db = PriceDraftDb.getInstance();
                int ret = db.updateDraft(draftId,content);
                // updateDraft signals success with 0; any other return value maps to returncode
                // -1.
                if(ret == 0){
                    result = new DisposerResult(0,"操作成功").format();
                }else{
                    result = new DisposerResult(-1,"操作失败").format();
                }
            }
        }else{
            result = new DisposerResult(-2,"draftid参数错误").format();
        }
        return result;
    }
}
