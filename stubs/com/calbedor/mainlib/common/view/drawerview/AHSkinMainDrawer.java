package com.calbedor.mainlib.common.view.drawerview;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.commonlib.view.drawer.AHMainDrawer;
import com.calbedor.mainlib.common.util.ResUtil;

/**
 * Stand-in for the host's skinned drawer: AHMainDrawer whose onSkinChanged() repaints its
 * background from the skin (ahlib_bgcolor01); subclasses add their own colours.
 */
public abstract class AHSkinMainDrawer extends AHMainDrawer {

    public AHSkinMainDrawer(Context context) {
        super(context);
    }

    public AHSkinMainDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHSkinMainDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onSkinChanged() {
        setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor01"));
    }
}
