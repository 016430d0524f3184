package com.calbedor.commonlib.view.selectwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calbedor.commonlib.view.expandableview.AHCenteredExpandView;

/**
 * Stand-in for the host's drop-down select window: a PopupWindow holding the caller's content,
 * shown under its expand view (the anchor), as tall as the host frame below the anchor. A touch
 * outside or back dismisses it (the dismiss listener runs).
 */
public class AHSelectWindow extends PopupWindow {

    private final Activity mActivity;
    private final View mAnchor;
    private int mHostFrameHeight;

    public AHSelectWindow(Activity activity, View content, AHCenteredExpandView anchor) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        mAnchor = anchor;
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
    }

    public void setHostFrameHeight(int height) {
        mHostFrameHeight = height;
    }

    public void show() {
        if (isShowing() || mActivity.isFinishing()) {
            return;
        }
        if (mHostFrameHeight > 0) {
            int[] location = new int[2];
            mAnchor.getLocationOnScreen(location);
            int height = mHostFrameHeight - location[1] - mAnchor.getHeight();
            setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showAsDropDown(mAnchor);
    }
}
