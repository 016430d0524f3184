/*
 * Answers whether a draft with the draftid query parameter exists, reporting it as result.isexist
 * set to true or false.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.net.Uri;

import com.calbedor.plugin.price.storage.PriceDraftDb;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceDraftQueryIsExitDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {

        String result = "";

        String draftId = uri.getQueryParameter("draftid");

        if(draftId != null){

            PriceDraftDb db = PriceDraftDb.getInstance();

            // Returncode is 0 whether or not the draft exists, and only a missing draftid gives
            // -2, so clients must read isexist to learn the answer.
            boolean isExist = db.draftIsExist(draftId);
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("isexist",isExist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new DisposerResult(0,"",jsonObj).format();
        }else{
            result = new DisposerResult(-2,"draftId参数错误").format();
        }

        return result;
    }
}
