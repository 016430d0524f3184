package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;

/**
 * Stand-in for the host's error/empty/loading panel: a plain FrameLayout that shows its state as
 * text on the page colour (it covers what lies under it). Types: 1 failed (tap retries), 3 no
 * data (tap retries), 4 loading. A tap in the failed or no-data state calls the action
 * listener's matching method, then the layout click listener.
 */
public class AHErrorLayout extends FrameLayout {

    public static final int TYPE_FAILED = 1;
    public static final int TYPE_NO_DATA = 3;
    public static final int TYPE_LOADING = 4;

    public interface LoadActionListener {
        void onFailStatusAction(View view);

        void onNoDataStatusAction(View view);
    }

    private final TextView textView;
    private int errorType = TYPE_LOADING;
    private String noDataContent = "暂无数据";
    private LoadActionListener actionListener;
    private OnClickListener layoutClickListener;

    public AHErrorLayout(Context context) {
        this(context, null);
    }

    public AHErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(ResUtil.getColor(context, "ahlib_bgcolor01"));
        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTapped(v);
            }
        });
        show();
    }

    /** 1 failed, 3 no data, 4 loading; the panel becomes visible. */
    public void setErrorType(int type) {
        errorType = type;
        setVisibility(VISIBLE);
        show();
    }

    public int getErrorType() {
        return errorType;
    }

    public void setNoDataContent(String content) {
        noDataContent = content;
        show();
    }

    public void setActionListener(LoadActionListener listener) {
        actionListener = listener;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    /** Hides the panel. */
    public void dismiss() {
        setVisibility(GONE);
    }

    /** The text the panel shows for its state. */
    public String getText() {
        return textView.getText().toString();
    }

    private void show() {
        switch (errorType) {
            case TYPE_FAILED:
                textView.setText("加载失败，点击重试");
                break;
            case TYPE_NO_DATA:
                textView.setText(noDataContent);
                break;
            default:
                textView.setText("正在加载…");
                break;
        }
    }

    private void onTapped(View v) {
        if (errorType == TYPE_LOADING) {
            return;
        }
        if (actionListener != null) {
            if (errorType == TYPE_FAILED) {
                actionListener.onFailStatusAction(v);
            } else if (errorType == TYPE_NO_DATA) {
                actionListener.onNoDataStatusAction(v);
            }
        }
        if (layoutClickListener != null) {
            layoutClickListener.onClick(v);
        }
    }
}
