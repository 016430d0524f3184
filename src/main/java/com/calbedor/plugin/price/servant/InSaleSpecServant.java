/*
 * Fetches the specs on sale for a series and parses them into an insertion-ordered map from group
 * name to SpecEntity items. The constructors store the brand, type and series ids, the all-spec
 * flag and, optionally, canInquiryAllCity. getInSaleSpecData builds the request from these fields,
 * and parseData uses brandId and seriesId to tag every parsed spec. When isAllSpec is set, the map
 * starts with a synthetic "全部车型" entry under a single-space key.
 */
package com.calbedor.plugin.price.servant;

import android.content.Context;

import com.calbedor.mainlib.common.constant.DataCache;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.SpecEntity;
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

public class InSaleSpecServant extends BaseServant<Map<String, List<QuickIndexBaseEntity>>> {

    /**
     * Stays -1 unless the Context constructor sets it; only the value 1 adds the extra request
     * parameters.
     */
    private int canInquiryAllCity = -1;

    /**
     * Boxed, but both constructors assign it from a primitive, so unboxing in parseData never
     * meets null.
     */
    private Boolean isAllSpec;

    private String brandId;

    private String type;

    private String seriesId;

    /**
     * Runs the four-argument constructor first, then sets canInquiryAllCity.
     */
    public InSaleSpecServant(Context context, String brandId, String type, String seriesId, boolean isAllSpec, int canInquiryAllCity) {
        this(brandId, type, seriesId, isAllSpec);
        this.canInquiryAllCity = canInquiryAllCity;
    }

    public InSaleSpecServant(String brandId, String type, String seriesId, boolean isAllSpec) {
        this.brandId = brandId;
        this.type = type;
        this.seriesId = seriesId;
        this.isAllSpec = isAllSpec;
    }

    /**
     * returncode is not checked. A missing "result", "list", "speclist" or required spec field
     * throws JSONException, rethrown as ApiException -20002. The synthetic entry is inserted
     * before parsing, so it comes first in iteration.
     */
    @Override
    public Map<String, List<QuickIndexBaseEntity>> parseData(String jsonTxt) throws ApiException {
        Map<String, List<QuickIndexBaseEntity>> specMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();

        if (isAllSpec) {
            SpecEntity allSpec = new SpecEntity();
            allSpec.setId(-1000);
            allSpec.setName("全部车型");
            // Like the parsed specs, the synthetic entry stores brandId as its base id and
            // seriesId as its base name.
            allSpec.setBaseId(brandId);
            allSpec.setBaseName(seriesId);
            ArrayList<QuickIndexBaseEntity> tempList = new ArrayList<QuickIndexBaseEntity>();
            tempList.add(allSpec);
            specMap.put(" ", tempList);
        }

        try {
            JSONObject root = new JSONObject(jsonTxt);
            JSONObject result = root.getJSONObject("result");
            JSONArray list = result.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject listObject = list.getJSONObject(i);
                JSONArray specArray = listObject.getJSONArray("speclist");
                List<QuickIndexBaseEntity> specList = new ArrayList<QuickIndexBaseEntity>();
                for (int j = 0; j < specArray.length(); j++) {
                    JSONObject specObject = specArray.getJSONObject(j);
                    SpecEntity spec = new SpecEntity();
                    spec.setId(specObject.getInt("id"));
                    spec.setName(specObject.getString("name"));
                    spec.setPrice(specObject.getString("price"));
                    spec.setDescription(specObject.getString("description"));
                    spec.setStructure(specObject.getString("structure"));
                    // optInt gives 0 when "ishot" is missing.
                    spec.setIsHot(specObject.optInt("ishot"));
                    // "1" sets true and "0" sets false; any other number leaves the flag as the
                    // entity holds it. A non-numeric value throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    if (specObject.has("paramisshow")) {
                        if (1 == Integer.parseInt(specObject.getString("paramisshow"))) {
                            spec.setParamIsShow(true);
                        } else if (Integer.parseInt(specObject.getString("paramisshow")) == 0) {
                            spec.setParamIsShow(false);
                        }
                    }
                    spec.setBaseId(brandId);
                    spec.setBaseName(seriesId);
                    specList.add(spec);
                }
                // If two groups share a name, the later list replaces the earlier one and keeps
                // the first position.
                specMap.put(listObject.getString("name"), specList);

            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }

        return specMap;
    }

    public void getInSaleSpecData(ResponseListener<Map<String, List<QuickIndexBaseEntity>>> listener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("t", type));
        params.add(new BasicNameValuePair("ss", seriesId));
        if (1 == canInquiryAllCity) {// 为1时才请求所有城市
            // The brand id and the current city id from DataCache are sent only together with
            // "isg".
            params.add(new BasicNameValuePair("isg", String.valueOf(canInquiryAllCity)));
            params.add(new BasicNameValuePair("b", brandId));
            params.add(new BasicNameValuePair("c", String.valueOf(DataCache.getMycityid())));
        }
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params, UrlConstant.SPECS_LIST);
        getData(formatter.getFormatUrl(), listener);
    }

    /**
     * Returns the fixed key "SpecRequest" for every instance.
     */
    public String getCachekey() {
        return "SpecRequest";
    }
}
