/*
 * Drawer that loads a dealer list for a given cid and sid, shows it in a single-choice list, and
 * reports taps as DealerEntity objects. openDrawer stores the ids and triggers loadData, which
 * swaps the response in through setList. Meanwhile an error layout shows the loading, empty or
 * failure state and retries on tap. Only one request object is held at a time, and releaseServant
 * cancels it.
 */
package com.calbedor.plugin.price.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.commonlib.view.drawer.AHMainDrawer;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.adapter.SpecDealerAdapter;
import com.calbedor.plugin.price.entity.DealerEntity;
import com.calbedor.plugin.price.servant.DealersServant;

import java.util.ArrayList;
import java.util.List;

public class DealerDrawer extends AHMainDrawer {
    private ListView listview;
    /**
     * This same list instance is handed to the adapter, so it is only ever changed in place.
     */
    private List<DealerEntity> list = new ArrayList<DealerEntity>();
    private SpecDealerAdapter adapter;
    private AHErrorLayout loadingLayout;
    private DealersServant mDealersServant;
    private String cid, sid;

    public DealerDrawer(Context context) {
        super(context);
        initize();
    }

    public DealerDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initize();
    }

    private void initize() {
        // Tapping the error layout reloads with the last stored cid and sid.
        loadingLayout = (AHErrorLayout) findViewById(R.id.loadingLayout);
        loadingLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        listview = (ListView) findMainViewById(R.id.ah_list_drawer_list);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list = new ArrayList<DealerEntity>();
        adapter = new SpecDealerAdapter(context);
        adapter.setListView(listview);
        adapter.setList(list);
        listview.setAdapter(adapter);
    }

    public void openDrawer(String cid, String sid) {
        this.cid = cid;
        this.sid = sid;
        loadData();
        super.openDrawer();
    }

    private DealersServant getDealersServant(String cid, String sp) {
        // Cancels the earlier request before replacing it, so repeated loads keep at most one
        // pending request.
        if (mDealersServant != null) {
            mDealersServant.cancel();
            mDealersServant = null;
        }
        mDealersServant = new DealersServant(cid, sp);
        return mDealersServant;
    }

    private void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setErrorType(4);
        getDealersServant(cid, sid).getDealers(new ResponseListener<List<DealerEntity>>() {
            @Override
            public void onReceiveData(List<DealerEntity> t, EDataFrom from, Object tag) {
                // A null or empty result shows error type 3 and leaves the previous list entries
                // unchanged; a failure shows type 1.
                if (t == null || t.size() == 0) {
                    loadingLayout.setErrorType(3);
                    return;
                }
                setList(t);
                loadingLayout.dismiss();
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                loadingLayout.setErrorType(1);
            }
        });
    }

    @Override
    public String getTitleName() {
        return "选择经销商";
    }

    @Override
    public void onClickFinish() {

    }

    @Override
    public void onClickCancel() {

    }

    @Override
    public View getSubView() {
        return null;
    }

    @Override
    public View getMainView() {
        View view = View.inflate(context, R.layout.dealer_drawer, null);
        return view;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so the entity passed on
                // matches the tapped row.
                listener.onItemClick(list.get(position));
                
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(DealerEntity dealer);
    }
    /**
     * Clears and refills the shared list instead of reassigning the field, which would detach the
     * field from the list the adapter holds.
     */
    private void setList(List<DealerEntity> mList) {
        list.clear();
        list.addAll(mList);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedId(int id) {
        adapter.setSelected(id);
    }

	@Override
	public void releaseServant() {
        // Cancels any pending request but keeps the reference; the next load cancels it again
        // before replacing it.
        if (mDealersServant != null) {
            mDealersServant.cancel();
        }
	}
}
