/*
 * Fetches brands grouped by index letter and parses them into an insertion-ordered map from letter
 * to brand entries, headed by a fixed favorites entry. getInSaleBrandsData sends the last
 * timestamp as "ts" to one of two endpoints, chosen by isPublishPrice. The response goes through
 * parseDataMakeCache, which returns the map and a caching flag. The constructor sets the
 * timestamp, the read policy, the endpoint choice and whether caching is allowed, and getCacheKey
 * returns TAG.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.miravex.autohome.business.car.bean.QuickIndexBaseEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InSaleBrandsServant extends BaseServant<Map<String, List<QuickIndexBaseEntity>>> {

    /**
     * Also serves as the cache key returned by getCacheKey.
     */
    public static final String TAG = "InSaleBrandsRequest";
    private AHBaseServant.ReadCachePolicy mReadCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;
    private boolean mIsAddCache;
    /**
     * Sent unchanged as the "ts" parameter; the constructor always overwrites the default of 0.
     */
    private long lastTimeStamp = 0;
    private boolean isPublishPrice;

    public InSaleBrandsServant(long lastTimeStamp, AHBaseServant.ReadCachePolicy readCachePolicy, boolean isPublishPrice, boolean addCache) {
        this.mReadCachePolicy = readCachePolicy;
        mIsAddCache = addCache;
        this.lastTimeStamp = lastTimeStamp;
        this.isPublishPrice = isPublishPrice;
    }

    /**
     * The favorites entry is put in first, so LinkedHashMap iteration yields it before any letter
     * group. A non-zero returncode or a missing "result" returns only that entry, with caching
     * off.
     */
    public AHBaseServant.ParseResult parseDataMakeCache(String jsonText) throws Exception {
        Map<String, List<QuickIndexBaseEntity>> brandMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();
        try {
            // 添加收藏
            List<QuickIndexBaseEntity> carList_store = new ArrayList<QuickIndexBaseEntity>();
            QuickIndexBaseEntity brand_store = new QuickIndexBaseEntity();
            brand_store.setBaseId("0");
            brand_store.setBaseName("我的收藏");
            brand_store.setBaseIcon("");
            carList_store.add(brand_store);
            // If the server sends a group whose letter is also "★", the later put replaces this
            // favorites list.
            brandMap.put("★", carList_store);
            // 添加收藏end

            JSONObject root = new JSONObject(jsonText);
            if (root.getInt("returncode") != 0 || !root.has("result")) {
                return new AHBaseServant.ParseResult(this, brandMap, false);
            }
            JSONObject result = root.getJSONObject("result");
            JSONArray brandArray = result.getJSONArray("brandlist");
            for (int i = 0; i < brandArray.length(); i++) {
                JSONObject brandObject = brandArray.getJSONObject(i);
                JSONArray carArray = brandObject.getJSONArray("list");
                String letter = brandObject.getString("letter");

                List<QuickIndexBaseEntity> carList = new ArrayList<QuickIndexBaseEntity>();
                for (int j = 0; j < carArray.length(); j++) {
                    JSONObject carObject = carArray.getJSONObject(j);
                    QuickIndexBaseEntity brand = new QuickIndexBaseEntity();
                    brand.setBaseId(carObject.getString("id"));
                    brand.setBaseName(carObject.getString("name"));
                    brand.setBaseIcon(carObject.getString("imgurl"));
                    carList.add(brand);
                }
                // If a letter is repeated in brandlist, the later group replaces the earlier list
                // but keeps the earlier position, as LinkedHashMap keeps the original insertion
                // order.
                brandMap.put(letter, carList);

            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }

        // size > 1 requires at least one server group beyond favorites. For example, favorites
        // plus groups A and B gives size 3, which is cached only if mIsAddCache is set.
        boolean isAddCache = brandMap != null && !brandMap.isEmpty() && brandMap.size() > 1 && mIsAddCache;
        return new AHBaseServant.ParseResult(this, brandMap, isAddCache);
    }

    public void getInSaleBrandsData(ResponseListener<Map<String, List<QuickIndexBaseEntity>>> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("ts", String.valueOf(lastTimeStamp)));
        // isPublishPrice true selects BRANDS; false selects BRANDS_DEALER.
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params, isPublishPrice ? UrlConstant.BRANDS : UrlConstant.BRANDS_DEALER);
        getData(formatter.getFormatUrl(), listener);
    }

    public String getCacheKey() {
        return TAG;
    }

    public AHBaseServant.ReadCachePolicy getReadPolicy() {
        return mReadCachePolicy;
    }
}
