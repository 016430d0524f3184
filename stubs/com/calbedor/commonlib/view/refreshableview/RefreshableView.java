package com.calbedor.commonlib.view.refreshableview;

/**
 * Stand-in for the host's pull-to-refresh base: here only the home of the refresh callback
 * interface that AHRefreshableListView calls.
 */
public class RefreshableView {

    public interface OnRefreshListener {
        /** Pull to refresh (or startRefreshing()). */
        void onRefresh();

        /** The footer was reached (or tapped) while load-more is on. */
        void onLoadMore();
    }
}
