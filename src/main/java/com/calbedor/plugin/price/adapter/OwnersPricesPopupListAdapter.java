/*
 * Supplies rows for a grouped list that mixes group title rows with spec rows, choosing the layout
 * from each entity's isTitle flag. getItemViewType and getViewTypeCount declare two layouts, so
 * the ListView only passes getView a recycled row of the same type as the position. That is what
 * makes the tag casts below hold. Spec rows show name, price range, owner count and price, and the
 * name is coloured by whether its spec id equals the checked spec id. Title rows show the group
 * name on a fixed background colour. Entities can be appended with add or replaced with setList,
 * and the caller then refreshes the list.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.OwnersPricesGroupAdapterEntity;

import java.util.ArrayList;
import java.util.List;

public class OwnersPricesPopupListAdapter extends BaseAdapter {
	private List<OwnersPricesGroupAdapterEntity> mList = new ArrayList<OwnersPricesGroupAdapterEntity>();
	private Context mContext;
	/**
	 * Compared with each spec row's getSpecid. After setting it, the list must be redrawn before
	 * the new colour shows.
	 */
	private int checkedSepecId = 0;
	private int mBgColor30;
	private int mBgColor28;
	private int mBgColor35;
	private Drawable icon_down;

	public OwnersPricesPopupListAdapter(Context context) {
		super();

		mContext = context;
	}

	private Context getContext() {
		return mContext;
	}

	public int getCheckedSepecId() {
		return checkedSepecId;
	}

	public void setCheckedSepecId(int checkedSepecId) {
		this.checkedSepecId = checkedSepecId;
	}

	/**
	 * Appends to the current list. Rows change only after the caller notifies the adapter.
	 */
	public void add(OwnersPricesGroupAdapterEntity object) {
		mList.add(object);
	}

	public List<OwnersPricesGroupAdapterEntity> getList() {
		return mList;
	}

	public void setList(List<OwnersPricesGroupAdapterEntity> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	/**
	 * Narrows the return type so callers get the entity without a cast. A null list yields null.
	 */
	@Override
	public OwnersPricesGroupAdapterEntity getItem(int position) {
		return (mList != null ? mList.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolderTitle {
		RelativeLayout item_title_container;
		TextView txtGroupname;
	}

	/**
	 * Kept in a spec row's tag so that reusing the row skips the findViewById lookups.
	 */
	static class ViewHolderSpec {
		RelativeLayout item_spec_container;
		TextView txtSpecname;
		TextView txtownerprice_describe;
		TextView txtPricescope;
		TextView txtownernum;
		TextView txtspecprice;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		OwnersPricesGroupAdapterEntity cell = mList.get(position);
		ViewHolderSpec hdspec = null;
		ViewHolderTitle hdtitle = null;

		// Type 0 is a spec row and any other value is a title row. The same value chooses the
		// layout, the holder and the binding below, so all three branches must stay in step.
		int type = getItemViewType(position);
		if (row == null) {
			if (type == 0) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				row = inflater.inflate(
						R.layout.owners_prices_popup_item_spec, parent, false);
				hdspec = new ViewHolderSpec();
				hdspec.item_spec_container = (RelativeLayout) row
						.findViewById(R.id.owners_prices_popup_item_spec_container);
				hdspec.txtSpecname = (TextView) row.findViewById(R.id.txtSpecname);
				hdspec.txtownerprice_describe = (TextView) row
						.findViewById(R.id.txtownerprice_describe);
				hdspec.txtPricescope = (TextView) row.findViewById(R.id.txtPricescope);
				hdspec.txtownernum = (TextView) row.findViewById(R.id.txtownernum);
				hdspec.txtspecprice = (TextView) row.findViewById(R.id.txtspecprice);
				row.setTag(hdspec);
			} else {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				row = inflater.inflate(
						R.layout.owners_prices_popup_item_title, parent, false);
				hdtitle = new ViewHolderTitle();
				hdtitle.item_title_container = (RelativeLayout) row
						.findViewById(R.id.owners_prices_popup_item_title_container);
				hdtitle.txtGroupname = (TextView) row.findViewById(R.id.txtGroupname);
				row.setTag(hdtitle);
			}
		} else {
			// The cast holds because the ListView only hands back a row that was inflated for the
			// same view type.
			if (type == 0) {
				hdspec = (ViewHolderSpec) row.getTag();
			} else {
				hdtitle = (ViewHolderTitle) row.getTag();
			}
		}

		if (type == 0) {
			// The checked spec gets color01 and every other spec gets color02. The colour is set
			// on every call because a recycled row keeps its old colour.
			if (getCheckedSepecId() == cell.getSpecid()) {
				hdspec.txtSpecname.setTextColor(mContext.getResources()
						.getColor(R.color.color01));
			} else {
				hdspec.txtSpecname.setTextColor(mContext.getResources()
						.getColor(R.color.color02));
			}
			hdspec.txtSpecname.setText(cell.getSpecname());
			hdspec.txtPricescope.setText(cell.getPricescope());
			// Both numbers are shown with a text resource appended: the owner count with
			// owners_prices_participationnum, and the spec price with owners_prices_thousand.
			hdspec.txtownernum.setText(cell.getOwnercount()
					+ mContext.getResources()
							.getText(R.string.owners_prices_participationnum).toString());
			hdspec.txtspecprice.setText(cell.getSpecprice()
					+ mContext.getResources().getText(R.string.owners_prices_thousand)
							.toString());
		} else {
			hdtitle.item_title_container.setBackgroundColor(mContext
					.getResources().getColor(R.color.color08));
			hdtitle.txtGroupname.setText(cell.getTitleName());
		}

		return row;
	}

	// 每个convert view都会调用此方法，获得当前所需要的view样式
	@Override
	public int getItemViewType(int position) {
		OwnersPricesGroupAdapterEntity cell = mList.get(position);
		// Example: isTitle 0 gives type 0 (spec layout), while 1 or any other value gives type 1
		// (title layout).
		return (cell.getIsTitle() == 0 ? 0 : 1);
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values getItemViewType returns. Those values stay within 0..1, as the
		// ListView requires.
		return 2;
	}

}
