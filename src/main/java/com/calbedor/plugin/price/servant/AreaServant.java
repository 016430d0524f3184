/*
 * Fetches the province and city list from the server and parses it into a list of provinces, each
 * holding its own cities. getAreaData builds the request URL with a "ts" parameter of "0" and
 * passes it, with the caller's listener, to the inherited getData. The response text then goes
 * through parseDataMakeCache, which returns the parsed list together with a flag saying whether it
 * may be cached. The constructor sets both the read policy that getReadPolicy reports and whether
 * a non-empty result may be cached under the fixed key "Area".
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.CityEntity;
import com.calbedor.plugin.price.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区
 */
public class AreaServant extends BaseServant<List<ProvinceEntity>> {

    /**
     * Set only by the constructor; parseDataMakeCache allows caching only when this is true and
     * the parsed list is not empty.
     */
    private boolean mIsAddCache;

    /**
     * The default of reading from the network only is replaced in every case, because the only
     * constructor assigns this field.
     */
    private AHBaseServant.ReadCachePolicy mReadCachePolicy = AHBaseServant.ReadCachePolicy.ReadNetOnly;

    public AreaServant(AHBaseServant.ReadCachePolicy readCachePolicy, boolean add_cach) {
        mReadCachePolicy = readCachePolicy;
        mIsAddCache = add_cach;
    }

    /**
     * When returncode is not 0 the loops are skipped, and an empty list is returned with caching
     * off. A missing required key such as "id", "firstletter" or "citys" raises JSONException,
     * which is rethrown as ApiException code -20002.
     */
    public AHBaseServant.ParseResult parseDataMakeCache(String jsonTxt) throws Exception {

        List<ProvinceEntity> provinceList = new ArrayList<ProvinceEntity>();

        try {
            JSONObject root = new JSONObject(jsonTxt);
            // returncode is read as a string and then parsed. A non-numeric value throws
            // NumberFormatException, which is not a JSONException, so it leaves this method
            // without being wrapped.
            if (Integer.parseInt(root.getString("returncode")) == 0) {
                JSONObject result = root.getJSONObject("result");
                JSONArray provinceArray = result.getJSONArray("provinces");
                for (int i = 0; i < provinceArray.length(); i++) {
                    ProvinceEntity provinceEntity = new ProvinceEntity();
                    JSONObject provinceObject = provinceArray.getJSONObject(i);
                    // Only the province name is read with optString, so a missing name becomes an
                    // empty string while the other fields throw.
                    String name = provinceObject.optString("name");
                    provinceEntity.setId(provinceObject.getString("id"));
                    provinceEntity.setName(name);
                    provinceEntity.setFirstLetter(provinceObject.getString("firstletter"));
                    // Every province must carry a "citys" array; an empty array gives that
                    // province an empty city list.
                    JSONArray cityArray = provinceObject.getJSONArray("citys");
                    List<CityEntity> cityList = new ArrayList<CityEntity>();
                    for (int j = 0; j < cityArray.length(); j++) {
                        CityEntity cityEntity = new CityEntity();
                        JSONObject cityObject = cityArray.getJSONObject(j);
                        cityEntity.setId(cityObject.getString("id"));
                        cityEntity.setName(cityObject.getString("name"));
                        cityEntity.setFirstLetter(cityObject.getString("firstletter"));
                        cityList.add(cityEntity);
                    }
                    provinceEntity.setCityList(cityList);
                    provinceList.add(provinceEntity);
                }
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        // For example, returncode 0 with two provinces and mIsAddCache true gives true, while an
        // empty provinces array gives false whatever the flag is.
        boolean isAddCache = provinceList != null && !provinceList.isEmpty() && mIsAddCache;
        return new AHBaseServant.ParseResult(this, provinceList, isAddCache);
    }


    public void getAreaData(ResponseListener<List<ProvinceEntity>> listener) {
        List<NameValuePair> htmlParams = new LinkedList<NameValuePair>();
        htmlParams.add(new BasicNameValuePair("ts", "0"));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, htmlParams, UrlConstant.PROVINCE);
        getData(formatter.getFormatUrl(), listener);
    }

    /**
     * The key is the same for every instance, whatever read policy or cache flag it was built
     * with.
     */
    public String getCacheKey() {
        return "Area";
    }

    public AHBaseServant.ReadCachePolicy getReadPolicy() {
        return mReadCachePolicy;
    }

}
