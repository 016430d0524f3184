/*
 * Shows one car owner's price report, fetched by priceId, and can add a recommended dealer with
 * its distance from the user's current location. onCreate reads the ids and names from the
 * activity intent. onCreateView inflates the layout, wires the views, then starts the detail
 * request and the location request side by side. When the detail arrives it is stored in
 * mainResult and bound by dataBinding, and the location callback turns the two coordinate pairs
 * into a distance text. mainResult is shared by the binding code and the click handlers.
 * isReportedQueryShow, together with the pause and resume hooks, limits the inquiry-button
 * exposure event to once per visible period.
 */
package com.calbedor.plugin.price.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calbedor.commonlib.view.AHDrawableCenterTextView;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.imageview.AHCircularImageView;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.map.AHLocation;
import com.calbedor.mainlib.common.map.AHMapLocationFactory;
import com.calbedor.mainlib.common.map.IAHMapLocation;
import com.calbedor.mainlib.common.map.ILocationOKListener;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.adapter.OwnersPricesDetailDetailfeeAdapter;
import com.calbedor.plugin.price.entity.OwnersPricesDetailResultEntity;
import com.calbedor.plugin.price.servant.OwnersPricesDetailServant;
import com.calbedor.plugin.price.servant.UploadVisitorServant;
import com.calbedor.plugin.price.util.CarPriceUmsParam;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.price.util.PluginUtil;
import com.calbedor.plugin.price.util.StringUtil;
import com.calbedor.plugin.price.view.CommonUsedGridView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;

/**
 * Serves as the ScrollView's touch listener and as the click listener for the ask-price button;
 * the dealer row, phone button and inquiry button use the inner listener classes.
 */
public class OwnersPricesDetailFragment extends BaseFragment implements OnTouchListener,OnClickListener{

