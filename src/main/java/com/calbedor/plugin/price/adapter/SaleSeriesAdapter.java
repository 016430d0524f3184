/*
 * Section adapter that shows SeriesEntity items as SaleBrandsItemView rows labelled with the
 * series name. Although it is typed for QuickIndexBaseEntity, every item is cast to SeriesEntity,
 * so only series entities may be added.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.common.view.headerlistview.DefaultSectionSimpleSectionAdapter;
import com.calbedor.plugin.price.entity.SeriesEntity;
import com.calbedor.plugin.price.view.SaleBrandsItemView;
import com.miravex.autohome.business.car.bean.QuickIndexBaseEntity;

public class SaleSeriesAdapter extends DefaultSectionSimpleSectionAdapter<QuickIndexBaseEntity> {

	public SaleSeriesAdapter(Context context) {
		super(context);
	}
	
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		// A section item that is not a SeriesEntity causes a ClassCastException here.
		SeriesEntity brandsEntity = (SeriesEntity) this.getItem(section, position);

		SaleBrandsItemView saleSeriesItemView = null;
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			saleSeriesItemView = new SaleBrandsItemView(getContext());
			holder.saleSeriesItemView = saleSeriesItemView;
		} else if(convertView instanceof SaleBrandsItemView){
			saleSeriesItemView = (SaleBrandsItemView) convertView;
		}
		// The name is set on every call so that a recycled row shows the current series.
		saleSeriesItemView.setText(brandsEntity.getName());
		return saleSeriesItemView;
	}
	
	static class ViewHolder {
		RelativeLayout saleSeriesItemView;
	}
}
