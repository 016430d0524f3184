/*
 * Binds fee-line entities to two-column rows of name and amount, both in one text colour read from
 * the skin. The list can be replaced with setList and may be null, in which case getCount reports
 * zero rows. A fee of exactly "0" is shown as a not-filled message instead of an amount.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.OwnersPricesDetailDetailfeeEntity;

import java.util.ArrayList;
import java.util.List;

public class OwnersPricesDetailDetailfeeAdapter extends BaseAdapter {
	
	private int mTextColor03;
	private List<OwnersPricesDetailDetailfeeEntity> mList = new ArrayList<OwnersPricesDetailDetailfeeEntity>();
	
	private Context mContext;
	private int checkedId = 0;
	
	public OwnersPricesDetailDetailfeeAdapter(Context context) {
        mContext = context;
        // Reads the colour at construction. Calling it again picks up a new skin's colour, which
        // rows take when they are next bound.
        resetDrawableAndColor();
    }
	private Context getContext() {
        return mContext;
    }
	public int getCheckedId() {
		return checkedId;
	}

	@SuppressWarnings("unused")
	public void setCheckedId(int checkedSepecId) {
		this.checkedId = checkedSepecId;
	}
	

	public List<OwnersPricesDetailDetailfeeEntity> getList() {
		return mList;
	}

	public void setList(List<OwnersPricesDetailDetailfeeEntity> list) {
		// The list is kept by reference, not copied.
		this.mList = list;
	}

	
	public void resetDrawableAndColor(){
		
		
		mTextColor03 = ResUtil.getColor(mContext, "ahlib_textcolor03");
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows rather than failing.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}
	

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change when items are inserted or removed.
		return position;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder hdtitle;
		final OwnersPricesDetailDetailfeeEntity cell = mList.get(position);
		
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(
					R.layout.owners_prices_detail_pricemessage_detailfee, parent, false);
			hdtitle = new ViewHolder();
			
			hdtitle.txt_detailfee_pricename = (TextView)row.findViewById(R.id.txt_detailfee_pricename);
			hdtitle.txt_detailfee_price = (TextView)row.findViewById(R.id.txt_detailfee_price);
			
			row.setTag(hdtitle);
		} else {	      
			
			hdtitle = (ViewHolder) row.getTag();
		}

		hdtitle.txt_detailfee_pricename.setTextColor(mTextColor03);
		hdtitle.txt_detailfee_price.setTextColor(mTextColor03);
		
		// A full-width colon is appended. Example: name "Tax" shows as "Tax：".
		hdtitle.txt_detailfee_pricename.setText(cell.getName()+"：");
		// Only the exact string "0" counts as not filled. "0.00" or null falls to the else branch
		// and gets the money unit appended like any other value.
		if("0".equals(cell.getFee())){
			hdtitle.txt_detailfee_price.setText(mContext.getResources().getText(R.string.owners_prices_notfilled).toString());
		}else{
			hdtitle.txt_detailfee_price.setText(cell.getFee()+mContext.getResources().getText(R.string.owners_prices_money).toString());
		}
		

		
		return row;
			
	}
	
   static class ViewHolder {
		
	   	TextView txt_detailfee_pricename;
	   	TextView txt_detailfee_price;
		
}
}
