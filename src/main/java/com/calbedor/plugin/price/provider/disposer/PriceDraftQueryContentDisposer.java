/*
 * Looks up one draft's content by the draftid query parameter and returns it under result.content.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.plugin.price.storage.PriceDraftDb;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceDraftQueryContentDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {

        String result = "";

        String draftId = uri.getQueryParameter("draftid");

        if(draftId != null){

            PriceDraftDb db = PriceDraftDb.getInstance();

            String ret = db.getPriceById(draftId);

            // TextUtils.isEmpty treats null and the empty string alike, so a draft whose stored
            // content is empty is reported as missing with -1.
            if(TextUtils.isEmpty(ret)){
                result = new DisposerResult(-1,"draftid="+ draftId + "的数据不存在").format();
            }else{
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("content",ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success carries an empty message, so callers read the text from result.content.
                result = new DisposerResult(0,"",jsonObj).format();
            }

        }else{
            result = new DisposerResult(-2,"draftid参数错误").format();
        }

        return result;
    }
}
