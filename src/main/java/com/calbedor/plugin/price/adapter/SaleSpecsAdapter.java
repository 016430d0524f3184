/*
 * Section adapter that shows SpecEntity items as SaleBrandsItemView rows labelled with the spec
 * name. It is declared for QuickIndexBaseEntity, but each item is cast to SpecEntity, so the data
 * must be specs.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.common.view.headerlistview.DefaultSectionSimpleSectionAdapter;
import com.calbedor.plugin.price.entity.SpecEntity;
import com.calbedor.plugin.price.view.SaleBrandsItemView;
import com.miravex.autohome.business.car.bean.QuickIndexBaseEntity;

public class SaleSpecsAdapter extends DefaultSectionSimpleSectionAdapter<QuickIndexBaseEntity> {

	public SaleSpecsAdapter(Context context) {
		super(context);
	}
	
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		// A section item that is not a SpecEntity causes a ClassCastException here.
		SpecEntity brandsEntity = (SpecEntity) this.getItem(section, position);

		RelativeLayout saleSeriesItemView = null;
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			saleSeriesItemView = new SaleBrandsItemView(getContext());
			holder.saleSeriesItemView = saleSeriesItemView;
		} else {
			// Recycling assumes convertView is a SaleBrandsItemView; any other view type makes
			// this cast throw.
			saleSeriesItemView = (SaleBrandsItemView) convertView;
		}
		((SaleBrandsItemView) saleSeriesItemView).setText(brandsEntity.getName());
		// The item view is returned unwrapped, and the list may pass it back later as convertView.
		return saleSeriesItemView;
	}
	
	static class ViewHolder {
		RelativeLayout saleSeriesItemView;
	}
}
