/*
 * Looks up a city by name in the cached area JSON and returns its name, id and province id.
 * getCityId reads the cached entry for the "Area" key and passes its second element to
 * parserJsonForArea. That method normalises the name with delEnd and then getSimpleName, and scans
 * each province's city list in order. A JSON parse failure becomes an ApiException, which
 * getCityId logs and turns into null.
 */
package com.calbedor.plugin.price.util;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.plugin.price.entity.CityEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityHelper {

	private static final String Area = "Area";

	public static CityEntity getCityId(String cityName) {
		String buffer[] = HttpCacheDb.getInstance().search(Area);
		// The cached JSON text is read from index 1. A null or shorter array means nothing is
		// cached, so null is returned.
		if (buffer != null && buffer.length > 1) {
			try {
				return parserJsonForArea(buffer[1], cityName);
			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 解析地区Json，查找与城市名匹配的城市
	 *
	 * @param jsonResult
	 *            :json
	 * @param cityName
	 *            城市名
	 * @return 匹配的城市，未找到时为null
	 * @throws ApiException
	 *             异常
	 */
	public static CityEntity parserJsonForArea(String jsonResult,
			String cityName) throws ApiException {
		// delEnd must run first so a trailing 市 is gone before suffix stripping. A null name
		// becomes empty, and the next check then returns null.
		String simpleName = getSimpleName(delEnd(cityName));
		// An empty simple name is contained in every city name, so without this guard the first
		// city listed would always match.
		if (simpleName.length() == 0)
			return null;
		try {
			JSONObject json = new JSONObject(jsonResult);
			int returnCode = Integer.parseInt(json.getString("returncode"));
			// Any returncode other than 0 yields null without reading the result object.
			if (returnCode == 0) {
				JSONObject resultJson = json.getJSONObject("result");
				JSONArray provinceJsonArray = resultJson
						.getJSONArray("provinces");
				for (int i = 0; i < provinceJsonArray.length(); i++) {
					JSONObject provinceJsonObject = provinceJsonArray
							.getJSONObject(i);
					String provinceId = provinceJsonObject.getString("id");
					JSONArray cityJsonArray = provinceJsonObject
							.getJSONArray("citys");
					for (int j = 0; j < cityJsonArray.length(); j++) {
						JSONObject cityJsonObject = cityJsonArray
								.getJSONObject(j);
						String cityname = cityJsonObject.getString("name");
						String cityid = cityJsonObject.getString("id");
						// Matching is loose in both directions, and the first hit in province
						// order wins.
						if (cityname.equals(simpleName)
								|| cityname.contains(simpleName)
								|| simpleName.contains(cityname)) {
							CityEntity entity = new CityEntity();
							entity.setName(cityname);
							entity.setId(cityid);
							entity.setProvinceId(provinceId);
							return entity;
						}
					}
				}
			}
			return null;
		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
	}

	private static String delEnd(String arg) {
		if (arg == null) {
			arg = "";
		} else {
			if (arg.endsWith("市"))
				arg = arg.substring(0, arg.length() - 1);
		}
		return arg;
	}

	private static String getSimpleName(String arg) {
		// 内蒙古 is returned untouched because stripping the 蒙古 suffix would leave only 内.
		if ("内蒙古".equals(arg))
			return arg;
		String[] toDel = new String[] { "地区", "自治州", "自治", "藏族", "回族",
				"黎族", "土家族", "林区", "朝鲜族", "羌族", "藏族", "彝族", "布依族", "苗族",
				"侗族", "彝族 ", "哈尼族", "壮族", "傣族", "白族", "景颇族", "傈僳族", "蒙古族",
				"蒙古", "哈萨克", "柯尔克孜" };
		boolean shouldDel = true;
		// Repeats until no suffix matches, so stacked suffixes all go. For example, 延边朝鲜族自治州 first
		// loses 自治州, then 朝鲜族 in the same pass, leaving 延边; the next pass finds nothing.
		while (shouldDel) {
			shouldDel = false;
			for (String temp : toDel) {
				if (arg.endsWith(temp)) {
					arg = arg.substring(0, arg.length() - temp.length());
					shouldDel = true;
				}
			}
		}
		// These three names still remain after stripping, so each is replaced by a city name to
		// search for instead.
		if ("黔东南".equals(arg)) {
			arg = "凯里";
		} else if ("黔西南".equals(arg)) {
			arg = "兴义";
		} else if ("黔南".equals(arg)) {
			arg = "都匀";
		}
		return arg;
	}
}
