/*
 * Fills each list row with an AHSingleORMultipleView that shows a CityEntity's name in a color
 * looked up by resource name. The row is then passed through NightModeHelper before it is
 * returned.
 */
package com.calbedor.plugin.price.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.entity.CityEntity;
import com.calbedor.plugin.price.util.NightModeHelper;
import com.calbedor.plugin.price.view.AHSingleORMultipleView;

public class CityAdapter extends ArrayListAdapter<CityEntity> {

	public CityAdapter(Activity activity) {
		super(activity);
	}

	static class ViewHolder {
		public RelativeLayout singleMultipleView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityEntity entity = mList.get(position);
		RelativeLayout singleMultipleView = null;
		// The holder is never attached as a tag; recycling instead relies on convertView being the
		// AHSingleORMultipleView itself.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			singleMultipleView = new AHSingleORMultipleView(mContext, false);
			holder.singleMultipleView = singleMultipleView;
		} else {
			// A reused view is cast directly, so any view the list hands back must be of this
			// type.
			singleMultipleView = (AHSingleORMultipleView) convertView;
		}
		((AHSingleORMultipleView) singleMultipleView).setText(entity.getName());
		((AHSingleORMultipleView) singleMultipleView).setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor06"));
		
		// The returned row goes through NightModeHelper; that result is what the list receives and
		// may later pass back as convertView.
		return NightModeHelper.getNightView(singleMultipleView,mContext);
	}
}
