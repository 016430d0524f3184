/*
 * Submits a new owner price quote, or an edit to an existing one, as a signed POST form. The
 * constructor copies a PricePublishEntity into fields. Along the way it converts the naked price
 * from 万 to 元 and URL-encodes the two free-text fields. excutePublishPrice chooses the update or
 * save endpoint from isUpdataPrice. getPostParams assembles the form with a timestamp and an MD5
 * _sign from getInterfaceSign and flattens it into a map. parseData reads message and returncode,
 * while MeDataChecker reports whether a reply carries a returncode at all.
 */
package com.calbedor.plugin.price.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.bean.CommonResultEntity;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.price.entity.PricePublishEntity;
import com.calbedor.plugin.price.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishPriceServant extends BaseServant<CommonResultEntity> {
	public static final String TAG = "PublishPriceServant";

	/**
	 * 购车税费
	 */
	private String purchaseTax = "";

	/**
	 * 保险费
	 */
	private String insurer = "";

	/**
	 * 车船使用费
	 */
	private String useTax = "";

	/**
	 * 交强险
	 */
	private String trafficInsurance = "";

	/**
	 * 牌照费
	 */
	private String licenseFee = "";

	/**
	 * 其它费用
	 */
	private String others = "";

	/**
	 * 全款价
	 */
	private String fullprice = "";

	/**
	 * 销售套餐
	 */
	private String salesPack = "";

	/**
	 * 购车时间
	 */
	private String buycartime = "";

	/**
	 * 购车感受
	 */
	private String feelContent = "";

	/**
	 * 车主发票链接
	 */
	private String invoiceUrl = "";

	/**
	 * 是否是修改报价
	 */
	private boolean isUpdataPrice;

	/**
	 * 车主报价id
	 */
	private int priceId;

	/**
	 * 品牌id
	 */
	private int brandId;

	private int SeriesId;

	private int SpecId;

	private double nakedPrice;
	/**
	 * 省份编号
	 */
	private int provinceId;

	/**
	 * 城市编号
	 */
	private int cityId;

	/**
	 * 经销商id
	 */
	private int dealerId;

	/**
	 * 感受
	 */
	private int feellevel;


	/**
	 * isUpdata decides both the endpoint and whether carPriceId is sent.
	 */
	public PublishPriceServant(PricePublishEntity priceEntity, boolean isUpdata) {
		isUpdataPrice = isUpdata;
		priceId = priceEntity.getPriceId();
		brandId = priceEntity.getBrandId();
		SeriesId = priceEntity.getSeriesid();
		SpecId = priceEntity.getSpecid();
		// Double.valueOf throws on a null or non-numeric string, which fails construction. For
		// example, "12.5" becomes 125000.0.
		nakedPrice = Double.valueOf(priceEntity.getNakedprice()) * 10000; // 报价单位为万，换算为元
		buycartime = priceEntity.getBuycartime();
		provinceId = priceEntity.getProvinceId();
		cityId = priceEntity.getCityid();
		dealerId = priceEntity.getDealerid();
		feellevel = priceEntity.getFeellevel();
		// 购车税费
		purchaseTax = priceEntity.getPurchasetax();
		// 保险费
		insurer = priceEntity.getInsurer();
		// 车船使用费
		useTax = priceEntity.getUsetax();
		// 交强险
		trafficInsurance = priceEntity.getTrafficinsurance();
		// 牌照费
		licenseFee = priceEntity.getLicensefee();
		// 全款价
		fullprice = priceEntity.getFullprice();
		// 销售套餐
		salesPack = priceEntity.getSalespack();
		// 购车感受
		feelContent = priceEntity.getFeelcontent();
		// Null or empty becomes "", because URLEncoder.encode below would throw on null.
		if (TextUtils.isEmpty(feelContent)) {
			feelContent = "";
		}
		// 车主发票链接
		invoiceUrl = priceEntity.getInvoicePath();
		// invoiceUrl is not URL-encoded. It is only normalised so the form field is always
		// present, possibly empty.
		if (TextUtils.isEmpty(invoiceUrl)) {
			invoiceUrl = "";
		}
		try {
			// Encoding happens here, before signing, so _sign covers the encoded text. For
			// example, a space becomes "+".
			salesPack = URLEncoder.encode(salesPack, "UTF-8");
			feelContent = URLEncoder.encode(feelContent, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		others = priceEntity.getOthers();
	}

	public void excutePublishPrice(
			ResponseListener<CommonResultEntity> responseListener) {
		// The update endpoint is used when editing an existing quote, and save is used otherwise.
		this.getData(
				isUpdataPrice ? "https://price-api.example/api/carprice/UpdatePrice"
						: "https://price-api.example/api/carprice/SavePrice", responseListener);
	}

	public int getMethod() {
		return 1;
	}

	public Map<String, String> getPostParams() {
		List<BasicNameValuePair> postParams = new LinkedList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("_appid", "app.android"));
        postParams.add(new BasicNameValuePair("uc_ticket", UserHelper.getUser().getUserToken()));
		postParams.add(new BasicNameValuePair("autohomeua",NetConstant.USER_AGENT));
		// Fallback is epoch seconds, for example 1234567890123 ms becomes "1234567890". It is
		// replaced when TimeStampHelper returns without throwing.
		String _timestamp = System.currentTimeMillis() / 1000 + "";
		try {
			_timestamp = TimeStampHelper.getTimeStamp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		postParams.add(new BasicNameValuePair("_timestamp", _timestamp));

		// The quote id is sent only for edits.
		if (isUpdataPrice) {
			postParams.add(new BasicNameValuePair("carPriceId", String
					.valueOf(priceId)));
		}
		postParams.add(new BasicNameValuePair("brandId", String
				.valueOf(brandId)));
		postParams.add(new BasicNameValuePair("SeriesId", String
				.valueOf(SeriesId)));
		postParams.add(new BasicNameValuePair("SpecId", String.valueOf(SpecId)));
		// A double concatenates with its fraction, so 125000.0 is sent as "125000.0".
		postParams.add(new BasicNameValuePair("nakedPrice", "" + nakedPrice));
		postParams
				.add(new BasicNameValuePair("purchaseTax", purchaseTax));
		postParams.add(new BasicNameValuePair("insurer", insurer));
		postParams.add(new BasicNameValuePair("useTax", useTax));
		postParams.add(new BasicNameValuePair("trafficInsurance",
				trafficInsurance));
		postParams.add(new BasicNameValuePair("licenseFee", licenseFee));
		postParams.add(new BasicNameValuePair("others", others));
		postParams.add(new BasicNameValuePair("salesPack", salesPack));
		postParams.add(new BasicNameValuePair("buycartime", buycartime));
		postParams.add(new BasicNameValuePair("provinceId", String
				.valueOf(provinceId)));
		postParams.add(new BasicNameValuePair("cityId", String.valueOf(cityId)));
		postParams.add(new BasicNameValuePair("dealerId", String
				.valueOf(dealerId)));

		postParams.add(new BasicNameValuePair("feellevel", String
				.valueOf(feellevel)));
		postParams.add(new BasicNameValuePair("feelContent",
				feelContent));
		postParams.add(new BasicNameValuePair("invoiceUrl", invoiceUrl));
		// The signature covers only the fields added above this line and excludes _sign itself. A
		// new field must be added before this point to be signed.
		postParams.add(new BasicNameValuePair("_sign", getInterfaceSign(
                postParams, "YOUR_SIGN_KEY", _timestamp)));

		return toMapParams(postParams);
	}

	/**
	 * HashMap loses insertion order, and a repeated name would keep its last value. The signature
	 * does not depend on order because getInterfaceSign sorts by name.
	 */
	private Map<String, String> toMapParams(List<BasicNameValuePair> postParams) {
		Map<String, String> params = new HashMap<String, String>(
				postParams.size());
		for (BasicNameValuePair basicNameValuePair : postParams) {
			params.put(basicNameValuePair.getName(),
					basicNameValuePair.getValue());
		}
		return params;
	}
	
	/**
	 * 按参数名排序拼接后，首尾加 key 做 MD5 签名
	 */
	private String getInterfaceSign(List<BasicNameValuePair> params,
			String key, String timeStamp) {
		// TreeMap sorts names by case-sensitive code-unit order. Uppercase letters sort before
		// '_', which sorts before lowercase, so "SeriesId" and "SpecId" precede "_appid", which
		// precedes "brandId".
		Map<String, String> map = new TreeMap<String, String>();
		for (int i = 0; i < params.size(); i++) {
			map.put(params.get(i).getName(), params.get(i).getValue());
		}
		StringBuffer sb = new StringBuffer();
		// The string is key + name1value1 + name2value2 + … + key, with no separators.
		sb.append(key);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			sb.append(entry.getKey());
			sb.append(entry.getValue());
		}
		sb.append(key);
		// The MD5 digest from StringUtil.md5s is upper-cased before it is sent as _sign.
		return StringUtil.md5s(sb.toString()).toUpperCase();
	}

	@Override
	public CommonResultEntity parseData(String jsonTxt) throws Exception {
		CommonResultEntity entity = new CommonResultEntity();
		try {
			JSONObject root = new JSONObject(jsonTxt);
			String message = root.optString("message");
			entity.setMessage(message);
			// optInt gives 0 when returncode is missing.
			int returnCode = root.optInt("returncode");
			entity.setReturnCode(returnCode);

        } catch (JSONException e) {
            // 解析异常
            throw new ApiException(-20002, "解析Json异常", e);
        }

        return entity;
    }

    public IDataChecker getDataChecker() {
        return new MeDataChecker();
    }

    /**
     * This checker rejects replies that are not JSON objects or that lack returncode. Both cases
     * report code -1.
     */
    static class MeDataChecker implements IDataChecker {

        public CheckerResult checkData(String data) {
            CheckerResult result;
            try {
                JSONObject obj = new JSONObject(data);
                if (!obj.has("returncode")) {
                    result = new CheckerResult(false, -1, "data has no 'returncode' param!");
                } else {
                    // getInt throws for a non-numeric returncode. That lands in the catch and is
                    // reported as -1 with the exception message.
                    int returncode = obj.getInt("returncode");
                    result = new CheckerResult(true, returncode, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = new CheckerResult(false, -1, e.getMessage());
            }
            return result;
        }
    }
}
