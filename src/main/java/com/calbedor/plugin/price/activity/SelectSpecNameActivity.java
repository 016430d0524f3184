/*
 * Runs a brand, series and spec picker by hosting one CarBrandFragment and listening to its three
 * click callbacks. Each brand or series click records the choice in a shared WrapperData and feeds
 * it back into the fragment. A spec click completes that object and returns it under DATA with
 * RESULT_OK before finishing. Launch extras can preselect a brand and series, and the back key
 * steps back inside the fragment before closing the screen.
 */
package com.calbedor.plugin.price.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.calbedor.mainlib.business.view.brandlistview.BrandEntity;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandListView;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesEntity;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesListView;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsEntity;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsListView;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.WrapperData;
import com.calbedor.plugin.price.fragment.CarBrandFragment;

/** 
* 选择车系车型
*/
public class SelectSpecNameActivity extends BaseFragmentActivity {
    /**
     * Extra key under which the filled WrapperData is put on the result Intent.
     */
    public static final String DATA = "data";

    /**
     * Built in onCreate and then used by the click listeners, setIntentData and onKeyDown, so it
     * must exist before any of them run.
     */
    private CarBrandFragment wrapperFragment;

    private WrapperData wrapperData;
    
    /**
     * Values read from the launch Intent in setIntentData; an absent int extra gives 0 and an
     * absent string extra gives null.
     */
    private int mBrandidId;

    private int mSeriesId;

    private String mSeriesName;

    private int mSpecId;

    private String mSpecName;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityAnimationStyle = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_spec_name);
        
        // A single instance collects the brand, series and spec choices step by step and is the
        // object returned to the caller.
        wrapperData = new WrapperData();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        wrapperFragment = new CarBrandFragment();
        wrapperFragment.showAllSeriesHeader(true);
        // A brand click stores the brand id and passes it back to the fragment as its starting
        // brand.
        wrapperFragment.setProxyOnBrandClickListener(new CarBrandListView.OnBrandClickListener() {
            
            @Override
            public <T extends BrandEntity> void onBrand(T brandEntity) {
                wrapperData.mBrandidId = brandEntity.getId();
                wrapperFragment.setInitBrandId(wrapperData.mBrandidId);
            }
        });
        wrapperFragment.setProxyOnSeriesClickListener(new CarSeriesListView.OnSeriesClickListener() {
            
            @Override
            public void onSeriesClick(CarSeriesEntity seriesEntity) {
                // The series id is kept as a string, so an id of 123 becomes "123" and goes
                // straight to setInitSeriesId.
                wrapperData.mSeriesId = seriesEntity.getId() + "";
                wrapperData.mSeriesName = seriesEntity.getName();
                
                wrapperFragment.setInitSeriesId(wrapperData.mSeriesId);
                wrapperFragment.setSeriesName(wrapperData.mSeriesName);
            }
        });
        wrapperFragment.setProxyOnSpecsClickListener(new CarSpecsListView.OnSpecsClickListener() {
            
            @Override
            public void onSpecsClick(CarSpecsEntity specsEntity) {
                // The spec's own brand and series ids overwrite the earlier picks, so the result
                // always matches the chosen spec; the series name comes from the fragment.
                wrapperData.mBrandidId = specsEntity.getBrandId();
                wrapperData.mSeriesId = specsEntity.getSeriesId();
                wrapperData.mSeriesName = wrapperFragment.getSeriesName();
                wrapperData.mSpecName = specsEntity.getName();
                wrapperData.specid = specsEntity.getId() +"";
                
                // Sets RESULT_OK with the data and finishes, so the caller receives the choice in
                // its activity result.
                Intent resultIntent = new Intent();
                resultIntent.putExtra(DATA, wrapperData);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        // commit() only schedules the transaction, and setIntentData below still configures this
        // same fragment instance before it is attached.
        transaction.replace(R.id.wrapper_layout, wrapperFragment);
        transaction.commit();
        
        // Must run after wrapperFragment is created, because it calls setters on it.
        setIntentData();
    }

    private void setIntentData(){
    	// With no Intent, the preselection, navigation bar and close listener are all skipped.
    	if(getIntent()==null)
    		return;
        Intent intent = getIntent();
        mBrandidId = intent.getIntExtra("brandId", 0);
        mSeriesId = intent.getIntExtra("seriesid", 0);
        mSeriesName = intent.getStringExtra("seriesname");
        mSpecId = intent.getIntExtra("specid", 0);
        mSpecName = intent.getStringExtra("specname");

        // Preselects only when both ids are nonzero; brandId 33 with seriesid 0 leaves the
        // fragment at its default start.
        if((mBrandidId != 0)&&(mSeriesId != 0)){
	        wrapperFragment.setInitBrandId(String.valueOf(mBrandidId));
	        wrapperFragment.setInitSeriesId(String.valueOf(mSeriesId));
	        wrapperFragment.setSeriesName(mSeriesName);	
        }

        // The close button finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED and no data.
        wrapperFragment.setShowNavigationBar(true);
        wrapperFragment.setOnCloseClickListener(new CarBrandFragment.OnCloseClickListener() {
			@Override
			public void onCloseClick(View v) {
				finish();
			}
		});
    }
    
    public void onSkinChangedFragmentActivity() {        
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps the fragment out of an open series or spec list first, and finishes only when
		// neither is visible. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((wrapperFragment.getCarSpecsListView().getVisibility() == View.VISIBLE)
					|| (wrapperFragment.getCarSeriesListView().getVisibility() == View.VISIBLE)) {
				wrapperFragment.performKeyCodeBack();
			} else {
				finish();
			}
			// Back is consumed in both branches, so the base handling never sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
