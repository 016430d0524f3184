/*
 * Shows the current user's published car prices in a pull-to-refresh list, with an empty-state
 * panel and an error layout for failed loads. After the advised onCreateView inflates the layout,
 * fillStaticUIData looks up the views, builds the adapter, starts the first request through
 * OwnerPriceServant and wires the listeners. Each response is stored in mPriceResultEntity, and
 * fillUI then chooses between the list and the empty panel and tells the host
 * PublishedPricesActivity whether to show its publish button. Item clicks open the price detail
 * screen, and the send button opens the publish screen. A page view is recorded on each resume and
 * each refresh, and onCreate, onCreateView and onResume report to AspectJ aspects before running
 * their own bodies.
 */
package com.calbedor.plugin.price.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.activity.OwnersPricesDetailActivity;
import com.calbedor.plugin.price.activity.PricePublishActivity;
import com.calbedor.plugin.price.activity.PublishedPricesActivity;
import com.calbedor.plugin.price.adapter.OwnerPriceAdapter;
import com.calbedor.plugin.price.util.CarPriceUmsParam;
import com.calbedor.plugin.price.entity.PriceResultEntity;
import com.calbedor.plugin.price.servant.OwnerPriceServant;
import com.calbedor.uianalysis.AHUIInjector;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class OwnerPriceFragment extends BaseFragment implements View.OnClickListener ,AdapterView.OnItemClickListener,RefreshableView.OnRefreshListener {
    // AspectJ join point descriptors for the traced lifecycle methods
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
	private View mainView;
    private AHRefreshableListView mListView;
    private OwnerPriceAdapter mPriceAdapter;
    /**
     * Backs both the adapter and onItemClick, so click positions index the same entries the list
     * shows.
     */
    private List<PriceResultEntity.PriceEntity> mPriceEntities;
    /**
     * Latest response from getPriceList; it stays null until the first success and is read only by
     * fillUI.
     */
    private PriceResultEntity mPriceResultEntity;
    private View mNoDataLayout;
    private ImageView mNodataIcon;
    private TextView mNoDataText;
    private Button mSendPrice;

    static {
        // Must run before any lifecycle method, because onCreate, onCreateView and onResume pass
        // these static parts to Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OwnerPriceFragment.java", OwnerPriceFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.price.fragment.OwnerPriceFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 62);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.price.fragment.OwnerPriceFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 67);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.price.fragment.OwnerPriceFragment", "", "",
                "", "void"), 148);
    }
    
    /**
     * Builds a join point and lets VisitPathTracer see the creation before the base class runs
     * onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        VisitPathTracer.aspectOf().onFragmentCreateBefore(point);
        super.onCreate(savedInstanceState);
    }

    /**
     * Body of onCreateView, run only when the around advice runs the closure; it inflates without
     * attaching to the container and keeps the root in mainView for the later findViewById calls.
     */
    static final View onCreateView_aroundBody0(OwnerPriceFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        fragment.mainView = inflater.inflate(R.layout.fragment_owner_price, container, false);
        
        // Marks the error layout as showing, so a load failure before any data arrives switches it
        // to error type 1 in getPriceList.
        fragment.isShowErrorLayout = true;
        return fragment.mainView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The state array must be in the order OwnerPriceFragment$AjcClosure1.run reads it, and
        // this method returns whatever view AHUIInjector's around advice returns.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        Object[] os = {this, inflater, container, savedInstanceState, point};
        return injector.aroundAllFragmentCreateView(((AroundClosure) new OwnerPriceFragment$AjcClosure1(os))
                .linkClosureAndJoinPoint(69648));
    }

	/**
	 * Reads every view field, so it only works after fillStaticUIData has looked them up;
	 * fillStaticUIData calls it last for that reason.
	 */
	@Override
	public void changedSkin() {
		mainView.setBackgroundColor(ResUtil.getColor(getActivity(), "ahlib_bgcolor01"));
		mNoDataLayout.setBackgroundColor(ResUtil.getColor(getActivity(),"ahlib_bgcolor01"));
		mNodataIcon.setImageDrawable(getResources().getDrawable(R.drawable.me_price));
		mNoDataText.setTextColor(ResUtil.getColor(getActivity(),"ahlib_textcolor03"));
		mSendPrice.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_commit));
		
		mListView.setBackgroundColor(ResUtil.getColor(getActivity(), "ahlib_bgcolor01"));
		mListView.setDivider(new ColorDrawable(ResUtil.getColor(getActivity(), "ahlib_bgcolor04")));
		mListView.setDividerHeight( 1);
	}

    @Override
    protected AHErrorLayout getErrorLayout() {
        return mErrorLayout;
    }

	@Override
	public void fillStaticUIData() {
		// mErrorLayout is assigned here and returned by getErrorLayout, so getErrorLayout gives
		// null before this runs.
		mErrorLayout = (AHErrorLayout) mainView.findViewById(R.id.owner_price_errorlayout);
		mListView = (AHRefreshableListView) mainView.findViewById(R.id.owner_price_list);
		mNoDataLayout = (RelativeLayout) mainView.findViewById(R.id.owner_price_nodata_layout);
        mNodataIcon = (ImageView) mainView.findViewById(R.id.owner_price_nodata_notice_icon);
        mNoDataText = (TextView) mainView.findViewById(R.id.owner_price_nodata_notice);
        mSendPrice = (Button) mainView.findViewById(R.id.ownner_price_send);

		mErrorLayout.setErrorType(4);
 		
		// initData needs mListView and initListener needs mSendPrice and mErrorLayout, so these
		// calls must follow the lookups above.
		initData();
		initListener();
		changedSkin();
	}
	
	/**
	 * The adapter starts on an empty list and is filled by fillUI; load-more and the footer are
	 * turned off because onLoadMore does nothing.
	 */
	private void  initData() {
		mPriceEntities = new ArrayList<PriceResultEntity.PriceEntity> ();
		mPriceAdapter = new OwnerPriceAdapter(getActivity(), mPriceEntities);
		mListView.setAdapter(mPriceAdapter);
		mListView.setLoadMoreEnabled(false);
		mListView.showFooter(false);
		getPriceList();
	}

    private void initListener() {
    	mListView.setOnItemClickListener(this);
    	mListView.setOnRefreshListener(this);
    	mSendPrice.setOnClickListener(this);
    	
    	// Tapping the error layout retries the same request used for the first load and for
    	// refresh.
    	mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	getPriceList();
            }
        });
	}

    @Override
    public void fillUI() {
    	// Only a non-null result with at least one entry shows the list; a null result or an empty
    	// list shows the empty panel instead, and the error layout is hidden in both cases.
    	if(mPriceResultEntity != null && mPriceResultEntity.getPriceEntities().size()>0) {
    		// Swaps the field to the response's list so that onItemClick and the adapter read the
    		// same entries.
    		mPriceEntities  =mPriceResultEntity.getPriceEntities();
    		mPriceAdapter.setList(mPriceEntities);
    		// Cleared after a successful load, so a later failed refresh leaves the error layout's
    		// type unchanged and only shows the toast.
    		isShowErrorLayout = false;
    		mErrorLayout.setVisibility(View.GONE);
    		mNoDataLayout.setVisibility(View.GONE);
    		mListView.setVisibility(View.VISIBLE);
    		
    		// Casting the host to PublishedPricesActivity assumes that activity hosts this
    		// fragment; any other host throws ClassCastException.
    		if(isAdded())
    			((PublishedPricesActivity)getActivity()).showPublishbtn(true);
    	}else {
    		mErrorLayout.setVisibility(View.GONE);
    		mNoDataLayout.setVisibility(View.VISIBLE);
    		mListView.setVisibility(View.GONE);
    		
    		if(isAdded())
    			((PublishedPricesActivity) getActivity()).showPublishbtn(false);
    	}
    }


    @Override
    public void onSkinChangedFragment() {

    }
    
    @Override
    public void onResume() {
        // The tracer is notified first, then super.onResume runs, and only then is the page view
        // recorded.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        VisitPathTracer.aspectOf().onFragmentResumeBefore(point);
        super.onResume();
        addPv();
    }

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views occupy the first list positions, so the position is shifted back by their count.
		PriceResultEntity.PriceEntity priceEntity =  mPriceEntities.get(position - mListView.getHeaderViewsCount());
		if(priceEntity != null) {
			Intent intent = new Intent(getActivity(),OwnersPricesDetailActivity.class);
			intent.putExtra("seriesId", priceEntity.getSeriesid());
			// Appending an empty string passes the names as Strings; a null name becomes the text
			// "null".
			intent.putExtra("seriesName",priceEntity.getSeriesname() +"");
			
			intent.putExtra("specid", priceEntity.getSpecId());
			intent.putExtra("specname", priceEntity.getSpecname() + "");
			
			intent.putExtra("priceId", priceEntity.getCarpriceid());
			startActivity(intent);
		}
	}
	
	/**
	 * Pull-to-refresh reloads the list and records another page view.
	 */
	@Override
    public void onRefresh() {
        getPriceList();
        addPv();
    }

    @Override
    public void onLoadMore() {
    }
	
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ownner_price_send:
			Intent intent = new Intent(getActivity(),PricePublishActivity.class);
			// The number is sent as the string "2", and the empty draftid goes with it.
			intent.putExtra("fromtype",2+"");
			intent.putExtra("draftid", "");
			startActivity(intent);
			break;
		}
	}
	
	
	/**
	 * mPvParams must be set before endCurrentDataBeginPv reads it, and it is cleared afterwards so
	 * these parameters are not reused.
	 */
	public void addPv() {
		CarPriceUmsParam params = new CarPriceUmsParam();

         params.put("userid",UmsAnalytics.getUserId()+"",1);
         setPvLabel("owner_price_page");
         mPvParams = params;
         endCurrentDataBeginPv(mPvParams);
         mPvParams = null;
	}

    /**
     * Each call uses a new servant, and each callback first checks isAdded, so a response that
     * arrives after the fragment is detached changes nothing.
     */
    private void getPriceList() {
    	OwnerPriceServant servant = new OwnerPriceServant();
		servant.getPriceList(new ResponseListener<PriceResultEntity>(){

			@Override
			public void onReceiveData(PriceResultEntity data,
					EDataFrom datafrom, Object tag) {
				if(isAdded()) {
				    // Ends the list's refresh state on success and on failure, so a
				    // pull-to-refresh does not stay stuck.
				    mListView.onRefreshComplete();
					mPriceResultEntity = data;
					fillUI();
				}
				
			}

			@Override
			public void onFailure(AHError error, Object tag) {
				if(isAdded()) {
				    mListView.onRefreshComplete();
					if(isShowErrorLayout)
						mErrorLayout.setErrorType(1);
					
					// getActivity is checked again before the toast, because the toast needs a
					// Context.
					if (getActivity() != null)
						AHCustomToast.makeTextShow(getActivity(), 0,getString(R.string.network_error_info));
				}
				
			}
			
		});
	}
}
