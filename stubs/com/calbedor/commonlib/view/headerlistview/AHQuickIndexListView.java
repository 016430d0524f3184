package com.calbedor.commonlib.view.headerlistview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calbedor.mainlib.common.view.headerlistview.DefaultSectionSimpleSectionAdapter;

import java.util.List;

/**
 * Stand-in for the host's sectioned list with a letter index: an AHPinnedHeaderListView (no index
 * bar or letter overlay is drawn: the index and overlay calls do nothing).
 */
public class AHQuickIndexListView extends AHPinnedHeaderListView {

    private DefaultSectionSimpleSectionAdapter<?> mSectionAdapter;

    public AHQuickIndexListView(Context context) {
        super(context);
    }

    public AHQuickIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHQuickIndexListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(DefaultSectionSimpleSectionAdapter<?> adapter) {
        mSectionAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setAdapter(DefaultSectionSimpleSectionAdapter<?> adapter, List<LetterListView.LetterEntity> letters) {
        setAdapter(adapter);
        setLetters(letters);
    }

    public void setLetters(List<LetterListView.LetterEntity> letters) {
    }

    public void enableOffSet(boolean enable) {
    }

    public void setLetterListViewShowed(boolean shown) {
    }

    public Object getItem(int section, int position) {
        return mSectionAdapter == null ? null : mSectionAdapter.getItem(section, position);
    }

    public void notifyDataSetChanged() {
        if (mSectionAdapter != null) {
            mSectionAdapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public void dismissPopup() {
    }

    public void initOverlay(Activity activity, View rootView) {
    }
}
