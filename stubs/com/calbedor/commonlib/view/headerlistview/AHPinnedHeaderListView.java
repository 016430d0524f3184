package com.calbedor.commonlib.view.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calbedor.mainlib.common.view.headerlistview.DefaultSectionSimpleSectionAdapter;

/**
 * Stand-in for the host's sectioned list with pinned headers: a plain ListView (headers scroll
 * with the rows) whose OnItemClickListener turns a flat position into (section, position) by the
 * DefaultSectionSimpleSectionAdapter it shows, and reports header taps as section clicks.
 */
public class AHPinnedHeaderListView extends ListView {

    public abstract static class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            ListView list = (ListView) parent;
            int flat = rawPosition - list.getHeaderViewsCount();
            ListAdapter adapter = list.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (!(adapter instanceof DefaultSectionSimpleSectionAdapter) || flat < 0 || flat >= adapter.getCount()) {
                return;
            }
            DefaultSectionSimpleSectionAdapter<?> sections = (DefaultSectionSimpleSectionAdapter<?>) adapter;
            int section = sections.getSectionForPosition(flat);
            int position = sections.getPositionInSectionForPosition(flat);
            if (position < 0) {
                onSectionClick(parent, view, section, id);
            } else {
                onItemClick(parent, view, section, position, id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }

    public AHPinnedHeaderListView(Context context) {
        super(context);
    }

    public AHPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHPinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
