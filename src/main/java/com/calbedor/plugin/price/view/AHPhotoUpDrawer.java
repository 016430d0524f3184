/*
 * A bottom drawer, built on AHUpDrawer, that shows a single-choice list of options and a cancel
 * item. Both constructors run init, which inflates the layout into the drawer. The caller then
 * supplies the adapter and the item listener. A tap on cancel goes to that same item listener with
 * position CANCEL, a null parent and view, and id -1. The drawer then closes if open, and the base
 * onClick runs.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.commonlib.view.drawer.AHUpDrawer;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.adapter.ClubPhotoOptionAdapter;

public class AHPhotoUpDrawer extends AHUpDrawer implements View.OnClickListener{

    /**
     * Listeners can tell a cancel tap from a tapped row only by this position value.
     */
    public static final int CANCEL = 999;
    private ListView mOptionListView;
    private ImageView cancelLine;
    private ImageView listBeforeLine;
    private TextView mCancelView;
    private LinearLayout mClubPhotoOption;
    private AdapterView.OnItemClickListener mItemClickListener;

    public AHPhotoUpDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AHPhotoUpDrawer(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        setCancelButtonEnable(false);
        View childView = View.inflate(context, R.layout.club_photo_video_dialog, null);
        addDrawerChildView(childView);

        mClubPhotoOption = (LinearLayout) childView.findViewById(R.id.club_photo_container);
        mOptionListView = (ListView) childView.findViewById(R.id.lv_photo_item);
        // Single choice keeps at most one row checked, which getCheckItemPosition and
        // setItemChecked rely on.
        mOptionListView.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
        cancelLine = (ImageView) childView.findViewById(R.id.photo_cancel_line);
        listBeforeLine = (ImageView) childView.findViewById(R.id.photo_list_befor_line);
        mCancelView = (TextView) childView.findViewById(R.id.photo_item_cancel);
        mCancelView.setOnClickListener(this);
    }

    public void changeColor() {
    }

    /**
     * Returns ListView.INVALID_POSITION when no row is checked.
     */
    public int getCheckItemPosition(){
        return mOptionListView.getCheckedItemPosition();
    }

    public void setItemChecked(int itemposition){
        mOptionListView.setItemChecked(itemposition, true);
    }

    public void setListAdapter(ClubPhotoOptionAdapter adapter){
        mOptionListView.setAdapter(adapter);
    }

    public void setListOnItemClickListener(AdapterView.OnItemClickListener listener){
        // Kept so the cancel view can report through the same listener as the list rows.
        this.mItemClickListener = listener;
        mOptionListView.setOnItemClickListener(listener);
    }

    public int getListCount(){
        return mOptionListView.getCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_item_cancel:
                if(mItemClickListener != null){
                    // Parent and view are null here, so a listener must not dereference them when
                    // the position is CANCEL.
                    mItemClickListener.onItemClick(null, null, CANCEL, -1);
                }
                break;
        }
        // Runs for any click handled here, not only cancel, before the base class handles the
        // click.
        if(isOpenDrawer())
            closeDrawer();
        super.onClick(v);
    }
}
