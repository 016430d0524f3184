/*
 * Lists all stored drafts as JSON and ignores the uri. Each DraftsEntity becomes one object with
 * thirteen fields, and these objects are collected under result.list. With no drafts, the reply is
 * returncode -1 with an empty result object.
 */
package com.calbedor.plugin.price.provider.disposer;

import android.net.Uri;

import com.calbedor.plugin.price.entity.DraftsEntity;
import com.calbedor.plugin.price.storage.PriceDraftDb;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceDraftQueryDisposer extends AbsDisposer {

    @Override
    public String execute(Uri uri) {

        PriceDraftDb db = PriceDraftDb.getInstance();

        List<DraftsEntity> drafts = db.getAllPriceDraft();

        JSONArray jsonArray = new JSONArray();
        JSONObject resultList = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so an absent entity field is
            // missing from that draft's object rather than present as null.
            for(DraftsEntity item : drafts){
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("title",item.getTitle());
                jsonObj.put("content",item.getContent());
                jsonObj.put("bbstitle",item.getBbsTitle());
                jsonObj.put("bbstype",item.getBbsType());
                jsonObj.put("bbsid",item.getBbsID());
                jsonObj.put("time",item.getTime());
                jsonObj.put("type",item.getType());
                jsonObj.put("topicid",item.getTopicId());
                jsonObj.put("floor",item.getFloor());
                jsonObj.put("replyid",item.getTargetReplyId());
                jsonObj.put("replyname",item.getReplyName());
                jsonObj.put("id",item.getId());
                jsonObj.put("picurl",item.getPicUrl());

                jsonArray.put(jsonObj);
            }
            // The empty case returns before the list key is added, so result serializes as an
            // empty object.
            if(jsonArray.length() <= 0){
                return new DisposerResult(-1,"暂无草稿数据",resultList).format();
            }
            resultList.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new DisposerResult(0,"",resultList).format();
    }
}
