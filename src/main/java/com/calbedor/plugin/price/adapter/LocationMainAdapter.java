/*
 * Section adapter that shows each QuickIndexBaseEntity as an inflated location_main_row, with the
 * entity's base name in its title TextView. It uses a tagged ViewHolder to skip repeat
 * findViewById calls, and passes every row through NightModeHelper before returning it.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.common.view.headerlistview.DefaultSectionSimpleSectionAdapter;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.util.NightModeHelper;
import com.miravex.autohome.business.car.bean.QuickIndexBaseEntity;

/** 
 * 价格频道获取精确地址适配器
 */
public class LocationMainAdapter extends DefaultSectionSimpleSectionAdapter<QuickIndexBaseEntity> {

	public LocationMainAdapter(Context context) {
		super(context);
	}

	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		View row = convertView;
		final QuickIndexBaseEntity brandsEntity = this.getItem(section, position);

		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Inflated with a null parent, so the row's layout parameters are not taken from the
			// list.
			row = inflater.inflate(R.layout.location_main_row, null);
			ViewHolder holder = new ViewHolder();
			holder.name = (TextView) row.findViewById(R.id.location_main_row_title);
			// The holder is tagged only when the row is first inflated; a reused row is expected
			// to carry this tag already.
			row.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) row.getTag();
		// Text is set on every call, because a recycled row still shows the previous item's name.
		holder.name.setText(brandsEntity.getBaseName());
		
		row = NightModeHelper.getNightView(row,getContext());
		return row;
	}

	static class ViewHolder {
		TextView name;
	}
}
