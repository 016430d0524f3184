/*
 * Section adapter that draws each QuickIndexBaseEntity as a SaleBrandsItemView holding the
 * entity's base name. A new item view is built when there is nothing to recycle; otherwise
 * convertView is reused by casting it.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.common.view.headerlistview.DefaultSectionSimpleSectionAdapter;
import com.calbedor.plugin.price.view.SaleBrandsItemView;
import com.miravex.autohome.business.car.bean.QuickIndexBaseEntity;

public class SaleBrandsAdapter extends DefaultSectionSimpleSectionAdapter<QuickIndexBaseEntity> {

	public SaleBrandsAdapter(Context context) {
		super(context);
	}
	
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		QuickIndexBaseEntity brandsEntity = (QuickIndexBaseEntity) this.getItem(section, position);

		RelativeLayout saleBrandsItemView = null;
		if (convertView == null) {
			// The holder is filled but never stored, so it plays no part in recycling.
			ViewHolder holder = new ViewHolder();
			saleBrandsItemView = new SaleBrandsItemView(getContext());
			holder.saleBrandsItemView = saleBrandsItemView;
		} else {
			// Any recycled view must be a SaleBrandsItemView or this cast throws
			// ClassCastException.
			saleBrandsItemView = (SaleBrandsItemView) convertView;
		}
		((SaleBrandsItemView) saleBrandsItemView).setText(brandsEntity.getBaseName());
		// The item view is returned directly, with no night-mode wrapping.
		return saleBrandsItemView;
	}
	
	static class ViewHolder {
		RelativeLayout saleBrandsItemView;
	}
}
