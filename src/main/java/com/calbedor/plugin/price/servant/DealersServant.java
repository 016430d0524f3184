/*
 * Requests the dealer list for one city and one spec and parses it into DealerEntity objects. The
 * constructor stores the two ids, and getDealers sends them as the "c" and "sp" parameters through
 * getData. parseData turns the response's "result.list" array into entities in array order.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.DealerEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DealersServant extends BaseServant<List<DealerEntity>> {

    private String cid;// cityid
    private String sp;// specid

    public DealersServant(String c, String sp) {
        this.cid = c;
        this.sp = sp;
    }

    public void getDealers(ResponseListener<List<DealerEntity>> listener) {
        // 请求参数
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();
        postParams.add(new BasicNameValuePair("c", cid));
        postParams.add(new BasicNameValuePair("sp", sp));

        // 拼装url地址
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, postParams, UrlConstant.ALIBI_DEALER_LIST);
        getData(formatter.getFormatUrl(), listener);
    }

    /**
     * Returns null, not an empty list, when returncode is not 0, so callers must handle null. Any
     * exception, including a missing "returncode" or a non-integer "id", is rethrown as
     * ApiException -20002.
     */
    @Override
    public List<DealerEntity> parseData(String data) throws ApiException {
        try {
            JSONObject job = new JSONObject(data);
            int returnCode = job.getInt("returncode");
            List<DealerEntity> list = null;
            if (returnCode == 0) {
                JSONObject resultJson = job.getJSONObject("result");
                list = new ArrayList<DealerEntity>();
                JSONArray purArray = resultJson.getJSONArray("list");
                for (int i = 0; i < purArray.length(); i++) {
                    JSONObject jo = purArray.getJSONObject(i);
                    list.add(new DealerEntity(jo.getInt("id"), jo.getString("name")));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApiException(-20002, "解析Json异常", e);
        }
    }
}
