/*
 * Supplies the rows of the photo-source drawer, one text row for each string given to the
 * constructor and in the same order. The clicked position is therefore the index into that array,
 * and the page relies on this to tell camera from gallery. Rows are inflated only when there is no
 * view to reuse.
 */
package com.calbedor.plugin.price.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.plugin.price.R;

/**
 * 拍照/相册 选项列表
 */
public class ClubPhotoOptionAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String[] mOptions;

    public ClubPhotoOptionAdapter(Context context, String[] options) {
        mInflater = LayoutInflater.from(context);
        mOptions = options;
    }

    @Override
    public int getCount() {
        return mOptions.length;
    }

    @Override
    public String getItem(int position) {
        return mOptions[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the options have no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row keeps its old text until the next line sets it.
            convertView = mInflater.inflate(R.layout.club_photo_option_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_club_photo_option_item)).setText(mOptions[position]);
        return convertView;
    }
}
