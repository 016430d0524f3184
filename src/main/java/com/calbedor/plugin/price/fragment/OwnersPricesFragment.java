/*
 * Shows a paged list of owner-reported prices for one car series, or for a single spec when specId
 * is non-zero, with filters for city, sort order and invoice, and a title dropdown for switching
 * spec. onCreate reads the ids from the launch URI, and onCreateView builds the views and starts a
 * location request. Every reload goes through the refreshable list: MyRefreshListener.onRefresh
 * requests page one, first fetching the spec groups if the city changed, and passes the result
 * through mainResult and mGroupSpecResult to onPostExecute, which fills the header, the adapter
 * and the spec popup. The filter fields mCityId, mOrder, mHaveInvoiceId, specId and pageIndex are
 * shared state, read again on each request, so a filter handler only has to change a field and
 * call startRefreshing. The publish button and onActivityResult chain login, the publish screen
 * and a delayed notification-settings prompt.
 */
package com.calbedor.plugin.price.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomSnackbar;
import com.calbedor.commonlib.view.drawer.AHMainDrawer.IMainDrawerListener;
import com.calbedor.commonlib.view.expandableview.AHAbstractExpandView.ExpandMenuItem;
import com.calbedor.commonlib.view.expandableview.AHAbstractExpandView.OnFoldStateChangedListener;
import com.calbedor.commonlib.view.expandableview.AHCenteredExpandView;
import com.calbedor.commonlib.view.floatingmenu.AHFloatingButton;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView.OnRefreshListener;
import com.calbedor.commonlib.view.selectwindow.AHSelectWindow;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.bean.ChooseEntity;
import com.calbedor.mainlib.common.map.AHLocation;
import com.calbedor.mainlib.common.map.AHMapLocationFactory;
import com.calbedor.mainlib.common.map.IAHMapLocation;
import com.calbedor.mainlib.common.map.ILocationOKListener;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.AHErrorLayout.LoadActionListener;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.dropdownselector.SingleMultipleListDataAdapter;
import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.net.core.AHBaseServant.ReadCachePolicy;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.activity.OwnerLocationSelectActivity;
import com.calbedor.plugin.price.activity.OwnersPricesDetailActivity;
import com.calbedor.plugin.price.activity.PricePublishActivity;
import com.calbedor.plugin.price.adapter.OwnersPricesAdapter;
import com.calbedor.plugin.price.adapter.OwnersPricesFilterAdapter;
import com.calbedor.plugin.price.adapter.OwnersPricesPopupListAdapter;
import com.calbedor.plugin.price.entity.CityEntity;
import com.calbedor.plugin.price.entity.OwnersPricesChartPriceEntity;
import com.calbedor.plugin.price.entity.OwnersPricesFilterItemEntity;
import com.calbedor.plugin.price.entity.OwnersPricesGroupAdapterEntity;
import com.calbedor.plugin.price.entity.OwnersPricesGroupSpecEntity;
import com.calbedor.plugin.price.entity.OwnersPricesListEntity;
import com.calbedor.plugin.price.entity.OwnersPricesResultEntity;
import com.calbedor.plugin.price.entity.OwnersPricesSpecEntity;
import com.calbedor.plugin.price.entity.ProvinceEntity;
import com.calbedor.plugin.price.servant.OwnersPricesGroupSpecServant;
import com.calbedor.plugin.price.servant.OwnersPricesServant;
import com.calbedor.plugin.price.servant.SaleRequestManager;
import com.calbedor.plugin.price.util.CarPriceUmsParam;
import com.calbedor.plugin.price.util.NotificationsUtils;
import com.calbedor.plugin.price.util.NumberFormatUtil;
import com.calbedor.plugin.price.util.PluginUtil;
import com.calbedor.plugin.price.util.PvAnalyticsUtil;
import com.calbedor.plugin.price.util.SpHelper;
import com.calbedor.plugin.price.view.AHShadePopup;
import com.calbedor.plugin.price.view.LocationDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主询价
 */
