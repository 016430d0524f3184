package com.calbedor.commonlib.view.drawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host's bottom sheet drawer: a dimmed FrameLayout with a panel at the bottom
 * holding the child views the subclass adds and, unless turned off, a "取消" row. openDrawer()
 * shows it (added over the activity's content when not yet in a window); a tap on the dim area or
 * on "取消" closes it (onClick).
 */
public class AHUpDrawer extends FrameLayout implements View.OnClickListener {

    private LinearLayout mPanel;
    private LinearLayout mChildren;
    private TextView mCancel;

    public AHUpDrawer(Context context) {
        super(context);
        build(context);
    }

    public AHUpDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        setVisibility(GONE);
        setBackgroundColor(0x66000000);
        setOnClickListener(this);
        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(Color.WHITE);
        mPanel.setClickable(true);
        mChildren = new LinearLayout(context);
        mChildren.setOrientation(LinearLayout.VERTICAL);
        mCancel = new TextView(context);
        mCancel.setText("取消");
        mCancel.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mCancel.setPadding(pad, pad, pad, pad);
        mCancel.setOnClickListener(this);
        mPanel.addView(mChildren);
        mPanel.addView(mCancel);
        addView(mPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setCancelButtonEnable(boolean enable) {
        mCancel.setVisibility(enable ? VISIBLE : GONE);
    }

    public void addDrawerChildView(View child) {
        mChildren.addView(child);
    }

    public void openDrawer() {
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
            if (content != null) {
                content.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        setVisibility(VISIBLE);
    }

    public void closeDrawer() {
        setVisibility(GONE);
    }

    public boolean isOpenDrawer() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (v == this || v == mCancel) {
            closeDrawer();
        }
    }
}
