/*
 * Hosts a three-level car picker with brand, series and specs lists stacked in one layout;
 * visibility decides which level the user sees. A host configures it through setters before
 * onActivityCreated, which reads the flags and initial ids, wires the lists' click listeners and
 * picks the starting level. Brand and series clicks slide the next list in from the right unless
 * overridden, then forward the click to optional proxy listeners. Back presses come through
 * onKeyDown or the nav arrows; they slide the top list out and reload the one beneath.
 * onCreateView is wrapped by the AHUIInjector aspect, which proceeds through
 * CarBrandFragment$AjcClosure1 to onCreateViewBody.
 */
package com.calbedor.plugin.price.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.calbedor.mainlib.business.view.brandlistview.BrandEntity;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandListView;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandListView.OnBrandClickListener;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesEntity;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesListView;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesListView.OnSeriesClickListener;
import com.calbedor.mainlib.business.view.serieslistview.CarSeriesListView.OnSeriesHeaderClickListener;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsEntity;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsListView;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsListView.OnSpecsClickListener;
import com.calbedor.mainlib.business.view.specslistview.CarSpecsListView.OnSpecsHeaderClickListener;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.utils.anim.AnimViews;
import com.calbedor.plugin.price.R;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CarBrandFragment extends BaseFragment {

    // onCreateView 的切点信息，供 AHUIInjector 切面使用
    private static JoinPoint.StaticPart sOnCreateViewPart = null;

    static {
        // Builds the static join-point description of onCreateView once per class load: declaring
        // type, parameter types and names, and View return type. Every join point made in
        // onCreateView reuses it.
        Factory factory = new Factory("CarBrandFragment.java", CarBrandFragment.class);
        sOnCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.price.fragment.CarBrandFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 66);
    }
    
    // 初始显示brandId
    private String initBrandId;
    
    // 初始显示seriesId
    private String initSeriesId;
 
    // 初始显示specId
    private int initSpecId;
    
    // contentView
    private View mContainerView;
    /**
     * The three stacked levels; visibility sets which one the user works in, and a lower level may
     * stay VISIBLE beneath the list slid over it.
     */
    private CarBrandListView mCarBrandListView;
    private CarSeriesListView mCarSeriesListView;
    private CarSpecsListView mCarSpecsListView;
    
    // 是否显示系列-全部车系Header
    private boolean mShowSeriesHeader = false;
    // 是否显示车型-全部车型Header
    private boolean mShowSpecsHeader = false;
    // 车系是否单选
    private boolean mSeriesSelectMode = false;
    // 车型是否单选
    private boolean mSpecsSelectMode = true;
    // 是否显示品牌全部
    private boolean mShowBrandsAllHeader = false;
    // 是否显示品牌我的收藏
    private boolean mShowBrandsFavoriteHeader = false;
    
    // 是否显示导航
    private boolean mShowNavigationBar = false;
    
    /**
     * When true, a brand click skips the built-in slide to series and only reaches the proxy
     * listener.
     */
    private boolean mOverrideBrandClick = false;
    
    /**
     * When true, a series click skips the built-in slide to specs and only reaches the proxy
     * listener.
     */
    private boolean mOverrideSeriesClick = false;
    
    private boolean mOverrideSeriesHeaderClick = false;
    
    private boolean mOverrideSpecsClick = false;
    
    /**
     * Receives clicks on the brand list's close icon, which exists only when the navigation bar is
     * enabled.
     */
    private OnCloseClickListener mOnCloseClickListener;
    /**
     * Proxy listeners get each click after any built-in navigation; any of them may be null, and
     * then the click only navigates.
     */
    private OnBrandClickListener mProxyOnBrandClickListener;
    private OnSeriesHeaderClickListener mProxyOnSeriesHeaderClickListener;
    private OnSeriesClickListener mProxyOnSeriesClickListener;
    private OnSpecsHeaderClickListener mProxyOnSpecsHeaderClickListener;
    private OnSpecsClickListener mProxyOnSpecsClickListener;

    /**
     * Set while a back slide-out animation runs, so repeated back presses don't start a second
     * animation on the same list.
     */
    private boolean isSeriesAnimRun = false;
    private boolean isSpecsAnimRun = false;

    /**
     * 车系页面动画结束
     */
    private AnimationListener mSeriesAnimListener = new AnimationListener() {
        
        @Override
        public void onAnimationStart(Animation animation) {
            isSeriesAnimRun = true;    
        }
        
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        
        @Override
        public void onAnimationEnd(Animation animation) {
            // Series slid out: return to brands and reload them, then empty the series list so its
            // old rows don't show for the next brand. The flag is cleared last, so back presses
            // stay absorbed until cleanup is done.
            loadData();
            mCarSeriesListView.clear();
            mCarSeriesListView.clearAnimation();
            isSeriesAnimRun = false;
        }
    };

    /**
     * 车型页面动画结束
     */
    private AnimationListener mSpecsAnimListener = new AnimationListener() {
        
        @Override
        public void onAnimationStart(Animation animation) {
            isSpecsAnimRun = true;
        }
        
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        
        // Back from specs: series are reloaded for initBrandId, which a brand click sets to the
        // brand clicked.
        @Override
        public void onAnimationEnd(Animation animation) {
            showSeries();
            mCarSeriesListView.loadCarSeriesData(initBrandId);

            // Empties the now hidden specs list and ends its animation before back presses are
            // accepted again.
            mCarSpecsListView.clear();
            mCarSpecsListView.clearAnimation();
            isSpecsAnimRun = false;
        }
  
    };

    private Activity parentActivity;

    // onCreateView 的实际内容，由切面闭包回调
    static final View onCreateViewBody(CarBrandFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        fragment.mContainerView = inflater.inflate(R.layout.car_brand_select_layout, null);
        fragment.initView();
        return fragment.mContainerView;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The join point carries this fragment as both this and target, plus the three call
        // arguments.
        JoinPoint point = Factory.makeJP(sOnCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
        AHUIInjector injector = AHUIInjector.aspectOf();
        // Packed in the order CarBrandFragment$AjcClosure1.run casts them back.
        Object[] state = {this, inflater, container, savedInstanceState, point};
        // The view returned is whatever the advice returns; the layout is only inflated if the
        // advice proceeds through the closure.
        return injector.aroundAllFragmentCreateView(new CarBrandFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public void onSkinChangedFragment() {    
    }
  
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before any data load here, so loadData can issue its brand request; until this
        // point parentActivity is null and loadData only switches visibility.
        parentActivity = getActivity();

        // 初始化NavigationBar
        initNavigationBar();
        
        // 初始化品牌View
        initBrandView();
        
        // 初始化车系View
        initSeriesView();
        
        // 初始化车型View
        initSpecsView();
        
        // Starting level: brand and series ids with a positive spec id reload the brand list;
        // brand and series with a spec id of 0 or less open that series' specs; a brand id alone
        // opens its series; otherwise brands show. E.g. brand "33" with an empty series id goes to
        // showSeriesData("33").
        if(!TextUtils.isEmpty(initBrandId) && !TextUtils.isEmpty(initSeriesId)){
            if(initSpecId > 0) {
                loadData();
            } else {
                showSpecsData(initBrandId, initSeriesId);
            }
        } else if(!TextUtils.isEmpty(initBrandId)) {
            showSeriesData(initBrandId);
        } else {
            loadData();
        }
        
        // Selection modes are applied after the load calls, to both lists whichever level was
        // chosen.
        mCarSeriesListView.setSingleSelectedMode(mSeriesSelectMode);
        mCarSpecsListView.setSingleSelectedMode(mSpecsSelectMode);
    }


    /**
     * Needs mContainerView already inflated; the casts assume the layout declares these ids with
     * these view types.
     */
    private void initView() {
        mCarBrandListView = (CarBrandListView) mContainerView.findViewById(R.id.ahlib_car_wrapper_brand_list);
        mCarSeriesListView = (CarSeriesListView) mContainerView.findViewById(R.id.ahlib_car_wrapper_series_list);
        mCarSpecsListView = (CarSpecsListView) mContainerView.findViewById(R.id.ahlib_car_wrapper_specs_list);
    }

    private void initNavigationBar() {
        // Read once here, so setShowNavigationBar only takes effect if called before
        // onActivityCreated.
        if(mShowNavigationBar) {
            // 导航栏显示
            mCarBrandListView.setTitleLayoutVisibility(View.VISIBLE);
            mCarBrandListView.setLeftIcon(R.drawable.close_btn_bg, new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(mOnCloseClickListener != null) {
                        mOnCloseClickListener.onCloseClick(v);
                    }
                }
            });
            mCarBrandListView.setTitle("选择品牌");

            // 初始化车系导航栏
            mCarSeriesListView.showNavigationBar(true);
            mCarSeriesListView.setNavLeftIcon(getResources().getDrawable(R.drawable.left_arrow_bg));
            mCarSeriesListView.setOnNavLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The nav back arrows share the hardware back path, so the same animation
                    // guard applies to them.
                    performKeyCodeBack();
                }
            });
            mCarSeriesListView.setNavTitle("选择车系");

            // 初始化车型
            mCarSpecsListView.showNavigationBar(true);
            mCarSpecsListView.setNavLeftIcon(getResources().getDrawable(R.drawable.left_arrow_bg));
            mCarSpecsListView.setOnNavLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    performKeyCodeBack();
                }
            });
            mCarSpecsListView.setNavTitle("选择车型");
        } else {
            mCarBrandListView.setTitleLayoutVisibility(View.GONE);

            // 初始化车系导航栏
            mCarSeriesListView.showNavigationBar(false);

            // 初始化车型
            mCarSpecsListView.showNavigationBar(false);
        }
    }
    
    private void initBrandView() {
        mCarBrandListView.setVisibility(View.VISIBLE);

        // 非多选
        mCarBrandListView.setMultiSelect(false); 

        // 显示字母浮层
        mCarBrandListView.showLetterOverlay(parentActivity);

        // 全部品牌-Header
        if(mShowBrandsAllHeader) {
            // Header entries are built BrandEntity objects with fixed ids and no icon, handed to
            // setExtraData with different first arguments: "" here and "★" for the favorites entry
            // below.
            BrandEntity allBrandEntity = new BrandEntity();
            allBrandEntity.setId("-4");
            allBrandEntity.setName("全部品牌");
            allBrandEntity.setIcon("");
            mCarBrandListView.setExtraData("", allBrandEntity);
        }

        // 我的收藏-Header
        if(mShowBrandsFavoriteHeader) {
            BrandEntity favoriteBrandEntity = new BrandEntity();
            favoriteBrandEntity.setId("-3");
            favoriteBrandEntity.setName("我的收藏");
            favoriteBrandEntity.setIcon("");
            mCarBrandListView.setExtraData("★", favoriteBrandEntity);
        }

        mCarBrandListView.addBrandClickListener(new OnBrandClickListener() {

            @Override
            public <T extends BrandEntity> void onBrand(T brandEntity) {
                // Built-in navigation: remember the brand so backing out of specs reloads its
                // series, load that brand's series and slide the series list in.
                if(!mOverrideBrandClick){
                    // 显示车系
                    mCarSeriesListView.setVisibility(View.VISIBLE);
                    
                    initBrandId = brandEntity.getId();
                    showSeriesData(brandEntity.getId());
                    
                    // showSeriesData hid the brand list; it is made visible again so it stays
                    // beneath the series list while that slides in from the right.
                    mCarBrandListView.setVisibility(View.VISIBLE);
                    AnimViews.viewTransSlideFromRight2LeftAinm(mCarSeriesListView, null, new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mCarSeriesListView.clearAnimation();
                        }
                    });
                }
                // The proxy is told after navigation starts, and is also called when the override
                // flag skipped navigation.
                if (mProxyOnBrandClickListener != null) {
                	mProxyOnBrandClickListener.onBrand(brandEntity);
                }
            }
        });
    }
    
    private void initSeriesView() {
        // Hidden at start; the starting-level choice in onActivityCreated or a brand click makes
        // it visible.
        mCarSeriesListView.setVisibility(View.GONE);
        // 初始化车系选项
        mCarSeriesListView.showAllSeriesHeader(mShowSeriesHeader);

        mCarSeriesListView.setOnSeriesClickListener(new OnSeriesClickListener() {

            @Override
            public void onSeriesClick(CarSeriesEntity seriesEntity) {
                if(!mOverrideSeriesClick) {
                    // 显示车型
                    mCarSpecsListView.setVisibility(View.VISIBLE);
                    
                    // String concatenation turns the entity's ids into the String arguments
                    // loadCarSpecsData takes.
                    showSpecsData(""+seriesEntity.getBrandId(), ""+seriesEntity.getId());
                    
                    // showSpecsData hid the series list; it is shown again so it stays beneath the
                    // specs list while that slides in.
                    mCarSeriesListView.setVisibility(View.VISIBLE);
                    AnimViews.viewTransSlideFromRight2LeftAinm(mCarSpecsListView, null, new AnimationListener() {
                        
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                        
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mCarSpecsListView.clearAnimation();
                        }
                    });
                }
                
                // Runs after navigation starts, and also when mOverrideSeriesClick skipped
                // navigation.
                if (mProxyOnSeriesClickListener != null) {
                    mProxyOnSeriesClickListener.onSeriesClick(seriesEntity);
                }
                
            }
        });

        mCarSeriesListView.setOnSeriesHeaderClickListener(new OnSeriesHeaderClickListener() {
            
            @Override
            public void onSeriesHeaderClick(View v) {
                // Series header clicks trigger no navigation here; they only reach the proxy, if
                // one is set.
                if (mProxyOnSeriesHeaderClickListener != null) {
                    mProxyOnSeriesHeaderClickListener.onSeriesHeaderClick(v);
                }
            }
        });
    }
    
    private void initSpecsView() {
        mCarSpecsListView.setVisibility(View.GONE);
        mCarSpecsListView.showAllSpecsHeader(mShowSpecsHeader);
        // Marks the initial spec as selected before any specs are loaded; the default 0 is passed
        // on unchanged.
        mCarSpecsListView.setSelectedSpecId(initSpecId);
        // 默认设置初始化的specId
        
        mCarSpecsListView.setOnSpecsClickListener(new OnSpecsClickListener() {
            
            @Override
            public void onSpecsClick(CarSpecsEntity specsEntity) {
                // Specs are the last level, so a spec click has no built-in action and only
                // reaches the proxy.
                if (mProxyOnSpecsClickListener != null) {
                    mProxyOnSpecsClickListener.onSpecsClick(specsEntity);
                }
            }
        });

        mCarSpecsListView.setOnSpecsHeaderClickListener(new OnSpecsHeaderClickListener() {
            
            @Override
            public void onSpecsHeaderClick(View v) {
                if (mProxyOnSpecsHeaderClickListener != null) {
                    mProxyOnSpecsHeaderClickListener.onSpecsHeaderClick(v);
                }
            }
        });
    }
    
    /**
     * Switches to the brand level and, once the fragment has its activity, asks the brand list to
     * request brands; runs at start and whenever the series list slides out.
     */
    public void loadData() {
        showBrands();
        
        //加载品牌数据
        if (parentActivity != null) {
            mCarBrandListView.loadFindCarBrandsRequest();
        }
    }
    
    private void showSeriesData(String branId) {
        showSeries();
        mCarSeriesListView.loadCarSeriesData(branId);
    }
    private void showSpecsData(String branId, String seriesId) {
        showSpecs();
        mCarSpecsListView.loadCarSpecsData(branId, seriesId);
    }
    
    /**
     * Each of these helpers leaves one level VISIBLE; callers that animate re-show the lower level
     * afterwards.
     */
    private void showBrands() {
        mCarBrandListView.setVisibility(View.VISIBLE);
        mCarSeriesListView.setVisibility(View.GONE);
        mCarSpecsListView.setVisibility(View.GONE);
    }
    
    private void showSeries() {
        mCarBrandListView.setVisibility(View.GONE);
        mCarSeriesListView.setVisibility(View.VISIBLE);
        mCarSpecsListView.setVisibility(View.GONE);
    }
    
    private void showSpecs() {
        mCarBrandListView.setVisibility(View.GONE);
        mCarSeriesListView.setVisibility(View.GONE);
        mCarSpecsListView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Header, selection-mode and navigation setters only store flags that onActivityCreated reads,
     * so they must be called before it runs.
     */
    public void showAllSeriesHeader(boolean show) {
        mShowSeriesHeader = show;
    }
    
    public void showAllSpecsHeader(boolean show) {
        mShowSpecsHeader = show;
    }
    public void setShowBrandsAllHeader(boolean mShowBrandsAllHeader) {
        this.mShowBrandsAllHeader = mShowBrandsAllHeader;
    }

    public void setShowBrandsFavoriteHeader(boolean mShowBrandsFavoriteHeader) {
        this.mShowBrandsFavoriteHeader = mShowBrandsFavoriteHeader;
    }

    public void setSeriesSelectMode(boolean mSeriesSelectMode) {
        this.mSeriesSelectMode = mSeriesSelectMode;
    }

    public void setSpecsSelectMode(boolean mSpecsSelectMode) {
        this.mSpecsSelectMode = mSpecsSelectMode;
    }
    
    public void setShowNavigationBar(boolean mShowNavigationBar) {
        this.mShowNavigationBar = mShowNavigationBar;
    }

    /**
     * Null until onCreateViewBody has run.
     */
    public CarBrandListView getCarBrandListView() {
        return mCarBrandListView;
    }
    
    public CarSeriesListView getCarSeriesListView() {
        return mCarSeriesListView;
    }
    
    public CarSpecsListView getCarSpecsListView() {
        return mCarSpecsListView;
    }
    
    /**
     * Read in onActivityCreated to choose the starting level; each built-in brand click also
     * overwrites initBrandId.
     */
    public void setInitBrandId(String initBrandId) {
        this.initBrandId = initBrandId;
    }

    public void setInitSeriesId(String initSeriesId) {
        this.initSeriesId = initSeriesId;
    }

    /**
     * Handed to the specs list as the selected spec in onActivityCreated; a value above 0 also
     * changes the starting level.
     */
    public void setInitSpecId(int initSpecId) {
        this.initSpecId = initSpecId;
    }
    
    /**
     * The one-argument overloads keep built-in navigation by passing override false.
     */
    public void setProxyOnBrandClickListener(OnBrandClickListener mProxyOnBrandClickListener) {
        setProxyOnBrandClickListener(mProxyOnBrandClickListener, false);
    }
    
    /**
     * With override true, brand clicks no longer open the series list and only reach this
     * listener.
     */
    public void setProxyOnBrandClickListener(OnBrandClickListener mProxyOnBrandClickListener, boolean override) {
        this.mOverrideBrandClick = override;
        this.mProxyOnBrandClickListener = mProxyOnBrandClickListener;
    }
    
    public void setProxyOnSeriesHeaderClickListener(OnSeriesHeaderClickListener mProxyOnSeriesHeaderClickListener) {
        setProxyOnSeriesHeaderClickListener(mProxyOnSeriesHeaderClickListener, false);
    }
    
    public void setProxyOnSeriesHeaderClickListener(OnSeriesHeaderClickListener mProxyOnSeriesHeaderClickListener, boolean override) {
        this.mOverrideSeriesHeaderClick = override;
        this.mProxyOnSeriesHeaderClickListener = mProxyOnSeriesHeaderClickListener;
    }
    
    public void setProxyOnSeriesClickListener(OnSeriesClickListener mProxyOnSeriesClickListener) {
        setProxyOnSeriesClickListener(mProxyOnSeriesClickListener, false);
    }
    
    /**
     * With override true, series clicks no longer open the specs list and only reach this
     * listener.
     */
    public void setProxyOnSeriesClickListener(OnSeriesClickListener mProxyOnSeriesClickListener, boolean override) {
        this.mOverrideSeriesClick = override;
        this.mProxyOnSeriesClickListener = mProxyOnSeriesClickListener;
    }
    
    public void setProxyOnSpecsHeaderClickListener(OnSpecsHeaderClickListener mProxyOnSpecsHeaderClickListener) {
        setProxyOnSpecsHeaderClickListener(mProxyOnSpecsHeaderClickListener, false);
    }
    
    public void setProxyOnSpecsHeaderClickListener(OnSpecsHeaderClickListener mProxyOnSpecsHeaderClickListener, boolean override) {
        this.mProxyOnSpecsHeaderClickListener = mProxyOnSpecsHeaderClickListener;
    }
    
    public void setProxyOnSpecsClickListener(OnSpecsClickListener mProxyOnSpecsClickListener) {
        setProxyOnSpecsClickListener(mProxyOnSpecsClickListener, false);
    }
    
    public void setProxyOnSpecsClickListener(OnSpecsClickListener mProxyOnSpecsClickListener, boolean override) {
        this.mOverrideSpecsClick = override;
        this.mProxyOnSpecsClickListener = mProxyOnSpecsClickListener;
    }
    
    public void setOnCloseClickListener(OnCloseClickListener mOnCloseClickListener) {
        this.mOnCloseClickListener = mOnCloseClickListener;
    }
    
    /**
     * Steps back one level: specs slide out to the right over the series list, or series over
     * brands, with the lower level made visible first so it shows underneath. While a slide-out
     * runs, further presses still count as handled but start nothing. Returns false on the brand
     * level, so the host can handle back itself.
     */
    public boolean performKeyCodeBack() {
    	boolean handled = false;
        if(mCarSpecsListView.getVisibility() == View.VISIBLE) {
            if(!isSpecsAnimRun) {
                mCarSeriesListView.setVisibility(View.VISIBLE);
                AnimViews.viewTransSlideFromLeft2RightAnim(mCarSpecsListView, null, mSpecsAnimListener);
            }
            handled = true;
        } else if(mCarSeriesListView.getVisibility() == View.VISIBLE) {
            if(!isSeriesAnimRun) {
                mCarBrandListView.setVisibility(View.VISIBLE);
                AnimViews.viewTransSlideFromLeft2RightAnim(mCarSeriesListView, null, mSeriesAnimListener);
            }
            handled = true;
        }
        return handled;
	}

    /**
     * Not a framework callback; the host must forward key events here, and only the back key is
     * handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return this.performKeyCodeBack();
        }
        return false;
    }

    /**
     * After a built-in brand click this returns the clicked brand's id, not the one set initially.
     */
    public String getInitBrandId() {
        return initBrandId;
    }

    public String getInitSeriesId() {
        return initSeriesId;
    }

    public int getInitSpecId() {
        return initSpecId;
    }

    /**
     * Held for the host; this class only stores and returns it.
     */
    private String mSeriesName;  
    
    public String getSeriesName() {
        return mSeriesName;
    }

    public void setSeriesName(String mSeriesName) {
        this.mSeriesName = mSeriesName;
    }

    /**
     * Implemented by the host to react to the close icon; it is only invoked when set and when the
     * navigation bar is shown.
     */
    public interface OnCloseClickListener {
        public void onCloseClick(View v);
    }

}
