/*
 * Runs a three-level drawer for picking a car: brands in the main view, a brand's series in the
 * sub view, and a series' specs in the third view, where two buttons switch between two spec page
 * types. Picking a brand fetches its series, picking a series fetches its specs, and picking a
 * spec reports its ids and names to the registered listeners and closes the drawer. The click
 * handlers and retry layouts share the current selection fields, the sale filter and three
 * insertion-ordered section maps that back the list adapters. Each fetch is a small task class
 * whose servant listener drives a pre-step on start and a post-step on data or failure. Each new
 * series or spec request cancels the one before it.
 */
package com.calbedor.plugin.price.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.headerlistview.AHPinnedHeaderListView;
import com.calbedor.commonlib.view.headerlistview.AHQuickIndexListView;
import com.calbedor.commonlib.view.headerlistview.LetterListView;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.drawerview.AHSkinMainDrawer;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.adapter.SaleBrandsAdapter;
import com.calbedor.plugin.price.adapter.SaleSeriesAdapter;
import com.calbedor.plugin.price.adapter.SaleSpecsAdapter;
import com.calbedor.plugin.price.entity.FavoritesDBEntity;
import com.calbedor.plugin.price.entity.Series;
import com.calbedor.plugin.price.entity.SeriesEntity;
import com.calbedor.plugin.price.entity.SpecEntity;
import com.calbedor.plugin.price.servant.InSaleBrandsServant;
import com.calbedor.plugin.price.servant.InSaleSpecServant;
import com.calbedor.plugin.price.servant.SeriesServant;
import com.calbedor.plugin.price.util.DataSourceUtil;
import com.miravex.autohome.business.car.bean.QuickIndexBaseEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarSpecSaleDrawer extends AHSkinMainDrawer {
    public final static String FROM_USED_CAR_PAGE = "from_used_car_page";
    private String fromPageFlag;

    private AHQuickIndexListView lvBrands;
    private SaleBrandsAdapter mBrandsMainAdapter;

    private AHQuickIndexListView lvSeries;
    private SaleSeriesAdapter mSaleSeriesAdapter;

    private AHQuickIndexListView lvSpecs;
    private SaleSpecsAdapter mSaleSpecsAdapter;

    private ItemClickBrand mItemClickBrand;
    private ItemClickBrandEx mItemClickBrandEx;
    private View subview;
    private View thirdView;
    private AHErrorLayout brandLoading;
    private AHErrorLayout seriesLoading;
    private AHErrorLayout specLoading;
    private Button btnInsale;
    private Button btnStopsale;
    private InSaleBrandsServant mInSaleBrandsServant;
    /**
     * LinkedHashMaps are assigned in inits, so sections keep the order in which the response map
     * iterates them, and the same instances are handed to every new adapter.
     */
    private Map<String, List<QuickIndexBaseEntity>> brandMap = null;
    private Map<String, List<QuickIndexBaseEntity>> seriesMap = null;
    private Map<String, List<QuickIndexBaseEntity>> specsMap = null;
    /**
     * The current brand and series selection; the retry layouts and the filter buttons read these
     * fields, so they repeat the last request rather than taking new arguments.
     */
    private String brandid = "";
    private String brandName = "";
    private String seriesId = "";
    private String seriesName = "";
    private SeriesServant mSeriesServant;
    private InSaleSpecServant mInSaleSpecServant;
    /**
     * Spec filter: true sends the "0x000c" page type and false sends "0x0010"; it is also read
     * when the series servant is built.
     */
    private boolean isInSale = true;
    /**
     * The last picked series and spec, kept so that a reloaded list can mark the matching row as
     * checked again.
     */
    private SeriesEntity currentSeries;
    private SpecEntity currentSpec;

    public CarSpecSaleDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits();
    }

    public CarSpecSaleDrawer(Context context) {
        super(context);
        inits();
    }

    public void setFromPageFlag(String fromString) {
        this.fromPageFlag = fromString;
    }


    /**
     * Besides closing, each list that exists scrolls back to the top and drops its letter popup,
     * so the next opening starts clean.
     */
    public void closeDrawer() {
        super.closeDrawer();
        if (lvBrands != null) {
            lvBrands.scrollToTop();
            lvBrands.dismissPopup();
        }
        if (lvSeries != null) {
            lvSeries.scrollToTop();
            lvSeries.dismissPopup();
        }
        if (lvSpecs != null) {
            lvSpecs.scrollToTop();
            lvSpecs.dismissPopup();
        }

    }

    /**
     * Reads subview and thirdView directly, so getSubView and getThirdView must already have run;
     * otherwise the findViewById calls on them throw a NullPointerException.
     */
    private void inits() {
        // The main and sub views inflate the same layout, so both have a loadingLayout and an
        // lvbrands id; the lookup source (findMainViewById, subview, thirdView) is what tells the
        // three levels apart.
        brandLoading = (AHErrorLayout) findMainViewById(R.id.loadingLayout);
        brandLoading.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BrandsAsyncTask(true).execute();
            }
        });
        seriesLoading = (AHErrorLayout) findSubViewById(R.id.loadingLayout);
        seriesLoading.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SeriesAsyncTask(brandid, brandName, true).execute();
            }
        });

        specLoading = (AHErrorLayout) thirdView.findViewById(R.id.loadingLayout);
        specLoading.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying the spec list first repaints the buttons for the current filter, then
                // repeats the spec request for the stored brand, series and filter with the third
                // view left open.
                setState(isInSale);
                new SpecsAsyncTask(brandid, seriesId, seriesName, true).execute(isInSale ? "0x000c" : "0x0010");
            }
        });

        mBrandsMainAdapter = new SaleBrandsAdapter(context);
        brandMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();
        seriesMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();
        specsMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();

        lvBrands = (AHQuickIndexListView) findMainViewById(R.id.lvbrands);
        lvBrands.setOnItemClickListener(new FirstItemClick());
        lvBrands.enableOffSet(true);

        lvSeries = (AHQuickIndexListView) subview.findViewById(R.id.lvbrands);
        lvSeries.setOnItemClickListener(new SecondItemClick());

        lvSpecs = (AHQuickIndexListView) thirdView.findViewById(R.id.lvbrands);
        lvSpecs.setOnItemClickListener(new AHPinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long l) {
                SaleSpecsAdapter adapter = (SaleSpecsAdapter) parent.getAdapter();
                final SpecEntity result = (SpecEntity) adapter.getItem(section, position);
                currentSpec = result;
                if (mItemClickBrand != null) {
                    // Base id and base name are both passed through Integer.parseInt, so both must
                    // hold decimal integer text or a NumberFormatException is thrown before any
                    // listener runs.
                    mItemClickBrand.onItemClick(Integer.parseInt(result.getBaseId()), Integer.parseInt(result.getBaseName()), result.getId(), result.getName());
                }
                if (mItemClickBrandEx != null) {
                    mItemClickBrandEx.onItemClick(Integer.parseInt(result.getBaseId()), Integer.parseInt(result.getBaseName()), result.getId(), seriesName, result.getName());
                }
                // The drawer closes only after both listeners have been called, which also resets
                // all three lists through closeDrawer.
                closeDrawer();
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long l) {
            }
        });

        btnInsale = (Button) thirdView.findViewById(R.id.btn_insale);
        btnStopsale = (Button) thirdView.findViewById(R.id.btn_allsale);
        // Paints the initial in-sale look before any spec request, because isInSale starts as
        // true.
        setState(isInSale);
        btnStopsale.setText("停售");
        btnInsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both filter buttons pass true for isThirdviewShow, so the third view stays open
                // and onPreExecute does not force the in-sale look over the one just set.
                isInSale = true;
                setState(isInSale);
                new SpecsAsyncTask(brandid, seriesId, seriesName, true).execute("0x000c");
            }
        });
        btnStopsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInSale = false;
                setState(isInSale);
                new SpecsAsyncTask(brandid, seriesId, seriesName, true).execute("0x0010");
            }
        });

        onSkinChanged();
    }

    /**
     * Swaps the selected background and text color between the two buttons; true highlights the
     * in-sale button and false the other.
     */
    public void setState(boolean isInSale) {
        if (isInSale) {
            btnInsale.setBackgroundResource(R.drawable.tag_two_first_v);
            btnStopsale.setBackgroundResource(R.drawable.tag_two_third);
            btnInsale.setTextColor(ResUtil.getColor(getContext(), "ahlib_textcolor09"));
            btnStopsale.setTextColor(ResUtil.getColor(getContext(), "ahlib_textcolor02"));
        } else {
            btnInsale.setBackgroundResource(R.drawable.tag_two_first);
            btnStopsale.setBackgroundResource(R.drawable.tag_two_third_v);
            btnInsale.setTextColor(ResUtil.getColor(getContext(), "ahlib_textcolor02"));
            btnStopsale.setTextColor(ResUtil.getColor(getContext(), "ahlib_textcolor09"));
        }
    }

    @Override
    public View getMainView() {
        return View.inflate(context, R.layout.brandsale_drawer, null);
    }

    public void openDrawer() {
        super.openDrawer();
        // Opening the main drawer always refetches brands, even when brandMap is already filled.
        new BrandsAsyncTask(true).execute();
    }

    public void openThirdDrawer(int brandID, int seriesId, String seriesName) {
        super.openDrawer();
        // Brands load only when none are stored yet, so reopening at the third level reuses an
        // earlier brand list.
        if (brandMap == null || brandMap.size() == 0) {
            new BrandsAsyncTask(true).execute();
        }
        // Both ids must be non-zero to jump to the spec level; otherwise only the main drawer
        // opens.
        if (brandID != 0 && seriesId != 0) {
            openSubDrawer();
            openThirdDrawer();
            // The series fetch runs only when seriesMap is empty and passes an empty brand name,
            // so a series list left from an earlier brand is kept.
            if (seriesMap == null || seriesMap.size() == 0) {
                brandid = brandID + "";
                new SeriesAsyncTask(brandid, "", true).execute();
            }
            // The same holds for specs: a filled specsMap from an earlier series is shown as it
            // is, and only an empty one triggers a fetch with the in-sale page type.
            if (specsMap == null || specsMap.size() == 0) {
                this.seriesName = seriesName;
                brandid = brandID + "";
                this.seriesId = seriesId + "";
                new SpecsAsyncTask(brandid, this.seriesId, seriesName, true).execute("0x000c");
            }
        }
    }

    public void setOnItemClickListener(ItemClickBrand l) {
        mItemClickBrand = l;
    }

    public void setOnItemExClickListener(ItemClickBrandEx l) {
        mItemClickBrandEx = l;
    }

    public View getSubView() {
        // Inflates the same layout as getMainView, and keeps the root in subview for the lookups
        // in inits.
        subview = View.inflate(context, R.layout.brandsale_drawer, null);
        return subview;
    }

    @Override
    protected View getThirdView() {
        // Kept in thirdView so that inits can find the spec list, the retry layout and the two
        // filter buttons inside it.
        thirdView = View.inflate(context, R.layout.brandcompare_spec_drawer, null);
        thirdView.setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor01"));
        return thirdView;
    }

    @Override
    public void onClickFinish() {

    }

    @Override
    public void onClickCancel() {

    }

    private class FirstItemClick extends AHPinnedHeaderListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, long l) {
            QuickIndexBaseEntity result = (QuickIndexBaseEntity) lvBrands.getItem(section, position);
            // A base id of "0" marks the favorites row: its series are built locally from stored
            // favorites and no request is sent.
            if ("0".equals(result.getBaseId())) {
                ArrayList<QuickIndexBaseEntity> list = new ArrayList<QuickIndexBaseEntity>();
                List<FavoritesDBEntity> faDbEntities = DataSourceUtil
                        .getFavoriteData(1);
                Gson gson = new Gson();
                // Each favorite's stored content is parsed as JSON into a Series; an entry that
                // fails to parse is logged and skipped, so the list can be shorter than the stored
                // data.
                for (FavoritesDBEntity h : faDbEntities) {
                    String jsonObj = h.getContent();
                    Series series = null;
                    try {
                        series = gson.fromJson(jsonObj, Series.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (series != null) {
                        SeriesEntity s = new SeriesEntity();
                        s.setSeriesId(series.getId());
                        s.setName(series.getName());
                        s.setLevel(series.getLevel());
                        s.setPricebetween(series.getPrice());
                        s.setImgUrl(series.getImgurl());
                        // Each favorite series takes the base id "0" from the clicked row, and
                        // SecondItemClick later copies it into brandid for the spec request.
                        s.setBaseId(result.getBaseId());
                        list.add(s);
                    }
                }
                // The favorites replace every series section with a single section, and the letter
                // index is hidden because there is only one heading.
                seriesMap.clear();
                seriesMap.put("我的收藏", list);
                mSaleSeriesAdapter = new SaleSeriesAdapter(context);
                mSaleSeriesAdapter.setData(seriesMap);
                lvSeries.setAdapter(mSaleSeriesAdapter);
                lvSeries.setLetterListViewShowed(false);
                // With no favorites, the sub view still opens, but its layout is switched to error
                // type 3 over the empty list.
                if (seriesMap.get("我的收藏").size() == 0) {
                    seriesLoading.setErrorType(3);
                }
                openSubDrawer();
            } else {
                // For a real brand the selection is stored first, and false for isSubviewShow
                // makes the task open the sub drawer when the request starts.
                brandid = result.getBaseId();
                brandName = result.getBaseName();
                new SeriesAsyncTask(brandid, brandName, false).execute();
            }

        }

        @Override
        public void onSectionClick(AdapterView<?> parent, View view, int section, long l) {
        }
    }

    private class SecondItemClick extends AHPinnedHeaderListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int section, int position, long l) {
            // The tapped series is marked checked right away; the post-load loop in
            // SeriesAsyncTask is what clears the marks on the other rows.
            SeriesEntity seriesEntity = (SeriesEntity) lvSeries.getItem(section, position);
            currentSeries = seriesEntity;
            seriesEntity.setChecked(true);
            lvSeries.notifyDataSetChanged();
            brandid = seriesEntity.getBaseId();
            seriesId = seriesEntity.getSeriesId() + "";
            seriesName = seriesEntity.getName();
            // Every new series starts on the in-sale filter, and the task's onPreExecute repaints
            // the buttons to match because isThirdviewShow is false.
            isInSale = true;
            new SpecsAsyncTask(seriesEntity.getBaseId(), seriesEntity.getSeriesId() + "", seriesEntity.getName(), false).execute("0x000c");
        }

        @Override
        public void onSectionClick(AdapterView<?> parent, View view, int section, long l) {
        }
    }

    public interface ItemClickBrand {
        void onItemClick(int brandId, int brandName, int seriesId, String specName);
    }

    public interface ItemClickBrandEx {
        void onItemClick(int brandId, int brandName, int seriesid, String seriesName, String specName);
    }

    private class BrandsAsyncTask {
        /**
         * When false, onPostExecute ignores the result entirely; every caller in this class passes
         * true.
         */
        private boolean isCache = false;

        /**
         * Bridges the servant callbacks: start runs the pre-step, and a failure runs the post-step
         * with null, so one method handles both outcomes.
         */
        private ResponseListener<Map<String, List<QuickIndexBaseEntity>>> mResponseListener = new ResponseListener<Map<String, List<QuickIndexBaseEntity>>>() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                onPreExecute();
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                onPostExecute(null);
            }

            @Override
            public void onReceiveData(Map<String, List<QuickIndexBaseEntity>> data, EDataFrom dataFrom, Object tag) {
                onPostExecute(data);
            }
        };

        public BrandsAsyncTask(boolean param) {
            isCache = param;
        }

        protected void onPreExecute() {
            brandLoading.setErrorType(4);
        }

        protected void execute(Void... arg0) {
            getInSaleBrandsServant().getInSaleBrandsData(mResponseListener);
        }

        protected void onPostExecute(Map<String, List<QuickIndexBaseEntity>> result) {
            // Null means the request failed and shows a toast with error type 1. The map must have
            // more than one section to be installed, so a response with a single section is
            // treated like an empty one and gets error type 3.
            if (isCache) {
                if (result == null) {
                    AHCustomToast.makeTextShow(getContext(), 0, getContext().getString(R.string.network_error_info));
                    brandLoading.setErrorType(1);
                } else if (!result.isEmpty() && result.size() > 1) {
                    brandMap.clear();
                    brandMap.putAll(result);
                    mBrandsMainAdapter = new SaleBrandsAdapter(context);
                    mBrandsMainAdapter.setData(brandMap);
                    // A fresh adapter is built over the refilled brandMap each time, and the
                    // letter index is rebuilt from the same map so its section numbers match.
                    lvBrands.setAdapter(mBrandsMainAdapter);
                    lvBrands.setLetters(extractLetters(brandMap));
                    brandLoading.dismiss();
                } else {
                    brandLoading.setErrorType(3);
                }
            }
        }
    }

    private InSaleBrandsServant getInSaleBrandsServant() {
        if (mInSaleBrandsServant == null) {
            // Brand requests take no arguments, so one servant with the net-only read policy is
            // created lazily and reused for every brand fetch.
            mInSaleBrandsServant = new InSaleBrandsServant(0L, AHBaseServant.ReadCachePolicy.ReadNetOnly, true, true);
        }
        return mInSaleBrandsServant;
    }

    private SeriesServant getSeriesServant(String brandId, boolean isInsaleB) {
        // A new servant is built for each request so it carries this brand id and sale flag; the
        // one before it is cancelled so its series cannot land over the new brand's.
        if (mSeriesServant != null) {
            mSeriesServant.cancel();
        }
        mSeriesServant = new SeriesServant(brandId, isInsaleB);
        return mSeriesServant;
    }

    private class SeriesAsyncTask {
        /**
         * The constructor arguments are stored per task, so each request fetches series for the
         * brand captured when the task was made.
         */
        String brandId = "";
        boolean isSubviewShow;
        String brandName;

        public SeriesAsyncTask(String brandId, String brandName, boolean isSubviewShow) {
            this.brandId = brandId;
            this.brandName = brandName;
            this.isSubviewShow = isSubviewShow;
        }

        private ResponseListener<Map<String, List<QuickIndexBaseEntity>>> mResponseListener = new ResponseListener<Map<String, List<QuickIndexBaseEntity>>>() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                onPreExecute();
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                onPostExecute(null);
            }

            @Override
            public void onReceiveData(Map<String, List<QuickIndexBaseEntity>> data, EDataFrom dataFrom, Object tag) {
                onPostExecute(data);
            }
        };

        protected void onPreExecute() {
            seriesLoading.setErrorType(4);
            // With isSubviewShow false, the sub drawer opens as soon as the request starts, so the
            // user sees the status of the series view while it loads.
            if (!isSubviewShow) {
                openSubDrawer();
            }
        }

        protected void execute(String... params) {
            // The sale flag is read from the drawer field when execute runs, not when the task was
            // created.
            getSeriesServant(brandId, isInSale).getSeriesData(mResponseListener);
        }

        protected void onPostExecute(Map<String, List<QuickIndexBaseEntity>> result) {
            // A failure or an empty result leaves seriesMap and the current adapter as they were;
            // only a non-empty map replaces them.
            if (result == null) {
                AHCustomToast.makeTextShow(getContext(), 0, getContext().getString(R.string.network_error_info));
                seriesLoading.setErrorType(1);
            } else if (result != null && result.isEmpty()) {
                seriesLoading.setErrorType(3);
            } else {
                seriesLoading.dismiss();
                seriesMap.clear();
                seriesMap.putAll(result);
                mSaleSeriesAdapter = new SaleSeriesAdapter(context);
                mSaleSeriesAdapter.setData(seriesMap);
                lvSeries.setAdapter(mSaleSeriesAdapter);
                lvSeries.setLetterListViewShowed(false);
                // Every value list is cast to ArrayList, so the servant must deliver ArrayLists or
                // a ClassCastException is thrown. The loop clears all check marks, then re-marks
                // the row whose series id equals currentSeries, so after a reload at most that
                // series appears picked.
                for (Map.Entry<String, List<QuickIndexBaseEntity>> m : seriesMap.entrySet()) {
                    ArrayList<QuickIndexBaseEntity> brandlistTemp = (ArrayList<QuickIndexBaseEntity>) m.getValue();
                    for (int i = 0; i < brandlistTemp.size(); i++) {
                        brandlistTemp.get(i).setChecked(false);
                        if (currentSeries != null) {
                            SeriesEntity se = (SeriesEntity) brandlistTemp.get(i);
                            if (currentSeries.getSeriesId() == se.getSeriesId()) {
                                brandlistTemp.get(i).setChecked(true);
                            }
                        }
                    }
                }
                lvSeries.notifyDataSetChanged();

            }
        }
    }

    /**
     * Builds one index entry per non-empty section, with the first character of the key as its
     * letter. For keys A, B and C where B's list is empty, the result is A with section 0 and C
     * with section 2. Section numbers follow map position, skipped sections included. A null or
     * empty map returns null.
     */
    private static ArrayList<LetterListView.LetterEntity> extractLetters(Map<String, List<QuickIndexBaseEntity>> map) {
        if (map != null && map.size() > 0) {
            ArrayList<LetterListView.LetterEntity> letters = new ArrayList<LetterListView.LetterEntity>();
            List<Map.Entry<String, List<QuickIndexBaseEntity>>> list = new ArrayList<Map.Entry<String, List<QuickIndexBaseEntity>>>(map.entrySet());
            for (int i = 0; i < list.size(); i++) {
                Map.Entry<String, List<QuickIndexBaseEntity>> entity = list.get(i);
                // substring(0, 1) throws StringIndexOutOfBoundsException on an empty key, so every
                // section key needs at least one character.
                String firstLetter = entity.getKey().substring(0, 1);
                List<QuickIndexBaseEntity> carlist = entity.getValue();
                if (carlist != null && carlist.size() > 0) {
                    LetterListView.LetterEntity le = new LetterListView.LetterEntity();
                    le.letter = firstLetter;
                    le.data = entity.getKey();
                    le.section = i;
                    letters.add(le);
                }
            }
            return letters;
        } else {
            return null;
        }
    }

    private class SpecsAsyncTask {
        private ResponseListener<Map<String, List<QuickIndexBaseEntity>>> mResponseListener = new ResponseListener<Map<String, List<QuickIndexBaseEntity>>>() {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                onPreExecute();
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                onPostExecute(null);
            }

            @Override
            public void onReceiveData(Map<String, List<QuickIndexBaseEntity>> data, EDataFrom dataFrom, Object tag) {
                onPostExecute(data);
            }
        };
        String brandId = "";
        String seriesId = "";
        String seriesName = "";
        /**
         * When false, the request start repaints the buttons as in-sale and opens the third
         * drawer; the filter buttons and retries pass true so the view stays as it is.
         */
        boolean isThirdviewShow;

        public SpecsAsyncTask(String brandId, String seriesId, String seriesName, boolean isThirdviewShow) {
            this.brandId = brandId;
            this.seriesId = seriesId;
            this.seriesName = seriesName;
            this.isThirdviewShow = isThirdviewShow;
        }

        protected void onPreExecute() {
            specLoading.setErrorType(4);
            if (!isThirdviewShow) {
                setState(true);
                openThirdDrawer();
            }

        }

        protected void execute(String... params) {
            // The page type comes from params[0], so execute must get at least one argument or it
            // throws ArrayIndexOutOfBoundsException.
            getInSaleSpecServant(brandId, params[0], seriesId, false).getInSaleSpecData(mResponseListener);
        }

        protected void onPostExecute(Map<String, List<QuickIndexBaseEntity>> result) {
            if (result == null) {
                AHCustomToast.makeTextShow(getContext(), 0, getContext().getString(R.string.network_error_info));
                specLoading.setErrorType(1);
            } else {
                // Unlike the series path, the stored specs are cleared and refilled before the
                // empty check, so an empty response empties specsMap and openThirdDrawer will
                // fetch specs again next time.
                specsMap.clear();
                specsMap.putAll(result);
                if (specsMap != null && specsMap.isEmpty()) {
                    specLoading.setErrorType(3);
                } else {
                    mSaleSpecsAdapter = new SaleSpecsAdapter(context);
                    mSaleSpecsAdapter.setData(specsMap);
                    lvSpecs.setAdapter(mSaleSpecsAdapter);
                    lvSpecs.setLetterListViewShowed(false);
                    specLoading.dismiss();
                    // The same check-mark pass as for series: all rows are cleared and the spec
                    // whose id equals currentSpec is marked again, so the last picked spec stays
                    // highlighted after a filter switch.
                    for (Map.Entry<String, List<QuickIndexBaseEntity>> m : specsMap.entrySet()) {
                        ArrayList<QuickIndexBaseEntity> brandlistTemp = (ArrayList<QuickIndexBaseEntity>) m.getValue();
                        for (int i = 0; i < brandlistTemp.size(); i++) {
                            brandlistTemp.get(i).setChecked(false);
                            if (currentSpec != null) {
                                SpecEntity se = (SpecEntity) brandlistTemp.get(i);
                                if (currentSpec.getId() == se.getId()) {
                                    brandlistTemp.get(i).setChecked(true);
                                }
                            }
                        }
                    }
                    lvSpecs.notifyDataSetChanged();
                }
            }
        }
    }

    private InSaleSpecServant getInSaleSpecServant(String brandId, String pageType, String seriesId, boolean isSpecterNotNeed) {
        // A new spec servant is built for each request so it carries this page type and series; the
        // one before it is cancelled so its specs cannot land over the new ones.
        if (mInSaleSpecServant != null) {
            mInSaleSpecServant.cancel();
        }
        mInSaleSpecServant = new InSaleSpecServant(brandId, pageType, seriesId, isSpecterNotNeed);
        return mInSaleSpecServant;
    }

    /**
     * Titles for the brand, series and spec levels, in that order.
     */
    public String getTitleName() {
        return "选择品牌";
    }

    protected String getSubTitleName() {
        return "选择车系";
    }

    protected String getThirdTitleName() {
        return "选择车型";
    }

    /**
     * Each existing list receives the activity and root view for its letter overlay; a list that
     * has not been created is skipped.
     */
    public void initOverlay(Activity activity, View mainView) {
        if (lvBrands != null) {
            lvBrands.initOverlay(activity, mainView);// 初始化字母提示的图层
        }
        if (lvSeries != null) {
            lvSeries.initOverlay(activity, mainView);// 初始化字母提示的图层
        }
        if (lvSpecs != null) {
            lvSpecs.initOverlay(activity, mainView);// 初始化字母提示的图层
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        lvBrands.setDivider(new ColorDrawable(ResUtil.getColor(context,
                "ahlib_bgcolor04")));
        lvBrands.setDividerHeight(1);
        lvSeries.setDivider(new ColorDrawable(ResUtil.getColor(context,
                "ahlib_bgcolor04")));
        lvSeries.setDividerHeight(1);
        lvSpecs.setDivider(new ColorDrawable(ResUtil.getColor(context,
                "ahlib_bgcolor04")));
        lvSpecs.setDividerHeight(1);

        if (mBrandsMainAdapter != null)
            mBrandsMainAdapter.notifyDataSetChanged();
        if (mSaleSeriesAdapter != null)
            mSaleSeriesAdapter.notifyDataSetChanged();
        if (mSaleSpecsAdapter != null)
            mSaleSpecsAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels only the servants that have been created. The brand servant is kept, so later brand
     * requests reuse the same instance.
     */
    public void releaseServant() {
        if (mInSaleBrandsServant != null)
            mInSaleBrandsServant.cancel();
        if (mSeriesServant != null)
            mSeriesServant.cancel();
        if (mInSaleSpecServant != null)
            mInSaleSpecServant.cancel();
    }
}
