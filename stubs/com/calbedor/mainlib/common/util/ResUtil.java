package com.calbedor.mainlib.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's skin resource lookup: resolves the host skin's ahlib_* names (which the
 * plug-in's R does not have) from a small table of day-skin colours. An unknown name is logged
 * and gives black (colour) or a transparent drawable.
 */
public class ResUtil {

    private static final String TAG = "ResUtil";
    private static final Map<String, Integer> COLORS = new HashMap<String, Integer>();

    static {
        COLORS.put("ahlib_textcolor01", 0xFF333333); // main text
        COLORS.put("ahlib_textcolor02", 0xFF999999); // secondary text
        COLORS.put("ahlib_textcolor03", 0xFF666666); // tertiary text
        COLORS.put("ahlib_textcolor04", 0xFF3A8EE6); // link blue
        COLORS.put("ahlib_textcolor05", 0xFFFF6600); // highlight orange
        COLORS.put("ahlib_textcolor06", 0xFF333333); // list text
        COLORS.put("ahlib_textcolor07", 0xFFE53935); // price red
        COLORS.put("ahlib_textcolor08", 0xFFCCCCCC); // hint grey
        COLORS.put("ahlib_textcolor09", 0xFFFFFFFF); // text on colour
        COLORS.put("ahlib_bgcolor01", 0xFFFFFFFF); // page
        COLORS.put("ahlib_bgcolor02", 0xFFF5F5F5); // section
        COLORS.put("ahlib_bgcolor03", 0xFFEEEEEE);
        COLORS.put("ahlib_bgcolor04", 0xFFE5E5E5); // divider
        COLORS.put("ahlib_bgcolor05", 0xFFF0F0F0); // bar
        COLORS.put("ahlib_bgcolor33", 0xFFFAFAFA); // title bar
    }

    public static int getColor(Context context, String name) {
        Integer color = COLORS.get(name);
        if (color == null) {
            Log.w(TAG, "no skin colour " + name);
            return Color.BLACK;
        }
        return color;
    }

    public static ColorStateList getColorStateList(Context context, String name) {
        if ("ahlib_drawer_txt".equals(name)) {
            return new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_checked}, {}},
                    new int[]{getColor(context, "ahlib_textcolor04"), getColor(context, "ahlib_textcolor04"),
                            getColor(context, "ahlib_textcolor01")});
        }
        return ColorStateList.valueOf(getColor(context, name));
    }

    public static Drawable getDrawable(Context context, String name) {
        if ("ahlib_bg_list_item".equals(name)) {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getColor(context, "ahlib_bgcolor05")));
            drawable.addState(new int[]{}, new ColorDrawable(getColor(context, "ahlib_bgcolor01")));
            return drawable;
        }
        if ("ahlib_main_btn_corners_grey".equals(name)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getColor(context, "ahlib_bgcolor03"));
            drawable.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
            return drawable;
        }
        if ("ahlib_publish_icon_delete".equals(name)) {
            return context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (COLORS.containsKey(name)) {
            return new ColorDrawable(getColor(context, name));
        }
        Log.w(TAG, "no skin drawable " + name);
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