	//车系id
	public static final String SERIESID = "seriesId";
	private int seriesId;
	//车系名称
	public static final String SERIESNAME = "seriesName";
	private String seriesName;
	//车型id
	public static final String SPECID = "specid";
	private int specId;
	//车型名称
	public static final String SPECNAME = "specname";
	private String specName;
	//报价id
	public static final String PRICEID = "priceId";
	private int priceId;
	//定位相关
	private String lon = null;
	private String lat = null;
	private boolean locationOk = false;
	/**
	 * Set once the inquiry-button exposure event has been posted and cleared in onCreateView and
	 * onPause, so the event goes out at most once between a view creation or resume and the next
	 * pause.
	 */
	private boolean isReportedQueryShow = false;
	/**
	 * True from the moment the call dialog's confirm button starts the dialer; while it is set,
	 * onResume holds back the exposure check.
	 */
	private boolean isUserClickCall = false;
	//询价人数
	private int mPepopleAskCount = 0;
	/**
	 * Pauses counted while isUserClickCall is set; onResume runs the exposure check only once this
	 * exceeds 1, then resets it to 0.
	 */
	private int mPauseCount = 0;
	// 城市id
	public static final String CITYID = "cityId";
	public static final String PROVINCE = "province";
	/**
	 * City and province ids taken from the intent and used only in the phone-call analytics
	 * events; the detail request reads its city from LocationHelper instead.
	 */
	private int mCityId = 0;
	private int mProvince = 0;
	// 文本控件
	/** 询价按钮 */
	private TextView mAskPirce;
	/** 询价人数 */
	private TextView mAskPriceCount;
	/**车款名称 */
	private TextView mTxtCarname;
	/** 用户名称 */
	private TextView mTxtusername;
	/** 发布时间 */
	private TextView mTxtPosttime;
	/**是否支持发票 */
	private TextView mTxtinvoice;
	/** 车款详细规格 */
	private TextView mTxtBoughtspec;
	/** 裸车价 */
	private TextView mTxtNakedprice;
	/** 厂商指导价 */
	private TextView mTxtFctprice;
	/** 全款 */
	private TextView mTxtFullprice;
	/**优惠方案 */
	private TextView mTxtPromotionplan;
	/** 交车地点 */
	private TextView mTxtBoughtaddress;
	/** 购买日期 */
	private TextView mTxtBoughtdate;
	/**车主评估 */
	private TextView mTxtBoughtevaluate;
	/** 购买感受 */
	private TextView mTxtBoughtfeel;
	/** 4s店名称 */
	private TextView mDealerItemTitle;
	/**经销商地址 */
	private TextView mDealerItemAddress;
	/**距离 */
	private TextView mDealerItemDistance;
	/**促销 */
	private TextView mDealerItemSale;
	/** 销售范围*/
	private TextView mDealerItemState;
	// 头像控件
	private AHCircularImageView mUserImage;
	/** 打电话按钮*/
	private AHDrawableCenterTextView mDealerItemPhone;
	/** 询价按钮*/
	private AHDrawableCenterTextView mDealerItemInquiry;
	//错误信息控件id
	private AHErrorLayout mErrorLayout;
	// 图片控件
	/** 竖线2*/
	private ImageView mLine2;
	/** 横线1*/
	private ImageView mLine3;
	/** 横线2*/
	private ImageView mLine5;
	/** 横线3*/
	private ImageView mLine6;
	//vip标识
	private ImageView mImgVip;
	private ImageView mBottomView;
	// 自定义控件
	/**优惠方案详情列表 */
	private CommonUsedGridView mGridDetailFee;
	private OwnersPricesDetailDetailfeeAdapter detailfeeAdapter;
	/**经销商推荐信息 */
	private RelativeLayout mDealerMessageContainer;
	// 布局控件
	/** 老左边经销商布局*/
	private RelativeLayout mDealerItemTop;
	private RelativeLayout mOwnerspricesDetailFgmContainer;
	private LinearLayout mButtonContainer; 
	// ScrollView控件
	private ScrollView mScrollView;
	private View mainView;
	private Context mConText;
	// 服务GSON
	private OwnersPricesDetailResultEntity mainResult = null;
	/**
	 * Screen y of the inquiry button, captured in onPause and passed to the check in onResume.
	 */
	private int mPreLocation;
	/**
	 * Screen height in pixels, the upper bound for treating the inquiry button as on screen.
	 */
	private int mScreenHeight;
	protected static final String TAG = "OwnersPricesDetailFragment";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获得传递过来的seriesId，seriesName  specId  specName
		seriesId = getActivity().getIntent().getIntExtra(SERIESID, 0);
		seriesName = getActivity().getIntent().getStringExtra(SERIESNAME);
		specId = getActivity().getIntent().getIntExtra(SPECID, 0);
		specName = getActivity().getIntent().getStringExtra(SPECNAME);
		priceId=getActivity().getIntent().getIntExtra(PRICEID, 0);
		mCityId=getActivity().getIntent().getIntExtra(CITYID, 0);
		mProvince=getActivity().getIntent().getIntExtra(PROVINCE, 0);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		// Inflated without a parent, so the container's layout params are not applied to the root
		// view.
		mainView = inflater.inflate(R.layout.owners_prices_detail_fragment, null);
		mConText = getActivity();
		initView();
		mScreenHeight = ScreenUtils.getScreenHeight(mConText);
		LogUtil.e(TAG, "!!!!!!!!!当前屏幕高度!!!!!!!" + mScreenHeight);
		// Cleared so that a recreated view can report the inquiry exposure again.
		isReportedQueryShow = false;
		// The detail and location requests run in parallel. If the location fix comes first,
		// dataBinding requests another fix so the distance can be computed against the loaded
		// dealer.
		getOwnersPricesDetail(priceId);
		initLocationClient();
		return mainView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// After a call started from the dealer dialog, the check waits for at least two counted
		// pauses. For example, the pause caused by the dialer leaves mPauseCount at 1, so the
		// first resume skips the check; the next pause raises it to 2, and that resume reports.
		if(isUserClickCall){
			if(mPauseCount>1){
				execInqueryShowLogic(mPreLocation);
				mPauseCount = 0;
				isUserClickCall = false;
			}
		}else{
			execInqueryShowLogic(mPreLocation);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if(isUserClickCall){
			mPauseCount++;
		}
		// Captures the button position while the view is still laid out, for use by onResume.
		mPreLocation = getInqueryLocation();
		isReportedQueryShow  = false;
	}
	private void initView() {
		mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.errorLayout);
		// Shows the no-data state (type 4) until a response succeeds; tapping the layout retries
		// the request with the same priceId.
		mErrorLayout.setNoDataContent(getResources().getText(R.string.owners_prices_list_not_price).toString());
		mErrorLayout.setErrorType(4);
		mErrorLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOwnersPricesDetail(priceId);
			}
		});	
		mDealerItemInquiry = (AHDrawableCenterTextView) mainView.findViewById(R.id.series_dealer_item_inquiry);	
		mScrollView = (ScrollView) mainView.findViewById(R.id.scrollView1);
		mScrollView.setOnTouchListener(this);
		mLine2 = (ImageView) mainView.findViewById(R.id.line2);
		mLine3 = (ImageView) mainView.findViewById(R.id.line3);
		mLine5 = (ImageView) mainView.findViewById(R.id.line5);
		mLine6 = (ImageView) mainView.findViewById(R.id.line6);
		mUserImage = (AHCircularImageView) mainView.findViewById(R.id.userImage);
		mUserImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoOtherInfo();
			}
		});	
		mOwnerspricesDetailFgmContainer=(RelativeLayout) mainView.findViewById(R.id.ownersprices_detail_fgm_container);
		mImgVip=(ImageView) mainView.findViewById(R.id.imgVip);
		mAskPirce = (TextView)mainView.findViewById(R.id.tv_ask_price);
		mAskPirce.setOnClickListener(this);
		mAskPriceCount = (TextView)mainView.findViewById(R.id.tv_ask_count);
		mTxtCarname = (TextView) mainView.findViewById(R.id.txtCarname);
		mTxtusername = (TextView) mainView.findViewById(R.id.txtusername);
		mTxtusername.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoOtherInfo();
			}
		});
		mTxtPosttime = (TextView) mainView.findViewById(R.id.txtPosttime);
		mTxtinvoice = (TextView) mainView.findViewById(R.id.txtinvoice);
		mTxtBoughtspec = (TextView) mainView.findViewById(R.id.txt_boughtspec);
		mTxtNakedprice = (TextView) mainView.findViewById(R.id.txt_nakedprice);
		mTxtFctprice = (TextView) mainView.findViewById(R.id.txt_fctprice);
		// The guide price is drawn struck through.
		mTxtFctprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
		mTxtFullprice = (TextView) mainView.findViewById(R.id.txt_fullprice);
		mGridDetailFee=(CommonUsedGridView) mainView.findViewById(R.id.griddetailfee);
		mTxtPromotionplan = (TextView) mainView.findViewById(R.id.txt_promotionplan);
		mTxtBoughtaddress = (TextView) mainView.findViewById(R.id.txt_boughtaddress);
		mTxtBoughtdate = (TextView) mainView.findViewById(R.id.txt_boughtdate);
		mTxtBoughtevaluate = (TextView) mainView.findViewById(R.id.txt_boughtevaluate);
		mTxtBoughtfeel = (TextView) mainView.findViewById(R.id.txt_boughtfeel);
		mDealerMessageContainer=(RelativeLayout) mainView.findViewById(R.id.dealermessage_container);
		mDealerItemTop = (RelativeLayout) mainView.findViewById(R.id.series_dealer_item_top);
		mDealerItemTop.setOnClickListener(new dealerMessageClick());
		mDealerItemTitle = (TextView) mainView.findViewById(R.id.series_dealer_item_title);
		mDealerItemAddress = (TextView) mainView.findViewById(R.id.series_dealer_item_address);
		mDealerItemDistance = (TextView) mainView.findViewById(R.id.series_dealer_item_distance);
		mDealerItemSale = (TextView) mainView.findViewById(R.id.series_dealer_item_sale);
		mDealerItemState = (TextView) mainView.findViewById(R.id.series_dealer_item_state);
		mButtonContainer = (LinearLayout) mainView.findViewById(R.id.button_container);
		mDealerItemPhone = (AHDrawableCenterTextView) mainView.findViewById(R.id.series_dealer_item_phone);
		mBottomView = (ImageView)mainView.findViewById(R.id.bootom_view);
		mDealerItemPhone.setOnClickListener(new phoneClick());	
		mDealerItemInquiry.setOnClickListener(new InquiryCommitClick());	
		// Created empty here and filled in dataBinding from the detail fee list.
		detailfeeAdapter = new OwnersPricesDetailDetailfeeAdapter(getActivity());
		mGridDetailFee.setAdapter(detailfeeAdapter);
		// Runs after the adapter exists, so the adapter's skin colours are reset as well.
		changeUIMode();
	}
	/**
	 * Restores the default avatar, VIP icon and fee-grid background. It runs at view creation and
	 * on skin change, so it reads no loaded data.
	 */
	private void changeUIMode(){
		mUserImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userpic_default));
		mImgVip.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.user_icon_vip));
		mGridDetailFee.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.price_text_bg));
		mDealerItemTop=(RelativeLayout) mainView.findViewById(R.id.series_dealer_item_top);  
		if(detailfeeAdapter!=null){
			detailfeeAdapter.resetDrawableAndColor();
			detailfeeAdapter.notifyDataSetChanged();	
		}
	}
	/**
	 * Copies mainResult into the views. It runs only while attached to an activity and expects
	 * mainResult, its price message and its bought message to be non-null, because all three are
	 * read without checks.
	 */
	private void dataBinding(){	
		if(getActivity()!=null){
		   // Without an icon URL the avatar keeps the default drawable.
		   if(mainResult.getMembericon()!=null){
			   mUserImage.setImageUrl(mainResult.getMembericon());
			   mUserImage.setVisibility(View.VISIBLE);
		   }
		   
		   if (mainResult.getIsauth() == 1) {
			   mImgVip.setVisibility(View.VISIBLE);
		    } else {
		       mImgVip.setVisibility(View.INVISIBLE);
	    	}
		   
		   mTxtCarname.setText(mainResult.getCarname());
		   mTxtusername.setText(mainResult.getMembername());
		   mPepopleAskCount = mainResult.getAskcount();
		   String txtString = "";
		   // The ask count and ask button appear only for status 3. Counts above 999 are capped,
		   // so 1500 shows as "999+" followed by the ask_count text.
		   if(mainResult.getStatus() == 3){
			   if(mPepopleAskCount > 999){
				   txtString = "999+";
			   }else{
				   txtString =""+mPepopleAskCount; 
			   }
			   mAskPriceCount.setText(txtString + getString(R.string.ask_count));
			   mAskPriceCount.setVisibility(View.VISIBLE);
			   mAskPirce.setVisibility(View.VISIBLE);
		   }else{
			   mAskPriceCount.setVisibility(View.GONE);
			   mAskPirce.setVisibility(View.GONE);
		   }
		   // When the logged-in user is the report's owner, the ask button and count are hidden,
		   // overriding the status-based choice above.
		   if(UserHelper.getUser() != null && mainResult.getMemberid() == UserHelper.getUser().getUserId()){
			   mAskPriceCount.setVisibility(View.GONE);
			   mAskPirce.setVisibility(View.GONE);
		   }
		   mTxtPosttime.setText(mainResult.getPosttime()+getResources().getText(R.string.owners_prices_post).toString());
		   if (mainResult.getHaveinvoice()==1) {
			   mTxtinvoice.setVisibility(View.VISIBLE);
		   }else{
			   mTxtinvoice.setVisibility(View.GONE);
		   }
		   mTxtBoughtspec.setText(mainResult.getPricemessage().getSpecname());
		   // Prices are shown as returned, plus the thousand-unit suffix, with no formatting
		   // applied.
		   mTxtNakedprice.setText(mainResult.getPricemessage().getNakedprice()+getResources().getText(R.string.owners_prices_thousand).toString());
		   mTxtFctprice.setText(mainResult.getPricemessage().getFctprice()+getResources().getText(R.string.owners_prices_thousand).toString());
		   mTxtFullprice.setText(mainResult.getPricemessage().getFullprice()+getResources().getText(R.string.owners_prices_thousand).toString());
		   //优惠明细
		   if((mainResult.getPricemessage().getDetailfee()!=null)&&(mainResult.getPricemessage().getDetailfee().size()>0)){
			   mGridDetailFee.setVisibility(View.VISIBLE);
			   detailfeeAdapter.setList(mainResult.getPricemessage().getDetailfee());
			   detailfeeAdapter.notifyDataSetChanged();
		   }else{
			   mGridDetailFee.setVisibility(View.GONE);
		   }
		   /*优惠方案*/
		   String value1="";
		   // An empty promotion plan falls back to the not-filled text, as the purchase feeling
		   // does below.
		   if(StringUtil.isNull(mainResult.getPricemessage().getPromotionplan())){
			   value1=getActivity().getResources().getText(R.string.owners_prices_notfilled).toString();
		   }else{
			   value1=mainResult.getPricemessage().getPromotionplan();
		   }
			SpannableStringBuilder style1 = new SpannableStringBuilder((getResources().getText(R.string.owners_prices_promotionplan).toString()+ value1));
			// Colours characters 0 to 4 of the combined label-plus-value text.
			style1.setSpan(new ForegroundColorSpan(ResUtil.getColor(getActivity(),"ahlib_textcolor04")), 0, 5,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		   mTxtPromotionplan.setText(style1);
		   /*交车地点*/
		   mTxtBoughtaddress.setText(mainResult.getBoughtmessage().getBoughtaddress());
		   /*购买日期*/
		   mTxtBoughtdate.setText(mainResult.getBoughtmessage().getBoughtdate());
		   /*车主评估*/
		   int evaluate=mainResult.getBoughtmessage().getBoughtevaluate();
		   // Values 1, 2 and 3 map to good, ordinary and bad, all drawn in the same colour; any
		   // other value leaves the view's text unchanged.
		   if (evaluate==1) {
			mTxtBoughtevaluate.setText(R.string.owners_prices_evaluate_good);
			mTxtBoughtevaluate.setTextColor(ResUtil.getColor(getActivity(),"ahlib_textcolor07"));
		   }else if(evaluate==2){
			mTxtBoughtevaluate.setText(R.string.owners_prices_evaluate_ordinary);
			mTxtBoughtevaluate.setTextColor(ResUtil.getColor(getActivity(),"ahlib_textcolor07"));
		   }else if(evaluate==3){
			mTxtBoughtevaluate.setText(R.string.owners_prices_evaluate_bad);
			mTxtBoughtevaluate.setTextColor(ResUtil.getColor(getActivity(),"ahlib_textcolor07"));
		   }
		   /*购买感受*/
		   String value2="";
		   if(StringUtil.isNull(mainResult.getBoughtmessage().getBoughtfeel())){
			   value2=getActivity().getResources().getText(R.string.owners_prices_notfilled).toString();
		   }else{
			   value2=mainResult.getBoughtmessage().getBoughtfeel();
		   }
		   mTxtBoughtfeel.setText(value2);
		   /*4S店联系方式*/
		  //dealereid不为0时才显示经销商推荐信息
		   if(mainResult.getDealermessage()!=null&&mainResult.getDealermessage().getDealereid()!=0){
			   // The dealer block is shown only when dealer info exists and its dealer id is
			   // non-zero; otherwise both the separator line and the container are hidden.
			   mLine6.setVisibility(View.VISIBLE);
			   mDealerMessageContainer.setVisibility(View.VISIBLE);
			   mDealerItemTitle.setText(mainResult.getDealermessage().getDealername());
			   mDealerItemAddress.setText(mainResult.getDealermessage().getDealersite());
			   if(mainResult.getDealermessage().getIssalespromotion()==1){
				   mDealerItemSale.setVisibility(View.VISIBLE);
			   }else{
				   mDealerItemSale.setVisibility(View.GONE);
			   }
			   if(!StringUtil.isNull(mainResult.getDealermessage().getSellingrangename())){
				   mDealerItemState.setVisibility(View.VISIBLE);
				   mDealerItemState.setText(mainResult.getDealermessage().getSellingrangename());
			   }else{
				   mDealerItemState.setVisibility(View.GONE);
			   }
			   // When both coordinates are exactly "0.0000000", the distance is hidden. Otherwise
			   // a new fix is requested so the callback can compute the distance now that
			   // mainResult is set.
			   if(mainResult.getDealermessage().getDealerlat().equals("0.0000000")&&mainResult.getDealermessage().getDealerlon().equals("0.0000000")){
				   mDealerItemDistance.setVisibility(View.GONE);
			   }else{
				   mDealerItemDistance.setVisibility(View.VISIBLE);
				   startLocating();
			   }
			   // Spec states 20 and 30 show the phone and inquiry buttons, and the exposure check
			   // then runs at once with the button's current position.
			   if(mainResult.getPricemessage().getSpecstate()==20||mainResult.getPricemessage().getSpecstate()==30){
					mButtonContainer.setVisibility(View.VISIBLE);
					mBottomView.setVisibility(View.VISIBLE);
					int queryBtnY = getInqueryLocation();
					execInqueryShowLogic(queryBtnY);
			   }else{
				    mButtonContainer.setVisibility(View.GONE);
					mBottomView.setVisibility(View.GONE);
  			   }
		   }else{
			     mLine6.setVisibility(View.GONE);
				   mDealerMessageContainer.setVisibility(View.GONE);
		   }
		}
	}
	// 加载数据
	public void loadData() throws ApiException {
		
	}
	/**
	 * 拿车主报价详情
	 * @param priceId
	 */
	private void getOwnersPricesDetail(int priceId){
		// Sends priceId, the current city from LocationHelper, seriesId and specId; the result
		// comes back through the listener below.
		OwnersPricesDetailServant ownersPricesDetailServant=new OwnersPricesDetailServant();
		ownersPricesDetailServant.getRequestParams(priceId, LocationHelper.getInstance().getCurrentCityId(),seriesId,specId,new ResponseListener<OwnersPricesDetailResultEntity>(){
			@Override
			public void onReceiveData(OwnersPricesDetailResultEntity data,EDataFrom dataFrom, Object tag) {
				// Responses that arrive after the fragment is detached are dropped.
				if(isAdded()){
				     mainResult=data;
				     if(mainResult!=null){
				    	 mErrorLayout.setVisibility(View.GONE);
						 dataBinding();
						 // Posts a type 1 visit after binding. addPv runs afterwards whether or
						 // not data came back.
						 uploadAddVisitor(1);
				     }else{
				    	 mErrorLayout.setVisibility(View.VISIBLE);
				    	 mErrorLayout.setErrorType(1);
				     } 
				     addPv();
				}
			}
			@Override
			public void onFailure(AHError error, Object tag) {
				super.onFailure(error, tag);
				if(isAdded()){
					LogUtil.e(TAG,"error.errorcode="+error.errorcode+";error.errorMsg="
							+error.errorMsg+";error.errorFrom="+error.errorFrom+";error.errorType="+error.errorType);
					// On failure the error layout switches to type 1, and its click handler from
					// initView retries the request.
					mErrorLayout.setVisibility(View.VISIBLE);
					mErrorLayout.setErrorType(1);
				}
			}
		});
	}
	/**
	 * 界面静态数据回调方法
	 */
	public void fillStaticUIData() {
	}
	/**
	 * 界面动态数据回调方法
	 */
	@Override
	public void fillUI() {
		super.fillUI();
	}
	@SuppressWarnings("unchecked")
	public void addPv(){
		// Page-view parameters sit at fixed positions 1 to 4. The label and mPvParams are set
		// before endCurrentDataBeginPv is called.
		CarPriceUmsParam param = new CarPriceUmsParam();
		param.put("seriesid",String.valueOf(seriesId), 1);
		param.put("specid", String.valueOf(specId), 2);
		param.put("userid", String.valueOf(UmsAnalytics.getUserId()), 3);
		param.put("objectid", String.valueOf(priceId), 4);
		setPvLabel("car_owner_price_detail");
		mPvParams = param;
		endCurrentDataBeginPv(mPvParams);
	}

	/**
	 * Re-applies the default drawables and adapter colours after a skin change.
	 */
	public void onSkinChangedFragment() {
		changeUIMode();
	}
	@Override
	public void onDestroy() {
		// Releases the location client under the same hashCode key used to create it, then
		// finishes the host activity as well.
		AHMapLocationFactory.getLocationInstance(String.valueOf(hashCode()),true,null).locationRelease();
		if(getActivity()!=null){
			getActivity().finish();
		}
		super.onDestroy();
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Each finger lift runs the exposure check, since scrolling may have brought the inquiry
		// button into view. Returning false leaves the gesture to the ScrollView.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			int queryBtnY = getInqueryLocation();
			execInqueryShowLogic(queryBtnY);
			break;
		}
		return false;
	}
	/**询价点击事件*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ask_price:
			//发送会话,首先登陆验证
			if(UserHelper.isLogin()){//已登陆
				PluginUtil.invokeOwnerMessageInfo(getActivity(), mainResult.getMemberid(), mainResult.getMembername(),""+mainResult.getIsauth(), mainResult.getMembericon());
				createClickPV();
				uploadAddVisitor(3);
			}else//未登陆跳转到登陆页面
			{
				PluginUtil.launchLoginAndRegistPlugin(this, OwnersPricesFragment.ACT_RESULT_CODE_LOGIN, 1);
			} 
			break;
		}
	}
	/**车主报价需求，询价人数接口*/
	private void uploadAddVisitor(final int type){
		// Takes the ids from the loaded result, not the intent's priceId. Only type 3 responses
		// update the shown count, with the same 999+ cap as dataBinding.
		int priceId = mainResult.getId();
		int memberId = mainResult.getMemberid();
		UploadVisitorServant servant = new UploadVisitorServant(memberId, priceId, type);
		servant.getRequestParams(new ResponseListener<Integer>() {
			@Override
			public void onReceiveData(Integer popNum, EDataFrom eDataFrom,
					Object o) {
				if(type == 3 && isAdded()){
					mPepopleAskCount = popNum;
					String txtString = "";
					if(mPepopleAskCount > 999){
						txtString = "999+";
					}else{
						txtString =""+mPepopleAskCount; 
					}
					mAskPriceCount.setText(txtString + getString(R.string.ask_count));
				}
			}

			@Override
			public void onFailure(AHError error, Object o) {
				super.onFailure(error, o);
				// A failed visit upload is only logged; the shown count stays as it was.
				com.calbedor.mainlib.common.util.LogUtil.e("visitor_log","AHError--"+error.errorMsg);
			}
		});
	}
	private void createClickPV() {
		CarPriceUmsParam params = new CarPriceUmsParam();
		params.put("userid", ""+UmsAnalytics.getUserId(), 1);
		UmsAnalytics.postEventWithParams("club_owner_price_ta", params);
	}
	/**
	 * 打电话埋点
	 */
	@SuppressWarnings("unchecked")
	private CarPriceUmsParam generatePVEventForCall(String phone400,String dealerid,String seriesid,String specid,String rowId,String cityId, String province) {
	        // Builds the eight call-event parameters at fixed positions 1 to 8; the brand id is
	        // always "0".
	        CarPriceUmsParam param = new CarPriceUmsParam();
	        param.put("phone400",phone400,1);
	        param.put("dealerid",dealerid ,2);
	        param.put("brandid","0" ,3);
	        param.put("seriesid", seriesid,4);
	        param.put("specid", specid, 5);
	        param.put("rowid", rowId, 6);
	        param.put("cityid", cityId, 7);
	        param.put("province", province, 8);
	        return param;
	}
	/**
	 * 地理定位初始化
	 */
	private void initLocationClient() {
		// The client is keyed by this fragment's hashCode, and startLocating and onDestroy look it
		// up with the same key.
		final IAHMapLocation iahMapLocation = AHMapLocationFactory.getLocationInstance(String.valueOf(hashCode()),true,null);
		iahMapLocation.initLocation(new ILocationOKListener() {

			@Override
			public void onComplete(AHLocation ahLocation) {
				try {
					// The fix is stored even while mainResult is still null; in that case the
					// distance is computed on the later fix requested by dataBinding.
					lon = Double.toString(ahLocation.getLongitude());
					lat = Double.toString(ahLocation.getLatitude());
					if(mainResult != null){
						String resultLon = mainResult.getDealermessage().getDealerlon();
						String resultLat = mainResult.getDealermessage().getDealerlat();
						if (!StringUtil.isNull(lon) && !StringUtil.isNull(lat)
								&& !StringUtil.isNull(resultLon)
								&& !StringUtil.isNull(resultLat)) {
							LatLng dealer = new LatLng(Double.parseDouble(resultLat),
									Double.parseDouble(resultLon));
							LatLng myself = new LatLng(ahLocation.getLatitude(),
									ahLocation.getLongitude());
							// DistanceUtil returns metres. For example, 2600 m becomes 2.6 and
							// formats with "#" to 3 km, while distances under 1000 m keep one
							// decimal place of kilometres.
							double distance = DistanceUtil.getDistance(myself, dealer);
							if(distance >= 1000)
							{
								DecimalFormat df = new DecimalFormat("#");
								mDealerItemDistance
									.setText(getResources().getText(R.string.owners_prices_distance).toString()+df.format(distance / 1000) + "km");
							}else
							{
								DecimalFormat df = new DecimalFormat("#.#");
								mDealerItemDistance
									.setText(getResources().getText(R.string.owners_prices_distance).toString() + df.format(distance / 1000) + "km");
							}
							// The location client is released after a distance has been shown,
							// else when the fragment is destroyed.
							if (iahMapLocation != null)
								iahMapLocation.locationRelease();
						} else {
							// Missing coordinates on either side hide the distance.
							mDealerItemDistance.setVisibility(View.GONE);
						}
						
					}

				} catch (NullPointerException ex) {

				} catch (Exception e) {
				}
			}

			@Override
			public void onError(AHLocation ahLocation) {

			}
		});
		// The listener is registered before the request, so the first fix reaches onComplete.
		startLocating();
	}
	/**
	 * 开始定位
	 */
	private void startLocating() {
		// High-accuracy mode is set again on every request.
		IAHMapLocation iahMapLocation = AHMapLocationFactory.getLocationInstance(String.valueOf(hashCode()),true,null);
		iahMapLocation.setHightAccuracyMode(true);
		iahMapLocation.locationRequest();
	}
	protected void onNetSuccess() {
		// Re-registers the listener and requests a fix only while locationOk is false.
		if (!locationOk) {
			initLocationClient();
		}
	}
	/**
	 * Posts the inquiry click with a fixed source code and the result's copa value, so mainResult
	 * must already be loaded.
	 */
	private void createInquiryClickPv(){
		CarPriceUmsParam params = new CarPriceUmsParam();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("enfrom", "1nza10000025", 2);
		params.put("copa", mainResult.getCopa(), 3);
		UmsAnalytics.postEventWithParams("market_clue_enquiry_root_carowner_price_detail", params);
	}
	/**
	 * 跳转到个人信息页面，非自己的信息页面
	 */
	private void gotoOtherInfo(){
		// Does nothing before the data arrives. The logged-in owner opens their own profile;
		// anyone else opens the owner's profile by member id.
		if(mainResult != null){
			if(UserHelper.getUser() != null && mainResult.getMemberid()  == UserHelper.getUser().getUserId()  )
			{
				PluginUtil.viewSelfDetailInfo(getActivity());
			}else{
				PluginUtil.viewUserDetailInfo(getActivity(), String.valueOf(mainResult.getMemberid()), mainResult.getMembername());
			}
		}
	}
	/**
	 * 透传的是否显示方法
	 */
	public void onWindowFocusChanged() {
		// Public entry through which the host triggers the exposure check when window focus
		// changes.
		int queryBtnY = getInqueryLocation();
		execInqueryShowLogic(queryBtnY);
	}
	
	private void execInqueryShowLogic(int queryBtnY){
		// Posts the exposure event once per flag reset, and only while the button is shown with
		// its top strictly between 0 and the screen height. For example, with mScreenHeight 1920 a
		// y of 1500 reports, while 0 or 2100 do not.
		if (!isReportedQueryShow && mDealerItemInquiry != null && mDealerItemInquiry.isShown()) {
			LogUtil.e(TAG, "!!!!!!!getLocationOnScreen11111:" + queryBtnY );
			if (queryBtnY > 0 && queryBtnY < mScreenHeight) {
				LogUtil.e(TAG, "!!!!!!!onWindowFocusChanged!!!!!开始进行曝光上报!");
				createInquiryShowPv();
				isReportedQueryShow  = true;
			}
		}
	}
	private int getInqueryLocation(){
		// Returns the button's top y on screen, or 0 on any exception; execInqueryShowLogic treats
		// 0 as not visible.
		int queryBtnY = 0;
		try {
			int[] queryResLocation = new int[2];
			mDealerItemInquiry.getLocationOnScreen(queryResLocation);
			queryBtnY = queryResLocation[1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return queryBtnY;
	}
	private void createInquiryShowPv(){
		try {
			// Uses the same source code as the click event; any exception from building or posting
			// the event is printed and dropped.
			CarPriceUmsParam params = new CarPriceUmsParam();
			params.put("enfrom", "1nza10000025", 1);
			params.put("copa", mainResult.getCopa(), 2);
			UmsAnalytics.postEventWithShowParams("dlr_enter_source", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//端内询价点击进入询价页面
	class InquiryCommitClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Opens the inquiry page with the intent's series and spec and the result's dealer id,
			// then posts the click event.
			PluginUtil.launchSaleInquirActivty(getActivity(),
					String.valueOf(seriesId), seriesName,
					String.valueOf(specId), specName,
					String.valueOf(mainResult.getDealermessage().getDealereid()),
					String.valueOf(3),
					String.valueOf(15));
			createInquiryClickPv();
		}
	}
	//车主报价详情页点击经销商推荐信息跳转到经销商落地页
	class dealerMessageClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Opens the spec intro page in the common browser only when both the context and the
			// data exist.
			if(null!=mConText&&mainResult!=null){
				CommBrowserActivity.invoke(mConText, mainResult.getSpecintropage());
			}
		}
	}
	//电话点击埋点
	class phoneClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			//拨打电话埋点
			UmsAnalytics.postEventWithParams("market_clue_phone_root_carowner_price_detail", 
					generatePVEventForCall(mainResult.getDealermessage().getDealertelephone(), 
							""+mainResult.getDealermessage().getDealereid(), ""+seriesId, ""+specId, 
	    					  "0", Integer.toString(mCityId), Integer.toString(mProvince)));
			
			// The first phone event above is posted on the tap itself, before the dialog.
			// Confirming dials this number; cancelling does nothing.
			final String callNumber ="tel://"+mainResult.getDealermessage().getDealertelephone();
			AHCustomDialog.showOKAndCancelDialog(getActivity(), 
					"", 
					mainResult.getDealermessage().getDealertelephone(), 
					"呼叫",
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// Set before startActivity so the pause caused by the dialer is
								// counted; if starting the call throws, the flag is cleared and
								// onResume checks on every resume again.
								isUserClickCall = true;
								Intent myIntentDial = new Intent(Intent.ACTION_CALL);
								myIntentDial.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								myIntentDial.setData(Uri.parse(callNumber));
								getActivity().startActivity(myIntentDial);
							} catch (Exception e) {
								isUserClickCall = false;
								e.printStackTrace();
							}
							// The second-step event is posted after the confirm tap, whether or
							// not the dialer started.
							UmsAnalytics.postEventWithParams("market_clue_phone_twice_root_carowner_price_detail", 
									generatePVEventForCall(mainResult.getDealermessage().getDealertelephone(), 
											""+mainResult.getDealermessage().getDealereid(), ""+seriesId, ""+specId, 
							    					  "0", Integer.toString(mCityId), Integer.toString(mProvince)));
						}
					}
			, "取消", new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

				}
			});
		}
	}
}
