/*
 * Shows the user's published price cuts. onCreate binds the title views, attaches an
 * OwnerPriceFragment and applies skin colours, and the publish button opens PricePublishActivity.
 * showPublishbtn lets other code show or hide that button.
 */
package com.calbedor.plugin.price.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.fragment.OwnerPriceFragment;

/**
 * 已发布降价页
 */
public class PublishedPricesActivity extends BaseFragmentActivity{

	/**
	 * 界面
	 */
	private RelativeLayout mContainer;
	private ImageView mLinr1;
	private TextView mReturn;
	private TextView mTxtSTitle;
	private TextView mTxtPublishPrice;
	private OwnerPriceFragment ownersPricesFag;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_published_price);

		mContainer = (RelativeLayout) findViewById(R.id.published_prices_main_container);
		mReturn = (TextView) findViewById(R.id.main_return);
		mTxtSTitle = (TextView) findViewById(R.id.txtSTitle);
		mLinr1 = (ImageView) findViewById(R.id.line1);

		mReturn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});
		mTxtPublishPrice = (TextView) findViewById(R.id.publish_price);
		mTxtPublishPrice.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens a new publish screen with fromtype "2" and an empty draftid, both passed
				// as strings.
				Intent intent = new Intent(PublishedPricesActivity.this,PricePublishActivity.class);
				intent.putExtra("fromtype", String.valueOf(2));
				intent.putExtra("draftid", "");
				startActivity(intent);
			}
		});

		ownersPricesFag = new OwnerPriceFragment();;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fragment_container, ownersPricesFag).commit();

		// Must follow the findViewById calls, since changeUIMode writes to every bound view and
		// would fail on a null field.
		changeUIMode();
		
	}
	
	public void onSkinChangedFragmentActivity() {
		changeUIMode();
	}
	
	/**
	 * 夜间模式
	 */
	private void changeUIMode() {
		// Colours are looked up by resource name on each call, so running this again after a skin
		// change repaints the views.
		mContainer.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor01"));
		mLinr1.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor33"));
		mReturn.setTextColor(ResUtil.getColor(this, "ahlib_textcolor02"));
		mTxtSTitle.setTextColor(ResUtil.getColor(this, "ahlib_textcolor06"));
		mTxtPublishPrice.setTextColor(ResUtil.getColor(this, "ahlib_textcolor02"));
	}

	/**
	 * 显示或隐藏发布降价按钮
	 */
	public void showPublishbtn(boolean isShowPublishbtn){
		// The check covers calls made before onCreate has bound the button.
		if(mTxtPublishPrice != null){
			if(isShowPublishbtn){
				mTxtPublishPrice.setVisibility(View.VISIBLE);
			}else{
				// GONE, unlike INVISIBLE, also frees the button's space in the layout.
				mTxtPublishPrice.setVisibility(View.GONE);
			}
		}
	}
}
