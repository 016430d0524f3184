/*
 * Shows a price-cut detail screen. onCreate sets the layout, turns a deep-link URI's query into
 * intent extras, wires the return button and attaches an OwnersPricesDetailFragment. On the first
 * window-focus change it posts a message delayed 1.5 s, and the handler then calls the fragment's
 * onWindowFocusChanged. onDestroy drops that message if it is still pending.
 */
package com.calbedor.plugin.price.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.fragment.OwnersPricesDetailFragment;
import com.calbedor.plugin.price.util.NumberFormatUtil;

public class OwnersPricesDetailActivity extends BaseFragmentActivity {

	/**
	 * 界面
	 */
	private RelativeLayout mContainer;
	private ImageView mLinr1;
	private ImageView mReturn;
	private TextView mTxtSTitle;
	private OwnersPricesDetailFragment ownersPricesFag;

	/**
	 * 程序的生命周期
	 * 
	 * 使handler 延时1.5s
	 */
	private final int HANDLE_WINDOWFOUCUSCHANGE_MESSAGE = 1;
	private final long DELAY_SECOND = 1500;
	/**
	 * Cleared once the first delayed message is posted, so only the first focus change of this
	 * instance triggers the fragment call.
	 */
	private boolean isNeedSendMessage = true;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.owners_prices_detail_main);

		isNeedSendMessage = true;
		// Schema handling runs before the fragment is created, so the extras are already on the
		// intent when the fragment is attached.
		if (getIntent() != null) {
			if (getIntent().getData() != null)
				handleSchemaJump();
		}

		mContainer = (RelativeLayout) findViewById(R.id.owners_prices_detail_main_container);
		mReturn = (ImageView) findViewById(R.id.main_return);
		mTxtSTitle = (TextView) findViewById(R.id.txtSTitle);
		mLinr1 = (ImageView) findViewById(R.id.line1);

		mReturn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});

		ownersPricesFag = new OwnersPricesDetailFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fragment_container, ownersPricesFag).commit();

		changeUIMode();
	}


	public void onSkinChangedFragmentActivity() {
		changeUIMode();
	}

	/**
	 * 夜间模式
	 */
	private void changeUIMode() {
	}

	/**
	 * compatible schema jump
	 */
	private void handleSchemaJump() {
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// at least there is a host
		if (uri == null || null == uri.getHost()) {
			return;
		}
		// A missing or non-numeric seriesId, specid or priceId reads as 0, as a missing extra does.
		int seriesid = NumberFormatUtil.parseInt(uri.getQueryParameter("seriesId"), 0);
		String seriesname = uri.getQueryParameter("seriesName");
		int specid = NumberFormatUtil.parseInt(uri.getQueryParameter("specid"), 0);
		String specname = uri.getQueryParameter("specname");
		int priceid = NumberFormatUtil.parseInt(uri.getQueryParameter("priceId"), 0);

		// Query values are copied into extras under the same keys, so code reading extras gets one
		// shape whether the screen was opened by URI or by an ordinary intent. A missing name
		// becomes a null extra.
		intent.putExtra("seriesId", seriesid);
		intent.putExtra("seriesName", seriesname);
		intent.putExtra("specid", specid);
		intent.putExtra("specname", specname);
		intent.putExtra("priceId", priceid);
	}

	/**
	 * 程序的生命周期
	 * 
	 * 使handler 延时1.5s
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// 解决时差
		if (isNeedSendMessage) {
			// Example: if focus is first gained at time t, the fragment call fires at t+1500 ms,
			// and later gains or losses of focus post nothing more.
			mHandler.sendEmptyMessageDelayed(HANDLE_WINDOWFOUCUSCHANGE_MESSAGE, DELAY_SECOND);
			isNeedSendMessage = false;
		}
	}

	/**
	 * Created without a Looper argument, so it runs on the thread that builds the activity, which
	 * lets handleMessage call into the fragment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_WINDOWFOUCUSCHANGE_MESSAGE:
				if (ownersPricesFag != null) {
					ownersPricesFag.onWindowFocusChanged();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removes the pending delayed message so the fragment call cannot fire after the activity
		// is destroyed.
		mHandler.removeMessages(HANDLE_WINDOWFOUCUSCHANGE_MESSAGE);
		super.onDestroy();
	}
}
