/*
 * Requests the detail of one owner price quote and maps the JSON reply onto an
 * OwnersPricesDetailResultEntity. getRequestParams records the price id in mPriceId, encodes four
 * query parameters through URLFormatter against UrlConstant.OWNER_PRICEC_INFO and passes the URL
 * and listener to the inherited getData. parseData then reads the top-level fields of the reply's
 * result object and fills three nested blocks: price message, purchase record and dealer. Each
 * block is guarded by its own presence check. mPriceId is the only state shared between the two
 * methods.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.OwnersPricesDetailDetailfeeEntity;
import com.calbedor.plugin.price.entity.OwnersPricesDetailResultEntity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主报价详情
 */
public class OwnersPricesDetailServant extends
		BaseServant<OwnersPricesDetailResultEntity> {
	/**
	 * 报价ID
	 */
	private int mPriceId;

	/**
	 * 车主报价详情
	 * 
	 * @param priceId
	 *            int 报价id
	 * @param cityId
	 *            String 所查询城市
	 * @param seriesId
	 *            int 车系id
	 * @param specId
	 *            int 车型id
	 * @param listener
	 *            ResponseListener 接口返回类
	 */
	public void getRequestParams(int priceId, String cityId, int seriesId,
			int specId,
			ResponseListener<OwnersPricesDetailResultEntity> listener) {
		// parseData copies this field into the parsed entity, so the id it reports is the one from
		// the most recent call on this instance.
		mPriceId = priceId;
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// Parameter names map as p to price id, c to city, sp to seriesId and se to specId. cityId
		// is passed through unconverted.
		params.add(new BasicNameValuePair("p", String.valueOf(mPriceId)));
		params.add(new BasicNameValuePair("c", cityId));
		params.add(new BasicNameValuePair("sp", String.valueOf(seriesId)));
		params.add(new BasicNameValuePair("se", String.valueOf(specId)));
		URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM,
				URLFormatter.EParamInfo.PM, params, UrlConstant.OWNER_PRICEC_INFO);
		this.getData(formatter.getFormatUrl(), listener);
	}

	/**
	 * Returns a constant, so the key is the same whatever priceId, city, series or spec was
	 * requested.
	 */
	public String getCacheKey() {
		return "OwnersPricesDetailRequest";
	}

	@Override
	public OwnersPricesDetailResultEntity parseData(String jsonTxt)
			throws ApiException {
		// Stays null unless returncode is 0, so callers get null for any non-zero code; a
		// JSONException fails the parse.
		OwnersPricesDetailResultEntity priceResultEntity = null;
		try {
			JSONObject root = new JSONObject(jsonTxt);
			// getInt throws when returncode is missing or not numeric, which surfaces as the
			// ApiException below rather than a null result.
			int returncode = root.getInt("returncode");
			if (returncode == 0) {
				priceResultEntity = new OwnersPricesDetailResultEntity();
				priceResultEntity.setReturnCode(returncode);
				// Unlike the nested blocks, result is required: getJSONObject throws when it is
				// absent.
				JSONObject result = root.getJSONObject("result");
				priceResultEntity.setId(mPriceId);
				// The top-level fields use optString/optInt, so a missing key gives "" or 0
				// instead of failing the parse.
				priceResultEntity
						.setSpecintropage(result.optString("specintropage"));
				priceResultEntity.setMemberid(result.optInt("memberid"));
				priceResultEntity.setMembername(result
						.optString("membername"));
				priceResultEntity.setMembericon(result
						.optString("membericon"));
				priceResultEntity.setIsauth(result.optInt("isauth"));
				priceResultEntity.setAuthlevel(result.optInt("authlevel"));
				priceResultEntity.setSeriesname(result.optString("seriesname"));
				priceResultEntity.setCarname(result.optString("carname"));
				priceResultEntity.setCopa(result.optString("copa"));
				priceResultEntity.setPosttime(result.optString("posttime"));
				priceResultEntity.setHaveinvoice(result.optInt("haveinvoice"));
				priceResultEntity.setInvoicurl(result.optString("invoiceurl"));
				priceResultEntity.setStatus(result.optInt("status"));
				priceResultEntity.setAskcount(result.optInt("askcount"));

				// getJSONObject throws when pricemessage is missing, which fails the parse; the null
				// check after it never sees null.
				JSONObject pricemessageObj = result
						.getJSONObject("pricemessage");
				// The block is filled only when specid is present and not JSON null. Once inside,
				// every field uses a strict getter, so any one missing key fails the whole parse.
				if (pricemessageObj != null
						&& !pricemessageObj.isNull("specid")) {
					priceResultEntity.getPricemessage().setBrandid(
							pricemessageObj.optInt("brandid"));
					priceResultEntity.getPricemessage().setSeriesid(
							pricemessageObj.optInt("seriesid"));
					priceResultEntity.getPricemessage().setSpecid(
							pricemessageObj.getInt("specid"));
					priceResultEntity.getPricemessage().setSpecname(
							pricemessageObj.getString("specname"));
					priceResultEntity.getPricemessage().setSpecstate(
							pricemessageObj.getInt("specstate"));
					priceResultEntity.getPricemessage().setNakedprice(
							pricemessageObj.getString("nakedprice"));
					priceResultEntity.getPricemessage().setFctprice(
							pricemessageObj.getString("fctprice"));
					priceResultEntity.getPricemessage().setFullprice(
							pricemessageObj.getString("fullprice"));
					priceResultEntity.getPricemessage().setPromotionplan(
							pricemessageObj.getString("promotionplan"));

					JSONArray detailfeeArray = pricemessageObj
							.getJSONArray("detailfee");
					// Each fee entry is appended to the entity's existing detailfee list in array
					// order. An empty array adds nothing.
					for (int i = 0; i < detailfeeArray.length(); i++) {
						JSONObject detailfeeObj = detailfeeArray
								.getJSONObject(i);
						OwnersPricesDetailDetailfeeEntity detailfeeEntity = new OwnersPricesDetailDetailfeeEntity();
						detailfeeEntity.setName(detailfeeObj.getString("name"));
						detailfeeEntity.setFee(detailfeeObj.getString("fee"));
						priceResultEntity.getPricemessage().getDetailfee()
								.add(detailfeeEntity);
					}
				}

				// optJSONObject returns null when boughtmessage is absent or not an object, so
				// this block is optional and skipped without error.
				JSONObject boughtmessageObj = result
						.optJSONObject("boughtmessage");
				// boughtdate acts as the marker for a filled purchase record. When it is null,
				// none of the six fields is set.
				if (boughtmessageObj != null
						&& !boughtmessageObj.isNull("boughtdate")) {
					priceResultEntity.getBoughtmessage().setBoughtdate(
							boughtmessageObj.getString("boughtdate"));
					priceResultEntity.getBoughtmessage().setBoughtaddress(
							boughtmessageObj.getString("boughtaddress"));
					priceResultEntity.getBoughtmessage().setBoughtevaluate(
							boughtmessageObj.getInt("boughtevaluate"));
					priceResultEntity.getBoughtmessage().setBoughtfeel(
							boughtmessageObj.getString("boughtfeel"));
					priceResultEntity.getBoughtmessage().setProvinceId(
							boughtmessageObj.getInt("provinceId"));
					priceResultEntity.getBoughtmessage().setCityid(
							boughtmessageObj.getInt("cityid"));
				}

				// has() guards absence only. If dealermessage is present but is JSON null or not
				// an object, getJSONObject throws and the parse fails.
				if (result.has("dealermessage")) {
					JSONObject dealermessageObj = result
							.getJSONObject("dealermessage");
					// dealereid (spelled as in the reply) is the marker field. All nine dealer
					// fields below use strict getters.
					if (dealermessageObj != null
							&& !dealermessageObj.isNull("dealereid")) {
						priceResultEntity.getDealermessage().setDealereid(
								dealermessageObj.getInt("dealereid"));
						priceResultEntity.getDealermessage().setDealername(
								dealermessageObj.getString("dealername"));
						priceResultEntity.getDealermessage().setDealersite(
								dealermessageObj.getString("dealersite"));
						priceResultEntity.getDealermessage().setDealerlat(
								dealermessageObj.getString("dealerlat"));
						priceResultEntity.getDealermessage().setDealerlon(
								dealermessageObj.getString("dealerlon"));
						priceResultEntity.getDealermessage().setIssalespromotion(
								dealermessageObj.getInt("issalespromotion"));
						priceResultEntity.getDealermessage().setSellingrange(dealermessageObj.getInt("sellingrange"));
						priceResultEntity.getDealermessage().setSellingrangename(dealermessageObj.getString("sellingrangename"));
						priceResultEntity.getDealermessage().setDealertelephone(dealermessageObj.getString("dealertelephone"));
					}
				}
			}
		} catch (JSONException e) {
			// -20002 is the code this package uses for JSON parse failures. The original exception
			// is kept as the cause.
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return priceResultEntity;
	}

}
