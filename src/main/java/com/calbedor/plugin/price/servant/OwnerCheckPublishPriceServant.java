/*
 * Asks the server whether the current user may publish a car price and parses the answer into a
 * CheckPublishPriceResultEntity. getIspublishCarPrice puts the version, "pm", "a" and the user's
 * token into URL parameters and calls getData. MeDataChecker rejects a response that lacks
 * "returncode" or "message" or has a nonzero returncode, and parseData copies the code, the
 * message and the permission flag into the entity.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.price.constant.UrlConstant;
import com.calbedor.plugin.price.entity.CheckPublishPriceResultEntity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnerCheckPublishPriceServant extends BaseServant<CheckPublishPriceResultEntity> {

    public void getIspublishCarPrice(ResponseListener<CheckPublishPriceResultEntity> listener) {
        // 请求参数
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        urlParams.add(new BasicNameValuePair("pm", "2"));
        urlParams.add(new BasicNameValuePair("a", "2"));
        // An empty token is sent when no user is logged in.
        urlParams.add(new BasicNameValuePair("auth", UserHelper.getUser() != null ? UserHelper.getUser().getUserToken() : ""));
        // 拼装url地址
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL, urlParams, UrlConstant.GET_IS_PUBLISH_CAR_PRICE);
        String url = formatter.getFormatUrl();

        getData(url, listener);
    }

    public IDataChecker getDataChecker() {
        return new MeDataChecker();
    }

    /**
     * For example, {"returncode":5,"message":"x"} gives CheckerResult(false, 5, "x"); a missing
     * "message" gives -1 with fixed text, even when returncode is 0; unparsable text gives -1 with
     * the exception's message.
     */
    static class MeDataChecker implements IDataChecker {
        public CheckerResult checkData(String data) {
            CheckerResult result;
            try {
                JSONObject obj = new JSONObject(data);
                if (!obj.has("returncode")) {
                    return new CheckerResult(false, -1, "data has no 'returncode' param!");
                } else {
                    // A non-numeric returncode throws JSONException here, which the catch turns
                    // into a -1 result.
                    int returncode = obj.getInt("returncode");

                    if (!obj.has("message")) {
                        return new CheckerResult(false, -1, "data has no 'message' param!");
                    } else {
                        String message = obj.getString("message");
                        if (returncode != 0) {
                            result = new CheckerResult(false, returncode, message);
                        } else {
                            result = new CheckerResult(true, 0, "");
                        }
                        return result;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = new CheckerResult(false, -1, e.getMessage());
                return result;
            }
        }
    }

    @Override
    public CheckPublishPriceResultEntity parseData(String data) throws Exception {
        CheckPublishPriceResultEntity resultEntity = new CheckPublishPriceResultEntity();
        JSONObject object = new JSONObject(data);
        int returncode = object.optInt("returncode");
        String message = object.optString("message");
        resultEntity.setMessage(message);
        resultEntity.setReturncode(returncode);

        if (returncode == 0) {
            resultEntity.setIscanpublishprice(object.optJSONObject("result").optInt("iscanpublishprice"));
        }
        return resultEntity;
    }
}
