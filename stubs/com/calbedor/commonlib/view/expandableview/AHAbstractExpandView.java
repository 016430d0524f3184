package com.calbedor.commonlib.view.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the host's expandable menu header base: holds the current menu item; a tap flips
 * its isExpanded, redraws and tells the fold listener. update(item) only shows an item (no
 * callback).
 */
public abstract class AHAbstractExpandView extends LinearLayout {

    public static class ExpandMenuItem {
        public int menuId;
        public String menuContent;
        public boolean isExpanded;
    }

    public interface OnFoldStateChangedListener {
        void onStateChange(ExpandMenuItem expandMenuItem);
    }

    protected ExpandMenuItem mCurrentMenuItem;
    protected OnFoldStateChangedListener mFoldListener;

    public AHAbstractExpandView(Context context) {
        super(context);
        init();
    }

    public AHAbstractExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentMenuItem == null) {
                    mCurrentMenuItem = new ExpandMenuItem();
                }
                mCurrentMenuItem.isExpanded = !mCurrentMenuItem.isExpanded;
                showItem(mCurrentMenuItem);
                if (mFoldListener != null) {
                    mFoldListener.onStateChange(mCurrentMenuItem);
                }
            }
        });
    }

    public void setOnFoldStateChangedListener(OnFoldStateChangedListener listener) {
        mFoldListener = listener;
    }

    /** Shows the item (its text and fold state) without calling the listener. */
    public void update(ExpandMenuItem item) {
        mCurrentMenuItem = item;
        showItem(item);
    }

    public ExpandMenuItem getCurrentMenuItem() {
        return mCurrentMenuItem;
    }

    protected abstract void showItem(ExpandMenuItem item);
}
