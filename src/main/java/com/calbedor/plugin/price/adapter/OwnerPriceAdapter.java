/*
 * Binds a list of PriceEntity items to rows that show the series and spec name as a title, plus
 * the post time. A ViewHolder stored in each row's tag saves repeated view lookups.
 */
package com.calbedor.plugin.price.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.PriceResultEntity;

import java.util.List;

public class OwnerPriceAdapter extends ArrayListAdapter<PriceResultEntity.PriceEntity> {
    private LayoutInflater mInflater;

    public OwnerPriceAdapter(Activity context, List<PriceResultEntity.PriceEntity> priceEntities) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        // The adapter keeps the caller's list itself, so changes to that list show once the
        // adapter is notified.
        this.mList = priceEntities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_owner_price, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Background and text colours are set on every bind, not only at inflation, so reused rows
        // pick up the current skin.
        convertView.setBackgroundDrawable(ResUtil.getDrawable(mContext, "ahlib_bg_list_item"));
        chanageSkin(viewHolder);
        PriceResultEntity.PriceEntity entity = mList.get(position);
        // Example: series "A4L" and spec "2.0T" show as "A4L 2.0T".
        viewHolder.mTitle.setText(entity.getSeriesname() + " " + entity.getSpecname());
        viewHolder.mDate.setText(entity.getPosttime());
        return convertView;
    }
    
    private void chanageSkin(ViewHolder viewHolder) {
        viewHolder.mTitle.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor04"));
        viewHolder.mDate.setTextColor(ResUtil.getColor(mContext, "ahlib_textcolor01"));
    }
    /**
     * Holds the two text views found once per inflated row.
     */
    static class ViewHolder {
        public TextView mTitle;
        public TextView mDate;

        public ViewHolder(View v) {
            mTitle = (TextView) v.findViewById(R.id.item_owner_price_title);
            mDate = (TextView) v.findViewById(R.id.item_owner_price_date);
        }
    }
}
