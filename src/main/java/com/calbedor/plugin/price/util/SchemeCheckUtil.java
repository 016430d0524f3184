/*
 * Checks an incoming Uri against per-parameter rules before it is routed, and reports rule
 * failures. checkScheme acts only when the Uri's host and path match the given route, ignoring
 * case. It then walks the rule map: a necessary param must be present and, when its rule type is
 * Integer, all digits, or the whole result becomes an empty Uri; an optional param that is absent
 * or not numeric is filled from its default through putParam. Failures go to TemplateReport under
 * a shared cap on the report count, and in debug builds they are also logged and shown as a toast.
 * Uri.getQueryParameter matches names by exact case, and convertScheme2LowCase lowers query names.
 */
package com.calbedor.plugin.price.util;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.framework.core.Optimus;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.price.entity.SchemeRuleBean;
import com.miravex.autohome.ahlogreportsystem.template.TemplateReport;

import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 互动方案校验工具
 */
public class SchemeCheckUtil {

    /**
     * Digits only, with no sign or decimal point, so "-1" and "1.5" fail. The empty string
     * matches, but checkScheme handles empty values before it ever calls isNumber.
     */
    private static final String NUMBER_PATTERN = "[0-9]*";

    /**
     * Passed to TemplateReport as the error type, with one of the two sub types below.
     */
    private static final int ERROR_TYPE = 148000;
    private static final int NECESSARY_SUB_ERROR_TYPE = 148001;
    private static final int UNNECESSARY_SUB_ERROR_TYPE = 148002;

    private static final int REPORT_COUNT = 3;
    private static int reportCount = 0;


    public static boolean isNumber(String str) {
        return Pattern.matches(NUMBER_PATTERN, str);
    }

    private static void reportError4NecessaryParam(String errorMsg, String extra) {
        // The check runs before the increment, so up to four reports go out (counts 0 through 3).
        // The count is shared by all three report methods for the life of the process.
        if (reportCount > REPORT_COUNT) {
            return;
        }
        // The message and extra are joined into one report string, and the last argument is always
        // empty.
        TemplateReport.generalTempReportLog(ERROR_TYPE, NECESSARY_SUB_ERROR_TYPE, errorMsg.concat(extra), "");
        reportCount++;
    }

    private static void reportError4UnNecessaryParam(String errorMsg, String extra) {
        if (reportCount > REPORT_COUNT) {
            return;
        }
        TemplateReport.generalTempReportLog(ERROR_TYPE, UNNECESSARY_SUB_ERROR_TYPE, errorMsg.concat(extra), "");
        reportCount++;
    }

    /**
     * Public, so callers outside this class draw from the same capped report budget as the checks
     * here.
     */
    public static void reportError(String errorMsg, String extra) {
        if (reportCount > REPORT_COUNT) {
            return;
        }
        TemplateReport.generalTempReportLog(ERROR_TYPE, UNNECESSARY_SUB_ERROR_TYPE, errorMsg.concat(extra), "");
        reportCount++;
    }

    /**
     * Sets param to value in the query: the whole old value of that exact key is replaced, or the
     * pair is appended, after "?" when there is no query yet.
     */
    private static String putParam(String schemeUrl, String param, Object value) {
        String pair = param.concat("=").concat(String.valueOf(value));
        Matcher matcher = Pattern.compile("([?&])".concat(Pattern.quote(param)).concat("=[^&#]*")).matcher(schemeUrl);
        if (matcher.find()) {
            // replaceAll rewrites every occurrence of the key, and "$1" keeps the "?" or "&" that
            // was matched.
            return matcher.replaceAll("$1".concat(Matcher.quoteReplacement(pair)));
        }
        return schemeUrl.concat(schemeUrl.contains("?") ? "&" : "?").concat(pair);
    }

    /**
     * Only the param names in the query are lowered. Returns null when given null.
     */
    public static Uri convertScheme2LowCase(Uri scheme) {
        if (scheme != null) {
            String tempSchemeStr = scheme.toString();
            Set<String> paramNames = scheme.getQueryParameterNames();
            for (String paramName : paramNames) {
                // The lookahead needs "=", "&", "#" or the end right after the name, so only whole
                // names are lowered; "?SpecId=1&specIdx=2" lowers "SpecId" without touching
                // "specIdx". Values are never matched because they follow "=", not "?" or "&".
                tempSchemeStr = tempSchemeStr.replaceAll("([?&])".concat(Pattern.quote(paramName)).concat("(?=[=&#]|$)"), "$1".concat(Matcher.quoteReplacement(paramName.toLowerCase())));
            }
            scheme = Uri.parse(tempSchemeStr);
        }
        return scheme;
    }

