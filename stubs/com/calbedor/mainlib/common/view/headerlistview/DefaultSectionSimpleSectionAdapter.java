/*
 * Each section takes one header row plus its items, so flat positions run section by section.
 * Sections of 2 and 1 items give a count of 5: position 0 is the first header, 1 and 2 are its
 * items, 3 is the second header and 4 is its item. Both lookups walk the sections from the start,
 * and a position past the end gives -1 from both. setData copies the map's order once.
 */
package com.calbedor.mainlib.common.view.headerlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's sectioned list adapter: the map's keys (in map order) are sections,
 * each shown as a header row with the key, followed by its items drawn by getItemView. A flat
 * list position maps to (section, position in section); position -1 is the section header.
 */
public class DefaultSectionSimpleSectionAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<String> mKeys = new ArrayList<String>();
    private final List<List<T>> mSections = new ArrayList<List<T>>();

    public DefaultSectionSimpleSectionAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(Map<String, List<T>> data) {
        mKeys.clear();
        mSections.clear();
        if (data != null) {
            for (Map.Entry<String, List<T>> entry : new LinkedHashMap<String, List<T>>(data).entrySet()) {
                mKeys.add(entry.getKey());
                mSections.add(entry.getValue() == null ? new ArrayList<T>() : entry.getValue());
            }
        }
        notifyDataSetChanged();
    }

    public T getItem(int section, int position) {
        return mSections.get(section).get(position);
    }

    /** The section of a flat list position. */
    public int getSectionForPosition(int flatPosition) {
        int start = 0;
        for (int s = 0; s < mSections.size(); s++) {
            int end = start + 1 + mSections.get(s).size();
            if (flatPosition < end) {
                return s;
            }
            start = end;
        }
        return -1;
    }

    /** The position inside its section of a flat list position; -1 for the section header. */
    public int getPositionInSectionForPosition(int flatPosition) {
        int start = 0;
        for (int s = 0; s < mSections.size(); s++) {
            int end = start + 1 + mSections.get(s).size();
            if (flatPosition < end) {
                return flatPosition - start - 1;
            }
            start = end;
        }
        return -1;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (List<T> items : mSections) {
            count += 1 + items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int flatPosition) {
        int section = getSectionForPosition(flatPosition);
        int position = getPositionInSectionForPosition(flatPosition);
        return position < 0 ? mKeys.get(section) : getItem(section, position);
    }

    @Override
    public long getItemId(int flatPosition) {
        return flatPosition;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return getPositionInSectionForPosition(flatPosition) < 0 ? 0 : 1;
    }

    @Override
    public View getView(int flatPosition, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(flatPosition);
        int position = getPositionInSectionForPosition(flatPosition);
        if (position < 0) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, position, convertView, parent);
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        header.setPadding(2 * pad, pad / 2, pad, pad / 2);
        header.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
        header.setText(mKeys.get(section));
        return header;
    }

    /** Draws one item; subclasses override it (the default shows the item's text). */
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setText(String.valueOf(getItem(section, position)));
        return view;
    }
}
