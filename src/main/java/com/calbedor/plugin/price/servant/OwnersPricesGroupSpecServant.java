/*
 * Requests the spec groups of one series in one city and parses them into a list of groups, each
 * holding its specs with owner count, price range and spec price. getRequestParams sends ss and c
 * as HTML_PARAM values to SPEC_GROUP_LIST through getData. getCacheKey returns a fixed key.
 * parseData walks result.specgroup and, inside each group, its speclist.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.OwnersPricesGroupSpecEntity;
import com.calbedor.plugin.price.entity.OwnersPricesSpecEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         车型分组接口
 */
public class OwnersPricesGroupSpecServant extends BaseServant<ArrayList<OwnersPricesGroupSpecEntity>> {

    /**
     * ss and c are sent under keys of the same names, in that order, as decimal strings.
     */
    public void getRequestParams(int ss, int c, ResponseListener<ArrayList<OwnersPricesGroupSpecEntity>> iRequestListener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        BasicNameValuePair seriesId = new BasicNameValuePair("ss", String.valueOf(ss));
        BasicNameValuePair cityId = new BasicNameValuePair("c", String.valueOf(c));
        params.add(seriesId);
        params.add(cityId);
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
                UrlConstant.SPEC_GROUP_LIST);
        String url = urlFormatter.getFormatUrl();
        getData(url, iRequestListener);
    }

    /**
     * Returns the same key whatever ss and c were used for the request.
     */
    public String getCacheKey() {
        return "OwnersPricesGroupSpecRequest";
    }

    @Override
    public ArrayList<OwnersPricesGroupSpecEntity> parseData(String json) throws ApiException {

        JSONObject ownersPricesGroupSpecObject;
        // The list starts empty and is returned as is for a nonzero returncode or a missing
        // result, so those cases give an empty list rather than null.
        ArrayList<OwnersPricesGroupSpecEntity> list = new ArrayList<OwnersPricesGroupSpecEntity>();
        try {
            ownersPricesGroupSpecObject = new JSONObject(json);
            // Only returncode is read from the envelope; no message is kept, unlike in
            // OwnerPriceServant.
            int returnCode = ownersPricesGroupSpecObject.getInt("returncode");
            if (returnCode == 0) {
                JSONObject resultGroupSpecObject = ownersPricesGroupSpecObject.optJSONObject("result");
                if (resultGroupSpecObject != null) {
                    // Unlike result, specgroup and every field below are read with get accessors,
                    // so one missing key throws JSONException and the whole parse fails with
                    // ApiException -20002 instead of returning a partial list.
                    JSONArray specgroup = resultGroupSpecObject.getJSONArray("specgroup");
                    for (int j = 0; j < specgroup.length(); j++) {
                        OwnersPricesGroupSpecEntity entity = new OwnersPricesGroupSpecEntity();
                        JSONObject listObj;
                        listObj = specgroup.getJSONObject(j);
                        entity.setGroupname(listObj.getString("groupname"));
                        entity.setType(listObj.getString("type"));
                        JSONArray speclist = listObj.getJSONArray("speclist");
                        for (int l = 0; l < speclist.length(); l++) {
                            JSONObject speclistObj = speclist.getJSONObject(l);
                            OwnersPricesSpecEntity ownersPricesSpecEntity = new OwnersPricesSpecEntity();
                            ownersPricesSpecEntity.setSpecid(speclistObj.getInt("specid"));
                            ownersPricesSpecEntity.setSpecname(speclistObj.getString("specname"));
                            ownersPricesSpecEntity.setOwnercount(speclistObj.getInt("ownercount"));
                            ownersPricesSpecEntity.setPricescope(speclistObj.getString("pricescope"));
                            ownersPricesSpecEntity.setSpecprice(speclistObj.getString("specprice"));
                            // Relies on getSpeclist returning a list that accepts add, since specs
                            // are appended straight into it.
                            entity.getSpeclist().add(ownersPricesSpecEntity);
                        }
                        // A group is added only after all of its specs have parsed, so groups keep
                        // the order of the reply.
                        list.add(entity);
                    }
                }


            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }


        return list;
    }

}
