/*
 * Screen that shows one map page inside a tab bar and view pager, chosen by the int extra
 * ARG_PAGETO. A value of 1 shows SaleInfoBaiduMapFragment and 2 shows
 * SeriesDealerBaiduMapFragment; any other value, including a missing extra read as 0, leaves the
 * pager empty. onCreate reads the extra and creates the title and fragment lists before initView
 * fills them and builds the adapter. changedSkin then colours the bars and is run again on each
 * skin change, and arrows beside the tab bar show whether it can scroll further.
 */
package com.calbedor.plugin.price.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.AHViewPager;
import com.calbedor.commonlib.view.tabbar.AHViewPagerTabBar;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.BaseFragmentPagerAdapter;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.fragment.SaleInfoBaiduMapFragment;
import com.calbedor.plugin.price.fragment.SeriesDealerBaiduMapFragment;

import java.util.ArrayList;
import java.util.List;

public class SaleSubMapActivity extends BaseFragmentActivity {
    private TextView bottomReturn;
    private ImageView nav_leftarrow,nav_rightarrow;
	private RelativeLayout salesubmap_main_nav;
	private LinearLayout salesubmap_main_bottom;
	private TextView nav_seg,bottom_seg;

	/**
	 * Intent keys and page ids; of these only ARG_PAGETO and the two page ids are read in this
	 * class.
	 */
	public static final String ARG_PAGETO = "pageTo";
	public static final int ARG_PAGETO_MAP = 1;
	public static final String ARG_PAGETO_MAP_POSITION = "map_position";
	public static final String ARG_PAGETO_MAP_TITLE="map_title";
	public static final String ARG_PAGETO_MAP_ADDRESS="map_address";

	public static final int ARG_PAGETO_DEALER_MAP = 2;
	public static final String ARG_PAGETO_DEALER_MAP_DEALERLIST = "dealerList";
	
	private int pageTo;

	private BaseFragmentPagerAdapter mFragmentPagerAdapter;
	private List<BaseFragment> mListFragments;
	private List<String> mTitles;
	private AHViewPager mViewPager;
	private AHViewPagerTabBar tabs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salesubmap_main);
		pageTo=this.getIntent().getIntExtra(ARG_PAGETO, 0);
		// Must exist before initView, which adds to them and hands them to the adapter.
		mTitles = new ArrayList<>();
		mListFragments = new ArrayList<>();
		initView();
		// Called after initView because it colours views looked up there.
		changedSkin();
	}
	private void initView() {
		tabs = (AHViewPagerTabBar)findViewById(R.id.salesubmap_main_tabs);
		tabs.setStyle(1);
		nav_leftarrow=(ImageView)findViewById(R.id.salesubmap_main_nav_leftarrow);
		nav_rightarrow=(ImageView)findViewById(R.id.salesubmap_main_nav_rightarrow);
		mViewPager = (AHViewPager) findViewById(R.id.salesubmap_main_pager);
		bottomReturn = (TextView)findViewById(R.id.salesubmap_main_return);
		salesubmap_main_nav=(RelativeLayout)findViewById(R.id.salesubmap_main_nav);
		salesubmap_main_bottom=(LinearLayout)findViewById(R.id.salesubmap_main_bottom);
		nav_seg=(TextView)findViewById(R.id.salesubmap_main_nav_seg);
		bottom_seg=(TextView)findViewById(R.id.salesubmap_main_bottom_seg);
		switch (pageTo) {
		case ARG_PAGETO_MAP:
			mTitles.add("地图");
			mListFragments.add(new SaleInfoBaiduMapFragment());
			break;
		case ARG_PAGETO_DEALER_MAP:
			mTitles.add("地图");
			mListFragments.add(new SeriesDealerBaiduMapFragment());
			break;
		default:
			break;
		}
		// Titles and fragments are paired by index, one title per fragment, so both lists grow
		// together in the switch above.
		mFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mListFragments);
		mViewPager.setAdapter(mFragmentPagerAdapter);
		tabs.setViewPager(mViewPager);
		// When the tab bar stops scrolling, both arrows are shown and then hidden at an edge: left
		// when scrollX is 0, right when the first child's right edge equals scrollX plus the bar
		// width. Example: right edge 720, width 360, scrollX 360 gives 720 == 720, so only the
		// right arrow hides.
		tabs.setOnScrollStopListner(new AHViewPagerTabBar.OnScrollStopListener() {
			@Override
			public void onScrollStopped() {
				nav_leftarrow.setVisibility(View.VISIBLE);
				nav_rightarrow.setVisibility(View.VISIBLE);
				int topChildR = tabs.getChildAt(0).getRight();
				int scrollX = tabs.getScrollX();
				int allWidth = tabs.getWidth();
				if(scrollX == 0){
					nav_leftarrow.setVisibility(View.GONE);
				}
				if(topChildR == scrollX+allWidth){
					nav_rightarrow.setVisibility(View.GONE);
				}
			}
		});
		bottomReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	public void onSkinChangedFragmentActivity() {
		changedSkin();
	}
	
	/**
	 * The nav and bottom bars use ahlib_bgcolor05 and their separators ahlib_bgcolor02, looked up
	 * by name on each call so a new skin's colours are applied.
	 */
	public void changedSkin(){
		salesubmap_main_nav.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor05"));
		salesubmap_main_bottom.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor05"));
		nav_seg.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor02"));
		bottom_seg.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor02"));
	}
}
