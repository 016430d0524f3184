package com.calbedor.mainlib.business.view.specslistview;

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
 * Stand-in for the host's spec list (a small working list): a navigation bar, an optional
 * "全部车型" header row and one series' specs, loaded through the net stand-in from the spec
 * catalogue (GET comm_v1.0.0/cars/specslist?b=brandId&ss=seriesId, specs grouped by model year);
 * the spec given with setSelectedSpecId is checked once the rows arrive.
 */
public class CarSpecsListView extends LinearLayout {

    private static final String URL = "https://comm.app.carportal.example/comm_v1.0.0/cars/specslist?b=";

    private final LinearLayout mNavLayout;
    private final ImageView mNavLeft;
    private final TextView mNavTitle;
    private final ListView mListView;
    private final TextView mHeader;
    private final List<CarSpecsEntity> mRows = new ArrayList<CarSpecsEntity>();
    private final ArrayAdapter<String> mAdapter;
    private OnSpecsClickListener mSpecsClickListener;
    private OnSpecsHeaderClickListener mHeaderClickListener;
    private BaseServant<List<CarSpecsEntity>> mServant;
    private int mSelectedSpecId;

    public interface OnSpecsClickListener {
        void onSpecsClick(CarSpecsEntity specsEntity);
    }

    public interface OnSpecsHeaderClickListener {
        void onSpecsHeaderClick(View v);
    }

    public CarSpecsListView(Context context, AttributeSet attrs) {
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
        mHeader.setText("全部车型");
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mListView.getHeaderViewsCount()) {
                    if (mHeaderClickListener != null) {
                        mHeaderClickListener.onSpecsHeaderClick(view);
                    }
                } else if (mSpecsClickListener != null) {
                    mSpecsClickListener.onSpecsClick(mRows.get(position - mListView.getHeaderViewsCount()));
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

    /** Adds or removes the "全部车型" row above the specs. */
    public void showAllSpecsHeader(boolean show) {
        mListView.setAdapter(null);
        mListView.removeHeaderView(mHeader);
        if (show) {
            mListView.addHeaderView(mHeader, mHeader.getText(), true);
        }
        mListView.setAdapter(mAdapter);
    }

    public void setSelectedSpecId(int specId) {
        mSelectedSpecId = specId;
    }

    public void setSingleSelectedMode(boolean single) {
        mListView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    public void setOnSpecsClickListener(OnSpecsClickListener listener) {
        mSpecsClickListener = listener;
    }

    public void setOnSpecsHeaderClickListener(OnSpecsHeaderClickListener listener) {
        mHeaderClickListener = listener;
    }

    public void clear() {
        if (mServant != null) {
            mServant.cancel();
        }
        mRows.clear();
        mAdapter.clear();
    }

    /** Loads the specs of one series in place of the rows shown. */
    public void loadCarSpecsData(final String brandId, final String seriesId) {
        clear();
        mServant = new BaseServant<List<CarSpecsEntity>>() {
            @Override
            public List<CarSpecsEntity> parseData(String data) throws ApiException {
                try {
                    List<CarSpecsEntity> specs = new ArrayList<CarSpecsEntity>();
                    JSONArray years = new JSONObject(data).getJSONObject("result").getJSONArray("list");
                    for (int i = 0; i < years.length(); i++) {
                        JSONArray list = years.getJSONObject(i).getJSONArray("speclist");
                        for (int j = 0; j < list.length(); j++) {
                            JSONObject item = list.getJSONObject(j);
                            specs.add(new CarSpecsEntity(item.getInt("id"), item.getString("name"), brandId, seriesId));
                        }
                    }
                    return specs;
                } catch (Exception e) {
                    throw new ApiException(-20002, "解析Json异常", e);
                }
            }
        };
        mServant.getData(URL + brandId + "&ss=" + seriesId, new ResponseListener<List<CarSpecsEntity>>() {
            @Override
            public void onReceiveData(List<CarSpecsEntity> specs, EDataFrom from, Object tag) {
                mRows.addAll(specs);
                for (CarSpecsEntity entity : specs) {
                    mAdapter.add(entity.getName());
                    if (entity.getId() == mSelectedSpecId) {
                        mListView.setItemChecked(mListView.getHeaderViewsCount() + mRows.indexOf(entity), true);
                    }
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
            }
        });
    }
}
