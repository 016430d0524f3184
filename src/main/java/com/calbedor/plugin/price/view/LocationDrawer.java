/*
 * Shows a drawer for choosing a location: a main list of provinces grouped under index letters,
 * with a GPS-located city entry and an optional nationwide entry on top, and a sub-drawer listing
 * the chosen province's cities. Province data comes from AreaServant. Each delivery rebuilds the
 * grouped map and the index letters and reattaches the adapter. Tapping a province builds its city
 * rows on a worker thread and posts them to a Handler, which refreshes the sub list on the thread
 * that created it. A keyword search scans every province's cities and swaps the main list for a
 * result list. Every final choice is reported through the ItemClickCity callback.
 */
package com.calbedor.plugin.price.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ListUtils;
import com.calbedor.commonlib.view.headerlistview.AHPinnedHeaderListView;
import com.calbedor.commonlib.view.headerlistview.AHQuickIndexListView;
import com.calbedor.commonlib.view.headerlistview.LetterListView;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.drawerview.AHSkinMainDrawer;
import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.adapter.CityAdapter;
import com.calbedor.plugin.price.adapter.LocationMainAdapter;
import com.calbedor.plugin.price.entity.CityEntity;
import com.calbedor.plugin.price.entity.ProvinceEntity;
import com.calbedor.plugin.price.servant.AreaServant;
import com.calbedor.plugin.price.util.StringUtil;
import com.miravex.autohome.business.car.bean.QuickIndexBaseEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A drawer whose main view is a sectioned quick-index list of provinces and whose sub view is a
 * plain city list; a search box filters cities across all provinces.
 */
public class LocationDrawer extends AHSkinMainDrawer {
    public static final int HIDE_GAT = 1;
    private AHQuickIndexListView lvbrands;
    private LocationMainAdapter mBrandsMainAdapter;
    private ItemClickCity mItemClickCity;// item点击事件接口，用来page的相应操作
    private Map<String, List<QuickIndexBaseEntity>> mBrandMap = null;
    private ArrayList<LetterListView.LetterEntity> letters = null;
    private ListView lvseriesclub;
    private ListView locationdrawer_city;
    private List<ProvinceEntity> provinceList;
    private ArrayList<CityEntity> cityList;
    // 自定义adapter
    private CityAdapter cityAdapter;
    private QuickIndexBaseEntity locationEntity;
    private int provinceId;
    private EditText searchKeyword;
    private TextView searchBtn;
    private ImageView searchCancel;
    protected final int SHOWCITY = 1;
    protected final int LOADKEY = 2;
    private View mainlayout;
    private int type = 0;
    private ArrayList<CityEntity> searchResultList = new ArrayList<CityEntity>();
    private CityAdapter searchResultAdapter;
    private RelativeLayout searchly_main;
    private RelativeLayout searchly_all;
    private TextView locationdrawer_seg;
    private TextView locationdrawer_empty;
    private View subview;
    private boolean isHaveAllCity;
    private boolean isHaveProvince;// 全省
    private AreaServant mAreaServant;

    /**
     * Created without an explicit Looper, so it runs on the thread that built the view; the worker
     * thread posts city lists here because adapters and views must only be touched there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOWCITY:
                    // Copies into the existing list rather than replacing it, because cityAdapter
                    // holds cityList by reference through setList.
                    cityList.clear();
                    cityList.addAll((ArrayList<CityEntity>) msg.obj);
                    cityAdapter.notifyDataSetChanged();
                    // Scrolls the sub list back to the first row so a new province doesn't open at
                    // the previous scroll offset.
                    lvseriesclub.setSelection(0);

                    break;
                case LOADKEY:
                    // Reached only through the delayed message sent by the keyboard listener.
                    doSearch();
                    break;
            }
        }
    };

    public LocationDrawer(Context context) {
        super(context);
        inits();
    }

    public LocationDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inits();
    }

    public LocationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits();
    }

    /**
     * Both flags must be set before inits runs, because inits reads isHaveAllCity to decide
     * whether to add the nationwide group. The other constructors leave both flags false.
     */
    public LocationDrawer(Context context, boolean isHaveAllCity) {
        super(context);
        this.isHaveAllCity = isHaveAllCity;
        inits();

    }

    public LocationDrawer(Context context, boolean isHaveAllCity, boolean isHaveProvince) {
        super(context);
        this.isHaveAllCity = isHaveAllCity;
        this.isHaveProvince = isHaveProvince;
        inits();

    }

