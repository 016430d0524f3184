package com.calbedor.commonlib.view.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host common library's AHViewPagerTabBar (working replacement): a scrolling
 * strip with one tab per page of a ViewPager. A tap on a tab shows its page, the page shown marks
 * its tab, and the listener hears when the strip stops scrolling. Style 1 shares the width
 * equally among the tabs; other styles size tabs to their titles.
 */
public class AHViewPagerTabBar extends HorizontalScrollView {

    /** Told when the strip has stopped scrolling. */
    public interface OnScrollStopListener {
        void onScrollStopped();
    }

    private static final int SELECTED_COLOR = 0xFF3A8EE6;
    private static final int NORMAL_COLOR = 0xFF333333;
    private static final long SCROLL_STOP_DELAY = 100;

    private final LinearLayout tabsContainer;
    private int style;
    private ViewPager pager;
    private OnScrollStopListener scrollStopListener;

    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollStopListener != null) {
                scrollStopListener.onScrollStopped();
            }
        }
    };

    public AHViewPagerTabBar(Context context) {
        this(context, null);
    }

    public AHViewPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setStyle(int style) {
        this.style = style;
        setFillViewport(style == 1);
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager = viewPager;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(padding, 0, padding, 0);
            tab.setBackgroundColor(Color.TRANSPARENT);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams lp = style == 1
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        selectTab(pager.getCurrentItem());
        // The strip "stops" at its first position once it is laid out.
        post(scrollStopCheck);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            ((TextView) tab).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
        }
    }

    public void setOnScrollStopListner(OnScrollStopListener listener) {
        scrollStopListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(scrollStopCheck);
        postDelayed(scrollStopCheck, SCROLL_STOP_DELAY);
    }
}
