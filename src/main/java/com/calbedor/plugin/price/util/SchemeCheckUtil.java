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
import java.util.regex.Pattern;

/**
 * 互动方案校验工具
 */
public class SchemeCheckUtil {

    private static final String NUMBER_PATTERN = "[0-9]*";

    private static final int ERROR_TYPE = 148000;
    private static final int NECESSARY_SUB_ERROR_TYPE = 148001;
    private static final int UNNECESSARY_SUB_ERROR_TYPE = 148002;

    private static final int REPORT_COUNT = 3;
    private static int reportCount = 0;


    public static boolean isNumber(String str) {
        return Pattern.matches(NUMBER_PATTERN, str);
    }

    private static void reportError4NecessaryParam(String errorMsg, String extra) {
        // The check runs before the increment, so up to five reports go out (counts 0 through 4).
        // The count is shared by all three report methods for the life of the process.
        if (reportCount > REPORT_COUNT) {
            return;
        }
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

    public static void reportError(String errorMsg, String extra) {
        if (reportCount > REPORT_COUNT) {
            return;
        }
        TemplateReport.generalTempReportLog(ERROR_TYPE, UNNECESSARY_SUB_ERROR_TYPE, errorMsg.concat(extra), "");
        reportCount++;
    }

    /**
     * This is a plain text replace over the whole URI string, so a name that also appears in the
     * host, path or a value is lowered there too. Returns null when given null.
     */
    public static Uri convertScheme2LowCase(Uri scheme) {
        if (scheme != null) {
            String tempSchemeStr = scheme.toString();
            Set<String> paramNames = scheme.getQueryParameterNames();
            for (String paramName : paramNames) {
                tempSchemeStr = tempSchemeStr.replace(paramName, paramName.toLowerCase());
            }
            scheme = Uri.parse(tempSchemeStr);
        }
        return scheme;
    }

    /**
     * If the host or path does not match, the input is returned unchanged. On a missing or
     * non-numeric required param, an empty Uri is returned. A null scheme also gives an empty Uri.
     */
    public static Uri checkScheme(Uri scheme, String host, String routeUrlPath, Map<String, SchemeRuleBean> ruleBeanMap) {
        String schemeUrl = "";

        if (scheme != null) {
            // getHost or getPath returning null would throw here, before the emptiness check.
            String schemeHost = scheme.getHost().toLowerCase();
            String schemePath = scheme.getPath().toLowerCase();

            if (TextUtils.isEmpty(schemeHost) || TextUtils.isEmpty(schemePath) || !schemeHost.equalsIgnoreCase(host.toLowerCase()) || !schemePath.equalsIgnoreCase(routeUrlPath.toLowerCase())) {
                return scheme;
            }
            schemeUrl = scheme.toString();
            Set<String> params = ruleBeanMap.keySet();

            // Rules are applied in map iteration order, and the first failing required param stops
            // the loop.
            for (String param : params) {
                SchemeRuleBean schemeRuleBean = ruleBeanMap.get(param);
                boolean isNeed = schemeRuleBean.getIsNeed();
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
                        schemeUrl = "";
                        break;
                    } else {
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
                    // "null". A default is then written in, or appended with "&" when the key is
                    // not present at all.
                    if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                        Object defaultValue = schemeRuleBean.getDefaultValue();
                        if (defaultValue != null) {
                            // The default is inserted right after "param=" and before any old
                            // value, so an existing "null" ends up after the default.
                            if (schemeUrl.contains(param.concat("="))) {
                                schemeUrl = schemeUrl.replace(param.concat("="), param.concat("=").concat(String.valueOf(defaultValue)));
                            } else {
                                schemeUrl = schemeUrl.concat("&").concat(param.concat("=").concat(String.valueOf(defaultValue)));
                            }
                        }
                    } else {
                        Class type = schemeRuleBean.getType();
                        if (type == Integer.class) {
                            if (!isNumber(value)) {
                                Object defaultValue = schemeRuleBean.getDefaultValue();
                                if (defaultValue != null) {
                                    // The replace only prefixes the default to the bad value, so
                                    // for example "id=abc" becomes "id=5abc".
                                    schemeUrl = schemeUrl.replace(param.concat("="), param.concat("=").concat(String.valueOf(defaultValue)));
                                }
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
