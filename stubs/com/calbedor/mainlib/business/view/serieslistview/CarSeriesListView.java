package com.calbedor.mainlib.business.view.serieslistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's series list (a small working list): a navigation bar, an optional
 * "全部车系" header row and one brand's series, loaded through the net stand-in from the series
 * catalogue (GET comm_v1.0.0/cars/seriesprice?b=brandId, series grouped under their makers).
 */
public class CarSeriesListView extends LinearLayout {

    private static final String URL = "https://comm.app.carportal.example/comm_v1.0.0/cars/seriesprice?b=";

    private final LinearLayout mNavLayout;
    private final ImageView mNavLeft;
    private final TextView mNavTitle;
    private final ListView mListView;
    private final TextView mHeader;
    private final List<CarSeriesEntity> mRows = new ArrayList<CarSeriesEntity>();
    private final ArrayAdapter<String> mAdapter;
    private OnSeriesClickListener mSeriesClickListener;
    private OnSeriesHeaderClickListener mHeaderClickListener;
    private BaseServant<List<CarSeriesEntity>> mServant;

    public interface OnSeriesClickListener {
        void onSeriesClick(CarSeriesEntity seriesEntity);
    }

    public interface OnSeriesHeaderClickListener {
        void onSeriesHeaderClick(View v);
    }

    public CarSeriesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        mNavLayout = new LinearLayout(context);
        mNavLayout.setGravity(Gravity.CENTER_VERTICAL);
        mNavLeft = new ImageView(context);
        mNavTitle = new TextView(context);
        mNavTitle.setTextSize(17);
        mNavLayout.addView(mNavLeft);
        mNavLayout.addView(mNavTitle);
        mNavLayout.setVisibility(GONE);
        addView(mNavLayout);
        mListView = new ListView(context);
        mHeader = (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        mHeader.setText("全部车系");
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mListView.getHeaderViewsCount()) {
                    if (mHeaderClickListener != null) {
                        mHeaderClickListener.onSeriesHeaderClick(view);
                    }
                } else if (mSeriesClickListener != null) {
                    mSeriesClickListener.onSeriesClick(mRows.get(position - mListView.getHeaderViewsCount()));
                }
            }
        });
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showNavigationBar(boolean show) {
        mNavLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setNavLeftIcon(Drawable drawable) {
        mNavLeft.setImageDrawable(drawable);
    }

    public void setOnNavLeftClickListener(OnClickListener listener) {
        mNavLeft.setOnClickListener(listener);
    }

    public void setNavTitle(String title) {
        mNavTitle.setText(title);
    }

    /** Adds or removes the "全部车系" row above the series. */
    public void showAllSeriesHeader(boolean show) {
        mListView.setAdapter(null);
        mListView.removeHeaderView(mHeader);
        if (show) {
            mListView.addHeaderView(mHeader, mHeader.getText(), true);
        }
        mListView.setAdapter(mAdapter);
    }

    public void setSingleSelectedMode(boolean single) {
        mListView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    public void setOnSeriesClickListener(OnSeriesClickListener listener) {
        mSeriesClickListener = listener;
    }

    public void setOnSeriesHeaderClickListener(OnSeriesHeaderClickListener listener) {
        mHeaderClickListener = listener;
    }

    public void clear() {
        if (mServant != null) {
            mServant.cancel();
        }
        mRows.clear();
        mAdapter.clear();
    }

    /** Loads the series of one brand in place of the rows shown. */
    public void loadCarSeriesData(final String brandId) {
        clear();
        mServant = new BaseServant<List<CarSeriesEntity>>() {
            @Override
            public List<CarSeriesEntity> parseData(String data) throws ApiException {
                try {
                    List<CarSeriesEntity> series = new ArrayList<CarSeriesEntity>();
                    JSONArray makers = new JSONObject(data).getJSONObject("result").getJSONArray("fctlist");
                    for (int i = 0; i < makers.length(); i++) {
                        JSONArray list = makers.getJSONObject(i).getJSONArray("serieslist");
                        for (int j = 0; j < list.length(); j++) {
                            JSONObject item = list.getJSONObject(j);
                            series.add(new CarSeriesEntity(item.getInt("id"), item.getString("name"), brandId));
                        }
                    }
                    return series;
                } catch (Exception e) {
                    throw new ApiException(-20002, "解析Json异常", e);
                }
            }
        };
        mServant.getData(URL + brandId, new ResponseListener<List<CarSeriesEntity>>() {
            @Override
            public void onReceiveData(List<CarSeriesEntity> series, EDataFrom from, Object tag) {
                mRows.addAll(series);
                for (CarSeriesEntity entity : series) {
                    mAdapter.add(entity.getName());
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
            }
        });
    }
}
