/*
 * Hosts the owner price-cut list. onCreate inflates the main layout and puts a new
 * OwnersPricesFragment into its container, and Back closes the activity at once.
 */
package com.calbedor.plugin.price.activity;

import android.os.Bundle;

import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.fragment.OwnersPricesFragment;

/**
 * 车主降价封面页
 */
public class OwnerPriceListActivity extends BaseFragmentActivity{
	private OwnersPricesFragment mPriceListFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mPriceListFragment = new OwnersPricesFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_activity_container, mPriceListFragment).commit();
	}

	public void onSkinChangedFragmentActivity() {
		
	}

	/**
	 * Back always ends the activity, with no fragment back-stack step first.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}

}