public class OwnersPricesFragment extends BaseFragment implements
		OnItemClickListener, IMainDrawerListener {
	/**
	 * Name of the launch-URI query parameter read in onCreate; its value is compared with the FROM
	 * constants below, and only OWNERSPRICES_FROM_OVERVIEW_SPEC (2) makes onCreate also read
	 * specid and specname.
	 */
	public static final String OWNERSPRICES_FROM_KEY = "fromkey";
	public static final int OWNERSPRICES_FROM_OVERVIEW_SERIES = 1;//车型询价
	public static final int OWNERSPRICES_FROM_OVERVIEW_SPEC = 2;//车款询价
	public static final int OWNERSPRICES_FROM_OVERVIEW_SERIES_NAVIGATION = 3;//车型导航
	public static final int OWNERSPRICES_FROM_OVERVIEW_SPEC_NAVIGATION = 4;//车款导航
	/**
	 * Request codes: ACT_RESULT_CODE_LOGIN goes to the login launcher, and
	 * ACT_RESULT_CODE_SHOW_PUSH_SETTING goes to the publish screen so its success flag can be
	 * checked in onActivityResult.
	 */
	public static final int ACT_RESULT_CODE_LOGIN = 10001;
	public static final int ACT_RESULT_CODE_SHOW_PUSH_SETTING = 10002;
	/**
	 * These keys serve twice, as query parameter names in onCreate and as extra keys in the
	 * intents that open the publish screen.
	 */
	public static final String BRANDID = "brandid";
	public static final String SERIESID = "seriesid";
	public static final String SERIESNAME = "seriesname";
	public static final String SPECNAME = "specname";
	public static final String SPECID = "specid";
	protected boolean menuVisible = false;
	/**
	 * Captured once in onCreate and written into the page-view parameters by createPvParams.
	 */
	private int userId = 0;
	private static final String TAG = OwnersPricesFragment.class
			.getSimpleName();
	private View mainView;
	LinearLayout mChartprice_container;
	ImageView mListHeadLine_a, mListHeadLine_b;
	RelativeLayout mListHeadContainer;
	private Drawable but_pulldown, but_pullup;
	private AHRefreshableListView mListview;
	private OwnersPricesAdapter mAdapter;
	private View mHeadView = null;
	TextView mTxtAverageprice_describe;
	TextView mTxtAverageprice;
	TextView mTxtOwnernum;
	TextView mTxtOwnernum_describe;
	TextView mTxtSpecprice_describe;
	TextView mTxtSpecprice;
	TextView mTxtChartprice_describe;
	private LocationDrawer mLocationDrawer;
	private TextView mTextTitle_tv;
	private boolean locationOk = false;
	private RelativeLayout mPublishBtnContainer;
	/**
	 * Flattened spec popup rows; getGroupAdapterEntity replaces this list on each call, and
	 * PopupListItemClick indexes it with position - 1 because the popup list has one header row.
	 */
	private ArrayList<OwnersPricesGroupAdapterEntity> mPopupSpecList;
	/**
	 * Spec groups for the current series and city; onRefresh clears it when the city changes and
	 * then re-requests it.
	 */
	private ArrayList<OwnersPricesGroupSpecEntity> mGroupSpecResult;// 车款数据源
	private List<ProvinceEntity> provinceList = new ArrayList<ProvinceEntity>();
	/**
	 * Set by refreshCity; while true, onRefresh fetches spec groups before the price list, and
	 * only a successful group response resets it.
	 */
	private Boolean cityIsChange = false; // 判断当前城市是否变化
	/**
	 * Cleared at the start of loadData and filled only when the first page is non-empty.
	 */
	private ArrayList<OwnersPricesListEntity> mList = new ArrayList<OwnersPricesListEntity>();// 数据源
	private OwnersPricesPopupListAdapter mPopupAdapter;
	private int mFrom;// 页面来源
	/**
	 * 0 means the whole series is shown; a non-zero value means one spec. This choice drives the
	 * header view, the title, the popup header colour and the page-view label.
	 */
	private int specId = 0;
	private int seriesId = 0;
	private int brandId = 0;
	private String specName = "";
	private String seriesName = "";
	/**
	 * Sent as the page size on every list request, first page and load-more alike.
	 */
	private static final int PAGE_SIZE = 20;// 默认最大20
	/**
	 * City 0 with province 0 and the nationwide name is the default; refreshCity returns to these
	 * values when the nationwide entry is chosen.
	 */
	private int mCityId = 0;
	private int mProvince = 0;
	private String mCityName = "全国";
	/**
	 * Sort code sent to the server: 1 and 2 come from the time toggle or left positions 0 and 1,
	 * and 3 and 4 come from the price toggle or left positions 3 and 2.
	 */
	private int mOrder = 1;
	private TextView mTxtcity;
	private RelativeLayout mCity_container, mFiltinvoiceButton,
			mFiltpriceButton, mFilttimeButton;
	/**
	 * Invoice filter sent with each list request; only 0 and 1 are ever assigned.
	 */
	private int mHaveInvoiceId = 0;
	/**
	 * One-based page number: onRefresh resets it to 1, onLoadMore increments it, and a failed
	 * load-more decrements it again.
	 */
	private int pageIndex = 1;
	private TextView mTxtFiltinvoice, mTxtFiltprice, mTxtFilttime;
	private Drawable filter_down, filter_up, price_turn_down, price_turn_up,
			price_turn_gray;
	private AHShadePopup mHaveInvoiceAhPopup = null;
	private AHShadePopup mAhPopup = null;
	private OwnersPricesFilterAdapter mHaveInvoiceAdapter;
	private List<OwnersPricesFilterItemEntity> mHaveInvoiceList = new ArrayList<OwnersPricesFilterItemEntity>();
	private ListView mHaveInvoiceAhPopupList;
	private ListView mAhPopupList;
	private TextView mPopupHeadSeriesName;
	private AHFloatingButton pricePublishBtn;
	private RelativeLayout mFragmentContainer;
	private RelativeLayout mlayout_title;
	private RelativeLayout mPopupHeadContainere;
	private ImageView mPopupHeadLine1;
	private View mLine3;
	private ImageView mLine1;
	private ImageView mLine2;
	/**
	 * This flag and IsCityChange are set when the spec or the city is picked, and both are reset
	 * at the end of onPostExecute.
	 */
	private Boolean IsSeriesSpecChange = false; // 判断车型车款是否更变
	private Boolean IsCityChange = false; // 判断城市是否更变
	/**
	 * City name from the last successful location fix; it is passed to the city selection screen
	 * only when non-empty.
	 */
	private String locationCity = "";
	/**
	 * Mirrors the server's isloadmore == 1 from the latest response and decides whether onLoadMore
	 * requests another page.
	 */
	private boolean isLoadMore = false;
	/**
	 * True after onResume and false after a city is returned; onRefresh restarts page-view
	 * tracking only while it is true.
	 */
	private boolean init = true;
	/**
	 * Latest first-page response; onPostExecute and initPupWindow read it.
	 */
	private OwnersPricesResultEntity mainResult;
	private ImageView mReturn;
	private AHCenteredExpandView mSeriesSpecTitle;
	private AHCenteredExpandView mFilterCriteriaLeft;
	private AHCenteredExpandView mFilterCriteriaRight;
	private LinearLayout mFilterCriteriaLayout;
	private RelativeLayout mFilt_container;
	private ImageView mFilt_line1, mFilt_line2;
	/**
	 * Current state of each expandable header; the title item's menuContent is rewritten by
	 * setSeriesSpecTitle.
	 */
	private ExpandMenuItem mTitleFilterExpandMenuItem;
	private ExpandMenuItem mLeftFilterExpandMenuItem;
	private ExpandMenuItem mRightFilterExpandMenuItem;
	private AHSelectWindow mLeftSelectWindow;
	private AHSelectWindow mRightSelectWindow;

	/**
	 * Ids come from the host activity's launch URI rather than from fragment arguments; with no
	 * URI every id stays 0, so the page acts as a series page for series 0.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = UmsAnalytics.getUserId();
		Uri data = getActivity().getIntent().getData();
		if (data != null) {
			String from = data.getQueryParameter(OWNERSPRICES_FROM_KEY);
			// A missing, empty or non-numeric query value falls back to 0.
			mFrom = NumberFormatUtil.parseInt(from, 0);
			String brandid = data.getQueryParameter(BRANDID);
			brandId = NumberFormatUtil.parseInt(brandid, 0);
			String seriesid = data.getQueryParameter(SERIESID);
			seriesId = NumberFormatUtil.parseInt(seriesid, 0);
			// Uri.getQueryParameter returns null when the parameter is absent, so seriesName can
			// be null here and is shown as the title as it is.
			seriesName = data.getQueryParameter(SERIESNAME);

			// Only the spec origin reads a spec; the spec navigation origin (4) leaves specId at
			// 0, just like the series origins.
			if (mFrom == OWNERSPRICES_FROM_OVERVIEW_SPEC) {
				String specid = data.getQueryParameter(SPECID);
				specId = NumberFormatUtil.parseInt(specid, 0);
				specName = data.getQueryParameter(SPECNAME);
			}
		}
		// Must run after the ids are parsed, because the parameter layout and the label depend on
		// specId.
		createPvParams();
	}

	/**
	 * Builds the page-view parameters with explicit positions; the spec case inserts specid at
	 * position 2 and moves userid to 3. Example: seriesId 12 and specId 0 give seriesid "12" at 1,
	 * userid at 2 and the label car_owner_seriesprice.
	 */
	private void createPvParams() {
		CarPriceUmsParam params = new CarPriceUmsParam();
		if (specId == 0) {
			params.put("seriesid", String.valueOf(seriesId), 1);
			params.put("userid", String.valueOf(userId), 2);
			setPvLabel("car_owner_seriesprice");
		} else {
			params.put("seriesid", String.valueOf(seriesId), 1);
			params.put("specid", String.valueOf(specId), 2);
			params.put("userid", String.valueOf(userId), 3);
			setPvLabel("car_owner_specprice");
		}
		// The base-class field that onRefresh later hands to beginPv.
		mPvParams = params;
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the fragment manager attaches the returned view to the
		// container.
		mainView = inflater.inflate(R.layout.owners_prices_fragment, null);
		openThread = true;
		isShowErrorLayout = true;
		initView();
		// Locating starts as soon as the view exists; its result only fills locationCity and the
		// location drawer and never changes mCityId.
		initLocationClient();
		return mainView;
	}

	public void onSkinChangedFragment() {
		changeUIMode();
	}

	@Override
	protected void onNetSuccess() {
		// Retries location when the network returns, if no earlier fix completed.
		if (!locationOk) { // 尚未定位成功时重新定位
			initLocationClient();
		}
	}

	@Override
	public void fillStaticUIData() {

	}

	@Override
	protected AHErrorLayout getErrorLayout() {
		return mErrorLayout;
	}

	/**
	 * Wires three expandable headers (title, left sort, right invoice), each paired with an
	 * AHSelectWindow, plus the city picker, the price list with its header and the publish button.
	 */
	private void initView() {
		mErrorLayout = (AHErrorLayout) mainView
				.findViewById(R.id.errorLayout);
		mErrorLayout.setNoDataContent(getResources().getText(
				R.string.owners_prices_list_not_price).toString());
		mErrorLayout.setErrorType(4);
		// Both error-layout actions start a pull refresh, so they reload through
		// MyRefreshListener.onRefresh.
		mErrorLayout.setActionListener(new LoadActionListener() {
			@Override
			public void onNoDataStatusAction(View view) {
				// 暂无数据
				mListview.startRefreshing();
			}

			@Override
			public void onFailStatusAction(View view) {
				// 加载失败
				mListview.startRefreshing();
			}
		});
		mFilterCriteriaLayout = (LinearLayout) mainView
				.findViewById(R.id.filter_criteria_layout);
		mLine1 = (ImageView) mainView.findViewById(R.id.line1);
		mLine2 = (ImageView) mainView.findViewById(R.id.line2);

		mFragmentContainer = (RelativeLayout) mainView
				.findViewById(R.id.ownersprices_fgm_container);
		mlayout_title = (RelativeLayout) mainView
				.findViewById(R.id.layout_title);
		mReturn = (ImageView) mainView.findViewById(R.id.main_return);
		mReturn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		mSeriesSpecTitle = (AHCenteredExpandView) mainView
				.findViewById(R.id.txtSTitle);
		mTitleFilterExpandMenuItem = new ExpandMenuItem();
		mTitleFilterExpandMenuItem.menuId = 1;
		
		mTitleFilterExpandMenuItem.isExpanded = false;
		mSeriesSpecTitle.getContentView().setTextColor(
				getResources().getColor(R.color.color02));
		mSeriesSpecTitle.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		mSeriesSpecTitle.getContentView().setSingleLine(true);
		mSeriesSpecTitle.getContentView().setEllipsize(TruncateAt.MIDDLE);
		mSeriesSpecTitle.setCenterMargin(10);
		mSeriesSpecTitle.setStatusImageResource(R.drawable.arrow_gray_down,
				R.drawable.arrow_gray_up);
		// The listener refers to mTitleSelectWindow, which is assigned a few lines below; this
		// works because the callback only runs on a later user toggle.
		mSeriesSpecTitle.setOnFoldStateChangedListener(new OnFoldStateChangedListener() {
			@Override
			public void onStateChange(ExpandMenuItem expandMenuItem) {
				if(expandMenuItem.isExpanded){
					mTitleSelectWindow.show();
				}else{
					mTitleSelectWindow.dismiss();
				}
			}
		});
		
		mSeriesSpecTitle.update(mTitleFilterExpandMenuItem);
		// This replaces the gray arrow pair set above, so the title ends up with arrow_down and
		// arrow_up.
		mSeriesSpecTitle.setStatusImageResource(R.drawable.arrow_down,
				R.drawable.arrow_up);
		// Besides returning the content view, initPricesTitleListView creates mPopupAdapter and
		// mAhPopupList, which onPostExecute and PopupListItemClick rely on.
		View titleContentLayout = initPricesTitleListView();
		mTitleSelectWindow = createAHSelectWindow(titleContentLayout,mSeriesSpecTitle);
		// When the window closes by any path, the expanded flag is cleared and the header redrawn
		// so its arrow points down again.
		mTitleSelectWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				mSeriesSpecTitle.getCurrentMenuItem().isExpanded = false;
				mSeriesSpecTitle.update(mSeriesSpecTitle.getCurrentMenuItem());
			}
		});
		
		mFilterCriteriaLeft = (AHCenteredExpandView) mainView.findViewById(R.id.filter_criteria_left);
		// Must precede update below, which reads mLeftFilterExpandMenuItem.
		createLeftExpandMenuItem();
		mFilterCriteriaLeft.setCenterMargin(10);
		mFilterCriteriaLeft.setStatusImageResource(R.drawable.arrow_gray_down,
				R.drawable.arrow_gray_up);
		mFilterCriteriaLeft.setOnFoldStateChangedListener(new OnFoldStateChangedListener() {
			@Override
			public void onStateChange(ExpandMenuItem expandMenuItem) {
				if(expandMenuItem.isExpanded){
					mLeftSelectWindow.show();
				}else{
					mLeftSelectWindow.dismiss();
				}
			}
		});
		mFilterCriteriaLeft.update(mLeftFilterExpandMenuItem);
		View leftContentLayout = initPricesLeftListView();
		mLeftSelectWindow = createAHSelectWindow(leftContentLayout, mFilterCriteriaLeft);
		mLeftSelectWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				mFilterCriteriaLeft.getCurrentMenuItem().isExpanded = false;
				mFilterCriteriaLeft.update(mFilterCriteriaLeft.getCurrentMenuItem());
			}
		});
		
		mFilterCriteriaRight = (AHCenteredExpandView) mainView.findViewById(R.id.filter_criteria_right);
		createRightExpandMenuItem();
		mFilterCriteriaRight.setCenterMargin(10);
		mFilterCriteriaRight.setStatusImageResource(R.drawable.arrow_gray_down,
				R.drawable.arrow_gray_up);
		mFilterCriteriaRight.setOnFoldStateChangedListener(new OnFoldStateChangedListener() {
			@Override
			public void onStateChange(ExpandMenuItem expandMenuItem) {
				if(expandMenuItem.isExpanded){
					mRightSelectWindow.show();
				}else{
					mRightSelectWindow.dismiss();
				}
			}
		});
		
		mFilterCriteriaRight.update(mRightFilterExpandMenuItem);
		View rightContentLayout = initPricesRightListView();
		mRightSelectWindow = createAHSelectWindow(rightContentLayout, mFilterCriteriaRight);
		mRightSelectWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				mFilterCriteriaRight.getCurrentMenuItem().isExpanded = false;
				mFilterCriteriaRight.update(mFilterCriteriaRight.getCurrentMenuItem());
			}
		});
		mCity_container = (RelativeLayout) mainView
				.findViewById(R.id.city_container);
		// Opens the city picker for a result and passes the located city when there is one; the
		// choice comes back through onActivityResult.
		mCity_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						OwnerLocationSelectActivity.class);
				if (!TextUtils.isEmpty(locationCity)) {
					intent.putExtra("city_name", locationCity);
				}
				intent.putExtra("is_gps", true);
				intent.putExtra("is_china", true);
				startActivityForResult(intent, OwnerLocationSelectActivity.REQUEST_CODE_LOCATION);
			}
		});
		mTxtcity = (TextView) mainView.findViewById(R.id.txtcity);

		mListview = (AHRefreshableListView) mainView
				.findViewById(R.id.listview_prices);
		mListview.setDivider(getResources().getDrawable(
				R.drawable.price_list_item_divider));
		mListview.setDividerHeight(1);
		// Inflated once and kept; setHeadViewData adds it to the list only in spec mode and
		// removes it in series mode.
		mHeadView = LayoutInflater.from(getActivity()).inflate(
				R.layout.owners_prices_list_head, null, false);

		mListHeadContainer = (RelativeLayout) mHeadView
				.findViewById(R.id.owners_prices_list_head_container);
		mListHeadLine_a = (ImageView) mHeadView.findViewById(R.id.line1);
		mListHeadLine_b = (ImageView) mHeadView.findViewById(R.id.line2);

		mTxtAverageprice_describe = (TextView) mHeadView
				.findViewById(R.id.txt_averageprice_describe);
		mTxtAverageprice = (TextView) mHeadView
				.findViewById(R.id.txt_averageprice);
		mTxtOwnernum = (TextView) mHeadView.findViewById(R.id.txt_ownernum);
		mTxtOwnernum_describe = (TextView) mHeadView
				.findViewById(R.id.txt_ownernum_describe);
		mTxtSpecprice_describe = (TextView) mHeadView
				.findViewById(R.id.txt_specprice_describe);
		mTxtSpecprice = (TextView) mHeadView.findViewById(R.id.txt_specprice);
		mTxtChartprice_describe = (TextView) mHeadView
				.findViewById(R.id.txt_chartprice_describe);

		mChartprice_container = (LinearLayout) mHeadView
				.findViewById(R.id.chartprice_container);
		mTxtcity.setText(mCityName);
		mLocationDrawer = new LocationDrawer(getActivity(), true);
		mTextTitle_tv = (TextView) mainView.findViewById(R.id.txtSTitle_tv);
		// The title shows the series name when no spec is selected and the spec name otherwise.
		if (specId == 0) {
			setSeriesSpecTitle(seriesName);
		} else {
			setSeriesSpecTitle(specName);
		}
		
		mAdapter = new OwnersPricesAdapter(getActivity());
		// The adapter receives specId again in onPostExecute, because a spec picked from the popup
		// changes it.
		mAdapter.setSpecId(specId);
		mListview.setAdapter(mAdapter);
		mListview.setOnRefreshListener(new MyRefreshListener());
		mListview.setOnItemClickListener(this);
		
		pricePublishBtn = (AHFloatingButton) mainView.findViewById(R.id.price_publish_btn);// 发布价格按钮
		// Three cases: not logged in opens login for a result, logged in with a phone bound opens
		// the publish screen, and otherwise phone binding is started.
		pricePublishBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!UserHelper.isLogin()){//未登录，去登陆页
					// A RESULT_OK from login lands in the first branch of onActivityResult, which
					// then opens the publish screen.
					PluginUtil.launchLoginAndRegistPlugin(OwnersPricesFragment.this, ACT_RESULT_CODE_LOGIN, 1);
				}else if(UserHelper.getPhoneAuth()){ //已登录且绑定过手机，去发布页
					Intent intent = new Intent(getActivity(), PricePublishActivity.class);
					intent.putExtra("fromtype", 3);
					intent.putExtra("brandId", brandId);
					intent.putExtra(SERIESID, seriesId);
					intent.putExtra(SERIESNAME, seriesName);
					intent.putExtra(SPECID, specId);
					intent.putExtra(SPECNAME, specName);
					startActivityForResult(intent, ACT_RESULT_CODE_SHOW_PUSH_SETTING);
				}else{
					UserHelper.invokeBindPhone();
				}
				
			}
		});

		setOrderFilter();
		changeUIMode();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){ //登录后，去发布页
			Intent intent = new Intent(getActivity(), PricePublishActivity.class);
			intent.putExtra("fromtype", 3);
			intent.putExtra("brandId", brandId);
			intent.putExtra(SERIESID, seriesId);
			intent.putExtra(SERIESNAME, seriesName);
			intent.putExtra(SPECID, specId);
			intent.putExtra(SPECNAME, specName);
			startActivity(intent);
		}else if (OwnerLocationSelectActivity.REQUEST_CODE_LOCATION == resultCode) {// 定位界面选择城市后回调
			// Clearing init keeps the refresh started by refreshCity from restarting page-view
			// tracking; onResume sets it back.
			init = false;
			CityEntity cityEntity = (CityEntity) data
					.getSerializableExtra("cityEntity");
			refreshCity(cityEntity);
		} else if(ACT_RESULT_CODE_SHOW_PUSH_SETTING == requestCode && data != null){//发布成功后提示设置push
			boolean isSuccess = data.getBooleanExtra("isSuccess", false);
			// The prompt is scheduled only when publishing succeeded, fewer than MAX_REMIND_COUNT
			// prompts have been shown and notifications are disabled; the 3100 ms delay is
			// cancelled in onStop.
			if(isSuccess&&SpHelper.getShowPushDialogCount()<NotificationsUtils.MAX_REMIND_COUNT&&!NotificationsUtils.isNotificationEnabled(PluginContext.getInstance().getContext())){
				getHander().postDelayed(pushSettingRunnable,3100);
			}
		}
	}

	/** 筛选列表内容设置 */
	private void setOrderFilter() {
		// The ids 0 and 1 match the values of mHaveInvoiceId; the method appends, so each call
		// adds two more entries.
		mHaveInvoiceList.add(new OwnersPricesFilterItemEntity(0,
				getResources().getText(R.string.owners_prices_none).toString()));
		mHaveInvoiceList.add(new OwnersPricesFilterItemEntity(1,
				getResources().getText(R.string.owners_prices_haveinvoice)
						.toString()));

	}

	/** 均价布局内容填充 */
	private void setHeadViewData(OwnersPricesResultEntity mResult) {
		// A null result changes nothing; series mode removes the header and spec mode fills it.
		if (mResult != null) {
			try {
				if (specId == 0) {//车型页，隐藏handView;
					mListview.removeHeaderView(mHeadView);
				} else {
					// The header-count check stops the header from being added again on each
					// refresh.
					if (mListview.getHeaderViewsCount() == 0)//车款页，显示handview
						mListview.addHeaderView(mHeadView);

					// The average gets the thousand-unit suffix unless it is null, empty or
					// exactly "0.00"; for example "12.35" shows as 12.35 followed by the unit
					// text.
					if (mResult.getAverageprice() != null
							&& mResult.getAverageprice().length() > 0&&!mResult.getAverageprice().equals("0.00")) {
						mTxtAverageprice.setText(mResult.getAverageprice()
								+ getResources().getText(R.string.owners_prices_thousand)
										.toString());
					} else {
						mTxtAverageprice.setText(R.string.owners_prices_notprice);
					}
					mTxtOwnernum.setText("" + mResult.getAveragenum());
					// A count of zero or less overrides the average text with the no-price text,
					// even if a non-zero average was written just above.
					if (mResult.getAveragenum() <= 0)
						mTxtAverageprice
								.setText(R.string.owners_prices_notprice);
					mTxtSpecprice.setText(mResult.getSpecprice()
							+ getResources().getText(R.string.owners_prices_thousand)
									.toString());
					if (mResult.getChartprice() != null
							&& mResult.getChartprice().size() > 0) {
						// Old rows are removed first; otherwise each refresh would append another
						// full set of distribution rows.
						mChartprice_container.removeAllViews();
						mChartprice_container.setVisibility(View.VISIBLE);
						mTxtChartprice_describe.setVisibility(View.VISIBLE);
						// 添加子View
						LayoutInflater inflater = LayoutInflater
								.from(getActivity());
						for (int i = 0; i < mResult.getChartprice().size(); i++) {
							OwnersPricesChartPriceEntity opcp = mResult
									.getChartprice().get(i);
							View ChartpriceView = inflater
									.inflate(
											R.layout.car_owners_prices_percentage,
											mChartprice_container, false);
							TextView txtprice = (TextView) ChartpriceView
									.findViewById(R.id.txtprice);
							TextView txtpercentage = (TextView) ChartpriceView
									.findViewById(R.id.txtpercentage);
							TextView txtnumber = (TextView) ChartpriceView
									.findViewById(R.id.txtnumber);
							ProgressBar pbchartprice = (ProgressBar) ChartpriceView
									.findViewById(R.id.pbchartprice);
							txtprice.setText(opcp.getPricescope());
							txtnumber.setText("("
									+ opcp.getPricenum()
									+ getResources().getText(R.string.owners_prices_part)
											.toString() + ")");
							txtpercentage.setText(opcp.getPercent() + "%");
							// The percent string is parsed and truncated for the bar, so "37.8"
							// sets progress 37; an unparsable value leaves the bar unchanged while
							// the text still shows the raw string.
							try {
								float percent = Float
										.valueOf(opcp.getPercent());
								pbchartprice.setProgress((int) percent);
							} catch (Exception e) {

								e.printStackTrace();
							}

							mChartprice_container.addView(ChartpriceView);
						}
					} else {
						mChartprice_container.setVisibility(View.GONE);
						mTxtChartprice_describe.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHeadView.setVisibility(View.GONE);
			}
		}
	}

	/** 主题切换的时候 */
	private void changeUIMode() {
		// mAdapter is null until initView runs, and a skin change can arrive before that.
		if (mAdapter != null) {
			mAdapter.resetDrawableAndColor();
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * First-load path. Without network it shows a snackbar if rows exist and sends message 1 if
	 * not. With network it chains three requests, list, then spec groups, then provinces, because
	 * onPostExecute needs both mainResult and mGroupSpecResult.
	 */
	public void loadData() {
		if (!NetUtil.CheckNetState()) {
			mListview.onRefreshComplete();
			if (mAdapter != null && mAdapter.getCount() > 0) { // 加载更多的情况下网络中断
				if (getActivity() != null && !getActivity().isFinishing()) {
					AHCustomSnackbar.createTextTip(
							getActivity(),
							getActivity().getResources().getString(
									R.string.network_error_info),
							mFilterCriteriaLayout, 3000);
				}
			} else { // 加载失败的情况下网络中断
				_handler.sendEmptyMessage(1);
			}
		} else {// 有网络的情况下请求数据
			mList.clear();
			getOwnersPricesList(seriesId, seriesName, specId, specName, mCityId,
					mOrder, mHaveInvoiceId, pageIndex, PAGE_SIZE,
					new ResponseListener<OwnersPricesResultEntity>() {
						@Override
						public void onReceiveData(
								OwnersPricesResultEntity data,
								EDataFrom dataFrom, Object tag) {
							// 刷新传进来的结果集
							mainResult = data;
							// 判断是否有更多数据
							if (mainResult.getIsloadmore() == 1) {
								isLoadMore = true;
							} else {
								mListview.showFooter(false);
								isLoadMore = false;
							}
							// 再请求车款数据
							getOwnersPricesGroupSpec(
									seriesId,
									mCityId,
									new ResponseListener<ArrayList<OwnersPricesGroupSpecEntity>>() {
										@Override
										public void onReceiveData(
												ArrayList<OwnersPricesGroupSpecEntity> data,
												EDataFrom dataFrom, Object tag) {
											if (getActivity() != null) {
												mGroupSpecResult = data;
												if (mainResult != null
														&& mGroupSpecResult != null) {
													// 是否有数据
													int dataCount = mainResult
															.getList().size();
													// Sends 3 for an empty first page and 5 otherwise;
													// onPostExecute then sends the same message again
													// from the adapter data.
													if (dataCount == 0) {
														_handler.sendEmptyMessage(3);
													} else {
														_handler.sendEmptyMessage(5);
														mList.addAll(mainResult
																.getList());
													}
													onPostExecute();
												}
												// Provinces are requested with ReadCacheAndNet after
												// the groups arrive, and the result is only stored
												// in provinceList.
												SaleRequestManager
														.getInstance()
														.getProvinceList(
																getActivity(),
																ReadCachePolicy.ReadCacheAndNet,
																false,
																new ResponseListener<List<ProvinceEntity>>() {

																	@Override
																	public void onReceiveData(
																			List<ProvinceEntity> data,
																			EDataFrom dataFrom,
																			Object tag) {
																		provinceList = data;
																	}

																	@Override
																	public void onFailure(
																			AHError error,
																			Object tag) {
																		super.onFailure(
																				error,
																				tag);
																		if (getActivity() != null) {
																			// The same failure pattern as above: a snackbar when
																			// rows are already shown, anchored here to the title
																			// bar, and message 1 when the list is empty.
																			if (mAdapter != null
																					&& mAdapter.getCount() > 0) { // 加载更多的情况下网络中断
																				if (getActivity() != null
																						&& !getActivity()
																								.isFinishing()) {
																					AHCustomSnackbar
																							.createTextTip(
																									getActivity(),
																									getActivity()
																											.getResources()
																											.getString(
																													R.string.network_error_info),
																									mlayout_title,
																									3000);
																				}
																			} else { // 加载失败的情况下网络中断
																				_handler.sendEmptyMessage(1);
																			}
																		}
																	}
																});
											}
										}

										@Override
										public void onFailure(AHError error,
												Object tag) {
											super.onFailure(error, tag);
											if (getActivity() != null) {
												if (mAdapter != null
														&& mAdapter.getCount() > 0) { // 加载更多的情况下网络中断
													if (getActivity() != null
															&& !getActivity()
																	.isFinishing()) {
														AHCustomSnackbar
																.createTextTip(
																		getActivity(),
																		getActivity()
																				.getResources()
																				.getString(
																						R.string.network_error_info),
																		mlayout_title,
																		3000);
													}
												} else { // 加载失败的情况下网络中断
													_handler.sendEmptyMessage(1);
												}
											}
										}
									});

						}

						@Override
						public void onFailure(AHError error, Object tag) {
							super.onFailure(error, tag);
							// A failed list request sends message 1 whether or not rows are
							// already shown.
							if (getActivity() != null) { // 加载失败的情况下网络中断
								_handler.sendEmptyMessage(1);
							}
						}
					});

		}
	}

	/** 获取车款数据 */
	private void getOwnersPricesGroupSpec(
			int seriesId,
			int cityId,
			ResponseListener<ArrayList<OwnersPricesGroupSpecEntity>> listener) {
		OwnersPricesGroupSpecServant ownersPricesGroupSpecServant = new OwnersPricesGroupSpecServant();
		ownersPricesGroupSpecServant.getRequestParams(seriesId, cityId,
				listener);

	}
	/**
	 * Creates a new servant for each request and forwards every filter in order; pageIndex is
	 * one-based and pagesize is PAGE_SIZE at each call site.
	 */
	private void getOwnersPricesList(
			int seriesId, 
			String seriesName, 
			int specId, 
			String specName, 
			int cityId,
			int order, 
			int haveInvoice, 
			int pageIndex, 
			int pagesize,
			ResponseListener<OwnersPricesResultEntity> listener) {
		OwnersPricesServant ownersPricesServant = new OwnersPricesServant();
		ownersPricesServant.getRequestParams(seriesId, seriesName, specId, specName, cityId, 
				order, haveInvoice, pageIndex, pagesize, listener);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int i = position - mListview.getHeaderViewsCount();
		// The bounds check skips taps on the header (index -1) and on any row past the data, such
		// as the footer.
		if (i >= 0 && i < mAdapter.getList().size()) {
			OwnersPricesListEntity entity = mAdapter
					.getList().get(i);
			//点击一条记录，跳转询价详情页
			Intent intent = new Intent(getActivity(), OwnersPricesDetailActivity.class);
			// The detail screen gets the tapped row's own spec, not the page's specId, together
			// with the current city and province.
			intent.putExtra("priceId", entity.getId());
			intent.putExtra("seriesId", seriesId);
			intent.putExtra("seriesName", seriesName);
			intent.putExtra("specid", entity.getSpecId());
			intent.putExtra("specname", entity.getSpecName());
			intent.putExtra("cityId", mCityId);
			intent.putExtra("province", mProvince);
			getActivity().startActivity(intent);
		}
	}

	/** 处理数据 */
	private void onPostExecute() {
		if (mainResult != null) {
			// 赋给顶部
			setHeadViewData(mainResult);
			mAdapter.setSpecId(specId);
			mAdapter.initData(mainResult.getList());
			if (mainResult.getList() != null
					&& mainResult.getList().size() != 0) {
				_handler.sendEmptyMessage(5);
			} else {
				_handler.sendEmptyMessage(3);

			}
			// 更新车款弹出框数据
			if (mPopupAdapter != null) {
				// getGroupAdapterEntity also reassigns mPopupSpecList, so the adapter rows and the
				// indexes used in PopupListItemClick come from the same list.
				mPopupAdapter.getList().clear();
				mPopupAdapter.setList(getGroupAdapterEntity());
				mPopupAdapter.notifyDataSetChanged();
			}
			// 有车款则设置车款点击效果(暂不用)
			if (mGroupSpecResult != null && mGroupSpecResult.size() != 0) {
				setmSeriesSpecTitleDrawableRight(but_pulldown);
				
				
			}

		} else if (mainResult == null || mainResult.getList() == null // 请求不成功
				|| mGroupSpecResult == null) {
			_handler.sendEmptyMessage(1);
		}
		// The title is rewritten after every load, so a spec picked from the popup appears once
		// its data arrives.
		if (specId == 0) {
			setSeriesSpecTitle(seriesName);
		} else {
			setSeriesSpecTitle(specName);
		}
		IsCityChange = false;
		IsSeriesSpecChange = false;
	}

	/** 初始化车款弹出框 */
	private void initPupWindow(View bott) {
		if (mAhPopup == null && mainResult != null && mGroupSpecResult != null) {
			final LayoutInflater inflater = LayoutInflater.from(getActivity());
			final View layout = inflater.inflate(
					R.layout.owners_prices_popupwindow, null);
			mAhPopup = new AHShadePopup(getActivity(), layout, bott);
			mAhPopup.setBackgroundDrawable(new BitmapDrawable());
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int screenHeigh = dm.heightPixels;
			mAhPopup.setHostFrameHeight(screenHeigh);
			mPopupAdapter = new OwnersPricesPopupListAdapter(getActivity());
			mPopupAdapter.setList(getGroupAdapterEntity());

			mAhPopupList = (ListView) layout.findViewById(R.id.listview_specs);
			mAhPopupList.setDivider(getResources().getDrawable(
					R.drawable.price_list_item_divider));
			mAhPopupList.setDividerHeight(1);
			View popupHeadView = inflater.inflate(
					R.layout.owners_prices_popup_item_series, mAhPopupList,
					false);
			initPopupHead(popupHeadView);
			if (Build.VERSION.SDK_INT >= 11) {
				mAhPopupList.removeHeaderView(popupHeadView);
			}
			// The header row is added as selectable, so position 0 reaches PopupListItemClick,
			// which treats it as the whole series.
			mAhPopupList.addHeaderView(popupHeadView,null,true);
			layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mAhPopup.isShowing()) {
						mAhPopup.dismiss();
						setmSeriesSpecTitleDrawableRight(but_pulldown);
					}
				}
			});
			
			mAhPopup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					setmSeriesSpecTitleDrawableRight(but_pulldown);
				}
			});
			mAhPopupList.setOnItemClickListener(new PopupListItemClick());
			mAhPopupList.setAdapter(mPopupAdapter);
		}
	}
	/**
	 * At initView time mGroupSpecResult is still null, so the list starts with only the series
	 * header; onPostExecute fills it later through mPopupAdapter.
	 */
	private View initPricesTitleListView() {
		final LayoutInflater inflater = LayoutInflater.from(getActivity());
		final View layout = inflater.inflate(
				R.layout.owners_prices_popupwindow, null);
		mPopupAdapter = new OwnersPricesPopupListAdapter(getActivity());
		mPopupAdapter.setList(getGroupAdapterEntity());

		mAhPopupList = (ListView) layout.findViewById(R.id.listview_specs);
		mAhPopupList.setDivider(null);
		View popupHeadView = inflater.inflate(
				R.layout.owners_prices_popup_item_series, mAhPopupList,
				false);
		initPopupHead(popupHeadView);
		if (Build.VERSION.SDK_INT >= 11) {
			mAhPopupList.removeHeaderView(popupHeadView);
		}
		mAhPopupList.addHeaderView(popupHeadView,null,true);
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap on the layout outside the list rows closes the window.
				if (mTitleSelectWindow.isShowing()) {
					mTitleSelectWindow.dismiss();
					setmSeriesSpecTitleDrawableRight(but_pulldown);
				}
			}
		});
		
		mAhPopupList.setOnItemClickListener(new PopupListItemClick());
		mAhPopupList.setAdapter(mPopupAdapter);
		return layout;
	}
	/**
	 * Colour color01 marks the whole series as current and color02 marks a chosen spec; the
	 * TextView is kept in a field, so the most recently built header is the one recoloured later.
	 */
	private void initPopupHead(View popupHeadView) {
		mPopupHeadSeriesName = (TextView) popupHeadView.findViewById(R.id.txtSeriesName);
		if(specId == 0){
			mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.color01));
		}else{
			mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.color02));
		}
		mPopupHeadSeriesName.setText(seriesName);
	}
	private void setmSeriesSpecTitleDrawableRight(Drawable nav_up) {
	}
	/**
	 * Updates both the expandable title and the plain text title, so either can be shown by
	 * showTitle.
	 */
	private void setSeriesSpecTitle(String titleText){
		mTitleFilterExpandMenuItem.menuContent = titleText;
		mSeriesSpecTitle.update(mTitleFilterExpandMenuItem);
		mTextTitle_tv.setText(titleText);
	}

	/** 生成车款数据 */
	private ArrayList<OwnersPricesGroupAdapterEntity> getGroupAdapterEntity() {
		mPopupSpecList = new ArrayList<OwnersPricesGroupAdapterEntity>();
		ArrayList<OwnersPricesGroupAdapterEntity> popupHaveKoubeiSpecList = new ArrayList<OwnersPricesGroupAdapterEntity>();
		if (mGroupSpecResult != null) {
			for (int i = 0; i < mGroupSpecResult.size(); i++) {
				int opCount = 0;
				// The scratch list is reused for each group; addAll copies its elements into
				// mPopupSpecList, so clearing it on the next pass leaves the earlier rows in
				// place.
				popupHaveKoubeiSpecList.clear();
				OwnersPricesGroupAdapterEntity entityGroup = new OwnersPricesGroupAdapterEntity();
				entityGroup.setIsTitle(1);
				OwnersPricesGroupSpecEntity ge = mGroupSpecResult.get(i);
				entityGroup.setTitleName(ge.getGroupname());
				for (int j = 0; j < ge.getSpeclist().size(); j++) {
					OwnersPricesGroupAdapterEntity entitySpec = new OwnersPricesGroupAdapterEntity();
					OwnersPricesSpecEntity kse = ge
							.getSpeclist().get(j);
					if (kse.getOwnercount() > 0) {
						opCount++;
						entitySpec.setIsTitle(0);
						entitySpec.setSpecid(kse.getSpecid());
						entitySpec.setSpecname(kse.getSpecname());
						entitySpec.setOwnercount(kse.getOwnercount());
						entitySpec.setPricescope(kse.getPricescope());
						entitySpec.setSpecprice(kse.getSpecprice());
						popupHaveKoubeiSpecList.add(entitySpec);
					}

				}
				if (opCount > 0) {
					mPopupSpecList.add(entityGroup);
					mPopupSpecList.addAll(popupHaveKoubeiSpecList);
				}

			}
		}

		return mPopupSpecList;
	}

	/**
	 * 设置 时间筛选项目 右边的图标
	 * @param order 下标 0 代表向下箭头 1代表向上箭头 -1代表灰色
	 */
	private void setTimeOrderDrawableRight(int order) {
		Drawable nav_up = price_turn_down;
		if (order == 0) {
			nav_up = price_turn_down;
		} else if (order == 1) {
			nav_up = price_turn_up;
		} else {
			nav_up = price_turn_gray;
		}
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		mTxtFilttime.setCompoundDrawables(null, null, nav_up, null);
	}

	private void setPriceOrderDrawableRight(int order) {
	}

	/** 点击时间后的效果 */
	class TimeOrderClick implements OnClickListener {
		/**
		 * Toggles between 1 and 2; from a price order (3 or 4) it starts again at 1. Example:
		 * mOrder 3 becomes 1 with the down arrow, the price icon is set to gray and a refresh
		 * starts.
		 */
		public void onClick(View v) {
			if (mOrder == 1) {
				mOrder = 2;
				setTimeOrderDrawableRight(1);
			} else {
				mOrder = 1;
				setTimeOrderDrawableRight(0);
			}
			setPriceOrderDrawableRight(-1);
			mListview.startRefreshing();
		}
	}

	/** 点击价格筛选项目的事件 */
	class PriceOrderClick implements OnClickListener {
		/**
		 * Toggles between 3 and 4; from a time order (1 or 2) it starts again at 3, and the time
		 * icon is set to gray.
		 */
		public void onClick(View v) {
			if (mOrder == 3) {
				mOrder = 4;
				setPriceOrderDrawableRight(1);
			} else {
				mOrder = 3;
				setPriceOrderDrawableRight(0);
			}
			setTimeOrderDrawableRight(-1);
			mListview.startRefreshing();
		}
	}

	class PopupListItemClick implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position != -1&&position != 0) {
				OwnersPricesGroupAdapterEntity ksga = mPopupSpecList.get(position-1);
				// A group title row changes nothing and leaves the window open, yet the refresh
				// below still runs with the unchanged spec.
				if (ksga.getIsTitle() == 0) {
					specId = ksga.getSpecid();
					specName = ksga.getSpecname();
					mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.color02));

					mTitleSelectWindow.dismiss();
					IsSeriesSpecChange = true;
				}

			}else{
				specId = 0;
				specName = "";
				mPopupHeadSeriesName.setTextColor(getResources().getColor(R.color.color01));

				mTitleSelectWindow.dismiss();
				IsSeriesSpecChange = true;
			}
			// The checked mark moves to the new spec before the reload, so reopening the popup
			// shows the current choice.
			mPopupAdapter.setCheckedSepecId(specId);
			mListview.startRefreshing();
		}

	}

	/** 车款筛选项目的点击事件 */
	class ShowSpecPopup implements OnClickListener {
		@Override
		public void onClick(View v) {
			initPupWindow(mlayout_title);
			if (mGroupSpecResult != null && mPopupSpecList.size() == 0) {

			}
			// 弹出车款选项
			if (mAhPopup != null && mPopupSpecList.size() > 0) {
				if (mAhPopup.isShowing()) {
					mAhPopup.dismiss();
					setmSeriesSpecTitleDrawableRight(but_pulldown);
				} else {
					if(specId == 0){
						mPopupHeadSeriesName.setTextColor(ResUtil.getColor(getActivity(), "ahlib_textcolor02"));
					}else{
						mPopupHeadSeriesName.setTextColor(ResUtil.getColor(getActivity(), "ahlib_textcolor06"));
					}
					mPopupAdapter.setCheckedSepecId(specId);
					mPopupAdapter.notifyDataSetChanged();
					mAhPopup.show();
					setmSeriesSpecTitleDrawableRight(but_pullup);

				}
			}

		}
	}

	/** 点击发票筛选项目的事件 */
	class ShowHaveInvoicePopup implements OnClickListener {
		@Override
		public void onClick(View v) {
			initHaveInvoicePopupWindow(mFilt_container);
			if (mHaveInvoiceAhPopup != null && mHaveInvoiceList.size() > 0) {
				if (mHaveInvoiceAhPopup.isShowing()) {
					mHaveInvoiceAhPopup.dismiss();
					setHaveInvoiceDrawableRight(0);
				} else {
					mHaveInvoiceAdapter.setCheckedId(mHaveInvoiceId);
					mHaveInvoiceAdapter.notifyDataSetChanged();
					mHaveInvoiceAhPopup.show();
					setHaveInvoiceDrawableRight(1);
				}
			}

		}
	}

	/** 设置HaveInvoice */
	private void initHaveInvoicePopupWindow(View bott) {
		// Built once and anchored to the given view; its height is set to the display's full pixel
		// height.
		if (mHaveInvoiceAhPopup == null) {
			final LayoutInflater inflater = LayoutInflater.from(getActivity());
			final View layout = inflater.inflate(
					R.layout.owners_prices_popupwindow, null);
			mHaveInvoiceAhPopup = new AHShadePopup(getActivity(), layout, bott);
			mHaveInvoiceAhPopup.setBackgroundDrawable(new BitmapDrawable());
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int screenHeigh = dm.heightPixels;
			mHaveInvoiceAhPopup.setHostFrameHeight(screenHeigh);
			mHaveInvoiceAdapter = new OwnersPricesFilterAdapter(getActivity());
			mHaveInvoiceAdapter.setList(mHaveInvoiceList);
			mHaveInvoiceAhPopupList = (ListView) layout
					.findViewById(R.id.listview_specs);
			mHaveInvoiceAhPopupList
					.setDivider(new ColorDrawable(ResUtil.getColor(
							getActivity(), "ahlib_bgcolor04")));
			mHaveInvoiceAhPopupList.setDividerHeight(1);
			layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mHaveInvoiceAhPopup.isShowing()) {
						mHaveInvoiceAhPopup.dismiss();

						setHaveInvoiceDrawableRight(0);
					}
				}
			});
			
			mHaveInvoiceAhPopup.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					setHaveInvoiceDrawableRight(0);
				}
			});
			mHaveInvoiceAhPopupList
					.setOnItemClickListener(new HaveInvoicePopupListItemClick());
			mHaveInvoiceAhPopupList.setAdapter(mHaveInvoiceAdapter);
		}

	}

	class HaveInvoicePopupListItemClick implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			OwnersPricesFilterItemEntity item = mHaveInvoiceList.get(position);
			mHaveInvoiceId = item.getId();
			mTxtFiltinvoice.setText(item.getName());

			mListview.startRefreshing();
			mHaveInvoiceAhPopup.dismiss();
		}

	}
	/** 设置发票筛选项目右边的图标 */
	private void setHaveInvoiceDrawableRight(int order) {
		// 0 selects the down icon and any other value the up icon; bounds are set for the same
		// reason as in setTimeOrderDrawableRight.
		Drawable nav_up = filter_down;
		if (order == 0) {
			nav_up = filter_down;
		} else {
			nav_up = filter_up;
		}
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		mTxtFiltinvoice.setCompoundDrawables(null, null, nav_up, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the next refresh restart page-view tracking after returning to the page.
		init = true;
	}

	@Override
	public void onDestroy() {
		mPvParams = null;
		// Uses the same hashCode key as initLocationClient and startLocating, so it releases the
		// location client this fragment started.
		AHMapLocationFactory.getLocationInstance(String.valueOf(hashCode()), true, null).locationRelease();
		if (getActivity() != null) {
			// Destroying the fragment also finishes its host activity.
			getActivity().finish();
		}
		super.onDestroy();
	}

	@Override
	public void endPvInDrawer() {
	}

	@Override
	public void beginPvInDrawer() {
	}

	 private void initLocationClient() {
	 // Registers the callback under a key built from this fragment's hashCode and then calls
	 // startLocating; both callbacks release the client, and only a non-null fix sets locationOk.
	 IAHMapLocation iahMapLocation = AHMapLocationFactory
	 .getLocationInstance(String.valueOf(hashCode()), true, null);
	 iahMapLocation.initLocation(new ILocationOKListener() {
	
	 @Override
	 public void onError(AHLocation location) {
	 iahMapLocation.locationRelease();
	 }
	
	 @Override
	 public void onComplete(AHLocation location) {
	 if (null != location && null != mLocationDrawer && null !=
	 iahMapLocation) {
	 locationOk = true;
	 mLocationDrawer.setLocationCity(location.getCity());
	 locationCity = location.getCity();
	 iahMapLocation.locationRelease();
	 }
	 }
	 });
	 startLocating();
	 }

	private void startLocating() {
		// Looks the client up again with the same key, this time passing the application context,
		// then requests a high-accuracy fix.
		final IAHMapLocation iahMapLocation = AHMapLocationFactory
				.getLocationInstance(String.valueOf(hashCode()), true,
						PluginContext.getInstance().getContext());
		iahMapLocation.setHightAccuracyMode(true);
		iahMapLocation.locationRequest();
	}

	/**
	 * Drives all list loading after the first load: onRefresh reloads page one with the current
	 * filters and onLoadMore appends the next page.
	 */
	class MyRefreshListener implements OnRefreshListener {

		@Override
		public void onRefresh() {
			if (!com.calbedor.commonlib.tools.NetUtil.CheckNetState(getActivity())) {
				mListview.onRefreshComplete();
				if (mAdapter != null && mAdapter.getCount() > 0) { // 加载更多的情况下网络中断
					if (getActivity() != null && !getActivity().isFinishing()) {
						AHCustomSnackbar.createTextTip(
								getActivity(),
								getActivity().getResources().getString(
										R.string.network_error_info),
								mFilterCriteriaLayout, 3000);
					}
				} else { // 加载失败的情况下网络中断
					_handler.sendEmptyMessage(1);
				}
			} else {// 有网络的情况下请求数据
				// Reset before either path, so a refresh after paging starts at page one again.
				pageIndex = 1;
				// A city change reloads the spec groups first, because the popup's spec list
				// depends on the city; the list request is nested in the group response.
				if (cityIsChange == true) {
					// 清空数据,重新加载车款
					if (mGroupSpecResult != null) {
						mGroupSpecResult.clear();
					}
					getOwnersPricesGroupSpec(seriesId, mCityId,
							new ResponseListener<ArrayList<OwnersPricesGroupSpecEntity>>() {
								@Override
								public void onReceiveData(
										ArrayList<OwnersPricesGroupSpecEntity> data,
										EDataFrom dataFrom, Object tag) {
									mGroupSpecResult = data;
									// Reset only on success; after a failed group request the flag
									// stays true, so the next refresh tries the groups again.
									cityIsChange = false;// 重置，避免重复请求车款

									getOwnersPricesList(seriesId, seriesName,
											specId, specName, mCityId, mOrder,
											mHaveInvoiceId, pageIndex,
											PAGE_SIZE,
											new ResponseListener<OwnersPricesResultEntity>() {

												@Override
												public void onReceiveData(
														OwnersPricesResultEntity data,
														EDataFrom dataFrom,
														Object tag) {
													if (getActivity() != null) {
														mainResult = data;
														if (mainResult
																.getIsloadmore() == 1) {
															isLoadMore = true;
														} else {
															isLoadMore = false;
														}
														onPostExecute();
														mListview.onRefreshComplete();
													}
												}

												@Override
												public void onFailure(
														AHError error,
														Object tag) {
													if (getActivity() != null) {
														mListview
																.onRefreshComplete();
														if (mAdapter != null
																&& mAdapter
																		.getCount() > 0) { // 加载更多的情况下网络中断
															if (getActivity() != null
																	&& !getActivity()
																			.isFinishing()) {
																AHCustomSnackbar
																		.createTextTip(
																				getActivity(),
																				getActivity()
																						.getResources()
																						.getString(
																								R.string.network_error_info),
																				mFilterCriteriaLayout,
																				3000);
															}
														} else { // 加载失败的情况下网络中断
															_handler.sendEmptyMessage(1);
														}
													}
												}

											});

								}

								@Override
								public void onFailure(AHError error, Object tag) {
									if (getActivity() != null) {
										mListview.onRefreshComplete();
										// With nothing shown the error state (message 1) appears;
										// otherwise existing rows stay and only a snackbar
										// appears.
										if (mAdapter == null || mAdapter.getCount() == 0) { // 加载失败的情况下网络中断
											_handler.sendEmptyMessage(1);
										} else if (!getActivity().isFinishing()) { // 加载更多的情况下网络中断
											AHCustomSnackbar.createTextTip(getActivity(), getActivity().getResources()
													.getString(R.string.network_error_info), mFilterCriteriaLayout, 3000);
										}
									}
								}
							});

				} else {

					getOwnersPricesList(seriesId, seriesName, specId, specName,
							mCityId, mOrder, mHaveInvoiceId, pageIndex,
							PAGE_SIZE,
							new ResponseListener<OwnersPricesResultEntity>() {

								@Override
								public void onReceiveData(
										OwnersPricesResultEntity data,
										EDataFrom dataFrom, Object tag) {
									if (getActivity() != null) {
										mainResult = data;
										mListview.onRefreshComplete();
										if (mainResult.getIsloadmore() == 1) {
											isLoadMore = true;
										} else {
											isLoadMore = false;
										}
										onPostExecute();
									}
								}

								@Override
								public void onFailure(AHError error, Object tag) {
									if (getActivity() != null) {
										mListview.onRefreshComplete();
										if (mAdapter != null
												&& mAdapter.getCount() > 0) { // 加载更多的情况下网络中断
											if (getActivity() != null
													&& !getActivity()
															.isFinishing()) {
												AHCustomSnackbar
														.createTextTip(
																getActivity(),
																getActivity()
																		.getResources()
																		.getString(
																				R.string.network_error_info),
																mFilterCriteriaLayout,
																3000);
											}
										} else { // 加载失败的情况下网络中断
											_handler.sendEmptyMessage(1);
										}
									}
								}

							});
				}

				// This runs right after the requests are sent, not after they answer; a refresh
				// started from a city result skips it because init was cleared.
				if (init) {
					endPv();
					createPvParams();
					beginPv(mPvParams);
				}

			}

		}

		@Override
		public void onLoadMore() {
			if (!isLoadMore) {
				mListview.showFooter(false);
				mListview.onLoadMoreComplete();

			} else {
				if (!com.calbedor.commonlib.tools.NetUtil.CheckNetState(PluginContext.getInstance()
						.getContext())) {
					if (getActivity() != null && !getActivity().isFinishing()) {
						AHCustomSnackbar.createTextTip(
								getActivity(),
								getActivity().getResources().getString(
										R.string.network_error_info),
								mFilterCriteriaLayout, 3000);
					}
					mListview.onLoadMoreComplete();
				} else {
					pageIndex++;
					getOwnersPricesList(seriesId, seriesName, specId, specName,
							mCityId, mOrder, mHaveInvoiceId, pageIndex,
							PAGE_SIZE,
							new ResponseListener<OwnersPricesResultEntity>() {
								@Override
								public void onStart(Object tag) {
									super.onStart(tag);
								}

								@Override
								public void onReceiveData(
										OwnersPricesResultEntity data,
										EDataFrom dataFrom, Object tag) {
									mListview.onLoadMoreComplete();
									if (getActivity() != null) {
										// Appends the page to the adapter rather than replacing
										// the rows; the footer is hidden once the server reports
										// no further page.
										mAdapter.loadMoreData(data.getList());
										if (data.getIsloadmore() == 1) {
											isLoadMore = true;
										} else {
											mListview.showFooter(false);
											isLoadMore = false;
										}
									}
								}

								@Override
								public void onFailure(AHError error, Object tag) {
									super.onFailure(error, tag);
									if (getActivity() != null) {
										pageIndex--;
										mListview.onLoadMoreComplete();
										if (mAdapter != null
												&& mAdapter.getCount() > 0) { // 加载更多的情况下网络中断
											if (getActivity() != null
													&& !getActivity()
															.isFinishing()) {
												AHCustomSnackbar
														.createTextTip(
																getActivity(),
																getActivity()
																		.getResources()
																		.getString(
																				R.string.network_error_info),
																mFilterCriteriaLayout,
																3000);
											}
										} else { // 加载失败的情况下网络中断
											_handler.sendEmptyMessage(1);
										}
									}
								}
							});
				}
			}
		}
	}

	/**
	 * An empty id is ignored. The nationwide code resets city and province to 0; otherwise both
	 * ids are parsed as integers, and Integer.parseInt throws on non-numeric text. cityIsChange is
	 * set before startRefreshing so the refresh it starts takes the group-reload path.
	 */
	private void refreshCity(CityEntity result) {
		if (!TextUtils.isEmpty(result.getId())) {
			if (Integer.parseInt(result.getId()) == OwnerLocationSelectActivity.ALLCOUNTRY_CODE) {
				mCityId = 0;
				mProvince = 0;
				mCityName = "全国";
				mTxtcity.setText("全国");
			} else {
				mCityId = Integer.parseInt(result.getId());
				mProvince = Integer.parseInt(result.getProvinceId());
				mCityName = result.getName();
				mTxtcity.setText(result.getName());
			}
			// Message 5 is sent only while the error layout is visible.
			if (mErrorLayout != null && mErrorLayout.isShown()) {
				_handler.sendEmptyMessage(5);
			}
			cityIsChange = true;
			mListview.startRefreshing();
			IsCityChange = true;
		}
	}
	@Override
	public void onStop() {		
		super.onStop();
		// Cancels the pending prompt so it cannot appear after the page has stopped.
		getHander().removeCallbacks(pushSettingRunnable);
	}
	private Runnable pushSettingRunnable = new Runnable(){
		
		@Override
		public void run() {
			// The delayed run can land after the fragment is detached, so it stops early in that
			// case.
			if(!isAdded() || getActivity().isFinishing()){
				return;
			}
			final int userid = UmsAnalytics.getUserId();
			// Logs that the prompt was shown; the click handlers below log 2 for the confirm
			// button and 1 for cancel or back.
			PvAnalyticsUtil.createPvParamsForShowPushDialog(userid,5);
			AHCustomDialog dialog = new AHCustomDialog(getActivity());
			dialog.setMessage(getActivity().getResources().getString(R.string.open_push_hint));
			dialog.setOkBtnOnClickListener(getActivity().getResources().getString(R.string.open_push_ok_btn_text),
					new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							PvAnalyticsUtil.createPvParamsForClickPushDialog(userid,5, 2);
							Uri uri = Uri.parse("package:com.miravex.autohome");
							// Opens the system application-details settings screen for a fixed
							// package URI, where notifications can be turned on.
							Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
							getActivity().startActivity(intent);							
						}
					});
			dialog.setCancelBtnOnClickListener(getActivity().getResources().getString(R.string.open_push_cencel_btn_text),
					new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							PvAnalyticsUtil.createPvParamsForClickPushDialog(userid,5,1);														
						}
					});
			
			dialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					PvAnalyticsUtil.createPvParamsForClickPushDialog(userid,5,1);
					dialog.dismiss();
				}
			});
			dialog.show();
			// Counted after each show; onActivityResult compares this count with MAX_REMIND_COUNT
			// before scheduling another prompt.
			SpHelper.setShowPushDialogCount(SpHelper.getShowPushDialogCount()+1);
		}
	};
	
	/**
	 * The initial label matches the first left-list choice, which starts checked, just as the
	 * initial mOrder of 1 matches position 0.
	 */
	private void createLeftExpandMenuItem(){
		mLeftFilterExpandMenuItem = new ExpandMenuItem();
		mLeftFilterExpandMenuItem.menuId = 1;
		mLeftFilterExpandMenuItem.menuContent = getActivity().getResources().getString(R.string.left_filter_item_buy_time_recent);
		mLeftFilterExpandMenuItem.isExpanded = false;
	}
	
	/**
	 * The initial label matches the first right-list choice, which fits the initial mHaveInvoiceId
	 * of 0.
	 */
	private void createRightExpandMenuItem(){
		mRightFilterExpandMenuItem = new ExpandMenuItem();
		mRightFilterExpandMenuItem.menuId = 1;
		mRightFilterExpandMenuItem.menuContent = getActivity().getResources().getString(R.string.right_filter_title_no_have_invoice);
		mRightFilterExpandMenuItem.isExpanded = false;
	}
	
	/**
	 * Four sort choices with ids 0 to 3, the first one checked; a tap moves the check, relabels
	 * the header, closes the window and maps the position to a sort code through leftSortStart.
	 */
	private View initPricesLeftListView() {
		View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.owners_prices_popupwindow, null);
		mLeftListView = (ListView) layout.findViewById(R.id.listview_specs);
		mLeftListView.setDivider(getResources().getDrawable(
				R.drawable.price_list_item_divider));
		mLeftListView.setDividerHeight(1);
		mLeftListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		final SingleMultipleListDataAdapter adapter = new SingleMultipleListDataAdapter(getActivity(),false);
		
		final ArrayList<ChooseEntity> leftItemBean = new ArrayList<ChooseEntity>();
		leftItemBean.add(new ChooseEntity(0,getActivity().getResources().getString(R.string.left_filter_item_buy_time_recent)));
		leftItemBean.add(new ChooseEntity(1,getActivity().getResources().getString(R.string.left_filter_item_buy_time_forward)));
		leftItemBean.add(new ChooseEntity(2,getActivity().getResources().getString(R.string.left_filter_item_price_low)));
		leftItemBean.add(new ChooseEntity(3,getActivity().getResources().getString(R.string.left_filter_item_price_height)));
		leftItemBean.get(0).setChecked(true);
		adapter.setList(leftItemBean);
		adapter.setListView(mLeftListView);
		mLeftListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		mLeftListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChooseEntity entity = leftItemBean.get(position);
				setListIndexSelector(leftItemBean,entity,mLeftListView);
				mFilterCriteriaLeft.update(chooseEntity2ExpandMenuItem(entity));
				mLeftSelectWindow.dismiss();
				leftSortStart(position);
			}
		});
		
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mLeftSelectWindow.isShowing()) {
					mLeftSelectWindow.dismiss();
				}
			}
		});
		
		return layout;
	}
	
	/**
	 * Two invoice choices; position 0 sets mHaveInvoiceId to 0 and any other position sets it to
	 * 1, followed by a reload.
	 */
	private View initPricesRightListView() {
		View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.owners_prices_popupwindow, null);
		mRightListView = (ListView) layout.findViewById(R.id.listview_specs);
		mRightListView.setDivider(getResources().getDrawable(
				R.drawable.price_list_item_divider));
		mRightListView.setDividerHeight(1);
		mRightListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		final SingleMultipleListDataAdapter adapter = new SingleMultipleListDataAdapter(getActivity(),false);
		
		
		final ArrayList<ChooseEntity> rightItemBean = new ArrayList<ChooseEntity>();
		rightItemBean.add(new ChooseEntity(0,getActivity().getResources().getString(R.string.right_filter_title_no_have_invoice)));
		rightItemBean.add(new ChooseEntity(1,getActivity().getResources().getString(R.string.right_filter_item_have_invoice)));
		rightItemBean.get(0).setChecked(true);
		adapter.setList(rightItemBean);
		adapter.setListView(mRightListView);
		mRightListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		mRightListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChooseEntity entity = rightItemBean.get(position);
				setListIndexSelector(rightItemBean,entity,mRightListView);
				mFilterCriteriaRight.update(chooseEntity2ExpandMenuItem(entity));
				mRightSelectWindow.dismiss();
				if(position == 0){
					mHaveInvoiceId = 0;
				}else{
					mHaveInvoiceId = 1;
				}
				mListview.startRefreshing();
			}
		});
		
		layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mRightSelectWindow.isShowing()) {
					mRightSelectWindow.dismiss();
				}
			}
		});
		
		return layout;
	}
	
	/**
	 * 设置选中状态
	 */
	public void setListIndexSelector(List<ChooseEntity> chooseList,ChooseEntity currentChooseEntity,ListView listView){
		if(chooseList != null){
			for(ChooseEntity ce:chooseList){
				if(ce.getName().equals(currentChooseEntity.getName())){
					ce.setChecked(true);
				}else{
					ce.setChecked(false);
				}
			}
			((SingleMultipleListDataAdapter)listView.getAdapter()).notifyDataSetChanged();
		}
	}
	/**选择项转成筛选项(方便做UI展示)*/
	private ExpandMenuItem chooseEntity2ExpandMenuItem(ChooseEntity chooseEntity){
		ExpandMenuItem expandMenuItem = new ExpandMenuItem();
		expandMenuItem.menuId = chooseEntity.getId();
		expandMenuItem.menuContent = chooseEntity.getName();
		return expandMenuItem;
	}
	@SuppressWarnings("deprecation")
	private AHSelectWindow createAHSelectWindow(View contentLayout,
			AHCenteredExpandView centeredExpandView) {
		AHSelectWindow mSelectWindow = new AHSelectWindow(getActivity(), contentLayout,
				centeredExpandView);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeigh = dm.heightPixels;
		mSelectWindow.setHostFrameHeight(screenHeigh);
		return mSelectWindow;
	}

	private AHSelectWindow mTitleSelectWindow;
	private ListView mRightListView;
	private ListView mLeftListView;
	
	/**
	 * Left-list positions do not match sort codes one to one: 0 maps to 1 and 1 to 2, but 2 maps
	 * to 4 and 3 to 3; any other position leaves mOrder unchanged, and a refresh starts in every
	 * case.
	 */
	private void leftSortStart(int order){
		switch (order) {
		case 0:
			mOrder = 1;
			break;
		case 1:
			mOrder = 2;
			break;
		case 2:
			mOrder = 4;
			break;
		case 3:
			mOrder = 3;
			break;
		}
		mListview.startRefreshing();
	}
	
	/**
	 * Shows either the plain text title or the expandable title, never both.
	 */
	private void showTitle(boolean show) {
		if(show){
			mTextTitle_tv.setVisibility(View.VISIBLE);
			mSeriesSpecTitle.setVisibility(View.GONE);
		}else{
			mTextTitle_tv.setVisibility(View.GONE);
			mSeriesSpecTitle.setVisibility(View.VISIBLE);
		}
		
	}
}
