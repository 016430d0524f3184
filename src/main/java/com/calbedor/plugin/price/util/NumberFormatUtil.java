/*
 * Parses integers from strings that may be null, empty or the text "null", returning a fallback
 * instead of throwing. The overloads differ only in the fallback, -1 or a caller value, and in
 * whether a failed parse is reported through SchemeCheckUtil along with the source URI.
 */
package com.calbedor.plugin.price.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 该类是返回String的安全数字类型 <br>
 * 如方法parseInt,在原来的Integer.parseInt前添加判空和null字符串的替换
 */
public class NumberFormatUtil {

    /**
     * 返回int,失败为-1
     */
    public static int parseInt(String string){
        int value=-1;
        // The comparison ignores case, so "NULL" also returns the fallback. Text out of int range
        // or with a decimal point fails to parse and keeps the fallback too.
        if(!TextUtils.isEmpty(string) && !string.equalsIgnoreCase("null")){
            try{
                value=Integer.parseInt(string);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 返回int类型，失败为默认值defaultValue
     */
    public static int parseInt(String string,int defaultValue){
        int value=defaultValue;
        if(!TextUtils.isEmpty(string) && !string.equalsIgnoreCase("null")){
            try{
                value=Integer.parseInt(string);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return value;
    }

    public static int parseInt(String string,int defaultValue,Uri scheme){
        int value=defaultValue;
        if(!TextUtils.isEmpty(string) && !string.equalsIgnoreCase("null")){
            try{
                value=Integer.parseInt(string);
            }catch (Exception e){
                e.printStackTrace();
                // Only an actual parse failure is reported; an empty or "null" string returns the
                // default silently.
                SchemeCheckUtil.reportError("parse".concat(string).concat("to int error").concat(scheme.toString()),"");
            }
        }
        return value;
    }
}
