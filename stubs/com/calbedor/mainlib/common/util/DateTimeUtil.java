package com.calbedor.mainlib.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the host's date helper: formats the current time. */
public class DateTimeUtil {

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
