/*
 * Fetches the car series of one brand and groups them by the factory names in the reply. The
 * constructor fixes the brand id and an on-sale flag. getSeriesData turns these into query
 * parameters b and t, formats them against UrlConstant.SERIES_PRICE and calls getData. parseData
 * builds an insertion-ordered map from each factory name to its SeriesEntity list.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.SeriesEntity;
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

/**
 * 车系列表
 */
public class SeriesServant extends BaseServant<Map<String, List<QuickIndexBaseEntity>>> {

	private String Tag = "SeriesRequest";
	/**
	 * 品牌id
	 */
	private String BrandId;
	/**
	 * 是否在售
	 */
	private boolean isInSale;

	/**
	 * BrandId is sent as query parameter b and also stamped into every parsed entity as its base
	 * id.
	 */
	public SeriesServant(String BrandId, boolean isInSale) {
		this.BrandId = BrandId;
		this.isInSale = isInSale;
	}

	@Override
	public Map<String, List<QuickIndexBaseEntity>> parseData(String jsonTxt)
			throws ApiException {
		Map<String, List<QuickIndexBaseEntity>> map = null;
		try {
			JSONObject jsonArray = new JSONObject(jsonTxt);
			// returncode is compared as text against "0". Any other code, or a reply without
			// result, leaves the map null.
			if (jsonArray.getString("returncode").equals("0")
					&& jsonArray.has("result")) {
				map = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();
				JSONObject bodyObject = jsonArray.getJSONObject("result");
				// An empty result object yields an empty map rather than null.
				if (bodyObject.length() == 0)
					return map;
				// Once result has any content, fctlist is required. Without it getJSONArray throws
				// and the parse fails.
				JSONArray brandArray = jsonArray.getJSONObject("result")
						.getJSONArray("fctlist");

				for (int i = 0; i < brandArray.length(); i++) {
					List<QuickIndexBaseEntity> items = new ArrayList<QuickIndexBaseEntity>();
					JSONObject brandObject = brandArray.getJSONObject(i);
					JSONArray jsonArray2 = brandObject
							.getJSONArray("serieslist");
					// The factory name serves both as the map key and as each entity's
					// factoryName.
					String letter = brandObject.getString("name");

					for (int j = 0; j < jsonArray2.length(); j++) {
						JSONObject object = jsonArray2.getJSONObject(j);
						SeriesEntity s = new SeriesEntity();
						s.setFactoryName(letter);
						s.setSeriesId(object.getInt("id"));
						s.setName(object.getString("name"));
						s.setImgUrl(object.getString("imgurl"));
						s.setLevel(object.getString("levelname"));
						s.setPricebetween(object.getString("price"));
						s.setBaseId(BrandId);
						items.add(s);
					}
					// LinkedHashMap keeps fctlist order. A repeated factory name replaces the
					// earlier list but keeps its first position.
					map.put(letter, items);
				}
			}
		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return map;
	}

	/**
	 * 车系列表
	 * 
	 * @param responseListener
	 *            ResponseListener 接口返回类
	 */
	public void getSeriesData(
			ResponseListener<Map<String, List<QuickIndexBaseEntity>>> responseListener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("b", BrandId));
		// t is 1 when isInSale is true and 2 otherwise.
		if (isInSale) {
			params.add(new BasicNameValuePair("t", "1"));
		} else {
			params.add(new BasicNameValuePair("t", "2"));
		}
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM,
				URLFormatter.EParamInfo.PM, params, UrlConstant.SERIES_PRICE);
		this.getData(formatter.getFormatUrl(), responseListener);
	}

	/**
	 * The key is the constant "SeriesRequest", so it does not vary with brand or sale flag.
	 */
	public String getCachekey() {
		return Tag;
	}

}
