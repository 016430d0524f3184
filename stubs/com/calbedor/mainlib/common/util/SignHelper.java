package com.calbedor.mainlib.common.util;

import com.calbedor.mainlib.common.net.ApiException;

import org.apache.http.NameValuePair;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the host's request signer: adds {@code _timestamp} and
 * {@code _sign = MD5(KEY + name1value1 + name2value2 ... + KEY)} (names sorted, upper-case hex)
 * covering every parameter.
 */
public class SignHelper {

    /** The host's signing key (a placeholder; the API stand-in checks with the same one). */
    public static final String KEY = "HOST_SIGN_KEY";

    public static Map<String, String> makePostParamsWithTimeStamp(Map<String, String> params) {
        Map<String, String> out = new HashMap<String, String>(params);
        String timestamp;
        try {
            timestamp = TimeStampHelper.getTimeStamp();
        } catch (ApiException e) {
            timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        }
        out.put("_timestamp", timestamp);
        out.put("_sign", sign(out, KEY));
        return out;
    }

    public static Map<String, String> makePostParamsWithTimeStamp(List<NameValuePair> params) {
        Map<String, String> map = new HashMap<String, String>();
        for (NameValuePair pair : params) {
            map.put(pair.getName(), pair.getValue());
        }
        return makePostParamsWithTimeStamp(map);
    }

    /** MD5(key + sorted name/value pairs without _sign + key), upper-case hex. */
    public static String sign(Map<String, String> params, String key) {
        StringBuilder raw = new StringBuilder(key);
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (!"_sign".equals(e.getKey())) {
                raw.append(e.getKey()).append(e.getValue() == null ? "" : e.getValue());
            }
        }
        raw.append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(raw.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
