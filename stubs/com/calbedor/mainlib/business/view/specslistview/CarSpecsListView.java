package com.calbedor.mainlib.business.view.specslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.mainlib.business.view.CatalogListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host's spec list (a small working list): a navigation bar, an optional
 * "全部车型" header row and one series' specs, loaded through the net stand-in from the spec
 * catalogue (GET comm_v1.0.0/cars/specslist?b=brandId&ss=seriesId, specs grouped by model year);
 * the spec given with setSelectedSpecId is checked once the rows arrive.
 */
public class CarSpecsListView extends CatalogListView<CarSpecsEntity> {

    private static final String URL = "https://comm.app.carportal.example/comm_v1.0.0/cars/specslist?b=";

    private OnSpecsClickListener mSpecsClickListener;
    private OnSpecsHeaderClickListener mHeaderClickListener;
    private int mSelectedSpecId;

    public interface OnSpecsClickListener {
        void onSpecsClick(CarSpecsEntity specsEntity);
    }

    public interface OnSpecsHeaderClickListener {
        void onSpecsHeaderClick(View v);
    }

    public CarSpecsListView(Context context, AttributeSet attrs) {
        super(context, attrs, "全部车型");
    }

    /** Adds or removes the "全部车型" row above the specs. */
    public void showAllSpecsHeader(boolean show) {
        showHeader(show);
    }

    public void setSelectedSpecId(int specId) {
        mSelectedSpecId = specId;
    }

    public void setOnSpecsClickListener(OnSpecsClickListener listener) {
        mSpecsClickListener = listener;
    }

    public void setOnSpecsHeaderClickListener(OnSpecsHeaderClickListener listener) {
        mHeaderClickListener = listener;
    }

    /** Loads the specs of one series in place of the rows shown. */
    public void loadCarSpecsData(final String brandId, final String seriesId) {
        load(URL + brandId + "&ss=" + seriesId, "list", "speclist", new RowReader<CarSpecsEntity>() {
            @Override
            public CarSpecsEntity read(JSONObject item) throws JSONException {
                return new CarSpecsEntity(item.getInt("id"), item.getString("name"), brandId, seriesId);
            }
        });
    }

    @Override
    protected void onHeaderClick(View v) {
        if (mHeaderClickListener != null) {
            mHeaderClickListener.onSpecsHeaderClick(v);
        }
    }

    @Override
    protected void onRowClick(CarSpecsEntity row) {
        if (mSpecsClickListener != null) {
            mSpecsClickListener.onSpecsClick(row);
        }
    }

    @Override
    protected String nameOf(CarSpecsEntity row) {
        return row.getName();
    }

    @Override
    protected boolean isChecked(CarSpecsEntity row) {
        return row.getId() == mSelectedSpecId;
    }
}
