package com.calbedor.mainlib.business.view.brandlistview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.mainlib.business.view.CatalogListView;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's brand list (a small working list): a title bar and the brands, loaded
 * through the net stand-in from the brand catalogue (GET comm_v1.0.0/cars/brands, brands grouped
 * under their letters); the rows given with setExtraData come first. A tap calls every brand
 * listener. The letter overlay and multi-select are not rebuilt (one brand is picked at a time).
 */
public class CarBrandListView extends LinearLayout {

    private static final String URL = "https://comm.app.carportal.example/comm_v1.0.0/cars/brands?ts=0";

    private final LinearLayout mTitleLayout;
    private final ImageView mLeftIcon;
    private final TextView mTitle;
    private final List<BrandEntity> mExtra = new ArrayList<BrandEntity>();
    private final List<BrandEntity> mBrands = new ArrayList<BrandEntity>();
    private final List<BrandEntity> mRows = new ArrayList<BrandEntity>();
    private final ArrayAdapter<String> mAdapter;
    private final List<OnBrandClickListener> mListeners = new ArrayList<OnBrandClickListener>();
    private BaseServant<List<BrandEntity>> mServant;

    public interface OnBrandClickListener {
        <T extends BrandEntity> void onBrand(T brandEntity);
    }

    public CarBrandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLeftIcon = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setTextSize(17);
        mTitleLayout.addView(mLeftIcon);
        mTitleLayout.addView(mTitle);
        addView(mTitleLayout);
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandEntity brand = mRows.get(position);
                for (OnBrandClickListener listener : new ArrayList<OnBrandClickListener>(mListeners)) {
                    listener.onBrand(brand);
                }
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitleLayoutVisibility(int visibility) {
        mTitleLayout.setVisibility(visibility);
    }

    public void setLeftIcon(int resId, OnClickListener listener) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMultiSelect(boolean multiSelect) {
    }

    public void showLetterOverlay(Activity activity) {
    }

    public void setExtraData(String letter, BrandEntity brand) {
        mExtra.add(brand);
        show();
    }

    public void addBrandClickListener(OnBrandClickListener listener) {
        mListeners.add(listener);
    }

    /** Loads the brands; the list keeps its rows until they arrive, and keeps them on failure. */
    public void loadFindCarBrandsRequest() {
        if (mServant != null) {
            mServant.cancel();
        }
        mServant = CatalogListView.catalogServant("brandlist", "list", new CatalogListView.RowReader<BrandEntity>() {
            @Override
            public BrandEntity read(JSONObject item) throws JSONException {
                BrandEntity brand = new BrandEntity();
                brand.setId(item.getString("id"));
                brand.setName(item.getString("name"));
                brand.setIcon(item.optString("imgurl"));
                return brand;
            }
        });
        mServant.getData(URL, new ResponseListener<List<BrandEntity>>() {
            @Override
            public void onReceiveData(List<BrandEntity> brands, EDataFrom from, Object tag) {
                mBrands.clear();
                mBrands.addAll(brands);
                show();
            }

            @Override
            public void onFailure(AHError error, Object tag) {
            }
        });
    }

    private void show() {
        mRows.clear();
        mRows.addAll(mExtra);
        mRows.addAll(mBrands);
        mAdapter.clear();
        for (BrandEntity brand : mRows) {
            mAdapter.add(brand.getName());
        }
    }
}
