/*
 * Wraps calls to cross-process data providers. Each method builds a content URI with query
 * parameters, fetches a JSON string through PluginDataHelper.getData, and reads returncode and
 * result from it. Favourites come from the main app's provider; draft lookup, existence check,
 * delete and insert go to this plugin's draft provider. A returncode equal to RESULT_OK counts as
 * success. Empty responses and parse errors fall back to an empty list, null or false, except that
 * a favourites parse error yields null.
 */
package com.calbedor.plugin.price.util;

import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.plugin.price.entity.FavoritesDBEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 业务跨进程数据ProviderUtil
 *
 */
public class DataSourceUtil {

    /**
     * Shared keys and success code for the provider's JSON envelope, shaped like
     * {"returncode":0,"result":{...}}.
     */
    public static final int RESULT_OK = 0;// 成功
    public static final String RESULT_CODE = "returncode";// 返回码
    public static final String RESULT = "result";// json返回Value Object值

    /**
     * 获取收藏分享数据
     */
    public static List<FavoritesDBEntity> getFavoriteData(int typeId){
        Uri uri = Uri.parse("content://com.calbedor.main.me.data.favorites/getfavoritesdata").buildUpon()
                .appendQueryParameter("typeid", String.valueOf(typeId))
                .build();
        String result = PluginDataHelper.getData(uri);
        // An empty response, a non-OK code or a missing result object all return this empty list;
        // only an exception returns null, so callers must handle both.
        List<FavoritesDBEntity> resultList = new ArrayList<>();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int resultcode = json.getInt(DataSourceUtil.RESULT_CODE);
                if (resultcode == DataSourceUtil.RESULT_OK && json.has(RESULT)) {
                    JSONObject data = json.getJSONObject(RESULT);
                    JSONArray list = data.getJSONArray("list");
                    // Every entry must carry all six keys with matching types, or the whole read
                    // fails.
                    for(int i=0;i<list.length();i++){
                        FavoritesDBEntity favoritesDBEntity = new FavoritesDBEntity();
                        JSONObject jsonObject = list.getJSONObject(i);
                        favoritesDBEntity.setTypeId(jsonObject.getInt("typeid"));
                        favoritesDBEntity.setAction(jsonObject.getInt("action"));
                        favoritesDBEntity.setIsSync(jsonObject.getInt("issync"));
                        favoritesDBEntity.setTimestamp(jsonObject.getString("timestamp"));
                        favoritesDBEntity.setContentId(jsonObject.getInt("contentid"));
                        favoritesDBEntity.setContent(jsonObject.getString("content"));
                        resultList.add(favoritesDBEntity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any missing key or wrong type in any entry lands here, so entries already read
                // are discarded and null is returned instead of a partial list.
                resultList = null;
            }
        }
        return resultList;
    }

    /**
     * 根据draftid获取草稿内容
     */
    public static String getReplyInfoNew(String draftid){
        Uri uri = Uri.parse("content://com.calbedor.plugin.price.data.roughdraft/querycontent").buildUpon()
                .appendQueryParameter("draftid", draftid)
                .build();
        String result = PluginDataHelper.getData(uri);
        // Stays null when the response is empty, the code is not OK, result is absent, or parsing
        // fails.
        String content = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int resultcode = json.getInt(DataSourceUtil.RESULT_CODE);
                if (resultcode == DataSourceUtil.RESULT_OK && json.has(RESULT)) {
                    JSONObject data = json.getJSONObject(RESULT);
                    content = data.getString("content");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * 根据draftId判断草稿是否存在
     */
    public static boolean isExistOldData(String draftId){
        Uri uri = Uri.parse("content://com.calbedor.plugin.price.data.roughdraft/queryexist").buildUpon()
                .appendQueryParameter("draftid", draftId)
                .build();
        String result = PluginDataHelper.getData(uri);
        // False covers both a draft that does not exist and a query that failed or could not be
        // parsed.
        boolean isExist = false;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int resultcode = json.getInt(DataSourceUtil.RESULT_CODE);
                if (resultcode == DataSourceUtil.RESULT_OK && json.has(RESULT)) {
                    JSONObject data = json.getJSONObject(RESULT);
                    isExist = data.getBoolean("isexist");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isExist;
    }

    /**
     * 根据draftId 删除草稿
     */
    public static boolean deleteTopicNew(String draftId){
        Uri uri = Uri.parse("content://com.calbedor.plugin.price.data.roughdraft/delete").buildUpon()
                .appendQueryParameter("draftid", draftId)
                .build();
        String result = PluginDataHelper.getData(uri);
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int resultcode = json.getInt(DataSourceUtil.RESULT_CODE);
                // Only returncode is checked; delete needs no result object to count as success.
                if (resultcode == DataSourceUtil.RESULT_OK){
                    isSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 保存专题草稿
     */
    public static boolean addTopic(String draftId, String bbsTitle, String bbsType, String bbsId,
                                   String title, String content, String time, int type){
        // Every field travels as a query parameter that Uri.Builder encodes; type is the only int
        // and is converted to text.
        Uri uri = Uri.parse("content://com.calbedor.plugin.price.data.roughdraft/insert").buildUpon()
                .appendQueryParameter("draftid", draftId)
                .appendQueryParameter("bbstitle", bbsTitle)
                .appendQueryParameter("bbstype", bbsType)
                .appendQueryParameter("bbsid", bbsId)
                .appendQueryParameter("title", title)
                .appendQueryParameter("content", content)
                .appendQueryParameter("time", time)
                .appendQueryParameter("type", String.valueOf(type))
                .build();
        String result = PluginDataHelper.getData(uri);
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int resultcode = json.getInt(DataSourceUtil.RESULT_CODE);
                // As with delete, success depends on returncode alone.
                if (resultcode == DataSourceUtil.RESULT_OK){
                    isSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
}
