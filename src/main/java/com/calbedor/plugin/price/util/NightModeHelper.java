/*
 * Re-applies theme resources to an inflated view. The root gets the list-item background drawable.
 * Then each descendant leaf view whose tag is a numeric string from 101 to 109 gets the matching
 * text color, if it is a TextView. getNightView returns the same view it was given, so it can be
 * used inline when building list rows.
 */
package com.calbedor.plugin.price.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;

public class NightModeHelper {
    /**
     * 获取夜间模式view
     */
    public static View getNightView(View view,Context context) {
        // The background is set only on the root; nested ViewGroups keep their own.
        view.setBackgroundDrawable(ResUtil.getDrawable(context, "ahlib_bg_list_item"));
        getSkin(view,context);
        return view;
    }

    private static void getSkin(View view, Context mContext) {
        // A root that is not a ViewGroup gets only the background. A ViewGroup child is recursed
        // into and its own tag is ignored, so only leaves are recolored.
        if (view instanceof ViewGroup) {
            ViewGroup viewgroup = (ViewGroup) view;
            for (int i=0; i<viewgroup.getChildCount(); i++) {
                View v = viewgroup.getChildAt(i);
                if (v instanceof ViewGroup) {
                    getSkin(v, mContext);
                }else{
                    Object obj = v.getTag();
                    if (obj != null && obj instanceof String) {
                        String tag = (String) v.getTag();
                        try {
                            // A non-numeric string tag throws here, is logged, and the view is
                            // skipped. A tag of "103" goes on to ahlib_textcolor03.
                            int inttag = Integer.parseInt(tag);
                            SkinChange(v,inttag,mContext);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private static void SkinChange(View v, int inttag, Context mContext){
        // Tags 101 to 109 map by their last digit to ahlib_textcolor01 to 09. Other numbers, and
        // views that are not TextViews, are left as they are.
        switch (inttag) {
            case 101:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
                break;
            case 102:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor02"));
                break;
            case 103:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor03"));
                break;
            case 104:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
                break;
            case 105:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor05"));
                break;
            case 106:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor06"));
                break;
            case 107:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor07"));
                break;
            case 108:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor08"));
                break;
            case 109:
                if (v instanceof TextView)
                    ((TextView) v).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor09"));
                break;
            default:
                break;
        }
    }
}
