package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.plugin.price.entity.DealerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商列表: one single-choice row per dealer. The list is the caller's own instance, filled in
 * place; the chosen dealer is marked through the ListView's checked item.
 */
public class SpecDealerAdapter extends BaseAdapter {

	private Context mContext;
	private ListView mListView;
	/**
	 * setList replaces this with the caller's instance, so later changes to it show after
	 * notifyDataSetChanged; a null list counts as empty.
	 */
	private List<DealerEntity> mList = new ArrayList<DealerEntity>();

	public SpecDealerAdapter(Context context) {
		mContext = context;
	}

	public void setListView(ListView listView) {
		mListView = listView;
	}

	public void setList(List<DealerEntity> list) {
		mList = list;
	}

	/**
	 * Checks the row of the dealer with this id; nothing is checked when it is not in the list.
	 */
	public void setSelected(int dealerId) {
		// Does nothing before setListView is called.
		if (mListView == null) {
			return;
		}
		for (int i = 0; i < getCount(); i++) {
			if (mList.get(i).getId() == dealerId) {
				// ListView positions count header views, so the row index is shifted past them.
				mListView.setItemChecked(i + mListView.getHeaderViewsCount(), true);
				return;
			}
		}
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The dealer id serves as the row id.
		return mList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		((TextView) convertView).setText(mList.get(position).getName());
		return convertView;
	}
}
