package com.miravex.autohome.ahlogreportsystem.template;

import com.calbedor.mainlib.common.util.LogUtil;

/** Stand-in for the host's log report system: writes the report to the log instead of sending it. */
public class TemplateReport {

    public static void generalTempReportLog(int type, int subType, String message, String extra) {
        LogUtil.w("TemplateReport", type + "/" + subType + " " + message + " " + extra);
    }
}
