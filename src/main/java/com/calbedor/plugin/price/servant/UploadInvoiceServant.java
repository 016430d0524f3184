/*
 * Uploads one invoice image as a signed multipart POST and turns the JSON reply into an
 * ImageResultEntity. uploadImages stores the file and MIME type in fields and hands the endpoint
 * and listener to the inherited getData, and getPostParts later reads those fields, so each upload
 * has to start through uploadImages. getPostParams sends the app id, the user token, a timestamp
 * and a signature built from them. MeDataChecker accepts a reply only when returncode is 0 and
 * message is present.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.NetConstant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.net.core.FilePart;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.datachecker.CheckerResult;
import com.calbedor.net.datachecker.IDataChecker;
import com.calbedor.plugin.price.entity.ImageResultEntity;
import com.calbedor.plugin.price.util.StringUtil;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadInvoiceServant extends BaseServant<ImageResultEntity> {

    private File file;
    private String mimetype;
    public void uploadImages(File file, String mimetype,ResponseListener<ImageResultEntity> responseListener){
        this.file=file;
        this.mimetype=mimetype;
        getData("https://price-api.example/api/carprice/UploadInvoices", responseListener);
    }

    @Override
    public ImageResultEntity parseData(String data) throws Exception {
        ImageResultEntity entity = new ImageResultEntity();
        JSONObject json = new JSONObject(data);
        // returncode is read as a string and then parsed, so both "0" and 0 give 0. A non-numeric
        // value throws NumberFormatException out of parseData.
        int code = Integer.parseInt(json.getString("returncode"));
        entity.setReturncode(code);
        entity.setMessage(json.getString("message"));
        // optString yields an empty string when result is absent, so a missing URL arrives as ""
        // rather than null.
        entity.setImageUrl(json.optString("result"));
        return entity;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("_appid", "YOUR_APP_ID");
        params.put("uc_ticket", UserHelper.getUser().getUserToken());
        // This value is in whole seconds from the device clock and is kept only if TimeStampHelper
        // throws. The same value is both sent and signed.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        try {
            timestamp = TimeStampHelper.getTimeStamp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("_timestamp", timestamp);
        // The signature is computed before _sign is added, so it never covers itself.
        String mSign = getInterfaceSign(params, "YOUR_APP_KEY", timestamp);
        params.put("_sign", mSign);
        return params;
    }
    /**
     * Builds the text key, then each key and value in sorted key order, then key again, and
     * returns the upper-cased md5s of it. With _appid=A, _timestamp=T and uc_ticket=U, the input
     * is KEY_appidA_timestampTuc_ticketUKEY, because '_' sorts before 'u'. The TreeMap copy fixes
     * this order whatever map is passed in.
     */
    protected String getInterfaceSign( Map<String, String> maps, String keyCode, String timeStamp) {
        Map<String, String> tmp = new TreeMap<String, String>(maps);
        Set<Map.Entry<String, String>> mSet = tmp.entrySet();
        StringBuffer rawSign = new StringBuffer();
        rawSign.append(keyCode);
        for (Map.Entry<String, String> mEntry : mSet) {
            rawSign.append(mEntry.getKey()).append(mEntry.getValue());
        }
        rawSign.append(keyCode);
        return StringUtil.md5s(rawSign.toString()).toUpperCase();
    }

    @Override
    public Map<String, FilePart> getPostParts() {
        // Built from the fields set by uploadImages and sent under the form name imagefile.
        FilePart filePart=new FilePart(file.getName(),file.getPath(),mimetype);
        Map<String, FilePart> fileParms = new TreeMap<String, FilePart>();
        fileParms.put("imagefile", filePart);
        return fileParms;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new TreeMap<String, String>();
        headers.put("User-Agent", NetConstant.USER_AGENT);
        return headers;
    }

    @Override
    public IDataChecker getDataChecker() {
        return new MeDataChecker();
    }

    /**
     * Missing returncode or message gives code -1. A nonzero returncode passes its own code and
     * message through. Malformed or non-numeric JSON lands in the catch and gives -1 with the
     * parser's message.
     */
    static class MeDataChecker implements IDataChecker{
        @Override
        public CheckerResult checkData(String data) {
            CheckerResult checkRes = null;
            try {
                JSONObject obj = new JSONObject(data);
                if(!obj.has("returncode")){
                    checkRes = new CheckerResult(false, -1, "data has no 'returncode' param!");
                } else {
                    int code = obj.getInt("returncode");
                    if(!obj.has("message")){
                        checkRes = new CheckerResult(false, -1, "data has no 'message' param!");
                    } else {
                        String msg = obj.getString("message");
                        if(code != 0){
                            checkRes = new CheckerResult(false, code, msg);
                        } else {
                            checkRes = new CheckerResult(true, 0, "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkRes = new CheckerResult(false, -1, e.getMessage());
            }

            return checkRes;
        }
    }
}
