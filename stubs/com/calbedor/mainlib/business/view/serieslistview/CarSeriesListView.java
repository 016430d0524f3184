package com.calbedor.mainlib.business.view.serieslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.mainlib.business.view.CatalogListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host's series list (a small working list): a navigation bar, an optional
 * "全部车系" header row and one brand's series, loaded through the net stand-in from the series
 * catalogue (GET comm_v1.0.0/cars/seriesprice?b=brandId, series grouped under their makers).
 */
public class CarSeriesListView extends CatalogListView<CarSeriesEntity> {

    private static final String URL = "https://comm.app.carportal.example/comm_v1.0.0/cars/seriesprice?b=";

    private OnSeriesClickListener mSeriesClickListener;
    private OnSeriesHeaderClickListener mHeaderClickListener;

    public interface OnSeriesClickListener {
        void onSeriesClick(CarSeriesEntity seriesEntity);
    }

    public interface OnSeriesHeaderClickListener {
        void onSeriesHeaderClick(View v);
    }

    public CarSeriesListView(Context context, AttributeSet attrs) {
        super(context, attrs, "全部车系");
    }

    /** Adds or removes the "全部车系" row above the series. */
    public void showAllSeriesHeader(boolean show) {
        showHeader(show);
    }

    public void setOnSeriesClickListener(OnSeriesClickListener listener) {
        mSeriesClickListener = listener;
    }

    public void setOnSeriesHeaderClickListener(OnSeriesHeaderClickListener listener) {
        mHeaderClickListener = listener;
    }

    /** Loads the series of one brand in place of the rows shown. */
    public void loadCarSeriesData(final String brandId) {
        load(URL + brandId, "fctlist", "serieslist", new RowReader<CarSeriesEntity>() {
            @Override
            public CarSeriesEntity read(JSONObject item) throws JSONException {
                return new CarSeriesEntity(item.getInt("id"), item.getString("name"), brandId);
            }
        });
    }

    @Override
    protected void onHeaderClick(View v) {
        if (mHeaderClickListener != null) {
            mHeaderClickListener.onSeriesHeaderClick(v);
        }
    }

    @Override
    protected void onRowClick(CarSeriesEntity row) {
        if (mSeriesClickListener != null) {
            mSeriesClickListener.onSeriesClick(row);
        }
    }

    @Override
    protected String nameOf(CarSeriesEntity row) {
        return row.getName();
    }
}
