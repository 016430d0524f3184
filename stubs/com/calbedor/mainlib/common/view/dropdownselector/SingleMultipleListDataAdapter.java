/*
 * Rows are recycled through convertView and refilled from each entity, so the check state lives in
 * the entities. setList(null) empties the list, and setListView does nothing.
 */
package com.calbedor.mainlib.common.view.dropdownselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.calbedor.mainlib.common.bean.ChooseEntity;

import java.util.ArrayList;

/**
 * Stand-in for the host's drop-down selector adapter: one framework single- (or multiple-)
 * choice row per ChooseEntity, checked as the entity is checked.
 */
public class SingleMultipleListDataAdapter extends BaseAdapter {

    private final Context mContext;
    private final boolean mMultiple;
    private ArrayList<ChooseEntity> mList = new ArrayList<ChooseEntity>();

    public SingleMultipleListDataAdapter(Context context, boolean multiple) {
        mContext = context;
        mMultiple = multiple;
    }

    public void setList(ArrayList<ChooseEntity> list) {
        mList = list == null ? new ArrayList<ChooseEntity>() : list;
        notifyDataSetChanged();
    }

    public void setListView(ListView listView) {
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ChooseEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = (CheckedTextView) LayoutInflater.from(mContext).inflate(mMultiple
                    ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_single_choice, parent, false);
        }
        ChooseEntity entity = mList.get(position);
        row.setText(entity.getName());
        row.setChecked(entity.isChecked());
        return row;
    }
}
