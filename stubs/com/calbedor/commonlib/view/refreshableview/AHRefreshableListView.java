package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the host's pull-to-refresh list: a plain ListView.
 * - Refresh: a downward drag of more than 80dp that starts with the first row at the top, or
 *   startRefreshing(), calls onRefresh() (the list scrolls to the top); onRefreshComplete() ends it.
 * - Load more: a footer row ("加载更多"); when the list comes to rest with its last row visible, or
 *   the footer is tapped, onLoadMore() is called once until onLoadMoreComplete(). showFooter and
 *   setLoadMoreEnabled(false) hide it.
 * - No pull header is added to the ListView, so getHeaderViewsCount() counts only the heads the
 *   caller added.
 */
public class AHRefreshableListView extends ListView {

    private RefreshableView.OnRefreshListener mListener;
    private TextView mFooter;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnabled = true;
    private boolean mFooterShown = true;
    private float mDownY = -1;

    public AHRefreshableListView(Context context) {
        super(context);
        init(context);
    }

    public AHRefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AHRefreshableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setText("加载更多");
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(mFooter, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                        && getLastVisiblePosition() >= getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        updateFooter();
    }

    public void setOnRefreshListener(RefreshableView.OnRefreshListener listener) {
        mListener = listener;
    }

    /** Shows the refreshing state and calls onRefresh(). */
    public void startRefreshing() {
        mRefreshing = true;
        setSelection(0);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onLoadMoreComplete() {
        mLoadingMore = false;
        updateFooter();
    }

    public void showFooter(boolean show) {
        mFooterShown = show;
        updateFooter();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        updateFooter();
    }

    /** The footer row (load-more). */
    public View getFooterView() {
        return mFooter;
    }

    private void loadMore() {
        if (!mLoadMoreEnabled || !mFooterShown || mLoadingMore || mRefreshing || mListener == null) {
            return;
        }
        mLoadingMore = true;
        updateFooter();
        mListener.onLoadMore();
    }

    private void updateFooter() {
        mFooter.setVisibility(mLoadMoreEnabled && mFooterShown ? VISIBLE : GONE);
        mFooter.setText(mLoadingMore ? "正在加载…" : "加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                mDownY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float threshold = 80 * getResources().getDisplayMetrics().density;
                if (mDownY >= 0 && ev.getY() - mDownY > threshold && !mRefreshing) {
                    mDownY = -1;
                    startRefreshing();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