    private void inits() {
        // 初始化适配器
        mBrandsMainAdapter = new LocationMainAdapter(context);
        // 创建并填充brandMap数据
        mBrandMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();
        letters = new ArrayList<LetterListView.LetterEntity>();

        List<QuickIndexBaseEntity> locationCity = new ArrayList<QuickIndexBaseEntity>();
        // The GPS entry is told apart by id 1 and this placeholder name; setLocationCity later
        // replaces the name, and the click handler ignores taps while the placeholder is still
        // shown.
        locationEntity = new QuickIndexBaseEntity();
        locationEntity.setId(1);
        locationEntity.setBaseName("正在定位");
        locationCity.add(locationEntity);
        mBrandMap.put("GPS定位城市", locationCity);
        // The nationwide entry uses id 0. Province rows are separated from these two fixed rows
        // only by id, so the code relies on province ids other than 0 and 1.
        if (isHaveAllCity) {
            List<QuickIndexBaseEntity> allCity = new ArrayList<QuickIndexBaseEntity>();
            QuickIndexBaseEntity allCityEntity = new QuickIndexBaseEntity();
            allCityEntity.setId(0);
            allCityEntity.setBaseName("全国");
            allCity.add(allCityEntity);
            mBrandMap.put("全国", allCity);
        }

        lvbrands = (AHQuickIndexListView) findMainViewById(R.id.locationdrawer_list);
        lvbrands.enableOffSet(true);

        searchly_all = (RelativeLayout) findMainViewById(R.id.locationdrawer_searchly);
        searchly_main = (RelativeLayout) findMainViewById(R.id.locationdrawer_searchly_main);
        searchKeyword = (EditText) findMainViewById(R.id.locationdrawer_searchkeyword);
        searchBtn = (TextView) findMainViewById(R.id.locationdrawer_search);
        searchCancel = (ImageView) findMainViewById(R.id.locationdrawer_search_delete);
        searchCancel.setBackgroundDrawable(ResUtil.getDrawable(getContext(), "ahlib_publish_icon_delete"));

        locationdrawer_city = (ListView) findMainViewById(R.id.locationdrawer_city);

        locationdrawer_seg = (TextView) findMainViewById(R.id.locationdrawer_seg);

        locationdrawer_empty = (TextView) findMainViewById(R.id.locationdrawer_empty);

        locationdrawer_seg.setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor02"));
        searchly_all.setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor05"));
        searchly_main.setBackgroundDrawable(ResUtil.getDrawable(getContext(), "ahlib_main_btn_corners_grey"));

        // 把适配器填充数据
        mBrandsMainAdapter.setData(mBrandMap);
        // listview关联适配器
        lvbrands.setAdapter(mBrandsMainAdapter, letters);
        // listview的item点击事件监听，MyOnItemClick 类中有详细
        lvbrands.setOnItemClickListener(new MyOnItemClick());

        cityList = new ArrayList<CityEntity>();
        // The context must be an Activity, because CityAdapter is given it through a cast.
        cityAdapter = new CityAdapter((Activity) context);
        // subview is assigned only in getSubView, so that method must already have run when inits
        // reaches this line.
        lvseriesclub = (ListView) subview.findViewById(R.id.lvseriesclub);
        cityAdapter.setList(cityList);
        mainlayout = subview.findViewById(R.id.mainlayout);
        mainlayout.setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor01"));
        lvseriesclub.setAdapter(cityAdapter);
        lvseriesclub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent != null && parent.getAdapter() != null) {
                    if (mItemClickCity != null) {
                        CityEntity result = (CityEntity) parent.getAdapter().getItem(position);
                        // Passes the provinceId field, which the province tap set just before the
                        // sub drawer opened.
                        mItemClickCity.onItemClick(false, provinceId, result);
                    }
                }
            }
        });
        // 填充省份和城市信息
        getProvinceList();

        searchResultAdapter = new CityAdapter((Activity) context);
        searchResultAdapter.setList(searchResultList);
        locationdrawer_city.setAdapter(searchResultAdapter);
        locationdrawer_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityEntity result = (CityEntity) parent.getAdapter().getItem(position);
                // Search results carry their province id as a string that doSearch stamped on
                // them. It goes through Integer.parseInt, so province ids must be decimal integer
                // text.
                mItemClickCity.onItemClick(false, Integer.parseInt(result.getProvinceId()), result);
            }
        });

        // search
        searchKeyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while the box has text, so clearing the text hides
                // it again.
                if (s.length() == 0) {
                    searchCancel.setVisibility(View.GONE);
                } else {
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {

                    // Enter or Search can call onKey for both key down and key up. Dropping any
                    // pending message before posting a new one means a press produces one search,
                    // run 200 ms later.
                    if (handler.hasMessages(LOADKEY)) {
                        handler.removeMessages(LOADKEY);
                    }
                    handler.sendEmptyMessageDelayed(LOADKEY, 200);
                    return true;
                }
                return false;
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        // setOnClickListener makes a view clickable, so it has to be switched off after the
        // listener is attached. onPostExecute re-enables it once province data exists.
        searchBtn.setClickable(false);
        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the box, which hides the icon through the text watcher; it does not
                // rerun the search or restore the province list.
                searchKeyword.setText("");
            }
        });
        onSkinChanged();
    }

    /**
     * With an empty keyword it brings back the province list and hides the result and empty views.
     * Otherwise it collects every city whose name contains the keyword and shows either the
     * results or the empty message. In both cases it then hides the soft keyboard and reapplies
     * skin colours.
     */
    private void doSearch() {
        // Appending an empty string turns the Editable into a String for the comparison and the
        // contains test.
        String searchWord = searchKeyword.getText() + "";
        if ("".equals(searchWord)) {
            setTitleText("选择省份");
            lvbrands.setVisibility(View.VISIBLE);
            locationdrawer_city.setVisibility(View.GONE);
            locationdrawer_empty.setVisibility(View.GONE);
        } else {
            setTitleText("选择城市");
            // Before the first data delivery there is nothing to search, so the title changes but
            // the lists stay as they are.
            if (provinceList == null) {
                return;
            }
            if (searchResultList != null) {
                searchResultList.clear();
            }
            // Plain substring match across all provinces: with two provinces holding 3 and 4
            // cities, seven names are tested and every hit is kept in province order.
            for (ProvinceEntity provinceEntity : provinceList) {
                List<CityEntity> _cityList = provinceEntity.getCityList();
                for (CityEntity cityEntity : _cityList) {
                    if (cityEntity.getName().contains(searchWord)) {
                        // Writes the province id onto the shared CityEntity from provinceList,
                        // which the result-click handler then parses.
                        cityEntity.setProvinceId(provinceEntity.getId());
                        if (searchResultList != null) {
                            searchResultList.add(cityEntity);
                        }
                    }
                }
            }
            if (searchResultList != null && searchResultList.size() > 0) {
                searchResultAdapter.notifyDataSetChanged();
                lvbrands.setVisibility(View.GONE);
                locationdrawer_city.setVisibility(View.VISIBLE);
                locationdrawer_empty.setVisibility(View.GONE);
            } else {
                lvbrands.setVisibility(View.GONE);
                locationdrawer_empty.setVisibility(View.VISIBLE);
            }
        }
        // getContext() must be an Activity here as well; the keyboard is hidden only when some
        // view in that Activity has focus.
        Activity aActivity = (Activity) getContext();
        View view = aActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Both calls are made: the toggle with HIDE_NOT_ALWAYS, then an explicit hide bound to
            // the search box's window token.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(searchKeyword.getWindowToken(), 0);
        }
        onSkinChanged();
    }


    /**
     * Sorts taps on the main list by the tapped entry's id: 0 is the nationwide row, 1 is the GPS
     * row, and anything else is a province.
     */
    private class MyOnItemClick extends AHPinnedHeaderListView.OnItemClickListener {

        // 分区标题点击不做处理
        public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
            QuickIndexBaseEntity brand = (QuickIndexBaseEntity) lvbrands.getItem(section, position);
            // Nationwide: reported with isAllCity true, province 0 and no city.
            if (brand.getId() == 0) {
                mItemClickCity.onItemClick(true, 0, null);
            } else if (brand.getId() == 1) {
                // While the placeholder name is still set, no city is known yet, so the tap is
                // ignored.
                if ("正在定位".equals(locationEntity.getBaseName())) {
                } else {
                    if (provinceList == null) {

                    } else if (provinceList == null || provinceList.isEmpty()) {

                    } else {
                        for (ProvinceEntity provinceEntity : provinceList) {
                            // provinceId is rewritten for every province visited, so after the
                            // loop it holds the last province's id, not the matched one.
                            provinceId = Integer.parseInt(provinceEntity.getId());
                            List<CityEntity> cityList1 = provinceEntity.getCityList();
                            for (CityEntity cityEntity : cityList1) {
                                // A city matches when the located name starts with the city's
                                // name. For example a located name "Xcity" matches a city named
                                // "X". Each match fires the callback, so several matches fire it
                                // several times.
                                if (locationEntity.getBaseName().startsWith(cityEntity.getName())) {
                                    mItemClickCity.onItemClick(false, provinceId, cityEntity);
                                }
                            }
                        }
                    }
                }
            } else {
                // Remembers the province for the sub list's click handler, then opens the sub
                // drawer before its rows arrive from the worker thread.
                provinceId = brand.getId();
                openSubDrawer();
                new loadSeriesClubThread(brand).start();
            }

        }
    }

    /**
     * Inflated without a parent; the views that inits looks up with findMainViewById come from
     * this layout.
     */
    public View getMainView() {
        return View.inflate(context, R.layout.locationdrawer, null);
    }

    /**
     * Keeps a reference to the inflated sub layout, because inits looks up the city list and its
     * container inside it.
     */
    public View getSubView() {
        subview = View.inflate(context, R.layout.location_subdrawer, null);
        return subview;
    }

    public void setOnItemClickListener(ItemClickCity itemClickCity) {
        this.mItemClickCity = itemClickCity;
    }


    /**
     * Receives the final choice. isAllCity is true only for the nationwide row, and then
     * provinceId is 0 and cityEntity is null.
     */
    public interface ItemClickCity {
        void onItemClick(boolean isAllCity, int provinceId, CityEntity cityEntity);
    }

    /**
     * When StringUtil.isNull rejects the argument, the current city name from LocationHelper is
     * shown instead. Only the GPS row's name changes; its id stays 1.
     */
    public void setLocationCity(String city) {
        String s = StringUtil.isNull(city) ? LocationHelper.getInstance().getCurrentCityName() : city;
        locationEntity.setBaseName(s);
        lvbrands.notifyDataSetChanged();
    }

    // 点击完成按钮时的回调函数
    @Override
    public void onClickFinish() {
    }

    // 点击取消回调函数
    @Override
    public void onClickCancel() {
    }
    /**
     * Created lazily on first use and then reused, so releaseServant and later loads act on the
     * same instance.
     */
    private AreaServant getAreaServant() {
        if (mAreaServant == null) {
            mAreaServant = new AreaServant(AHBaseServant.ReadCachePolicy.ReadCacheAndNet, true);
        }
        return mAreaServant;
    }
    /**
     * Cancels the servant's outstanding work but keeps the instance, so a later getAreaServant
     * call reuses it.
     */
    public void releaseServant() {
        if (mAreaServant != null) {
            mAreaServant.cancel();
        }
    }
    // 填充省份城市
    private void getProvinceList() {
        // The servant reads cache and network. onReceiveData may therefore run more than once, and
        // each non-empty delivery rebuilds the province groups; an empty or null delivery changes
        // nothing.
        getAreaServant().getAreaData(new ResponseListener <List<ProvinceEntity>> (){

            @Override
            public void onReceiveData(List<ProvinceEntity> data, EDataFrom dataFrom, Object tag) {
                if (!ListUtils.equalsNull(data)) {
                    // Removes the groups built from the previous list, keyed by each province's
                    // first letter, so a repeat delivery doesn't append the same provinces again.
                    // The GPS and nationwide groups keep their keys and their place at the front.
                    if (!ListUtils.equalsNull(provinceList)) {
                        for (ProvinceEntity provinceEntity : provinceList) {
                            if (provinceEntity != null) {
                                String firstLetter = provinceEntity.getFirstLetter();
                                if (mBrandMap.containsKey(firstLetter)) {
                                    mBrandMap.remove(firstLetter);
                                }
                            }
                        }
                    }
                    // The new list replaces the field and is also read later by doSearch, the
                    // click handler and the worker thread.
                    provinceList = data;
                    for (ProvinceEntity provinceEntity : provinceList) {
                        String firstLetter = provinceEntity.getFirstLetter();
                        if (mBrandMap.containsKey(firstLetter)) {
                            // This local list is a letter group inside mBrandMap and hides the
                            // field of the same name; adding to it edits the map in place.
                            List<QuickIndexBaseEntity> provinceList = mBrandMap.get(firstLetter);
                            QuickIndexBaseEntity brands = new QuickIndexBaseEntity();
                            brands.setId(Integer.parseInt(provinceEntity.getId()));
                            brands.setBaseName(provinceEntity.getName());
                            provinceList.add(brands);
                        } else {
                            List<QuickIndexBaseEntity> provinceList = new ArrayList<QuickIndexBaseEntity>();
                            QuickIndexBaseEntity brands = new QuickIndexBaseEntity();
                            brands.setId(Integer.parseInt(provinceEntity.getId()));
                            brands.setBaseName(provinceEntity.getName());
                            provinceList.add(brands);
                            mBrandMap.put(firstLetter, provinceList);
                        }
                    }
                    // The LinkedHashMap keeps insertion order, and extractLetters relies on that
                    // order to match each letter to its section index.
                    if (mBrandMap != null && mBrandMap.size() > 0) {
                        letters = extractLetters(mBrandMap);
                    }
                    onPostExecute();
                }
            }
        });
    }


    // 填充adapter
    private void onPostExecute() {
        // 把适配器填充数据
        mBrandsMainAdapter.setData(mBrandMap);
        // The adapter is attached again, because extractLetters returned a new letters list that
        // the quick-index view has not seen yet.
        lvbrands.setAdapter(mBrandsMainAdapter, letters);
        searchBtn.setClickable(true);
    }

    /**
     * The main drawer's title; doSearch and closeDrawer set the same text back after a search.
     */
    public String getTitleName() {
        return "选择省份";
    }

    protected String getSubTitleName() {
        return "选择城市";
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 高度变大（如软键盘收起）时清除输入框焦点
        if (h >= oldh && h > oldh && oldh != 0) {
            // oldh is 0 on the first layout, so the initial sizing doesn't clear focus; only later
            // growth in height does.
            searchKeyword.clearFocus();
        }
    }

    // 关闭抽屉并重置搜索状态
    @Override
    public void closeDrawer() {
        // After closing, the drawer is reset to the province list: empty keyword, no focus,
        // province title, result and empty views hidden. The list is also scrolled to the top with
        // its index popup dismissed.
        super.closeDrawer();
        // Emptying the text also hides the delete icon through the text watcher.
        searchKeyword.setText("");
        searchKeyword.clearFocus();
        setTitleText("选择省份");
        if (lvbrands != null) {
            lvbrands.setVisibility(View.VISIBLE);
        }
        locationdrawer_city.setVisibility(View.GONE);
        
        locationdrawer_empty.setVisibility(View.GONE);
        if (lvbrands != null) {
            lvbrands.scrollToTop();
            lvbrands.dismissPopup();
        }

    }

    /**
     * Passed straight to the quick-index list, which needs the Activity and root view for its
     * overlay; nothing happens if the list was not found.
     */
    public void initOverlay(Activity activity, View rootView) {
        if (lvbrands != null) {
            lvbrands.initOverlay(activity, rootView);
        }
    }

    /**
     * Builds the city rows for one tapped province off the UI thread and hands them to the
     * Handler.
     */
    private class loadSeriesClubThread extends Thread {
        private QuickIndexBaseEntity bEntity;

        public loadSeriesClubThread(QuickIndexBaseEntity bEntity) {
            this.bEntity = bEntity;
        }

        @Override
        public void run() {
            // The province is found by name, not by id, and the loop stops at the first one whose
            // name equals the tapped entry's name; with no match, nothing is posted.
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceEntity province = provinceList.get(i);
                if (province.getName().equals(bEntity.getBaseName())) {
                    ArrayList<CityEntity> temp = new ArrayList<CityEntity>();
                    // Only when the drawer was built with isHaveProvince, a whole-province row
                    // with id "0" comes first, showing the province's name.
                    if (isHaveProvince) {
                        CityEntity mProvince = new CityEntity();
                        mProvince.setId("0");
                        mProvince.setFirstLetter("");
                        mProvince.setName("全省");
                        mProvince.setNameShow(province.getName());
                        mProvince.setProvinceId(bEntity.getId() + "");
                        temp.add(mProvince);
                    }
                    List<CityEntity> cityList1 = province.getCityList();
                    for (CityEntity ct : cityList1) {


                        String cityName = ct.getName();
                        // Copies each city instead of reusing it and stamps the tapped entry's id
                        // as its province id, so these rows don't touch the entities in
                        // provinceList.
                        CityEntity tt = new CityEntity();
                        tt.setId(ct.getId());
                        tt.setFirstLetter(ct.getFirstLetter());
                        tt.setName(cityName);
                        tt.setProvinceId(bEntity.getId() + "");
                        temp.add(tt);
                    }
                    // Sent through the Handler so the list is applied on its own thread under
                    // SHOWCITY.
                    handler.obtainMessage(SHOWCITY, temp).sendToTarget();
                    break;
                }
            }

        }
    }

    // 从分组key中提取索引字母
    private ArrayList<LetterListView.LetterEntity> extractLetters(Map<String, List<QuickIndexBaseEntity>> map) {
        // Returns null for a null or empty map; otherwise a list with one index letter per
        // qualifying group.
        ArrayList<LetterListView.LetterEntity> letters = null;
        if (map != null && map.size() > 0) {
            letters = new ArrayList<LetterListView.LetterEntity>();
            List<Map.Entry<String, List<QuickIndexBaseEntity>>> list = new ArrayList<Map.Entry<String, List<QuickIndexBaseEntity>>>(
                    map.entrySet());
            for (int i = 0; i < list.size(); i++) {
                Map.Entry<String, List<QuickIndexBaseEntity>> entity = list.get(i);
                // Only keys longer than one character are considered, and the index letter is the
                // key's first character.
                if (entity.getKey().length() > 1) {
                    String firstLetter = entity.getKey().substring(0, 1);
                    List<QuickIndexBaseEntity> carlist = entity.getValue();
                    // Empty groups are skipped, as is any key starting with "G" or "全". This drops
                    // the GPS and nationwide groups, along with any other key that begins with G.
                    if (carlist != null && carlist.size() > 0&&(!firstLetter.startsWith("G"))&&(!firstLetter.startsWith("全"))) {
                        LetterListView.LetterEntity le = new LetterListView.LetterEntity();
                        le.letter = firstLetter;
                        le.data = entity.getKey();
                        // section is the entry's position in the map's iteration order, counting
                        // every key. For example, a key at index 2 whose first character is B
                        // gives letter B with section 2.
                        le.section = i;
                        letters.add(le);
                    }
                }
            }
        }
        return letters;
    }

    @Override
    public void onSkinChanged() {
        // Runs at the end of inits and of doSearch, and relies on every view field having been
        // found already.
        super.onSkinChanged();
        locationdrawer_seg.setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor02"));
        searchly_all.setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor05"));
        searchKeyword.setHintTextColor(ResUtil.getColor(context, "ahlib_textcolor01"));
        searchKeyword.setTextColor(ResUtil.getColor(context, "ahlib_textcolor01"));
        searchly_main.setBackgroundDrawable(ResUtil.getDrawable(getContext(), "ahlib_main_btn_corners_grey"));
        searchCancel.setBackgroundDrawable(ResUtil.getDrawable(getContext(), "ahlib_publish_icon_delete"));
        mainlayout.setBackgroundColor(ResUtil.getColor(getContext(), "ahlib_bgcolor01"));
        lvbrands.setDivider(new ColorDrawable(ResUtil.getColor(context, "ahlib_bgcolor04")));
        // ListView.setDivider takes the divider height from the drawable, and a ColorDrawable has
        // no intrinsic height, so each list's height is set to 1 right after its divider.
        lvbrands.setDividerHeight(1);
        lvseriesclub.setDivider(new ColorDrawable(ResUtil.getColor(context, "ahlib_bgcolor04")));
        lvseriesclub.setDividerHeight(1);
        locationdrawer_city.setDivider(new ColorDrawable(ResUtil.getColor(context, "ahlib_bgcolor04")));
        locationdrawer_city.setDividerHeight(1);
        // All three adapters are refreshed so rows already on screen redraw in the new skin
        // colours.
        if (mBrandsMainAdapter != null) {
            mBrandsMainAdapter.notifyDataSetChanged();
        }
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
        if (searchResultAdapter != null) {
            searchResultAdapter.notifyDataSetChanged();
        }
    }

}
