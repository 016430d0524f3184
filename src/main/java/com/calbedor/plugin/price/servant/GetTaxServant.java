/*
 * Requests reference tax and insurance figures for a spec at a given price and time and parses
 * them into a TaxEntity. getRequestParams sends the spec id as "sid", the price as "pr" and the
 * time as "tm" through getData, and parseData reads three fields from the response's "result"
 * object.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.TaxEntity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTaxServant extends BaseServant<TaxEntity> {

    public void getRequestParams(int specId, String price, String time, ResponseListener<TaxEntity> listener) {
        // 请求参数
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("sid", String.valueOf(specId)));
        params.add(new BasicNameValuePair("pr", price));
        params.add(new BasicNameValuePair("tm", time));

        // 拼装url地址
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params, UrlConstant.CAR_REF_PRICE);
        getData(formatter.getFormatUrl(), listener);
    }

    /**
     * returncode is never checked. A response without "result" throws JSONException, which becomes
     * ApiException -20002, while each missing field becomes an empty string through optString. The
     * raw response is logged under the tag "ADATA".
     */
    @Override
    public TaxEntity parseData(String jsonTxt) throws ApiException {
        LogUtil.d("ADATA", jsonTxt);
        TaxEntity entity = null;
        try {
            entity = new TaxEntity();
            JSONObject result = new JSONObject(jsonTxt).getJSONObject("result");
            entity.setUseTax(result.optString("usetax"));
            entity.setPurchaseTax(result.optString("purchasetax"));
            entity.setTrafficInsurance(result.optString("trafficinsurance"));
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return entity;
    }
}
