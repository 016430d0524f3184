/*
 * Supplies rows for a single-choice filter list, one row per item. Each row shows the item's name,
 * and shows a selection mark when the item's id equals the adapter's checked id. The constructor
 * looks up three colours by resource name and caches them, and every getView call reuses them. If
 * the colours must change, call resetDrawableAndColor and then redraw the list. The caller sets
 * the list and the checked id, and getView only reads them.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.OwnersPricesFilterItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OwnersPricesFilterAdapter extends BaseAdapter {
	private List<OwnersPricesFilterItemEntity> mList = new ArrayList<OwnersPricesFilterItemEntity>();
	private Context mContext;
	/**
	 * Compared with each item's getId in getView. The default 0 marks whichever item has id 0, if
	 * any.
	 */
	private int checkedId = 0;
	/**
	 * 颜色资源
	 */
	private int mBgColor01;
	private int mTextColor02;
	private int mTextColor03;

	public OwnersPricesFilterAdapter(Context context) {
		super();

		mContext = context;
		resetDrawableAndColor();
	}

	private Context getContext() {
		return mContext;
	}

	public int getCheckedId() {
		return checkedId;
	}

	public void setCheckedId(int checkedSepecId) {
		this.checkedId = checkedSepecId;
	}

	public List<OwnersPricesFilterItemEntity> getList() {
		return mList;
	}

	public void setList(List<OwnersPricesFilterItemEntity> list) {
		this.mList = list;
	}

	/**
	 * Caches the colours so getView does not look them up for every row. Cached values stay in use
	 * until this method runs again.
	 */
	public void resetDrawableAndColor() {
		mBgColor01 = ResUtil.getColor(mContext, "ahlib_bgcolor01");
		mTextColor02 = ResUtil.getColor(mContext, "ahlib_textcolor02");
		mTextColor03 = ResUtil.getColor(mContext, "ahlib_textcolor03");
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mList != null ? mList.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, not item ids, so they shift whenever the list changes.
		return position;
	}
	
	static class ViewHolder {
		RelativeLayout popup_filt_item_container;
		TextView txtfilename;
		ImageView imgselect;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		OwnersPricesFilterItemEntity filterItem = mList.get(position);
		ViewHolder hdtitle = null;
		// A new row is inflated only when no recycled row is offered. A recycled row already
		// carries its ViewHolder in its tag.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			row = inflater.inflate(
					R.layout.owners_prices_popup_filt_item, parent, false);
			hdtitle = new ViewHolder();
			hdtitle.popup_filt_item_container = (RelativeLayout) row
					.findViewById(R.id.popup_filt_item_container);
			hdtitle.txtfilename = (TextView) row
					.findViewById(R.id.txtfilename);
			hdtitle.imgselect = (ImageView) row.findViewById(R.id.imgselect);
			row.setTag(hdtitle);
		} else {  
			hdtitle = (ViewHolder)row.getTag();
		}

		// Every view is reset on each call, because a recycled row still holds the state of the
		// item it last showed.
		hdtitle.popup_filt_item_container.setBackgroundColor(mBgColor01);
		hdtitle.txtfilename.setTextColor(mTextColor02);
		hdtitle.txtfilename.setText(filterItem.getName());

		// Example: with checked id 3, the item with id 3 gets textcolor02 and a visible mark.
		// Every other item gets textcolor03, and its mark is removed from the layout (GONE).
		if (getCheckedId() == filterItem.getId()) {
			hdtitle.txtfilename.setTextColor(mTextColor02);
			hdtitle.imgselect.setVisibility(View.VISIBLE);
		} else {
			hdtitle.txtfilename.setTextColor(mTextColor03);
			hdtitle.imgselect.setVisibility(View.GONE);
		}
		
		return row;
	}

}
