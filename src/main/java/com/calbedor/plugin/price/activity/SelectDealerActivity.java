/*
 * Screen that lists the dealers for a city and spec and returns the tapped one. onCreate reads the
 * dealer, city and spec ids from the intent, initView binds the list, adapter and error layout,
 * and _loadData fetches through DealersServant and fills the list. The list field is the single
 * instance shared with the adapter, so updates go through setList. A tap puts the DealerEntity
 * under DATA with RESULT_OK and finishes, and cancel is called on the servant before each new
 * request and in onDestroy.
 */
package com.calbedor.plugin.price.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BottomAnimationBaseActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.adapter.SpecDealerAdapter;
import com.calbedor.plugin.price.entity.DealerEntity;
import com.calbedor.plugin.price.servant.DealersServant;

import java.util.ArrayList;
import java.util.List;

public class SelectDealerActivity extends BottomAnimationBaseActivity {

    private ListView listview;

    private List<DealerEntity> list = new ArrayList<DealerEntity>();
    private SpecDealerAdapter adapter;

    /**
     * Callback for a tapped dealer; initView installs the one that returns it as the result.
     */
    public interface OnItemClickListener {
        public void onItemClick(DealerEntity dealer);
    }

    public static final String DATA = "data";
    private String sid;
    private String cid;
    private DealersServant mDealersServant;
    /**
     * 0 means no preselected dealer; any other id is marked once data arrives.
     */
    private int mDealerId;
    private AHErrorLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityAnimationStyle = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dealer);

        if (null != getIntent()) {
            // Missing extras leave the ids null and mDealerId 0, which _loadData treats as having
            // nothing to load.
            mDealerId = getIntent().getIntExtra("mDealerId", 0);
            cid = getIntent().getStringExtra("mCityId");
            sid = getIntent().getStringExtra("mSpecId");

        }

        initView();
        _loadData();
    }


    private DealersServant getDealersServant(String cityid, String specid) {
        // cancel is called on the previous servant before a new one replaces the field, so
        // onDestroy only needs to cancel the latest.
        if (mDealersServant != null) {
            mDealersServant.cancel();
            mDealersServant = null;
        }
        mDealersServant = new DealersServant(cityid, specid);
        return mDealersServant;
    }



    private void initView() {
        loadingLayout = (AHErrorLayout) findViewById(R.id.loadingLayout);
        loadingLayout.setActionListener(new AHErrorLayout.LoadActionListener() {
            @Override
            public void onFailStatusAction(View view) {
                _loadData();
            }

            @Override
            public void onNoDataStatusAction(View view) {

            }
        });
        listview = (ListView) findViewById(R.id.ah_list_drawer_list);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Replaces the field's initial list; this instance is the one handed to the adapter, so
        // setList must refill it in place rather than reassign it.
        list = new ArrayList<DealerEntity>();
        adapter = new SpecDealerAdapter(this);
        adapter.setListView(listview);
        adapter.setList(list);
        listview.setAdapter(adapter);

        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(DealerEntity dealer) {
                Intent it = new Intent();
                it.putExtra(DATA, dealer);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }

    private void _loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Without both a city and a spec id no request is made and error type 3 is shown, the same
        // type used for an empty reply. Type 4 is set while a request runs and type 1 on failure,
        // whose retry action calls _loadData again.
        if(TextUtils.isEmpty(this.cid) || TextUtils.isEmpty(this.sid)){
            loadingLayout.setErrorType(3);
            return;
        }
        loadingLayout.setErrorType(4);
        getDealersServant(this.cid, this.sid).getDealers(new ResponseListener<List<DealerEntity>>() {
            @Override
            public void onReceiveData(List<DealerEntity> data, EDataFrom eDataFrom, Object o) {
                if (data != null && data.size() != 0) {
                    setList(data);
                    // Applied after setList, so the adapter already holds the dealers when the id
                    // is matched.
                    if (mDealerId != 0) {
                        setSelectedId(mDealerId);
                    }
                    loadingLayout.dismiss();
                } else {
                    loadingLayout.setErrorType(3);
                }
            }

            @Override
            public void onFailure(AHError ahError, Object o) {
                super.onFailure(ahError, o);
                loadingLayout.setErrorType(1);
            }
        });
    }


    public void setOnItemClickListener(final OnItemClickListener listener) {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // position indexes the same list the adapter shows, so the tapped row maps to its
                // DealerEntity.
                listener.onItemClick(list.get(position));
            }
        });
    }


    @Override
    public void onSkinChangedActivity() {

    }

    /**
     * Public and taking a View, the signature a layout onClick attribute needs.
     */
    public void back(View v) {
        finish();
    }

    private void setList(List<DealerEntity> mList) {
        // Cleared and refilled in place so the adapter's reference stays valid before
        // notifyDataSetChanged.
        this.list.clear();
        this.list.addAll(mList);
        this.adapter.notifyDataSetChanged();
    }

    public void setSelectedId(int dealerId) {
        adapter.setSelected(dealerId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last request made when the screen is destroyed.
        if (null != mDealersServant) {
            mDealersServant.cancel();
        }
    }

}
