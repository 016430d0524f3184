package com.calbedor.commonlib.view.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the host's centred expandable menu header: a text (the current item's content)
 * and an arrow image (down when folded, up when expanded), centred; see AHAbstractExpandView.
 */
public class AHCenteredExpandView extends AHAbstractExpandView {

    private TextView mContentView;
    private ImageView mStatusView;
    private int mDownRes;
    private int mUpRes;

    public AHCenteredExpandView(Context context) {
        super(context);
        build(context);
    }

    public AHCenteredExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mContentView = new TextView(context);
        mStatusView = new ImageView(context);
        addView(mContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mStatusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getContentView() {
        return mContentView;
    }

    /** The gap between the text and the arrow, in dp. */
    public void setCenterMargin(int dp) {
        LayoutParams params = (LayoutParams) mStatusView.getLayoutParams();
        params.leftMargin = (int) (dp * getResources().getDisplayMetrics().density);
        mStatusView.setLayoutParams(params);
    }

    public void setStatusImageResource(int downRes, int upRes) {
        mDownRes = downRes;
        mUpRes = upRes;
        if (mCurrentMenuItem != null) {
            showItem(mCurrentMenuItem);
        } else if (downRes != 0) {
            mStatusView.setImageResource(downRes);
        }
    }

    @Override
    protected void showItem(ExpandMenuItem item) {
        if (item == null) {
            return;
        }
        if (item.menuContent != null) {
            mContentView.setText(item.menuContent);
        }
        int res = item.isExpanded ? mUpRes : mDownRes;
        if (res != 0) {
            mStatusView.setImageResource(res);
        }
    }
}
