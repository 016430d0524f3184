/*
 * Fetches the server's current timestamp and stores the difference between the server clock and
 * the device clock. getServerTime builds a URL with the version, "pm" and "a" parameters and
 * registers its own ServerTimeResponseListener, so callers supply no listener. parseData pulls out
 * the timestamp string, and the listener converts it and saves the offset through SpHelper.
 * getDataChecker returns a checker that accepts every response, which leaves the validity decision
 * to parseData and the listener.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.price.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用ServerTimeResponseListener可以不需要外部传递ResponseListener来做回调
 */
public class GetServerTimeServant extends BaseServant<String> {


    public void getServerTime() {
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        // Each add at index 0 puts the pair at the front, so the final order is v, pm, a, the
        // reverse of the order in which the pairs are inserted.
        urlParams.add(0, new BasicNameValuePair("a", "2"));
        urlParams.add(0, new BasicNameValuePair("pm", "2"));
        urlParams.add(0, new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, urlParams, UrlConstant.TIMESTAMP);
        String url = formatter.getFormatUrl();

        getData(url, new ServerTimeResponseListener());
    }

    @Override
    public String parseData(String mJsonObject) throws ApiException {
        // "0" is returned when returncode is not 0 or the JSON fails to parse. The listener then
        // stores nothing, because "0" is not 10 characters long.
        String timestamp = "0";
        try {
            JSONObject mJobject = new JSONObject(mJsonObject);
            int returncode = mJobject.getInt("returncode");
            if (returncode == 0) {
                timestamp = mJobject.getJSONObject("result").getString("timestamp");
            }
        } catch (JSONException e) {
        }
        return timestamp;
    }

    public IDataChecker getDataChecker() {
        return new MeDataChecker();
    }

    static class MeDataChecker implements IDataChecker {
        public CheckerResult checkData(String data) {
            return new CheckerResult(true, 0, "");
        }
    }

    /**
     * Only a 10-character result is used; it is compared with the device time in whole seconds,
     * from milliseconds divided by 1000. Anything else, including null, leaves the stored offset
     * unchanged.
     */
    static class ServerTimeResponseListener extends ResponseListener<String> {
        @Override
        public void onReceiveData(String result, EDataFrom dataFrom, Object tag) {
            long subresult = 0;
            try {
                if (result != null && result.length() == 10) {
                    long nativeTime = System.currentTimeMillis() / 1000;
                    long serverTime = Long.parseLong(result);
                    // For example, server 1000000100 and device 1000000000 give an offset of 100,
                    // which is positive when the device clock is behind.
                    subresult = serverTime - nativeTime;
                    SpHelper.commitClubSubTimeStamp(subresult);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
