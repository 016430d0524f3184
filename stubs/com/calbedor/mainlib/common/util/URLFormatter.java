package com.calbedor.mainlib.common.util;

import com.calbedor.mainlib.common.constant.AHClientConfig;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Stand-in for the host's URL builder: base + "?" + the caller's parameters (URL-encoded), with
 * the host's common parameters per EParamInfo (NULL adds none, PM adds pm=2, A_PM_V adds a=2,
 * pm=2 and v=client version).
 */
public class URLFormatter {

    public enum EParamType {
        HTML_PARAM,
        URL_PARAM
    }

    public enum EParamInfo {
        PM,
        NULL,
        A_PM_V
    }

    private final EParamInfo info;
    private final List<NameValuePair> params;
    private final String base;

    public URLFormatter(EParamType type, EParamInfo info, List<NameValuePair> params, String base) {
        this.info = info;
        this.params = params;
        this.base = base;
    }

    public String getFormatUrl() {
        StringBuilder sb = new StringBuilder(base);
        char sep = base.indexOf('?') >= 0 ? '&' : '?';
        if (params != null) {
            for (NameValuePair p : params) {
                sb.append(sep).append(encode(p.getName())).append('=').append(encode(p.getValue()));
                sep = '&';
            }
        }
        if (info == EParamInfo.A_PM_V) {
            sb.append(sep).append("a=2");
            sep = '&';
        }
        if (info == EParamInfo.PM || info == EParamInfo.A_PM_V) {
            sb.append(sep).append("pm=2");
            sep = '&';
        }
        if (info == EParamInfo.A_PM_V) {
            sb.append(sep).append("v=").append(encode(AHClientConfig.getInstance().getAhClientVersion()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
