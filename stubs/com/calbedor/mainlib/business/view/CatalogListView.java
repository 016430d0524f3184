package com.calbedor.mainlib.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the common base of the host's series and spec lists, CarSeriesListView and
 * CarSpecsListView (a small working list; CarBrandListView uses its catalogServant): a hidden
 * navigation bar (left icon and title), an optional "全部..." header row and the rows, loaded
 * through the net stand-in from a catalogue whose rows come grouped (result.GROUPS[].ROWS[]). A
 * tap on the header or a row goes to onHeaderClick / onRowClick; a row marked by isChecked is
 * checked once the rows arrive.
 */
public abstract class CatalogListView<E> extends LinearLayout {

    /** Makes one row from its catalogue item. */
    public interface RowReader<T> {
        T read(JSONObject item) throws JSONException;
    }

    private final LinearLayout mNavLayout;
    private final ImageView mNavLeft;
    private final TextView mNavTitle;
    private final ListView mListView;
    private final TextView mHeader;
    private final List<E> mRows = new ArrayList<E>();
    private final ArrayAdapter<String> mAdapter;
    private BaseServant<List<E>> mServant;

    protected CatalogListView(Context context, AttributeSet attrs, String headerText) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        mNavLayout = new LinearLayout(context);
        mNavLayout.setGravity(Gravity.CENTER_VERTICAL);
        mNavLeft = new ImageView(context);
        mNavTitle = new TextView(context);
        mNavTitle.setTextSize(17);
        mNavLayout.addView(mNavLeft);
        mNavLayout.addView(mNavTitle);
        mNavLayout.setVisibility(GONE);
        addView(mNavLayout);
        mListView = new ListView(context);
        mHeader = (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
        mHeader.setText(headerText);
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mListView.getHeaderViewsCount()) {
                    onHeaderClick(view);
                } else {
                    onRowClick(mRows.get(position - mListView.getHeaderViewsCount()));
                }
            }
        });
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The header row was tapped. */
    protected abstract void onHeaderClick(View v);

    /** A row was tapped. */
    protected abstract void onRowClick(E row);

    /** The text the row shows. */
    protected abstract String nameOf(E row);

    /** Whether the row is checked when the rows arrive; none by default. */
    protected boolean isChecked(E row) {
        return false;
    }

    public void showNavigationBar(boolean show) {
        mNavLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setNavLeftIcon(Drawable drawable) {
        mNavLeft.setImageDrawable(drawable);
    }

    public void setOnNavLeftClickListener(OnClickListener listener) {
        mNavLeft.setOnClickListener(listener);
    }

    public void setNavTitle(String title) {
        mNavTitle.setText(title);
    }

    /** Adds or removes the header row above the rows. */
    protected void showHeader(boolean show) {
        mListView.setAdapter(null);
        mListView.removeHeaderView(mHeader);
        if (show) {
            mListView.addHeaderView(mHeader, mHeader.getText(), true);
        }
        mListView.setAdapter(mAdapter);
    }

    public void setSingleSelectedMode(boolean single) {
        mListView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    public void clear() {
        if (mServant != null) {
            mServant.cancel();
        }
        mRows.clear();
        mAdapter.clear();
    }

    /** A servant that reads a grouped catalogue (result.groups[].rows[]), each item made by reader. */
    public static <T> BaseServant<List<T>> catalogServant(final String groups, final String rows, final RowReader<T> reader) {
        return new BaseServant<List<T>>() {
            @Override
            public List<T> parseData(String data) throws ApiException {
                try {
                    List<T> read = new ArrayList<T>();
                    JSONArray groupList = new JSONObject(data).getJSONObject("result").getJSONArray(groups);
                    for (int i = 0; i < groupList.length(); i++) {
                        JSONArray list = groupList.getJSONObject(i).getJSONArray(rows);
                        for (int j = 0; j < list.length(); j++) {
                            read.add(reader.read(list.getJSONObject(j)));
                        }
                    }
                    return read;
                } catch (Exception e) {
                    throw new ApiException(-20002, "解析Json异常", e);
                }
            }
        };
    }

    /** Loads the rows at url (result.groups[].rows[], each item made by reader) in place of those shown. */
    protected void load(String url, final String groups, final String rows, final RowReader<E> reader) {
        clear();
        mServant = catalogServant(groups, rows, reader);
        mServant.getData(url, new ResponseListener<List<E>>() {
            @Override
            public void onReceiveData(List<E> read, EDataFrom from, Object tag) {
                mRows.addAll(read);
                for (E row : read) {
                    mAdapter.add(nameOf(row));
                    if (isChecked(row)) {
                        mListView.setItemChecked(mListView.getHeaderViewsCount() + mRows.indexOf(row), true);
                    }
                }
            }

            @Override
            public void onFailure(AHError error, Object tag) {
            }
        });
    }
}
