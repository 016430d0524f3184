/*
 * Posts one visitor record for a car price entry and returns the asknum count from the reply. The
 * constructor fixes the three ids. getRequestParams switches to POST and sends to a fixed address,
 * while getPostParams builds the form fields, including the user token when one exists, and passes
 * them through SignHelper.makePostParamsWithTimeStamp.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.net.core.ResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadVisitorServant extends BaseServant<Integer> {
    private int carPriceUid;
    private int carPriceId;
    private int visitorType;

    /**
     * The values are stored as given and later sent as decimal strings by getPostParams.
     */
    public UploadVisitorServant(int carPriceUid, int carPriceId, int visitorType) {
        this.carPriceUid = carPriceUid;
        this.carPriceId = carPriceId;
        this.visitorType = visitorType;
    }

    public void getRequestParams(ResponseListener<Integer> responseListener) {
        // 1 = POST
        setMethod(1);
        getData("https://carprice-api.example/api/carprice/addVisitor", responseListener);
    }

    public Map<String, String> getPostParams() {
        // Starts empty, so a visitor with no signed-in user or no token still sends the uc_ticket
        // key.
        String ucTicket = "";
        if (UserHelper.getUser() != null && UserHelper.getUser().getUserToken() != null) {
            ucTicket = UserHelper.getUser().getUserToken();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("_appId", "app.android");
        params.put("carPriceUid", carPriceUid + "");
        params.put("carPriceId", carPriceId + "");
        params.put("visitorType", visitorType + "");
        params.put("uc_ticket", ucTicket);
        // Runs last so that it sees every field; the map it returns replaces the local one and is
        // what this method returns.
        params = SignHelper.makePostParamsWithTimeStamp(params);
        return params;
    }

    public String getCacheKey() {
        return "UploadVisitorServant";
    }

    @Override
    public Integer parseData(String json) throws ApiException {
        LogUtil.e("devlog", "json--" + json);
        // Stays 0 on a nonzero returncode or a missing asknum; a parse error fails the request.
        int askNum = 0;
        try {
            JSONObject dataObject = new JSONObject(json);
            int returnCode = dataObject.getInt("returncode");
            if (returnCode == 0) {
                // getJSONObject makes result mandatory when returncode is 0, while asknum may be
                // missing and then reads as 0.
                JSONObject resultObj = dataObject.getJSONObject("result");
                askNum = resultObj.optInt("asknum");
            }
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return askNum;
    }
}
