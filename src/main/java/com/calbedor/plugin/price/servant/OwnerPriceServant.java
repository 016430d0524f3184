/*
 * Fetches the signed-in user's car price list and turns the JSON reply into a PriceResultEntity.
 * getPriceList puts the user token under an auth parameter, lets URLFormatter build the address
 * for USER_CAR_PRICE_LIST and passes it to the inherited getData. parseData reads return code and
 * message and, only when returncode is 0, the entries built one by one by parsePrice.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.PriceResultEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnerPriceServant extends BaseServant<PriceResultEntity> {

    public void getPriceList(ResponseListener<PriceResultEntity> responseListener) {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        // Requires UserHelper.getUser() to be non-null, since its token is read directly with no
        // check.
        BasicNameValuePair auth = new BasicNameValuePair("auth", UserHelper.getUser().getUserToken());
        params.add(auth);
        URLFormatter urlFormatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.A_PM_V, params, UrlConstant.USER_CAR_PRICE_LIST);
        String url = urlFormatter.getFormatUrl();
        getData(url, responseListener);
    }

    @Override
    public PriceResultEntity parseData(String json) throws ApiException {
        PriceResultEntity priceResultEntity = new PriceResultEntity();
        JSONObject priceObject = null;
        try {
            priceObject = new JSONObject(json);
            // getInt and getString throw JSONException when returncode or message is missing, and
            // that is rethrown below as ApiException -20002.
            int returncode = priceObject.getInt("returncode");
            priceResultEntity.setReturncode(returncode);
            priceResultEntity.setMessage(priceObject.getString("message"));
            // On a nonzero code the entity carries only the code and message, and its price list
            // is never set.
            if (returncode == 0) {
                List<PriceResultEntity.PriceEntity> priceEntities = new ArrayList<PriceResultEntity.PriceEntity>();
                JSONObject resultObject = priceObject.optJSONObject("result");
                // optJSONObject and optJSONArray return null for a missing key, so a reply with
                // returncode 0 must contain both result and result.list.
                JSONArray listArray = resultObject.optJSONArray("list");
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject listJson = listArray.optJSONObject(i);
                    priceEntities.add(parsePrice(listJson));
                }
                priceResultEntity.setPriceEntities(priceEntities);
            }
            return priceResultEntity;
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
    }

    /**
     * Uses opt getters, so a missing field becomes 0 for the int ids and an empty string for the
     * text fields instead of failing the parse.
     */
    private PriceResultEntity.PriceEntity parsePrice(JSONObject itemObject) {
        PriceResultEntity.PriceEntity priceEntity = new PriceResultEntity.PriceEntity();
        priceEntity.setCarpriceid(itemObject.optInt("carpriceid"));
        priceEntity.setSeriesid(itemObject.optInt("seriesid"));
        priceEntity.setSpecId(itemObject.optInt("specId"));
        priceEntity.setSeriesname(itemObject.optString("seriesname"));
        priceEntity.setSpecname(itemObject.optString("specname"));
        priceEntity.setPosttime(itemObject.optString("posttime"));
        return priceEntity;
    }
}
