/*
 * Loads one page of owner-reported car prices, for a single spec or for a whole series, and parses
 * it into an OwnersPricesResultEntity. getRequestParams stores spec id, page index and page size
 * in fields, then builds the query and calls getData. parseData later reads those fields, so it
 * reflects the latest getRequestParams call on this instance. A positive spec id selects
 * SPEC_PRICE_LIST and also reads averages and chart buckets; otherwise SERIES_PRICE_LIST is used
 * and only the list is read.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.OwnersPricesChartPriceEntity;
import com.calbedor.plugin.price.entity.OwnersPricesListEntity;
import com.calbedor.plugin.price.entity.OwnersPricesResultEntity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         车主报价服务接口数据请求
 */
public class OwnersPricesServant extends BaseServant<OwnersPricesResultEntity> {

    /**
     * Its sign picks both the endpoint and which reply fields parseData reads.
     */
    private int mSpecId;//车型id
    /**
     * Page index and size are copied into the result exactly as they were sent.
     */
    private int mPageIndex;
    private int mPageSize;

    /**
     * Values are sent under keys of the same letters (c, o, i, s and p) plus either sp or ss.
     */
    public void getRequestParams(int ss, String color, int sp, String saleprice, int c, int o, int i, int p, int s, ResponseListener<OwnersPricesResultEntity> iRequestListener) {
        mSpecId = sp;
        mPageIndex = p;
        mPageSize = s;
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        BasicNameValuePair specOrSeriesId;
        // sp and ss exclude each other: with sp=0 and ss=65 the query carries ss=65 and no sp key.
        if (mSpecId > 0) {
            specOrSeriesId = new BasicNameValuePair("sp", String.valueOf(sp));
        } else {
            specOrSeriesId = new BasicNameValuePair("ss", String.valueOf(ss));
        }
        BasicNameValuePair cityId = new BasicNameValuePair("c", String.valueOf(c));
        BasicNameValuePair sortId = new BasicNameValuePair("o", String.valueOf(o));
        BasicNameValuePair haveInvoiceId = new BasicNameValuePair("i", String.valueOf(i));
        BasicNameValuePair pageSize = new BasicNameValuePair("s", String.valueOf(s));
        BasicNameValuePair pageIndexId = new BasicNameValuePair("p", String.valueOf(p));
        params.add(specOrSeriesId);
        params.add(cityId);
        params.add(sortId);
        params.add(haveInvoiceId);
        params.add(pageSize);
        params.add(pageIndexId);
        URLFormatter urlFormatter = null;
        // Same test as above, so the chosen key and the endpoint always agree.
        if (mSpecId > 0) {
            urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
                    UrlConstant.SPEC_PRICE_LIST);
        } else {
            urlFormatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
                    UrlConstant.SERIES_PRICE_LIST);
        }
        String url = urlFormatter.getFormatUrl();
        getData(url, iRequestListener);
    }

    /**
     * Fixed key that does not vary with spec, series, city or page.
     */
    public String getCacheKey() {
        return "OwnersPricesRequest";
    }

    @Override
    public OwnersPricesResultEntity parseData(String json) throws ApiException {
        // A nonzero returncode or a missing result yields an entity that holds only the return
        // code, with page fields and lists left untouched.
        OwnersPricesResultEntity ownersPricesResultEntity = new OwnersPricesResultEntity();
        JSONObject ownersPricesObject;

        try {
            ownersPricesObject = new JSONObject(json);
            int returnCode = ownersPricesObject.getInt("returncode");
            ownersPricesResultEntity.setReturnCode(returnCode);
            if (returnCode == 0) {
                JSONObject resultObject = ownersPricesObject.optJSONObject("result");
                if (resultObject != null) {
                    // Page values come from the request fields, because the code reads no page
                    // numbers from the reply, only isloadmore.
                    ownersPricesResultEntity.setPageIndex(mPageIndex);
                    ownersPricesResultEntity.setPageSize(mPageSize);
                    ownersPricesResultEntity.setIsloadmore(resultObject.getInt("isloadmore"));
                    // Averages and chart data are read only in spec mode, so their absence from a
                    // series reply does no harm.
                    if (mSpecId > 0) {
                        ownersPricesResultEntity.setAveragenum(resultObject.getInt("averagenum"));
                        ownersPricesResultEntity.setAverageprice(resultObject.getString("averageprice"));
                        ownersPricesResultEntity.setSpecprice(resultObject.getString("specprice"));
                        // Each chart bucket holds a price range label, a percent string and a
                        // count, appended in reply order to the entity's chart list.
                        JSONArray chartprice = resultObject.getJSONArray("chartprice");
                        //图表集合
                        for (int j = 0; j < chartprice.length(); j++) {
                            JSONObject charpriceObj = chartprice.getJSONObject(j);
                            OwnersPricesChartPriceEntity chartPriceEntity = new OwnersPricesChartPriceEntity();
                            chartPriceEntity.setPricescope(charpriceObj.getString("pricescope"));
                            chartPriceEntity.setPercent(charpriceObj.getString("percent"));
                            chartPriceEntity.setPricenum(charpriceObj.getInt("pricenum"));
                            ownersPricesResultEntity.getChartprice().add(chartPriceEntity);
                        }
                    }
                    // list is required in both modes; like every get call here, a missing key or
                    // wrong type throws, and the whole page fails with ApiException -20002.
                    JSONArray list = resultObject.getJSONArray("list");
                    //列表集合
                    for (int j = 0; j < list.length(); j++) {
                        JSONObject listObj = list.getJSONObject(j);
                        OwnersPricesListEntity l = new OwnersPricesListEntity();
                        // This key is read as "Id" with a capital I, unlike the lowercase keys
                        // around it, and JSON keys are case-sensitive.
                        l.setId(listObj.getInt("Id"));
                        l.setUserid(listObj.getInt("userid"));
                        l.setUserName(listObj.getString("username"));
                        l.setUserImage(listObj.getString("userimage"));
                        l.setIsauth(listObj.getInt("isauth"));
                        l.setCarname(listObj.getString("carname"));
                        l.setPosttime(listObj.getString("posttime"));
                        l.setHaveinvoice(listObj.getInt("haveinvoice"));
                        l.setSpecId(listObj.getInt("specid"));
                        l.setSpecName(listObj.getString("specname"));
                        l.setNakedPrice(listObj.getString("nakedprice"));
                        l.setFctPrice(listObj.getString("fctprice"));
                        l.setFullPrice(listObj.getString("fullprice"));
                        l.setBoughtDate(listObj.getString("boughtdate"));
                        l.setBoughtAddress(listObj.getString("boughtaddress"));
                        // Rows go into the list that the fresh entity exposes, in reply order.
                        ownersPricesResultEntity.getList().add(l);
                    }
                }
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }

        return ownersPricesResultEntity;
    }


}