    /**
     * Returns the input untouched when it is not for this route. It returns Uri.parse("") when the
     * input is null or a necessary param fails. Otherwise it returns the Uri re-parsed from the
     * possibly rewritten string.
     */
    public static Uri checkScheme(Uri scheme, String host, String routeUrlPath, Map<String, SchemeRuleBean> ruleBeanMap) {
        String schemeUrl = "";

        if (scheme != null) {
            String schemeHost = scheme.getHost();
            String schemePath = scheme.getPath();

            if (TextUtils.isEmpty(schemeHost) || TextUtils.isEmpty(schemePath) || !schemeHost.equalsIgnoreCase(host.toLowerCase()) || !schemePath.equalsIgnoreCase(routeUrlPath.toLowerCase())) {
                return scheme;
            }
            schemeUrl = scheme.toString();
            // Rules are visited in the map's iteration order. The first failing necessary param
            // ends the loop, so later rules are neither checked nor given defaults.
            Set<String> params = ruleBeanMap.keySet();

            for (String param : params) {
                SchemeRuleBean schemeRuleBean = ruleBeanMap.get(param);
                boolean isNeed = schemeRuleBean.getIsNeed();
                // Values are read from the original Uri, not from schemeUrl, so defaults written
                // for earlier params do not change later lookups.
                String value = scheme.getQueryParameter(param);
                if (isNeed) {
                    if (TextUtils.isEmpty(value)) {
                        reportError4NecessaryParam("hudong_co_android can't find necessary param: ".concat(param), (" error scheme: ").concat(schemeUrl));
                        if (AHClientConfig.getInstance().isDebug()) {
                            LogUtil.e("scheme ", "hudong_co_android can't find necessary param: ".concat(param));
                            if (Optimus.getApplicationContext() != null) {
                                AHCustomToast.makeTextShow(Optimus.getApplicationContext(), Toast.LENGTH_SHORT, "can't find necessary param: ".concat(param));
                            }
                        }
                        // Cleared so the method returns Uri.parse(""), which the caller gets in
                        // place of the scheme.
                        schemeUrl = "";
                        break;
                    } else {
                        // Only Integer is checked; a rule of any other type accepts any non-empty
                        // value.
                        Class type = schemeRuleBean.getType();
                        if (type == Integer.class) {
                            if (!isNumber(value)) {
                                reportError4NecessaryParam("hudong_co_android necessary param: ".concat(param).concat(" type not match"), (" error scheme: ").concat(schemeUrl));
                                if (AHClientConfig.getInstance().isDebug()) {
                                    LogUtil.e("scheme ", "hudong_co_android necessary param: ".concat(param).concat(" type not match"));
                                    if (Optimus.getApplicationContext() != null) {
                                        AHCustomToast.makeTextShow(Optimus.getApplicationContext(), Toast.LENGTH_SHORT, "hudong_co_android necessary param: ".concat(param).concat(" type not match"));
                                    }
                                }
                                schemeUrl = "";
                                break;
                            }
                        }
                    }
                } else {
                    // An optional param counts as absent when it is empty or the literal text
                    // "null". A default then replaces its value, or is appended when the key is
                    // not present at all.
                    if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                        Object defaultValue = schemeRuleBean.getDefaultValue();
                        if (defaultValue != null) {
                            schemeUrl = putParam(schemeUrl, param, defaultValue);
                        }
                    } else {
                        Class type = schemeRuleBean.getType();
                        if (type == Integer.class) {
                            if (!isNumber(value)) {
                                Object defaultValue = schemeRuleBean.getDefaultValue();
                                if (defaultValue != null) {
                                    // The whole bad value is replaced, e.g. "id=abc" becomes "id=5".
                                    schemeUrl = putParam(schemeUrl, param, defaultValue);
                                }
                                // The reported scheme is schemeUrl after the default was applied,
                                // not the original Uri.
                                reportError4UnNecessaryParam("hudong_co_android unnecessary param: ".concat(param).concat(" type not match"), (" error scheme: ").concat(schemeUrl));
                                if (AHClientConfig.getInstance().isDebug()) {
                                    LogUtil.e("scheme ", "hudong_co_android unnecessary param: ".concat(param).concat(" type not match"));
                                    if (Optimus.getApplicationContext() != null) {
                                        AHCustomToast.makeTextShow(Optimus.getApplicationContext(), Toast.LENGTH_SHORT, "hudong_co_android unnecessary param: ".concat(param).concat(" type not match"));
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        return Uri.parse(schemeUrl);
    }
}
