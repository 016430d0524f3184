/*
 * Asks the server for the current user's private-letter authority of a given type and reads back a
 * returncode and message. postAuthority stores the type and calls getData on
 * UrlConstant.USER_PRIVATE_LETTER_AUTHORITY. getMethod returns 1, and getPostParams builds the
 * signed form body from the stored type and the login token.
 */
package com.calbedor.plugin.price.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.business.cardbox.nonoperate.bean.Result;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.SignHelper;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.constant.UrlConstant;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateLetterAuthorityServant extends BaseServant<Result> {
    private String authorization;
    private int type;

    public void postAuthority(int type, ResponseListener<Result> responseListener) {
        // getPostParams reads this field when building the body, so it has to be set before the
        // request is issued.
        this.type = type;
        this.getData(UrlConstant.USER_PRIVATE_LETTER_AUTHORITY,
                responseListener);
    }

    public int getMethod() {
        return 1;
    }

    public Map<String, String> getPostParams() {
        List<NameValuePair> postParams = new LinkedList<NameValuePair>();
        // Logged-out users send the literal "0" in place of a token.
        NameValuePair postParam0 = new BasicNameValuePair("authorization",UserHelper.isLogin()?UserHelper.getUser().getUserToken():"0");
        postParams.add(postParam0);
        NameValuePair postParam1 = new BasicNameValuePair("type", String.valueOf(type));
        postParams.add(postParam1);
        NameValuePair postParam2 = new BasicNameValuePair("_appid","app.android");
        postParams.add(postParam2);
        // The three fields go to SignHelper.makePostParamsWithTimeStamp, and its map is returned
        // unchanged as the form body.
        Map<String,String> extraParams = SignHelper.makePostParamsWithTimeStamp(postParams);
        return extraParams;
    }

    @Override
    public Result parseData(String data) throws Exception {
        // An empty body yields null; malformed JSON is a parse failure.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Result entity = new Result();
        try {
            JSONObject obj = new JSONObject(data);
            // Missing keys default to 0 and "", so a body of {} parses to returncode 0 with an
            // empty message.
            entity.returncode = obj.optInt("returncode");
            entity.message = obj.optString("message");
        } catch (JSONException e) {
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return entity;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
